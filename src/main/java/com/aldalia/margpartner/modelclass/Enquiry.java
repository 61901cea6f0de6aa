/*
 * Gson maps the reply's capitalised keys onto the private fields through @SerializedName, so no
 * setters are needed. The nested static classes Details and Data mirror the reply's nested arrays.
 * The show flag is the only field app code writes, through setShow.
 */
package com.aldalia.margpartner.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of Lms/CustomerDetailsType, read with Gson: the enquiry form's option groups
 * (Details), each with its options (Data).
 */
public class Enquiry {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("TermsCondition")
    @Expose
    private String termsCondition;
    /**
     * Stays null when the reply has no Details key, because Gson leaves absent fields at their
     * default value.
     */
    @SerializedName("Details")
    @Expose
    private ArrayList<Details> details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTermsCondition() {
        return termsCondition;
    }

    public ArrayList<Details> getDetails() {
        return details;
    }

    /**
     * Declared static so Gson can create it without an enclosing Enquiry instance.
     */
    public static class Details {
        @SerializedName("MasterName")
        @Expose
        private String masterName;
        /**
         * This group's options, in the order the reply lists them, and null when the group has no
         * Data key.
         */
        @SerializedName("Data")
        @Expose
        private ArrayList<Data> data;
        /** Whether the group's options are shown; kept on the device only. */
        private boolean show;

        public String getMasterName() {
            return masterName;
        }

        public ArrayList<Data> getData() {
            return data;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        /**
         * Also static, for the same reason as Details. ID and Name keep the reply's capitalised
         * field names.
         */
        public static class Data {
            @SerializedName("ID")
            @Expose
            private String ID;
            @SerializedName("Name")
            @Expose
            private String Name;

            public String getID() {
                return ID;
            }

            public String getName() {
                return Name;
            }
        }
    }
}
