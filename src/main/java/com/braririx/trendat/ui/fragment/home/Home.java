/*
 * Home fragment whose three buttons each replace the content container with a hashtag screen and
 * push that change on the back stack. The toolbar title is set to the app name when the view is
 * created. It is set again to the target's title just before each transaction, so changing a
 * screen's title means touching open's caller here.
 */
package com.braririx.trendat.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braririx.trendat.R;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.fragment.HashTagHome.HashTagHome;
import com.braririx.trendat.ui.fragment.HashTagSearch.HashTagSearch;

/**
 * The first screen: ways to the Twitter and Instagram hashtags and to the search. Each goes on the
 * back stack under the name that MainActivity.onBackPressed reads.
 */
public class Home extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home, container, false);
        // Wires the @OnClick method below; without it none of the three buttons reacts.
        ButterKnife.bind(this, view);
        MainActivity.title.setText(R.string.app_name);
        return view;
    }

    @OnClick({R.id.twitter, R.id.instagram, R.id.search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.twitter:
                // HashTagHome gets the type string; the second argument is passed as null.
                open(HashTagHome.getInstance("twitter", null), "twitter", R.string.twitter_hashtags);
                break;
            case R.id.instagram:
                open(HashTagHome.getInstance("instagram", null), "instagram", R.string.insta_hashtag);
                break;
            case R.id.search:
                open(HashTagSearch.getInstance("home", null), "search", R.string.hashtag_search);
                break;
        }
    }

    private void open(Fragment fragment, String name, int title) {
        MainActivity.title.setText(title);
        // addToBackStack lets Back undo the replace and bring Home back. commit() only schedules
        // the transaction on the main looper, which is why the tests idle after a click before
        // reading the content.
        getParentFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.content, fragment).addToBackStack(name).commit();
    }
}
