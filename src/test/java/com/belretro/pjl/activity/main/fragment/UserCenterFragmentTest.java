/*
 * Opens MainActivity on its Mine page and checks what the page shows and does for a buyer, a shop
 * owner, a guest and accounts binding WeChat. Most tests create a MineSession, often naming
 * endpoints whose first stored answer the test edits before the screen loads; the @After method
 * ends the session when one was set. openMineTab waits until MainActivity's pager is ready and
 * jumps to page 4. page returns the fragment that UserCenterFragment currently holds in its
 * container, which changes between UserFragment and UserShopFragment. Checks poll with waitUntil
 * because the page fills in after the screen opens.
 */
package com.belretro.pjl.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.mine.AccountManagerActivity;
import com.belretro.pjl.activity.mine.MineSession;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Mine tab (MainActivity tab 4): buyer and shop-owner pages, the switch between them, WeChat binding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterFragmentTest {
    /**
     * Stays null in tests that use the server directly, which is why end checks it.
     */
    private MineSession session;

    @After
    public void end() {
        if (session != null) {
            session.end();
        }
    }

    private static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // the tab listener is attached after MainActivity's short start delay, with the page limit
        TestSupport.waitUntil(() -> pager.getOffscreenPageLimit() > 1);
        // false jumps straight to page 4, with no scroll animation to run through.
        pager.setCurrentItem(4, false);
        return main;
    }

    private static Fragment page(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                // The visible page is the fragment in the container of UserCenterFragment's child
                // manager.
                return f.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        // Null while UserCenterFragment is absent; the instanceof checks in the wait conditions
        // then simply evaluate to false.
        return null;
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void buyerSeesProfileWalletAndOrderBadge() {
        session = new MineSession();
        MainActivity main = openMineTab();
        // The wait covers both the name and the order badge, since these may fill in at different
        // times.
        TestSupport.waitUntil(() -> page(main) instanceof UserFragment && page(main).getView() != null
                && text(page(main), R.id.tv_name).equals("演示用户")
                && page(main).getView().findViewById(R.id.tv_wait_pay_count).getVisibility() == View.VISIBLE);
        Fragment page = page(main);
        TestSupport.show(main.getWindow().getDecorView(), "mine-buyer");
        assertEquals("520.00", text(page, R.id.pu_money));
        assertEquals("待到账(元):¥20.00", text(page, R.id.pu_money_text));
        assertEquals("50.00", text(page, R.id.pu_search_money));
        assertEquals("1", text(page, R.id.tv_wait_pay_count));
        assertEquals("我要开店", text(page, R.id.authentication));
        assertEquals("求购3次/购买2单,报价5次/销售1单", text(page, R.id.buy_msg));
        // The buyer/shop switch stays hidden for this buyer.
        assertEquals(View.GONE, page.getView().findViewById(R.id.fl_switch_user_type).getVisibility());
    }

    @Test
    public void shopOwnerGetsShopPageAndSwitchesToBuyerPage() {
        session = new MineSession("data/userData", "shop/getShopVipStatus");
        JsonObject user = MineSession.first("data/userData");
        // These edits to the stored userData answer turn the account into a shop owner with shop
        // 9001 and style 2.
        user.addProperty("shop_status", "2");
        user.addProperty("shop_id", "9001");
        user.addProperty("pu_myindex_style", "2");
        // a paid membership, set by the test alone
        JsonObject vip = MineSession.first("shop/getShopVipStatus");
        vip.addProperty("shop_status", "2");
        vip.addProperty("type", "xufei");
        // end_time is in seconds: now plus 86400 × 30 = 2,592,000 seconds, which is thirty days
        // ahead, so the status text ends with 到期.
        vip.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400 * 30));

        MainActivity main = openMineTab();
        TestSupport.waitUntil(() -> page(main) instanceof UserShopFragment && page(main).getView() != null
                && page(main).getView().findViewById(R.id.shop_show_contain).getVisibility() == View.VISIBLE
                && text(page(main), R.id.tv_vip_status).endsWith("到期"));
        String texts = TestSupport.show(main.getWindow().getDecorView(), "mine-shop");
        assertTrue(texts.contains("演示用户"));
        assertEquals("520.00", text(page(main), R.id.tv_pu_money));
        assertEquals("我的车架号人工推送服", text(page(main), R.id.tv_apply_vin));

        // Switching replaces the shop page with the buyer page in the same container.
        page(main).getView().findViewById(R.id.tv_switch).performClick();
        TestSupport.waitUntil(() -> page(main) instanceof UserFragment && page(main).getView() != null
                && page(main).getView().findViewById(R.id.tv_switch).getVisibility() == View.VISIBLE);
        // After the switch, the stored answer holds style 1.
        assertEquals("1", MineSession.first("data/userData").get("pu_myindex_style").getAsString());
        assertEquals(View.VISIBLE, page(main).getView().findViewById(R.id.fl_switch_user_type).getVisibility());
    }

    @Test
    public void anAccountWithoutAvatarGetsThePlaceholderBackAfterLoggingOutAndIn() {
        session = new MineSession("data/userData");
        // A 40 × 40 solid blue picture, sent as the account's u_logo data URI at quality 100.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        MineSession.first("data/userData").addProperty("u_logo", BitmapUtils3.bitmapToDataUri(picture, 100));
        MainActivity main = openMineTab();
        TestSupport.waitUntil(() -> page(main) instanceof UserFragment && page(main).getView() != null && showsBlue(page(main)));
        Fragment page = page(main);

        // 账户管理 → 退出, a new account logs in, and the page reloads as 账户管理 returns
        page.getView().findViewById(R.id.account_manager).performClick();
        AccountManagerActivity account = TestSupport.next(main);
        Intent opened = account.getIntent();
        account.findViewById(R.id.exit).performClick();
        PurchaseTestSupport.register("13900000079");
        // Delivers a cancelled result for the account screen's intent back to main, which makes
        // the page reload.
        shadowOf(main).receiveResult(opened, Activity.RESULT_CANCELED, null);
        // The same fragment captured before logging out must show the new account's name and no
        // longer show the blue picture.
        TestSupport.waitUntil(() -> text(page, R.id.tv_name).equals("13900000079") && !showsBlue(page));
    }

    /** Whether the Mine page's 头像 shows the blue picture (the placeholder is green). */
    private static boolean showsBlue(Fragment page) {
        Drawable shown = ((ImageView) page.getView().findViewById(R.id.img_head)).getDrawable();
        // The cast requires the image view to hold a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // For the 40 × 40 picture, the pixel read is (20, 20).
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Blue above 200 with green below 50 tells the blue picture apart from the green
        // placeholder.
        return Color.blue(middle) > 200 && Color.green(middle) < 50;
    }

    @Test
    public void weixinAuthCodeBindsTheAccount() {
        session = new MineSession("data/bindWeixinAccount");
        MainActivity main = openMineTab();
        bindWechat(main, "wx-bind-demo");
        TestSupport.waitUntil(() -> text(page(main), R.id.bind_name).equals("已绑定微信演示微信"));
        // last returns the most recent bind request that was sent.
        JsonObject sent = MineSession.last("data/bindWeixinAccount");
        assertEquals("Y", sent.get("bind").getAsString());
        assertEquals("un-demo", sent.get("weixin_unionid").getAsString());
        assertTrue(sent.get("u_weixin_info").getAsString().contains("演示微信"));
    }

    @Test
    public void wechatThatAnotherAccountHoldsIsRefused() {
        // a new account asks for the WeChat (wx-code-1) that the demo account holds
        TestSupport.server();
        PurchaseTestSupport.register("13900000077");
        bindWechat(openMineTab(), "wx-code-1");
        TestSupport.waitUntil(() -> "该微信已绑定其他账号".equals(AccountScreens.tip()));
    }

    /** On the Mine tab of an account without WeChat: 绑定, confirmed, and WeChat's answer with the code. */
    private static void bindWechat(MainActivity main, String code) {
        TestSupport.waitUntil(() -> page(main) instanceof UserFragment && page(main).getView() != null
                && text(page(main), R.id.bind_name).equals("尚未绑定微信"));
        page(main).getView().findViewById(R.id.bind).performClick();
        // Confirms the binding dialog before WeChat's answer is delivered.
        TestSupport.latestDialog().findViewById(R.id.ok).performClick();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        // Hands the response to the app through WXEntryActivity, in the same way WeChat would.
        TestSupport.answerAsWechat(answer, WXEntryActivity.class);
    }

    @Test
    public void guestOnMineTabIsSentToLogin() {
        // With the user cleared, the page shows the guest state.
        UserRepository.getInstance().clearUser();
        MainActivity main = openMineTab();
        TestSupport.waitUntil(() -> page(main) instanceof UserFragment && page(main).getView() != null
                && text(page(main), R.id.tv_name).equals("未登录"));
        Intent next;
        // Skips other started activities until LoginActivity appears; next ends up null if none
        // was started.
        while ((next = shadowOf(main).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
        }
        assertTrue(next != null);
    }
}
