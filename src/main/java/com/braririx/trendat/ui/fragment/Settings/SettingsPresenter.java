package com.braririx.trendat.ui.fragment.Settings;

import com.braririx.trendat.ui.base.BasePresenter;
import com.braririx.trendat.ui.base.BaseView;

public class SettingsPresenter extends BasePresenter<BaseView> {

    SettingsPresenter(BaseView mView) {
        super(mView);
    }

    /**
     * key is "twitter" or "instagram"; each is shown until its switch is turned off.
     */
    public boolean isShown(String key) {
        return mDataManager.getPref().getBoolean(key, true);
    }

    public void setShown(String key, boolean shown) {
        mDataManager.getPref().save(key, shown);
    }
}
