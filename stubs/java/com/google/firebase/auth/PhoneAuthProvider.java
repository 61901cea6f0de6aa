// Stand-in for Firebase Auth's PhoneAuthProvider (not served by any registry here): makes a 6-digit code, "sends" it by logging it and keeping it in lastSentCode, and calls onCodeSent.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    /** The code of the last verification, as an SMS would have carried it (tests read it). */
    public static volatile String lastSentCode;
    // verification id -> code
    static final Map<String, String> SENT = new HashMap<>();
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        Handler main = new Handler(Looper.getMainLooper());
        // Timeout, unit, activity and resend token are ignored, and the number is only matched
        // against a pattern. No SMS is sent and onVerificationCompleted is never called, while the
        // real provider can verify a number instantly or by reading the SMS itself.
        if (phoneNumber == null || !phoneNumber.matches("\\+?[0-9]{6,15}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseException("Invalid phone number: " + phoneNumber)));
            return;
        }
        final String code = String.format("%06d", RANDOM.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        synchronized (SENT) {
            SENT.put(verificationId, code);
        }
        lastSentCode = code;
        Log.i("PhoneAuthProvider", "Verification code for " + phoneNumber + ": " + code);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }
}
