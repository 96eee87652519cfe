/*
 * Signs a user in by phone number through Firebase phone authentication, then has the presenter
 * complete the app's own login. The login button checks the number against the country picker and
 * starts verification. Firebase then either verifies automatically, firing
 * onVerificationCompleted, or sends a code, whose verification id is kept while the code entry is
 * shown. Both paths fetch an FCM token first and pass it, along with the typed phone, to the
 * presenter. The presenter reports back through loginSuccess, loginFailed and the progress
 * methods.
 */
package com.braririx.trendat.ui.activity.PhoneLogin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import com.braririx.trendat.R;
import com.braririx.trendat.data.fcm.FirebaseManager;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.base.BaseActivity;
import com.braririx.trendat.utils.Utils;

import java.util.concurrent.TimeUnit;

public class PhoneLogin extends BaseActivity<PhoneLoginPresenter> implements PhoneLoginView {

    @BindView(R.id.validation)
    LinearLayout validationLayout;
    @BindView(R.id.validate)
    Button validate;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.phonelogin)
    Button phoneLogin;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    /**
     * Built once in phoneConfig during onCreate; it must exist before startPhoneNumberVerification
     * hands it to Firebase.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Stays null until onCodeSent stores the id; it is read when the user validates a code.
     */
    String mVerificationId;
    FirebaseAuth mAuth;
    /**
     * Created lazily by showProgress and reused on later calls.
     */
    ProgressDialog progressDialog;

    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_login);
        ButterKnife.bind(this);
        // Links the phone field to the picker, so isValidFullNumber and getFormattedFullNumber
        // combine its digits with the selected country code.
        ccp.registerCarrierNumberEditText(phone);
        mAuth = FirebaseAuth.getInstance();
        phoneConfig();
    }

    @OnClick({R.id.phonelogin, R.id.validate})
    void onClick(View view){
        switch (view.getId()){
            case R.id.phonelogin:
                if (Utils.checkEditTextEmpty(phone)){
                    toast(getString(R.string.enter_phone));
                } else if (!ccp.isValidFullNumber()) {
                    toast(getString(R.string.valid_phone_error));
                } else {
                    showProgress();
                    startPhoneNumberVerification();
                }
                break;
            case R.id.validate:
                // Only an empty field is rejected; whitespace counts as input.
                if (code.getText().toString().equals("")){
                    toast(getString(R.string.code_error_label));
                } else {
                    // A fresh FCM token is requested on each tap, before the code is checked.
                    FirebaseManager.getFCMToken(new FirebaseManager.GetFCMTokenListeners() {
                        @Override
                        public void onSuccessGetFCMToken(String fcmToken) {
                            // The presenter receives the raw text of the phone field, not the
                            // picker's formatted full number.
                            mPresenter.verifyPhoneNumberWithCode(mVerificationId,code.getText().toString(),mAuth,phone.getText().toString(),fcmToken);
                        }

                        @Override
                        public void onFailedGetFCMToken() {
                            loginFailed(getString(R.string.something_wrong));
                        }
                    });
                }
                break;
        }
    }

    private void phoneConfig(){
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                // Firebase confirmed the number without manual code entry, so the spinner is shown
                // again while the token and login requests run.
                showProgress();
                FirebaseManager.getFCMToken(new FirebaseManager.GetFCMTokenListeners() {
                    @Override
                    public void onSuccessGetFCMToken(String fcmToken) {
                        mPresenter.signInWithPhoneAuthCredential(phoneAuthCredential,mAuth,phone.getText().toString(),fcmToken);
                    }

                    @Override
                    public void onFailedGetFCMToken() {
                        hideProgress();
                        loginFailed(getString(R.string.something_wrong));
                    }
                });
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                hideProgress();
                loginFailed(e.getMessage());
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                // The id is kept for verifyPhoneNumberWithCode; the resend token is not stored.
                mVerificationId = verificationId;
                validationLayout.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public void loginSuccess() {
        Intent intent = new Intent(PhoneLogin.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void loginFailed(String message) {
        toast(message);
    }


    @Override
    public void showProgress() {
        if (progressDialog==null) {
            progressDialog = new ProgressDialog(PhoneLogin.this);
            progressDialog.setMessage(getString(R.string.signing));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled, so back cannot dismiss it while sign-in runs.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // hideProgress may run before showProgress has ever created the dialog.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    /**
     * Firebase is given the picker's formatted number and a 60-second timeout. onCodeSent does not
     * hide the spinner, so the delayed task hides it about 2500 ms after the request, whatever the
     * callbacks have done by then.
     */
    private void startPhoneNumberVerification() {
        String phoneNumber = ccp.getFormattedFullNumber();
        PhoneAuthProvider.verifyPhoneNumber(
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(phoneNumber) // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this) // Activity (for callback binding)
                        .setCallbacks(mCallbacks) // OnVerificationStateChangedCallbacks
                        .build());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                hideProgress();
        },2500);
    }
}
