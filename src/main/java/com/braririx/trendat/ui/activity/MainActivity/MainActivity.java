/*
 * Hosts the main screen: a navigation drawer over one content frame whose fragment is swapped by
 * replace transactions. onCreate sets a date window, keeps the title view, builds the drawer and
 * asks for any missing storage and camera permissions. After that, checkIntent picks the first
 * fragment from the launch intent's extras. A drawer pick either signs out through the presenter
 * or puts a new fragment in the frame. A back press closes an open drawer first; otherwise it sets
 * the toolbar title from the back stack entry below the top one. currentStart, currentEnd and
 * title are public static, so they can be reached without an activity reference and are reassigned
 * on each onCreate.
 */
package com.braririx.trendat.ui.activity.MainActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.braririx.trendat.R;
import com.braririx.trendat.ui.activity.Login.Login;
import com.braririx.trendat.ui.base.BaseActivity;
import com.braririx.trendat.ui.fragment.HashTagHome.HashTagHome;
import com.braririx.trendat.ui.fragment.HashTagSearch.HashTagSearch;
import com.braririx.trendat.ui.fragment.Profile.Profile;
import com.braririx.trendat.ui.fragment.Settings.Settings;
import com.braririx.trendat.ui.fragment.Terms.Terms;
import com.braririx.trendat.ui.fragment.about.About;
import com.braririx.trendat.ui.fragment.home.Home;
import com.braririx.trendat.ui.fragment.notificationsettings.NotificationHomeFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Assigned in onCreate before initDrawer and checkIntent, which both depend on it being set.
     */
    FragmentManager fragmentManager;
    /**
     * Holds the most recently started transaction; each fragment switch overwrites it.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * A one-day window ending at creation time, filled by initCurrentDate.
     */
    public static Calendar currentStart, currentEnd;
    /**
     * Points at the title view of whichever MainActivity ran onCreate last.
     */
    public static TextView title;

    @Override
    protected MainPresenter createPresenter() {
        // The activity itself is passed in as the presenter's MainView.
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Binding has to follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // To hide keyboard
        // The date window is set before any fragment is created, so fragments that read
        // currentStart and currentEnd find them filled.
        initCurrentDate();
        title = findViewById(R.id.title);
        fragmentManager = getSupportFragmentManager();
        initDrawer();
        // Runtime permission checks exist only from API 23 (M); below that, permissions are
        // granted at install. The denied permissions are asked for in one request, since a request
        // made while another is pending is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> denied = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED){
                denied.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED){
                denied.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED){
                denied.add(Manifest.permission.CAMERA);
            }
            if (!denied.isEmpty()) {
                // The array gets the list's length: if only CAMERA is denied, a one-element
                // request goes out with request code 150.
                ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), 150);
            }
        }
        // This runs last, so the first fragment is committed after the drawer and toolbar are in
        // place.
        checkIntent();
    }

    /**
     * The extras are checked in order: category_id first, then hashtag, then neither. An intent
     * carrying both category_id and hashtag therefore opens HashTagHome with its location and
     * category_id extras.
     */
    private void checkIntent(){
        if (getIntent()!=null && getIntent().hasExtra("category_id")){
            fragmentTransaction = fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.content, HashTagHome.getInstance(getIntent().getStringExtra("location"),getIntent().getStringExtra("category_id"))).commit();
        } else if (getIntent()!=null && getIntent().hasExtra("hashtag")){
            // The type extra is passed as goToSearch's second parameter.
            goToSearch(getIntent().getStringExtra("hashtag"),getIntent().getStringExtra("type"));
        }else {
            fragmentTransaction = fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.content, new Home()).commit();
        }
    }

    /**
     * For example, a launch at 10:00 on the 5th gives currentStart 10:00 on the 4th and currentEnd
     * 10:00 on the 5th. Adding -1 to DATE rolls the month back when needed, so the 1st becomes the
     * last day of the previous month.
     */
    private void initCurrentDate(){
        currentEnd = Calendar.getInstance();
        currentStart = Calendar.getInstance();
        currentStart.add(Calendar.DATE,-1);
    }

    private void initDrawer(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is blanked; the screen title is shown through the separate title
        // TextView.
        toolbar.setTitle("");
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.common_open_on_phone, R.string.about);
        drawer.addDrawerListener(toggle);
        // syncState makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The email lookup uses the drawer's first header view. The field keeps its layout text
        // when there is no stored user or the user has no email.
        TextView email = navigationView.getHeaderView(0).findViewById(R.id.email);
        if (mPresenter.getUser()!=null) {
            if (mPresenter.getUser().getEmail() != null)
                email.setText(mPresenter.getUser().getEmail());
        }
    }

    /**
     * Logout, and any unrecognised id, leaves navFragment null, so no transaction runs. The drawer
     * is closed in every case, and returning true marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Fragment navFragment = null;
        if (id == R.id.logout) {
            signOut();
        } else if (id == R.id.profile) {
            navFragment = new Profile();
        } else if (id == R.id.terms) {
            navFragment = new Terms();
        } else if (id == R.id.about) {
            navFragment = new About();
        } else if (id == R.id.settings) {
            navFragment = new Settings();
        } else if (id == R.id.home) {
            navFragment = new Home();
        } else if (id == R.id.notifications) {
            navFragment = new NotificationHomeFragment();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes before the fragment is swapped, whether or not a new fragment was
        // chosen.
        drawer.closeDrawer(GravityCompat.START);
        if (navFragment!=null && navFragment instanceof Home){
            fragmentTransaction = fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.content, navFragment).commit();
        } else if (navFragment != null){
            fragmentTransaction = fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.content, navFragment).commit();
        }
        return true;
    }

    /**
     * The local user is removed first. NEW_TASK together with CLEAR_TASK then starts Login in a
     * fresh task, so back cannot return to this activity.
     */
    private void signOut() {
        mPresenter.logoutUser();
        startActivity(new Intent(MainActivity.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        // The entry at count - 2 is the one shown after super pops the top. For example, with
        // entries named twitter and search, index 0 (twitter) sets the Twitter hashtags title.
        // Names that are not listed leave the title unchanged. With one entry or none, the title
        // goes back to the app name.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            switch (getSupportFragmentManager().getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName()){
                case "twitter":
                    title.setText(getString(R.string.twitter_hashtags));
                    break;
                case "instagram":
                    title.setText(getString(R.string.insta_hashtag));
                    break;
                case "profile":
                    title.setText(getString(R.string.profile));
                    break;
                case "terms":
                    title.setText(getString(R.string.terms));
                    break;
                case "settings":
                    title.setText(getString(R.string.settings));
                    break;
                case "about":
                    title.setText(getString(R.string.about));
                    break;
                case "search":
                    title.setText(getString(R.string.hashtag_search));
                    break;
            }
        }
        else title.setText(getString(R.string.app_name));
        // Called after the title is set, so the pop or finish happens with the matching title
        // already in place.
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager receives every result, so each fragment has to check
        // requestCode itself.
        for (Fragment fragment:getSupportFragmentManager().getFragments()){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showSaveDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.exit_message));
        builder.setPositiveButton(getString(R.string.save),(dialog, which) -> {
            sendBroadcast(new Intent("save"));
            super.onBackPressed();
        });
        builder.setNegativeButton(getString(R.string.cancel),(dialog, which) -> {
            dialog.dismiss();
        });
        builder.setNeutralButton(getString(R.string.discard),(dialog, which) -> {
            super.onBackPressed();
        });
        builder.create().show();
    }

    private void goToSearch(String hashtag, String location){
        // HashTagSearch gets the location argument first and the hashtag second, the reverse of
        // this method's parameter order.
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.content,HashTagSearch.getInstance(location,hashtag)).commit();
    }
}
