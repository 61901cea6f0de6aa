/*
 * Gson-mapped holder for one "Sub_Master_Name" string, used as an element of the
 * CustomerSubMasterName list inside Details; both classes are Serializable.
 */
package com.aldalia.margpartner.RetroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerSubMasterName implements Serializable {
    @SerializedName("Sub_Master_Name")
    @Expose
    private String Sub_Master_Name;

    public void setSub_Master_Name(String sub_Master_Name) {
        Sub_Master_Name = sub_Master_Name;
    }

    public String getSub_Master_Name() {
        return Sub_Master_Name;
    }
}
