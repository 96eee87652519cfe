package com.braririx.trendat.ui.fragment.notificationsettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;

import java.util.List;

/**
 * Shows the user's words with a delete button per row.
 */
public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.WordHolder> {

    private List<String> items ;
    private Context context ;
    private WordCallback wordCallback;

    public WordsAdapter(List<String> items, Context context, WordCallback wordCallback) {
        this.items = items;
        this.context = context;
        this.wordCallback = wordCallback;
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false);
        return new WordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WordHolder holder, int position) {
        holder.set(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class WordHolder extends RecyclerView.ViewHolder {
        ImageView delete;
        TextView name;



        public WordHolder(@NonNull View itemView) {
            super(itemView);
            delete = itemView.findViewById(R.id.delete);
            name = itemView.findViewById(R.id.name);


        }

        public void set(String item) {

            name.setText(item);

            delete.setOnClickListener(view -> {
                wordCallback.onDeleteWord(item);
                // The row is removed locally right after the request is sent, without waiting for
                // its response. Removal is by the row's word, which stays right while the rows
                // wait to be laid out again; with duplicate words only one row goes.
                items.remove(item);
                // Rebinding every row shows the shortened list.
                notifyDataSetChanged();
            });


        }
    }
}
