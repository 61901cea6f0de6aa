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

    public void setPiName(String piName) {
        this.piName = piName;
    }

    public String getPiMob() {
        return piMob;
    }

    public void setPiMob(String piMob) {
        this.piMob = piMob;
    }

    public String getPiCity() {
        return piCity;
    }

    public void setPiCity(String piCity) {
        this.piCity = piCity;
    }
}
