package com.braririx.trendat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braririx.trendat.data.DataManager;
import com.braririx.trendat.data.db.entity.User;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The tests' one helper: the backend stand-in, started once per run, and the main-looper waits.
 */
public final class TestSupport {

    private static Backend backend;

    /** Points this test's app at the backend stand-in. */
    public static Backend backend() {
        try {
            if (backend == null) backend = new Backend(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data().getPref().save("base_url", "http://127.0.0.1:" + backend.port() + "/");
        return backend;
    }

    public static DataManager data() {
        return App.getDataManager();
    }

    /** A user registered on the backend stand-in with password "secret1", stored as signed in. */
    public static User signIn() {
        JsonObject user = new JsonObject();
        String id = "u-" + UUID.randomUUID();
        user.addProperty("userId", id);
        user.addProperty("email", id + "@mail.example");
        user.addProperty("firstName", "Sara");
        user.addProperty("phoneNumber", "0500000000");
        user.addProperty("gender", "2");
        backend().users.add(user);
        User stored = new Gson().fromJson(user, User.class);
        data().getDatabase().insertUser(stored);
        return stored;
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
