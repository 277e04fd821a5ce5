/*
 * Opens AboutActivity through its static start from a bare activity, inside a MineSession over
 * data/userData that is made before the test and ended after it. Checks the account and version
 * lines, that a help article opens WebActivity at the article's URL, and that turning
 * recommendations off is stored in the user's data.
 */
package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** About: version, account, help articles and the personalised-recommendation switch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutActivityTest {
    /**
     * Created in login and ended in end, so each test runs inside its own session.
     */
    private MineSession session;

    @Before
    public void login() {
        session = new MineSession("data/userData");
    }

    @After
    public void end() {
        session.end();
    }

    @Test
    public void showsHelpArticlesAndTurnsRecommendationsOff() {
        // A plain Activity is enough to call start from; the launched AboutActivity is then taken
        // from what it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(from);
        AboutActivity about = TestSupport.next(from);
        CompoundButton recommend = about.findViewById(R.id.sw_tsstatus);
        // The wait needs both the help list and the switch set from the user data, because the
        // test then flips the switch from on.
        TestSupport.waitUntil(() -> TestSupport.texts(about.getWindow().getDecorView()).contains("如何开通店铺") && recommend.isChecked());
        String texts = TestSupport.show(about.getWindow().getDecorView(), "about");
        assertTrue(texts.contains("汇通账号：demo") && texts.contains("版本信息："));
        assertFalse(texts.contains("帮助中心"));

        RecyclerView help = about.findViewById(R.id.recyclerView);
        help.getChildAt(0).findViewById(R.id.tv_type).performClick();
        Intent article = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        // The first help row must open the article whose URL ends with artid=31.
        assertTrue(article.getStringExtra("const.url").endsWith("help/view?artid=31"));

        recommend.performClick();
        TestSupport.waitUntil(() -> "个性化推荐关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recommend.isChecked());
        // Off is stored as "-1" in pu_tsstatus of the first data/userData record.
        assertEquals("-1", MineSession.first("data/userData").get("pu_tsstatus").getAsString());
    }
}
