/*
 * Opens one news article with a fixed set of extras and checks its praise counter, the lists its
 * tag and source lead to, and the failure toast for an unknown id. Each test starts the test
 * server and logs in, and logs out afterwards. Praises persist between screens within a test, so a
 * reopened article or a newly registered account sees the count left by earlier praises.
 */
package com.belretro.pjl.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A news article: praising it once, and its tag and source leading to their own lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsWebViewActivityTest {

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

    /**
     * Builds the screen for article 501 and waits for its read count, so callers read the praise
     * count only after the article has loaded.
     */
    private static NewsWebViewActivity article() {
        Intent intent = new Intent().putExtra("const.KEY", "501").putExtra("const.string", "行业").putExtra("const.int", 0);
        NewsWebViewActivity article = Robolectric.buildActivity(NewsWebViewActivity.class, intent).setup().get();
        ScreenSupport.waitForText(article, "120人阅读");
        return article;
    }

    private static String praises(NewsWebViewActivity article) {
        return ((TextView) article.findViewById(R.id.praise_count)).getText().toString();
    }

    @Test
    public void articleIsPraisedOnceByEachUser() {
        NewsWebViewActivity article = article();
        assertEquals("8", praises(article));
        // The praise raises the count from 8 to 9 once the server answers, hence the wait.
        article.findViewById(R.id.praise_layout).performClick();
        TestSupport.waitUntil(() -> "9".equals(praises(article)));
        // The screen also sets its activity result code to 222 for whoever started it.
        assertEquals(222, shadowOf(article).getResultCode());

        // reopened, it shows the user's praise
        NewsWebViewActivity again = article();
        assertEquals("9", praises(again));
        // A second praise by the same user is refused with a toast, and the count stays at 9.
        again.findViewById(R.id.praise_layout).performClick();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());

        // another account sees the count, and praises it too
        PurchaseTestSupport.register("13900000031");
        NewsWebViewActivity other = article();
        assertEquals("9", praises(other));
        other.findViewById(R.id.praise_layout).performClick();
        TestSupport.waitUntil(() -> "10".equals(praises(other)));
    }

    @Test
    public void tagAndSourceOpenTheirNews() {
        NewsWebViewActivity article = article();
        article.findViewById(R.id.tag_text).performClick();
        NewsTagActivity tagged = TestSupport.next(article);
        String tagTexts = ScreenSupport.waitForText(tagged, "汽车配件行业月度报告");
        TestSupport.show(tagged.getWindow().getDecorView(), "news-tag");
        // The tag's list holds the monthly report but must not hold the VIN article, which does
        // appear in the source's list.
        assertFalse(tagTexts, tagTexts.contains("如何通过VIN码快速查找配件"));

        article.findViewById(R.id.source_center).performClick();
        NewsTopCenterActivity centre = TestSupport.next(article);
        // The source screen is opened for source 91, passed under const.KEY.
        assertEquals("91", centre.getIntent().getStringExtra("const.KEY"));
        String centreTexts = ScreenSupport.waitForText(centre, "如何通过VIN码快速查找配件");
        TestSupport.show(centre.getWindow().getDecorView(), "news-centre");
        assertTrue(centreTexts, centreTexts.contains("汽配资讯") && centreTexts.contains("每天更新汽配行业动态"));
    }

    @Test
    public void missingArticleSaysTheLoadFailed() {
        Robolectric.buildActivity(NewsWebViewActivity.class, new Intent().putExtra("const.KEY", "999")).setup();
        // Article 999 is not in the test data, so the only thing to wait for is the failure toast.
        TestSupport.waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
