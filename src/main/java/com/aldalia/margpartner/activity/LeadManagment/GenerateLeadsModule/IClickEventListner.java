/*
 * Four callbacks for update, assign-update, send-lead and lead-details actions;
 * GenerateLeadsParentAdapter implements all of them as no-ops.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

public interface IClickEventListner {
    void onClickUpdateButton(int position, String groupName);
    void onClickAssignUpdateButton(int parentPosition, int childPosition);
    void onClickSendLead(String lid, String assignToTypeId, String assignToId);
    void onClickLeadDetails(String lid);
}
