/*
 * Fetches hashtags for the search screen through the data manager's API and passes each successful
 * list to the view. search sends the typed name. getLastHashtags sends a type filter and maps
 * "home" to none. Both calls are enqueued, so Retrofit answers later on its callback. A result
 * reaches the view only when the response is successful and mView is non-null. A non-2xx answer or
 * a network failure is dropped, so on error the view gets no callback at all.
 */
package com.braririx.trendat.ui.fragment.HashTagSearch;

import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HashTagSearchPresenter extends BasePresenter<HashTagSearchView> {

    /**
     * Package-private, so only this package creates it. The view goes to BasePresenter, and the
     * callbacks below read it back as mView.
     */
    HashTagSearchPresenter(HashTagSearchView mView) {
        super(mView);
    }

    public void search(String name) {
        mDataManager.getApi().searchHashTags(name).enqueue(new Callback<List<HashTag>>() {
            @Override
            public void onResponse(Call<List<HashTag>> call, Response<List<HashTag>> response) {
                // A non-2xx response is ignored just like onFailure. The mView check skips the
                // callback when no view is attached by the time the answer arrives.
                if (response.isSuccessful() && mView != null)
                    mView.onSearch(response.body());
            }

            @Override
            public void onFailure(Call<List<HashTag>> call, Throwable t) {
            }
        });
    }

    /**
     * The "home" location lists the latest hashtags of both types.
     */
    public void getLastHashtags(String location) {
        // Example: "Home" or "home" gives a null type, which per the method comment lists both
        // types. "twitter" or "instagram" is passed through unchanged.
        String type = "home".equalsIgnoreCase(location) ? null : location;
        mDataManager.getApi().getLastHashTags(type).enqueue(new Callback<List<HashTag>>() {
            @Override
            public void onResponse(Call<List<HashTag>> call, Response<List<HashTag>> response) {
                if (response.isSuccessful() && mView != null)
                    mView.onLoadLastHashtags(response.body());
            }

            @Override
            public void onFailure(Call<List<HashTag>> call, Throwable t) {
            }
        });
    }
}
