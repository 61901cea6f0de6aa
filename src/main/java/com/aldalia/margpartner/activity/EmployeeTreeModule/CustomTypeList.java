package com.aldalia.margpartner.activity.EmployeeTreeModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer type. Open is the local selected flag of the row; every type starts selected, as
 * NearCustomerActivity puts every name into its selection when the types arrive.
 */
public class CustomTypeList {
    @SerializedName("Name")
    @Expose
    private String Name;
    private boolean Open = true;

    public String getName() {
        return Name;
    }

    public boolean getOpen() {
        return Open;
    }

    public void setOpen(boolean open) {
        Open = open;
    }
}
