/*
 * Holds the status, message and detail list returned for an e-retail lead action, through plain
 * getters and setters with no checks.
 */
package com.aldalia.margpartner.activity.EretailLeadModule;

import java.util.ArrayList;

public class EretailLeadActionResponse {
    private String Status;

    private String Message;

    /**
     * The getter returns this same list object, so changes made through it are seen here.
     */
    private ArrayList<EretailDetailResponse> Details;

    public String getStatus() {
        return Status;
    }

    public void setStatus( String Status ) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage( String Message ) {
        this.Message = Message;
    }

    public ArrayList<EretailDetailResponse> getDetails() {
        return Details;
    }

    public void setDetails( ArrayList<EretailDetailResponse> Details ) {
        this.Details = Details;
    }
}
