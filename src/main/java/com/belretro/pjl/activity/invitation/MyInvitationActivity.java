/*
 * Shows the share-earnings home screen: a header of share totals and a paged list of share orders,
 * with buttons that open the order, bill, withdrawal and withdrawal-record screens. initData wires
 * the list and its load-more callback, then sends the info request and the page-1 order request
 * together. Both requests report through TObserver callbacks. The shared pageNum field decides
 * which page the next order request asks for, and a result coming back to this screen reloads both
 * the totals and the orders.
 */
package com.belretro.pjl.activity.invitation;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.InvitationOrderAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShareInfo;
import com.belretro.pjl.bean.ShareOrder;
import com.belretro.pjl.databinding.ActivityMyInvitationBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
分享赚钱首页面
 */
public class MyInvitationActivity extends BaseActivity<ActivityMyInvitationBinding> implements View.OnClickListener {

    /**
     * Holds every order row loaded so far; page 1 replaces its data and later pages are appended
     * to it.
     */
    private InvitationOrderAdapter adapter;
    /**
     * Page the next order request asks for, starting at 1; load-more raises it, and a reload sets
     * it back to 1 before calling loadShareOrders.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvitationOrderAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        // Inflated with no parent; the adapter shows this layout whenever it has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_share_order, null, false);
        adapter.setEmptyView(view);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging only moves on once rows exist: with 10 rows on screen, pageNum goes from
                // 1 to 2 and page 2 is requested. With none, load-more is closed at once, so it
                // does not keep asking for pages.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    pageNum++;
                    loadShareOrders();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        // Set back to 1 before the first requests so the order load asks for page 1 and replaces
        // the list.
        pageNum = 1;
        showLoading();
        loadShareInfo();
        loadShareOrders();
        binding.allOrder.setOnClickListener(this);
        binding.billRecode.setOnClickListener(this);
        binding.withdrawal.setOnClickListener(this);
        binding.withdrawalRecode.setOnClickListener(this);
    }

    /**
     * 获取分享收益信息
     */
    private void loadShareInfo() {
        RemoteServer.get().getShareInfo()
                .compose(RxSchedulers.<Bean<ShareInfo>>composeSchedulers())
                .subscribe(new TObserver<Bean<ShareInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<ShareInfo> bean) {
                        handleInfo(bean);
                    }

                    public void handleInfo(Bean<ShareInfo> bean) {
                        // The payload is passed on unchecked; showShareInfo returns early if it is
                        // null.
                        showShareInfo(bean.getData());
                    }
                });
    }

    private void loadShareOrders() {
        Map<String, Object> map = new HashMap<>();
        final int requestedPage = pageNum;
        map.put("page", requestedPage);
        RemoteServer.get().getShareOrderList(map)
                .compose(RxSchedulers.<Bean<List<ShareOrder>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<ShareOrder>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<ShareOrder>> bean) {
                        handleOrders(bean);
                    }

                    public void handleOrders(Bean<List<ShareOrder>> bean) {
                        // A null or empty page ends load-more, and the rows already shown stay as
                        // they are.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            // The page is taken when the request is sent, not when the response
                            // arrives. Page 1 replaces the list and any later page is appended after
                            // the existing rows.
                            if (requestedPage == 1)
                                adapter.setNewData(bean.getData());
                            else
                                adapter.addData(bean.getData());
                            // Lets the adapter raise load-more again when the user reaches the end
                            // of the new rows.
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void showShareInfo(ShareInfo info) {
        // Each stats block is skipped on its own when missing, so its fields keep whatever text
        // they had before.
        if (info == null) return;
        binding.shareMoney.setText(info.getPu_money_share());
        if (info.getSharetj_month() != null) {
            binding.monthCount.setText(info.getSharetj_month().getCount());
            // The money value is shown with the yuan suffix, so a value of 12.5 reads "12.5元".
            binding.monthMoney.setText(info.getSharetj_month().getMoney() + "元");
        }
        if (info.getSharetj_all() != null) {
            binding.allCount.setText(info.getSharetj_all().getCount());
            binding.allMoney.setText(info.getSharetj_all().getMoney() + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_order:
                startActivity(new Intent(this, InvitationOrderActivity.class));
                break;
            case R.id.withdrawal:
                // Started for a result so that coming back from the withdrawal screen runs
                // onActivityResult, which reloads the totals.
                startActivityForResult(new Intent(this, WithdrawalsActivity.class), 2222);
                break;
            case R.id.bill_recode:
                startActivity(new Intent(this, ShareMoneyHisActivity.class));
                break;
            case R.id.withdrawal_recode:
                startActivity(new Intent(this, WithdrawalsRecodeActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, so the header and page 1 of the orders are fetched
        // again each time a result arrives.
        loadShareInfo();
        pageNum = 1;
        loadShareOrders();
    }
}
