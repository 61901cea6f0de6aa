/*
 * Gson model for one point of the location list, filled from the JSON keys Latitude, Longitude,
 * Title and Colorcode. It has getters only, so its values come solely from parsing a reply.
 */
package com.aldalia.margpartner.activity.EmployeMapModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One location point; latitude and longitude come as text.
 */
public class UserLocationDetailsResponse {
    /**
     * Kept as text, so a caller parses it to a number before using it as a coordinate.
     */
    @SerializedName("Latitude")
    @Expose
    private String Latitude;
    @SerializedName("Longitude")
    @Expose
    private String Longitude;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("Colorcode")
    @Expose
    private String Colorcode;

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getTitle() {
        return Title;
    }

    public String getColorcode() {
        return Colorcode;
    }
}
