package com.braririx.trendat.data.fcm;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Hands on this device's Firebase Cloud Messaging token, which the backend calls send as
 * DeviceToken.
 */
public class FirebaseManager {

    public static void getFCMToken(GetFCMTokenListeners listeners) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listeners.onSuccessGetFCMToken(task.getResult());
            } else {
                listeners.onFailedGetFCMToken();
            }
        });
    }

    public interface GetFCMTokenListeners {
        void onSuccessGetFCMToken(String fcmToken);

        void onFailedGetFCMToken();
    }
}
