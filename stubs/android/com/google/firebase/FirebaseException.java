/*
 * Stand-in for Firebase's FirebaseException (part of the Firebase phone sign-in stand-in, see
 * FirebaseAuth): the error that a failed sign-in reports.
 */
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
