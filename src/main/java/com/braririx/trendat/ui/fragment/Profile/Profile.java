/*
 * Profile screen fragment that edits the user's first name, last name, mobile number and gender
 * and saves them through ProfilePresenter. onCreateView binds the views with ButterKnife.
 * onViewCreated then sets the shared activity title, loads a banner ad and fills the fields from
 * the presenter's current user. Save shows a progress dialog, builds an updated User from the
 * fields and passes it to updateUser. The presenter answers through onSuccessUpdate or
 * onFailureUpdate, and both close the dialog and show a toast. Bound views are valid only between
 * the bind in onCreateView and the unbind in onDestroyView.
 */
package com.braririx.trendat.ui.fragment.Profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.braririx.trendat.R;
import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.base.BaseFragment;

public class Profile extends BaseFragment<ProfilePresenter> implements ProfileView {

    Unbinder unbinder;
    @BindView(R.id.firstname)
    EditText firstname;
    @BindView(R.id.lastname)
    EditText lastname;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.male)
    RadioButton male;
    @BindView(R.id.female)
    RadioButton female;
    ProgressDialog progressDialog;

    @BindView(R.id.adView)
    AdView mAdView;

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MainActivity.title is a static field; the null check skips the title when it has not
        // been set.
        if (MainActivity.title != null) {
            MainActivity.title.setText(getActivity().getString(R.string.profile));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        initViews();
    }


    private void initViews() {
        User user = mPresenter.getUser();
        // With no stored user the fields stay blank, and each null field is skipped separately so
        // the others still fill.
        if (user != null) {
            if (user.getFirstName() != null) {
                firstname.setText(user.getFirstName());
            }
            if (user.getLastName() != null) {
                lastname.setText(user.getLastName());
            }
            if (user.getPhoneNumber() != null) {
                mobile.setText(user.getPhoneNumber());
            }
            // Gender is stored as "1" for male and "2" for female
            if (user.getGender() != null && user.getGender().equals("1")) {
                // Any other stored gender value leaves both buttons unchecked.
                male.setChecked(true);
            } else if (user.getGender() != null && user.getGender().equals("2")) {
                female.setChecked(true);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The dialog cannot be cancelled by the user. hideProgress() closes it, and onSuccessUpdate
     * and onFailureUpdate call that.
     */
    @OnClick(R.id.save)
    public void onViewClicked() {
        showProgress();
        mPresenter.updateUser(generateUser());
    }

    private User generateUser() {
        // Fills in the user object the presenter already holds instead of a new one, so its user
        // id and any other fields carry through to updateUser.
        User user = mPresenter.getUser();
        user.setFirstName(firstname.getText().toString());
        user.setLastName(lastname.getText().toString());
        user.setPhoneNumber(mobile.getText().toString());
        // Gender is reset first, so an empty string is sent when neither radio button is checked.
        user.setGender("");
        if (male.isChecked()) {
            user.setGender("1");
        } else if (female.isChecked()) {
            user.setGender("2");
        }
        return user;
    }

    @Override
    public void onSuccessUpdate(User user) {
        hideProgress();
        Toast.makeText(getActivity(), getActivity().getString(R.string.successupdate), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureUpdate() {
        hideProgress();
        Toast.makeText(getActivity(), getActivity().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    private void showProgress() {
        // A new dialog is made on each save, and the field keeps the latest one for hideProgress
        // to close.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.updating));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        // The null check covers a callback that arrives before any dialog has been created.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
