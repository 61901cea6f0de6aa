/*
 * Holds the status, message and two disposition lists returned by a disposition request. Both
 * lists use the DispositionListResponse type that DispositionEretailAdapter accepts, so either one
 * can be passed to it directly.
 */
package com.aldalia.margpartner.activity.EretailLeadModule;

import java.util.ArrayList;

public class EretailLeadDispositionResponse {
    /**
     * The getter returns this same list object, so no copy is made for callers.
     */
    private ArrayList<DispositionListResponse> AppDataList;

    private String Status;

    private String Message;

    private ArrayList<DispositionListResponse> DispositionList;

    public ArrayList<DispositionListResponse> getAppDataList() {
        return AppDataList;
    }

    public void setAppDataList( ArrayList<DispositionListResponse> AppDataList ) {
        this.AppDataList = AppDataList;
    }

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

    public ArrayList<DispositionListResponse> getDispositionList() {
        return DispositionList;
    }

    public void setDispositionList( ArrayList<DispositionListResponse> DispositionList ) {
        this.DispositionList = DispositionList;
    }
}
