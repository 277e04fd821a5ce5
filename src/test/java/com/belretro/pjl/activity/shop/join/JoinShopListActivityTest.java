/*
 * Covers the brand-investment screens: the list, its part-filter screen, the detail page, the
 * detail's application form and long presses on its contact rows. The list needs a login and
 * granted location permissions, and open returns only once a first entry is shown. The part
 * screen's pick is returned to the list by hand through receiveResult. The detail screen is built
 * directly with the const.KEY id 71 and the const.string title, and the application test reads
 * what was posted from the stub's zs/applyZs records.
 */
package com.belretro.pjl.activity.shop.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Brand investment (招商): the list near me with its part filter, a detail page and the application form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinShopListActivityTest {

    /**
     * Both location permissions are granted before the activity is built, so they are already in
     * place when the screen sets itself up.
     */
    private static JoinShopListActivity open() {
        ShopTestSupport.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        JoinShopListActivity list = Robolectric.buildActivity(JoinShopListActivity.class, new Intent()).setup().get();
        ScreenSupport.waitForText(list, "曼牌滤清器招商");
        return list;
    }

    @Test
    public void filtersByPartAndOpensADetail() {
        JoinShopListActivity list = open();
        TestSupport.show(list.getWindow().getDecorView(), "join-list");
        list.findViewById(R.id.partTv).performClick();
        // Peeked before TestSupport.next consumes it, so this request can be answered with the
        // part screen's result.
        Intent request = shadowOf(list).peekNextStartedActivity();
        ShopPartActivity parts = TestSupport.next(list);
        ScreenSupport.waitForText(parts, "滤清器");
        ScreenSupport.tapText(parts, "刹车系统");
        // Tapping a group finishes the part screen with its result. Delivering that result sets
        // the part label and reloads the list, after which 博世汽配招商 appears.
        assertTrue(parts.isFinishing());
        shadowOf(list).receiveResult(request, shadowOf(parts).getResultCode(), shadowOf(parts).getResultIntent());
        assertEquals("刹车系统", ShopTestSupport.text(list, R.id.partTv));
        ScreenSupport.waitForText(list, "博世汽配招商");

        ScreenSupport.tapText(list, "博世汽配招商");
        JoinShopDesActivity detail = TestSupport.next(list);
        String texts = ScreenSupport.waitForText(detail, "区域保护");
        TestSupport.show(detail.getWindow().getDecorView(), "join-detail");
        assertTrue(texts.contains("博世汽配招商"));
    }

    @Test
    public void appliesToJoin() {
        ShopTestSupport.logIn();
        JoinShopDesActivity detail = Robolectric.buildActivity(JoinShopDesActivity.class,
                new Intent().putExtra("const.KEY", "71").putExtra("const.string", "博世汽配招商")).setup().get();
        ScreenSupport.waitForText(detail, "区域保护");
        ((EditText) detail.findViewById(R.id.edit_phone)).setText("13800000000");
        detail.findViewById(R.id.apply).performClick();
        assertEquals("请输入申请人", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.edit_name)).setText("王先生");
        ((EditText) detail.findViewById(R.id.edit_msg)).setText("北京");
        // With the name and city filled, the application is posted. The wait watches the stub's
        // zs/applyZs records rather than the screen, and then reads the posted za_realname and
        // za_city.
        detail.findViewById(R.id.apply).performClick();
        TestSupport.waitUntil(() -> !TestSupport.server().records("zs/applyZs").isEmpty());
        JsonObject application = TestSupport.server().records("zs/applyZs").get(0).getAsJsonObject();
        assertEquals("王先生", application.get("za_realname").getAsString());
        assertEquals("北京", application.get("za_city").getAsString());
        // After the post the form's name field is cleared, which marks that the reply has been
        // handled.
        TestSupport.waitUntil(() -> ShopTestSupport.text(detail, R.id.edit_name).isEmpty());
    }

    @Test
    public void aLongPressOnThePhoneOrAddressRowCopiesItAndOpensNothing() {
        ShopTestSupport.logIn();
        JoinShopDesActivity detail = Robolectric.buildActivity(JoinShopDesActivity.class,
                new Intent().putExtra("const.KEY", "71").putExtra("const.string", "博世汽配招商")).setup().get();
        ScreenSupport.waitForText(detail, "区域保护");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);

        // The long press copies the phone number into the system clipboard, and the null next
        // activity shows that nothing was started.
        longPress(detail.findViewById(R.id.phone_contain));
        assertEquals("400-000-0071", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());

        longPress(detail.findViewById(R.id.address_contain));
        assertEquals("北京市朝阳区", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The address long press also shows the copied text as a toast.
        assertEquals("北京市朝阳区", ShadowToast.getTextOfLatestToast());
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        // The up event's time is read after the first settle, so it falls after whatever time
        // settle let pass. The second settle lets the long-click's work, such as the toast, run.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ScreenSupport.settle();
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ScreenSupport.settle();
    }
}
