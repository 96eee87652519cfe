/*
 * Lists every category with a switch for its notifications. Loading runs in two steps: all
 * categories are fetched first, and only when they arrive are the user's chosen ones fetched, so
 * the full list is stored before the two are merged. Switch flips come back through the callback
 * methods and go to the presenter by id; a failed request sends back the old interest, which is
 * written into the shared category objects and redrawn.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.base.BaseFragment;
import com.braririx.trendat.ui.fragment.HashTagPage.CategoriesCallback;

import java.util.List;

public class NotificationCategoryFragment extends BaseFragment<NotificationPresenter> implements NotificationView , CategoriesCallback {
    private RecyclerView recyclerView;
    /**
     * The full category list from the first load; its objects are the ones the adapter rows show,
     * so changing them here changes the rows.
     */
    private List<HashTag.HashTagCategories> hashTagCategories;
    private ProgressBar progressBar;


    @Override
    protected NotificationPresenter createPresenter() {
        return new NotificationPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=view.findViewById(R.id.recycler);
        progressBar=view.findViewById(R.id.progress);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter.getCategories();
        
        
    }

    @Override
    public void onLoadCategories(List<HashTag.HashTagCategories> categories) {
        // Stored before the second request starts, because onLoadSelectedCategories reads it to
        // merge the chosen categories in.
        hashTagCategories=categories;
        mPresenter.getSelectedCategories();
    }

    @Override
    public void onLoadSelectedCategories(List<HashTag.HashTagCategories> categories) {
        // The merged list holds the same objects as hashTagCategories, so later changes through
        // either one reach the rows.
        recyclerView.setAdapter(new CategoriesAdapter(mPresenter.setInterest(hashTagCategories,categories),getActivity(),this));
        // The progress bar is hidden after both loads have succeeded, or when one fails.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailure() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(),getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureCategory(String id, boolean interest) {
        // The switch already shows the change: put back the state that the server still has.
        for (HashTag.HashTagCategories category : hashTagCategories) {
            // Every category with this id gets the value, not just the first.
            if (category.getId().equals(id)) {
                category.setInterest(interest);
            }
        }
        // Rebinding every row moves the switches back to the restored values without sending a new
        // request.
        recyclerView.getAdapter().notifyDataSetChanged();
        Toast.makeText(getActivity(),getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAddCategory() {
        Toast.makeText(getActivity(),getString(R.string.category_added),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessDeleteCategory() {
        Toast.makeText(getActivity(),getString(R.string.category_removed),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemoveCategory(HashTag.HashTagCategories hashTagCategories) {
        // Only the id is sent; a failure comes back through onFailureCategory.
        mPresenter.deleteCategory(hashTagCategories.getId());
    }

    @Override
    public void onAddCategory(HashTag.HashTagCategories hashTagCategories) {
        mPresenter.addCategory(hashTagCategories.getId());
    }
}
