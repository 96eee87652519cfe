/*
 * Robolectric tests of the Login screen and of logout from MainActivity, run against the backend
 * that TestSupport starts. Each sign-in test registers a new random email, so tests sharing the
 * one backend do not collide. Success is checked through the next started activity, its CLEAR_TASK
 * flag, the stored user and the "login" preference. Failure is checked through the toast and
 * through nothing being stored.
 */
package com.braririx.trendat.ui;

import static com.braririx.trendat.TestSupport.click;
import static com.braririx.trendat.TestSupport.data;
import static com.braririx.trendat.TestSupport.waitFor;
import static com.braririx.trendat.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.braririx.trendat.R;
import com.braririx.trendat.TestSupport;
import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.ui.activity.Login.Login;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.activity.Register.Register;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns right after the click, before the backend answers, so callers must wait themselves.
     */
    private Login signIn(String email, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login));
        return login;
    }

    @Test
    public void signInStoresUserAndOpensMain() {
        User user = TestSupport.register(UUID.randomUUID() + "@mail.example");
        Login login = signIn(user.getEmail(), "secret1");
        // peek leaves the Intent in place, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The mask checks that the flag is set, whatever other flags are set with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(user.getUserId(), data().getDatabase().getUser().getUserId());
        // The flag is stored as the string "true", not as a boolean.
        assertEquals("true", data().getPref().getString("login", null));
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        User user = TestSupport.register(UUID.randomUUID() + "@mail.example");
        // "wrong1" differs from "secret1", the password TestSupport.register uses.
        Login login = signIn(user.getEmail(), "wrong1");
        waitForToast(login.getString(R.string.login_failed));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(data().getDatabase().getUser());
    }

    @Test
    public void registerLinkHandsOnTheTypedEmail() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("new@mail.example");
        // No waiting is needed here, because the Intent is there right after the click.
        click(login.findViewById(R.id.register));
        Intent next = shadowOf(login).getNextStartedActivity();
        // Builds Register from that Intent, so its extras reach Register's setup.
        Register register = Robolectric.buildActivity(Register.class, next).setup().get();
        assertEquals("new@mail.example", ((EditText) register.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void logoutDeletesUserAndOpensLogin() {
        // Stores a signed-in user so that MainActivity starts as for a signed-in session.
        TestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Triggers the logout menu item as a tap would.
        navigation.getMenu().performIdentifierAction(R.id.logout, 0);
        // Checked without waiting, so logout must delete the user before the action returns.
        assertNull(data().getDatabase().getUser());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
