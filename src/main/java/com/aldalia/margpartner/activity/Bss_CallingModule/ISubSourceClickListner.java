/*
 * Callback that reports a clicked row's position together with a Boolean status.
 */
package com.aldalia.margpartner.activity.Bss_CallingModule;

public interface ISubSourceClickListner {

    public void onClick(int pos, Boolean status);

}
