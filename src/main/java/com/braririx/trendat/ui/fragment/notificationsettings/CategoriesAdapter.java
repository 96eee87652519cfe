/*
 * Shows each hashtag category as a row with its icon, name and notification switch, and turns
 * switch flips into add or remove calls on the callback. Rows are bound from the same category
 * objects the caller holds, so interest set here or by the caller is one shared state. Binding
 * sets the switch while its listener is detached, so the bind itself reaches no callback.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.fragment.HashTagPage.CategoriesCallback;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryHolder> {

    /**
     * Held by reference, not copied; the listener reads and writes interest on these same objects,
     * which the fragment also changes after a failed request.
     */
    private List<HashTag.HashTagCategories> items ;
    private  Context context ;
    private CategoriesCallback categoriesCallback;


    public CategoriesAdapter(List<HashTag.HashTagCategories> items, Context context, CategoriesCallback categoriesCallback) {
        this.items = items;
        this.context = context;
        this.categoriesCallback = categoriesCallback;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hashtag_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.set(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        SwitchCompat switchNotification;


        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            switchNotification=itemView.findViewById(R.id.switch_notification);


        }

        public void set(HashTag.HashTagCategories item) {

            name.setText(item.getName());

            Glide.with(context).load(item.getIcon()).into(icon);

            // Detach the listener of a recycled holder so restoring the state sends no request
            switchNotification.setOnCheckedChangeListener(null);
            switchNotification.setChecked(item.getInterest());

            // The listener reads the switch itself and the item at the holder's current adapter
            // position, not the item captured at bind time.
            switchNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (switchNotification.isChecked()) {
                    // Turning on sends an add only when the item is not already marked as
                    // interested; the flag ends up true either way.
                    if (!items.get(getAdapterPosition()).getInterest()) {
                        categoriesCallback.onAddCategory(items.get(getAdapterPosition()));
                    }
                    items.get(getAdapterPosition()).setInterest(true);
                } else {
                    // Turning off always sends a remove, then clears the flag.
                    categoriesCallback.onRemoveCategory(items.get(getAdapterPosition()));
                    items.get(getAdapterPosition()).setInterest(false);
                }
            });


        }
    }
}
