/*
 * Opens ChatActivity from a plain caller activity through its start overloads. Before each case
 * the SDKs start and demo is saved as the user; after each case the IM signs out. The cases cover
 * a shop chat that sends a product card and typed text, a user chat whose name is looked up,
 * VIN-service chats, a group chat read back as another member, and the two cases in which the chat
 * closes with a toast. history(peer) reads demo's one-to-one messages back from the IM cloud, so
 * what the screen sent can be checked apart from what it shows.
 */
package com.belretro.pjl.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.utils.IntentMapUtils;
import com.imagepicker.ui.ImageGridActivity;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.im.ImTestSupport;
import com.belretro.pjl.session.UserRepository;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {
    /**
     * The launching activity for every ChatActivity.start. TestSupport.next builds the chat
     * activity from the intent it started.
     */
    private Activity caller;

    @Before
    public void setUp() {
        TestSupport.server();
        ImTestSupport.loginDemo();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The IM session otherwise lasts across cases, so each case signs out at its end.
        ImTestSupport.logoutIm();
    }

    /** The texts of demo's latest messages with peer, newest first, as the IM cloud keeps them. */
    private static List<String> history(String peer) {
        // The list is filled inside onSuccess, yet returned straight away. Callers that index it
        // at once, as the shop case does, rely on the callback having already run.
        List<String> texts = new ArrayList<>();
        // Asks for at most 20 messages, with no starting message given. The list comes newest
        // first, and each message's text element is read.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage message : messages) {
                    texts.add(message.getTextElem().getText());
                }
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        return texts;
    }

    @Test
    public void shopChatShowsTheShopSendsTheProductCardAndTypedText() {
        // A card of type pur for product 7001. When passed to start, it is sent ahead of the typed
        // text, so the history holds the typed text at index 0 and the card at index 1.
        ImPurMsg card = new ImPurMsg();
        card.setMsg_type("pur");
        ImPurMsg.ImPurMsgData data = new ImPurMsg.ImPurMsgData();
        data.setTitle("前刹车片");
        data.setPro_id("7001");
        data.setLink("AaiaProDetailsType");
        card.setData(data);
        ChatActivity.start(caller, "301", card);
        ChatActivity chat = TestSupport.next(caller);
        View root = chat.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("朝阳汽配城配件店"));

        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("请问多少钱");
        chat.findViewById(R.id.chat_send_button).performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("请问多少钱"));
        String texts = TestSupport.show(root, "chat-shop");
        assertTrue(texts, texts.contains("前刹车片"));
        List<String> sent = history("shop301");
        // The typed text is the newest message; the card is the one before it.
        assertEquals("请问多少钱", sent.get(0));
        assertTrue(sent.get(1), sent.get(1).contains("前刹车片"));

        // Tapping the card's title must start CarPartClassifyActivity with proId 7001, taken from
        // the card's data.
        ImTestSupport.clickText(root, "前刹车片");
        Intent product = shadowOf(chat).getNextStartedActivity();
        assertEquals(CarPartClassifyActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("7001", IntentMapUtils.getMapFromIntent(product).get("proId"));
        // Storage and camera permissions are granted first. The loop then takes each started
        // intent off the queue until one for ImageGridActivity appears.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ImTestSupport.clickText(root, "图片");
        TestSupport.waitUntil(() -> {
            Intent picker = shadowOf(chat).getNextStartedActivity();
            return picker != null && picker.getComponent().getClassName().equals(ImageGridActivity.class.getName());
        });
    }

    @Test
    public void userChatLooksTheUserUp() {
        // Only a user id is given, and the screen must fill in the user's name from a lookup.
        ChatActivity.start(caller, "33", "", null);
        ChatActivity chat = TestSupport.next(caller);
        View root = chat.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("天河配件小李"));
    }

    @Test
    public void vinServiceChatSendsTheVinAndOffersOtherServices() {
        // Service chat 1, with the VIN and both flags true. The screen must show the VIN and the
        // options for another service agent and another shop.
        ChatActivity.start(caller, "1", "LFV2A21K8E3000001", null, true, true);
        ChatActivity chat = TestSupport.next(caller);
        View root = chat.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("LFV2A21K8E3000001"));
        String texts = TestSupport.show(root, "chat-service");
        assertTrue(texts, texts.contains("朝阳汽配城配件店") && texts.contains("换个客服") && texts.contains("换个商家"));

        // Tapping the send-phone entry must put a text with the phone number into the conversation
        // with shop301.
        ImTestSupport.clickText(root, "发送手机号");
        TestSupport.waitUntil(() -> history("shop301").contains("联系电话：13800000000"));
    }

    @Test
    public void vinServiceChatSendsTheVinAfterAnOwnPicture() {
        // demo sends a picture to shop301 before the chat opens, and the chat started with the
        // first flag false must still show the VIN.
        ImTestSupport.sendAs("demo", "shop301", V2TIMManager.getMessageManager().createImageMessage("/sdcard/DCIM/part.jpg"));
        ChatActivity.start(caller, "1", "LFV2A21K8E3000002", null, false, true);
        ChatActivity chat = TestSupport.next(caller);
        View root = chat.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("LFV2A21K8E3000002"));
    }

    @Test
    public void groupChatReachesTheMembers() {
        // A group ChatInfo goes into the intent directly under chatInfo, without a start overload,
        // and the activity is built from that intent.
        ChatInfo group = new ChatInfo();
        group.setType(V2TIMConversation.V2TIM_GROUP);
        group.setId("@TGS#1PJLBJ");
        group.setChatName("北京汽配交流群");
        Intent intent = new Intent(App.getAppContext(), ChatActivity.class);
        intent.putExtra("chatInfo", group);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("北京汽配交流群"));
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("今天有人去配件城吗");
        chat.findViewById(R.id.chat_send_button).performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("今天有人去配件城吗"));

        List<String> received = new ArrayList<>();
        // kefu34 fetches only the latest group message, while signed in through as(), which signs
        // out at the end. The result must be exactly the one text sent from the screen.
        ImTestSupport.as("kefu34", () -> V2TIMManager.getMessageManager().getGroupHistoryMessageList(group.getId(), 1, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        received.add(messages.get(0).getTextElem().getText());
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                }));
        assertEquals("[今天有人去配件城吗]", received.toString());
    }

    @Test
    public void chatNeedsTheImLoginAndAPeer() {
        // With the saved user cleared, the chat must finish with the chat-login-failure toast.
        UserRepository.getInstance().clearUser();
        ChatActivity.start(caller, "301", null);
        ChatActivity chat = TestSupport.next(caller);
        TestSupport.waitUntil(chat::isFinishing);
        assertEquals("聊天登录失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Signed in again, an empty peer id must finish the chat with a different toast.
        ImTestSupport.loginDemo();
        ChatActivity.start(caller, "", "", null);
        ChatActivity empty = TestSupport.next(caller);
        TestSupport.waitUntil(empty::isFinishing);
        assertEquals("聊天对象不存在", ShadowToast.getTextOfLatestToast());
    }
}
