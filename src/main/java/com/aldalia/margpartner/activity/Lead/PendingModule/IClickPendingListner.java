/*
 * Callback through which a lead row reports the tapped lead's id and type to its host.
 */
package com.aldalia.margpartner.activity.Lead.PendingModule;

public interface IClickPendingListner {
    public void  onClickLeadDetails(String id,String type);
}
