/*
 * Gson-mapped entry of the "Details" array in a MargFeatures response. It holds an "Id", a
 * "Master_Name" and a nested list of sub-master names, all filled from JSON. Alongside them sits a
 * boolean selection flag that no response key sets.
 */
package com.aldalia.margpartner.RetroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Details implements Serializable {
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Master_Name")
    @Expose
    private String Master_Name;
    @SerializedName("CustomerSubMasterName")
    @Expose
    private ArrayList<CustomerSubMasterName> CustomerSubMasterName;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object; it is
     * null if the reply had no such key.
     */
    public ArrayList<com.aldalia.margpartner.RetroModel.CustomerSubMasterName> getCustomerSubMasterName() {
        return CustomerSubMasterName;
    }

    public void setCustomerSubMasterName(ArrayList<com.aldalia.margpartner.RetroModel.CustomerSubMasterName> customerSubMasterName) {
        CustomerSubMasterName = customerSubMasterName;
    }

    public String getMaster_Name() {
        return Master_Name;
    }

    public void setMaster_Name(String master_Name) {
        Master_Name = master_Name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }


}
