/*
 * Callback through which an implementer receives a single string of data.
 */
package com.aldalia.margpartner.bssActvity.activity.tms;

public interface DataSet {
    public void setdata(String data);

}
