/*
 * Opens the seller's price-change screen for unpaid order 9001 with the demo shop owner logged in.
 * It edits a part price, the freight and the quantity through the part row found by its name. The
 * totals checked here match price × 1 + freight, with a stored freight of 10. One test saves a
 * change and reopens the order detail, and the others check how the price and quantity fields
 * handle typed input.
 */
package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.OrderScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The seller changes an unpaid order's price; freight is needed unless shipping is free. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePriceActivityTest {

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void changesThePriceAndAsksForFreight() {
        // the demo user owns shop 301, where 9001 was bought
        ShopTestSupport.logInWithShop("2");
        // as the seller's order list "修改价格" starts it
        ChangePriceActivity change = OrderScreens.open(ChangePriceActivity.class, "const.KEY", "9001");
        waitForText(change, "前刹车片");
        ((EditText) near(root(change), "前刹车片", R.id.pro_price)).setText("110");
        // Price plus the freight already on the order: 110 + 10 = 120.00.
        assertTrue(TestSupport.texts(root(change)).contains("¥120.00"));

        // An empty freight field is refused before anything is sent.
        change.binding.freightMoneyEdit.setText("");
        change.binding.uploadText.performClick();
        assertEquals("请填写运费", ShadowToast.getTextOfLatestToast());

        change.binding.freightMoneyEdit.setText("8");
        TestSupport.show(root(change), "change-price");
        change.binding.uploadText.performClick();
        // The screen closes once the save succeeds; the detail is reopened only after that, so it
        // reads the saved order.
        TestSupport.waitUntil(change::isFinishing);
        // the order now holds the new price and freight
        waitForText(OrderScreens.open(PayOrderDetailActivity.class, "const.KEY", "9001"), "110.00", "118.00");
    }

    @Test
    public void aPriceTypedOverTheSelectedOneReplacesItAndASecondDotIsRefused() {
        ShopTestSupport.logInWithShop("2");
        ChangePriceActivity change = OrderScreens.open(ChangePriceActivity.class, "const.KEY", "9001");
        waitForText(change, "前刹车片");
        EditText price = (EditText) near(root(change), "前刹车片", R.id.pro_price);
        price.requestFocus();
        // With the whole old price selected, the first committed key replaces it instead of being
        // added to it.
        price.selectAll();
        InputConnection keyboard = price.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("9", 1);
        keyboard.commitText(".", 1);
        keyboard.commitText("5", 1);
        // a keyboard that composes its keys sends the dot as styled text
        keyboard.setComposingText(".", 1);
        assertEquals("9.5", price.getText().toString());
        // 9.5 + 10 freight = 19.50.
        assertTrue(TestSupport.texts(root(change)).contains("¥19.50"));
    }

    @Test
    public void aCountTooLongForANumberIsKeptAtTheMostAllowed() {
        ShopTestSupport.logInWithShop("2");
        ChangePriceActivity change = OrderScreens.open(ChangePriceActivity.class, "const.KEY", "9001");
        waitForText(change, "前刹车片");
        TextView count = (TextView) near(root(change), "前刹车片", R.id.pro_count);
        count.performClick();
        AlertDialog dialog = (AlertDialog) TestSupport.dialogWith("修改购买数量");
        ((EditText) TestSupport.findText(dialog.getWindow().getDecorView(), count.getText().toString())).setText("99999999999999999999");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count is set to the allowed maximum of 999 rather than rejected or overflowed.
        TestSupport.waitUntil(() -> "999".equals(count.getText().toString()));
    }
}
