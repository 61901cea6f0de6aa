/*
 * Holds six string values that are read and written only through the getter and setter pairs.
 * Nothing is parsed, converted or validated, so counts stay as text and any field never set reads
 * as null.
 */
package com.aldalia.margpartner.bssActvity.activity.amcanalytics.amcmodel;

public class Amcmodel {
    String Zone;
    String Active;
    String RedZone;
    String RiskZone;
    String DeActive;
    /**
     * Total is stored on its own; nothing here computes it from the other fields or checks it
     * against them.
     */
    String Total;

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    public String getRedZone() {
        return RedZone;
    }

    public void setRedZone(String redZone) {
        RedZone = redZone;
    }

    public String getRiskZone() {
        return RiskZone;
    }

    public void setRiskZone(String riskZone) {
        RiskZone = riskZone;
    }

    public String getDeActive() {
        return DeActive;
    }

    public void setDeActive(String deActive) {
        DeActive = deActive;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }
}
