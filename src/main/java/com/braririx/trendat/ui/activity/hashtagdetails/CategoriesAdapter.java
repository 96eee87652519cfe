/*
 * Shows a read-only list of category names, one TextView per row, using the item_country layout.
 * Rows have no click handling, and a null list shows zero rows.
 */
package com.braririx.trendat.ui.activity.hashtagdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryHolder> {

    private List<HashTag.HashTagCategories> items;

    public CategoriesAdapter(List<HashTag.HashTagCategories> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new CategoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        // Each bind only writes the item's name into the reused TextView.
        holder.set(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Static because binding needs no adapter state; the name view is looked up once per holder.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        TextView title;

        public CategoryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
        }

        public void set(final HashTag.HashTagCategories item) {
            title.setText(item.getName());
        }
    }


}
