package com.aldalia.margpartner.bssActvity.activity.tms;

/**
 * Callback that passes back a selected person's id and name as two strings.
 */
public interface GetSpecificPerson {
    public void getValue(String id,String name);
}
