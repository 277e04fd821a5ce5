/*
 * Robolectric tests open a model's side screens straight from an intent. They cover special parts
 * in EpcSpecialTypeActivity, and option parts in EpcCyjActivity with their EpcCyjTabActivity tabs.
 * They also cover parameters in EpcShopActivity with the EpcShopImageActivity gallery, and the
 * EpcBrandActivity page of a model without pictures. modelIntent wraps a key map plus the model
 * title, and model gives the map for model 30001 of brand 12. Tests wait for server texts, tap
 * them, and check the next intent, a toast or the pager.
 */
package com.belretro.pjl.activity.epc;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A model's special parts and option parts, its parameter page and its picture gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpcModelExtrasTest {

    @Before
    public void start() {
        TestSupport.server();
        EpcSteps.login();
    }

    @After
    public void logOut() {
        // Clears the user so the next test starts from its own login.
        UserRepository.getInstance().clearUser();
    }

    /** The intent ShopModelPresenter.openPartDetail sends for the maintenance-parts entry. */
    private static Intent modelIntent(Map<String, Object> map) {
        Intent intent = new Intent();
        // The map goes in through IntentMapUtils, and "const.KEY" carries the model title
        // alongside it.
        IntentMapUtils.putMapInIntent(intent, map);
        intent.putExtra("const.KEY", "一汽-大众 迈腾 1.8TSI 豪华型 2013 - 2016");
        return intent;
    }

    private static Map<String, Object> model() {
        Map<String, Object> map = new HashMap<>();
        // Model 30001 of brand 12, the same model the drill-down test reaches.
        map.put("mod3Id", "30001");
        map.put("brandId", "12");
        return map;
    }

    @Test
    public void specialPartsListTheirNumbersAndSearchOne() {
        EpcSpecialTypeActivity special = Robolectric.buildActivity(EpcSpecialTypeActivity.class, modelIntent(model())).setup().get();
        View root = root(special);
        // Each part lists its makers with their numbers, e.g. "MANN" with "W719/45".
        waitFor(root, "机油滤清器", "MANN", "W719/45", "BOSCH");
        TestSupport.show(root, "epc-special-parts");
        // Tapping a part number starts the OE search screen OEActivity.
        tap(root, "W719/45");
        Intent search = shadowOf(special).getNextStartedActivity();
        assertEquals(OEActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void specialPartWithoutBaseDataStillListsItsNumbers() {
        // Adds an epcOthItems record for model 30001 holding only an items list, maker "FEBI" with
        // "F-37558"; the wait below expects it next to the seeded "W719/45".
        TestSupport.server().records("data/epcOthItems").add(com.google.gson.JsonParser.parseString(
                "{\"mod3Id\": \"30001\", \"items\": [{\"factory\": \"FEBI\", \"display\": \"F-37558\"}]}"));
        EpcSpecialTypeActivity special = Robolectric.buildActivity(EpcSpecialTypeActivity.class, modelIntent(model())).setup().get();
        waitFor(root(special), "机油滤清器", "W719/45", "FEBI", "F-37558");
    }

    @Test
    public void optionPartOpensReferenceDataAndShopTabs() {
        EpcCyjActivity options = Robolectric.buildActivity(EpcCyjActivity.class, modelIntent(model())).setup().get();
        View root = root(options);
        waitFor(root, "机油滤清器", "空气滤清器");
        TestSupport.show(root, "epc-option-parts");
        // Tapping an option part opens its tabs with spartid "S1".
        tap(root, "机油滤清器");

        EpcCyjTabActivity tabs = TestSupport.next(options);
        assertEquals("S1", EpcSteps.map(tabs.getIntent()).get("spartid"));
        View tabRoot = root(tabs);
        // The reference tab shows maker, number and a size for the part.
        waitFor(tabRoot, "参考数据", "商城", "MANN: W719/45 高度70mm", "机油滤清器");
        TestSupport.show(tabRoot, "epc-option-reference");
        // Switching to the "商城" tab loads the shop listing for the same part.
        tap(tabRoot, "商城");
        waitFor(tabRoot, "曼牌机油滤清器", "45");
        TestSupport.show(tabRoot, "epc-option-shop");
    }

    @Test
    public void modelParametersAndGallery() {
        Map<String, Object> map = new HashMap<>();
        // The parameter screen is keyed by "mod_id" rather than the mod3Id the other screens take.
        map.put("mod_id", "30001");
        EpcShopActivity params = Robolectric.buildActivity(EpcShopActivity.class, modelIntent(map)).setup().get();
        View root = root(params);
        waitFor(root, "迈腾 1.8TSI 豪华型", "基本参数", "排量", "1798cc", "车身结构", "三厢");
        TestSupport.show(root, "epc-model-params");
        // Clicking brand_bg opens the picture gallery.
        params.findViewById(R.id.brand_bg).performClick();

        EpcShopImageActivity gallery = TestSupport.next(params);
        // The pager holds two pictures for this model.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) gallery.findViewById(R.id.viewPager)).getAdapter().getCount());
        waitFor(root(gallery), "迈腾 1.8TSI 豪华型");
        TestSupport.show(root(gallery), "epc-model-gallery");
    }

    @Test
    public void modelPageWithoutPicturesSaysSo() {
        EpcBrandActivity page = Robolectric.buildActivity(EpcBrandActivity.class, modelIntent(model())).setup().get();
        // Waiting for "CEA" lets the page load before the click, so the click acts on the loaded
        // model.
        waitFor(root(page), "CEA");
        page.findViewById(R.id.rv_img).performClick();
        // With no pictures for the model, the click only shows "无图片信息".
        assertEquals("无图片信息", ShadowToast.getTextOfLatestToast());
    }
}
