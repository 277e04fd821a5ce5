/*
 * Shows the user's balance history as a paged list with pull-to-refresh and load-more, ten rows
 * per request. initView builds the adapter with its empty view, then wires two entry points that
 * both end in loadHistory: swipe refresh resets page to 1, and load-more raises it by one. On
 * success the observer replaces the rows for page 1 or appends them otherwise, and it stops
 * load-more when a page comes back empty. On failure it rolls the page back. Both callbacks stop
 * the refresh spinner, behind a null check on the binding.
 */
package com.belretro.pjl.activity.mine.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.MoneyDetailAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MoneyDetail;
import com.belretro.pjl.databinding.FragmentMoneyHistoryBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyHistoryFragment extends BaseFragment<FragmentMoneyHistoryBinding> {

    private int page = 1;
    private MoneyDetailAdapter adapter;

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        adapter = new MoneyDetailAdapter(new ArrayList<>());
        adapter.setEmptyView(createEmptyListView("暂无余额明细"));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Any row at all lets the next page be requested, unlike a fixed-size check. An
                // empty list closes the footer straight away.
                if (adapter.getData().size() > 0) {
                    page++;
                    loadHistory();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the current rows instead of appending to
                // them.
                page = 1;
                loadHistory();
            }
        });
        loadHistory();
    }

    private void loadHistory() {
        showProgress();
        //请求用户的余额明细
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page-size key for this request is "per", with 10 rows asked for each time.
        map.put("per", 10);
        RemoteServer.get().getMoneyHistory(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<List<MoneyDetail>>) o);
            }

            public void handleResult(Bean<List<MoneyDetail>> bean) {
                // The spinner is stopped for every reply, whether or not it carries rows, so a
                // refresh never stays spinning.
                if (binding != null && binding.swipeRefresh != null) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    // For page 1, which covers a refresh and the first load alike, the list is
                    // replaced. Later pages append, e.g. page 3 adds rows 21 to 30.
                    if (page == 1) {
                        adapter.setNewData(bean.getData());
                    } else {
                        adapter.addData(bean.getData());
                    }
                    adapter.loadMoreComplete();
                } else {
                    // An empty first page clears the rows that were shown before.
                    if (page == 1) {
                        adapter.setNewData(new ArrayList<>());
                    }
                    adapter.loadMoreComplete();
                    // An empty page on any page number marks the list as finished, so no further
                    // load-more request follows until a refresh resets page.
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public boolean onFail() {
                if (binding != null && binding.swipeRefresh != null) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                // Only a later page is rolled back, e.g. a failed page 4 returns page to 3 so the
                // next load-more asks for 4 again. A failed refresh or first load keeps page at 1.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                return super.onFail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_history;
    }
}
