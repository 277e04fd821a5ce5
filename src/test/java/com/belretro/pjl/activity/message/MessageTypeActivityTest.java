/*
 * Drives MessageTypeActivity, a contact card, through Robolectric while setUp and tearDown keep an
 * IM login open around each test. Each test either builds the card itself through card, with an id
 * and a shop flag, or reaches it from an offer's detail screen. It then waits for the server's
 * answer to fill the views and checks the text and what the buttons start. The blacklist steps
 * read the IM friendship manager's black list through blackList after each toggle, so they depend
 * on the login from setUp.
 */
package com.belretro.pjl.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.offer.OfferDetailActivity;
import com.belretro.pjl.im.ImTestSupport;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.im.profile.TousuActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The contact card of a purchase's buyer or an offer's shop (as EnquiryOrderDetailActivity and OfferDetailActivity open it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTypeActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        ImTestSupport.loginDemoIm();
    }

    @After
    public void tearDown() {
        // Each test logs in again in setUp, so every login is paired with a logout here and no IM
        // session carries into the next test.
        ImTestSupport.logoutIm();
    }

    /**
     * The id goes under "const.KEY" and the flag under "const.bool": true asks for a shop card, as
     * shopCardShowsTheShop does with "301", and false for a user card. setup() runs the activity
     * to resumed, so its views exist when this returns.
     */
    private static MessageTypeActivity card(String id, boolean shop) {
        Intent intent = new Intent(App.getAppContext(), MessageTypeActivity.class);
        intent.putExtra("const.KEY", id);
        intent.putExtra("const.bool", shop);
        return Robolectric.buildActivity(MessageTypeActivity.class, intent).setup().get();
    }

    /**
     * The ids are added inside the callback, so the returned list holds them only if onSuccess ran
     * before return. onError adds nothing, so a failed query reads as an empty black list.
     */
    private static List<String> blackList() {
        List<String> ids = new ArrayList<>();
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> list) {
                for (V2TIMFriendInfo info : list) {
                    ids.add(info.getUserID());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return ids;
    }

    @Test
    public void userCardChatsAndTogglesTheBlacklist() {
        MessageTypeActivity card = card("33", false);
        View root = card.getWindow().getDecorView();
        // Waiting for the display name shows that the user data has arrived before any text is
        // checked.
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("天河配件小李"));
        String texts = TestSupport.show(root, "user-card");
        // The collected texts double as the assertion message, so a failure prints what the card
        // showed.
        assertTrue(texts, texts.contains("未认证") && texts.contains("广东省 广州市") && texts.contains("品牌件") && texts.contains("丰田 本田 易损件"));

        card.findViewById(R.id.D).performClick();
        Intent chat = shadowOf(card).getNextStartedActivity();
        // For card id "33" the chat screen must get the IM user name "user33", the id with a
        // "user" prefix.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user33", chat.getStringExtra("uname"));

        card.findViewById(R.id.a).performClick();
        ImTestSupport.clickText(TestSupport.latestDialog().getWindow().getDecorView(), "确定");
        // After the dialog's confirmation, both the toast and the IM black list itself must show
        // the user added.
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(blackList().contains("user33"));
        card.findViewById(R.id.a).performClick();
        ImTestSupport.clickText(TestSupport.latestDialog().getWindow().getDecorView(), "确定");
        // The same view with the same confirmation now removes the user, checked the same two
        // ways.
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!blackList().contains("user33"));
    }

    @Test
    public void buyerCardOfARequestToQuoteFilesAComplaint() {
        // Reaching the card from a quote's detail screen checks the intent that screen builds, not
        // one made by card.
        OfferDetailActivity quote = Robolectric.buildActivity(OfferDetailActivity.class, new Intent().putExtra("const.KEY", "3001")).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(quote.getWindow().getDecorView()).contains("王师傅汽修"));
        quote.findViewById(R.id.custom_msg).performClick();
        MessageTypeActivity card = TestSupport.next(quote);
        View root = card.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("王师傅汽修"));
        String texts = TestSupport.show(root, "buyer-card");
        assertTrue(texts, texts.contains("未认证") && texts.contains("北京市 朝阳区") && texts.contains("修理厂"));

        card.findViewById(R.id.iv_right).performClick();
        // The menu shows as a popup window after the click; waiting for it keeps
        // getLatestPopupWindow from being null.
        TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ImTestSupport.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "投诉");
        TousuActivity report = TestSupport.next(card);
        View reportRoot = report.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(reportRoot).contains("欺诈行为"));
        ImTestSupport.clickText(reportRoot, "欺诈行为");
        ((EditText) report.findViewById(R.id.edit_content)).setText("报价后不付款");
        // The wait below can only end if this record list grows as new records arrive, so its size
        // is taken before the upload click and compared with that.
        List<JsonElement> filed = TestSupport.server().records("im/getMyTousuList");
        int before = filed.size();
        report.findViewById(R.id.upload).performClick();
        TestSupport.waitUntil(() -> filed.size() > before);
        // The newest record must name the reported account and the reason that was tapped.
        JsonObject complaint = filed.get(filed.size() - 1).getAsJsonObject();
        assertEquals("wang", complaint.get("tou_uname").getAsString());
        assertEquals("欺诈行为", complaint.get("tou_yuanyin").getAsString());
    }

    @Test
    public void shopCardShowsTheShop() {
        MessageTypeActivity card = card("301", true);
        View root = card.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("朝阳汽配城配件店"));
        String texts = TestSupport.show(root, "shop-card");
        // With the shop flag set, the card must show the shop's certification, phone and main
        // business instead of user fields.
        assertTrue(texts, texts.contains("认证商铺") && texts.contains("010-88886666") && texts.contains("主营：大众 奥迪 原厂配件"));
    }

    @Test
    public void unknownUserShowsTheFailure() {
        // No user has id "99", so only the failure toast is awaited and the built activity is not
        // needed.
        card("99", false);
        TestSupport.waitUntil(() -> "获取用户数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
