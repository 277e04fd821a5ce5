/*
 * Checks the VIN error history screen under Robolectric. A bare Activity stands in for the screen
 * that launches it, TestSupport.next builds the started history activity, and assertions read its
 * RecyclerView rows once the reports have loaded. One case checks the listed texts, that tapping a
 * corrected report's reply starts nothing, and that the retry label opens VinErrorActivity holding
 * the rejected VIN. The other checks the time view of a report that has only an add time.
 */
package com.belretro.pjl.activity.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.VinErrorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My VIN error reports: the list from the mine tab, and a rejected report sent again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VinErrorHistoryActivityTest {

    @Before
    public void setUp() {
        // Both cases run against the server TestSupport provides, and it is started before any
        // screen is built.
        TestSupport.server();
    }

    @Test
    public void myReportsAreListedAndARejectedOneOpensANewReport() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        mine.startActivity(new Intent(mine, VinErrorHistoryActivity.class));
        VinErrorHistoryActivity history = TestSupport.next(mine);
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        // The rows fill asynchronously, so the test waits for the retry label first. Without the
        // wait, the assertions below could read an empty list.
        TestSupport.waitUntil(() -> TestSupport.texts(rows).contains("重新纠错"));

        // The returned string holds the screen's texts and is searched with contains below. The
        // second argument labels this screen.
        String texts = TestSupport.show(history.getWindow().getDecorView(), "vin-error-history");
        for (String shown : new String[] {"LFV2A21K8E4123456", "解析出的年款不对", "已修正，非常感谢您对我们工作的支持！",
                "LSVAU2180N2183901", "查不到车型", "LGBH52E0XHY000003", "照片不清晰"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // Tapping a corrected report's reply must start no activity. peekNextStartedActivity only
        // looks at the queue without taking from it, so it stays null.
        UserActions.tap(rows, "已修正，非常感谢您对我们工作的支持！");
        assertNull("a corrected report is not sent again", shadowOf(history).peekNextStartedActivity());

        // Only the rejected report, LGBH52E0XHY000003, shows this label, so the VinErrorActivity
        // started by the tap must carry that VIN in R.id.i.
        UserActions.tap(rows, "重新纠错");
        VinErrorActivity report = TestSupport.next(history);
        assertEquals("LGBH52E0XHY000003", ((TextView) report.findViewById(R.id.i)).getText().toString());
    }

    @Test
    public void aReportWithOnlyItsAddTimeShowsThatTime() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        mine.startActivity(new Intent(mine, VinErrorHistoryActivity.class));
        VinErrorHistoryActivity history = TestSupport.next(mine);
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        // findText turns non-null once the row for this VIN is bound, which makes it a fit
        // condition to wait on.
        TestSupport.waitUntil(() -> TestSupport.findText(rows, "LSVAU2180N2183901") != null);

        // Only visibility and a non-empty text are checked, not the formatted time itself.
        TextView time = ScreenSupport.rowOf(rows, "LSVAU2180N2183901").findViewById(R.id.time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertFalse(time.getText().toString().isEmpty());
    }
}
