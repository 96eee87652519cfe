/*
 * Shows hashtags in a RecyclerView, one expandable row each, with the hashtag's name, URL, tweet
 * volume, countries and categories. The adapter inflates item_table_data for each row, and the
 * holder looks its views up once and attaches the click listeners. set() fills those views on
 * every bind. Tapping the name opens or closes the detail section and swaps the down and up
 * arrows, and tapping the URL opens it in a browser. The holder is an inner class, so it shares
 * the adapter's items and context and calls the adapter's private helpers that join country and
 * category names.
 */
package com.braririx.trendat.ui.fragment.HashTagSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.utils.Utils;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class HashtagDataAdapter extends    RecyclerView.Adapter<HashtagDataAdapter.HashtagDataHolder> {
    private List<HashTag> items;

    private final Context context;


    public HashtagDataAdapter(List<HashTag> items, Context context) {
        this.items = items;

        this.context = context;
    }

    @Override
    public HashtagDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_data, parent, false);
        return new HashtagDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HashtagDataHolder holder, int position) {
        holder.set(items.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is given to
        // it.
        return items == null ? 0 : items.size();
    }

    /**
     * Not static, because the listeners and set() read the adapter's items, context and join
     * helpers.
     */
    public  class HashtagDataHolder extends RecyclerView.ViewHolder{

        TextView hashtag_url , hashtag_name, hashtag_categories , hashtag_countries ,hashtag_volume;
        ExpandableLayout expandableLayout;
        ImageView down , up;


        public HashtagDataHolder(View itemView) {
            super(itemView);
            hashtag_url =  itemView.findViewById(R.id.url_value);
            hashtag_categories =  itemView.findViewById(R.id.categories_value);
            hashtag_countries =  itemView.findViewById(R.id.countries_value);
            hashtag_volume =  itemView.findViewById(R.id.volume_value);
            hashtag_name =  itemView.findViewById(R.id.hashtag_name);
            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            down = itemView.findViewById(R.id.down);
            up = itemView.findViewById(R.id.up);
            // The item is looked up by getAdapterPosition() when the click happens, not captured
            // at bind time, so a reused row opens the URL of the item it currently shows.
            hashtag_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty URL makes the tap do nothing.
                    if(!items.get(getAdapterPosition()).getUrl().equals("")) {
                        Utils.openBrowser(context, items.get(getAdapterPosition()).getUrl());
                    }
                }
            });
            hashtag_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The expanded state lives in the row's ExpandableLayout and not on the item;
                    // set() never changes it, so a reused row keeps the state it had before.
                    if(expandableLayout.isExpanded()) {
                        expandableLayout.collapse();
                        // The down arrow shows while the section is expanded, and the up arrow
                        // shows while it is collapsed.
                        down.setVisibility(View.GONE);
                        up.setVisibility(View.VISIBLE);
                    }
                    else {
                        expandableLayout.expand();
                        down.setVisibility(View.VISIBLE);
                        up.setVisibility(View.GONE);
                    }
                }
            });
        }

        public void set (HashTag item)
        {
            hashtag_name.setText(item.getName());
            hashtag_url.setText(item.getUrl());
            hashtag_volume.setText(item.getTweetVolume());
            // A null or empty list falls back to the "undefined" string resource rather than an
            // empty field.
            if(item.getHashTagCountry() != null && item.getHashTagCountry().size() != 0)
            {
                hashtag_countries.setText(prepareCountries(item.getHashTagCountry()));
            }
            else
            hashtag_countries.setText(context.getString(R.string.undefined));
            if(item.getHashTagCategories() != null  && item.getHashTagCategories().size() != 0)
            {
                hashtag_categories.setText(prepareCategories(item.getHashTagCategories()));
            }
            else
                hashtag_categories.setText(context.getString(R.string.undefined));
        }

    }
    /**
     * Joins names with a comma and no space, so countries "US" and "UK" give "US,UK" and an empty
     * list gives "". Because the first branch checks for an empty result, a leading empty name is
     * replaced rather than followed by a comma: "" then "UK" gives "UK".
     */
    private String prepareCountries(List<HashTag.HashTagCountry> hashTagCountries){
        String result = "";
        for(HashTag.HashTagCountry hashTagCountry : hashTagCountries)
        {
            if(result.equals(""))
                result = hashTagCountry.getName();
            else {
                result+=",";

                result+=hashTagCountry.getName();

            }
        }

        return  result;

    }
    /**
     * Same joining as prepareCountries, here over category names.
     */
    private String prepareCategories(List<HashTag.HashTagCategories> hashTagCategories){
        String result = "";
        for(HashTag.HashTagCategories hashTagCategory : hashTagCategories)
        {
            if(result.equals(""))
                result = hashTagCategory.getName();
            else {
                result+=",";

                result+=hashTagCategory.getName();

            }
        }

        return  result;

    }
}
