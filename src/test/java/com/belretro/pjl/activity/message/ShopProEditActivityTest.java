/*
 * Exercises ShopProEditActivity, the parts manager for shop "301" when logged in with shop "2":
 * adding parts, editing a part's detail and deleting chosen ones. Adding goes through add, which
 * taps the build button, fills the blank first row with type, finishes, and then waits for a toast
 * and a reloaded list. Most checks are made again on a new manager from open, so what the server
 * stored carries between the steps of one test.
 */
package com.belretro.pjl.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.bean.ShopPro;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Managing my shop's parts (Mine tab -> product manager): add a part, delete one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopProEditActivityTest {

    /**
     * Waiting for a part the server already holds means the returned manager has loaded its list;
     * tests call this again to see what the server kept.
     */
    private static ShopProEditActivity open() {
        ShopTestSupport.logInWithShop("2");
        ShopProEditActivity manager = Robolectric.buildActivity(ShopProEditActivity.class,
                new Intent().putExtra("const.KEY", "301")).setup().get();
        ScreenSupport.waitForText(manager, "空气滤芯");
        return manager;
    }

    /** Types the text into the emptied field as a keyboard does, one character after another. */
    private static void type(View row, int id, String text) {
        EditText field = row.findViewById(id);
        field.requestFocus();
        // Clearing first drops any text the row already holds, so the field ends with exactly the
        // given text.
        field.setText("");
        for (int i = 0; i < text.length(); i++) {
            // Appending one character at a time fires a text change for each character, as typing
            // does, which a single setText would not.
            field.append(text.substring(i, i + 1));
        }
    }

    private static void add(ShopProEditActivity manager, String number, String name, String detail) {
        manager.findViewById(R.id.tv_build_pro).performClick();
        ScreenSupport.settle();
        // The new blank row is the list's first child, so its three fields are typed there.
        View blank = ((RecyclerView) manager.findViewById(R.id.recyclerView)).getChildAt(0);
        type(blank, R.id.oe, number);
        type(blank, R.id.pro, name);
        type(blank, R.id.brand, detail);
        // The toast count taken before finishing lets the wait tell a new 添加成功 from one left by an
        // earlier add.
        int toasts = ShadowToast.shownToastCount();
        manager.findViewById(R.id.tv_finish).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts && "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // the list is loaded again: the typed row gives way to the stored one
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> ((BaseQuickAdapter<ShopPro, ?>) list.getAdapter()).getData().stream().noneMatch(ShopPro::isEdit));
    }

    @Test
    public void addsParts() {
        ShopProEditActivity manager = open();
        TestSupport.show(manager.getWindow().getDecorView(), "shop-pro-edit");
        add(manager, "04E115561H", "机油滤芯", "适配EA211");
        ScreenSupport.settle();
        add(manager, "5Q0615301F", "刹车盘", "前轴");
        // the shop's list holds each once when opened again
        String texts = ScreenSupport.waitForText(open(), "刹车盘");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // occurrences: one occurrence gives two pieces, so 1.
        assertEquals(1, texts.split("机油滤芯", -1).length - 1);
    }

    @Test
    public void keepsAnEditedDetail() {
        ShopProEditActivity manager = open();
        add(manager, "04E115561H", "机油滤芯", "适配EA211");
        ScreenSupport.settle();
        manager.findViewById(R.id.tv_edit).performClick();
        ScreenSupport.settle();
        type(ScreenSupport.rowOf(manager.findViewById(R.id.recyclerView), "机油滤芯"), R.id.brand, "适配EA888");
        manager.findViewById(R.id.tv_finish).performClick();
        // each keystroke saves the row: once the stand-in holds the whole text, the list is opened again
        TestSupport.waitUntil(() -> TestSupport.server().records("data/addShopPro").toString().contains("适配EA888"));
        ScreenSupport.waitForText(open(), "适配EA888");
    }

    @Test
    public void deletesTheChosenPartOnly() {
        ShopProEditActivity manager = open();
        manager.findViewById(R.id.tv_delete).performClick();
        manager.findViewById(R.id.tv_delete_all).performClick();
        // With no row chosen, the delete-all tap only shows a hint toast.
        assertEquals("请选择删除配件", ShadowToast.getTextOfLatestToast());

        // Tapping a row's pro_contain chooses that row, so only it should go when delete-all is
        // tapped again.
        ScreenSupport.rowOf(manager.findViewById(R.id.recyclerView), "前刹车片").findViewById(R.id.pro_contain).performClick();
        manager.findViewById(R.id.tv_delete_all).performClick();
        TestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        ScreenSupport.settle();
        String texts = TestSupport.texts(manager.findViewById(R.id.recyclerView));
        assertFalse(texts.contains("前刹车片"));
        assertTrue(texts.contains("空气滤芯"));
        // and it stays gone when the list is opened again
        assertFalse(TestSupport.texts(open().findViewById(R.id.recyclerView)).contains("前刹车片"));
    }
}
