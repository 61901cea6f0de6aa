package com.aldalia.margpartner.activity.EmployeeTreeModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetNearCustomer: Data.Key names the page that shows the customers found.
 */
public class GetNearCustomerResponse {
    @SerializedName("Data")
    @Expose
    private Data Data;

    public Data getData() {
        return Data;
    }

    public static class Data {
        @SerializedName("Key")
        @Expose
        private String Key;

        public String getKey() {
            return Key;
        }
    }
}
