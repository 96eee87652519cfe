/*
 * Robolectric tests of the registration form. fill types the email, password and confirmation,
 * sets the terms box and presses register. A new email must show a dialog holding a web view,
 * store one user on the backend and one locally, and start MainActivity. Each invalid input must
 * stop with its own toast before anything is sent. A taken email must give a toast and start
 * nothing.
 */
package com.braririx.trendat.ui;

import static com.braririx.trendat.TestSupport.backend;
import static com.braririx.trendat.TestSupport.click;
import static com.braririx.trendat.TestSupport.data;
import static com.braririx.trendat.TestSupport.waitFor;
import static com.braririx.trendat.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braririx.trendat.R;
import com.braririx.trendat.TestSupport;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.activity.Register.Register;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Register fill(Register register, String email, String password, String confirm, boolean terms) {
        ((EditText) register.findViewById(R.id.email)).setText(email);
        ((EditText) register.findViewById(R.id.password)).setText(password);
        ((EditText) register.findViewById(R.id.confirm_password)).setText(confirm);
        ((CheckBox) register.findViewById(R.id.terms)).setChecked(terms);
        // Register is pressed inside fill, so callers get the activity after its checks have run.
        click(register.findViewById(R.id.register));
        return register;
    }

    private Register open() {
        backend();
        return Robolectric.buildActivity(Register.class).setup().get();
    }

    @Test
    public void newEmailRegistersStoresUserAndOpensMain() {
        // A random UUID keeps the email new on each run.
        String email = UUID.randomUUID() + "@mail.example";
        Register register = fill(open(), email, "secret1", "secret1", true);
        // Some shown dialog must hold a web view.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.web_view) != null));
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Exactly one backend user has this email, so no duplicate was made.
        assertEquals(1, backend().users.stream().filter(u -> u.get("email").getAsString().equals(email)).count());
        assertEquals(email, data().getDatabase().getUser().getEmail());
    }

    @Test
    public void checksStopAtTheFirstFailureAndSendNothing() {
        // The backend's size is taken before the loop, to show afterwards that no case added a
        // user.
        int users = backend().users.size();
        // Each row is email, password, confirmation and the name of the expected toast string. The
        // terms box is unchecked in every row, so only the last row, valid otherwise, reaches the
        // terms check. "12345"/"12345" matches yet gives password_wrong, while "secret1" passes,
        // so five characters are too few.
        String[][] cases = {
                {"", "secret1", "secret1", "select_email"},
                {"no-at-sign", "secret1", "secret1", "valid_email"},
                {"a@mail.example", "", "", "select_password"},
                {"a@mail.example", "123", "124", "password_mismatch"},
                {"a@mail.example", "12345", "12345", "password_wrong"},
                {"a@mail.example", "secret1", "secret1", "terms_agree2"},
        };
        for (String[] c : cases) {
            Register register = fill(open(), c[0], c[1], c[2], false);
            // The name is turned into a resource id at run time, which lets the table hold plain
            // names.
            int message = register.getResources().getIdentifier(c[3], "string", register.getPackageName());
            assertEquals(register.getString(message), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(users, backend().users.size());
        // No local user was stored by any case.
        assertNull(data().getDatabase().getUser());
    }

    @Test
    public void takenEmailShowsTheTakenAccountMessage() {
        String email = UUID.randomUUID() + "@mail.example";
        TestSupport.register(email);
        Register register = fill(open(), email, "secret1", "secret1", true);
        // The toast is the backend's message for a taken account, matched word for word.
        waitForToast("اسم المستخدم أو البريد الإلكتروني مسجل مسبقا");
        // null means no activity was started.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void imageOpensTheGallery() {
        Register register = open();
        click(register.findViewById(R.id.image));
        // Tapping the image starts a pick intent for the gallery.
        assertEquals(Intent.ACTION_PICK, shadowOf(register).getNextStartedActivity().getAction());
    }
}
