// Stand-in for Firebase Auth's FirebaseAuth (not served by any registry here): a phone sign-in succeeds only with the code PhoneAuthProvider sent for that verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Listeners added with addOnCompleteListener(Activity, ...) run on the main thread. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        synchronized (PhoneAuthProvider.SENT) {
            String sent = PhoneAuthProvider.SENT.get(credential.verificationId);
            if (sent == null || !sent.equals(credential.getSmsCode())) {
                return Tasks.forException(new FirebaseException("The verification code is invalid."));
            }
            PhoneAuthProvider.SENT.remove(credential.verificationId);
        }
        return Tasks.forResult(new AuthResult());
    }
}
