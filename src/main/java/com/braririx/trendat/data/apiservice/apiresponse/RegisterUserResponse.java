/*
 * Gson fills success and user from JSON keys of those names; missing keys leave false and null.
 */
package com.braririx.trendat.data.apiservice.apiresponse;

import com.braririx.trendat.data.db.entity.User;

public class RegisterUserResponse {
    private boolean success;
    private User user;

    public boolean isSuccess() {
        return success;
    }

    public User getUser() {
        return user;
    }
}
