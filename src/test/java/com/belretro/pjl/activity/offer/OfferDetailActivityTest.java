package com.belretro.pjl.activity.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 5 of P8: a shop quotes a purchase request (from the offer centre's 报价), then views and closes its posted offer;
 * the brands it wants requests for are kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfferDetailActivityTest {

    @Before
    public void login() {
        TestSupport.server();
        PurchaseTestSupport.login("2");
    }

    @After
    public void logout() {
        PurchaseTestSupport.logout();
    }

    @Test
    public void quotesAPurchaseThenClosesAPostedOffer() {
        OfferDetailActivity quote = Robolectric.buildActivity(OfferDetailActivity.class,
                new Intent().putExtra("const.KEY", "3001")).setup().get();
        View root = quote.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("王师傅汽修"));
        RecyclerView items = quote.findViewById(R.id.items_list);
        TestSupport.waitUntil(() -> items.findViewHolderForAdapterPosition(0) != null);

        quote.findViewById(R.id.post).performClick();
        assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());

        EditText original = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_original);
        original.requestFocus();
        original.setText("150");
        TestSupport.show(root, "p8-quote");
        List<JsonElement> sent = TestSupport.server().records("purchase/addPurchaseNewOffer");
        int before = sent.size();
        quote.findViewById(R.id.post).performClick();
        TestSupport.waitUntil(() -> sent.size() > before);
        JsonObject offer = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("3001", offer.get("purId").getAsString());
        JsonObject item = offer.getAsJsonArray("offers").get(0).getAsJsonObject();
        assertEquals("7101", item.get("pup_id").getAsString());
        assertEquals("原厂", item.getAsJsonArray("price").get(0).getAsJsonObject().get("quality").getAsString());
        assertEquals("150", item.getAsJsonArray("price").get(0).getAsJsonObject().get("price").getAsString());

        TestSupport.waitUntil(() -> TestSupport.latestDialog() instanceof AlertDialog && TestSupport.latestDialog().isShowing());
        ((AlertDialog) TestSupport.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> quote.isFinishing());
        Intent posted = shadowOf(quote).getNextStartedActivity();
        assertEquals(MyPostOfferActivity.class.getName(), posted.getComponent().getClassName());

        // the new offer's page: the request it answers and the price quoted
        MyPostOfferActivity mine = Robolectric.buildActivity(MyPostOfferActivity.class, posted).setup().get();
        View mineRoot = mine.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(mineRoot).contains("丰田 卡罗拉 2019款 1.2T"));
        String texts = TestSupport.show(mineRoot, "p8-posted-offer");
        assertTrue(texts, texts.contains("前刹车片") && texts.contains("150"));
        mine.findViewById(R.id.d).performClick();
        TestSupport.waitUntil(() -> "关闭报价成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<JsonElement> closed = TestSupport.server().records("data/closePurchaseOffer");
        assertEquals(posted.getStringExtra("const.KEY"), closed.get(closed.size() - 1).getAsJsonObject().get("po_id").getAsString());
    }

    @Test
    public void focusBrandsPickedForTheOfferCentreAreSaved() {
        BandChoiceActivity brands = Robolectric.buildActivity(BandChoiceActivity.class,
                new Intent().putExtra("const.bool.1", true)).setup().get();
        View root = brands.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("本田"));
        PurchaseTestSupport.clickText(root, "本田");
        PurchaseTestSupport.clickText(root, "大众");
        TestSupport.show(root, "p8-focus-brands");
        brands.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitUntil(brands::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(brands).getResultCode());
        String saved = TestSupport.server().records("data/getShopFocus").get(0).getAsJsonObject().get("brands").getAsString();
        assertTrue(saved, saved.equals("3,12") || saved.equals("12,3"));
    }
}
