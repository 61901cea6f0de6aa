/*
 * Gson model mirroring the nested reply shape, with an outer Data object that holds a Table array
 * of customer types.
 */
package com.aldalia.margpartner.activity.EmployeeTreeModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of GetCustomerType: the customer types are in Data.Table.
 */
public class CustomerTypeData {
    /**
     * Gson leaves either level null when its key is missing from the reply.
     */
    @SerializedName("Data")
    @Expose
    private Data Data;

    public Data getData() {
        return Data;
    }

    public static class Data {
        @SerializedName("Table")
        @Expose
        private ArrayList<CustomTypeList> Table;

        public ArrayList<CustomTypeList> getTable() {
            return Table;
        }
    }
}
