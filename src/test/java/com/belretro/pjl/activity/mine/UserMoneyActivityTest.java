/*
 * Drives the withdraw screen against a MineSession that answers login, withdraw-record and both
 * balance-history requests. Each test gets a freshly built screen whose account line has already
 * been filled from the login data, and the session is ended after it. The typeAmountAndConfirm
 * helper carries one withdraw from typed amount through the fee hint to the confirm dialog. The
 * tests cover a full withdraw and the balance left after it, the amount and pay-password checks,
 * and a failed pull-to-refresh on each of the two balance lists.
 */
package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The wallet: withdrawing the balance (fee hint, pay password) as the Mine tab's withdraw button opens it, and its balance lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserMoneyActivityTest {
    /**
     * Set up before each test and ended in end(); tests read and change its stored login record
     * through MineSession.first.
     */
    private MineSession session;
    private UserMoneyActivity money;

    @Before
    public void open() {
        // The session exists before the activity is built, and the wait holds until the login data
        // has filled the account line, so no test starts on an empty screen.
        session = new MineSession("data/login", "data/getWithdrawRecord", "user/getMoneyHistory", "user/getSearchMoneyHistory");
        money = Robolectric.buildActivity(UserMoneyActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> text(R.id.account).equals("微信: 演示用户(演示微信)"));
    }

    @After
    public void end() {
        session.end();
    }

    /**
     * Casts to TextView, so it only suits ids of text views; any other view type throws
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) money.findViewById(id)).getText().toString();
    }

    /**
     * Types the amount, waits for the fee hint and presses withdraw, then returns the dialog that
     * press opened.
     */
    private Dialog typeAmountAndConfirm(String amount) {
        ((EditText) money.findViewById(R.id.edit_money)).setText(amount);
        // The hint only appears once the amount has been handled, so pressing withdraw before it
        // would act on an amount the screen has not read yet.
        TestSupport.waitUntil(() -> text(R.id.info_msg).startsWith("额外扣除"));
        // Kept so the wait can tell the new confirm dialog apart from any dialog shown earlier,
        // such as one left over from a previous step.
        Dialog before = TestSupport.latestDialog();
        money.findViewById(R.id.get_money).performClick();
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != before && TestSupport.latestDialog().isShowing());
        return TestSupport.latestDialog();
    }

    @Test
    public void withdrawsWithFeeShownAndPayPassword() {
        // the demo user has set a pay password
        MineSession.first("data/login").addProperty("pay_password", "123456");
        // the fee is 0.6% of the amount, at least 1.00
        Dialog confirm = typeAmountAndConfirm("180");
        // 180 × 0.006 = 1.08, which is above the 1.00 floor, so the hint and the dialog show 1.08
        // and the account receives 180 − 1.08 = 178.92.
        assertTrue(text(R.id.info_msg).startsWith("额外扣除1.08"));
        TestSupport.show(confirm.getWindow().getDecorView(), "withdraw-confirm");
        assertEquals("¥1.08", ((TextView) confirm.findViewById(R.id.rate_money)).getText().toString());
        assertEquals("178.92", ((TextView) confirm.findViewById(R.id.money)).getText().toString());

        // Counted before confirming, so the wait below only passes on the record this confirm
        // adds.
        int records = TestSupport.server().records("data/getWithdrawRecord").size();
        ((EditText) confirm.findViewById(R.id.passward)).setText("123456");
        confirm.findViewById(R.id.sure).performClick();
        TestSupport.waitUntil(() -> TestSupport.server().records("data/getWithdrawRecord").size() > records);
        // The request carries the typed gross amount of 180, not the 178.92 that is paid out.
        assertEquals("180", MineSession.first("data/getWithdrawRecord").get("mow_total_money").getAsString());
        assertEquals("901", MineSession.first("data/getWithdrawRecord").get("mow_acc_id").getAsString());
        TestSupport.waitUntil(() -> !confirm.isShowing());
        // The screen that opens after a successful withdraw is the record list, which must show
        // the new entry.
        WithdrawRecordActivity records2 = TestSupport.next(money);
        TestSupport.waitUntil(() -> TestSupport.texts(records2.getWindow().getDecorView()).contains("余额提现到微信，提现金额180元"));
        // and is a row of 余额明细
        MoneyDetailActivity detail = Robolectric.buildActivity(MoneyDetailActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("180.00"));

        // the user's own balance is less the 180: 全部提现 offers 520.00 - 180 - 20.00 still to arrive
        UserMoneyActivity again = Robolectric.buildActivity(UserMoneyActivity.class, new Intent()).setup().get();
        // The click sits inside the wait because the balance loads asynchronously; a click made
        // before it arrives fills in an older value, so it is repeated until the field reads
        // 320.00.
        TestSupport.waitUntil(() -> {
            again.findViewById(R.id.all_money).performClick();
            return ((EditText) again.findViewById(R.id.edit_money)).getText().toString().equals("320.00");
        });
    }

    /**
     * The checks run in the screen's order: an empty amount, then an amount over the balance, then
     * the pay password.
     */
    @Test
    public void amountAndPasswordRules() {
        money.findViewById(R.id.get_money).performClick();
        assertEquals("请您输入要提现的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) money.findViewById(R.id.edit_money)).setText("600");
        TestSupport.waitUntil(() -> text(R.id.info_msg).equals("输入金额超过可提现余额"));
        money.findViewById(R.id.get_money).performClick();
        assertEquals("超出本次可提现金额", ShadowToast.getTextOfLatestToast());

        // no pay password yet: the user is sent to set one
        Dialog confirm = typeAmountAndConfirm("100");
        ((EditText) confirm.findViewById(R.id.passward)).setText("123456");
        confirm.findViewById(R.id.sure).performClick();
        TestSupport.waitUntil(() -> "您尚未设置支付密码，请先设置".equals(ShadowToast.getTextOfLatestToast()));
        // A one-element array lets the lambda keep the intent it found; polling is needed because
        // the activity is started only after the asynchronous password check.
        Intent[] started = new Intent[1];
        TestSupport.waitUntil(() -> (started[0] = shadowOf(money).getNextStartedActivity()) != null);
        Intent setPassword = started[0];
        assertEquals(ChangeMinePwdActivity.class.getName(), setPassword.getComponent().getClassName());
        // The "pay" extra opens the password screen on the pay password rather than on another
        // kind.
        assertEquals("pay", setPassword.getStringExtra("const.KEY"));

        // a password other than the one that the user set is refused
        MineSession.first("data/login").addProperty("pay_password", "654321");
        ((EditText) confirm.findViewById(R.id.passward)).setText("123456");
        confirm.findViewById(R.id.sure).performClick();
        TestSupport.waitUntil(() -> "支付密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.isShowing());
    }

    /**
     * Each balance list first loads its pages down to its end; then a failure body with _code 500
     * is put at the front of both lists' records, and every tab is pulled down and must stop its
     * spinner once the error dialog has been dismissed.
     */
    @Test
    public void aFailedPullToRefreshOfEitherBalanceListStopsItsSpinner() {
        MoneyDetailActivity detail = Robolectric.buildActivity(MoneyDetailActivity.class, new Intent()).setup().get();
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter();
        // each list has asked for its next page as well, and shows its end
        ScreenSupport.waitForText(pages.getItem(0).getView(), "没有更多数据");
        ScreenSupport.waitForText(pages.getItem(1).getView(), "没有更多数据");
        JsonObject failure = new JsonObject();
        failure.addProperty("_msg", "服务繁忙");
        failure.addProperty("_code", "500");
        TestSupport.server().records("user/getMoneyHistory").add(0, failure);
        TestSupport.server().records("user/getSearchMoneyHistory").add(0, failure);
        // The tab titles match the pager's order, so tabs[i] selects the page whose fragment
        // pages.getItem(i) returns.
        String[] tabs = {"账户余额", "查询余额"};
        for (int i = 0; i < tabs.length; i++) {
            ScreenSupport.tapText(detail.findViewById(R.id.tab_layout), tabs[i]);
            SwipeRefreshLayout refresh = pages.getItem(i).getView().findViewById(R.id.swipe_refresh);
            pullDown(refresh);
            TestSupport.dialogWith("服务繁忙").dismiss();
            ScreenSupport.settle();
            // The tab's name is the assertion message, so a failure shows which list kept
            // spinning.
            assertFalse(tabs[i], refresh.isRefreshing());
        }
    }

    /** Starts a refresh as a pull down does: the spinner shows and the list's refresh listener runs (the spinner's move, which calls it, is not drawn here). */
    private static void pullDown(SwipeRefreshLayout refresh) {
        // The spinner is turned on first, as a real pull does, so that only the listener's failure
        // path can turn it off. The listener is read from SwipeRefreshLayout's private field
        // mListener, so this helper depends on that field's name in the library.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }
}
