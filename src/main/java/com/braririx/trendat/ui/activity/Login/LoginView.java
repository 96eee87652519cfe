/*
 * LoginPresenter calls one of these for each sign-in answer.
 */
package com.braririx.trendat.ui.activity.Login;

import com.braririx.trendat.ui.base.BaseView;

public interface LoginView extends BaseView {
    void loginSuccess();

    void loginFailed();
}
