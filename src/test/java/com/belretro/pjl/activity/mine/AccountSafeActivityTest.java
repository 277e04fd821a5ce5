/*
 * Opens AccountSafeActivity for the account AccountScreens logs in, then checks the intents of the
 * password entries and the account cancellation by SMS code. setUp waits for the pay password
 * entry's text so the page has the user's data. tearDown clears the user so nothing carries into
 * the next test. The click, type, started and tip helpers come from AccountScreens.
 */
package com.belretro.pjl.activity.mine;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.started;
import static com.belretro.pjl.activity.login.AccountScreens.tip;
import static com.belretro.pjl.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.session.UserRepository;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Account safety: password entries by data/checkPassword, and cancelling the account by SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSafeActivityTest {

    private AccountSafeActivity safe;

    @Before
    public void openLoggedIn() {
        TestSupport.server();
        AccountScreens.logIn();
        safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(safe.getWindow().getDecorView()).contains("设置支付密码"));
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    @Test
    public void passwordEntriesOpenTheEditorForTheirKind() {
        String texts = TestSupport.show(safe.getWindow().getDecorView(), "account-safe");
        assertTrue(texts.contains("修改登录密码"));
        click(safe, R.id.login_pwd);
        Intent login = started(safe);
        assertEquals(ChangeMinePwdActivity.class.getName(), login.getComponent().getClassName());
        // The login entry gives ChangeMinePwdActivity the kind "login", its title and const.bool
        // false; the pay entry below gets "pay" and true.
        assertEquals("login", login.getStringExtra("const.KEY"));
        assertEquals("修改登录密码", login.getStringExtra("const.string"));
        assertFalse(login.getBooleanExtra("const.bool", true));
        // the seeded account has no pay password yet (countppw 0): the editor opens to set one
        click(safe, R.id.set_pay_pwd);
        Intent pay = started(safe);
        assertEquals("pay", pay.getStringExtra("const.KEY"));
        assertEquals("设置支付密码", pay.getStringExtra("const.string"));
        assertTrue(pay.getBooleanExtra("const.bool", false));
    }

    @Test
    public void confirmedCancellationSendsACodeThenClearsTheUser() {
        click(safe, R.id.account_cancellation);
        Dialog confirm = TestSupport.latestDialog();
        assertTrue(TestSupport.texts(confirm.getWindow().getDecorView()).contains("我要注销"));
        // Confirming the dialog opens AccountCancelActivity, which sends the code without any
        // further tap.
        confirm.findViewById(R.id.ok).performClick();
        AccountCancelActivity cancel = TestSupport.next(safe);
        // the code goes to the account's mobile (data/userData) at once
        TestSupport.waitUntil(() -> "已发送验证码到手机13800000000".equals(tip()));
        List<JsonElement> sent = TestSupport.server().records("data/checkMobileCode");
        // The newest checkMobileCode record must carry act "delaccount".
        assertEquals("delaccount", sent.get(sent.size() - 1).getAsJsonObject().get("act").getAsString());
        TestSupport.show(cancel.getWindow().getDecorView(), "account-cancel");

        click(cancel, R.id.next);
        // With no code typed, next only shows the hint in the tip line.
        assertEquals("请输入正确验证码", tip());
        type(cancel, R.id.code, "000000");
        click(cancel, R.id.next);
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong six-digit code is refused with a toast and leaves the user logged in.
        assertTrue(UserRepository.getInstance().getUser() != null);

        // With the accepted code "123456", next clears the user, starts LoginActivity with
        // const.bool true and finishes the page.
        type(cancel, R.id.code, "123456");
        click(cancel, R.id.next);
        Intent login = started(cancel);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("const.bool", false));
        assertNull(UserRepository.getInstance().getUser());
        assertTrue(cancel.isFinishing());
    }
}
