package com.belretro.pjl.activity.epc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.IntentMapUtils;

import java.time.Duration;
import java.util.Map;

/** Steps the EPC tests share: log in as LoginActivity does, wait for texts, tap what a user sees. */
public final class EpcSteps {
    private EpcSteps() {
    }

    /** Saves the seeded demo user as LoginActivity does after data/login answers. */
    public static void login() {
        AccountScreens.logIn();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Runs the looper until every text shows under the view (30 s at most); fails with what does show. */
    public static String waitFor(View root, String... texts) {
        long end = System.currentTimeMillis() + 30_000;
        while (!showsAll(TestSupport.texts(root), texts)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waiting for " + String.join(", ", texts) + " in:\n" + TestSupport.show(root, "failed-" + texts[0]));
            }
            TestSupport.waitUntil(() -> true);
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

    /** The first shown TextView whose text is exactly this one, else the first that contains it. */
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

    /** Lets the looper's clock run half a second, so that scrolls and page changes finish. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static Map<String, Object> map(Intent intent) {
        return IntentMapUtils.getMapFromIntent(intent);
    }
}
