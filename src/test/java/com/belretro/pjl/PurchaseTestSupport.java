package com.belretro.pjl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.belretro.binding.R;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the purchase and offer tests: the logged-in user, its shop status on the stand-in, and finding views by their text. */
public final class PurchaseTestSupport {

    private PurchaseTestSupport() {
    }

    /** Logs in the seeded demo user as LoginActivity does after its call, with the given shop status on the server. */
    public static void login(String shopStatus) {
        AccountScreens.logIn();
        setShopStatus(shopStatus);
    }

    /** Registers a new account (password abc12345) on PhoneRegisterActivity, opened from LoginActivity as a user would; it logs in. */
    public static void register(String mobile) {
        UserRepository.getInstance().clearUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountScreens.click(login, R.id.register_text);
        TestSupport.latestDialog().findViewById(R.id.agree).performClick();
        Activity register = TestSupport.next(login);
        // the send button ignores a tap within 1.5 s of the last tapped view (CommonUtils.isFastClick)
        CommonUtils.isFastClick(View.NO_ID);
        AccountScreens.type(register, R.id.phone_input, mobile);
        AccountScreens.click(register, R.id.send_vcode_button);
        TestSupport.waitUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        AccountScreens.type(register, R.id.vcode_input, "123456");
        AccountScreens.click(register, R.id.phone_next_button);
        TestSupport.waitUntil(() -> register.findViewById(R.id.step2_layout).getVisibility() == View.VISIBLE);
        AccountScreens.type(register, R.id.password_input, "abc12345");
        AccountScreens.click(register, R.id.done_button);
        waitForUser(mobile);
    }

    /** Logs in an account that register made, by its number and password on LoginActivity. */
    public static void logIn(String mobile) {
        UserRepository.getInstance().clearUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountScreens.click(login, R.id.login_left_text);
        AccountScreens.type(login, R.id.name_edit, mobile);
        AccountScreens.type(login, R.id.password_edit, "abc12345");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        AccountScreens.click(login, R.id.login_button);
        waitForUser(mobile);
    }

    /** Waits for the login, and leaves the screen that it opens (MainActivity) unstarted. */
    private static void waitForUser(String name) {
        TestSupport.waitUntil(() -> UserRepository.getInstance().getUser() != null && name.equals(UserRepository.getInstance().getUser().getU_name()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Logs out and gives the demo user back its seeded shop status. */
    public static void logout() {
        UserRepository.getInstance().clearUser();
        setShopStatus("0");
    }

    private static void setShopStatus(String status) {
        for (String path : new String[] {"data/userData", "shop/getShopVipStatus"}) {
            ((JsonObject) TestSupport.server().records(path).get(0)).addProperty("shop_status", status);
        }
    }

    /** Taps the text as a finger would: the nearest clickable view that holds it takes the click. */
    public static void clickText(View root, String text) {
        View view = TestSupport.findText(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in\n" + TestSupport.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
