/*
 * HashTagDetailsPresenter calls these on the main thread. The loads have only a success callback,
 * while suggestions and word adds each have both success and failure.
 */
package com.braririx.trendat.ui.activity.hashtagdetails;

import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BaseView;

import java.util.List;

public interface HashTagDetailsView extends BaseView {
    void onLoadHashtags(String type, List<HashTag> hashTags);

    void onLoadCategories(List<HashTag.HashTagCategories> categories);

    void onLoadCountries(List<HashTag.HashTagCountry> hashTagCountries);

    void onSuggestSuccess();

    void onSuggestFailure();

    void onSuccessAddWord();

    void onFailureAddWord();
}
