/*
 * Gson reads the answer's user object here; it is null if absent.
 */
package com.braririx.trendat.data.apiservice.apiresponse;

import com.braririx.trendat.data.db.entity.User;

public class LoginResponse {
    private User user;

    public User getUser() {
        return user;
    }
}
