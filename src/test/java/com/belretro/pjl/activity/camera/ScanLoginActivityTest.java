/*
 * Tests ScanLoginActivity, started for a logged-in user with a scanned web-login code under
 * const.string. Confirming sends the code to user/setLoginEwmUserId, shows the success toast and
 * returns to MainActivity. With no code, confirming sends and starts nothing, and the back view
 * closes the screen.
 */
package com.belretro.pjl.activity.camera;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.main.MainActivity;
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

/** Confirm a web login from a scanned QR code (user/setLoginEwmUserId). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanLoginActivityTest {

    @Before
    public void logIn() {
        TestSupport.server();
        AccountScreens.logIn();
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    /** As ScanCameraActivity starts it once setLoginEwmOk accepted the code. */
    private static ScanLoginActivity open(String code) {
        Intent intent = new Intent(App.getAppContext(), ScanLoginActivity.class);
        intent.putExtra("const.string", code);
        return Robolectric.buildActivity(ScanLoginActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingSendsTheCodeAndReturnsToMain() {
        ScanLoginActivity scan = open("ewm-code-1");
        assertTrue(TestSupport.show(scan.getWindow().getDecorView(), "scan-login").contains("确认登录"));
        click(scan, R.id.login_button);
        assertEquals(MainActivity.class.getName(), started(scan).getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        List<JsonElement> sent = TestSupport.server().records("user/setLoginEwmUserId");
        // The last record is checked because the recorded list keeps requests from earlier tests.
        assertEquals("ewm-code-1", sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void withoutACodeNothingIsSentAndCloseLeaves() {
        // The count is taken first so the comparison below holds however many records earlier
        // tests left.
        int before = TestSupport.server().records("user/setLoginEwmUserId").size();
        ScanLoginActivity scan = open(null);
        click(scan, R.id.login_button);
        // Idling the main looper runs anything the click posted, so the checks below cannot pass
        // just because work is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertEquals(before, TestSupport.server().records("user/setLoginEwmUserId").size());
        click(scan, R.id.back_view);
        assertTrue(scan.isFinishing());
    }
}
