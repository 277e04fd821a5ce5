package com.belretro.pjl.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.P12Support;
import com.belretro.pjl.P13Support;
import com.belretro.pjl.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Managing my shop's parts (Mine tab -> product manager): add a part, delete one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopProEditActivityTest {

    private static ShopProEditActivity open() {
        P12Support.logInWithShop("2");
        ShopProEditActivity manager = Robolectric.buildActivity(ShopProEditActivity.class,
                new Intent().putExtra("const.KEY", "301")).setup().get();
        P13Support.waitForText(manager, "空气滤芯");
        return manager;
    }

    private static void type(View row, int id, String text) {
        EditText field = row.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void addsAPart() {
        ShopProEditActivity manager = open();
        TestSupport.show(manager.getWindow().getDecorView(), "p12-shop-pro-edit");
        manager.findViewById(R.id.tv_build_pro).performClick();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        P13Support.settle();
        View blank = list.getChildAt(0);
        type(blank, R.id.oe, "04E115561H");
        type(blank, R.id.pro, "机油滤芯");
        manager.findViewById(R.id.tv_finish).performClick();
        TestSupport.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // the shop's list holds it when opened again
        P13Support.waitForText(open(), "机油滤芯");
    }

    @Test
    public void deletesTheChosenPartOnly() {
        ShopProEditActivity manager = open();
        manager.findViewById(R.id.tv_delete).performClick();
        manager.findViewById(R.id.tv_delete_all).performClick();
        assertEquals("请选择删除配件", ShadowToast.getTextOfLatestToast());

        P13Support.rowOf(manager.findViewById(R.id.recyclerView), "前刹车片").findViewById(R.id.pro_contain).performClick();
        manager.findViewById(R.id.tv_delete_all).performClick();
        TestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        P13Support.settle();
        String texts = TestSupport.texts(manager.findViewById(R.id.recyclerView));
        assertFalse(texts.contains("前刹车片"));
        assertTrue(texts.contains("空气滤芯"));
    }
}
