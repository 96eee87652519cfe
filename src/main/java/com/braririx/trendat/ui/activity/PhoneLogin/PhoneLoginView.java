/*
 * Callbacks the phone login presenter uses to report the sign-in result and to show or hide the
 * progress spinner.
 */
package com.braririx.trendat.ui.activity.PhoneLogin;

import com.braririx.trendat.ui.base.BaseView;

public interface PhoneLoginView extends BaseView {
    void loginSuccess();
    void loginFailed(String message);
    void showProgress();
    void hideProgress();
}
