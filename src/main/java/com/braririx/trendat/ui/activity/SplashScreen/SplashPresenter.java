/*
 * Chooses the start route from the local database: a stored user leads to loginSuccess and no user
 * leads to loginFailed. Either result reaches the view only if mView is still set.
 */
package com.braririx.trendat.ui.activity.SplashScreen;

import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {

    protected SplashPresenter(SplashView mView) {
        super(mView);
    }

    public void checkLoginUser() {
        User user = mDataManager.getDatabase().getUser();

        if (user != null) {
            if (mView != null)
                mView.loginSuccess();
        } else {

            if (mView != null)
                mView.loginFailed();
        }
    }

}
