/*
 * Lists hashtag categories with a check box per row and keeps the ticked ones in a selectedItems
 * list shared by all holders. A bind sets each box from that list. A change the user makes goes
 * through the holder's listener to the list and then to the CategoriesCallback, but only when the
 * box and the list disagree. Nothing is selected at first, and the selection lives only in this
 * adapter.
 */
package com.braririx.trendat.ui.fragment.HashTagPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;

import java.util.ArrayList;
import java.util.List;

public class HashtagCategoryAdapter extends RecyclerView.Adapter<HashtagCategoryAdapter.CategoryHolder> {
    private final Context context;
    /**
     * Ticked categories; contains and remove match them by equals. Each one appears at most once,
     * since it is added only right after contains returned false.
     */
    private List<HashTag.HashTagCategories> selectedItems;
    private List<HashTag.HashTagCategories> items;
    private CategoriesCallback categoriesCallback;

    public HashtagCategoryAdapter(List<HashTag.HashTagCategories> items, Context context, CategoriesCallback callback) {
        // Stored without copying; when it is null the list shows no rows.
        this.items = items;
        this.context = context;
        this.categoriesCallback=callback;
        selectedItems = new ArrayList<>();
    }


    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.set(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }


    public class CategoryHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public CategoryHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.category);
            // Registered once when the holder is built, so the same listener serves whatever
            // category the recycled row later shows.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The category is looked up by the row's adapter position at the moment the
                    // box changes, so it is whatever item sits at that position then. A box that
                    // set() brings in line with the selection reports nothing.
                    if (checkBox.isChecked() == selectedItems.contains(items.get(getAdapterPosition()))) {
                        return;
                    }
                    if (checkBox.isChecked()) {
                        // Listed before the callback, so the box and the selection agree by the
                        // time onAddCategory runs.
                        selectedItems.add(items.get(getAdapterPosition()));
                        categoriesCallback.onAddCategory(items.get(getAdapterPosition()));
                    } else {
                        selectedItems.remove(items.get(getAdapterPosition()));
                        categoriesCallback.onRemoveCategory(items.get(getAdapterPosition()));
                    }
                }
            });
        }


        /**
         * Binds the label, and the box from the selection, so a recycled row shows its own state.
         */
        public void set(HashTag.HashTagCategories item) {
            checkBox.setText(item.getName());
            checkBox.setChecked(selectedItems.contains(item));
        }
    }
}
