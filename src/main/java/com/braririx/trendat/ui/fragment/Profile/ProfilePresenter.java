package com.braririx.trendat.ui.fragment.Profile;

import com.braririx.trendat.data.apiservice.apiresponse.RegisterUserResponse;
import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter  extends BasePresenter<ProfileView> {
    protected ProfilePresenter(ProfileView view) {
        super(view);
    }
    /**
     * Sends the fields to the API asynchronously. On a successful response the view is told first,
     * then the returned user is saved to the local database. Otherwise the view is told of the
     * failure.
     */
    public  void  updateUser(User user){
        mDataManager.getApi().updateUser(user.getUserId() , user.getFirstName() ,  user.getLastName() , user.getPhoneNumber() , user.getGender()).
                enqueue(new Callback<RegisterUserResponse>() {
                    @Override
                    public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {

                        if(response.isSuccessful()){
                            // When the view is gone, the database write is skipped along with the
                            // view callback.
                            if(mView != null){
                                mView.onSuccessUpdate(response.body().getUser());
                                mDataManager.getDatabase().updateUser(response.body().getUser());
                            }
                        } else if (mView != null) {
                            mView.onFailureUpdate();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                        if (mView != null)
                            mView.onFailureUpdate();
                    }
                });
    }
}
