/*
 * Holds the e-retail lead list reply: pending and done counts, two disposition lists, a status, a
 * message and the lead items. The counts are kept as Strings and must be parsed before any
 * arithmetic. The _item list uses the EretailListResponse type that EretailLeadAdapter accepts.
 */
package com.aldalia.margpartner.activity.EretailLeadModule;

import java.util.ArrayList;

public class EretailLeadResponse {

    /**
     * Stored as text, so a value such as "5" needs parsing before it can be summed with DoneCount.
     */
    private String PendingCount;

    private String DoneCount;

    private ArrayList<DispositionListResponse> DispositionList;

    private ArrayList<DispositionListResponse> AppDataList;

    private String Status;

    private String Message;

    /**
     * The getter returns this same list object, so an adapter given it sees later changes after a
     * refresh.
     */
    private ArrayList<EretailListResponse> _item;

    public String getPendingCount() {
        return PendingCount;
    }

    public void setPendingCount( String PendingCount ) {
        this.PendingCount = PendingCount;
    }

    public String getDoneCount() {
        return DoneCount;
    }

    public void setDoneCount( String DoneCount ) {
        this.DoneCount = DoneCount;
    }

    public ArrayList<DispositionListResponse> getDispositionList() {
        return DispositionList;
    }

    public void setDispositionList( ArrayList<DispositionListResponse> DispositionList ) {
        this.DispositionList = DispositionList;
    }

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

    public ArrayList<EretailListResponse> get_item() {
        return _item;
    }

    public void set_item( ArrayList<EretailListResponse> _item ) {
        this._item = _item;
    }

}
