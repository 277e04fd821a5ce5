package com.belretro.pjl.activity.vin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/** What a user does on the search screens: keys of the in-app keyboard, taps on texts, waiting. */
public final class UserActions {

    private UserActions() {
    }

    /** Presses one key after another on the SafeKeyboard drawn in the given container. */
    public static void type(View keyboard, String text) {
        for (char c : text.toCharArray()) {
            press(keyboard, String.valueOf(c));
        }
    }

    /** Presses the key with this label ("搜索", "删除", a letter ...). */
    public static void press(View keyboard, String label) {
        View key = find(keyboard, label);
        if (key == null) {
            throw new AssertionError("no key " + label);
        }
        key.performClick();
    }

    /** Taps the shown text: the nearest clickable view that holds it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lets delayed work of the main thread (a keyboard that opens after a pause) run. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
