package com.belretro.pjl;

import android.app.Activity;
import android.view.View;

import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.binding.App;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;

/** Test helpers: the demo user's login and logout, and waits for and taps on what a screen shows. */
public final class ScreenSupport {

    private ScreenSupport() {
    }

    /** Saves the seeded demo user as LoginActivity does after its login call. */
    public static void logIn() {
        AccountScreens.logIn();
        PrefsUtils.putPreference(App.getAppContext(), "show_role_select", false);
    }

    public static void logOut() {
        UserRepository.getInstance().clearUser();
        PrefsUtils.putPreference(App.getAppContext(), "show_role_select", false);
    }

    /** Lays the activity's window out and waits until it shows the text. */
    public static String waitForText(Activity activity, String text) {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Lays the view's window out and waits until the view shows the text. */
    public static String waitForText(View root, String text) {
        try {
            TestSupport.waitUntil(() -> {
                layout(root.getRootView());
                return TestSupport.texts(root).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in\n" + TestSupport.texts(root), e);
        }
        return TestSupport.texts(root);
    }

    private static void layout(View root) {
        android.util.DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** Taps the shown text: the nearest view from it upwards that handles clicks. */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text shown under the view: the nearest view from it upwards that handles clicks. */
    public static void tapText(View root, String text) {
        layout(root.getRootView());
        View view = TestSupport.findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + TestSupport.texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            throw new AssertionError("nothing handles a tap on \"" + text + "\"");
        }
        view.performClick();
        settle();
    }

    /** Lets the main looper's clock run a second on, so that scrolls and animations end. */
    public static void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Touches the shown text (down, then up on the same spot), for rows that answer touches rather than clicks. */
    public static void touchText(View root, String text) {
        View row = rowOf(root, text);
        View view = TestSupport.findText(row, text);
        int[] at = new int[2];
        int[] rowAt = new int[2];
        view.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        float x = at[0] - rowAt[0] + view.getWidth() / 2f;
        float y = at[1] - rowAt[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The list row (a direct child of a RecyclerView or AdapterView) that shows the text. */
    public static View rowOf(View root, String text) {
        layout(root.getRootView());
        View view = TestSupport.findText(root, text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                || view.getParent() instanceof android.widget.AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row with \"" + text + "\" in\n" + TestSupport.texts(root));
        }
        return view;
    }
}
