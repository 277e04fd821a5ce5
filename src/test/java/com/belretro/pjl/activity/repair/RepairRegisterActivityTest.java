/*
 * Drives the repair-shop application screen under Robolectric, with setUp starting the stub server
 * and logging in for every test and leave logging out afterwards. One test walks the first step's
 * checks in the order the form enforces them, reading each refusal from the latest toast. Two
 * tests seed the list the stub keeps for shop/getMyRepairInfo with a rejected or an approved
 * record, drive the form, and then read that same list back to see what was sent. Each clears the
 * seeded record in a finally block, so tests that follow start with no shop.
 */
package com.belretro.pjl.activity.repair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.CityManager;
import com.belretro.pjl.utils.PrefsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonElement;

/**
 * Applying for a repair shop (step one: the shop; step two: licences), resubmitting a rejected application, and
 * editing one's approved repair shop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairRegisterActivityTest {

    /**
     * Runs before every test, including guestIsAskedToLogIn, which therefore has to log out again
     * itself; the server is touched before the login.
     */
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

    /**
     * Trims, so the exact comparisons ignore leading or trailing whitespace in the shown text. The
     * id must name a TextView (an EditText is one), or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /** Taps a picker wheel on its middle row, as a user confirms the row shown there. */
    private static void tapMiddle(View wheel) {
        // Down and up share one down time and the up comes 50 ms later at the same point, a plain
        // tap well short of a long press.
        long now = SystemClock.uptimeMillis();
        // The centre comes from the laid-out size, so the wheel must already be measured, as
        // pickTwo does; with a zero size the tap would land at 0,0.
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Opens the two-wheel picker under the given container, confirms the middle row of each wheel
     * and presses ok, which writes both values back to the form.
     */
    private static void pickTwo(RepairRegisterActivity form, int contain) {
        form.findViewById(contain).performClick();
        // The dialog is looked up right after the click, so the picker has to be shown during
        // performClick itself.
        Dialog picker = TestSupport.latestDialog();
        View root = picker.getWindow().getDecorView();
        // Measures the dialog's window at 720 wide and at most 1280 high, then lays it out, so the
        // wheels have the real size tapMiddle needs to find their middle.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        tapMiddle(picker.findViewById(R.id.wheel1));
        tapMiddle(picker.findViewById(R.id.wheel2));
        picker.findViewById(R.id.ok).performClick();
    }

    @Test
    public void stepOneChecksEachFieldBeforeThePhotos() {
        // Starts the city load and blocks until it has written the "city" preference, so the city
        // data is in place before the form and its city picker open. The callback is empty because
        // only the stored preference is waited on.
        CityManager.getInstance().loadCity(city -> { });
        TestSupport.waitUntil(() -> !"".equals(PrefsUtils.getPreference(App.getAppContext(), "city", "")));
        RepairRegisterActivity form = Robolectric.buildActivity(RepairRegisterActivity.class, new Intent()).setup().get();
        // Waits until the form layout is visible, so the screen has left any loading state before
        // next is pressed.
        TestSupport.waitUntil(() -> form.findViewById(R.id.form_layout).getVisibility() == View.VISIBLE);
        TestSupport.show(form.getWindow().getDecorView(), "repair-apply");
        // With every field empty, next must stop at the shop-name check. Each later press adds one
        // field and expects the toast for the next missing one, so the assertions pin the order:
        // name, city, services, hours, photos.
        form.findViewById(R.id.next).performClick();
        assertEquals("请输入修理厂的名称", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.shopr_name)).setText("新开快修店");
        form.findViewById(R.id.next).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.shopr_city).performClick();
        View cities = TestSupport.latestDialog().findViewById(R.id.recyclerView);
        // The city list is tapped three times, province then city then district; the repeated 北京市
        // picks the city level that shares the province's name. The field then joins the three
        // names with spaces.
        ScreenSupport.tapText(cities, "北京市");
        ScreenSupport.tapText(cities, "北京市");
        ScreenSupport.tapText(cities, "朝阳区");
        assertEquals("北京市 北京市 朝阳区", text(form, R.id.shopr_city));
        ((EditText) form.findViewById(R.id.shopr_addr)).setText("望京东路9号");
        ((EditText) form.findViewById(R.id.shopr_tel)).setText("010-80000009");
        // One tap on add raises the station count by one. The edit test shows the same step from 6
        // to 7, so the count here starts at 1.
        form.findViewById(R.id.add_station).performClick();
        assertEquals("2", text(form, R.id.station_count));
        // Name, city, address, phone and stations are now set, so the refusal moves on to the
        // services.
        form.findViewById(R.id.next).performClick();
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.serves).performClick();
        // The services chooser is a PopupWindow rather than a dialog, so it is found through the
        // application's shadow. Its rows load later, hence the wait for 钣喷 before anything is
        // tapped.
        TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View services = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenSupport.waitForText(services, "钣喷");
        ScreenSupport.tapText(services.findViewById(R.id.recyclerView), "保养");
        ScreenSupport.tapText(services.findViewById(R.id.recyclerView), "钣喷");
        services.findViewById(R.id.sure).performClick();
        // After sure, the chosen service names are shown in the field joined by a space.
        assertEquals("保养 钣喷", text(form, R.id.serves));
        form.findViewById(R.id.next).performClick();
        assertEquals("请选择营业时间", ShadowToast.getTextOfLatestToast());
        // Hours take two pickers, the weekday range and then the time range, each confirmed on its
        // middle rows; the middle row gives 周一 as the begin day.
        pickTwo(form, R.id.week_contain);
        pickTwo(form, R.id.time_contain);
        assertEquals("周一", text(form, R.id.begin_week));

        // With all step-one fields filled, the only refusal left is the photo one, and the
        // step-two layout stays gone, so the form does not move on to licences without photos.
        form.findViewById(R.id.next).performClick();
        assertEquals("请选择门头/工位图", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.step_two_layout).getVisibility());
    }

    @Test
    public void rejectedApplicationIsResubmitted() {
        // The list the stub answers shop/getMyRepairInfo from. Adding to it makes the activity
        // load this shop, and after the upload the same list is read back, so the test relies on
        // the stub writing the submission into it.
        List<JsonElement> mine = TestSupport.server().records("shop/getMyRepairInfo");
        // Seeds a rejected application (status -1) with a review remark, one service, a work time
        // with no end time, one original photo and three licence images. The resubmission must
        // carry all of these through.
        mine.add(JsonParser.parseString("{\"shopr_id\":\"805\",\"shopr_status\":-1,\"shopr_name\":\"新开快修店\","
                + "\"shopr_checkby\":{\"remark\":\"门头照片不清晰\"},\"shopr_tel\":\"010-80000009\",\"shopr_addr\":\"望京东路9号\","
                + "\"shopr_pct\":[\"北京市\",\"北京市\",\"朝阳区\"],\"shopr_pct_ids\":[\"110000\",\"110100\",\"110105\"],"
                + "\"shopr_gongwei\":\"1\",\"shopr_worker\":\"2\",\"serves\":[{\"reps_id\":\"1\",\"reps_name\":\"保养\"}],"
                + "\"shopr_worktime\":{\"bweek\":\"周一\",\"eweek\":\"周六\",\"btime\":\"08:00\"},"
                + "\"shopr_imgorg\":[\"files/51.jpg\"],\"shopr_img\":[],"
                + "\"shopr_license\":{\"license\":\"files/52.jpg\",\"idcardimg0\":\"files/53.jpg\",\"idcardimg1\":\"files/54.jpg\"}}"));
        // The finally block removes the seeded record even when an assertion fails, so no later
        // test finds a shop.
        try {
            RepairRegisterActivity form = Robolectric.buildActivity(RepairRegisterActivity.class, new Intent()).setup().get();
            // Status -1 makes the screen show the rejected layout, with the review remark, instead
            // of the form.
            TestSupport.waitUntil(() -> form.findViewById(R.id.rejected_layout).getVisibility() == View.VISIBLE);
            assertEquals("门头照片不清晰", text(form, R.id.check_remark));
            // examed_send reopens the form filled from the record, which the visibility check
            // confirms.
            form.findViewById(R.id.examed_send).performClick();
            assertEquals(View.VISIBLE, form.findViewById(R.id.form_layout).getVisibility());

            ((EditText) form.findViewById(R.id.shopr_tel)).setText("13900000009");
            ((EditText) form.findViewById(R.id.shopr_youhui)).setText("首次保养八折");
            // Only the time picker is used. The weekdays keep the record's 周一 to 周六, which the 周六
            // read from the sent work time confirms.
            pickTwo(form, R.id.time_contain);
            // This time next reaches step two, because the record's photo and licence images
            // already meet the checks that stopped the empty form.
            form.findViewById(R.id.next).performClick();
            assertEquals(View.VISIBLE, form.findViewById(R.id.step_two_layout).getVisibility());
            form.findViewById(R.id.upload).performClick();
            // After the upload the screen turns to the pending layout, so the application now
            // waits for review.
            TestSupport.waitUntil(() -> form.findViewById(R.id.pending_layout).getVisibility() == View.VISIBLE);

            // The record now holds what was sent. Lists go out as comma strings ending in a comma:
            // the three city ids become "110000,110100,110105," and the one service id becomes
            // "1,". The licence and the work time are sent as JSON text, so they are parsed again
            // before a field is read.
            JsonObject application = mine.get(0).getAsJsonObject();
            assertEquals("新开快修店", application.get("shopr_name").getAsString());
            assertEquals("13900000009", application.get("shopr_tel").getAsString());
            assertEquals("首次保养八折", application.get("shopr_youhui").getAsString());
            assertEquals("110000,110100,110105,", application.get("shopr_pct_ids").getAsString());
            assertEquals("1,", application.get("serve").getAsString());
            assertEquals("files/51.jpg,", application.get("shopr_img").getAsString());
            JsonObject license = JsonParser.parseString(application.get("shopr_license").getAsString()).getAsJsonObject();
            assertEquals("files/54.jpg", license.get("idcardimg1").getAsString());
            assertEquals("周六", JsonParser.parseString(application.get("shopr_worktime").getAsString()).getAsJsonObject().get("eweek").getAsString());

            // reopened, the application waits for review with what was sent
            RepairRegisterActivity again = Robolectric.buildActivity(RepairRegisterActivity.class, new Intent()).setup().get();
            // A fresh activity loads the updated record, so the pending screen has to show the
            // sent phone, end day and discount rather than the seeded ones.
            TestSupport.waitUntil(() -> again.findViewById(R.id.pending_layout).getVisibility() == View.VISIBLE);
            assertEquals("13900000009", text(again, R.id.shopr_tel));
            assertEquals("周六", text(again, R.id.end_week));
            assertEquals("首次保养八折", text(again, R.id.shopr_youhui));
        } finally {
            mine.clear();
        }
    }

    @Test
    public void approvedShopIsEditedAndSaved() {
        List<JsonElement> mine = TestSupport.server().records("shop/getMyRepairInfo");
        // Status 2 together with the "update" extra opens the screen for editing. The record has
        // six stations, a discount and a full work time ending at 18:00.
        mine.add(JsonParser.parseString("{\"shopr_id\":\"801\",\"shopr_status\":2,\"shopr_name\":\"快修汽车服务中心\","
                + "\"shopr_tel\":\"010-80000003\",\"shopr_addr\":\"酒仙桥路5号\",\"shopr_pct\":[\"北京市\",\"朝阳区\"],"
                + "\"shopr_gongwei\":\"6\",\"shopr_worker\":\"8\",\"shopr_youhui\":\"首次保养八折\","
                + "\"shopr_worktime\":{\"bweek\":\"周一\",\"eweek\":\"周日\",\"btime\":\"08:00\",\"etime\":\"18:00\"}}"));
        try {
            RepairRegisterActivity form = Robolectric.buildActivity(RepairRegisterActivity.class,
                    new Intent().putExtra("update", true)).setup().get();
            // Waits for the record's name to show in the form before checking the other loaded
            // values.
            TestSupport.waitUntil(() -> "快修汽车服务中心".equals(text(form, R.id.shopr_name)));
            TestSupport.show(form.getWindow().getDecorView(), "repair-edit");
            // In edit mode the update_msg save button is shown, and the station count starts from
            // the record's 6.
            assertEquals(View.VISIBLE, form.findViewById(R.id.update_msg).getVisibility());
            assertEquals("6", text(form, R.id.station_count));

            ((EditText) form.findViewById(R.id.shopr_name)).setText("快修汽车服务中心(望京店)");
            // Renames the shop and adds one station, so 6 + 1 gives the 7 expected in the saved
            // record.
            form.findViewById(R.id.add_station).performClick();
            form.findViewById(R.id.update_msg).performClick();
            // The wait holds until the save's reply finishes the activity; the toast then confirms
            // the save.
            TestSupport.waitUntil(form::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

            // etime was never edited, yet it must come back as 18:00 in the sent work time, so
            // fields that were not touched are sent too.
            JsonObject saved = mine.get(0).getAsJsonObject();
            assertEquals("快修汽车服务中心(望京店)", saved.get("shopr_name").getAsString());
            assertEquals("7", saved.get("shopr_gongwei").getAsString());
            assertEquals("18:00", JsonParser.parseString(saved.get("shopr_worktime").getAsString()).getAsJsonObject().get("etime").getAsString());

            // Reopening in edit mode reads the saved record, so the waited 7 and the new name show
            // that the edit was kept in the record list.
            RepairRegisterActivity again = Robolectric.buildActivity(RepairRegisterActivity.class,
                    new Intent().putExtra("update", true)).setup().get();
            TestSupport.waitUntil(() -> "7".equals(text(again, R.id.station_count)));
            assertEquals("快修汽车服务中心(望京店)", text(again, R.id.shopr_name));
            assertEquals("18:00", text(again, R.id.end_time));
            assertEquals("首次保养八折", text(again, R.id.shopr_youhui));
        } finally {
            mine.clear();
        }
    }

    @Test
    public void guestIsAskedToLogIn() {
        // setUp logged in, so this test logs out first. Building the form then gives the login
        // toast and leaves the name field empty.
        ScreenSupport.logOut();
        RepairRegisterActivity form = Robolectric.buildActivity(RepairRegisterActivity.class, new Intent()).setup().get();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.shopr_name));
    }
}
