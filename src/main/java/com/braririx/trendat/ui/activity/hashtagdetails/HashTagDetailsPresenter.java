/*
 * Loads what the hashtag details screen shows (related hashtags, all categories and all countries)
 * and sends the user's actions: adding a word and suggesting categories, countries or a story for
 * a hashtag. Each call is enqueued through DataManager's ApiService and answered through
 * HashTagDetailsView. Loads that fail give no callback at all, while word and suggestion calls
 * report failure for both error codes and network errors. The user id is read from the stored user
 * when each call is made.
 */
package com.braririx.trendat.ui.activity.hashtagdetails;

import android.text.TextUtils;

import com.braririx.trendat.data.apiservice.apiresponse.GetCategoriesResponse;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.data.model.Named;
import com.braririx.trendat.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HashTagDetailsPresenter extends BasePresenter<HashTagDetailsView> {

    HashTagDetailsPresenter(HashTagDetailsView mView) {
        super(mView);
    }

    /**
     * The hashtags of type ("Twitter" or "Instagram") related to the hashtag with that name and id.
     */
    public void getHashTags(String type, String name, String id) {
        mDataManager.getApi().getRelatedHashTags(type, name, id).enqueue(new Callback<List<HashTag>>() {
            @Override
            public void onResponse(Call<List<HashTag>> call, Response<List<HashTag>> response) {
                // type is passed back with the list, so a view that asks for more than one type
                // can tell the answers apart.
                if (response.isSuccessful() && mView != null)
                    mView.onLoadHashtags(type, response.body());
            }

            @Override
            public void onFailure(Call<List<HashTag>> call, Throwable t) {
            }
        });
    }

    public void getCategories() {
        mDataManager.getApi().getAllCategories().enqueue(new Callback<GetCategoriesResponse>() {
            @Override
            public void onResponse(Call<GetCategoriesResponse> call, Response<GetCategoriesResponse> response) {
                if (response.isSuccessful() && mView != null)
                    mView.onLoadCategories(response.body().getCategories());
            }

            @Override
            public void onFailure(Call<GetCategoriesResponse> call, Throwable t) {
            }
        });
    }

    public void getCountries() {
        mDataManager.getApi().getAllCountries().enqueue(new Callback<List<HashTag.HashTagCountry>>() {
            @Override
            public void onResponse(Call<List<HashTag.HashTagCountry>> call, Response<List<HashTag.HashTagCountry>> response) {
                if (response.isSuccessful() && mView != null)
                    mView.onLoadCountries(response.body());
            }

            @Override
            public void onFailure(Call<List<HashTag.HashTagCountry>> call, Throwable t) {
            }
        });
    }

    /**
     * Adds the hashtag's name to the user's notification words.
     */
    public void addWord(String word) {
        // Needs a signed-in user: getUser returns null when none is stored, and getUserId would
        // then throw before any request is made.
        mDataManager.getApi().addUserWord(getUser().getUserId(), word).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // With no view the answer is dropped; otherwise any code outside 2xx counts as a
                // failure.
                if (mView == null)
                    return;
                if (response.isSuccessful())
                    mView.onSuccessAddWord();
                else
                    mView.onFailureAddWord();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mView != null)
                    mView.onFailureAddWord();
            }
        });
    }

    /**
     * The three wrappers differ only in the type string passed to suggest. Categories and
     * countries take the output of getSelectedCategories or getSelectedCountries, while story
     * takes plain text.
     */
    public void userSuggestions(String hashtagId, String categories) {
        suggest("categories", hashtagId, categories);
    }

    public void userSuggestionsCountry(String hashtagId, String countries) {
        suggest("countries", hashtagId, countries);
    }

    public void userSuggestionsStory(String hashtagId, String story) {
        suggest("story", hashtagId, story);
    }

    /**
     * Every type reports through the same two view callbacks, so those calls alone do not tell the
     * view which suggestion was answered.
     */
    private void suggest(String type, String hashtagId, String value) {
        mDataManager.getApi().suggest(type, hashtagId, getUser().getUserId(), value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mView == null)
                    return;
                if (response.isSuccessful())
                    mView.onSuggestSuccess();
                else
                    mView.onSuggestFailure();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mView != null)
                    mView.onSuggestFailure();
            }
        });
    }

    /**
     * The picked categories as userSuggestions sends them: their ids joined by commas.
     */
    public String getSelectedCategories(List<HashTag.HashTagCategories> selected) {
        return joinIds(selected);
    }

    public String getSelectedCountries(List<HashTag.HashTagCountry> selected) {
        return joinIds(selected);
    }

    /**
     * Keeps list order. For example, items with ids "3", "7" and "12" give "3,7,12".
     */
    private String joinIds(List<? extends Named> selected) {
        List<String> ids = new ArrayList<>();
        for (Named item : selected) {
            ids.add(item.getId());
        }
        return TextUtils.join(",", ids);
    }

    /**
     * The Settings switches; both are on until turned off.
     */
    public boolean isTwitterAvailable() {
        // Read through the boolean getter, so these keys must be saved with Pref's boolean
        // overload; a string stored under them would make getBoolean throw ClassCastException.
        return mDataManager.getPref().getBoolean("twitter", true);
    }

    public boolean isInstagramAvailable() {
        return mDataManager.getPref().getBoolean("instagram", true);
    }
}
