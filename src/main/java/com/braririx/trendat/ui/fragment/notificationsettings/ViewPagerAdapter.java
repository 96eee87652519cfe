/*
 * Feeds a pager with two pages: the category switches at position 0 and the notification words at
 * any other position, each built as a new fragment when the pager asks for it.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return new NotificationCategoryFragment();
        }
        return new NotificationWordFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
