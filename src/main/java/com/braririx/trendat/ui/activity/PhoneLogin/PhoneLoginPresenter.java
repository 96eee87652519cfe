/*
 * Completes phone sign-in after Firebase: a credential signs in to Firebase, then the phone and
 * device token are sent to the app's login API. A successful login saves a login flag and the
 * returned user locally. Any unsuccessful response registers a new account instead, using an email
 * built from the phone and a random UUID password. Results reach the view only through
 * loginSuccess, loginFailed and the progress calls. Every Retrofit callback checks mView for null
 * before using it.
 */
package com.braririx.trendat.ui.activity.PhoneLogin;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;
import com.braririx.trendat.data.apiservice.apiresponse.LoginResponse;
import com.braririx.trendat.data.apiservice.apiresponse.RegisterUserResponse;
import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.base.BasePresenter;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView>
{
    PhoneLoginPresenter(PhoneLoginView mView)
    {
        super(mView);
    }

    /**
     * If Firebase sign-in succeeds but no current user is set, no API call is made and the view
     * gets no callback.
     */
    protected void signInWithPhoneAuthCredential(PhoneAuthCredential credential, FirebaseAuth mAuth,String phone,String device_token) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if (mAuth.getCurrentUser() != null) {
                            phoneLogin(phone,device_token);
                        }
                    } else {
                        mView.loginFailed(task.getException().getMessage());
                    }
                });
    }

    private void phoneLogin(String phone, String device_token){
        JsonObject jsonObject = new JsonObject();
        // The API receives the phone as a separate argument and a JSON body carrying the device
        // token and Type "2".
        jsonObject.addProperty("DeviceToken", device_token);
        jsonObject.addProperty("Type", "2");
        mView.showProgress();
        mDataManager.getApi().phoneLogin(phone, jsonObject).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Any non-2xx status, not only a missing account, goes to the registration branch
                // below.
                if (response.isSuccessful() && mView!=null){
                    setUserLoggedIn();
                    insertUserLocal(response.body().getUser());
                    mView.loginSuccess();
                    mView.hideProgress();
                } else if (mView!=null){
                    // No account for this number yet: register one with a generated password
                    User user = new User();
                    // The email is the phone string with a fixed domain suffix appended, so the
                    // same phone always gives the same email.
                    user.setEmail(phone+"@mail.example");
                    // The random password is not kept anywhere in this class.
                    registerUser(user, String.valueOf(UUID.randomUUID()),device_token,phone);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (mView!=null){
                    mView.loginFailed(t.getMessage());
                    mView.hideProgress();
                }
            }
        });
    }

    private void setUserLoggedIn(){
        // The flag is stored under the key login as the string "true".
        mDataManager.getPref().save("login","true");
    }

    private void insertUserLocal(User user){
        mDataManager.getDatabase().insertUser(user);
    }

    /**
     * An exception from building the credential is only printed; the view gets no loginFailed and
     * the progress state is left as it is.
     */
    void verifyPhoneNumberWithCode(String verificationId, String code, FirebaseAuth mAuth, String phone, String device_token) {
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithPhoneAuthCredential(credential,mAuth,phone,device_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login flag and the user are saved only when both the HTTP status and the body's success
     * flag are set. Otherwise the view is told that sign-in failed.
     */
    public  void registerUser(User user, String password, String device_token, String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DeviceToken", device_token);
        jsonObject.addProperty("Type", "2");
        // The derived email is passed as both the first and the second argument, followed by the
        // password and the phone.
        mDataManager.getApi().registerUser(user.getEmail(),user.getEmail(), password,phone,jsonObject).enqueue(new Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    setUserLoggedIn();
                    insertUserLocal(response.body().getUser());
                    if (mView!=null) {
                        mView.hideProgress();
                        mView.loginSuccess();
                    }
                } else if (mView!=null) {
                    // The derived email is already taken, or the body refuses the registration.
                    mView.hideProgress();
                    mView.loginFailed("اسم المستخدم أو البريد الإلكتروني مسجل مسبقا");
                }
            }

            @Override
            public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                if (mView!=null) {
                    mView.hideProgress();
                    mView.loginFailed(t.getMessage());
                }
            }
        });
    }
}
