/*
 * Covers the news list for a logged-in user: the articles shown, opening one in the article
 * screen, and a list picture that fails to load. The picture test changes the first recorded news
 * item before the list is built, so the list renders that broken picture address. Login happens
 * before each test and logout after.
 */
package com.belretro.pjl.activity.find.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The news list (汽配资讯, from the find tab): the articles, and one of them opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsActivityTest {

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

    @Test
    public void listsNewsAndOpensAnArticle() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
        String texts = ScreenSupport.waitForText(news, "如何通过VIN码快速查找配件");
        TestSupport.show(news.getWindow().getDecorView(), "news");
        assertTrue(texts, texts.contains("汽车配件行业月度报告"));

        // The article row is touched inside the list view itself, so the touch goes to that row.
        ScreenSupport.touchText(news.findViewById(R.id.recyclerView), "汽车配件行业月度报告");
        NewsWebViewActivity article = TestSupport.next(news);
        // The article screen receives the article's id, here `501`, in the `const.KEY` extra.
        assertEquals("501", article.getIntent().getStringExtra("const.KEY"));
        // The read count is the last thing to fill in, so waiting for it means the article has
        // loaded.
        String shown = ScreenSupport.waitForText(article, "120人阅读");
        TestSupport.show(article.getWindow().getDecorView(), "news-article");
        assertTrue(shown, shown.contains("汽车配件行业月度报告") && shown.contains("行业") && shown.contains("汽配资讯"));
    }

    @Test
    public void aPictureThatFailsToLoadShowsTheFailIconAndStopsTheSpinner() {
        JsonArray pictures = new JsonArray();
        pictures.add(TestSupport.server().getUrl() + "files/no-such-picture.jpg");
        // The picture list of the first recorded news item is replaced before the activity is
        // built; the address points at a file on the test server that does not exist.
        TestSupport.server().records("art/getZiXun").get(0).getAsJsonObject().add("art_imgs", pictures);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
        ScreenSupport.waitForText(news, "汽车配件行业月度报告");
        // The row is looked up by its title, so the checks below only look at that article's item.
        View row = ScreenSupport.rowOf(news.findViewById(R.id.recyclerView), "汽车配件行业月度报告");
        TestSupport.waitUntil(() -> row.findViewById(R.id.one_loading_fail).getVisibility() == View.VISIBLE);
        // Once the fail icon is visible, the loading spinner must already be gone, not just hidden
        // behind it.
        assertEquals(View.GONE, row.findViewById(R.id.loading_progress).getVisibility());
    }
}
