package com.belretro.pjl.activity.connectcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.PopupHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The common service items of work orders (项目设置): picking them from the system ones, and adding one's own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomProjectActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        ScreenSupport.logIn();
    }

    /** Others' tests start logged out. */
    @After
    public void leave() {
        ScreenSupport.logOut();
    }

    /** The project popup is held statically; a screen left with it open would leave it to the next test. */
    @After
    public void closePopup() {
        PopupHelper.releasePopup();
    }

    private static CustomProjectActivity open() {
        NewWordOrderDetailActivity order = Robolectric.buildActivity(NewWordOrderDetailActivity.class, new Intent()).setup().get();
        order.findViewById(R.id.A).performClick();
        CustomProjectActivity projects = TestSupport.next(order);
        ScreenSupport.waitForText(projects, "四轮定位");
        return projects;
    }

    @Test
    public void systemProjectBecomesCommonAndIsSaved() {
        CustomProjectActivity projects = open();
        TestSupport.show(projects.getWindow().getDecorView(), "work-order-projects");
        ScreenSupport.rowOf(projects.findViewById(R.id.system_grid), "四轮定位").findViewById(R.id.action).performClick();
        ScreenSupport.waitForText(projects.findViewById(R.id.common_grid), "四轮定位");

        projects.findViewById(R.id.paid_state_text).performClick();
        TestSupport.waitUntil(projects::isFinishing);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // a new work order offers it among the common projects
        NewWordOrderDetailActivity order = Robolectric.buildActivity(NewWordOrderDetailActivity.class, new Intent()).setup().get();
        ScreenSupport.waitForText(order.findViewById(R.id.w), "四轮定位");
    }

    @Test
    public void ownProjectIsAddedAndNeedsAName() {
        CustomProjectActivity projects = open();
        ScreenSupport.rowOf(projects.findViewById(R.id.diy_grid), "自定义项目").findViewById(R.id.action).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_save).performClick();
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) popup.findViewById(R.id.et_name)).setText("补胎");
        ((EditText) popup.findViewById(R.id.et_money)).setText("50");
        popup.findViewById(R.id.tv_save).performClick();
        // the own projects reload with it
        ScreenSupport.waitForText(projects.findViewById(R.id.diy_grid), "补胎");

        // × deletes it: the reloaded lists no longer hold it
        ScreenSupport.rowOf(projects.findViewById(R.id.diy_grid), "补胎").findViewById(R.id.delete).performClick();
        TestSupport.waitUntil(() -> !ScreenSupport.waitForText(projects.findViewById(R.id.diy_grid), "自定义项目").contains("补胎"));
    }
}
