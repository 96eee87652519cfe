/*
 * Sends the category page's requests and routes each answer to the view. Every request is queued
 * asynchronously and handled in its own callback: getCategories and getSelectedCategories load the
 * page, addCategory and deleteCategory change one interest by id, and setInterest merges the two
 * loads without any request. The fragment chains the two loads, so the presenter holds no list
 * between them.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

import com.braririx.trendat.data.apiservice.apiresponse.GetCategoriesResponse;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request reports to the view only while mView is set. A failed load calls onLoadFailure, and
 * a failed add or delete calls onFailureCategory with the interest the server still has.
 */
public class NotificationPresenter extends BasePresenter<NotificationView> {
    protected NotificationPresenter(NotificationView mView) {
        super(mView);
    }
    public void getCategories(){
        mDataManager.getApi().getAllCategories().enqueue(new Callback<GetCategoriesResponse>() {
            @Override
            public void onResponse(Call<GetCategoriesResponse> call, Response<GetCategoriesResponse> response) {
                // An HTTP error response counts as a failure, the same as a network failure in
                // onFailure.
                if(response.isSuccessful()){
                    if (mView != null)
                        mView.onLoadCategories(response.body().getCategories());
                } else if (mView != null) {
                    mView.onLoadFailure();
                }
            }

            @Override
            public void onFailure(Call<GetCategoriesResponse> call, Throwable t) {
                if (mView != null)
                    mView.onLoadFailure();
            }
        });
    }

    public void addCategory(String id){
        // Both the user id and the category id go into the request; the body of the answer is
        // never read.
        mDataManager.getApi().userCategoryInterests(getUser().getUserId(),id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               if (response.isSuccessful()){
                   if (mView != null)
                       mView.onSuccessAddCategory();
               } else if (mView != null) {
                   // false is the state before the failed add, so the view turns the switch back
                   // off; for example a failed add of id "7" calls onFailureCategory("7", false).
                   mView.onFailureCategory(id, false);
               }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mView != null)
                    mView.onFailureCategory(id, false);
            }
        });
    }
    public void deleteCategory(String id){
        mDataManager.getApi().deleteUserCategoryInterests(getUser().getUserId(),id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    if (mView != null)
                        mView.onSuccessDeleteCategory();
                } else if (mView != null) {
                    // true is the state before the failed delete, so the switch is turned back on.
                    mView.onFailureCategory(id, true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mView != null)
                    mView.onFailureCategory(id, true);
            }
        });
    }
    public void getSelectedCategories(){
        // The answer body is the user's chosen categories as a plain list, passed straight to the
        // view.
        mDataManager.getApi().getUserCategoryInterests(getUser().getUserId()).enqueue(new Callback<List<HashTag.HashTagCategories>>() {
            @Override
            public void onResponse(Call<List<HashTag.HashTagCategories>> call, Response<List<HashTag.HashTagCategories>> response) {
                if (response.isSuccessful()){
                    if (mView != null)
                        mView.onLoadSelectedCategories(response.body());
                } else if (mView != null) {
                    mView.onLoadFailure();
                }
            }

            @Override
            public void onFailure(Call<List<HashTag.HashTagCategories>> call, Throwable t) {
                if (mView != null)
                    mView.onLoadFailure();
            }
        });
    }
    /**
     * Marks each category that is also in interest and returns a new list of the same objects in
     * the original order. Matching uses List.contains, so it goes by the category model's equals.
     * Nothing is set to false; for example, with categories A, B, C and interest holding B, the
     * result is A, B, C with only B newly marked.
     */
    public List<HashTag.HashTagCategories> setInterest(List<HashTag.HashTagCategories> categories,List<HashTag.HashTagCategories> interest){
        List<HashTag.HashTagCategories> list=new ArrayList<>();
        for (HashTag.HashTagCategories hashTagCategories:categories
             ) {
            if (interest.contains(hashTagCategories)){
                hashTagCategories.setInterest(true);
            }
            list.add(hashTagCategories);
        }
        return list;
    }
}
