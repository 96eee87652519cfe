/*
 * Builds a two-tab pager: ViewPagerAdapter supplies the pages and TabLayout mirrors them. The tab
 * labels are set only after setupWithViewPager, because that call rebuilds the tabs from the
 * adapter. The adapter must offer at least two pages, since getTabAt returns null for a missing
 * tab.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.braririx.trendat.R;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;

/**
 * The notification settings: tabs over the categories page and the words page.
 */
public class NotificationHomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_home, container, false);
        MainActivity.title.setText(R.string.notifications);
        ViewPager pager = view.findViewById(R.id.pager);
        // The child fragment manager nests the pages inside this fragment, so they live and are
        // restored with it rather than with the activity.
        pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        TabLayout tabs = view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        tabs.getTabAt(0).setText(R.string.categories);
        tabs.getTabAt(1).setText(R.string.words);
        return view;
    }
}
