/*
 * Callbacks the category presenter uses: the two load results, add or delete confirmations, and
 * failed changes with the category id and interest to restore.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BaseView;

import java.util.List;

public interface NotificationView extends BaseView {
    void onLoadCategories(List<HashTag.HashTagCategories> categories);
    void onLoadSelectedCategories(List<HashTag.HashTagCategories> categories);
    void onSuccessAddCategory();
    void onSuccessDeleteCategory();
    void onLoadFailure();
    void onFailureCategory(String id, boolean interest);
}
