/*
 * Keeps one list, tableItems, that the table's adapter is built with, and three callbacks change
 * it: a search answer replaces its contents, and add and remove calls edit it one item at a time,
 * each followed by a redraw. When the view is built, the latest hashtags are loaded for the
 * location argument, and a hashtag argument is searched at once.
 */
package com.braririx.trendat.ui.fragment.HashTagSearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BaseFragment;
import com.braririx.trendat.utils.HashTagOnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Search by name into a table of hashtags; a pick among the latest hashtags adds its row to the
 * table and an unpick removes it.
 */
public class HashTagSearch extends BaseFragment<HashTagSearchPresenter> implements HashTagSearchView, HashTagOnClick {

    @BindView(R.id.edit_query)
    EditText query;
    @BindView(R.id.recycler)
    RecyclerView table;
    @BindView(R.id.last_hashtags)
    RecyclerView lastHashtags;
    /**
     * Final and handed to HashtagDataAdapter once, so it is only cleared, filled and edited in
     * place, never reassigned.
     */
    private final List<HashTag> tableItems = new ArrayList<>();

    public static HashTagSearch getInstance(String location, String hashtag) {
        HashTagSearch fragment = new HashTagSearch();
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        bundle.putString("hashtag", hashtag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HashTagSearchPresenter createPresenter() {
        return new HashTagSearchPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hashtag_search, container, false);
        ButterKnife.bind(this, view);
        table.setAdapter(new HashtagDataAdapter(tableItems, getActivity()));
        String hashtag = getArguments().getString("hashtag");
        // A hashtag argument fills the query box and runs search() immediately, as a press of the
        // search button would.
        if (hashtag != null) {
            query.setText(hashtag);
            search();
        }
        mPresenter.getLastHashtags(getArguments().getString("location"));
        return view;
    }

    @OnClick(R.id.search)
    void search() {
        mPresenter.search(query.getText().toString());
    }

    @Override
    public void onSearch(List<HashTag> hashTags) {
        tableItems.clear();
        tableItems.addAll(hashTags);
        table.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onLoadLastHashtags(List<HashTag> hashTags) {
        lastHashtags.setAdapter(new LastHashTagAdapter(hashTags, getActivity(), this,
                getArguments().getString("location")));
    }

    @Override
    public void onAddHashtag(HashTag hashTag) {
        // contains uses Named.equals, which compares only class and id. A HashTag with id 5 from
        // the latest list therefore matches one with id 5 already in the table from a search, and
        // no second row is added.
        if (!tableItems.contains(hashTag)) {
            tableItems.add(hashTag);
            table.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRemoveHashtag(HashTag hashTag) {
        // remove also matches by id and drops the first equal item. If none is present the list
        // stays unchanged, but the redraw still happens.
        tableItems.remove(hashTag);
        table.getAdapter().notifyDataSetChanged();
    }
}
