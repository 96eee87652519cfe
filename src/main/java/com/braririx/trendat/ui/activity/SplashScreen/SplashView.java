/*
 * The two outcomes SplashPresenter reports after checking for a stored user.
 */
package com.braririx.trendat.ui.activity.SplashScreen;

import com.braririx.trendat.ui.base.BaseView;

public interface SplashView extends BaseView {
    void loginSuccess();
    void loginFailed();
}
