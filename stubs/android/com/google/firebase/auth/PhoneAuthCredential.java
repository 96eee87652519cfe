/*
 * Stand-in for Firebase's PhoneAuthCredential (part of the Firebase phone sign-in stand-in, see
 * FirebaseAuth): the verification id that a code was typed for.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {
    final String verificationId;

    PhoneAuthCredential(String verificationId) {
        this.verificationId = verificationId;
    }
}
