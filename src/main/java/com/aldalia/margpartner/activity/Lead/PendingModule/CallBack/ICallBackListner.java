package com.aldalia.margpartner.activity.Lead.PendingModule.CallBack;

import com.aldalia.margpartner.activity.TodaysActivity.LeadUpdateDataResponse;

/**
 * Result of the lead action / lead update calls made by BaseFragment, passed to the fragment
 * that made them.
 */
public interface ICallBackListner {
    void onData(Boolean status, LeadActionDataResponse leadActionDataResponse);

    void onUpdateData(Boolean status, LeadUpdateDataResponse leadUpdateDataResponse);
}
