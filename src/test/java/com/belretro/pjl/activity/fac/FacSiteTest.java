/*
 * Opens FacSiteActivity for 法雷奥 as one map (fl_id 503, TCD supplier 33) and walks its paths. These
 * run brand to models to types to articles, engine search to engine parts, and number search to
 * the part screen. Along the way the tests check screenshots, the ids passed on and the
 * empty-search toasts. Other tests add records before opening: a make with an empty Chinese name,
 * and a failing first answer for the engine search. The follow test keeps two pages of the site
 * open to check that following twice leaves one follow record for 503.
 */
package com.belretro.pjl.activity.fac;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A brand's factory site; its models -> types -> articles; its engine search -> engine parts; its number search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacSiteTest {

    /** As a deep link (AppUtils) opens the site of 法雷奥: its TCD supplier id and its id. */
    private static FacSiteActivity openSite() {
        TestSupport.server();
        Intent intent = new Intent(App.getAppContext(), FacSiteActivity.class);
        Map<String, Object> map = new HashMap<>();
        // fl_id 503 is the id the follow record later carries as ssu_id.
        map.put("fl_id", "503");
        map.put("fl_tcd_supid", "33");
        IntentMapUtils.putMapInIntent(intent, map);
        return Robolectric.buildActivity(FacSiteActivity.class, intent).setup().get();
    }

    @Test
    public void siteModelsTypesAndArticles() {
        FacSteps.login();
        // The first page loads its follow state before the follow is made on the second page.
        FacSiteActivity before = openSite();
        FacSiteActivity site = openSite();
        View root = root(site);
        waitFor(root, "法雷奥", "奥迪", "宝马", "大众");
        TestSupport.show(root, "fac-site");
        // a follow made here shows when the page is opened again; made once more on a page opened before, it is kept once
        waitFor(root(before), "法雷奥", "+ 关注");
        // R.id.attention follows the brand, and the label reads 已关注 once that is done.
        site.findViewById(R.id.attention).performClick();
        waitFor(root, "已关注");
        // A third, newly opened page reads the follow back as 已关注.
        waitFor(root(openSite()), "法雷奥", "已关注");
        // This page still shows + 关注 from its earlier load, so the click follows again.
        before.findViewById(R.id.attention).performClick();
        waitFor(root(before), "已关注");
        // Exactly one follow record mentions ssu_id 503 after both clicks, so the repeated follow
        // added no second record.
        assertEquals(1, TestSupport.server().records("user/myFollowList").stream().filter(r -> r.toString().contains("\"ssu_id\":\"503\"")).count());
        tap(root, "奥迪");

        BrandEpcActivity models = TestSupport.next(site);
        View modelRoot = root(models);
        waitFor(modelRoot, "A4L");
        TestSupport.show(modelRoot, "brand-models");
        tap(modelRoot, "A4L");

        BrandTypeActivity types = TestSupport.next(models);
        View typeRoot = root(types);
        waitFor(typeRoot, "2.0T", "EA888");
        TestSupport.show(typeRoot, "brand-types");
        tap(typeRoot, "2.0T");

        FacArticleActivity articles = TestSupport.next(types);
        // mod3_id 4101 comes with the tapped 2.0T type and is passed on to the articles screen.
        assertEquals("4101", IntentMapUtils.getMapFromIntent(articles.getIntent()).get("mod3_id"));
        View articleRoot = root(articles);
        // Articles show a name and a number; 598 123 is the number that numberSearchOpensThePart
        // searches for.
        waitFor(articleRoot, "前刹车片", "598 123");
        TestSupport.show(articleRoot, "fac-articles");
    }

    @Test
    public void aBrandWithoutAChineseMakeNameShowsItsMakeName() {
        TestSupport.server();
        com.google.gson.JsonObject alpina = new com.google.gson.JsonObject();
        alpina.addProperty("initial", "A");
        alpina.addProperty("make_id", "24");
        alpina.addProperty("make_name", "Alpina");
        // With make_name_cn empty, the list shows make_name (Alpina) rather than brand_name.
        alpina.addProperty("make_name_cn", "");
        alpina.addProperty("brand_name", "阿尔宾娜");
        TestSupport.server().records("hfac/getFacBrand").add(alpina);
        FacSiteActivity site = openSite();
        View root = root(site);
        waitFor(root, "奥迪", "Alpina");
        tap(root, "Alpina");

        BrandEpcActivity models = TestSupport.next(site);
        // The models screen shows the make name beside 所有品牌 and lists A4L.
        waitFor(root(models), "所有品牌", "Alpina", "A4L");
    }

    @Test
    public void engineSearchLeadsToTheEngineParts() {
        FacSiteActivity site = openSite();
        View root = root(site);
        waitFor(root, "奥迪");
        // R.id.engine is clicked before R.id.search, and the screen opened is then the engine
        // search.
        site.findViewById(R.id.engine).performClick();
        site.findViewById(R.id.search).performClick();

        FacSearchEngineActivity search = TestSupport.next(site);
        // Searching with the field empty gives the 搜索内容不能为空 toast.
        search.findViewById(R.id.search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("EA888");
        search.findViewById(R.id.search).performClick();
        // Results go to R.id.engine_list, which is polled until EA888 appears.
        View engines = search.findViewById(R.id.engine_list);
        waitFor(engines, "EA888");
        TestSupport.show(root(search), "fac-engines");
        tap(engines, "EA888");

        FacEnginePartActivity parts = TestSupport.next(search);
        View partRoot = root(parts);
        waitFor(partRoot, "离合器套件");
        TestSupport.show(partRoot, "fac-engine-parts");
    }

    @Test
    public void aFailedEngineSearchSaysSo() {
        TestSupport.server();
        com.google.gson.JsonObject failure = new com.google.gson.JsonObject();
        failure.addProperty("_msg", "服务繁忙");
        failure.addProperty("_code", "500");
        // The failure is inserted at index 0, ahead of the seeded engine records.
        TestSupport.server().records("hfac/searchFacEngine").add(0, failure);
        // as FacBrandPresenter.openSearch opens it from the site of 法雷奥
        Intent intent = new Intent(App.getAppContext(), FacSearchEngineActivity.class);
        // These extras are plain keys, not an IntentMapUtils map: const.KEY holds supplier id 33,
        // const.string the brand name, and fs_engine is true.
        intent.putExtra("const.KEY", "33");
        intent.putExtra("const.string", "法雷奥");
        intent.putExtra("fs_engine", true);
        FacSearchEngineActivity search = Robolectric.buildActivity(FacSearchEngineActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("EA888");
        search.findViewById(R.id.search).performClick();
        // One failed search gives both a dialog with the record's _msg and the 获取数据失败 toast.
        TestSupport.dialogWith("服务繁忙");
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberSearchOpensThePart() {
        FacSiteActivity site = openSite();
        waitFor(root(site), "奥迪");
        // Without R.id.engine clicked first, R.id.search opens the number search.
        site.findViewById(R.id.search).performClick();

        FacSearchPartActivity search = TestSupport.next(site);
        search.findViewById(R.id.search).performClick();
        // The empty-search toast here is 请输入搜索内容, not the engine search's text.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("598 123");
        search.findViewById(R.id.search).performClick();
        View searchRoot = root(search);
        waitFor(searchRoot, "前刹车片");
        TestSupport.show(searchRoot, "fac-numbers");
        tap(searchRoot, "前刹车片");

        Intent part = shadowOf(search).getNextStartedActivity();
        assertEquals(CarPartClassifyActivity.class.getName(), part.getComponent().getClassName());
        // proId 6101 belongs to the tapped article and is passed to CarPartClassifyActivity.
        assertEquals("6101", IntentMapUtils.getMapFromIntent(part).get("proId"));
    }
}
