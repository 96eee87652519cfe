/*
 * Shows one hashtag passed in through the launching Intent: its volume, name and story, the
 * countries and categories it belongs to, and related hashtags from Twitter or Instagram. onCreate
 * reads the hashtag, fills the views, then asks the presenter for related hashtags and for the
 * full category and country lists. Results come back through the HashTagDetailsView callbacks. The
 * full lists, minus entries the hashtag already has, feed the suggestion dialogs, and their
 * selections and the edited story go back out through the presenter. currentTab records which list
 * is shown so the suggest button opens the matching dialog, and progressDialog is shared between
 * showProgress and the callbacks that hide it.
 */
package com.braririx.trendat.ui.activity.hashtagdetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.braririx.trendat.R;
import com.braririx.trendat.data.model.HashTag;
import com.braririx.trendat.data.model.HashTag.HashTagCategories;
import com.braririx.trendat.data.model.HashTag.HashTagCountry;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.base.BaseActivity;
import com.braririx.trendat.ui.fragment.HashTagPage.CategoriesCallback;
import com.braririx.trendat.ui.fragment.HashTagPage.CategoryAdapter;
import com.braririx.trendat.ui.fragment.HashTagPage.HashTagAdapter;
import com.braririx.trendat.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HashTagDetailsActivity extends BaseActivity<HashTagDetailsPresenter> implements HashTagDetailsView  {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.hashtag_name)
    TextView hashtagName;
    @BindView(R.id.tab_categories)
    TextView tabCategories;
    @BindView(R.id.recycler_countries)
    RecyclerView countriesRecycler;
    @BindView(R.id.tab_countries)
    TextView tabCountries;
    @BindView(R.id.tab_categories_layout)
    LinearLayout tabCategoriesLayout;
    @BindView(R.id.tab_countries_layout)
    LinearLayout tabCountriesLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.twitter_label)
    TextView twitterLabel;
    @BindView(R.id.instagram_label)
    TextView instagramLabel;
    @BindView(R.id.location_icon)
    ImageView locationIcon;
    @BindView(R.id.categories_icon)
    ImageView categoriesIcon;
    @BindView(R.id.twitter_tab)
    LinearLayout twitterTab;
    @BindView(R.id.instagram_tab)
    LinearLayout instagramTab;
    @BindView(R.id.hashtags)
    RecyclerView hashtagsRecycler;
    @BindView(R.id.no_hashtags)
    TextView noHashtags;
    @BindView(R.id.story)
    EditText story;
    @BindView(R.id.suggest_story)
    FloatingActionButton suggestStory;

    /**
     * Read from the Intent extra in getIntentData; most click handlers and the list callbacks
     * dereference it.
     */
    private HashTag hashTag;
    /**
     * Replaced by a fresh adapter on every onLoadHashtags call.
     */
    private HashTagAdapter hashTagAdapter;
    /**
     * All countries from the presenter minus those the hashtag already has; the source for the
     * country suggestion dialog, and null until onLoadCountries runs.
     */
    private List<HashTagCountry> hashTagCountries;
    /**
     * All categories from the presenter minus those the hashtag already has; the source for the
     * category suggestion dialog, and null until onLoadCategories runs.
     */
    private List<HashTagCategories> hashTagCategories;
    /**
     * Holds either "countries" or "categories" and is compared case-insensitively when suggest is
     * tapped; it starts as "countries" to match the adapter that setUI installs.
     */
    private String currentTab = "countries";
    /**
     * Holds only the most recent dialog from showProgress, so hideProgress dismisses that one; a
     * second showProgress before a callback replaces the reference to the first.
     */
    ProgressDialog progressDialog;


    /**
     * The "hashtag" key must match the key getIntentData reads back with getParcelableExtra.
     */
    public static Intent newIntent(Context context,HashTag hashTag) {
        Intent intent = new Intent(context, HashTagDetailsActivity.class);
        intent.putExtra("hashtag",hashTag);
        return intent;
    }


    @Override
    protected HashTagDetailsPresenter createPresenter() {
        // Returns the presenter bound to this activity as its view, so its results arrive through
        // the callbacks below.
        return new HashTagDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_details);
        // Binding must follow setContentView so the BindView fields and OnClick handler resolve
        // against the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar was just called; the up
        // arrow is handled in onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters: hashTag must be read before setUI and before the presenter calls below,
        // which use its name and id.
        getIntentData();
        setUI();
        // The first related-hashtag load uses Twitter; the next two calls fill hashTagCategories
        // and hashTagCountries through onLoadCategories and onLoadCountries.
        mPresenter.getHashTags("Twitter",hashTag.getName(),hashTag.getId());
        mPresenter.getCategories();
        mPresenter.getCountries();
    }

    private void getIntentData(){
        hashTag = getIntent().getParcelableExtra("hashtag");
    }

    private void setUI(){
        // If the extra is missing, all view setup is skipped.
        if(hashTag != null) {
            // A story counts as present only when it is non-null and not the literal text "null"
            // in any case; then the button shows the reset icon, and a later tap with unchanged
            // text clears the field instead of submitting it.
            if(hashTag.getHashtagStory() != null && !hashTag.getHashtagStory().equalsIgnoreCase("null")) {
                story.setText(hashTag.getHashtagStory());
                suggestStory.setImageResource(R.drawable.ic_reset);
            }
            volume.setText(hashTag.getTweetVolume());
            hashtagName.setText(hashTag.getName());
            // The labels are format strings filled with the list sizes; a hashtag with 3
            // categories gets the categories label with 3 in it.
            tabCategories.setText(String.format(getString(R.string.categories_label),hashTag.getHashTagCategories().size()));
            tabCountries.setText(String.format(getString(R.string.countries_label),hashTag.getHashTagCountry().size()));
            // The countries list is shown first, matching the initial value of currentTab.
            countriesRecycler.setAdapter(new CountriesAdapter(hashTag.getHashTagCountry()));

            // Each platform tab is visible only when the presenter reports that platform as
            // available.
            if ( mPresenter.isInstagramAvailable()){
                instagramTab.setVisibility(View.VISIBLE);
            }else{
                instagramTab.setVisibility(View.GONE);

            }
            if (mPresenter.isTwitterAvailable()){
                twitterTab.setVisibility(View.VISIBLE);

            }else{
                twitterTab.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * One handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.instagram_tab, R.id.twitter_tab, R.id.edit_story,R.id.tab_categories_layout, R.id.tab_countries_layout,R.id.add, R.id.search, R.id.link, R.id.share, R.id.copy, R.id.suggest, R.id.suggest_story})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.instagram_tab:
                // The progress bar shown here is hidden again in onLoadHashtags when results
                // arrive.
                progressBar.setVisibility(View.VISIBLE);
                mPresenter.getHashTags("Instagram",hashTag.getName(),hashTag.getId());
                selectInstagramTab();
                break;
            case R.id.twitter_tab:
                progressBar.setVisibility(View.VISIBLE);
                mPresenter.getHashTags("Twitter",hashTag.getName(),hashTag.getId());
                selectTwitterTab();
                break;
            case R.id.tab_categories_layout:
                // Setting currentTab makes the suggest button open the category dialog; the
                // adapter is rebuilt from the hashtag's own categories on each switch.
                currentTab = "categories";
                countriesRecycler.setAdapter(new CategoriesAdapter(hashTag.getHashTagCategories()));
                selectCategoriesTab();
                break;
            case R.id.tab_countries_layout:
                currentTab = "countries";
                countriesRecycler.setAdapter(new CountriesAdapter(hashTag.getHashTagCountry()));
                selectCountriesTab();
                break;
            case R.id.edit_story:
                storyFocus();
                break;
            case R.id.add:
                showProgress();
                // The blocking progress dialog stays up until onSuccessAddWord or onFailureAddWord
                // hides it.
                mPresenter.addWord(hashTag.getName());
                break;
            case R.id.search:
                goToSearch();
                break;
            case R.id.link:
                Utils.openBrowser(this,hashTag.getUrl());
                break;
            case R.id.share:
                // The shared text is a fixed attribution line and link line followed by the
                // hashtag name; the copy branch builds the same text.
                Utils.shareText(this,"المصدر تطبيق ترندات\nhashtags-app.example/app\n"+hashTag.getName());
                break;
            case R.id.copy:
                Utils.setClipboard(this,"المصدر تطبيق ترندات\nhashtags-app.example/app\n"+hashTag.getName());
                Toast.makeText(this, "تم النسخ", Toast.LENGTH_SHORT).show();
                break;
            case R.id.suggest:
                if (currentTab.equalsIgnoreCase("categories")) {
                    showCategorySuggestionDialog();
                }else{
                    showCountrySuggestionDialog();
                }
                break;
            case R.id.suggest_story:
                // Three cases: an empty field gives an error toast; text equal to the stored
                // story, ignoring case, acts as reset by clearing the field, focusing it and
                // restoring the add icon; anything else is submitted. With a stored story "abc"
                // and the field holding "ABC", the reset branch runs and nothing is sent.
                if (story.getText().toString().isEmpty()){
                    Toast.makeText(this, getString(R.string.story_error), Toast.LENGTH_SHORT).show();
                }else if (hashTag.getHashtagStory() != null && hashTag.getHashtagStory().equalsIgnoreCase(story.getText().toString())){
                    story.setText("");
                    storyFocus();
                    suggestStory.setImageResource(R.drawable.ic_add_icon);
                }else {
                    showProgress();
                    mPresenter.userSuggestionsStory(hashTag.getId(),story.getText().toString());
                }
                break;
        }
    }

    private void  storyFocus() {
        story.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // requestFocus runs first so the keyboard attaches to the story field; SHOW_IMPLICIT asks
        // the input method to show without marking it as an explicit user request.
        imm.showSoftInput(story, InputMethodManager.SHOW_IMPLICIT);
    }

    private void goToSearch(){
        // The hashtag name and the type "twitter" travel as extras whose keys MainActivity must
        // read.
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("hashtag",hashTag.getName());
        intent.putExtra("type","twitter");
        startActivity(intent);
    }

    @Override
    public void onLoadHashtags(String type,List<HashTag> hashTags) {
        // A new adapter on each load replaces the previous platform's results instead of appending
        // to them.
        hashTagAdapter = new HashTagAdapter(this, null, null,"grid");
        progressBar.setVisibility(View.GONE);
        hashtagsRecycler.setAdapter(hashTagAdapter);
        // An empty result shows the no_hashtags message and leaves the new adapter empty.
        if (hashTags.size() == 0){
            noHashtags.setVisibility(View.VISIBLE);
        }else {
            noHashtags.setVisibility(View.GONE);
            hashTagAdapter.addItems(hashTags);
        }
    }

    @Override
    public void onLoadCountries(List<HashTagCountry> hashTagCountries) {
        // Removes every country the hashtag already has from the list passed in, mutating it;
        // List.remove matches with equals, so the result depends on how HashTagCountry defines
        // equality.
        for (HashTagCountry country : hashTag.getHashTagCountry()) {
            hashTagCountries.remove(country);
        }
        this.hashTagCountries = hashTagCountries;
    }

    @Override
    public void onSuggestSuccess() {
        // Shared by the category, country and story suggestion requests.
        hideProgress();
        Toast.makeText(this, getString(R.string.suggest_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuggestFailure() {
        hideProgress();
        Toast.makeText(this, "something wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadCategories(List<HashTagCategories> categories) {
        // Same filtering as onLoadCountries: removal uses HashTagCategories.equals and mutates the
        // passed list.
        for(HashTagCategories category : hashTag.getHashTagCategories()){
            categories.remove(category);
        }
        hashTagCategories = categories;
    }


    @Override
    public void onSuccessAddWord() {
        hideProgress();
        Toast.makeText(this, "تم اضافة الهاشتاج الى قائمة الإهتمامات", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureAddWord() {
        hideProgress();
        Toast.makeText(this, "something wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a dialog that lists the categories not yet assigned; the adapter's callbacks add or
     * remove each toggled category in a local list, and OK sends that list, converted by the
     * presenter, with the hashtag id.
     */
    private void showCategorySuggestionDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_suggestion);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(getString(R.string.suggest_category));
        RecyclerView recyclerView;
        // Created fresh for each dialog and captured by the callbacks and the OK listener, so
        // choices never carry over between dialogs.
        List<HashTagCategories> selected = new ArrayList<>();
        recyclerView = dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CategoryAdapter adapter = new CategoryAdapter(hashTagCategories, this, new CategoriesCallback() {
            @Override
            public void onRemoveCategory(HashTagCategories hashTagCategories) {
                selected.remove(hashTagCategories);
            }

            @Override
            public void onAddCategory(HashTagCategories hashTagCategories) {
                selected.add(hashTagCategories);
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection keeps the dialog open with a toast; otherwise the dialog is
                // dismissed before the blocking progress dialog appears.
                if(selected.size() != 0) {
                    dialog.dismiss();
                    showProgress();
                    mPresenter.userSuggestions(hashTag.getId(),mPresenter.getSelectedCategories(selected));
                }else {
                    Toast.makeText(HashTagDetailsActivity.this, getString(R.string.select_one_category), Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Same flow as the category dialog, using hashTagCountries, AllCountriesAdapter and the
     * country suggestion call.
     */
    private void showCountrySuggestionDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_suggestion);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(getString(R.string.suggest_country));
        RecyclerView recyclerView;
        List<HashTagCountry> selected = new ArrayList<>();
        recyclerView = dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AllCountriesAdapter adapter = new AllCountriesAdapter(hashTagCountries, this, new AllCountriesAdapter.CountriesCallback() {
            @Override
            public void onRemoveCountry(HashTagCountry country) {
                selected.remove(country);
            }

            @Override
            public void onAddCountry(HashTagCountry country) {
                selected.add(country);
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection keeps the dialog open; onSuggestSuccess or onSuggestFailure
                // hides the progress dialog afterwards.
                if(selected.size() != 0) {
                    dialog.dismiss();
                    showProgress();
                    mPresenter.userSuggestionsCountry(hashTag.getId(),mPresenter.getSelectedCountries(selected));
                } else {
                    Toast.makeText(HashTagDetailsActivity.this, getString(R.string.select_one_country), Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showProgress(){
        // A new dialog on each call; it is not cancelable, so the user waits for the presenter
        // callback that hides it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        // The null check covers a hide that arrives before any showProgress call.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * The active tab gets the primary background and white text, and the inactive tab the reverse;
     * the location icon on the active countries tab is tinted with the inactive color, and the
     * categories icon with the primary color.
     */
    private void selectCountriesTab(){
        tabCountriesLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tabCountries.setTextColor(Color.WHITE);
        locationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorInactive), PorterDuff.Mode.SRC_IN);
        tabCategoriesLayout.setBackgroundColor(getResources().getColor(R.color.colorInactive));
        tabCategories.setTextColor(getResources().getColor(R.color.colorPrimary));
        categoriesIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Mirror image of selectCountriesTab, swapping which tab and icon get each color.
     */
    private void selectCategoriesTab(){
        tabCountriesLayout.setBackgroundColor(getResources().getColor(R.color.colorInactive));
        tabCountries.setTextColor(getResources().getColor(R.color.colorPrimary));
        locationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        tabCategoriesLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tabCategories.setTextColor(Color.WHITE);
        categoriesIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorInactive), PorterDuff.Mode.SRC_IN);

    }

    /**
     * The inactive platform tab uses a fixed light gray literal instead of the color resource the
     * country and category tabs use.
     */
    private void selectTwitterTab() {
        twitterTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        twitterLabel.setTextColor(Color.WHITE);
        instagramTab.setBackgroundColor(Color.parseColor("#e1e1e1"));
        instagramLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void selectInstagramTab() {
        twitterTab.setBackgroundColor(Color.parseColor("#e1e1e1"));
        twitterLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        instagramTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        instagramLabel.setTextColor(Color.WHITE);
    }

}
