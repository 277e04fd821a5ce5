package com.belretro.pjl.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;

import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers for the login and account screens. */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** Saves the seeded demo user (data/login) as LoginActivity does after its call. */
    public static void logIn() {
        UserDaos user = new UserDaos();
        user.setLogin_token("demo-token");
        user.setToken("demo-token");
        user.setU_mobliechk("Y");
        user.setU_name("demo");
        user.setU_id("1");
        UserRepository.getInstance().saveUser(user);
        PrefsUtils.putPreference(App.getAppContext(), "unitag", "demo-unitag");
        PrefsUtils.putPreference(App.getAppContext(), "token", "demo-token");
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The message of the latest tip dialog (DialogUtils.showTipsDialog), or null. */
    public static String tip() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Waits until the activity starts another one and returns that intent. */
    public static Intent started(Activity activity) {
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
