/*
 * Callbacks through which HashTagSearchPresenter delivers lists: onSearch for a name search,
 * onLoadLastHashtags for the latest hashtags.
 */
package com.braririx.trendat.ui.fragment.HashTagSearch;

import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BaseView;

import java.util.List;

public interface HashTagSearchView extends BaseView {
    void onSearch(List<HashTag> hashTags);

    void onLoadLastHashtags(List<HashTag> hashTags);
}
