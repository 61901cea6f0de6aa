package com.aldalia.margpartner.activity;

/**
 * Callbacks raised by an OTP entry and verification dialog.
 */
public interface DialogEvents {
    void cancelOTPDialog();
    void submitOTP(String values, String numbers);
    void resendOTP();
    void submitVerification(String num);
}
