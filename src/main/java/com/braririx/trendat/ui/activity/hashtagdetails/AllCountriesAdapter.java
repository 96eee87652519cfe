/*
 * Shows each country as a labelled checkbox and keeps its own list of selected countries. When the
 * user checks or unchecks a box, the list is updated and CountriesCallback is told of the change.
 * On bind, each box is set from that selection list, so ticks follow the data when rows are
 * recycled.
 */
package com.braririx.trendat.ui.activity.hashtagdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;

import java.util.ArrayList;
import java.util.List;

public class AllCountriesAdapter extends RecyclerView.Adapter<AllCountriesAdapter.CountryHolder> {

    private List<HashTag.HashTagCountry> items;
    /**
     * Starts empty, and membership is tested with List.contains, so HashTagCountry's equals
     * decides whether two entries match.
     */
    private List<HashTag.HashTagCountry> selectedItems;
    private final Context context;
    private CountriesCallback countriesCallback;

    public AllCountriesAdapter(List<HashTag.HashTagCountry> items, Context context, CountriesCallback countriesCallback) {
        this.items = items;
        this.context = context;
        this.countriesCallback = countriesCallback;
        this.selectedItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new CountryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, int position) {
        holder.set(items.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public class CountryHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public CountryHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.category);
            // The listener is attached once per holder and reads the adapter position when it
            // fires. A recycled holder therefore reports the item it is bound to at that moment,
            // and a box that set() brings in line with the selection reports nothing.
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // When the box already agrees with the selection, nothing is done, so a
                    // country is never added twice and no callback is sent. For example, if X is
                    // selected and a holder is bound to X, set() calls setChecked(true), contains
                    // is true, and the method returns.
                    if (checkBox.isChecked() == selectedItems.contains(items.get(getAdapterPosition()))) {
                        return;
                    }
                    if (checkBox.isChecked()) {
                        selectedItems.add(items.get(getAdapterPosition()));
                        countriesCallback.onAddCountry(items.get(getAdapterPosition()));
                    } else {
                        selectedItems.remove(items.get(getAdapterPosition()));
                        countriesCallback.onRemoveCountry(items.get(getAdapterPosition()));
                    }
                }
            });
        }

        /**
         * The label is set before the checked state because setChecked can fire the listener
         * above.
         */
        public void set(HashTag.HashTagCountry item) {
            checkBox.setText(item.getName());
            checkBox.setChecked(selectedItems.contains(item));
        }
    }

    /**
     * The owner implements this to learn which country the user ticked or unticked.
     */
    public interface CountriesCallback {
        void onAddCountry(HashTag.HashTagCountry country);

        void onRemoveCountry(HashTag.HashTagCountry country);

    }


}
