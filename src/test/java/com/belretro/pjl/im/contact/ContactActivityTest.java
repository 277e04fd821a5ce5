/*
 * Drives the contact screens against the IM cloud. contacts() builds ContactActivity from an
 * application-context intent. open() waits for a text, taps it, and builds whatever activity that
 * tap started through the application context. Cases first set up state as other users through
 * ImTestSupport.as, which leaves the IM signed out. They then act through the screens as demo, or
 * as shop301 inside as(). The cases cover accepting a request and then chatting, accepting on the
 * profile, adding a friend by phone number, blacklisting and removing, and listing and joining
 * groups.
 */
package com.belretro.pjl.im.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.im.ImTestSupport;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.im.menu.AddMoreActivity;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        ImTestSupport.loginDemoIm();
    }

    @After
    public void tearDown() {
        ImTestSupport.logoutIm();
    }

    private static ContactActivity contacts() {
        // The intent comes from the application context, matching the screens that nextFromApp
        // picks up.
        return Robolectric.buildActivity(ContactActivity.class, new Intent(App.getAppContext(), ContactActivity.class)).setup().get();
    }

    /** The fixed row or contact named text in the contact screen; its tap starts the next screen. */
    private static <T extends android.app.Activity> T open(android.app.Activity from, String text) {
        View root = from.getWindow().getDecorView();
        // The wait comes before the click because rows and labels may arrive after setup.
        // clickText fails outright when the text is not shown yet.
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains(text));
        ImTestSupport.clickText(root, text);
        // The tap is expected to start its screen through the application context. Otherwise
        // nextFromApp would find no intent.
        return ImTestSupport.nextFromApp();
    }

    @Test
    public void friendRequestIsAcceptedAndTheFriendChattedWith() {
        // shop302 sends demo a request with a greeting. as() ends signed out, so demo signs in
        // again below before any screen loads.
        ImTestSupport.as("shop302", () -> {
            V2TIMFriendAddApplication application = new V2TIMFriendAddApplication("demo");
            application.setAddWording("我是天河配件");
            V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                @Override
                public void onSuccess(V2TIMFriendOperationResult result) {
                }

                @Override
                public void onError(int code, String desc) {
                    throw new AssertionError(desc);
                }
            });
        });
        ImTestSupport.loginDemoIm();
        ContactActivity contacts = contacts();
        NewFriendActivity requests = open(contacts, "新的联系人");
        View root = requests.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("我是天河配件"));
        TestSupport.show(root, "new-friends");
        // The agree button is taken from the request row. Its label must change as soon as it is
        // clicked, without a wait.
        root.findViewById(R.id.agree).performClick();
        assertTrue(TestSupport.texts(root).contains("已同意"));

        // A fresh ContactActivity is built so the contact list is read again and includes the new
        // friend.
        contacts = contacts();
        FriendProfileActivity profile = open(contacts, "天河配件");
        TestSupport.show(profile.getWindow().getDecorView(), "friend-profile");
        profile.findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent's chatInfo must name shop302, the friend who sent the request.
        assertEquals("shop302", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void requestAcceptedOnTheProfileLeavesNoRequestListed() {
        // user33 asks to befriend shop301. Everything after this runs signed in as shop301, inside
        // as().
        ImTestSupport.as("user33", () -> V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication("shop301"),
                new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(desc);
                    }
                }));
        ImTestSupport.as("shop301", () -> {
            NewFriendActivity requests = open(contacts(), "新的联系人");
            View root = requests.getWindow().getDecorView();
            TestSupport.waitUntil(() -> TestSupport.texts(root).contains("天河配件小李"));
            ImTestSupport.clickText(root, "天河配件小李");
            FriendProfileActivity profile = ImTestSupport.nextFromApp();
            profile.findViewById(R.id.agree).performClick();
            // The profile's result is handed back to the request screen by hand, as RESULT_OK with
            // no data. After that the list must show its no-requests text.
            shadowOf(requests).receiveResult(profile.getIntent(), Activity.RESULT_OK, null);
            TestSupport.waitUntil(() -> TestSupport.texts(root).contains("暂无好友申请"));
        });
    }

    @Test
    public void addFriendFindsTheUserOnTheServerAndWaitsForApproval() {
        NewFriendActivity requests = open(contacts(), "新的联系人");
        AddMoreActivity add = open(requests, "添加好友");
        EditText input = add.findViewById(R.id.user_id_edit);
        // With empty input the toast appears at once. An unknown id needs a server answer, so that
        // case is waited for.
        add.findViewById(R.id.add_button).performClick();
        assertEquals("请输入用户ID", ShadowToast.getTextOfLatestToast());

        input.setText("nobody");
        add.findViewById(R.id.add_button).performClick();
        TestSupport.waitUntil(() -> "请填写正确的会员名或手机号".equals(ShadowToast.getTextOfLatestToast()));

        // A phone number that resolves to a user sends the request and finishes the screen with
        // the awaiting-approval toast.
        input.setText("13900000033");
        add.findViewById(R.id.add_button).performClick();
        TestSupport.waitUntil(add::isFinishing);
        assertEquals("等待好友审核同意", ShadowToast.getTextOfLatestToast());
        requests = open(contacts(), "新的联系人");
        View root = requests.getWindow().getDecorView();
        // The row's name and its pending status appear as one text, joined by a newline.
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("天河配件小李\n等待验证"));
    }

    @Test
    public void profileSwitchBlacklistsAndBlacklistScreenRemoves() {
        // The profile is built for kefu34 from a ChatInfo passed under the content extra.
        ChatInfo peer = new ChatInfo();
        peer.setId("kefu34");
        Intent intent = new Intent(App.getAppContext(), FriendProfileActivity.class);
        intent.putExtra("content", peer);
        FriendProfileActivity profile = Robolectric.buildActivity(FriendProfileActivity.class, intent).setup().get();
        View root = profile.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("客服小张"));
        ((LineControllerView) profile.findViewById(R.id.black_list)).getSwitchView().performClick();
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());

        BlackListActivity blackList = open(contacts(), "黑名单");
        View list = blackList.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(list).contains("客服小张"));
        TestSupport.show(list, "blacklist");
        // Tapping the entry shows the remove option. After removal, the empty view must become
        // visible.
        ImTestSupport.clickText(list, "客服小张");
        ImTestSupport.clickText(list, "移除");
        TestSupport.waitUntil(() -> blackList.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void groupsListOpensGroupChatAndJoinsByGroupId() {
        GroupListActivity groups = open(contacts(), "群聊");
        View root = groups.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("北京汽配交流群"));
        // Before the join, only the Beijing group is listed.
        assertTrue(!TestSupport.texts(root).contains("广州配件交流群"));
        ImTestSupport.clickText(root, "北京汽配交流群");
        ChatInfo group = (ChatInfo) shadowOf(groups).getNextStartedActivity().getSerializableExtra("chatInfo");
        assertEquals("@TGS#1PJLBJ", group.getId());
        // The tapped group's chatInfo must carry its id and type 2.
        assertEquals(2, group.getType());

        Intent join = new Intent(App.getAppContext(), AddMoreActivity.class);
        // With isGroup true, AddMoreActivity sends a request to join the group whose id is
        // entered.
        join.putExtra("isGroup", true);
        AddMoreActivity add = Robolectric.buildActivity(AddMoreActivity.class, join).setup().get();
        ((EditText) add.findViewById(R.id.user_id_edit)).setText("@TGS#2PJLGZ");
        add.findViewById(R.id.add_button).performClick();
        assertEquals("加群请求已发送", ShadowToast.getTextOfLatestToast());
        // A fresh group list must show the newly joined group.
        groups = open(contacts(), "群聊");
        View again = groups.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(again).contains("广州配件交流群"));
    }
}
