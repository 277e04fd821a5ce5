/*
 * Tests the repair shop information screen for a logged-in user against the test server. Each test
 * puts one record into the server's shop/getMyRepairInfo list, opens the screen, waits for the
 * shop name and saves. It then reads back that same list entry, which the save has changed in
 * place. A finally block empties the list so other tests see no record. The first test edits the
 * offer text and the worker count, and the second saves without edits.
 */
package com.belretro.pjl.activity.repair;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My repair shop's information (RepairMsgActivity): the saved record shown, changed and posted back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairMsgActivityTest {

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
    public void savedInfoIsShownChangedAndSaved() {
        List<JsonElement> mine = TestSupport.server().records("shop/getMyRepairInfo");
        // The record has three photos in shopr_imgorg and none in shopr_img, yet the save still
        // sends shopr_img, built from shopr_imgorg.
        mine.add(JsonParser.parseString("{\"shopr_id\":\"801\",\"shopr_status\":2,\"shopr_name\":\"快修汽车服务中心\","
                + "\"shopr_tel\":\"010-80000003\",\"shopr_gongwei\":\"6\",\"shopr_worker\":\"8\",\"shopr_youhui\":\"首次保养八折\","
                + "\"serves\":[{\"reps_id\":\"1\",\"reps_name\":\"保养\"},{\"reps_id\":\"3\",\"reps_name\":\"钣喷\"}],"
                + "\"shopr_worktime\":{\"bweek\":\"周一\",\"eweek\":\"周日\",\"btime\":\"08:00\",\"etime\":\"18:00\"},"
                + "\"shopr_imgorg\":[\"files/61.jpg\",\"files/62.jpg\",\"files/63.jpg\"],\"shopr_img\":[]}"));
        try {
            RepairMsgActivity info = Robolectric.buildActivity(RepairMsgActivity.class, new Intent()).setup().get();
            ScreenSupport.waitForText(info, "快修汽车服务中心");
            TestSupport.show(info.getWindow().getDecorView(), "repair-msg");
            // The two service names are shown joined by a space, and trim drops any space at
            // either end.
            assertEquals("保养 钣喷", ((TextView) info.findViewById(R.id.serves)).getText().toString().trim());
            assertEquals("6", ((TextView) info.findViewById(R.id.station_count)).getText().toString());

            ((EditText) info.findViewById(R.id.youhui)).setText("周末洗车半价");
            // add_worker raises the worker count by one, so the stored 8 is saved as 9.
            info.findViewById(R.id.add_worker).performClick();
            info.findViewById(R.id.commit).performClick();
            TestSupport.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
            JsonObject saved = mine.get(0).getAsJsonObject();
            assertEquals("周末洗车半价", saved.get("shopr_youhui").getAsString());
            assertEquals("9", saved.get("shopr_worker").getAsString());
            assertEquals("files/61.jpg,files/62.jpg,files/63.jpg", saved.get("shopr_img").getAsString());
            // serve lists the service ids, each followed by a comma, so ids 1 and 3 give 1,3, as
            // the value.
            assertEquals("1,3,", saved.get("serve").getAsString());
        } finally {
            // The list is emptied even when an assertion fails, so later tests start without this
            // record.
            mine.clear();
        }
    }

    @Test
    public void aSaveKeepsTheStoredEndTimeAndWorksWithFewerThanThreePhotos() {
        List<JsonElement> mine = TestSupport.server().records("shop/getMyRepairInfo");
        mine.add(JsonParser.parseString("{\"shopr_id\":\"802\",\"shopr_status\":2,\"shopr_name\":\"快修汽车服务中心\","
                + "\"serves\":[{\"reps_id\":\"1\",\"reps_name\":\"保养\"}],"
                + "\"shopr_worktime\":{\"bweek\":\"周一\",\"eweek\":\"周日\",\"btime\":\"08:00\",\"etime\":\"18:00\"},"
                + "\"shopr_imgorg\":[\"files/61.jpg\"],\"shopr_img\":[]}"));
        try {
            RepairMsgActivity info = Robolectric.buildActivity(RepairMsgActivity.class, new Intent()).setup().get();
            ScreenSupport.waitForText(info, "快修汽车服务中心");
            // The save is made without edits, and shopr_worktime is sent as a JSON string whose
            // etime keeps the stored 18:00.
            info.findViewById(R.id.commit).performClick();
            TestSupport.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
            JsonObject saved = mine.get(0).getAsJsonObject();
            assertEquals("18:00", JsonParser.parseString(saved.get("shopr_worktime").getAsString()).getAsJsonObject().get("etime").getAsString());
            // With one photo, the image string still has three comma-separated slots, and the last
            // two are empty.
            assertEquals("files/61.jpg,,", saved.get("shopr_img").getAsString());
        } finally {
            mine.clear();
        }
    }
}
