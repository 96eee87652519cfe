/*
 * Keeps two switches in step with stored booleans through SettingsPresenter. onCreateView sets the
 * toolbar title, binds the views with ButterKnife and only then loads the saved values into them.
 * Each toggle writes the new state back under "twitter" or "instagram".
 */
package com.braririx.trendat.ui.fragment.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.braririx.trendat.R;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.base.BaseFragment;
import com.braririx.trendat.ui.base.BaseView;

/**
 * Whether Twitter and Instagram hashtags are shown on the details screen.
 */
public class Settings extends BaseFragment<SettingsPresenter> implements BaseView {

    @BindView(R.id.twitter)
    SwitchCompat twitter;
    @BindView(R.id.instagram)
    SwitchCompat instagram;

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings, container, false);
        MainActivity.title.setText(R.string.settings);
        ButterKnife.bind(this, view);
        // Binding must come first, or both switch fields are still null here. The checked-change
        // listener is already attached, so setting a switch to true fires onCheckedChanged, which
        // saves the same value again.
        twitter.setChecked(mPresenter.isShown("twitter"));
        instagram.setChecked(mPresenter.isShown("instagram"));
        return view;
    }

    @OnCheckedChanged({R.id.twitter, R.id.instagram})
    void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the two ids above are bound, so any id that is not twitter is the instagram switch.
        mPresenter.setShown(button.getId() == R.id.twitter ? "twitter" : "instagram", checked);
    }
}
