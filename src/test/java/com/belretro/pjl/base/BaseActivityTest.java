/*
 * Exercises what screens share, through MainActivity. home() builds the screen and returns only
 * once R.id.cl_send_buy exists. One case taps that entry first as a guest, who gets the login
 * dialog, and then as a saved user, who gets NewOrderActivity. The other case lets the start-up
 * config arrive and checks it in ConfigRepository, in the ObjectBox ConfigDaos box and in the code
 * texts used by the empty-list view. It also checks the plain empty view and the load-fail view's
 * retry callback.
 */
package com.belretro.pjl.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.dao.ConfigDaos;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.session.ConfigRepository;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.BoxStoreHolder;
import com.belretro.pjl.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The plumbing that screens share, on the home screen: a guest's tap on a page that needs an account gets the login
 * dialog, and the start's remote config lands in the session cache and in the texts that empty views show by code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Stored before each case, so MainActivity reads show_role_select as false when it starts.
        PrefsUtils.putPreference(App.getAppContext(), "show_role_select", false);
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both cases depend on the send-buy entry, so building the screen counts as done only once
        // that view can be found.
        TestSupport.waitUntil(() -> main.findViewById(R.id.cl_send_buy) != null);
        return main;
    }

    @Test
    public void aGuestIsAskedToLogInAndAUserGoesOn() {
        MainActivity main = home();
        main.findViewById(R.id.cl_send_buy).performClick();
        // The latest AlertDialog is the one raised by the guest's click. Its positive button must
        // lead on to LoginActivity.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.show(dialog.getWindow().getDecorView(), "core-login-required");
        assertEquals("该功能仅登录后才可使用", String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for the start rather than reading the queue at once, so a start posted
        // after the click returns still counts.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A UserDaos with an id and a token, saved through UserRepository, is enough for the same
        // click to start NewOrderActivity instead.
        UserDaos user = new UserDaos();
        user.setU_id("1");
        user.setToken("demo-token");
        UserRepository.getInstance().saveUser(user);
        main.findViewById(R.id.cl_send_buy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theStartConfigFillsTheSessionCacheAndTheCodeTexts() {
        // With the box emptied, the getter falls back to 15. Once the server's config is stored it
        // reads 7.
        BoxStoreHolder.getBoxStore().boxFor(ConfigDaos.class).removeAll();
        assertEquals(15, ConfigRepository.getInstance().getPurchaseExpireDayOrDefault());

        MainActivity main = home();
        // The wait covers both the repository config and the text_code_json preference. Waiting on
        // either one alone could let the later assertions run before the other is written.
        TestSupport.waitUntil(() -> ConfigRepository.getInstance().getConfig() != null
                && !"".equals(PrefsUtils.getPreference(App.getAppContext(), "text_code_json", "")));
        assertEquals(7, ConfigRepository.getInstance().getPurchaseExpireDayOrDefault());
        // Exactly one ConfigDaos row is stored after the start.
        assertEquals(1, BoxStoreHolder.getBoxStore().boxFor(ConfigDaos.class).count());

        // createEmptyListView is given the code PRO_1002 and must show a text taken from those
        // code texts. createEmptyView shows its argument as given.
        assertEquals("暂无求购单", ((TextView) main.createEmptyListView("PRO_1002").findViewById(R.id.msg)).getText().toString());
        assertEquals("暂无数据", ((TextView) main.createEmptyView("暂无数据").findViewById(R.id.message)).getText().toString());
        // The lambda cannot assign a captured local, which must be effectively final, so a
        // one-element array serves as the flag. The load-again button must run the callback passed
        // in.
        boolean[] retried = new boolean[1];
        main.createLoadFailView(() -> retried[0] = true).findViewById(R.id.load_again).performClick();
        assertTrue(retried[0]);
    }
}
