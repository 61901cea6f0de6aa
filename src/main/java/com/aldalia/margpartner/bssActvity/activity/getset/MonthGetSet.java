package com.aldalia.margpartner.bssActvity.activity.getset;

/**
 * One month of the month spinners: its id and name.
 */
public class MonthGetSet {
    private String id;
    private String month;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
