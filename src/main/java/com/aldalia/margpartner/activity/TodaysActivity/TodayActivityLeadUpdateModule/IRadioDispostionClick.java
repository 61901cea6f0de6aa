/*
 * Callback a disposition row uses to report which position was tapped.
 */
package com.aldalia.margpartner.activity.TodaysActivity.TodayActivityLeadUpdateModule;

public interface IRadioDispostionClick {

    void onRadioClick(int position);
}
