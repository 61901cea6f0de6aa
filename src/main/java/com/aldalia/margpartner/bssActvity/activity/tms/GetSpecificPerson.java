package com.aldalia.margpartner.bssActvity.activity.tms;

/**
 * Callback that passes back a selected person's name and id as two strings.
 */
public interface GetSpecificPerson {
    public void getValue(String name,String id);
}
