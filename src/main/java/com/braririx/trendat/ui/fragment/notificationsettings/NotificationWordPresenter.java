/*
 * Lists, adds and removes the signed-in user's notification words through enqueued API calls keyed
 * by getUser().getUserId(). Every view call is guarded by an mView null check.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

import com.braririx.trendat.ui.base.BasePresenter;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's notification words. As in NotificationPresenter, a failed load or add calls
 * onLoadFailure; a failed delete tells the view nothing.
 */
public class NotificationWordPresenter extends BasePresenter<NotificationWordView> {

    /**
     * Protected, so subclasses and this package may create it; the view goes to BasePresenter as
     * mView.
     */
    protected NotificationWordPresenter(NotificationWordView mView) {
        super(mView);
    }

    public void getSelectedWords() {
        // Needs a signed-in user: the result of getUser() is dereferenced without a check before
        // the call is even built.
        mDataManager.getApi().getUserWords(getUser().getUserId()).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                // A non-2xx answer and a transport failure both end in onLoadFailure, so the view
                // cannot tell them apart.
                if (response.isSuccessful() && mView != null)
                    mView.onLoadWords(response.body());
                else if (mView != null)
                    mView.onLoadFailure();
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                if (mView != null)
                    mView.onLoadFailure();
            }
        });
    }

    /**
     * After a word is stored, the list is loaded again so that it shows.
     */
    public void addWord(String word) {
        mDataManager.getApi().addUserWord(getUser().getUserId(), word).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && mView != null) {
                    // onAddWord reaches the view before the reload is even sent. The new list
                    // arrives later through onLoadWords, or the reload fails through
                    // onLoadFailure.
                    mView.onAddWord();
                    getSelectedWords();
                } else if (mView != null) {
                    mView.onLoadFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mView != null)
                    mView.onLoadFailure();
            }
        });
    }

    public void deleteWord(String word) {
        mDataManager.getApi().deleteUserWord(getUser().getUserId(), word).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unlike addWord, no reload follows a delete; the view only gets onDeleteWord on
                // success.
                if (response.isSuccessful() && mView != null)
                    mView.onDeleteWord();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
