/*
 * Robolectric tests of the profile screen reached from the navigation drawer. The screen is filled
 * from the stored user. Saving sends the edit to the backend and writes it to the local database
 * too. openFromDrawer is shared with the notification and settings tests, and it expects a user to
 * be stored before it builds MainActivity. The failure test checks that a refused save and an
 * unreachable backend both close the progress dialog and show a toast.
 */
package com.braririx.trendat.ui;

import static com.braririx.trendat.TestSupport.backend;
import static com.braririx.trendat.TestSupport.click;
import static com.braririx.trendat.TestSupport.data;
import static com.braririx.trendat.TestSupport.idle;
import static com.braririx.trendat.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.braririx.trendat.R;
import com.braririx.trendat.TestSupport;
import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Opens the drawer item of a signed-in user's MainActivity and gives the screen it shows. */
    static View openFromDrawer(int item) {
        // No sign-in happens here, so callers must store a user first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The fragment change is let finish before its view is read.
        idle();
        return MainActivityTest.content(main).getView();
    }

    private static String text(View profile, int id) {
        return ((EditText) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredUserAndSavesAnEdit() {
        User user = TestSupport.signIn();
        user.setFirstName("Sara");
        user.setLastName("Ali");
        user.setPhoneNumber("0500000000");
        // Gender is kept as a string code. "2" checks the female button, and picking male later
        // saves "1".
        user.setGender("2");
        // The local copy is updated before the screen opens, since the screen is filled from it.
        data().getDatabase().updateUser(user);
        View profile = openFromDrawer(R.id.profile);
        assertEquals("Sara", text(profile, R.id.firstname));
        assertEquals("Ali", text(profile, R.id.lastname));
        assertEquals("0500000000", text(profile, R.id.mobile));
        assertTrue(((RadioButton) profile.findViewById(R.id.female)).isChecked());

        ((EditText) profile.findViewById(R.id.firstname)).setText("Mona");
        ((RadioButton) profile.findViewById(R.id.male)).setChecked(true);
        click(profile.findViewById(R.id.save));
        waitForToast(profile.getContext().getString(R.string.successupdate));
        // Finds the backend record by id. get() fails the test if no record matches.
        JsonObject onBackend = backend().users.stream()
                .filter(u -> u.get("userId").getAsString().equals(user.getUserId())).findFirst().get();
        assertEquals("Mona", onBackend.get("firstName").getAsString());
        assertEquals("1", onBackend.get("gender").getAsString());
        // The local user must carry the edit too, not only the backend.
        assertEquals("Mona", data().getDatabase().getUser().getFirstName());
        assertEquals("1", data().getDatabase().getUser().getGender());
    }

    /** A save that the backend refuses (a user it doesn't know), then one that can't reach it. */
    @Test
    public void aFailedSaveClosesTheProgressAndSaysSo() {
        backend();
        User user = new User();
        user.setUserId("unknown");
        // The stored user has an id the backend doesn't know, so the first save is refused.
        data().getDatabase().insertUser(user);
        View profile = openFromDrawer(R.id.profile);
        // Attempt 0 meets the refusal. offline at its end makes attempt 1 unable to reach the
        // backend.
        for (int attempt = 0; attempt < 2; attempt++) {
            click(profile.findViewById(R.id.save));
            waitForToast(profile.getContext().getString(R.string.something_wrong));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Toasts are cleared so attempt 1 waits for a new one.
            ShadowToast.reset();
            TestSupport.offline();
        }
    }
}
