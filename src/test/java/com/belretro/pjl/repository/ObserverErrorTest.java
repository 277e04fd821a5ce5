/*
 * Feeds canned data/getConfig answers through TObserver and BeanObserver on a bare BaseActivity
 * and checks what each answer makes them do. failWith swaps the server's data/getConfig records
 * for one failure envelope with _code and _msg. askConfig resets the shared got array, sends the
 * request with a TObserver and waits until onSuccess or onFail has written to it. latestTip reads
 * the message of the newest alert dialog that is still showing. Each case in the failure test
 * dismisses or answers its dialog before the next failWith, so each check sees only the dialog its
 * own case opened.
 */
package com.belretro.pjl.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belretro.binding.App;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.dao.ConfigDaos;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A request's answer through TObserver / BeanObserver on a screen: the data reaches onSuccess, and a failure envelope
 * does what its code says (tip, login dialog, open-shop dialog, re-login, a new token, the expired-code tip).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObserverErrorTest {

    /** A screen with no layout of its own, as the observers see every screen. */
    public static class Screen extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // Returning 0 gives the activity no layout resource; the tests only need it as a host
            // for the observers and their dialogs.
            return 0;
        }
    }

    private Screen screen;
    /**
     * got[0] holds the data from onSuccess and got[1] the "failed" mark from onFail; askConfig
     * nulls both before each request.
     */
    private final Object[] got = new Object[2];

    @Before
    public void setUp() {
        TestSupport.server();
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    /** data/getConfig answers the failure envelope with this code and message from now on. */
    private static void failWith(String code, String msg) {
        List<com.google.gson.JsonElement> records = TestSupport.server().records("data/getConfig");
        // Clearing first leaves the failure as the only data/getConfig record.
        records.clear();
        JsonObject failure = new JsonObject();
        failure.addProperty("_code", code);
        failure.addProperty("_msg", msg);
        records.add(failure);
    }

    private void askConfig() {
        got[0] = got[1] = null;
        // The TObserver is given screen, and the waitUntil below ends once either callback has
        // stored its mark in got.
        RemoteServer.get().getConfig().compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ConfigDaos>>(screen) {
                    @Override
                    public void onSuccess(Bean<ConfigDaos> bean) {
                        got[0] = bean.getData();
                    }

                    @Override
                    public boolean onFail() {
                        got[1] = "failed";
                        return false;
                    }
                });
        TestSupport.waitUntil(() -> got[0] != null || got[1] != null);
    }

    private static String latestTip() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Yields null when there is no alert dialog or the latest one was dismissed, so a tip
        // closed in an earlier case does not count.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void theAnswerReachesOnSuccessAndTheLoadingGoes() {
        // A loading dialog is shown first, so the test can see the successful answer close it. 7
        // is the purchaseExpireDay the test expects from the server's config.
        screen.showLoading();
        assertTrue(TestSupport.latestDialog().isShowing());
        askConfig();
        assertEquals(7, ((ConfigDaos) got[0]).getPurchaseExpireDay());
        assertFalse(TestSupport.latestDialog().isShowing());
    }

    @Test
    public void failureEnvelopesShowTheTipOrTheLoginDialogOrClearTheUser() {
        // Code "500": onFail runs and the envelope's _msg itself is the alert text.
        failWith("500", "库存不足");
        askConfig();
        assertEquals("failed", got[1]);
        assertEquals("库存不足", latestTip());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // "noLogin": the dialog shows the fixed text "该功能仅登录后才可使用" instead of the _msg, and its
        // positive button starts LoginActivity.
        failWith("noLogin", "请先登录");
        askConfig();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该功能仅登录后才可使用", String.valueOf(shadowOf(login).getMessage()));
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // "noShopLogin" with an empty _msg: the dialog mentions "还没有开店", and its positive button
        // starts RegisterShopActivity.
        failWith("noShopLogin", "");
        askConfig();
        AlertDialog openShop = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(openShop).getMessage()).contains("还没有开店"));
        openShop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RegisterShopActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A saved user is needed so the test can see that "400" with "unitag invalid" toasts
        // "请重新登录" and clears that user.
        UserDaos user = new UserDaos();
        user.setU_id("1");
        UserRepository.getInstance().saveUser(user);
        failWith("400", "unitag invalid");
        askConfig();
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserRepository.getInstance().getUser());
    }

    @Test
    public void anExpiredTokenFetchesANewOneAndKeepsTheUserName() {
        // The user, unitag and old token are stored first, so the "apitoken" answer has something
        // to renew and a name to keep.
        UserDaos user = new UserDaos();
        user.setU_id("1");
        user.setU_name("demo");
        UserRepository.getInstance().saveUser(user);
        PrefsUtils.putPreference(App.getAppContext(), "unitag", "demo-unitag");
        PrefsUtils.putPreference(App.getAppContext(), "token", "old");

        failWith("apitoken", "");
        askConfig();
        // Once the token pref moves off "old", the new value must be among the tokens that the
        // server's data/login record lists for demo. The end time must be after the begin time,
        // the saved user must carry the new token but keep u_name "demo", and no tip may be
        // showing.
        TestSupport.waitUntil(() -> !"old".equals(PrefsUtils.getPreference(App.getAppContext(), "token", "")));
        // a fresh token that the server gave the demo account for its unitag
        String fresh = (String) PrefsUtils.getPreference(App.getAppContext(), "token", "");
        JsonObject demo = TestSupport.server().records("data/login").get(0).getAsJsonObject();
        assertTrue(demo.getAsJsonArray("tokens").toString().contains("\"" + fresh + "\""));
        assertTrue(Long.parseLong((String) PrefsUtils.getPreference(App.getAppContext(), "token_end_time", ""))
                > Long.parseLong((String) PrefsUtils.getPreference(App.getAppContext(), "token_begin_time", "")));
        assertEquals(fresh, UserRepository.getInstance().getUser().getToken());
        assertEquals("demo", UserRepository.getInstance().getUser().getU_name());
        assertNull(latestTip());
    }

    @Test
    public void beanObserverShowsTheExpiredCodeTipOnAScreenAndNothingWithoutOne() {
        // "EXPIRE" on a BeanObserver built with an activity shows the fixed "二维码已过期" tip, not the
        // _msg "expired".
        failWith("EXPIRE", "expired");
        String[] failed = new String[1];
        RemoteServer.get().getConfig().compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<ConfigDaos>(screen) {
                    @Override
                    public void onSuccess(Bean<ConfigDaos> bean) {
                    }

                    @Override
                    public void onFail() {
                        failed[0] = "screen";
                    }
                });
        TestSupport.waitUntil(() -> failed[0] != null);
        assertEquals("二维码已过期", latestTip());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // A BeanObserver built on the application context still gets onFail for "500", but no
        // alert is showing. The wait compares against "context" because failed[0] still holds
        // "screen" from above.
        failWith("500", "库存不足");
        RemoteServer.get().getConfig().compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<ConfigDaos>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<ConfigDaos> bean) {
                    }

                    @Override
                    public void onFail() {
                        failed[0] = "context";
                    }
                });
        TestSupport.waitUntil(() -> "context".equals(failed[0]));
        assertNull(latestTip());
    }
}
