/*
 * Callback that hands a clicked item's string value to its listener.
 */
package com.aldalia.margpartner.leadmanagement.adapter;

public interface ClickListner {
    void clicklistnerlayout(String clickValue);
}
