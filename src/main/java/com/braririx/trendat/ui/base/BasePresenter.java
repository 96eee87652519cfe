/*
 * Keeps the view a presenter reports to and the DataManager from App, which must already exist.
 * getUser runs a Room query on the calling thread.
 */
package com.braririx.trendat.ui.base;

import com.braririx.trendat.App;
import com.braririx.trendat.data.DataManager;
import com.braririx.trendat.data.db.entity.User;

public abstract class BasePresenter<V extends BaseView> {

    protected V mView;
    protected DataManager mDataManager;

    protected BasePresenter(V mView) {
        this.mView = mView;
        mDataManager = App.getDataManager();
    }

    /**
     * The stored user, or null when nobody is signed in.
     */
    public User getUser() {
        return mDataManager.getDatabase().getUser();
    }
}
