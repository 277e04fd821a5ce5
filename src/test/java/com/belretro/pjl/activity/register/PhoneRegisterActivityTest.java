/*
 * Tests phone registration, which opens from the login screen once the agreement dialog is
 * accepted. A new number gets a code and moves from step 1 to step 2. Registering with a password
 * is then checked in the data/userAjaxRegist request, the started main screen and the stored
 * session. A number the test server already knows is routed to MyRegisterActivity, whose button
 * hands the number back to login. Missing or short input is refused with tips.
 */
package com.belretro.pjl.activity.register;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.started;
import static com.belretro.pjl.activity.login.AccountScreens.tip;
import static com.belretro.pjl.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Register by phone from the login screen: agreement, SMS code, password; a registered number is handed to its account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRegisterActivityTest {

    private PhoneRegisterActivity register;

    @Before
    public void openRegister() {
        TestSupport.server();
        UserRepository.getInstance().clearUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_text);
        // The register link first shows the agreement dialog, and only its agree button starts the
        // registration screen that next() then takes.
        Dialog agreement = TestSupport.latestDialog();
        assertTrue(TestSupport.texts(agreement.getWindow().getDecorView()).contains("《用户协议》"));
        agreement.findViewById(R.id.agree).performClick();
        register = TestSupport.next(login);
        // the send button ignores a repeated tap within 1.5 s (CommonUtils.isFastClick keeps the last tapped view)
        CommonUtils.isFastClick(View.NO_ID);
    }

    @Test
    public void newNumberGetsACodeThenRegistersWithAPassword() {
        TestSupport.show(register.getWindow().getDecorView(), "register-phone");
        type(register, R.id.phone_input, "13900000001");
        click(register, R.id.send_vcode_button);
        // The code-sent toast shows that the request has finished, and the test server accepts
        // 123456 for this new number.
        TestSupport.waitUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.vcode_input, "123456");
        click(register, R.id.phone_next_button);
        // Step 2 appears only after the code check returns, so the test must wait before it types
        // the password.
        TestSupport.waitUntil(() -> register.findViewById(R.id.step2_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, register.findViewById(R.id.step1_layout).getVisibility());
        TestSupport.show(register.getWindow().getDecorView(), "register-password");

        type(register, R.id.password_input, "abc12345");
        click(register, R.id.done_button);
        TestSupport.waitUntil(() -> "注册成功，正在登录".equals(ShadowToast.getTextOfLatestToast()));
        // The last record is this test's request, and the mobile, code and password in it match
        // what was typed.
        List<com.google.gson.JsonElement> saved = TestSupport.server().records("data/userAjaxRegist");
        JsonObject account = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("13900000001", account.get("mobile").getAsString());
        assertEquals("123456", account.get("mobile_code").getAsString());
        assertEquals("abc12345", account.get("password").getAsString());
        // the new account logs in with its number and password
        Intent main = started(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After the automatic login the user name is the phone number itself, and the password
        // must not be stored as-is in share_data.
        assertEquals("13900000001", UserRepository.getInstance().getUser().getU_name());
        assertFalse(register.getSharedPreferences("share_data", 0).getAll().containsValue("abc12345"));
    }

    @Test
    public void registeredNumberShowsItsAccountAndLeadsToLogin() {
        type(register, R.id.phone_input, "13800000000");
        click(register, R.id.send_vcode_button);
        // For a known number, the send tap starts another screen instead of sending a code.
        // peekNextStartedActivity waits for that start without consuming it, so next() can still
        // take it.
        TestSupport.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        MyRegisterActivity mine = TestSupport.next(register);
        // The account name loads asynchronously, so the screenshot waits until it appears.
        TestSupport.waitUntil(() -> TestSupport.texts(mine.getWindow().getDecorView()).contains("演示用户"));
        TestSupport.show(mine.getWindow().getDecorView(), "register-known");
        click(mine, R.id.b);
        Intent login = started(mine);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000000", login.getStringExtra("mobile"));
    }

    @Test
    public void incompleteStepsAreRefusedWithATip() {
        // Each tip is asserted straight after its click, with no wait, so these checks happen
        // synchronously on the screen.
        click(register, R.id.phone_next_button);
        assertEquals("请输入正确的手机号", tip());
        type(register, R.id.phone_input, "13900000001");
        // A two-digit code fails the code check even though the number is valid.
        type(register, R.id.vcode_input, "12");
        click(register, R.id.phone_next_button);
        assertEquals("请输入正确的验证码", tip());
        type(register, R.id.vcode_input, "123456");
        // Done is tapped without passing step 1 again, and the four-character password alone
        // brings the length tip.
        type(register, R.id.password_input, "abc1");
        click(register, R.id.done_button);
        assertEquals("请输入8-20位的数字、字母组合", tip());
    }
}
