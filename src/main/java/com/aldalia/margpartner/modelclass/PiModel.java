package com.aldalia.margpartner.modelclass;

/**
 * One row of PiChartAdapter: name, mobile and city.
 */
public class PiModel {

    private String piName;
    private String piMob;
    private String piCity;

    public String getPiName() {
        return piName;
    }

    public String getPiMob() {
        return piMob;
    }

    public String getPiCity() {
        return piCity;
    }
}
