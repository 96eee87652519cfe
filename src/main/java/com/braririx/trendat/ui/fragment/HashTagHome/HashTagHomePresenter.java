/*
 * Fetches one location's hashtag list and passes a successful answer to HashTagHomeView; error
 * codes and network failures both leave the view without a call.
 */
package com.braririx.trendat.ui.fragment.HashTagHome;

import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HashTagHomePresenter extends BasePresenter<HashTagHomeView> {

    HashTagHomePresenter(HashTagHomeView mView) {
        super(mView);
    }

    /**
     * The hashtags of the location ("twitter" or "instagram"), of one category when categoryId is
     * given.
     */
    public void getHashTags(String location, String categoryId) {
        mDataManager.getApi().getHashTags(location, categoryId).enqueue(new Callback<List<HashTag>>() {
            @Override
            public void onResponse(Call<List<HashTag>> call, Response<List<HashTag>> response) {
                if (response.isSuccessful() && mView != null)
                    mView.onLoadHashtags(response.body());
            }

            // There is no retry and no error callback, so the screen keeps whatever it last
            // showed.
            @Override
            public void onFailure(Call<List<HashTag>> call, Throwable t) {
            }
        });
    }
}
