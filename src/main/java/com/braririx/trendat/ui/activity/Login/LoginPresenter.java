/*
 * Sends the email sign-in request with a JSON body of device token and a fixed Type value. On the
 * answer it updates the "login" setting and the stored user, then tells the view.
 */
package com.braririx.trendat.ui.activity.Login;

import com.google.gson.JsonObject;
import com.braririx.trendat.data.apiservice.apiresponse.LoginResponse;
import com.braririx.trendat.ui.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView> {

    LoginPresenter(LoginView mView) {
        super(mView);
    }

    /**
     * On success the returned user is stored and "login" saved; any other answer is a failed
     * sign-in.
     */
    public void login(String email, String password, String device_token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DeviceToken", device_token);
        jsonObject.addProperty("Type", "2");
        // Retrofit on Android delivers these callbacks on the main thread, so the Room insert runs
        // there, which allowMainThreadQueries in DataManager permits.
        mDataManager.getApi().login(email, password, jsonObject).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // isSuccessful is true only for 2xx codes; a 4xx or 5xx answer takes the else
                // branch, and network errors go to onFailure.
                if (response.isSuccessful()) {
                    mDataManager.getPref().save("login", "true");
                    mDataManager.getDatabase().insertUser(response.body().getUser());
                    if (mView != null)
                        mView.loginSuccess();
                } else if (mView != null) {
                    mView.loginFailed();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (mView != null)
                    mView.loginFailed();
            }
        });
    }
}
