/*
 * Covers the nearby repair shops screen for a logged-in user. It checks the list, one shop's
 * detail page, and that the apply button starts the registration screen. Location permissions and
 * login are set up before each test, and logout runs after.
 */
package com.belretro.pjl.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.repair.RepairDetailActivity;
import com.belretro.pjl.activity.repair.RepairRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Repair shops near me (RepairActivity, from the find tab): the list, a shop's detail, the way to apply. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        ScreenSupport.logIn();
        // Location permissions are granted before the repair list is built, so the list starts
        // with location access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Others' tests start logged out. */
    @After
    public void leave() {
        ScreenSupport.logOut();
    }

    @Test
    public void listsRepairShopsAndOpensOnesDetail() {
        RepairActivity repairs = Robolectric.buildActivity(RepairActivity.class, new Intent()).setup().get();
        // The screen text is captured only after a known shop name appears, so the list is loaded
        // when it is read.
        ScreenSupport.waitForText(repairs, "快修汽车服务中心");
        String texts = TestSupport.show(repairs.getWindow().getDecorView(), "repair-list");
        assertTrue(texts, texts.contains("天河汽车维修厂") && texts.contains("首次保养八折"));

        ScreenSupport.tapText(repairs, "快修汽车服务中心");
        RepairDetailActivity detail = TestSupport.next(repairs);
        String info = ScreenSupport.waitForText(detail, "北京市朝阳区酒仙桥路5号");
        TestSupport.show(detail.getWindow().getDecorView(), "repair-detail");
        // Each expected detail string is checked on its own; the failure message carries the whole
        // screen text so a missing item can be found.
        for (String shown : new String[] {"营业时间：周一至周日 08:00-18:00", "6个工位", "8个技工", "010-80000003", "保养", "钣喷"}) {
            assertTrue(shown + " in\n" + info, info.contains(shown));
        }
    }

    @Test
    public void applyButtonOpensTheRegistration() {
        RepairActivity repairs = Robolectric.buildActivity(RepairActivity.class, new Intent()).setup().get();
        repairs.findViewById(R.id.apply).performClick();
        // The apply button is checked only by the class name of the activity it starts; the
        // registration screen itself is not built.
        assertEquals(RepairRegisterActivity.class.getName(), shadowOf(repairs).getNextStartedActivity().getComponent().getClassName());
    }
}
