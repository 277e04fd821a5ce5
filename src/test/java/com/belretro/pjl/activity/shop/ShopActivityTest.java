/*
 * Exercises the parts shop opened for model 30001 the way the order form opens it: the list,
 * buying one part, the part-group filter, the keyword search screen and a part's detail. open logs
 * in and puts the model id into the intent through IntentMapUtils. Screens started by a click are
 * taken with TestSupport.next. The search screen's result is handed back with receiveResult,
 * because Robolectric does not carry results between activities by itself.
 */
package com.belretro.pjl.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.order.ConfirmShopOrderActivity;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** Shop parts for a vehicle model (opened with the model id, as the order form does), with keyword search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopActivityTest {

    /**
     * Builds a new shop for each call, so a search or filter from one test does not carry into the
     * other.
     */
    private static ShopActivity open() {
        ShopTestSupport.logIn();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", "30001");
        Intent intent = new Intent();
        IntentMapUtils.putMapInIntent(intent, map);
        return Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheModelsPartsAndSearchesThem() {
        ShopActivity shop = open();
        String texts = ScreenSupport.waitForText(shop, "机油滤清器");
        TestSupport.show(shop.getWindow().getDecorView(), "shop");
        assertTrue(texts.contains("前刹车片"));
        // a part with a price (the row adds the unit) can be bought; the filter lists the model's part groups
        View oil = ScreenSupport.rowOf(shop.findViewById(R.id.shop_recyclerView), "机油滤清器");
        assertEquals("35.00", ((TextView) oil.findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, oil.findViewById(R.id.img_buy_product).getVisibility());
        // bought at once: the checkout prices it as listed, with the first way of sending's 10.00 freight
        oil.findViewById(R.id.img_buy_product).performClick();
        // The checkout waits for ¥45.00, which is the listed 35.00 plus the 10.00 freight.
        ConfirmShopOrderActivity confirm = TestSupport.next(shop);
        assertTrue(ScreenSupport.waitForText(confirm, "¥45.00").contains("朝阳汽配城配件店"));
        // The filter dialog is opened only to check that it lists 制动系统, and it is dismissed before
        // the search.
        shop.findViewById(R.id.select).performClick();
        TestSupport.dialogWith("制动系统").dismiss();

        shop.findViewById(R.id.search_edit).performClick();
        // The intent is peeked rather than taken, before TestSupport.next consumes it, so it can
        // be passed to receiveResult as the request the result answers.
        Intent request = shadowOf(shop).peekNextStartedActivity();
        ShopSearchActivity search = TestSupport.next(shop);
        ScreenSupport.waitForText(search, "空气滤芯");
        TestSupport.show(search.getWindow().getDecorView(), "shop-search");
        ((EditText) search.findViewById(R.id.editText)).setText("刹车");
        // Tapping frameLayout submits the keyword: the search screen finishes at once with a
        // result carrying 刹车, which is delivered by hand to the shop.
        search.findViewById(R.id.frameLayout).performClick();
        assertTrue(search.isFinishing());
        shadowOf(shop).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The list reloads later. The wait ends when the oil-filter row is gone, after which the
        // search box shows the keyword and the brake-pad row remains.
        TestSupport.waitUntil(() -> !TestSupport.texts(shop.findViewById(R.id.shop_recyclerView)).contains("机油滤清器"));
        assertEquals("刹车", ShopTestSupport.text(shop, R.id.search_edit));
        assertTrue(TestSupport.texts(shop.findViewById(R.id.shop_recyclerView)).contains("前刹车片"));

        // Clicking a row's content starts the catalog classify screen, passing the part's OE
        // number and the shop id in the intent map.
        ScreenSupport.rowOf(shop.findViewById(R.id.shop_recyclerView), "前刹车片").findViewById(R.id.shop_content).performClick();
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(CarPartClassifyActivity.class.getName(), detail.getComponent().getClassName());
        Map<String, Object> params = IntentMapUtils.getMapFromIntent(detail);
        assertEquals("1K0698151A", params.get("oe"));
        assertEquals("301", params.get("shopId"));
    }

    @Test
    public void aPartPickedInTheFilterNarrowsTheList() {
        ShopActivity shop = open();
        ScreenSupport.waitForText(shop, "机油滤清器");
        // Picking one part in the filter and confirming with sure narrows the list. The wait needs
        // the brake pad present and the oil filter gone at once.
        shop.findViewById(R.id.select).performClick();
        Dialog filter = TestSupport.dialogWith("制动系统");
        ScreenSupport.tapText(filter.getWindow().getDecorView(), "前刹车片");
        TestSupport.show(filter.getWindow().getDecorView(), "shop-filter-picked");
        filter.findViewById(R.id.sure).performClick();
        View list = shop.findViewById(R.id.shop_recyclerView);
        TestSupport.waitUntil(() -> TestSupport.texts(list).contains("前刹车片") && !TestSupport.texts(list).contains("机油滤清器"));
        TestSupport.show(shop.getWindow().getDecorView(), "shop-part-picked");
        // a second part picked beside it (part_id "11,21") lists the products of both
        shop.findViewById(R.id.select).performClick();
        // The reopened dialog is looked up again by its 制动系统 text, since the earlier reference
        // belongs to the dialog that was just closed.
        filter = TestSupport.dialogWith("制动系统");
        ScreenSupport.tapText(filter.getWindow().getDecorView(), "机油滤清器");
        filter.findViewById(R.id.sure).performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(list).contains("前刹车片") && TestSupport.texts(list).contains("机油滤清器"));
    }
}
