/*
 * Files a complaint against shop302 from their profile and checks it on the test server. The flow
 * opens FriendProfileActivity, taps report to reach TousuActivity, waits until the reason "广告骚扰"
 * is listed and picks it. It taps upload first with nothing entered, which must only toast, and
 * again after typing text. The success dialog's "我知道了" button finishes the screen. The last record
 * in the server's im/getMyTousuList must name shop302 with the chosen reason and the typed text.
 * setUp logs the demo user in and tearDown logs out.
 */
package com.belretro.pjl.im.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.im.ImTestSupport;
import com.belretro.pjl.im.contact.FriendProfileActivity;
import com.google.gson.JsonElement;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Reporting a member from their profile: a reason from im/getTousuYuanyin, then text, sent to im/addTousu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TousuActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        ImTestSupport.loginDemoIm();
    }

    @After
    public void tearDown() {
        ImTestSupport.logoutIm();
    }

    @Test
    public void reportNeedsTextOrPicturesAndIsFiled() {
        ChatInfo member = new ChatInfo();
        member.setId("shop302");
        Intent intent = new Intent(App.getAppContext(), FriendProfileActivity.class);
        intent.putExtra("content", member);
        FriendProfileActivity profile = Robolectric.buildActivity(FriendProfileActivity.class, intent).setup().get();
        profile.findViewById(R.id.report).performClick();
        TousuActivity report = TestSupport.next(profile);
        View root = report.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("广告骚扰"));
        TestSupport.show(root, "report");
        ImTestSupport.clickText(root, "广告骚扰");

        report.findViewById(R.id.upload).performClick();
        // Upload with neither a picture nor text is refused with this toast, and the screen stays
        // usable for the second attempt.
        assertEquals("请选择图片或输入投诉内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edit_content)).setText("反复发送广告");
        report.findViewById(R.id.upload).performClick();
        // The success dialog is found by its "我知道了" text. Before that, latestDialog may be null or
        // another dialog, hence both checks.
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != null
                && TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("我知道了"));
        Dialog done = TestSupport.latestDialog();
        ImTestSupport.clickText(done.getWindow().getDecorView(), "我知道了");
        assertTrue(report.isFinishing());

        // The newest complaint is at size - 1. The whole record is used as the assertion message,
        // so a mismatch shows what the server stored.
        List<JsonElement> filed = TestSupport.server().records("im/getMyTousuList");
        String last = filed.get(filed.size() - 1).toString();
        assertTrue(last, last.contains("\"tou_uname\":\"shop302\"") && last.contains("广告骚扰") && last.contains("反复发送广告"));
    }
}
