/*
 * Shows the user's withdrawal records in a paged list with pull-to-refresh and load-more. The page
 * field drives every request: refresh resets it to 1, load-more increments it, and loadWithdrawals
 * sends it and records it as requestPage. The response callback uses requestPage to choose between
 * replacing the list (page 1) and appending to it. A page that comes back empty ends load-more.
 */
package com.belretro.pjl.activity.invitation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ShareWithdrawalsAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShareWithdrawals;
import com.belretro.pjl.databinding.ActivityWithdrawalsRecodeBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalsRecodeActivity extends BaseActivity<ActivityWithdrawalsRecodeBinding> {
    private ShareWithdrawalsAdapter adapter;
    /**
     * Next page to request, starting at 1. It is shared by refresh, load-more and loadWithdrawals.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_recode;
    }

    @Override
    protected void initData() {
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                loadWithdrawals();
                // The spinner is stopped right away, not when the response arrives.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        adapter = new ShareWithdrawalsAdapter(new ArrayList<ShareWithdrawals>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyListView(""));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Load-more advances only when the list already has rows; an empty list ends
                // paging instead.
                if (null != adapter.getData() && adapter.getData().size() > 0) {
                    page++;
                    loadWithdrawals();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        showLoading();
        loadWithdrawals();
    }

    private void loadWithdrawals() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Captured so the callback acts on the page this request asked for, even if page changes
        // before the response arrives.
        final int requestPage = page;
        RemoteServer.get().getShareWithdrawalsList(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                Bean<List<ShareWithdrawals>> bean = (Bean<List<ShareWithdrawals>>) o;
                handleWithdrawals(bean);
            }

            public void handleWithdrawals(Bean<List<ShareWithdrawals>> bean) {
                // An empty or null page ends load-more. On page 1 it also clears the list.
                if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                    if (requestPage == 1) {
                        adapter.setNewData(bean.getData());
                    } else {
                        adapter.addData(bean.getData());
                    }
                    adapter.loadMoreComplete();
                } else {
                    if (requestPage == 1) {
                        adapter.setNewData(new ArrayList<ShareWithdrawals>());
                    }
                    adapter.loadMoreEnd();
                }
            }
        });

    }
}
