/*
 * Gson-mapped entry of the "DemoList" array in a MargFeatures response, pairing a "Name" string
 * with an "ID" string; either field stays null when its key is missing from the JSON.
 */
package com.aldalia.margpartner.RetroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DemoList implements Serializable {
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("ID")
    @Expose
    private String Id;

    public String geName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
