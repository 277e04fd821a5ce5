/*
 * Drives the group-management screen and the member profile under Robolectric against the seeded
 * group, and checks each change both on screen and in the IM SDK's own copy of the group. setUp
 * starts the test server, logs the demo account into IM and fills the shared GroupInfo that every
 * screen here receives as an intent extra. tearDown logs out after each test. cloudGroup reads the
 * group back through the SDK, so assertions check what was saved rather than what the screen
 * shows. The mute test runs the same profile flow twice, once for a member and once for a
 * non-member.
 */
package com.belretro.pjl.im.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.im.ImTestSupport;
import com.belretro.pjl.im.contact.FriendProfileActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Group admin on the seeded group 北京汽配交流群: join method, mute all, mute a member from the member's profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupManagerActivityTest {
    /**
     * Built once per test instance, with only its id and name set in setUp; both tests pass this
     * same object to the screens they open.
     */
    private final GroupInfo group = new GroupInfo();

    @Before
    public void setUp() {
        TestSupport.server();
        ImTestSupport.loginDemoIm();
        group.setId("@TGS#1PJLBJ");
        group.setGroupName("北京汽配交流群");
    }

    @After
    public void tearDown() {
        ImTestSupport.logoutIm();
    }

    /**
     * Asks getGroupsInfo for this one id, so results.get(0) is that group. The callback writes
     * into a one-element array because an anonymous class can only capture an effectively final
     * holder. found[0] is returned as soon as the call comes back, so it is non-null only if
     * onSuccess ran before then; onError leaves it null.
     */
    private V2TIMGroupInfo cloudGroup() {
        V2TIMGroupInfo[] found = new V2TIMGroupInfo[1];
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(group.getId()), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                found[0] = results.get(0).getGroupInfo();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return found[0];
    }

    @Test
    public void joinMethodAndMuteAllAreSavedToTheGroup() {
        Intent intent = new Intent(App.getAppContext(), GroupManagerActivity.class);
        intent.putExtra("group_info", group);
        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class, intent).setup().get();
        View root = manager.getWindow().getDecorView();
        // Waits for the join option "管理员审批" to appear, so the clicks below act on a screen that
        // already shows the group's current settings.
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("管理员审批"));
        TestSupport.show(root, "group-manager");

        ((LineControllerView) manager.findViewById(R.id.mute_switch)).getSwitchView().performClick();
        // The switch click above must both toast success and make the cloud copy report
        // isAllMuted.
        assertEquals("全部禁言成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cloudGroup().isAllMuted());

        // The join method is edited on its own AddGroupWayActivity, which TestSupport.next hands
        // back as the screen just started from the manager.
        manager.findViewById(R.id.add_group_way).performClick();
        AddGroupWayActivity way = TestSupport.next(manager);
        way.findViewById(R.id.auto).performClick();
        ImTestSupport.clickText(way.getWindow().getDecorView(), "保存");
        assertTrue(way.isFinishing());
        // Saving "auto" must finish that screen, set the cloud add option to V2TIM_GROUP_ADD_ANY
        // and show "自动审批" back on the manager screen.
        assertEquals(V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY, cloudGroup().getGroupAddOpt());
        assertTrue(TestSupport.texts(root).contains("自动审批"));
    }

    @Test
    public void memberIsMutedFromTheGroupProfileOnlyWhenInTheGroup() {
        // shop301 is a member of the seeded group, so the mute succeeds and the taboo screen
        // finishes.
        Activity taboo = muteFromProfile("shop301");
        assertEquals("设置禁言成功", ShadowToast.getTextOfLatestToast());
        assertTrue(taboo.isFinishing());

        // user33 is not a member: the toast carries the SDK's error text and the taboo screen
        // stays open.
        taboo = muteFromProfile("user33");
        assertEquals("设置禁言失败:not a group member", ShadowToast.getTextOfLatestToast());
        assertTrue(!taboo.isFinishing());
    }

    /**
     * Opens the member's profile with the group as the "groupInfo" extra, taps mute, picks one
     * hour on the GroupTabooActivity and confirms with "确定". It returns the taboo screen so the
     * caller can check whether it finished.
     */
    private Activity muteFromProfile(String member) {
        ChatInfo peer = new ChatInfo();
        peer.setId(member);
        Intent intent = new Intent(App.getAppContext(), FriendProfileActivity.class);
        intent.putExtra("content", peer);
        intent.putExtra("groupInfo", group);
        FriendProfileActivity profile = Robolectric.buildActivity(FriendProfileActivity.class, intent).setup().get();
        profile.findViewById(R.id.mute).performClick();
        GroupTabooActivity taboo = TestSupport.next(profile);
        taboo.findViewById(R.id.one_hour).performClick();
        ImTestSupport.clickText(taboo.getWindow().getDecorView(), "确定");
        return taboo;
    }
}
