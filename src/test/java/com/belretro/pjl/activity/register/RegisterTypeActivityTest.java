/*
 * Opens the registration-type chooser and checks that each of its two cards starts its own
 * registration screen, one for the parts shop and one for the repair shop. Neither tap finishes
 * the chooser.
 */
package com.belretro.pjl.activity.register;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.repair.RepairRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Choose to register as a parts shop or as a repair shop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTypeActivityTest {

    @Test
    public void eachCardStartsItsRegistration() {
        TestSupport.server();
        RegisterTypeActivity type = Robolectric.buildActivity(RegisterTypeActivity.class).setup().get();
        String texts = TestSupport.show(type.getWindow().getDecorView(), "register-type");
        assertTrue(texts.contains("我是配件商"));
        assertTrue(texts.contains("我是维修厂"));
        // started(type) is read right after each click, so each assertion sees the screen that its
        // own click started.
        click(type, R.id.shop_style_bg);
        assertEquals(RegisterShopActivity.class.getName(), started(type).getComponent().getClassName());
        click(type, R.id.repair_style_bg);
        assertEquals(RepairRegisterActivity.class.getName(), started(type).getComponent().getClassName());
        assertTrue(!type.isFinishing());
    }
}
