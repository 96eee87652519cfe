/*
 * Stand-in for Firebase's PhoneAuthProvider (part of the Firebase phone sign-in stand-in, see
 * FirebaseAuth). No SMS can be sent here: verifyPhoneNumber issues a new verification id and
 * reports the code as sent, and FirebaseAuth accepts any code typed for an id issued here.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PhoneAuthProvider {

    static final Set<String> issued = new HashSet<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String verificationId = UUID.randomUUID().toString();
        issued.add(verificationId);
        new Handler(Looper.getMainLooper()).post(() ->
                options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId);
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
