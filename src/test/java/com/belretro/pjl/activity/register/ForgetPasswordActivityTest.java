/*
 * Tests the password reset screen, reached from the login screen's link, against the test server.
 * The setup clears the user, opens login, taps the link and takes the screen that it started.
 * sendCode types a number and requests a code, checks that the code request carried act=password,
 * then submits the given code. One test goes on to a new password and checks the reset request,
 * the automatic login and the refusal of the old password. The other checks the refusals for a
 * missing number, a wrong code and a short password.
 */
package com.belretro.pjl.activity.register;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.started;
import static com.belretro.pjl.activity.login.AccountScreens.tip;
import static com.belretro.pjl.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.session.UserRepository;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Reset a forgotten password by SMS code (data/checkReset, data/userAjaxReset). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgetPasswordActivityTest {

    private ForgetPasswordActivity reset;

    @Before
    public void openFromLogin() {
        TestSupport.server();
        UserRepository.getInstance().clearUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_password_text);
        // next(login) takes the screen that the link started, so each test works on a fresh reset
        // screen.
        reset = TestSupport.next(login);
    }

    /**
     * The success toast is awaited before the records are read, so the code request has already
     * been logged, and only the last record is checked.
     */
    private void sendCode(String code) {
        type(reset, R.id.j, "13800000000");
        click(reset, R.id.c);
        TestSupport.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonElement> sent = TestSupport.server().records("data/checkMobileCode");
        assertEquals("password", sent.get(sent.size() - 1).getAsJsonObject().get("act").getAsString());
        type(reset, R.id.a, code);
        click(reset, R.id.f);
    }

    @Test
    public void codeThenNewPasswordResetsIt() {
        TestSupport.show(reset.getWindow().getDecorView(), "forget-code");
        sendCode("123456");
        // The test server accepts 123456 and refuses 000000 (see the other test), so here the wait
        // is for the accepted branch, where l shows and k is gone.
        TestSupport.waitUntil(() -> reset.findViewById(R.id.l).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reset.findViewById(R.id.k).getVisibility());
        TestSupport.show(reset.getWindow().getDecorView(), "forget-password");
        type(reset, R.id.h, "abc12345");
        click(reset, R.id.g);
        // Matching the suffix of the latest toast keeps an earlier toast, such as the code-sent
        // one, from satisfying the wait.
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("，正在登录"));
        List<JsonElement> saved = TestSupport.server().records("data/userAjaxReset");
        JsonObject request = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("13800000000", request.get("mobile").getAsString());
        assertEquals("123456", request.get("mobile_code").getAsString());
        assertEquals("abc12345", request.get("password").getAsString());
        // the app logs in with the new password; the old one is refused
        assertEquals("密码重置成功，正在登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(reset).getComponent().getClassName());
        // After the automatic login the session user is demo, the account behind 13800000000, and
        // the new password must not be stored as-is in the share_data preferences.
        assertEquals("demo", UserRepository.getInstance().getUser().getU_name());
        assertFalse(reset.getSharedPreferences("share_data", 0).getAll().containsValue("abc12345"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_left_text);
        type(login, R.id.name_edit, "demo");
        type(login, R.id.password_edit, "123456");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.login_button);
        TestSupport.waitUntil(() -> "密码错误".equals(tip()));
    }

    @Test
    public void wrongCodeOrShortPasswordIsRefused() {
        // With nothing typed, the first step stops at the phone-number tip before any code is
        // requested.
        click(reset, R.id.f);
        assertEquals("请输入正确的手机号", tip());
        sendCode("000000");
        TestSupport.waitUntil(() -> "验证码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.k).getVisibility());
        // After the wrong code, k is still shown, yet the four-character password still gets the
        // length toast, so that rule is checked on the screen itself.
        type(reset, R.id.h, "abc1");
        click(reset, R.id.g);
        assertEquals("请输入8-20位的数字、字母组合", ShadowToast.getTextOfLatestToast());
        // All reset records are scanned, not just the last, because earlier tests may have left
        // reset requests of their own.
        assertTrue(TestSupport.server().records("data/userAjaxReset").stream()
                .noneMatch(r -> "abc1".equals(r.getAsJsonObject().get("password").getAsString())));
    }
}
