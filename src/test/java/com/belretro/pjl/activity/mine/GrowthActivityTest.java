package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belretro.pjl.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The growth history (the task page's record button): 15 days at a time, stepping back while the list asks for more. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrowthActivityTest {

    @Test
    public void eachWindowListsOnlyItsOwnRecords() {
        MineSession session = new MineSession();
        // a sign-in yesterday falls in the first window, an article read 20 days ago in the one before it
        long now = System.currentTimeMillis() / 1000;
        MineSession.first("user/getGrowthList").addProperty("ug_atime", String.valueOf(now - 86400));
        MineSession.last("user/getGrowthList").addProperty("ug_atime", String.valueOf(now - 20 * 86400));
        GrowthActivity growth = Robolectric.buildActivity(GrowthActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(growth.getWindow().getDecorView()).contains("阅读文章"));
        // the older windows that the list goes on asking for add nothing
        long later = System.currentTimeMillis() + 500;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > later);
        String texts = TestSupport.show(growth.getWindow().getDecorView(), "growth");
        assertEquals(texts.indexOf("每日签到"), texts.lastIndexOf("每日签到"));
        assertEquals(texts.indexOf("阅读文章"), texts.lastIndexOf("阅读文章"));
        assertTrue(texts.indexOf("每日签到") < texts.indexOf("阅读文章"));
        session.end();
    }
}
