package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

/**
 * Actions on a lead row reported back to the adapter that hosts it.
 */
public interface IClickEventListner {
    void onClickUpdateButton(int position, String lid);
    void onClickAssignUpdateButton(int position, int spinnerPosition);
    void onClickSendLead(String lid, String email, String mobileNo);
    void onClickLeadDetails(String mobileNo);
}
