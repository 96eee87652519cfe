/*
 * Robolectric tests of the phone sign-in screen. open types a number and presses send. signIn then
 * types a code, presses validate and waits for MainActivity to start, and it returns the stored
 * user's id. The cases are: a number signs in to the same account again, an email already taken
 * makes the sign-in fail with a toast, and an empty number is stopped before the code part
 * appears.
 */
package com.braririx.trendat.ui;

import static com.braririx.trendat.TestSupport.backend;
import static com.braririx.trendat.TestSupport.click;
import static com.braririx.trendat.TestSupport.data;
import static com.braririx.trendat.TestSupport.waitFor;
import static com.braririx.trendat.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.braririx.trendat.R;
import com.braririx.trendat.TestSupport;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.activity.PhoneLogin.PhoneLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private PhoneLogin open(String number) {
        backend();
        PhoneLogin phoneLogin = Robolectric.buildActivity(PhoneLogin.class).setup().get();
        ((EditText) phoneLogin.findViewById(R.id.phone)).setText(number);
        // Pressing send with a number shows the validation part holding the code field. With an
        // empty number, that part stays GONE.
        click(phoneLogin.findViewById(R.id.phonelogin));
        return phoneLogin;
    }

    /** Sends the number, types a code and waits for MainActivity; gives the stored user's id. */
    private String signIn(String number) {
        PhoneLogin phoneLogin = open(number);
        // The code part appears only after the number has been accepted.
        assertEquals(View.VISIBLE, phoneLogin.findViewById(R.id.validation).getVisibility());
        ((EditText) phoneLogin.findViewById(R.id.code)).setText("123456");
        click(phoneLogin.findViewById(R.id.validate));
        // A successful validation starts MainActivity. peek leaves the intent in place for the get
        // on the next line.
        waitFor(() -> shadowOf(phoneLogin).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(phoneLogin).getNextStartedActivity().getComponent().getClassName());
        // The picker formats the field as the number is typed, and the field is what is sent.
        assertEquals(number, data().getDatabase().getUser().getPhoneNumber().replace(" ", ""));
        // The id is returned so a second sign-in can be compared with the first.
        return data().getDatabase().getUser().getUserId();
    }

    @Test
    public void unknownNumberRegistersThenSignsInAgainWithoutRegistering() {
        // A mobile number of the picker's default country, India.
        String number = "98" + (10000000 + new Random().nextInt(90000000));
        String registered = signIn(number);
        // Deleting the local user makes the second pass run as a first sign-in, with only the
        // backend still knowing the account.
        data().getDatabase().deleteUser(data().getDatabase().getUser());
        // The same id means the second pass reached the existing account instead of registering a
        // new one.
        assertEquals(registered, signIn(number));
    }

    /** The email made from the number is taken, as when its account has since changed number. */
    @Test
    public void aTakenEmailForTheNumberFailsAndSaysSo() {
        PhoneLogin phoneLogin = open("98" + (10000000 + new Random().nextInt(90000000)));
        // Registers the email built from the field's text plus the mail domain, so the email the
        // sign-in derives is already taken.
        TestSupport.register(((EditText) phoneLogin.findViewById(R.id.phone)).getText() + "@mail.example");
        ((EditText) phoneLogin.findViewById(R.id.code)).setText("123456");
        click(phoneLogin.findViewById(R.id.validate));
        // The toast is the backend's message for a taken account, matched word for word.
        waitForToast("اسم المستخدم أو البريد الإلكتروني مسجل مسبقا");
        // The progress dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyNumberAsksForIt() {
        PhoneLogin phoneLogin = open("");
        assertEquals(phoneLogin.getString(R.string.enter_phone), ShadowToast.getTextOfLatestToast());
        // The number was refused, so the code part stays hidden.
        assertEquals(View.GONE, phoneLogin.findViewById(R.id.validation).getVisibility());
    }
}
