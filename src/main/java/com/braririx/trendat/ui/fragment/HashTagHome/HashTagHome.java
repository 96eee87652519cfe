/*
 * Shows one location's hashtags, optionally narrowed to one category, with both values passed in
 * through getInstance's arguments. onCreateView builds an empty adapter and then asks
 * HashTagHomePresenter to load. onLoadHashtags replaces the adapter's contents with the answer.
 * holderType drives both the grid's span count and the adapter's layout, and changeLayout flips
 * the two together.
 */
package com.braririx.trendat.ui.fragment.HashTagHome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BaseFragment;
import com.braririx.trendat.ui.fragment.HashTagPage.HashTagAdapter;

import java.util.List;

/**
 * The hashtags of one location, as a list or as a two-column grid.
 */
public class HashTagHome extends BaseFragment<HashTagHomePresenter> implements HashTagHomeView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private HashTagAdapter hashTagAdapter;
    private String holderType = "list";

    /**
     * The values travel as arguments so that a fragment the system recreates still has them; a
     * null categoryId stays null in the request.
     */
    public static HashTagHome getInstance(String location, String categoryId) {
        HashTagHome fragment = new HashTagHome();
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        bundle.putString("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HashTagHomePresenter createPresenter() {
        return new HashTagHomePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hashtag_home, container, false);
        ButterKnife.bind(this, view);
        hashTagAdapter = new HashTagAdapter(getActivity(), null, null, holderType);
        recyclerView.setAdapter(hashTagAdapter);
        mPresenter.getHashTags(getArguments().getString("location"), getArguments().getString("category_id"));
        return view;
    }

    @OnClick(R.id.change_layout)
    void changeLayout() {
        // "list" gives span 1 and "grid" gives span 2. The adapter gets the same string so that
        // its items match the columns. The cast expects a GridLayoutManager that this class never
        // sets itself.
        holderType = holderType.equals("list") ? "grid" : "list";
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(holderType.equals("grid") ? 2 : 1);
        hashTagAdapter.changeLayout(holderType);
    }

    @Override
    public void onLoadHashtags(List<HashTag> hashTags) {
        // Clearing first makes a repeat load replace the list rather than append to it.
        hashTagAdapter.clearItems();
        hashTagAdapter.addItems(hashTags);
    }
}
