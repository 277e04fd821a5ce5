/*
 * Checks MainActivity's messages tab using the server and IM session that setUp prepares. A
 * message from shop301 to demo is sent before demo logs in, so the tab lists that conversation
 * under the shop's name with the message text. Each tap is checked by the intent it starts, as
 * read from the Robolectric shadow. A notification tap is checked by calling the broadcast
 * receiver directly and reading what the application started. tearDown logs out of IM so that each
 * test starts fresh.
 */
package com.belretro.pjl.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.register.ServiceActivity;
import com.belretro.pjl.im.ImTestSupport;
import com.belretro.pjl.im.NotificationBroadcastReceiver;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.im.contact.ContactActivity;
import com.belretro.pjl.im.profile.MySelfActivity;
import com.belretro.pjl.utils.IntentMapUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** MainActivity's messages tab: the user's conversations, named after the shops, and what each tap opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Sent before the demo login, so the conversation already exists when the tab loads.
        ImTestSupport.sendAs("shop301", "demo", "你好，刹车片有货");
        ImTestSupport.loginDemo();
    }

    @After
    public void tearDown() {
        ImTestSupport.logoutIm();
    }

    private static ImFragment imFragment(MainActivity main) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ImFragment) {
                return (ImFragment) fragment;
            }
        }
        // Fails the test with a message, instead of returning null, when the tab's fragment is not
        // attached.
        throw new AssertionError("no messages tab");
    }

    private static String opened(MainActivity main) {
        // Consumes the next started intent, so consecutive calls read successive starts in order;
        // with none queued the call chain throws.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void messagesTabListsConversationsAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(App.getAppContext(), MainActivity.class)).setup().get();
        View root = main.getWindow().getDecorView();
        TestSupport.waitForTabs(main);
        ImTestSupport.clickText(main.findViewById(R.id.tab_indicator), "消息");
        // Runs one second of simulated time on the main looper so that the tab switch finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tab = imFragment(main).getView();
        TestSupport.waitUntil(() -> TestSupport.texts(tab).contains("朝阳汽配城配件店"));
        TestSupport.show(root, "im-tab");
        assertTrue(TestSupport.texts(tab).contains("你好，刹车片有货"));
        // Draining the queue here means the intent read after each tap below is that tap's own,
        // not one left over from MainActivity's start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start chain opened before
        }

        ImTestSupport.clickText(tab, "朝阳汽配城配件店");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opened is the one from shop301, the sender in setUp.
        assertEquals("shop301", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        ImTestSupport.clickText(tab, "官方服务");
        assertEquals(ServiceActivity.class.getName(), opened(main));
        tab.findViewById(R.id.myself).performClick();
        assertEquals(MySelfActivity.class.getName(), opened(main));
        tab.findViewById(R.id.address_book).performClick();
        assertEquals(ContactActivity.class.getName(), opened(main));
    }

    @Test
    public void notificationTapBringsTheAppBackWithTheChat() {
        ChatInfo chat = new ChatInfo();
        chat.setId("shop301");
        chat.setChatName("朝阳配件老王");
        Intent tap = new Intent(App.getAppContext(), NotificationBroadcastReceiver.class);
        tap.putExtra("chatInfo", chat);
        new NotificationBroadcastReceiver().onReceive(App.getAppContext(), tap);
        // The receiver was given the application context, so its start is read from the
        // application's shadow rather than an activity's.
        Intent main = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The chat arrives inside the map IntentMapUtils keeps in the intent, not as a plain
        // extra.
        assertEquals("shop301", ((ChatInfo) IntentMapUtils.getMapFromIntent(main).get("chatInfo")).getId());
    }
}
