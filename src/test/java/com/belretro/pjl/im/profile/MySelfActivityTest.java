/*
 * Exercises two settings reached from MySelfActivity for the demo IM account: who may add it as a
 * friend, and the busy status with its auto-reply. setUp logs in, builds the screen and waits
 * until it shows "演示用户". askAgain runs after each test and sets the account back to
 * V2TIM_FRIEND_NEED_CONFIRM as "demo", so every test starts from "需要验证". The friend test checks
 * the saved setting from the other side, by sending a friend request as user33. The status test
 * checks the values kept in preferences.
 */
package com.belretro.pjl.im.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.im.ImTestSupport;
import com.belretro.pjl.utils.PrefsUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My IM profile, opened from the messages tab: who may add me as a friend, and the away status. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MySelfActivityTest {
    private MySelfActivity myself;
    /**
     * Decor view of the MySelf screen; the text checks read it after child screens finish.
     */
    private View root;

    @Before
    public void setUp() {
        TestSupport.server();
        ImTestSupport.loginDemoIm();
        myself = Robolectric.buildActivity(MySelfActivity.class, new Intent(App.getAppContext(), MySelfActivity.class)).setup().get();
        root = myself.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("演示用户"));
    }

    @After
    public void askAgain() {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setAllowType(V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM);
        ImTestSupport.as("demo", () -> V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        }));
    }

    @Test
    public void friendSettingRefusesEveryoneAfterSaving() {
        // show returns the screen's texts, and assertTrue uses them as its message, so a failure
        // prints what was on screen.
        String texts = TestSupport.show(root, "myself");
        assertTrue(texts, texts.contains("demo") && texts.contains("需要验证"));
        myself.findViewById(R.id.modify_allow_type).performClick();
        AddFriendSettingActivity setting = TestSupport.next(myself);
        // The setting screen must first show need_msg_check ticked, which matches the need-confirm
        // state that askAgain leaves.
        TestSupport.waitUntil(() -> ((android.widget.CheckBox) setting.findViewById(R.id.need_msg_check)).isChecked());
        setting.findViewById(R.id.prohibit_contain).performClick();
        setting.findViewById(R.id.sure).performClick();
        TestSupport.waitUntil(setting::isFinishing);
        assertTrue(TestSupport.texts(root).contains("拒绝任何人"));

        // Stays -1 unless onSuccess writes a result code; an SDK error leaves -1 and fails the
        // check below.
        int[] code = {-1};
        ImTestSupport.as("user33", () -> V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication("demo"),
                new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                        code[0] = result.getResultCode();
                    }

                    @Override
                    public void onError(int c, String desc) {
                    }
                }));
        // The request from user33 must come back through onSuccess with result code 30516.
        assertEquals(30516, code[0]);
    }

    @Test
    public void awayStatusKeepsTheAutoReply() {
        myself.findViewById(R.id.modify_im_status).performClick();
        ImStatusActivity status = TestSupport.next(myself);
        // Picking busy and typing a message, then sure: the screen finishes, MySelf shows
        // "忙碌中...", and the prefs hold im_status true and save_busy_im_msg with the typed text.
        status.findViewById(R.id.busy_contain).performClick();
        ((EditText) status.findViewById(R.id.busy_msg_edit)).setText("开会中，稍后回复");
        status.findViewById(R.id.sure).performClick();
        assertTrue(status.isFinishing());
        assertTrue(TestSupport.texts(root).contains("忙碌中..."));
        assertEquals(true, PrefsUtils.getPreference(App.getAppContext(), "im_status", false));
        assertEquals("开会中，稍后回复", PrefsUtils.getPreference(App.getAppContext(), "save_busy_im_msg", ""));
    }
}
