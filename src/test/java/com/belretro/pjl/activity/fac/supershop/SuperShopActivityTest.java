/*
 * Opens SuperShopActivity for a shop id through an intent map and checks its home screen: the
 * tabs, surviving a rotation, following, the detail screen, the agent application and the member
 * join. open is shared with the drill and search tests. reopen and followed let a test leave one
 * shop's home and later read its follow icon on a new instance, so follow changes are checked as
 * they come back, not on the view that was tapped. Most tests log in first with FacSteps.login.
 * The guest test only starts the server, so its join actions meet the login dialog.
 */
package com.belretro.pjl.activity.fac.supershop;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.EpcSteps;
import com.belretro.pjl.activity.fac.FacSteps;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A brand super-shop's home with its search tabs, follow, membership (VIP) join, the shop detail and agent apply. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperShopActivityTest {

    /** As BrandSuperFollowPresenter.openSuperIn opens a shop-style brand (web: as a link that asks to join). */
    static SuperShopActivity open(String shopId, String web) {
        // Only fl_shop_id is always put in the map. web is added just when it is given; the
        // member-link test passes join.
        Intent intent = new Intent(App.getAppContext(), SuperShopActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("fl_shop_id", shopId);
        if (web != null) {
            map.put("web", web);
        }
        IntentMapUtils.putMapInIntent(intent, map);
        return Robolectric.buildActivity(SuperShopActivity.class, intent).setup().get();
    }

    @Test
    public void theHomeOutlivesARotation() {
        FacSteps.login();
        // Builds a second controller from the first activity's intent, because recreate needs an
        // ActivityController and open returns only the activity.
        ActivityController<SuperShopActivity> home = Robolectric.buildActivity(SuperShopActivity.class, open("9001", null).getIntent()).setup();
        waitFor(root(home.get()), "博世", "号码查询", "车架号", "发动机");
        // the system makes the tabs' fragments anew from their class
        home.recreate();
        // The same texts must appear again after recreation, so the tab fragments came back with
        // their content.
        waitFor(root(home.get()), "博世", "号码查询", "车架号", "发动机");
    }

    /** Opens the shop's home again and waits for its name. */
    private static SuperShopActivity reopen(String shopId, String name) {
        SuperShopActivity shop = open(shopId, null);
        // Waiting for the name ensures the home has loaded before the caller reads the follow
        // icon.
        waitFor(root(shop), name);
        return shop;
    }

    /** Whether the home's follow icon shows the shop followed. */
    private static boolean followed(SuperShopActivity shop) {
        // Compares constant states, because two Drawables loaded from the same resource are
        // separate objects. Equal constant states mean the icon is the red followed one.
        Drawable shown = ((ImageView) shop.findViewById(R.id.attention)).getDrawable();
        return shown.getConstantState().equals(shop.getDrawable(R.mipmap.icon_red_attention).getConstantState());
    }

    @Test
    public void homeShowsTheTabsFollowsAndOpensTheDetail() {
        FacSteps.login();
        SuperShopActivity shop = open("9001", null);
        View root = root(shop);
        waitFor(root, "博世", "车型查询", "号码查询", "车架号", "发动机", "原厂品质", "大众", "丰田");
        TestSupport.show(root, "super-shop");
        // demo's own follow shows; an unfollow made on 马勒's home and a follow made on 曼牌's show when opened again
        assertTrue(followed(shop));
        // Clicking attention toggles the follow. waitUntil holds the test until the icon changes,
        // before another shop is opened.
        SuperShopActivity mahle = reopen("9002", "马勒");
        mahle.findViewById(R.id.attention).performClick();
        TestSupport.waitUntil(() -> !followed(mahle));
        SuperShopActivity mann = reopen("9004", "曼牌");
        mann.findViewById(R.id.attention).performClick();
        // FacSteps.received looks up the user/myFollowList entry with ssu_id 504. Its ssu_name
        // must be this shop's name, which shows the follow reached the list.
        assertEquals("曼牌", FacSteps.received("user/myFollowList", "ssu_id", "504").get("ssu_name").getAsString());
        // A fresh home reads the follow state again, so these two checks see the unfollow and the
        // follow made above.
        assertFalse(followed(reopen("9002", "马勒")));
        assertTrue(followed(reopen("9004", "曼牌")));

        // Tapping the logo opens SuperShopDetailActivity. TestSupport.next returns that started
        // activity so its views can be read.
        shop.findViewById(R.id.logo).performClick();
        SuperShopDetailActivity detail = TestSupport.next(shop);
        View detailRoot = root(detail);
        waitFor(detailRoot, "博世", "400-800-1234", "博世配件上海总代理");
        TestSupport.show(detailRoot, "super-shop-detail");
        // another account, which follows none, sees neither shop followed
        PrefsUtils.putPreference(App.getAppContext(), "token", "user33-token");
        // With the stored token replaced, the homes opened next load as that other account.
        assertFalse(followed(reopen("9001", "博世")) || followed(reopen("9002", "马勒")));
    }

    @Test
    public void anAgentWithoutAStreetShowsItsRegionAlone() {
        FacSteps.login();
        // Builds an agent record that has a company name and a two-part sha_pct region but no
        // street field. It is added to super/getDailiList so that shop 9001's detail lists it.
        JsonObject agent = new JsonObject();
        agent.addProperty("shop_id", "9001");
        agent.addProperty("sha_comname", "博世配件苏州经销");
        JsonArray region = new JsonArray();
        region.add("江苏省");
        region.add("苏州市");
        agent.add("sha_pct", region);
        TestSupport.server().records("super/getDailiList").add(agent);
        SuperShopActivity shop = reopen("9001", "博世");
        shop.findViewById(R.id.logo).performClick();
        String shown = waitFor(root(TestSupport.next(shop)), "博世配件苏州经销", "江苏省苏州市");
        // The region must show as its two parts joined together, with no text standing in for the
        // missing street.
        assertFalse(shown.contains("null"));
    }

    @Test
    public void aGuestWhoTapsJoinIsAskedToLogIn() {
        // Starting the server without FacSteps.login leaves the user a guest.
        TestSupport.server();
        SuperShopActivity shop = open("9001", null);
        waitFor(root(shop), "博世", "车型查询", "大众");
        View join = shop.findViewById(R.id.iv_right);
        // The join icon shows only once the home has loaded, so the click waits for isShown.
        TestSupport.waitUntil(join::isShown);
        // Each of three entry points must raise the same login-required dialog: the home's join
        // icon, the detail's tv_add_vip and the items screen's tv_apply1.
        join.performClick();
        TestSupport.dialogWith("该功能仅登录后才可使用").dismiss();

        shop.findViewById(R.id.logo).performClick();
        SuperShopDetailActivity detail = TestSupport.next(shop);
        waitFor(root(detail), "400-800-1234", "加入会员");
        detail.findViewById(R.id.tv_add_vip).performClick();
        TestSupport.dialogWith("该功能仅登录后才可使用").dismiss();

        // Shop 9004 is opened on the items screen so its tv_apply1 link can be reached as a guest.
        EpcItemActivity items = EpcItemActivityTest.numberSearch("9004", "曼牌");
        TestSupport.waitUntil(() -> items.findViewById(R.id.tv_apply1).isShown());
        items.findViewById(R.id.tv_apply1).performClick();
        TestSupport.dialogWith("该功能仅登录后才可使用");
    }

    @Test
    public void aShopWithoutAgentsTakesAnAgentApplication() {
        FacSteps.login();
        // Shop 9002 has no agents, so its detail screen shows the apply form.
        SuperShopActivity shop = open("9002", null);
        waitFor(root(shop), "马勒");
        shop.findViewById(R.id.logo).performClick();
        SuperShopDetailActivity detail = TestSupport.next(shop);
        EditText phone = detail.findViewById(R.id.et_phone);
        // the form shows, its phone filled in from the user's data
        TestSupport.waitUntil(() -> detail.findViewById(R.id.apply_content).getVisibility() == View.VISIBLE
                && phone.getText().length() > 0);
        TestSupport.show(root(detail), "super-shop-apply");

        // Submitting with the name empty gives the applicant toast. settle lets the click's work
        // finish before the toast is read.
        detail.findViewById(R.id.apply).performClick();
        EpcSteps.settle();
        assertEquals("请输入申请人", ShadowToast.getTextOfLatestToast());
        // The phone is overwritten so the sent request can be found by its za_tel below.
        phone.setText("13800000000");
        ((EditText) detail.findViewById(R.id.et_name)).setText("张三");
        ((EditText) detail.findViewById(R.id.et_msg)).setText("上海");
        detail.findViewById(R.id.apply).performClick();

        // The zs/applyZs request found by that phone must also carry zsl_id 73 and the typed real
        // name, and a success dialog follows.
        JsonObject sent = FacSteps.received("zs/applyZs", "za_tel", "13800000000");
        assertEquals("73", sent.get("zsl_id").getAsString());
        assertEquals("张三", sent.get("za_realname").getAsString());
        TestSupport.dialogWith("申请成功");
    }

    @Test
    public void aMemberLinkAsksToJoinAndTheJoinLasts() {
        FacSteps.login();
        // Passing web as join makes the home show the VIP join dialog as soon as it opens.
        SuperShopActivity shop = open("9001", "join");

        // dialogWith finds the shown dialog that holds this text.
        Dialog vip = TestSupport.dialogWith("申请获取您的示例应用账号");
        TestSupport.show(vip.getWindow().getDecorView(), "super-shop-vip");
        ImageView join = shop.findViewById(R.id.iv_right);
        assertTrue(join.isShown() && join.getDrawable() != null);
        // fac_vip sends super/joinSuperUser for shop 9001 with uid 1. On success a toast shows and
        // the dialog closes.
        vip.findViewById(R.id.fac_vip).performClick();
        JsonObject sent = FacSteps.received("super/joinSuperUser", "shopid", "9001");
        assertEquals("1", sent.get("uid").getAsString());
        TestSupport.waitUntil(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!vip.isShowing());

        // reopened, the shop knows the user as a member: no join icon, no join offer
        SuperShopActivity again = open("9001", "join");
        waitFor(root(again), "博世");
        // FacSteps.pause lets the reopened home's pending work run before the test checks that
        // neither the join icon nor the join offer appears.
        FacSteps.pause();
        assertEquals(View.GONE, again.findViewById(R.id.iv_right).getVisibility());
        // Every dialog shown so far is checked. The first home's dialog is still in the list, but
        // it is no longer showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && TestSupport.texts(dialog.getWindow().getDecorView()).contains("申请获取"));
        }
    }
}
