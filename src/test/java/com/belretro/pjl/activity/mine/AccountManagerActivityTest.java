/*
 * Drives AccountManagerActivity and the editors it starts (nickname, real name, avatar, area,
 * WeChat binding and logout) inside a MineSession over data/userData and data/uploadImg. Each test
 * starts from the page built in open, which waits for the seeded nickname so the profile is shown.
 * Results are checked on screen and in the MineSession records of what the server stored. Several
 * tests build the page or another screen again to show that a change outlives one activity.
 */
package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.login.WXLoginActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.order.RepairBuyActivity;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.wxapi.WXEntryActivity;
import com.selnovio.takephoto.MyTakePhotoActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;


/** Account settings (opened from the Mine tab) and the profile editors it starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountManagerActivityTest {
    /**
     * Set up again by open for every test; account is the page each test starts from.
     */
    private MineSession session;
    private AccountManagerActivity account;

    @Before
    public void open() {
        session = new MineSession("data/userData", "data/uploadImg");
        account = Robolectric.buildActivity(AccountManagerActivity.class, new Intent()).setup().get();
        // Waiting for the seeded nickname means the profile has loaded before any test reads or
        // clicks.
        TestSupport.waitUntil(() -> text(account, R.id.user_nick_name).equals("演示用户"));
    }

    @After
    public void end() {
        session.end();
    }

    /**
     * The view must be a TextView or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editsTheNickname() {
        TestSupport.show(account.getWindow().getDecorView(), "account");
        assertEquals("demo", text(account, R.id.u_name));
        account.findViewById(R.id.nick_name).performClick();
        // The intent is peeked, not taken, so next can still open the editor while this request is
        // kept for receiveResult below.
        Intent request = shadowOf(account).peekNextStartedActivity();
        ChangeNickActivity nick = TestSupport.next(account);
        EditText name = nick.findViewById(R.id.name_edit);
        TestSupport.waitUntil(() -> name.getText().toString().equals("演示用户"));

        name.setText("配件老王");
        nick.findViewById(R.id.save_text).performClick();
        // The editor finishing marks the save as done; the stored nickname is then read from the
        // server's record.
        TestSupport.waitUntil(nick::isFinishing);
        assertEquals("配件老王", MineSession.first("data/userData").get("u_nickname").getAsString());
        // Robolectric does not pass the editor's result back to the page by itself, so it is
        // delivered here with the editor's own code and intent.
        shadowOf(account).receiveResult(request, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("配件老王", text(account, R.id.user_nick_name));
        // the editor opens with the account's own nickname: the one saved, and another account's its own
        ChangeNickActivity again = Robolectric.buildActivity(ChangeNickActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> text(again, R.id.name_edit).equals("配件老王"));
        // Registering another mobile switches the account, and a new editor then shows that
        // account's nickname, here its mobile number.
        PurchaseTestSupport.register("13900000088");
        ChangeNickActivity other = Robolectric.buildActivity(ChangeNickActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> text(other, R.id.name_edit).equals("13900000088"));
    }

    @Test
    public void editorsRejectEmptyAndShortNames() {
        ChangeNickActivity nick = Robolectric.buildActivity(ChangeNickActivity.class, new Intent()).setup().get();
        ((EditText) nick.findViewById(R.id.name_edit)).setText(" ");
        // A lone space is refused as empty, and "abc" has three characters, under the 4 to 20
        // range.
        nick.findViewById(R.id.save_text).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.name_edit)).setText("abc");
        nick.findViewById(R.id.save_text).performClick();
        assertEquals("昵称只能为4-20个字符", ShadowToast.getTextOfLatestToast());

        ChangeRealNameActivity realName = Robolectric.buildActivity(ChangeRealNameActivity.class, new Intent()).setup().get();
        realName.findViewById(R.id.save_text).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // After the refused saves, the seeded nickname is still the stored one.
        assertEquals("演示用户", MineSession.first("data/userData").get("u_nickname").getAsString());
    }

    @Test
    public void changesTheAvatarWithAnUploadedPhoto() throws Exception {
        account.findViewById(R.id.loadIcon).performClick();
        ChangeUserImgActivity avatar = TestSupport.next(account);
        avatar.findViewById(R.id.save_text).performClick();
        // Saving before any photo is picked only gives a hint.
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());

        // The permissions are granted first, so the upload tap is expected to start
        // MyTakePhotoActivity for a result.
        shadowOf(avatar.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        avatar.findViewById(R.id.upload_pic_text).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(MyTakePhotoActivity.class.getName(), picker.intent.getComponent().getClassName());
        // the photo picker hands back a file
        File photo = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> files = new ArrayList<>();
        files.add(photo.getPath());
        // Counting the uploads before the answer lets the wait detect the one this photo causes.
        int uploads = TestSupport.server().records("data/uploadImg").size();
        shadowOf(avatar).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("file_pic", files));
        TestSupport.waitUntil(() -> TestSupport.server().records("data/uploadImg").size() > uploads);
        // The URL of the last upload record is what the profile must store as u_logo.
        String stored = MineSession.last("data/uploadImg").get("url").getAsString();

        // saving asks for an upload until the app has the upload's answer
        TestSupport.waitUntil(() -> {
            // Each poll clicks save and ends when a click adds no toast, that is, when save goes
            // ahead instead of giving the hint.
            int toasts = ShadowToast.shownToastCount();
            avatar.findViewById(R.id.save_text).performClick();
            return ShadowToast.shownToastCount() == toasts;
        });
        TestSupport.waitUntil(avatar::isFinishing);
        assertEquals(stored, MineSession.first("data/userData").get("u_logo").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        // back on 账户管理, its 头像 row loads the saved picture
        shadowOf(account).receiveResult(avatar.getIntent(), Activity.RESULT_OK, new Intent());
        // A BitmapDrawable in the icon shows that a decoded picture was set.
        TestSupport.waitUntil(() -> ((ImageView) account.findViewById(R.id.user_icon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aPickedAreaStaysOnTheReloadedProfile() {
        // the city list that the app keeps from data/getPCT at its start
        PrefsUtils.putPreference(App.getAppContext(), "city", TestSupport.server().records("data/getPCT").get(0).toString());
        // The area dialog is found by a district it lists, and 东城区 is tapped in its list.
        account.findViewById(R.id.location_content).performClick();
        ScreenSupport.tapText(TestSupport.dialogWith("朝阳区").findViewById(R.id.recyclerView), "东城区");
        TestSupport.waitUntil(() -> "地区修改成功".equals(ShadowToast.getTextOfLatestToast()));
        AccountManagerActivity again = Robolectric.buildActivity(AccountManagerActivity.class, new Intent()).setup().get();
        // A newly built page must show the picked area as province, city and district separated by
        // spaces, and so must RepairBuyActivity.
        TestSupport.waitUntil(() -> text(again, R.id.location).equals("北京市 北京市 东城区"));
        // a screen that asks the server for the user's area gets the new one
        RepairBuyActivity request = Robolectric.buildActivity(RepairBuyActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> text(request, R.id.location).equals("北京市 北京市 东城区"));
    }

    @Test
    public void boundWechatShowsOnTheReloadedPageAndLogsIn() {
        account.findViewById(R.id.bind_wx).performClick();
        // The dialog is found by its question and its ok view pressed before the WeChat answer is
        // delivered.
        TestSupport.dialogWith("绑定微信？").findViewById(R.id.ok).performClick();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-bind-demo";
        // The code wx-bind-demo given here is the one WXLoginActivity gets below, so the WeChat
        // login can find the bound account.
        TestSupport.answerAsWechat(answer, WXEntryActivity.class);
        TestSupport.waitUntil(() -> text(account, R.id.bind_name).equals("已绑定微信演示微信"));
        AccountManagerActivity again = Robolectric.buildActivity(AccountManagerActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> text(again, R.id.bind_name).equals("已绑定微信演示微信"));

        // Clearing the user first means the logged-in user at the end comes from the WeChat login.
        UserRepository.getInstance().clearUser();
        WXLoginActivity login = Robolectric.buildActivity(WXLoginActivity.class, new Intent().putExtra("const.KEY", "wx-bind-demo")).setup().get();
        assertEquals(MainActivity.class.getName(), AccountScreens.started(login).getComponent().getClassName());
        assertEquals("demo", UserRepository.getInstance().getUser().getU_name());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        // Logout clears the user at once, starts LoginActivity with const.bool true and finishes
        // the page.
        account.findViewById(R.id.exit).performClick();
        assertNull(UserRepository.getInstance().getUser());
        Intent login = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("const.bool", false));
        assertTrue(account.isFinishing());
    }
}
