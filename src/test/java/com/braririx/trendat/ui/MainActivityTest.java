/*
 * Robolectric tests of the main screen. Each test signs in, builds MainActivity and then checks
 * the fragment in R.id.content, the drawer header or the hashtag list. The helpers open, content
 * and names are shared, and ProfileTest also uses content. The intent extras choose the first
 * screen: no extras gives Home, category_id with location gives a filtered list, and hashtag with
 * type gives HashTagSearch. The expected names and counts are fixed literals, so they depend on
 * the data the test support serves.
 */
package com.braririx.trendat.ui;

import static com.braririx.trendat.TestSupport.click;
import static com.braririx.trendat.TestSupport.idle;
import static com.braririx.trendat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.braririx.trendat.R;
import com.braririx.trendat.TestSupport;
import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.fragment.HashTagSearch.HashTagSearch;
import com.braririx.trendat.ui.fragment.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The sign-in comes first because the activity shows the stored user. setup() runs create,
     * start, postCreate, resume and visible, so the returned activity already has its first
     * fragment attached.
     */
    static MainActivity open(Intent intent) {
        TestSupport.signIn();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Gives the fragment now attached to the content container, which tells the tests which screen
     * the activity shows.
     */
    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The names that a loaded hashtag list shows. */
    static List<String> names(RecyclerView recycler, int count) {
        // The list can still be empty right after setup, so the reads below start only once
        // exactly count children are laid out.
        waitFor(() -> recycler.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Children are read in layout order, so the returned list also checks the order of the
            // hashtags.
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void showsHomeAndTheUsersEmail() {
        MainActivity main = open(null);
        // With no extras, the activity opens on Home.
        assertTrue(content(main) instanceof Home);
        User user = TestSupport.data().getDatabase().getUser();
        // The email is shown in the first header view of the navigation drawer.
        TextView email = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.email);
        assertEquals(user.getEmail(), email.getText().toString());
    }

    @Test
    public void twitterListsOnlyTwitterHashtagsAndSwitchesToGrid() {
        MainActivity main = open(null);
        // The click sets MainActivity's static title view, which is why the next line reads it
        // through the class.
        click(main.findViewById(R.id.twitter));
        assertEquals(main.getString(R.string.twitter_hashtags), MainActivity.title.getText().toString());
        RecyclerView recycler = content(main).getView().findViewById(R.id.recycler);
        // Four hashtag rows are expected on screen, in exactly this order.
        assertEquals(Arrays.asList("#WorldCup", "#Elections", "#NewPhone", "#Derby"), names(recycler, 4));
        // The ad in the fifth slot comes between the fourth and the fifth hashtag.
        assertEquals(6, recycler.getAdapter().getItemCount());
        // Position 4 has view type 3, the ad. Positions 0 to 3 and position 5 hold the five
        // hashtags, which makes 6 items in all.
        assertEquals(3, recycler.getAdapter().getItemViewType(4));
        // Type 2 is a hashtag row in the starting list layout. After the grid switch below, the
        // same row reports 1.
        assertEquals(2, recycler.getAdapter().getItemViewType(0));
        // The row that showed #WorldCup's volume, bound again to the last slot's #FilmFestival,
        // which has none, shows none.
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) recycler.getAdapter()).bindViewHolder(row, 5);
        // Binding position 5 into the holder that showed position 0 acts like recycling. The name
        // check proves the rebind happened.
        assertEquals("#FilmFestival", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.level)).getText().toString());
        // change_layout switches the list to the grid layout without replacing the adapter, so the
        // same adapter now reports the grid type.
        click(content(main).getView().findViewById(R.id.change_layout));
        assertEquals(1, recycler.getAdapter().getItemViewType(0));
    }

    @Test
    public void asksForTheDeniedPermissionsInOneRequest() {
        // Sign-in is done by hand instead of through open, because the permissions must be denied
        // before the activity is created.
        TestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the last request is read. If three separate calls had been made, it would hold 1
        // permission, so a length of 3 proves one combined request.
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        MainActivity main = open(null);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation so it counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Pending work is let run before checking that the back press left the activity alive.
        idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void categoryExtrasListOnlyThatCategory() {
        // Category c1 with location twitter limits the list to that category's hashtags.
        MainActivity main = open(new Intent().putExtra("category_id", "c1").putExtra("location", "twitter"));
        RecyclerView recycler = content(main).getView().findViewById(R.id.recycler);
        assertEquals(Arrays.asList("#WorldCup", "#Derby"), names(recycler, 2));
        // A count of 2 equals the two hashtags, so this short list gets no ad row.
        assertEquals(2, recycler.getAdapter().getItemCount());
    }

    @Test
    public void hashtagExtrasOpenTheSearch() {
        MainActivity main = open(new Intent().putExtra("hashtag", "#Derby").putExtra("type", "twitter"));
        // A hashtag extra with its type opens the search fragment instead of Home.
        assertTrue(content(main) instanceof HashTagSearch);
    }
}
