package com.belretro.pjl.activity.fac.supershop;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.fac.FacSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 5: a super-shop's catalogue drill-down from its model tab: brand -> models -> years -> types -> the items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperShopDrillTest {

    @Test
    public void brandModelsYearsAndTypesLeadToTheItems() {
        FacSteps.login();
        SuperShopActivity shop = SuperShopActivityTest.open("9001", null);
        View root = root(shop);
        waitFor(root, "车型查询", "大众");
        tap(root, "大众");

        Activity models = TestSupport.next(shop);
        View modelRoot = root(models);
        waitFor(modelRoot, "速腾");
        TestSupport.show(modelRoot, "p5-shop-models");
        tap(modelRoot, "速腾");

        Activity years = TestSupport.next(models);
        View yearRoot = root(years);
        waitFor(yearRoot, "速腾 2019款");
        TestSupport.show(yearRoot, "p5-shop-years");
        tap(yearRoot, "速腾 2019款");

        Activity types = TestSupport.next(years);
        View typeRoot = root(types);
        waitFor(typeRoot, "1.4T 自动舒适型");
        TestSupport.show(typeRoot, "p5-shop-types");
        tap(typeRoot, "1.4T 自动舒适型");

        EpcItemActivity items = TestSupport.next(types);
        waitFor(root(items), "机油滤清器", "空气滤清器", "大众 速腾 1.4T 自动舒适型");
        TestSupport.show(root(items), "p5-shop-items");
    }

    @Test
    public void aDisplacementLevelLeadsToTheModelTypes() {
        FacSteps.login();
        Activity screen = SuperShopActivityTest.open("9002", null);
        for (String row : new String[]{"大众", "速腾", "速腾 2019款", "1.4T"}) {
            waitFor(root(screen), row);
            tap(root(screen), row);
            screen = TestSupport.next(screen);
        }
        assertEquals(EpcModel4Activity.class, screen.getClass());
        waitFor(root(screen), "1.4T 自动舒适型");
    }
}
