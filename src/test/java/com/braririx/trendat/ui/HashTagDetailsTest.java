/*
 * Robolectric tests that reach the hashtag details screen as a user does, from the Twitter list in
 * MainActivity. They check what the screen shows and what it sends to the backend started by
 * TestSupport. Assertions rest on that backend's fixed data: #WorldCup with id t1, category Sports
 * and two countries. The backend lives for the whole run, so tests read its suggestions and words
 * relative to what was already there.
 */
package com.braririx.trendat.ui;

import static com.braririx.trendat.TestSupport.backend;
import static com.braririx.trendat.TestSupport.click;
import static com.braririx.trendat.TestSupport.waitFor;
import static com.braririx.trendat.TestSupport.waitForToast;
import static com.braririx.trendat.ui.MainActivityTest.content;
import static com.braririx.trendat.ui.MainActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.TestSupport;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.activity.hashtagdetails.HashTagDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HashTagDetailsTest {

    /**
     * Set at the start of each test and read by text() and suggestFirst.
     */
    private HashTagDetailsActivity details;

    private String text(int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /**
     * Opens #WorldCup's details from the menu of its row in the Twitter list, the Intent crossing
     * into the new activity as a Parcel, as on a phone, and waits for all categories and countries.
     */
    static HashTagDetailsActivity open() {
        MainActivity main = MainActivityTest.open(null);
        click(main.findViewById(R.id.twitter));
        RecyclerView list = content(main).getView().findViewById(R.id.recycler);
        names(list, 4);
        // Tapping the first row's menu starts the details activity; it is read back below as the
        // next started activity.
        click(list.getChildAt(0).findViewById(R.id.menu));
        Parcel parcel = Parcel.obtain();
        // Writing the Intent out and reading it back makes every extra survive parceling, as it
        // must on a device.
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds to the start; without this createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        HashTagDetailsActivity details = Robolectric.buildActivity(HashTagDetailsActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // Reads private fields by name, so renaming them in the activity only shows up here as a
        // timeout.
        waitFor(() -> ReflectionHelpers.getField(details, "hashTagCategories") != null
                && ReflectionHelpers.getField(details, "hashTagCountries") != null);
        return details;
    }

    @Test
    public void showsTheHashtagAndItsRelatedTwitterHashtags() {
        details = open();
        assertEquals("#WorldCup", text(R.id.hashtag_name));
        assertEquals("120K", text(R.id.volume));
        // The label is formatted with 2, the hashtag's two countries.
        assertEquals(String.format(details.getString(R.string.countries_label), 2), text(R.id.tab_countries));
        assertEquals("#Derby", names(details.findViewById(R.id.hashtags), 1).get(0));
    }

    /** Opens the suggestion dialog of the tab, checks that it offers count items and picks the first. */
    private void suggestFirst(int tab, int count) {
        click(details.findViewById(tab));
        click(details.findViewById(R.id.suggest));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler);
        // Waits until count rows are laid out, since the items come from the backend.
        waitFor(() -> list.getChildCount() == count);
        CheckBox first = (CheckBox) list.getChildAt(0);
        first.setChecked(true);
        // One row tall and with no view cache, the list recycles the checked row for the third
        // item, and shows the first one checked again on the way back.
        int row = first.getHeight();
        list.setItemViewCacheSize(0);
        list.getLayoutParams().height = row;
        list.requestLayout();
        waitFor(() -> list.getChildCount() == 1);
        list.scrollBy(0, row);
        list.scrollBy(0, row);
        // assertSame proves the list reused the very same view rather than creating a new one.
        assertSame(first, list.getChildAt(0));
        // Now bound to the third item, the row is unchecked, so the checked state follows the
        // item, not the view.
        assertFalse(first.isChecked());
        // Two rows back up brings the first item into view again.
        list.scrollBy(0, -2 * row);
        assertTrue(((CheckBox) list.getChildAt(0)).isChecked());
        click(dialog.findViewById(R.id.ok));
        waitForToast(details.getString(R.string.suggest_success));
        // waitForToast reads only the latest toast. Without this reset, the next suggestFirst
        // would pass at once on this same toast.
        ShadowToast.reset();
    }

    @Test
    public void suggestionsReachTheBackend() {
        details = open();
        // The backend is shared across the run, so new suggestions are counted from this index.
        int before = backend().suggestions.size();
        click(details.findViewById(R.id.tab_categories_layout));
        click(details.findViewById(R.id.suggest));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // OK with nothing picked only shows this toast and sends nothing, leaving the dialog open.
        assertEquals(details.getString(R.string.select_one_category), ShadowToast.getTextOfLatestToast());
        // Closes that empty dialog before suggestFirst opens a new one.
        ShadowDialog.getLatestDialog().dismiss();
        // The hashtag's own category (Sports) and countries (Saudi Arabia, Egypt) are not offered.
        suggestFirst(R.id.tab_categories_layout, 3);
        suggestFirst(R.id.tab_countries_layout, 3);
        ((EditText) details.findViewById(R.id.story)).setText("A new story");
        click(details.findViewById(R.id.suggest_story));
        waitForToast(details.getString(R.string.suggest_success));
        // Categories and countries are sent as ids, in the order the three requests were made.
        String[] expected = {"categories:c2", "countries:ae", "story:A new story"};
        for (int i = 0; i < expected.length; i++) {
            // The i-th new suggestion is at before + i.
            Map<String, String> suggestion = backend().suggestions.get(before + i);
            assertEquals("t1", suggestion.get("hashtagId"));
            assertEquals(expected[i], suggestion.get("type") + ":" + suggestion.get("value"));
        }
    }

    @Test
    public void theStoryButtonClearsTheShownStoryForEditing() {
        details = open();
        assertEquals("The final draws fans across the region.", text(R.id.story));
        click(details.findViewById(R.id.suggest_story));
        // After the click the field is empty, ready for a new story.
        assertEquals("", text(R.id.story));
    }

    @Test
    public void addPutsTheNameAmongTheUsersWords() {
        details = open();
        click(details.findViewById(R.id.add));
        waitForToast("تم اضافة الهاشتاج الى قائمة الإهتمامات");
        // The backend keys words by the id of the user stored in the local database.
        String userId = TestSupport.data().getDatabase().getUser().getUserId();
        assertTrue(backend().words.get(userId).contains("#WorldCup"));
    }
}
