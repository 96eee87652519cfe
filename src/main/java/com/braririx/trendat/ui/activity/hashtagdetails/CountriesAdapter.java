/*
 * Shows a read-only list of country names, one TextView per row, in the item_country layout. Rows
 * have no click handling, and a null list shows zero rows.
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

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CountryHolder> {

    private List<HashTag.HashTagCountry> items;

    public CountriesAdapter(List<HashTag.HashTagCountry> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new CountryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, int position) {
        // Each bind only writes the country's name into the reused TextView.
        holder.set(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Static because binding needs no adapter state; the name view is looked up once per holder.
     */
    public static class CountryHolder extends RecyclerView.ViewHolder {
        TextView title;

        public CountryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
        }

        public void set(final HashTag.HashTagCountry item) {
            title.setText(item.getName());
        }
    }


}
