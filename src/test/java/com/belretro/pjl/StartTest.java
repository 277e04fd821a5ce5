/*
 * Drives the app's start screens end to end under Robolectric against the test server that
 * TestSupport.server() resets before each case, so every case begins as a fresh install with no
 * user. Each case builds the first activity itself, then follows each started intent with
 * TestSupport.next and waits on the main looper with TestSupport.waitUntil until the expected
 * screen, dialog, preference or notification appears. Later starts are reached through laterStart,
 * which stores the preferences a previous run would leave before building the launcher.
 */
package com.belretro.pjl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.LauncherActivity;
import com.belretro.pjl.activity.SplashMainActivity;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.main.fragment.MainFragment;
import com.belretro.pjl.activity.splash.SplashActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;

import java.io.InputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The start job: the launcher, the privacy consent, the guide pages or the ad countdown, then MainActivity with its
 * five tabs and the home tab. Each screen's texts are printed and its PNG saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void startServer() {
        // Called for its side effect of resetting the server's records and clearing the user; the
        // returned server is not needed here.
        TestSupport.server();
    }

    @Test
    public void firstStartGoesThroughConsentAndGuideToHomeTab() {
        SplashMainActivity launcher = Robolectric.buildActivity(SplashMainActivity.class).setup().get();
        // The consent dialog is the latest one shown, since building the launcher opens it at
        // once.
        Dialog consent = TestSupport.latestDialog();
        assertTrue(TestSupport.show(consent.getWindow().getDecorView(), "1-consent").contains("隐私政策"));
        // Agreeing is what makes the launcher start the guide; TestSupport.next fails with
        // "started nothing" if it did not.
        consent.findViewById(R.id.know).performClick();

        SplashActivity guide = TestSupport.next(launcher);
        TestSupport.show(guide.getWindow().getDecorView(), "2-guide");
        ViewPager pages = guide.findViewById(R.id.view_pager);
        // Index of the last guide page, e.g. 2 for an adapter of three pages.
        int last = pages.getAdapter().getCount() - 1;
        // Jumping without smooth scrolling avoids paging through the earlier pages.
        pages.setCurrentItem(last, false);
        // The page view is only found by its tag once the pager has created it, which needs the
        // looper to run.
        TestSupport.waitUntil(() -> pages.findViewWithTag(last) != null);
        // Only the last page's container leads on to MainActivity.
        pages.findViewWithTag(last).findViewById(R.id.container).performClick();

        MainActivity main = TestSupport.next(guide);
        assertHomeTab(main, "3-main");
        // the first start asks for the role: 是 (a repair shop) shows the repair page and keeps the choice
        TestSupport.dialogWith("您是维修厂吗？").findViewById(R.id.yes).performClick();
        // The stored style reads 2 after the yes button; 1 is the fallback used when nothing is
        // stored.
        assertEquals(2, PrefsUtils.getPreference(App.getAppContext(), "pu_app_style", 1));
        assertTrue(main.findViewById(R.id.repair_contain).isShown());
    }

    /** A later start: the consent and the guide were seen before; the launcher hands on to the countdown. */
    private static LauncherActivity laterStart() {
        PrefsUtils.putPreference(App.getAppContext(), "is_first_main_show_info", false);
        PrefsUtils.putPreference(App.getAppContext(), "enter_permission", true);
        PrefsUtils.putPreference(App.getAppContext(), "is_first_into", false);
        // Storing the running version's code together with the three flags above sets up the case
        // in which the launcher is expected to skip consent and guide.
        PrefsUtils.putPreference(App.getAppContext(), "apk_version_code", AppUtils.getAppVersionCode());
        // Returns whatever activity SplashMainActivity started, built with that intent.
        return TestSupport.next(Robolectric.buildActivity(SplashMainActivity.class).setup().get());
    }

    @Test
    public void laterStartShowsTheAdCountdownThenHomeTab() {
        LauncherActivity countdown = laterStart();
        TestSupport.show(countdown.getWindow().getDecorView(), "4-countdown");
        // The countdown finishes itself when it ends; waitUntil gives up after ten seconds.
        TestSupport.waitUntil(() -> countdown.isFinishing());

        MainActivity main = TestSupport.next(countdown);
        assertHomeTab(main, "5-main");
    }

    @Test
    public void laterStartRenewsTheTokenOfTheStoredUnitagAndLogsOutAnUnknownOne() {
        // The saved demo user carries the token demo-token, which a renewal replaces.
        AccountScreens.logIn();
        LauncherActivity known = laterStart();
        // Waits until the launcher's call has stored a new token in the preferences.
        TestSupport.waitUntil(() -> !"demo-token".equals(PrefsUtils.getPreference(App.getAppContext(), "token", "")));
        // The user in the repository and the stored preference must hold the same renewed token.
        assertEquals(PrefsUtils.getPreference(App.getAppContext(), "token", ""), UserRepository.getInstance().getUser().getToken());
        assertEquals("1", UserRepository.getInstance().getUser().getU_id());
        // Lets the first launcher end before the second start, so its answers do not mix with the
        // next case.
        TestSupport.waitUntil(known::isFinishing);

        // An unitag the server does not know makes the next start drop the user.
        PrefsUtils.putPreference(App.getAppContext(), "unitag", "unknown-unitag");
        LauncherActivity unknown = laterStart();
        TestSupport.waitUntil(() -> UserRepository.getInstance().getUser() == null);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        TestSupport.waitUntil(unknown::isFinishing);
    }

    /** The application starts the SDKs again at each process start once the consent is stored (IM, push, background watch). */
    @Test
    public void laterProcessStartBringsUpTheImSoThatAMessageInTheBackgroundIsNotified() {
        // The consent flag has to be stored before onCreate, because the application starts the
        // SDKs only when it finds it.
        PrefsUtils.putPreference(App.getAppContext(), "enter_permission", true);
        RuntimeEnvironment.getApplication().onCreate(); // the process starts again, with the consent stored
        // Pausing and stopping the only activity puts the app in the background, where a new
        // message must raise a notification.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        TUIKitImpl.notifyNewMessage(V2TIMManager.getMessageManager().createTextMessage("刹车片有货吗"));
        NotificationManager notifications = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("刹车片有货吗", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /** Turning the phone recreates the screen but the app stays in front, where a message is not notified. */
    @Test
    public void aMessageAfterTurningThePhoneIsNotNotifiedWhileTheAppIsInFront() {
        TUIKit.unInit(); // no listener is left from an earlier case's process
        PrefsUtils.putPreference(App.getAppContext(), "enter_permission", true);
        RuntimeEnvironment.getApplication().onCreate();
        // Recreate destroys and rebuilds the activity while it stays resumed, so the app never
        // counts as being in the background.
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        TUIKitImpl.notifyNewMessage(V2TIMManager.getMessageManager().createTextMessage("刹车片有货吗"));
        NotificationManager notifications = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** MainActivity's update check at start: the server offers a newer package, which is downloaded and opened to install. */
    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Uploading a data URL makes the server hold a file and return a URL to it, which the
        // update record then points to.
        String apk = RemoteServer.get().uploadImg(Map.of("site", "yp", "imgurl", "data:image/png;base64,UEsDBA==")).blockingFirst().getData().getUrl();
        JsonObject upgrade = TestSupport.server().records("data/update").get(0).getAsJsonObject();
        // A version far above any real one makes the check offer the update.
        upgrade.addProperty("version", "99.0.0");
        upgrade.addProperty("url", apk);
        upgrade.addProperty("browser", "0");
        PrefsUtils.putPreference(App.getAppContext(), "show_role_select", false);
        // Granted up front so that the download starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.dialogWith("开始升级").findViewById(R.id.ok).performClick();
        // Peek waits without taking the intent, so the next line can still take it.
        TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The authority must match the file provider that the installer intent is built with.
        assertEquals("com.belretro.pjl.utils.utils.AppFileProvider", install.getData().getAuthority());
        // the installer reads the package through the provider
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
            // The bytes read back must be exactly those uploaded at the start.
            assertArrayEquals(new byte[] {'P', 'K', 3, 4}, in.readAllBytes());
        }
    }

    /** Refusing the storage permission that the download needs closes its dialog, which has no close button. */
    @Test
    public void refusingTheStoragePermissionClosesTheDownloadDialog() {
        JsonObject upgrade = TestSupport.server().records("data/update").get(0).getAsJsonObject();
        upgrade.addProperty("version", "99.0.0");
        // The package URL is not reached in this case, since the refused permission closes the
        // download first.
        upgrade.addProperty("url", RemoteServer.getBaseUrl() + "pjl_version.apk");
        upgrade.addProperty("browser", "0");
        PrefsUtils.putPreference(App.getAppContext(), "show_role_select", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.dialogWith("开始升级").findViewById(R.id.ok).performClick();
        Dialog download = TestSupport.dialogWith("正在下载新版本");
        // The download asks for the permission asynchronously, so this waits until Robolectric has
        // recorded the request.
        TestSupport.waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Answers as the system would, with two refusals, one for each storage permission expected
        // in the request.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.waitUntil(() -> !download.isShowing());
    }

    private static void assertHomeTab(MainActivity main, String name) {
        ViewPager tabs = main.findViewById(R.id.view_pager);
        assertEquals(5, tabs.getAdapter().getCount());
        assertEquals(0, tabs.getCurrentItem());
        MainFragment home = null;
        // Scans every fragment and keeps the last MainFragment; if none is found, home stays null
        // and getView throws.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                home = (MainFragment) fragment;
            }
        }
        View homeView = home.getView();
        // The home fragment's view becomes shown only after the looper has run its layout and
        // delayed steps.
        TestSupport.waitUntil(() -> homeView.isShown());
        String texts = TestSupport.show(main.getWindow().getDecorView(), name);
        // Texts of the first four tabs must appear in the saved screen's text dump.
        for (String tab : new String[] {"首页", "发现", "报价中心", "消息"}) {
            assertTrue(tab, texts.contains(tab));
        }
        // the fifth tab, 我的, reads 未登录 for a guest once the menus are refreshed
        assertTrue(texts, texts.contains("我的") || texts.contains("未登录"));
        assertTrue(homeView.isShown());
    }
}
