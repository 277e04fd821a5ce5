/*
 * Tests the IM profile card against the test server. Setup logs in the IM demo user and opens the
 * card. Each test opens one field's editor from the card, fills it and saves, then hands the
 * editor's result back to the card through receiveResult, so the card refreshes as it would after
 * going back. Saved values are read from the first data/getImInfo record. Other tests show that a
 * newly registered account gets its own profile and that the editors refuse bad input.
 */
package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.mine.im.ImBigEditActivity;
import com.belretro.pjl.activity.mine.im.ImNickActivity;
import com.belretro.pjl.activity.mine.im.ImSexActivity;
import com.belretro.pjl.im.ImTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The IM profile card (data/getImInfo), each field edited in its own screen and saved through data/setImInfo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeImInfoActivityTest {
    /**
     * The card under test and its decor view; open replaces both, so later lookups always go to
     * the newest card.
     */
    private ChangeImInfoActivity info;
    private View root;

    @Before
    public void setUp() {
        TestSupport.server();
        ImTestSupport.loginDemo();
        open("北京市朝阳区");
    }

    /**
     * Builds a fresh card and waits until the given text is shown, which proves the profile loaded
     * for whoever is logged in now.
     */
    private void open(String shown) {
        info = Robolectric.buildActivity(ChangeImInfoActivity.class, new Intent(App.getAppContext(), ChangeImInfoActivity.class)).setup().get();
        root = info.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains(shown));
    }

    @After
    public void tearDown() {
        ImTestSupport.logoutIm();
    }

    private static JsonObject saved() {
        // The first data/getImInfo record is the demo profile; the assertions after each save show
        // that setImInfo updates it in place.
        return TestSupport.server().records("data/getImInfo").get(0).getAsJsonObject();
    }

    /** The editor's result reaches the profile card as it does when the user goes back. */
    private void back(Activity editor) {
        // Waits until the editor has set a result, then delivers it to the card with RESULT_OK,
        // using the editor's own intent as the request.
        TestSupport.waitUntil(() -> shadowOf(editor).getResultIntent() != null);
        shadowOf(info).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    @Test
    public void nickAddressAndSexAreSavedAndShown() {
        String texts = TestSupport.show(root, "im-info");
        // The seeded demo profile shows its company, role and birthday before any edit.
        assertTrue(texts, texts.contains("演示汽修") && texts.contains("店长") && texts.contains("1990-1-1"));

        info.findViewById(R.id.nick_name_content).performClick();
        ImNickActivity nick = TestSupport.next(info);
        ((EditText) nick.findViewById(R.id.name_edit)).setText("老王汽配");
        nick.findViewById(R.id.save_text).performClick();
        back(nick);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The nick saved on the server matches what was typed.
        assertEquals("老王汽配", saved().get("nick").getAsString());

        info.findViewById(R.id.address_content).performClick();
        ImBigEditActivity address = TestSupport.next(info);
        ((EditText) address.findViewById(R.id.name)).setText("广州市天河区");
        address.findViewById(R.id.save).performClick();
        back(address);
        assertEquals("广州市天河区", saved().get("address").getAsString());

        info.findViewById(R.id.sex_content).performClick();
        ImSexActivity sex = TestSupport.next(info);
        // The sex field opens its choices on a touch-up event rather than a click, so a synthetic
        // ACTION_UP at (0,0) stamped with the current uptime is dispatched.
        long now = SystemClock.uptimeMillis();
        sex.findViewById(R.id.name_edit).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // The choices sit in a PopupWindow, reached through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_women).performClick();
        sex.findViewById(R.id.save_text).performClick();
        back(sex);
        // Choosing pop_women saves sex as "2".
        assertEquals("2", saved().get("sex").getAsString());

        texts = TestSupport.texts(root);
        // After the three results come back, the card shows the new nick, the new address and 女.
        assertTrue(texts, texts.contains("老王汽配") && texts.contains("广州市天河区") && texts.contains("女"));
    }

    @Test
    public void aNewAccountOpensItsOwnProfileAndKeepsWhatItSaves() {
        // The registered account's card shows its phone number and none of the demo company.
        PurchaseTestSupport.register("13900000066");
        open("13900000066");
        assertFalse(TestSupport.texts(root).contains("演示汽修"));
        info.findViewById(R.id.company_content).performClick();
        ImNickActivity company = TestSupport.next(info);
        ((EditText) company.findViewById(R.id.name_edit)).setText("天河汽修");
        company.findViewById(R.id.save_text).performClick();
        back(company);

        // Logging in as each user in turn shows each one's own company: the new account keeps
        // 天河汽修, and the demo user never sees it.
        PurchaseTestSupport.logIn("13900000066");
        open("天河汽修");
        AccountScreens.logIn();
        open("演示汽修");
        assertFalse(TestSupport.texts(root).contains("天河汽修"));
    }

    @Test
    public void fieldEditorsRefuseEmptyNickShortPhoneAndBadEmail() {
        info.findViewById(R.id.nick_name_content).performClick();
        ImNickActivity nick = TestSupport.next(info);
        ((EditText) nick.findViewById(R.id.name_edit)).setText(" ");
        // A single space counts as empty, so the nick is refused.
        nick.findViewById(R.id.save_text).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.mobile_content).performClick();
        ImNickActivity mobile = TestSupport.next(info);
        ((EditText) mobile.findViewById(R.id.name_edit)).setText("1380000");
        // Seven digits are too few for a contact number.
        mobile.findViewById(R.id.save_text).performClick();
        assertEquals("联系方式不正确", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.email_content).performClick();
        ImNickActivity email = TestSupport.next(info);
        ((EditText) email.findViewById(R.id.name_edit)).setText("demo.example");
        email.findViewById(R.id.save_text).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // None of the refused edits reached the server, so the mobile is still the demo user's.
        assertEquals("13800000000", saved().get("mobile").getAsString());
    }
}
