/*
 * Drives the invitation screens for a logged-in session: the invite code and earnings, the share
 * dialog, invited orders, earning history, withdrawing earnings to a WeChat account, and removing
 * a payout account. Each test opens the invitation screen once the invite code is shown, and
 * `session` is ended after it. Screens reached through taps are taken with `TestSupport.next`, and
 * the test server records are read or edited to check requests or set up states. `pageTexts` reads
 * the page a `ViewPager` actually shows.
 */
package com.belretro.pjl.activity.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.mine.MineSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Invitation and share earnings, as the Mine tab's invitation entry opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationActivityTest {
    /**
     * `session` is set up before each test and must be ended afterwards, so its three keys do not
     * carry over between tests.
     */
    private MineSession session;
    private InvitationActivity invitation;

    @Before
    public void open() {
        session = new MineSession("data/login", "share/getShareWithdrawalsList", "data/getMoneyAccount");
        invitation = Robolectric.buildActivity(InvitationActivity.class, new Intent()).setup().get();
        // The test waits for the invite code so every test starts from a loaded screen.
        TestSupport.waitUntil(() -> TestSupport.texts(invitation.getWindow().getDecorView()).contains("邀请码：DEMO88"));
    }

    @After
    public void end() {
        session.end();
    }

    private static String texts(android.app.Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void showsCodeEarningsInvitedOrdersAndEarningHistory() {
        String texts = TestSupport.show(invitation.getWindow().getDecorView(), "invitation");
        // The invited count and the earnings total both have to be on the screen.
        assertTrue(texts.contains("3") && texts.contains("12.50"));
        invitation.findViewById(R.id.share).performClick();
        assertTrue(TestSupport.latestDialog().isShowing());
        assertTrue(TestSupport.latestDialog().findViewById(R.id.weixin_share) != null);
        // The share dialog is dismissed so later dialog lookups do not find it.
        TestSupport.latestDialog().dismiss();

        invitation.findViewById(R.id.my_invitation).performClick();
        MyInvitationActivity mine = TestSupport.next(invitation);
        TestSupport.waitUntil(() -> texts(mine).contains("邀请用户 shop301 采购刹车片") && texts(mine).contains("2.50元"));

        mine.findViewById(R.id.bill_recode).performClick();
        ShareMoneyHisActivity history = TestSupport.next(mine);
        TestSupport.waitUntil(() -> texts(history).contains("邀请订单佣金"));
        TestSupport.show(history.getWindow().getDecorView(), "share-money");

        mine.findViewById(R.id.all_order).performClick();
        InvitationOrderActivity orders = TestSupport.next(mine);
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // Jumping without animation puts the third page straight in place, so the wait below does
        // not depend on a page scroll.
        pager.setCurrentItem(2, false);
        // The third page is meant to list order 9001 and not order 9002, which shows the page
        // filters the orders.
        TestSupport.waitUntil(() -> pageTexts(pager, 2).contains("订单号：9001"));
        assertFalse(pageTexts(pager, 2).contains("订单号：9002"));
    }

    /**
     * Reads the text of the page that is currently on screen. It starts from the child at the page
     * index, or the first child if there are fewer children, then picks the child whose left edge
     * equals the pager's scroll offset. For example, with pages 1080 wide and page 2 showing,
     * scrollX is 2160 and the child at left 2160 wins, whatever its child index.
     */
    private static String pageTexts(ViewPager pager, int page) {
        View current = pager.getChildAt(page < pager.getChildCount() ? page : 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                current = child;
            }
        }
        return TestSupport.texts(current);
    }

    @Test
    public void withdrawsShareEarningsToWeixin() {
        // A payment password is put on the first login record before the withdrawal flow begins,
        // so the confirm dialog has one to check against.
        MineSession.first("data/login").addProperty("pay_password", "123456");
        invitation.findViewById(R.id.with_drawable_detail).performClick();
        WithdrawalsActivity withdraw = TestSupport.next(invitation);
        TestSupport.waitUntil(() -> texts(withdraw).contains("微信：演示用户（演示微信）") && texts(withdraw).contains("12.50"));
        withdraw.findViewById(R.id.get_money).performClick();
        Dialog confirm = TestSupport.latestDialog();
        assertEquals("12.50", ((TextView) confirm.findViewById(R.id.money)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();
        // Confirming with an empty password field must give this toast and send no request.
        assertEquals("请您输入密码", ShadowToast.getTextOfLatestToast());

        // The number of withdrawal records is taken before confirming, so exactly one new record
        // can be checked afterwards.
        int before = TestSupport.server().records("share/getShareWithdrawalsList").size();
        ((EditText) confirm.findViewById(R.id.passward)).setText("123456");
        confirm.findViewById(R.id.sure).performClick();
        // A second dialog with an ok button replaces the confirm dialog once the withdrawal is
        // accepted.
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != confirm && TestSupport.latestDialog().findViewById(R.id.ok) != null);
        assertEquals(before + 1, TestSupport.server().records("share/getShareWithdrawalsList").size());
        // The new withdrawal record must carry the account id `901` shown on the screen.
        assertEquals("901", MineSession.last("share/getShareWithdrawalsList").get("uac_id").getAsString());
        TestSupport.latestDialog().findViewById(R.id.ok).performClick();
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void anAccountUnboundOnTheManagerIsNoLongerOffered() {
        invitation.findViewById(R.id.with_drawable_detail).performClick();
        WithdrawalsActivity withdraw = TestSupport.next(invitation);
        TestSupport.waitUntil(() -> texts(withdraw).contains("微信：演示用户（演示微信）") && texts(withdraw).contains("12.50"));
        withdraw.findViewById(R.id.iv_right).performClick();
        // The account manager is reached through the popup menu opened by the right-hand icon.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.card_manager).performClick();
        // The start is only peeked at, not consumed, so the intent can be used again when the
        // result is delivered.
        Intent manager = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        // every account is unbound there
        TestSupport.server().records("data/getMoneyAccount").clear();
        shadowOf(withdraw).receiveResult(manager, android.app.Activity.RESULT_OK, null);
        TestSupport.waitUntil(() -> texts(withdraw).contains("请添加提现微信账号"));
        withdraw.findViewById(R.id.get_money).performClick();
        // With no account left, withdrawing must stop with the prompt to choose an account.
        assertEquals("请您选择到账账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindsAPayoutAccountWithTheSmsCode() {
        WithdrawalsManagerActivity accounts = Robolectric.buildActivity(WithdrawalsManagerActivity.class, new Intent()).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> texts(accounts).contains("演示微信"));
        // The first row of the list is the one to delete; the rows must be laid out, which the
        // wait above ensures.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        Dialog dialog = TestSupport.latestDialog();
        dialog.findViewById(R.id.ok).performClick();
        // Confirming before a code has been typed is refused with a tip.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.get_code).performClick();
        TestSupport.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.code)).setText("2468");
        dialog.findViewById(R.id.ok).performClick();
        TestSupport.waitUntil(() -> "删除账号成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete, only account `902` is left, as the only record in the list.
        assertEquals("902", MineSession.first("data/getMoneyAccount").get("uac_id").getAsString());
        assertEquals(1, TestSupport.server().records("data/getMoneyAccount").size());
        TestSupport.waitUntil(() -> texts(accounts).contains("您还没有绑定账号"));
    }
}
