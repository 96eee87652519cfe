/*
 * HashTagHomePresenter calls this only after a successful load, on the main thread.
 */
package com.braririx.trendat.ui.fragment.HashTagHome;

import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BaseView;

import java.util.List;

public interface HashTagHomeView extends BaseView {
    void onLoadHashtags(List<HashTag> hashTags);
}
