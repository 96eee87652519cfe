/*
 * Robolectric tests of three drawer screens, settings, terms and about, each opened through
 * ProfileTest.openFromDrawer after a sign-in. The settings test turns a switch off and then opens
 * a details screen through HashTagDetailsTest.open, so the choice must outlast the settings
 * screen.
 */
package com.braririx.trendat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braririx.trendat.R;
import com.braririx.trendat.TestSupport;
import com.braririx.trendat.ui.activity.hashtagdetails.HashTagDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTermsAboutTest {

    @Test
    public void instagramOffHidesItsTabOnTheDetailsScreen() {
        TestSupport.signIn();
        View settings = ProfileTest.openFromDrawer(R.id.settings);
        CompoundButton twitter = settings.findViewById(R.id.twitter);
        CompoundButton instagram = settings.findViewById(R.id.instagram);
        // Both networks start switched on for a new user.
        assertTrue(twitter.isChecked());
        assertTrue(instagram.isChecked());
        instagram.setChecked(false);
        HashTagDetailsActivity details = HashTagDetailsTest.open();
        // Turning instagram off hides only its tab on a details screen opened afterwards.
        assertEquals(View.GONE, details.findViewById(R.id.instagram_tab).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.twitter_tab).getVisibility());
    }

    @Test
    public void termsLoadsTheTermsPage() {
        TestSupport.signIn();
        // The terms screen's root view is the web view itself.
        WebView terms = (WebView) ProfileTest.openFromDrawer(R.id.terms);
        assertEquals("https://terms-site.example/terms/", shadowOf(terms).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsItsText() {
        TestSupport.signIn();
        // The about screen's root view is a TextView.
        TextView about = (TextView) ProfileTest.openFromDrawer(R.id.about);
        assertEquals(about.getContext().getString(R.string.about_text), about.getText().toString());
    }
}
