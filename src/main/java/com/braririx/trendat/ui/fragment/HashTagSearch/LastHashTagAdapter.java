/*
 * Lists hashtags as rows the user toggles on and off, keeps the chosen ones in selected_items and
 * reports each change to a HashTagOnClick callback. A tap adds or removes the row's item, switches
 * the row background between select_shape and white, and calls onAddHashtag or onRemoveHashtag.
 * The check mark appears only when location is not "home" (ignoring case). On "home", only the
 * background shows the selection. set() applies both marks again from selected_items on every
 * bind. selected_items starts empty for each adapter and only taps change it.
 */
package com.braririx.trendat.ui.fragment.HashTagSearch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.utils.HashTagOnClick;

import java.util.ArrayList;
import java.util.List;

public class LastHashTagAdapter extends RecyclerView.Adapter<LastHashTagAdapter.LastHashTagHolder> {
    private List<HashTag> items;

    private final Context context;
    HashTagOnClick hashTagOnClick;
    String location;

    /**
     * Membership tests use List.contains and remove, so they depend on HashTag's equals. An item
     * is added only when it is not already present, so taps never create duplicates.
     */
    List<HashTag> selected_items;

    public LastHashTagAdapter(List<HashTag> items, Context context  ,HashTagOnClick hashTagOnClick  , String location) {
        this.items = items;
        this.context = context;
        this.hashTagOnClick = hashTagOnClick;
        this.location = location;
        selected_items = new ArrayList<>();
    }

    @Override
    public LastHashTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_hashtag_item, parent, false);
        return new LastHashTagHolder(view);
    }

    @Override
    public void onBindViewHolder(LastHashTagHolder holder, int position) {
        holder.set(items.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public  class LastHashTagHolder extends RecyclerView.ViewHolder{

        TextView title;
        ImageView check ;
        RelativeLayout linearLayout;

        public LastHashTagHolder(View itemView) {
            super(itemView);
            title= itemView.findViewById(R.id.name);
            check = itemView.findViewById(R.id.check);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, so the toggle acts on the item
                    // the reused row currently shows.
                    if (selected_items.contains(items.get(getAdapterPosition()))) {
                        // remove(Object) drops the first equal element, which is the only one
                        // because adds skip items already present.
                        selected_items.remove(items.get(getAdapterPosition()));
                        linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        check.setVisibility(View.GONE);
                        hashTagOnClick.onRemoveHashtag(items.get(getAdapterPosition()));
                    }
                    else {
                        linearLayout.setBackgroundResource(R.drawable.select_shape);
                        selected_items.add(items.get(getAdapterPosition()));
                        // This is the only difference in the "home" location: the item is still
                        // selected and reported, but no check mark is shown.
                        if (!location.equalsIgnoreCase("home"))
                            check.setVisibility(View.VISIBLE);
                        hashTagOnClick.onAddHashtag(items.get(getAdapterPosition()));

                    }
                }
            });

        }
        public void set (HashTag item)
        {
            title.setText(item.getName());
            // The check mark and the background are restored from selected_items, so a recycled
            // row shows its own item's state.
            if (selected_items.contains(item)  &&  !location.equalsIgnoreCase("home")) {
                check.setVisibility(View.VISIBLE);
            }  else {
                check.setVisibility(View.GONE);
            }
            if (selected_items.contains(item)) {
                linearLayout.setBackgroundResource(R.drawable.select_shape);
            } else {
                linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }


        }



    }
}
