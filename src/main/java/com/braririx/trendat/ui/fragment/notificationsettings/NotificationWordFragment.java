/*
 * Shows the user's notification words and lets the user add or delete one. The words are requested
 * when the view is created; a non-empty entry is sent to the presenter on save, and rows deleted
 * in the adapter come back through the WordCallback method. The two methods named onDeleteWord do
 * different work: the one taking a word sends the delete, the one without only confirms it with a
 * toast.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.ui.base.BaseFragment;

import java.util.List;

public class NotificationWordFragment extends BaseFragment<NotificationWordPresenter> implements NotificationWordView,WordCallback {
    private RecyclerView recyclerView;
    private EditText query;
    private ImageView save;
    private ProgressBar progressBar;


    @Override
    protected NotificationWordPresenter createPresenter() {
        return new NotificationWordPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_word_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=view.findViewById(R.id.recycler);
        query=view.findViewById(R.id.edit_query);
        save=view.findViewById(R.id.save);
        progressBar=view.findViewById(R.id.progress);
        mPresenter.getSelectedWords();

        save.setOnClickListener(view1 -> {
            // Only a fully empty field is refused; text made only of spaces is sent as it is.
            if (query.getText().toString().equals("")){
                Toast.makeText(getActivity(),getString(R.string.error_word),Toast.LENGTH_SHORT).show();
            }else {
                mPresenter.addWord(query.getText().toString());
                // The bar is hidden again in onLoadWords or onLoadFailure.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onLoadWords(List<String> list) {
        // A new adapter replaces the old one on every load, so each answer redraws the whole list.
        recyclerView.setAdapter(new WordsAdapter(list,getActivity(),this));
        progressBar.setVisibility(View.GONE);
        // The field is cleared on every load, the first load included, not only after an add.
        query.setText("");
    }

    @Override
    public void onLoadFailure() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(),getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddWord() {
        Toast.makeText(getActivity(),getString(R.string.word_added),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteWord() {
        Toast.makeText(getActivity(),getString(R.string.word_removed),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteWord(String word) {
        // The adapter removes the row itself; this only forwards the word.
        mPresenter.deleteWord(word);
    }
}
