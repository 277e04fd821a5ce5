package com.belretro.pjl.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.ImManager;
import com.belretro.pjl.utils.SdkUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's user as LoginActivity saves it, and the other side of the IM cloud for the chat tests. */
public final class ImTestSupport {
    private static final V2TIMCallback IGNORE = new V2TIMCallback() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };

    private ImTestSupport() {
    }

    /**
     * Starts the SDKs as the launcher does once the privacy terms are accepted, and saves the seeded user "demo" as the
     * login screens do after their call, with the IM signed out.
     */
    public static void loginDemo() {
        SdkUtil.getInstance().initSdk();
        V2TIMManager.getInstance().logout(IGNORE);
        AccountScreens.logIn();
    }

    /** Saves "demo" and signs in to the IM as the app does on start (ImManager, with the server's signature). */
    public static void loginDemoIm() {
        loginDemo();
        ImManager.getInstance().login(success -> {
        });
        TestSupport.waitUntil(() -> "demo".equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** Signs the IM out, so that the next case starts as the app does. */
    public static void logoutIm() {
        V2TIMManager.getInstance().logout(IGNORE);
    }

    /** Acts in the IM cloud as another user (the other side of a chat); the IM is signed out afterwards. */
    public static void as(String user, Runnable action) {
        V2TIMManager.getInstance().logout(IGNORE);
        V2TIMManager.getInstance().login(user, "", IGNORE);
        action.run();
        V2TIMManager.getInstance().logout(IGNORE);
    }

    /** Another IM user sends text to the app's user. */
    public static void sendAs(String from, String to, String text) {
        sendAs(from, to, V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** Another IM user sends a message (a picture, say) to the app's user. */
    public static void sendAs(String from, String to, V2TIMMessage message) {
        as(from, () -> V2TIMManager.getMessageManager().sendMessage(message,
                to, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                    }
                }));
    }

    /** Clicks the view that handles taps on the text (a tab title, a list row), found under root. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** Starts the activity last started through the application context (as the IM screens start theirs), with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextFromApp() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
