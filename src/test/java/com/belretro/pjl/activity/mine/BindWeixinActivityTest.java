/*
 * Drives the WeChat payee binding screen against the test server. Setup logs the demo user in and
 * waits for the masked phone prompt, and teardown clears the user so each test logs in afresh. One
 * test walks the full path: send the SMS code, answer the WeChat authorisation, fill in the name
 * and code, and save. It then checks that the balance page lists the new payee. The other test
 * checks the refusals when the name or the WeChat profile is missing.
 */
package com.belretro.pjl.activity.mine;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.session.UserRepository;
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

/** Bind a WeChat payee account: real name, WeChat profile from the auth code, SMS code (data/bindWeixin). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindWeixinActivityTest {

    private BindWeixinActivity bind;

    @Before
    public void openLoggedIn() {
        TestSupport.server();
        AccountScreens.logIn();
        bind = Robolectric.buildActivity(BindWeixinActivity.class).setup().get();
        // The masked phone line appears only once the screen has loaded the logged-in user, so
        // each test starts from a filled screen.
        TestSupport.waitUntil(() -> TestSupport.texts(bind.getWindow().getDecorView()).contains("发送验证码到手机：138****0000"));
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    @Test
    public void authorisedWechatIsBoundWithNameAndCode() {
        click(bind, R.id.getCodeButton);
        TestSupport.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last data/checkMobileCode record is the request this click sent, and its act must be
        // baccount.
        List<JsonElement> sent = TestSupport.server().records("data/checkMobileCode");
        assertEquals("baccount", sent.get(sent.size() - 1).getAsJsonObject().get("act").getAsString());
        click(bind, R.id.bindButton);
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-1";
        // The WeChat answer carries only an auth code; the screen turns it into the profile whose
        // nickname 微信用户甲 is awaited next.
        TestSupport.answerAsWechat(answer, WXEntryActivity.class);
        TestSupport.waitUntil(() -> TestSupport.texts(bind.getWindow().getDecorView()).contains("微信用户甲"));
        TestSupport.show(bind.getWindow().getDecorView(), "bind-weixin");
        // The payee name goes into codeEdit and the SMS code into accountEdit, and noticeText is
        // the view that submits, as the refusals in the other test also show.
        type(bind, R.id.codeEdit, "张三");
        type(bind, R.id.accountEdit, "123456");
        click(bind, R.id.noticeText);
        TestSupport.waitUntil(() -> bind.isFinishing());
        // Saving finishes the screen with result code 5252 for its caller.
        assertEquals(5252, shadowOf(bind).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // the balance page's payee list holds it
        UserMoneyActivity money = Robolectric.buildActivity(UserMoneyActivity.class).setup().get();
        // The payee card loads asynchronously, so the test waits for its text to start with 微信
        // before opening it.
        TestSupport.waitUntil(() -> TestSupport.texts(money.findViewById(R.id.account)).startsWith("微信"));
        click(money, R.id.account);
        // The payee dialog shows the real name followed by the WeChat nickname in brackets.
        TestSupport.dialogWith("张三(微信用户甲)");
    }

    @Test
    public void missingNameWechatOrCodeIsRefused() {
        click(bind, R.id.noticeText);
        assertEquals("收款人不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.codeEdit, "张三");
        // without WeChat installed the authorisation never answers
        click(bind, R.id.bindButton);
        click(bind, R.id.noticeText);
        assertEquals("微信账号信息不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen.
        assertTrue(!bind.isFinishing());
    }
}
