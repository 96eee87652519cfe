/*
 * Robolectric tests of the splash screen's routing. It finishes during setup and starts Login when
 * no user is stored, or MainActivity when one is.
 */
package com.braririx.trendat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braririx.trendat.TestSupport;
import com.braririx.trendat.ui.activity.Login.Login;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.activity.SplashScreen.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Intent start() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash must already be finishing after setup, so the started intent is its only way
        // on.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutStoredUserOpensLogin() {
        assertEquals(Login.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void withStoredUserOpensMain() {
        // Signing in stores the user that the splash looks for.
        TestSupport.signIn();
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }
}
