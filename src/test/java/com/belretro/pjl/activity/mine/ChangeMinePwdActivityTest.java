/*
 * Tests the password change screen in its two modes, each started with the extras the account
 * safety screen uses. The login password is changed with an SMS code. The pay password is changed
 * with the old password after the toolbar switch. Each test fills the form, waits for the success
 * dialog and checks the fields in the last data/saveUserPassword record. Setup logs the demo user
 * in and teardown clears it. The pay test ends by showing that the safety screen now offers a pay
 * password change.
 */
package com.belretro.pjl.activity.mine;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.session.UserRepository;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Change the login password by SMS code, or the pay password by the old one (data/saveUserPassword). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeMinePwdActivityTest {

    @Before
    public void logIn() {
        TestSupport.server();
        AccountScreens.logIn();
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    /** As AccountSafeActivity starts it. */
    private static ChangeMinePwdActivity open(String kind, String title, boolean setUp) {
        Intent intent = new Intent(App.getAppContext(), ChangeMinePwdActivity.class);
        intent.putExtra("const.KEY", kind);
        intent.putExtra("const.string", title);
        intent.putExtra("const.bool", setUp);
        ChangeMinePwdActivity change = Robolectric.buildActivity(ChangeMinePwdActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(change.getWindow().getDecorView()).contains("当前手机号码：138****0000"));
        return change;
    }

    private static JsonObject lastSaved() {
        // The last record is the request sent by the latest save.
        List<JsonElement> saved = TestSupport.server().records("data/saveUserPassword");
        return saved.get(saved.size() - 1).getAsJsonObject();
    }

    @Test
    public void loginPasswordChangesWithAnSmsCode() {
        ChangeMinePwdActivity change = open("login", "修改登录密码", false);
        TestSupport.show(change.getWindow().getDecorView(), "change-pwd");
        type(change, R.id.new_pwd_edit, "abc12345");
        type(change, R.id.pwd_again_edit, "abc12345");
        // The code is requested after both passwords are typed; the request's act must be
        // password.
        click(change, R.id.get_code_text);
        TestSupport.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonElement> sent = TestSupport.server().records("data/checkMobileCode");
        assertEquals("password", sent.get(sent.size() - 1).getAsJsonObject().get("act").getAsString());
        type(change, R.id.code_edit, "123456");
        click(change, R.id.sure_text);
        // Success is reported in a dialog rather than a toast, so the wait checks the texts of the
        // latest dialog.
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != null
                && TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("修改密码成功"));
        JsonObject saved = lastSaved();
        assertEquals("login", saved.get("type").getAsString());
        // The full number is sent, although the screen shows it masked.
        assertEquals("13800000000", saved.get("mobile").getAsString());
        assertEquals("abc12345", saved.get("password").getAsString());
        assertEquals("123456", saved.get("mobile_code").getAsString());
        Dialog done = TestSupport.latestDialog();
        // Confirming the dialog finishes the screen.
        done.findViewById(R.id.ok).performClick();
        assertTrue(change.isFinishing());
    }

    @Test
    public void payPasswordCanBeChangedWithTheOldOneInstead() {
        ChangeMinePwdActivity change = open("pay", "修改支付密码", false);
        type(change, R.id.new_pwd_edit, "abc12345");
        // Passwords that differ only in the last digit are refused before any request is sent.
        type(change, R.id.pwd_again_edit, "abc12346");
        click(change, R.id.sure_text);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        // toolbar_right switches to the old-password form: old_pwd_content becomes visible and
        // code_content is hidden.
        change.findViewById(R.id.toolbar_right).performClick();
        assertEquals(View.VISIBLE, change.findViewById(R.id.old_pwd_content).getVisibility());
        assertEquals(View.GONE, change.findViewById(R.id.code_content).getVisibility());
        // Only the repeat is retyped; the new password field still holds abc12345.
        type(change, R.id.pwd_again_edit, "abc12345");
        type(change, R.id.old_pwd_edit, "old12345");
        click(change, R.id.sure_text);
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != null
                && TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("修改密码成功"));
        JsonObject saved = lastSaved();
        assertEquals("pay", saved.get("type").getAsString());
        assertEquals("old12345", saved.get("old_password").getAsString());
        // In this mode the save carries no mobile_code.
        assertFalse(saved.has("mobile_code"));
        // the account now has a pay password
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(safe.getWindow().getDecorView()).contains("修改支付密码"));
    }
}
