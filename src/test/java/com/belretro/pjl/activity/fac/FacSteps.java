package com.belretro.pjl.activity.fac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretro.pjl.TestSupport;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.session.UserRepository;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

/** Steps the P5 tests share: log in as LoginActivity saves the user, wait for texts, tap what a user sees. */
public final class FacSteps {
    private FacSteps() {
    }

    /** Starts the stand-in (a fresh install) and saves the seeded demo user as LoginActivity does. */
    public static void login() {
        TestSupport.server();
        UserDaos user = new UserDaos();
        user.setU_id("1");
        user.setU_name("demo");
        user.setToken("demo-token");
        user.setLogin_token("demo-token");
        user.setU_mobliechk("Y");
        UserRepository.getInstance().saveUser(user);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Runs the looper until every text shows under the view; fails with what does show. */
    public static String waitFor(View root, String... texts) {
        long end = System.currentTimeMillis() + 20_000;
        while (!showsAll(TestSupport.texts(root), texts)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waiting for " + String.join(", ", texts) + " in:\n" + TestSupport.texts(root));
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return TestSupport.texts(root);
    }

    private static boolean showsAll(String shown, String... texts) {
        for (String text : texts) {
            if (!shown.contains(text)) {
                return false;
            }
        }
        return true;
    }

    /** The first shown TextView whose text is this one exactly, else the first that contains it. */
    public static TextView find(View view, String text) {
        TextView exact = find(view, text, true);
        return exact != null ? exact : find(view, text, false);
    }

    private static TextView find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString().trim();
            if (exact ? text.equals(shown) : shown.contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text where a user would: the nearest view that handles clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in:\n" + TestSupport.texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Taps the view with this id in the row that shows the text. */
    public static void tapIn(View root, String text, int id) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in:\n" + TestSupport.texts(root));
        }
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        settle();
    }

    /** Lets the looper's clock run half a second, so that posts, scrolls and page changes finish. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lets the network threads answer for a second while the looper runs. */
    public static void pause() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stand-in holds a record of the path with this field and value (null: any value); returns it. */
    public static JsonObject received(String path, String field, String value) {
        JsonObject[] found = new JsonObject[1];
        TestSupport.waitUntil(() -> {
            List<com.google.gson.JsonElement> records = TestSupport.server().records(path);
            for (com.google.gson.JsonElement r : records) {
                if (r.isJsonObject() && r.getAsJsonObject().has(field)
                        && (value == null || value.equals(r.getAsJsonObject().get(field).getAsString()))) {
                    found[0] = r.getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
