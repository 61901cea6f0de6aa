/*
 * Callback contract for an OTP dialog: cancel, submit, resend, verify.
 */
package com.aldalia.margpartner.activity;

public interface DialogEvents {
    void cancelOTPDialog();
    void submitOTP(String otp, String verificationId);
    void resendOTP();
    void submitVerification(String num);
}
