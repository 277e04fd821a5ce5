/*
 * Covers logging in by password, by SMS code and through WeChat, on a login screen built for a
 * guest, with the user cleared before and after each test. `assertLoggedInToMine` checks the
 * shared end state: the main screen started with the int extra 4, the demo user saved and its
 * token stored in preferences. Other tests cover the phone binding that follows a login from an
 * account whose mobile is not checked, the form checks done before any request, and the reset
 * offer after the third wrong password. The server records show what each request sent.
 */
package com.belretro.pjl.activity.login;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.started;
import static com.belretro.pjl.activity.login.AccountScreens.tip;
import static com.belretro.pjl.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.mine.AccountManagerActivity;
import com.belretro.pjl.activity.register.ForgetPasswordActivity;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Log in by password, by SMS code or through WeChat against the seeded demo account (data/login). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    /**
     * Built fresh in setup for every test; helpers and tests act on this one screen.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        TestSupport.server();
        // The user is cleared before the login screen is built, so it always starts as a guest.
        UserRepository.getInstance().clearUser();
        // a guest's tap on a locked tab starts it with a plain intent
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    private void assertLoggedInToMine(Activity from) {
        // The wait inside `started` lets the login call finish before the started intent is read.
        Intent main = started(from);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen must be started with the int extra 4; 0 is the default when the extra is
        // absent.
        assertEquals(4, main.getIntExtra("const.int", 0));
        assertEquals("demo", UserRepository.getInstance().getUser().getU_name());
        assertEquals("demo-token", PrefsUtils.getPreference(App.getAppContext(), "token", ""));
    }

    @Test
    public void passwordLoginSavesTheUserAndOpensTheMineTab() {
        TestSupport.show(login.getWindow().getDecorView(), "login");
        // This switches the form to password login; the link then offers the SMS login instead.
        click(login, R.id.login_left_text);
        assertTrue(TestSupport.texts(login.getWindow().getDecorView()).contains("短信验证码登录"));
        type(login, R.id.name_edit, "demo");
        type(login, R.id.password_edit, "123456");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.login_button);
        assertLoggedInToMine(login);
        // the password is not kept on the device
        assertFalse(login.getSharedPreferences("share_data", 0).getAll().containsValue("123456"));
    }

    @Test
    public void smsLoginSendsACodeThenLogsIn() {
        type(login, R.id.phone_edit, "13800000000");
        click(login, R.id.get_code_text);
        // The tip confirms the number the code was sent to, and only appears once the request
        // returns.
        TestSupport.waitUntil(() -> "已发送验证码到手机13800000000".equals(tip()));
        List<JsonElement> sent = TestSupport.server().records("data/checkMobileCode");
        // The last code request must be of kind `login`.
        assertEquals("login", sent.get(sent.size() - 1).getAsJsonObject().get("act").getAsString());
        // The button text turns into a countdown to the next allowed send.
        assertTrue(TestSupport.texts(login.findViewById(R.id.get_code_text)).startsWith("重新发送("));

        type(login, R.id.code_edit, "123456");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.login_button);
        assertLoggedInToMine(login);
    }

    /**
     * Logs in by password as the `nophone` account; it uses the same form steps as the demo
     * password login.
     */
    private static void logInAsNophone(LoginActivity login) {
        click(login, R.id.login_left_text);
        type(login, R.id.name_edit, "nophone");
        type(login, R.id.password_edit, "123456");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.login_button);
    }

    @Test
    public void accountWithoutCheckedMobileBindsOneAfterLogin() {
        logInAsNophone(login);
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        BandPhoneActivity band = TestSupport.next(login);
        // The saved user still has an unchecked mobile (`N`) while the binding screen is open.
        assertEquals("N", UserRepository.getInstance().getUser().getU_mobliechk());
        TestSupport.show(band.getWindow().getDecorView(), "band-phone");
        type(band, R.id.phone, "13900000002");
        click(band, R.id.getCode);
        TestSupport.waitUntil(() -> "请等待验证码".equals(ShadowToast.getTextOfLatestToast()));
        type(band, R.id.code, "654321");
        click(band, R.id.next);
        Intent main = started(band);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("恭喜掌柜的，绑定成功", ShadowToast.getTextOfLatestToast());
        List<JsonElement> bound = TestSupport.server().records("data/bindMobile");
        // The last bind request must carry the number typed on the binding screen.
        assertEquals("13900000002", bound.get(bound.size() - 1).getAsJsonObject().get("mobile").getAsString());
        // the next login does not ask for a number again
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logInAsNophone(again);
        // A second login as the same account now opens the main screen directly.
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
        // 账号管理 shows the account's profile with the bound number
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        // The profile loads asynchronously, so the test polls until the bound number shows.
        TestSupport.waitUntil(() -> ((TextView) account.findViewById(R.id.phone_number)).getText().toString().equals("13900000002"));
    }

    @Test
    public void incompleteFormsAreRefusedWithATip() {
        // The checks run in a fixed order: the agreement box first, then the phone number, then
        // the code, then, in password mode, the password. Each click stops at the first failing
        // check.
        click(login, R.id.login_button);
        assertEquals("请阅读并勾选页面协议", tip());
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.login_button);
        assertEquals("请输入正确的手机号", tip());
        type(login, R.id.phone_edit, "13800000000");
        type(login, R.id.code_edit, "123");
        click(login, R.id.login_button);
        assertEquals("请输入正确的验证码", tip());
        click(login, R.id.login_left_text);
        type(login, R.id.name_edit, "demo");
        click(login, R.id.login_button);
        assertEquals("请输入8-20位的数字、字母组合", tip());
        // None of the refused attempts may start another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void thirdWrongPasswordOffersToResetIt() {
        click(login, R.id.login_left_text);
        type(login, R.id.name_edit, "demo");
        type(login, R.id.password_edit, "wrong-pass1");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.login_button);
        TestSupport.waitUntil(() -> "密码错误".equals(tip()));
        // Two more failed attempts follow the first, making three, which is what brings up the
        // reset offer.
        click(login, R.id.login_button);
        click(login, R.id.login_button);
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != null
                && TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("找回密码"));
        Dialog offer = TestSupport.latestDialog();
        offer.findViewById(R.id.ok).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), started(login).getComponent().getClassName());
        // After the failed attempts no user is saved.
        assertNull(UserRepository.getInstance().getUser());
    }

    @Test
    public void wechatLoginGoesOnOnlyWhenWechatAnswersWithACode() {
        // the WeChat app id comes from data/getWxConf; the SDK finds no WeChat app on this device
        TestSupport.waitUntil(() -> "wx0000000000000000".equals(UserRepository.getInstance().getToken()));
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.wx_login_text);
        // Idling the main looper runs any posted work first, so the checks below see the settled
        // state after the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No screen starts until WeChat sends a reply.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserRepository.getInstance().getUser());

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-1";
        // The test sends a WeChat reply carrying a code to the WeChat entry activity, as if it
        // came from WeChat.
        TestSupport.answerAsWechat(answer, WXEntryActivity.class);
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        WXLoginActivity wxLogin = TestSupport.next(login);
        // The WeChat code reaches the WeChat login screen in the `const.KEY` extra.
        assertEquals("wx-code-1", wxLogin.getIntent().getStringExtra("const.KEY"));
        assertLoggedInToMine(wxLogin);
        List<JsonElement> bound = TestSupport.server().records("data/bindWeixinAccount");
        // The last WeChat bind request must carry the `uid-1` union id.
        assertEquals("uid-1", bound.get(bound.size() - 1).getAsJsonObject().get("weixin_unionid").getAsString());
    }
}
