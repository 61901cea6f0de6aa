/*
 * Callback with a single method that receives one string value.
 */
package com.aldalia.margpartner.bssActvity.activity.itfeedback;

public interface Filter {
    public void filteraplly(String sValue);
}
