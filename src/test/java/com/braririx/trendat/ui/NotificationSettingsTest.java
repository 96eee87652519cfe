/*
 * Robolectric tests of the notification settings, a ViewPager reached from the drawer with
 * categories on page 0 and watched words on page 1. Each test signs in and opens the pager through
 * ProfileTest.openFromDrawer. It then checks the views and also the test backend's interests and
 * words stored for that user. Toasts mark when a request has finished. TestSupport.offline makes
 * the requests after it fail, which the failure checks rely on.
 */
package com.braririx.trendat.ui;

import static com.braririx.trendat.TestSupport.backend;
import static com.braririx.trendat.TestSupport.click;
import static com.braririx.trendat.TestSupport.waitFor;
import static com.braririx.trendat.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braririx.trendat.R;
import com.braririx.trendat.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    /**
     * Set by page so the tests can look up this user's entries in the backend maps.
     */
    private String userId;

    /** The view of a page of the notification settings of a new signed-in user. */
    private View page(int position) {
        // A new user is signed in on each call, so the interests seeded next belong to this test
        // only.
        userId = TestSupport.signIn().getUserId();
        // Seeds one interest, c2, before the screen loads, so the second category starts switched
        // on.
        backend().interests.put(userId, new LinkedHashSet<>(Collections.singleton("c2")));
        return shown(position);
    }

    /** The view of a page of the notification settings of the signed-in user. */
    private static View shown(int position) {
        // openFromDrawer builds a new MainActivity each time, so a user must already be signed in.
        ViewPager pager = ProfileTest.openFromDrawer(R.id.notifications).findViewById(R.id.pager);
        // instantiateItem gives the fragment for that position, so a page not yet on screen can be
        // reached as well.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void categoriesShowTheInterestsAndSwitchingStoresThem() {
        RecyclerView list = page(0).findViewById(R.id.recycler);
        // Four categories are expected. Row 0 is Sports (c1) and row 1 is the seeded c2.
        waitFor(() -> list.getChildCount() == 4);
        CompoundButton sports = list.getChildAt(0).findViewById(R.id.switch_notification);
        assertEquals("Sports", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertFalse(sports.isChecked());
        assertTrue(((CompoundButton) list.getChildAt(1).findViewById(R.id.switch_notification)).isChecked());
        // The set is read once. The asserts below see the backend's later changes through this
        // same instance.
        Set<String> interests = backend().interests.get(userId);
        sports.setChecked(true);
        // The toast marks the store as finished, so the set is checked only after it.
        waitForToast(list.getContext().getString(R.string.category_added));
        assertTrue(interests.contains("c1"));
        sports.setChecked(false);
        waitForToast(list.getContext().getString(R.string.category_removed));
        assertFalse(interests.contains("c1"));
        // A switch whose change can't be stored shows the state the backend still has.
        TestSupport.offline();
        sports.setChecked(true);
        waitForToast(list.getContext().getString(R.string.something_wrong));
        // The switch is looked up again so the check reads the row as it is shown now.
        assertFalse(((CompoundButton) list.getChildAt(0).findViewById(R.id.switch_notification)).isChecked());
    }

    @Test
    public void pagesThatCannotLoadHideTheProgress() {
        TestSupport.signIn();
        TestSupport.offline();
        // Positions 0 and 1 cover both pages, each in a new activity built by shown.
        for (int position = 0; position < 2; position++) {
            View page = shown(position);
            waitForToast(page.getContext().getString(R.string.something_wrong));
            // After the failure, the progress indicator must end GONE rather than stay visible.
            waitFor(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE);
            // The toast is cleared so the next page's wait sees its own toast, not this one.
            ShadowToast.reset();
        }
    }

    @Test
    public void wordsAreAddedListedAndDeleted() {
        View words = page(1);
        RecyclerView list = words.findViewById(R.id.recycler);
        // An empty word is refused on the device. The toast is read at once, with no wait, so this
        // check happens before any request.
        click(words.findViewById(R.id.save));
        assertEquals(words.getContext().getString(R.string.error_word), ShadowToast.getTextOfLatestToast());
        ((EditText) words.findViewById(R.id.edit_query)).setText("football");
        click(words.findViewById(R.id.save));
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(backend().words.get(userId).contains("football"));
        click(list.getChildAt(0).findViewById(R.id.delete));
        // Deleting the only row must also remove the word from the backend.
        waitFor(() -> !backend().words.get(userId).contains("football"));
        // Two deletes before the list is laid out again remove both words.
        for (String word : new String[]{"tennis", "golf"}) {
            ((EditText) words.findViewById(R.id.edit_query)).setText(word);
            click(words.findViewById(R.id.save));
            waitFor(() -> backend().words.get(userId).contains(word));
        }
        // Both rows must be laid out before either delete is clicked.
        waitFor(() -> list.getChildCount() == 2);
        // Both deletes are clicked back to back with no wait, so the second one acts on the list
        // as laid out before the first removal.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        waitFor(() -> backend().words.get(userId).isEmpty());
        // The adapter must end empty as well, not only the backend.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
