package com.belretro.pjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.LauncherActivity;
import com.belretro.pjl.activity.SplashMainActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.main.fragment.MainFragment;
import com.belretro.pjl.activity.splash.SplashActivity;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start job: the launcher, the privacy consent, the guide pages or the ad countdown, then MainActivity with its
 * five tabs and the home tab. Each screen's texts are printed and its PNG saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @Test
    public void firstStartGoesThroughConsentAndGuideToHomeTab() {
        SplashMainActivity launcher = Robolectric.buildActivity(SplashMainActivity.class).setup().get();
        Dialog consent = TestSupport.latestDialog();
        assertTrue(TestSupport.show(consent.getWindow().getDecorView(), "1-consent").contains("隐私政策"));
        consent.findViewById(R.id.know).performClick();

        SplashActivity guide = TestSupport.next(launcher);
        TestSupport.show(guide.getWindow().getDecorView(), "2-guide");
        ViewPager pages = guide.findViewById(R.id.view_pager);
        int last = pages.getAdapter().getCount() - 1;
        pages.setCurrentItem(last, false);
        TestSupport.waitUntil(() -> pages.findViewWithTag(last) != null);
        pages.findViewWithTag(last).findViewById(R.id.container).performClick();

        MainActivity main = TestSupport.next(guide);
        assertHomeTab(main, "3-main");
    }

    @Test
    public void laterStartShowsTheAdCountdownThenHomeTab() {
        PrefsUtils.putPreference(App.getAppContext(), "is_first_main_show_info", false);
        PrefsUtils.putPreference(App.getAppContext(), "enter_permission", true);
        PrefsUtils.putPreference(App.getAppContext(), "is_first_into", false);
        PrefsUtils.putPreference(App.getAppContext(), "apk_version_code", AppUtils.getAppVersionCode());
        SplashMainActivity launcher = Robolectric.buildActivity(SplashMainActivity.class).setup().get();

        LauncherActivity countdown = TestSupport.next(launcher);
        TestSupport.show(countdown.getWindow().getDecorView(), "4-countdown");
        TestSupport.waitUntil(() -> countdown.isFinishing());

        MainActivity main = TestSupport.next(countdown);
        assertHomeTab(main, "5-main");
    }

    private static void assertHomeTab(MainActivity main, String name) {
        ViewPager tabs = main.findViewById(R.id.view_pager);
        assertEquals(5, tabs.getAdapter().getCount());
        assertEquals(0, tabs.getCurrentItem());
        MainFragment home = null;
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                home = (MainFragment) fragment;
            }
        }
        View homeView = home.getView();
        TestSupport.waitUntil(() -> homeView.isShown());
        String texts = TestSupport.show(main.getWindow().getDecorView(), name);
        for (String tab : new String[] {"首页", "发现", "报价中心", "消息"}) {
            assertTrue(tab, texts.contains(tab));
        }
        // the fifth tab, 我的, reads 未登录 for a guest once the menus are refreshed
        assertTrue(texts, texts.contains("我的") || texts.contains("未登录"));
        assertTrue(homeView.isShown());
    }
}
