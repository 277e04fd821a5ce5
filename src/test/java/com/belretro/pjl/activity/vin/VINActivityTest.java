/*
 * Tests the VIN screen along each way a VIN arrives: typed on the in-app keyboard, passed in the
 * start intent, or returned from the history screen. setUp starts the stub server, logs in and
 * empties the VinSearchDaos box, so each test starts without saved searches. open starts the
 * screen from a plain activity, with or without a VIN, and idles 200 ms for delayed keyboard work.
 * waitForRows blocks until a list is shown and contains a given text. The last tests follow the
 * decoder's fallbacks for VINs it lacks, the failure toast, and a camera button built on a themed
 * context.
 */
package com.belretro.pjl.activity.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.dao.VinSearchDaos;
import com.belretro.pjl.session.VinSearchRepository;
import com.belretro.pjl.utils.BoxStoreHolder;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.view.CusSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** VIN decode: typed on the VIN keyboard, picked from the history, and the decode chain's fallbacks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VINActivityTest {
    /**
     * The 17-character VIN that the stub decodes and lists in the history. The short-VIN test
     * types only seven characters.
     */
    private static final String VIN = "LFV2A21K8E4123456";

    @Before
    public void setUp() {
        TestSupport.server();
        // the history lists the logged-in user's searches
        AccountScreens.logIn();
        // Removes every stored VinSearchDaos entry, so no search saved by an earlier test is
        // present.
        BoxStoreHolder.getBoxStore().boxFor(VinSearchDaos.class).removeAll();
    }

    /** Opened as the home tab's VIN entry does, or with a VIN as the scan and history screens do. */
    private static VINActivity open(String vin) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // null takes the one-argument start; with a VIN the screen searches it on opening, which
        // the narrowing and fallback tests rely on.
        if (vin == null) {
            VINActivity.start(caller);
        } else {
            VINActivity.start(caller, vin);
        }
        VINActivity screen = TestSupport.next(caller);
        UserActions.idle(200);
        return screen;
    }

    private static String waitForRows(RecyclerView list, String text) {
        TestSupport.waitUntil(() -> list.isShown() && TestSupport.texts(list).contains(text));
        return TestSupport.texts(list);
    }

    @Test
    public void typedVinShowsTheDecodedModelsAndOpensTheChosenOnesCatalog() {
        VINActivity screen = open(null);
        // The history is waited on first, so the screen has finished loading before any key is
        // pressed.
        TestSupport.waitUntil(() -> TestSupport.texts(screen.binding.historyView).contains(VIN));
        View keyboard = screen.findViewById(R.id.keyboardViewPlace);
        UserActions.type(keyboard, VIN);
        UserActions.press(keyboard, "搜索");

        // After waiting for 豪华型, the rows hold the full model name, its engine and gearbox line,
        // and 尊贵型 as a further row.
        String rows = waitForRows(screen.binding.vinRecycler, "豪华型");
        TestSupport.show(screen.getWindow().getDecorView(), "vin-models");
        assertTrue(rows.contains("一汽-大众 迈腾 1.8TSI 双离合 豪华型 2014"));
        assertTrue(rows.contains("EA888 118kw 1798cc 7挡双离合 汽油"));
        assertTrue(rows.contains("尊贵型"));
        // After the decode the result can be found in VinSearchRepository under this VIN.
        assertNotNull("decoded result kept for the next search", VinSearchRepository.getInstance().findByVin(VIN));

        // Clicking the first row starts the catalog with model id 30001 and the VIN itself in the
        // intent map.
        screen.binding.vinRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent catalog = shadowOf(screen).getNextStartedActivity();
        assertEquals(EpcBrandActivity.class.getName(), catalog.getComponent().getClassName());
        Map<String, Object> params = IntentMapUtils.getMapFromIntent(catalog);
        assertEquals("30001", params.get("mod3Id"));
        assertEquals(VIN, params.get("vin"));
    }

    @Test
    public void makeNumberTypedUnderTheResultsNarrowsTheDecodeOfTheCachedVin() {
        VINActivity screen = open(VIN);
        waitForRows(screen.binding.vinRecycler, "豪华型");
        // The link under the results opens a dialog. A model number entered there and confirmed
        // with sure_no decodes the same VIN again, narrowed so that 豪华型 drops out and 尊贵型 stays.
        UserActions.tap(screen.binding.getRoot(), "结果不准确？输入整车型号再查");
        View dialog = TestSupport.dialogWith("输入整车型号").getWindow().getDecorView();
        ((android.widget.EditText) dialog.findViewById(R.id.edit_msg)).setText("FV7187TATG");
        dialog.findViewById(R.id.sure_no).performClick();
        TestSupport.waitUntil(() -> screen.binding.vinRecycler.isShown() && !TestSupport.texts(screen.binding.vinRecycler).contains("豪华型"));
        assertTrue(TestSupport.texts(screen.binding.vinRecycler).contains("迈腾 1.8TSI 双离合 尊贵型"));
    }

    @Test
    public void vinPickedFromTheHistoryScreenIsSearched() {
        VINActivity screen = open(null);
        screen.findViewById(R.id.toolbar_right).performClick();
        // The for-result request is peeked before TestSupport.next takes the history screen, so
        // its intent can be answered with RESULT_OK.
        ShadowActivity.IntentForResult request = shadowOf(screen).peekNextStartedActivityForResult();
        VINHistoryActiviy history = TestSupport.next(screen);
        RecyclerView past = history.findViewById(R.id.recyclerview);
        TestSupport.waitUntil(() -> TestSupport.texts(past).contains(VIN));
        TestSupport.show(history.getWindow().getDecorView(), "vin-history");
        // Tapping the first past VIN finishes the history screen with RESULT_OK. Once the result
        // is delivered, the search view holds that VIN and its decode fills the list.
        past.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        assertEquals(VIN, screen.binding.searchView.getSearchText());
        waitForRows(screen.binding.vinRecycler, "迈腾");
    }

    @Test
    public void shortVinIsRefusedByTheKeyboardsSearchKey() {
        VINActivity screen = open(null);
        View keyboard = screen.findViewById(R.id.keyboardViewPlace);
        // Seven characters, ten short of 17, so the search key refuses them and the result list
        // stays hidden.
        UserActions.type(keyboard, "LFV2A21");
        UserActions.press(keyboard, "搜索");
        assertEquals("请输入17位车架号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.binding.vinRecycler.isShown());
    }

    @Test
    public void vinTheDecoderLacksFallsBackToCartDataThenToSharedData() {
        // The first VIN is missing from the decoder but found in cart data, and is listed as
        // models. The second is found only in shared data, which fills the info list with year and
        // displacement and shows a dialog about the data's source.
        VINActivity cart = open("LSVAU2180N2183901");
        assertTrue(waitForRows(cart.binding.vinRecycler, "朗逸").contains("上汽大众 朗逸 1.5L 自动舒适版 2022"));

        VINActivity shared = open("LGBH52E0XHY000003");
        String info = waitForRows(shared.binding.anyInfoRecycler, "2017");
        assertTrue(info.contains("年款") && info.contains("排量") && info.contains("1.5L"));
        assertTrue(TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("以下数据来自大数据分享"));
    }

    @Test
    public void vinFoundNowhereShowsTheFailureToast() {
        // A VIN found in no source ends with the failure toast. The wait polls the toast because
        // the lookups finish later.
        open("LZZ1BXND0XW000004");
        TestSupport.waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cameraButtonInAThemedContextClosesThePermissionNoteInsteadOfCrashing() {
        VINActivity screen = open(null);
        // The search bar is built on a ContextThemeWrapper rather than directly on the activity.
        // Clicking its camera button must leave the VIN screen running.
        CusSearchView bar = new CusSearchView(new ContextThemeWrapper(screen, R.style.AppTheme));
        bar.findViewById(R.id.img_camera).performClick();
        assertFalse(screen.isFinishing());
    }
}
