/*
 * Gson reads these fields straight from JSON keys of the same names, and Room stores them as
 * columns of the same names.
 */
package com.braririx.trendat.data.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in user, as the backend sends it and as it is stored. Gender is "1" for male and "2"
 * for female.
 */
@Entity(tableName = "user")
public class User {

    /**
     * Room requires a non-null primary key, so the initializer keeps a newly built User from
     * holding null here. insertUser's REPLACE strategy matches on this key, so storing the same
     * userId again overwrites its row.
     */
    @PrimaryKey
    @NonNull
    private String userId = "";
    private String email;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String gender;

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
