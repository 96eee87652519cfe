/*
 * Stand-in for Firebase Authentication's phone sign-in, a sign-in service that can't be had here.
 * Signing in with a credential of a verification id that PhoneAuthProvider issued succeeds and sets
 * the current user; any other credential fails with a FirebaseException.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private String currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in user's id, or null before a sign-in.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public Task<String> signInWithCredential(PhoneAuthCredential credential) {
        if (!PhoneAuthProvider.issued.contains(credential.verificationId)) {
            return Tasks.forException(new FirebaseException("The verification id is not valid."));
        }
        currentUser = credential.verificationId;
        return Tasks.forResult(currentUser);
    }
}
