/*
 * Robolectric tests of the hashtag search fragment, opened inside MainActivity with a hashtag and
 * a type in the Intent. open() waits for the result table to hold the single #Derby row. Each test
 * then works on the table and on the list of latest hashtags, whose picks add or remove table
 * rows.
 */
package com.braririx.trendat.ui;

import static com.braririx.trendat.TestSupport.click;
import static com.braririx.trendat.TestSupport.waitFor;
import static com.braririx.trendat.ui.MainActivityTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braririx.trendat.R;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HashTagSearchTest {

    /**
     * Both fields are set by open() and used by every test.
     */
    private View search;
    private RecyclerView table;

    /** Opens the search as the details screen does, for #Derby on Twitter, and waits for its row. */
    private void open() {
        MainActivity main = MainActivityTest.open(new Intent().putExtra("hashtag", "#Derby").putExtra("type", "twitter"));
        search = content(main).getView();
        table = search.findViewById(R.id.recycler);
        waitFor(() -> table.getChildCount() == 1);
        assertEquals("#Derby", ((TextView) table.getChildAt(0).findViewById(R.id.hashtag_name)).getText().toString());
    }

    @Test
    public void pickingALatestHashtagAddsItsRowAndUnpickingRemovesIt() {
        open();
        RecyclerView latest = search.findViewById(R.id.last_hashtags);
        // Five latest hashtags come from the backend; the list loads on its own call, so it is
        // awaited separately.
        waitFor(() -> latest.getChildCount() == 5);
        // Index 2 is #NewPhone, given the backend's order.
        View newPhone = latest.getChildAt(2);
        assertEquals("#NewPhone", ((TextView) newPhone.findViewById(R.id.name)).getText().toString());
        click(newPhone);
        // Picking it adds a row: 1 + 1 = 2.
        assertEquals(2, table.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, newPhone.findViewById(R.id.check).getVisibility());
        // Recycled for an unpicked hashtag and back, the row shows each one's own background.
        RecyclerView.ViewHolder row = latest.getChildViewHolder(newPhone);
        ((RecyclerView.Adapter) latest.getAdapter()).bindViewHolder(row, 0);
        // Binding position 0 to this row calls bindViewHolder directly, which mimics recycling
        // without scrolling. The unpicked item shows a plain ColorDrawable.
        assertTrue(newPhone.findViewById(R.id.linear_layout).getBackground() instanceof ColorDrawable);
        ((RecyclerView.Adapter) latest.getAdapter()).bindViewHolder(row, 2);
        // Bound back to the picked #NewPhone, the row shows a different, non-color background.
        assertFalse(newPhone.findViewById(R.id.linear_layout).getBackground() instanceof ColorDrawable);
        // A second tap unpicks it and the table drops back to 1 row.
        click(newPhone);
        assertEquals(1, table.getAdapter().getItemCount());
    }

    @Test
    public void tappingTheNameExpandsTheRowAndSwapsTheArrows() {
        open();
        View row = table.getChildAt(0);
        click(row.findViewById(R.id.hashtag_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandable_layout).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.down).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.up).getVisibility());
        // The expanded section shows #Derby's category from the backend.
        assertEquals("Sports", ((TextView) row.findViewById(R.id.categories_value)).getText().toString());
        click(row.findViewById(R.id.hashtag_name));
        assertEquals(View.GONE, row.findViewById(R.id.expandable_layout).getVisibility());
    }

    @Test
    public void aSearchThatMatchesNothingEmptiesTheTable() {
        open();
        ((EditText) search.findViewById(R.id.edit_query)).setText("no-such-hashtag");
        click(search.findViewById(R.id.search));
        // Counts adapter items, not child views, because an empty table has no children to count.
        waitFor(() -> table.getAdapter().getItemCount() == 0);
    }
}
