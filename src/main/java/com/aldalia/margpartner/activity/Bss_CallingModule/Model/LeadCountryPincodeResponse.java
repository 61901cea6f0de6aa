/*
 * Carries a status, a message and a location at four levels (country, state, city, district), each
 * held as an ID field and a name field. Every value is a String, including the IDs, so any numeric
 * use means parsing by the caller. The public no-argument constructor leaves all fields null, and
 * nothing is filled until the setters run or the fields are assigned reflectively.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule.Model;

public class LeadCountryPincodeResponse {
    /**
     * Nothing ties Status to the location fields, so a caller reading CountryID or the others must
     * null-check them regardless of what Status says.
     */
    private String Status;
    private String Message;
    /**
     * Each level keeps its ID and its name in separate fields with no check that they match, so
     * change both together when editing a level.
     */
    private String CountryID;
    private String CountryName;
    private String StateID;
    private String StateName;
    private String CityID;
    private String CityName;
    private String DistrictID;
    private String DistrictName;

    public LeadCountryPincodeResponse() {
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(String districtID) {
        DistrictID = districtID;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }
}
