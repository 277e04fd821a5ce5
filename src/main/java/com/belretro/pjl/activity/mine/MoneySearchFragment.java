/*
 * Shows a paged list of MoneyDetail records, 10 per page, with pull-to-refresh and load-more. page
 * is the shared cursor: refresh resets it to 1, load-more increments it, and loadData sends
 * whatever value it holds. Responses for page 1 replace the list and later pages are appended; a
 * failed later page rolls page back, so the next attempt asks for the same page.
 */
package com.belretro.pjl.activity.mine;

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

public class MoneySearchFragment extends BaseFragment<FragmentMoneyHistoryBinding> {


    private MoneyDetailAdapter adapter;
    private int page = 1;

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MoneyDetailAdapter(new ArrayList<MoneyDetail>());
        // Shown whenever the adapter's list is empty, including after an empty first page.
        adapter.setEmptyView(createEmptyListView("暂无余额明细"));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more only advances when something is already listed; with an empty list,
                // paging ends at once instead of requesting page 2.
                if (adapter.getData().size() > 0) {
                    page++;
                    loadData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, whose response replaces the current list.
                page = 1;
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("per", 10);
        RemoteServer.get().getSearchMoneyHistory(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleMoneyHistory((Bean<List<MoneyDetail>>) o);
                    }

                    public void handleMoneyHistory(Bean<List<MoneyDetail>> bean) {
                        // The refresh spinner is stopped on every response, with a null check in
                        // case the binding is gone by the time the response arrives.
                        if (binding != null && binding.swipeRefresh != null) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        // An empty page ends paging, and on page 1 it also clears the list so the
                        // empty view appears. A short but non-empty page does not end paging, so
                        // the next load-more fetches an empty page and ends there.
                        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<MoneyDetail>());
                            }
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                            return;
                        }
                        if (page == 1) {
                            adapter.setNewData(bean.getData());
                        } else {
                            adapter.addData(bean.getData());
                        }
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public boolean onFail() {
                        if (binding != null && binding.swipeRefresh != null) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        // Stepping page back means the retry offered by loadMoreFail asks for the
                        // same page again; a failed page 1 leaves the list untouched.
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
