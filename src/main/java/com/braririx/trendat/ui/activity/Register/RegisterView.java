/*
 * Callbacks that RegisterPresenter calls to drive the registration screen, which Register
 * implements.
 */
package com.braririx.trendat.ui.activity.Register;

import com.braririx.trendat.ui.base.BaseView;

public interface RegisterView extends BaseView {
    void goToMain();
    void showError(String message);
    void hideProgress();

    void getIntentData();

}
