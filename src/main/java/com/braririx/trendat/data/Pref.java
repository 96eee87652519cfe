/*
 * Wraps one private SharedPreferences file named "trendat" with string and boolean reads and
 * writes. Each save goes through apply(), so a read right after sees the new value while the disk
 * write may still be pending.
 */
package com.braririx.trendat.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class Pref {

    private final SharedPreferences preferences;

    public Pref(Context context) {
        preferences = context.getSharedPreferences("trendat", Context.MODE_PRIVATE);
    }

    /**
     * Keys are typed by the overload used: "login" is saved as a string, so it must be read with
     * getString, because getBoolean on it would throw ClassCastException.
     */
    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
