package com.braririx.trendat.ui.fragment.Profile;

import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.base.BaseView;

public interface ProfileView extends BaseView {
    /**
     * Called once the server accepts the update, with the user it returned.
     */
    void onSuccessUpdate(User user);

    /**
     * Called when the server refuses the update or cannot be reached.
     */
    void onFailureUpdate();
}
