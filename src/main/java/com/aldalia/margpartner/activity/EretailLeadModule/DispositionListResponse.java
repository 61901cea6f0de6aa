package com.aldalia.margpartner.activity.EretailLeadModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One {ID, Name} entry of the e-retail disposition and app lists. Status is the local tick flag.
 */
public class DispositionListResponse {
    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("Name")
    @Expose
    private String Name;
    private boolean Status;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
