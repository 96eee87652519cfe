/*
 * Feeds a RecyclerView of hashtags whose row shape depends on holder_type; addItems, clearItems
 * and changeLayout change the data or the mode and redraw everything. For each position,
 * getItemViewType picks a vertical, horizontal or ad row and onCreateViewHolder inflates it.
 * onBindViewHolder then maps the position to a hashtag through itemAt, which together with
 * getItemCount leaves room for the ad slots. Tapping a row toggles its hashtag in selected_items
 * and reports it to hashTagOnClick; tapping its menu opens the hashtag's details screen.
 */
package com.braririx.trendat.ui.fragment.HashTagPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.ui.activity.hashtagdetails.HashTagDetailsActivity;
import com.braririx.trendat.utils.HashTagOnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists hashtags as vertical or horizontal rows, puts an ad row in every fifth slot, between
 * hashtags, and tracks which hashtags the user has tapped to select.
 */
public class HashTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * May be null; row taps still toggle the selection and only skip the report.
     */
    private HashTagOnClick hashTagOnClick;
    /**
     * Hashtags the user has ticked, shared by every holder and matched by equals. clearItems and
     * changeLayout leave it as it is, so a tick comes back if an equal hashtag is added again.
     */
    private List<HashTag> selected_items;
    /**
     * Hashtags in display order without ad slots; it starts empty and only addItems and clearItems
     * change it.
     */
    private List<HashTag> items = new ArrayList<>();
    /**
     * Matched without regard to case: "grid" gives vertical rows with ads, "list" gives horizontal
     * rows with ads, and any other value gives vertical rows without ads.
     */
    private String holder_type;

    /**
     * Highest position animated so far; -1 lets position 0 animate. clearItems does not reset it,
     * so after a clear, new rows animate only past the old highest position.
     */
    private int lastPosition = -1;
    private OnMenuClick onMenuClick;

    public HashTagAdapter(Context context, HashTagOnClick hashTagOnClick, OnMenuClick onMenuClick, String holder_type) {
        this.context = context;
        this.hashTagOnClick = hashTagOnClick;
        selected_items = new ArrayList<>();
        this.holder_type = holder_type;
        this.onMenuClick = onMenuClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases follow getItemViewType: 1 is vertical, 2 horizontal and 3 an ad; an unknown
        // type falls back to a vertical row.
        switch (viewType) {
            case 1:
                return new VerticalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hash_item, parent, false));
            case 2:
                return new HorizontalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hashtag_horizontal_item, parent, false));
            case 3:
                return new AdsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false));
            default:
                return new VerticalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hash_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is fetched for ad rows too, and itemAt skips the ad slots before the position, so
        // ads sit between hashtags instead of replacing them.
        final HashTag item = itemAt(position);

        // Animates a row only the first time scrolling reaches a new, higher position, so rows
        // coming back on an upward scroll appear without it.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }

        switch (getItemViewType(position)) {
            case 1:
                ((VerticalHolder) holder).set(item);
                break;

            case 2:
                ((HorizontalHolder) holder).set(item);
                break;

            // Ad rows need no binding: AdsHolder requests its ad when it is created.
            case 3:
                break;
        }
    }

    /**
     * With 9 hashtags in grid mode: 9 + 8 / 4 = 11 positions, ads at 4 and 9, and itemAt(10) = 10
     * - 11 / 5 = 8, the last hashtag. With 8 hashtags the count is 9, and the last position is
     * again a hashtag.
     */
    @Override
    public int getItemCount() {
        // In grid and list an ad sits between each four hashtags; -1 / 4 is 0 for an empty list.
        return withAds() ? items.size() + (items.size() - 1) / 4 : items.size();
    }

    /**
     * The hashtag shown at an adapter position: in grid and list, one ad slot comes before
     * positions 5 to 9, two before 10 to 14, and so on.
     */
    private HashTag itemAt(int position) {
        return items.get(withAds() ? position - (position + 1) / 5 : position);
    }

    /**
     * True exactly for the two holder types that getItemViewType gives ad slots, so the count, the
     * position mapping and the row types stay in step.
     */
    private boolean withAds() {
        return holder_type.equalsIgnoreCase("grid") || holder_type.equalsIgnoreCase("list");
    }

    @Override
    public int getItemViewType(int position) {
        if (holder_type.equalsIgnoreCase("grid")) {
            // (position + 1) % 5 == 0 marks 4, 9, 14 and so on, the same slots that itemAt steps
            // over.
            if (position > 0 && (position + 1) % 5 == 0) {
                return 3;
            } else {
                return 1;
            }
        } else if (holder_type.equalsIgnoreCase("list")) {
            if (position > 0 && (position + 1) % 5 == 0) {
                return 3;
            } else {
                return 2;
            }
        } else {
            // Any other holder type uses vertical rows with no ad slots, matching withAds
            // returning false.
            return 1;
        }
    }


    /**
     * Row for "list" mode. set() fills it, and the constructor wires both click listeners once;
     * the listeners then read the row's current position.
     */
    public class HorizontalHolder extends RecyclerView.ViewHolder {
        TextView name;

        TextView country;
        TextView level;

        ImageView check;
        ImageView uncheck;


        RelativeLayout layout;
        ImageView menu;

        public HorizontalHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            country = itemView.findViewById(R.id.country);
            level = itemView.findViewById(R.id.level);
            check = itemView.findViewById(R.id.check);
            uncheck = itemView.findViewById(R.id.un_check);
            layout = itemView.findViewById(R.id.layout);
            menu = itemView.findViewById(R.id.menu);


            // Flips the hashtag's membership in selected_items and swaps the two icons directly,
            // so only this row changes without a rebind. The listener hears of the change after
            // the list is updated.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected_items.contains(itemAt(getAdapterPosition()))) {
                        selected_items.remove(itemAt(getAdapterPosition()));
                        check.setVisibility(View.GONE);
                        uncheck.setVisibility(View.VISIBLE);
                        if (hashTagOnClick != null) {
                            hashTagOnClick.onRemoveHashtag(itemAt(getAdapterPosition()));
                        }
                    } else {
                        selected_items.add(itemAt(getAdapterPosition()));
                        check.setVisibility(View.VISIBLE);
                        uncheck.setVisibility(View.GONE);
                        if (hashTagOnClick != null) {
                            hashTagOnClick.onAddHashtag(itemAt(getAdapterPosition()));
                        }
                    }
                }
            });

            // Opens the details screen for the hashtag now at this row; the hashtag is taken
            // through itemAt, so any ad slots before the row are skipped.
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        context.startActivity(HashTagDetailsActivity.newIntent(context,itemAt(getAdapterPosition())));
                    }catch (ArrayIndexOutOfBoundsException ignored){

                    }

                }
            });
        }

        /**
         * A null volume or null country list empties its text. The check icon is always reset
         * from selected_items, so selection shows correctly on recycled rows.
         */
        public void set(HashTag item) {
            name.setText(item.getName());
            if (item.getTweetVolume() != null) {
                level.setText(item.getTweetVolume());
            } else {
                level.setText("");
            }

            if (item.getHashTagCountry() != null) {
                country.setText(prepareCountries(item.getHashTagCountry()));
            } else {
                country.setText("");
            }


            if (selected_items.contains(item)) {
                check.setVisibility(View.VISIBLE);
                uncheck.setVisibility(View.GONE);

            } else {
                check.setVisibility(View.GONE);
                uncheck.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for "grid" mode and for any unrecognized holder type. It has the same fields, listeners
     * and binding as the horizontal row; only its layout differs.
     */
    public class VerticalHolder extends RecyclerView.ViewHolder {
        TextView name;

        TextView country;
        TextView level;

        ImageView check;
        ImageView uncheck;
        ImageView menu;


        RelativeLayout layout;

        public VerticalHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            country = itemView.findViewById(R.id.country);
            level = itemView.findViewById(R.id.level);
            check = itemView.findViewById(R.id.check);
            uncheck = itemView.findViewById(R.id.un_check);
            layout = itemView.findViewById(R.id.layout);
            menu = itemView.findViewById(R.id.menu);


            // A tap toggles the selection as in the horizontal row: the list first, then the
            // icons, then the add or remove report if a listener is set.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected_items.contains(itemAt(getAdapterPosition()))) {
                        selected_items.remove(itemAt(getAdapterPosition()));
                        check.setVisibility(View.GONE);
                        uncheck.setVisibility(View.VISIBLE);
                        if (hashTagOnClick != null) {
                            hashTagOnClick.onRemoveHashtag(itemAt(getAdapterPosition()));
                        }
                    } else {
                        selected_items.add(itemAt(getAdapterPosition()));
                        check.setVisibility(View.VISIBLE);
                        uncheck.setVisibility(View.GONE);
                        if (hashTagOnClick != null) {
                            hashTagOnClick.onAddHashtag(itemAt(getAdapterPosition()));
                        }
                    }
                }
            });

            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        context.startActivity(HashTagDetailsActivity.newIntent(context,itemAt(getAdapterPosition())));
                    }catch (ArrayIndexOutOfBoundsException ignored){

                    }

                }
            });
        }

        /**
         * A null volume or null country list empties its text. The icons are always reset from
         * selected_items.
         */
        public void set(HashTag item) {
            name.setText(item.getName());
            if (item.getTweetVolume() != null) {
                level.setText(item.getTweetVolume());
            } else {
                level.setText("");
            }

            if (item.getHashTagCountry() != null) {
                country.setText(prepareCountries(item.getHashTagCountry()));
            } else {
                country.setText("");
            }


            if (selected_items.contains(item)) {
                check.setVisibility(View.VISIBLE);
                uncheck.setVisibility(View.GONE);

            } else {
                check.setVisibility(View.GONE);
                uncheck.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Requests one ad when the holder is created; onBindViewHolder does nothing for ad rows, so a
     * reused ad row is not reloaded.
     */
    public class AdsHolder extends RecyclerView.ViewHolder {
        private AdView mAdView;

        public AdsHolder(View itemview) {
            super(itemview);
            mAdView = itemview.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }


    /**
     * Joins country names with commas and no spaces, so two countries A and B give "A,B"; an empty
     * list gives an empty string.
     */
    private String prepareCountries(List<HashTag.HashTagCountry> hashTagCountries) {
        String countries = "";
        for (HashTag.HashTagCountry country : hashTagCountries) {
            if (countries.equals("")) {
                countries = country.getName();
            } else {
                countries = countries + "," + country.getName();
            }
        }
        return countries;
    }


    /**
     * Appends after the current hashtags and redraws every row; the ad pattern simply continues
     * over the longer list.
     */
    public void addItems(List<HashTag> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the hashtags but keeps selected_items and lastPosition.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A full refresh is needed because both the row types and the item count depend on
     * holder_type.
     */
    public void changeLayout(String holder_type) {
        this.holder_type = holder_type;
        notifyDataSetChanged();
    }
}
