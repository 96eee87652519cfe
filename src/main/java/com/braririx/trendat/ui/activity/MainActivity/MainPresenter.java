/*
 * Presenter for the main screen; its one action deletes the locally stored user, fetched from the
 * database, when signing out.
 */
package com.braririx.trendat.ui.activity.MainActivity;

import com.braririx.trendat.ui.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView>
{
    protected MainPresenter(MainView mView)
    {
        super(mView);
    }

    public void logoutUser()
    {
        mDataManager.getDatabase().deleteUser(mDataManager.getDatabase().getUser());
    }
}
