/*
 * Wraps a single DetailsResponse under Details, which is null until set; there are no status or
 * message fields.
 */
package com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule;

public class PartnerEmployeeDetailsResponse {
    private DetailsResponse Details;

    public DetailsResponse getDetails() {
        return Details;
    }

    public void setDetails(DetailsResponse details) {
        Details = details;
    }
}
