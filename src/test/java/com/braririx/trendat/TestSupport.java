package com.braririx.trendat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.braririx.trendat.data.DataManager;
import com.braririx.trendat.data.db.entity.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The tests' one helper: the backend stand-in, started once per run, and the main-looper waits.
 */
public final class TestSupport {

    private static Backend backend;

    /** Points this test's app at the backend stand-in; the user has granted the app's permissions. */
    public static Backend backend() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            if (backend == null) backend = new Backend(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data().getPref().save("base_url", "http://127.0.0.1:" + backend.port() + "/");
        return backend;
    }

    /** Points this test's app at a port where nothing listens, as when the network is gone. */
    public static void offline() {
        data().getPref().save("base_url", "http://127.0.0.1:1/");
        ReflectionHelpers.setField(data(), "api", null);
    }

    public static DataManager data() {
        return App.getDataManager();
    }

    /** Registers a user on the backend stand-in, with password "secret1", through the app's API. */
    public static User register(String email) {
        backend();
        try {
            return data().getApi().registerUser(email, email, "secret1", new JsonObject()).execute().body().getUser();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new user, registered and stored as the signed-in user. */
    public static User signIn() {
        User user = register(UUID.randomUUID() + "@mail.example");
        data().getDatabase().insertUser(user);
        return user;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets ButterKnife's debouncer re-enable clicks. */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Runs the main looper until the backend's answer has been handled, at most 5 s. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
