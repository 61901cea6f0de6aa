/*
 * Holds one token row: its number, remarks and status as Strings. TokenListAdapter reads these to
 * fill each card and to pass the token number on when the card is tapped.
 */
package com.aldalia.margpartner.bssActvity.activity.tokentracking.tokenmodel;

public class GetProblem {
   String TokenNo, Remarks,Status;

    public String getTokenNo() {
        return TokenNo;
    }

    public void setTokenNo(String tokenNo) {
        TokenNo = tokenNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
