package com.braririx.trendat.data;

import android.content.Context;

import androidx.room.Room;

import com.braririx.trendat.R;
import com.braririx.trendat.data.apiservice.ApiService;
import com.braririx.trendat.data.db.AppDatabase;
import com.braririx.trendat.data.db.UserDao;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one way to its data: the stored user, the backend and the settings.
 */
public class DataManager {

    private final Context context;
    private final UserDao database;
    private final Pref pref;
    private ApiService api;

    public DataManager(Context context) {
        this.context = context;
        // Presenters read the stored user synchronously, so queries may run on the main thread.
        database = Room.databaseBuilder(context, AppDatabase.class, "trendat.db")
                .allowMainThreadQueries().build().userDao();
        pref = new Pref(context);
    }

    public UserDao getDatabase() {
        return database;
    }

    public Pref getPref() {
        return pref;
    }

    /**
     * Built on first use against the "base_url" setting, which defaults to R.string.base_url.
     */
    public ApiService getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(pref.getString("base_url", context.getString(R.string.base_url)))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
        }
        return api;
    }
}
