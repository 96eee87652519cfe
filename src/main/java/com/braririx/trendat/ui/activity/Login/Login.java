/*
 * Validates the email and password fields, fetches this device's messaging token, then hands all
 * three to LoginPresenter, which answers through loginSuccess or loginFailed. The presenter is
 * built in BaseActivity.onCreate, so super.onCreate must run before any click reaches mPresenter.
 * ButterKnife.bind must follow setContentView so that the bound views exist.
 */
package com.braririx.trendat.ui.activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braririx.trendat.R;
import com.braririx.trendat.data.fcm.FirebaseManager;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.activity.PhoneLogin.PhoneLogin;
import com.braririx.trendat.ui.activity.Register.Register;
import com.braririx.trendat.ui.base.BaseActivity;
import com.braririx.trendat.utils.Utils;

/**
 * Sign-in by email and password, with ways on to Register and PhoneLogin.
 */
public class Login extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login, R.id.register, R.id.phonelogin})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                performLogin();
                break;
            case R.id.register:
                // Register.getIntentData puts the typed email into its own field.
                startActivity(new Intent(this, Register.class).putExtra("email", email.getText().toString()));
                break;
            case R.id.phonelogin:
                startActivity(new Intent(this, PhoneLogin.class));
                break;
        }
    }

    private void performLogin() {
        // Checks run in order and stop at the first failure, so an empty email reports
        // select_email even when the password is empty too.
        if (Utils.checkEditTextEmpty(email)) {
            toast(getString(R.string.select_email));
        } else if (!Utils.isValidEmail(email.getText().toString())) {
            toast(getString(R.string.valid_email));
        } else if (Utils.checkEditTextEmpty(password)) {
            toast(getString(R.string.select_password));
        } else {
            // The request waits for the token, since the presenter puts it into the body as
            // DeviceToken. Both fields are read when the token arrives, not when the button was
            // pressed.
            FirebaseManager.getFCMToken(new FirebaseManager.GetFCMTokenListeners() {
                @Override
                public void onSuccessGetFCMToken(String fcmToken) {
                    mPresenter.login(email.getText().toString(), password.getText().toString(), fcmToken);
                }

                @Override
                public void onFailedGetFCMToken() {
                }
            });
        }
    }

    @Override
    public void loginSuccess() {
        // NEW_TASK together with CLEAR_TASK drops Login and everything under it, so Back from
        // MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void loginFailed() {
        toast(getString(R.string.login_failed));
    }
}
