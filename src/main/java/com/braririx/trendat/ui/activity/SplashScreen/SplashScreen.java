/*
 * Sets no layout of its own. onCreate asks SplashPresenter to check for a signed-in user, and the
 * answer opens the next screen. mPresenter exists only after super.onCreate.
 */
package com.braririx.trendat.ui.activity.SplashScreen;

import android.content.Intent;
import android.os.Bundle;

import com.braririx.trendat.ui.activity.Login.Login;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.base.BaseActivity;

/**
 * The launcher: a stored user goes on to MainActivity, anybody else to Login.
 */
public class SplashScreen extends BaseActivity<SplashPresenter> implements SplashView {

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.checkLoginUser();
    }

    @Override
    public void loginSuccess() {
        open(MainActivity.class);
    }

    @Override
    public void loginFailed() {
        open(Login.class);
    }

    /**
     * finish() removes the splash from the back stack, so Back from the opened screen does not
     * come here again.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }
}
