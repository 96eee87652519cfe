/*
 * Keeps that DataManager in a static field set in onCreate; Application.onCreate runs before any
 * activity, so presenters built afterwards find it set.
 */
package com.braririx.trendat;

import android.app.Application;

import com.braririx.trendat.data.DataManager;

/**
 * Builds the one DataManager that every presenter reaches.
 */
public class App extends Application {

    private static DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = new DataManager(this);
    }

    public static DataManager getDataManager() {
        return dataManager;
    }
}
