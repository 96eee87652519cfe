/*
 * Sends the registration request through the data manager's API. On success it stores the returned
 * user in the local database and saves a login flag in preferences, then tells the view to open
 * the main screen. Every outcome ends with hideProgress, and each call to the view first checks
 * that mView is still set.
 */
package com.braririx.trendat.ui.activity.Register;

import com.google.gson.JsonObject;
import com.braririx.trendat.data.apiservice.apiresponse.RegisterUserResponse;
import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    RegisterPresenter(RegisterView mView) {
        super(mView);
    }

    /**
     * The email fills both of the first two API arguments. The JSON body carries the device token
     * and a fixed Type of "2".
     */
    public void registerUser(User user, String password,String device_token) {
        JsonObject object = new JsonObject();
        object.addProperty("DeviceToken",device_token);
        object.addProperty("Type", "2");
        mDataManager.getApi().registerUser(user.getEmail(),user.getEmail(), password,object).enqueue(
                new Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The user row and the login flag are written before goToMain is called.
                    insertUserLocal(response.body().getUser());
                    if (mView != null) {
                        mView.goToMain();
                        mView.hideProgress();
                    }
                } else {
                    // error while register from server
                    if (mView != null) {
                        // Every non-2xx response, and a body whose success flag is false, shows
                        // this same fixed message, whatever the server's reason.
                        mView.showError("اسم المستخدم أو البريد الإلكتروني مسجل مسبقا");
                        mView.hideProgress();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                if (mView != null) {
                    mView.showError(t.getMessage());
                    mView.hideProgress();
                }
            }
        });
    }

    private void insertUserLocal(User user) {
        mDataManager.getDatabase().insertUser(user);
        setUserLoggedIn();
    }

    private void setUserLoggedIn() {
        // Stores the string "true" under the key "login".
        mDataManager.getPref().save("login", "true");
    }


}
