/*
 * Shows the share bill history as a paged list, fetched from the remote server one page at a time.
 * Reaching the end of the list requests the next page once rows exist, and a swipe refresh starts
 * again from page 1. Both paths go through loadBills, which records the page when it sends the
 * request. A response is dropped if its page no longer matches the shared pageNum, so a refresh
 * discards a load-more that is still in flight.
 */
package com.belretro.pjl.activity.invitation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ShareMoneyAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShareMoney;
import com.belretro.pjl.databinding.ActivityShareMoneyBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
账单记录
 */
public class ShareMoneyHisActivity extends BaseActivity<ActivityShareMoneyBinding> {

    private ShareMoneyAdapter adapter;
    /**
     * Page currently wanted; loadBills drops responses for any other page.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_money;
    }

    @Override
    protected void initData() {
        adapter = new ShareMoneyAdapter(new ArrayList<>());
        adapter.setEmptyView(createEmptyListView(""));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only advances once rows exist; an empty list closes load-more instead of asking
                // for page 2.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    pageNum++;
                    loadBills();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadBills();
                // The refresh spinner is hidden at once rather than when the response comes back.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        showLoading();
        loadBills();
    }

    /**
     * 加载账单记录（按页）
     */
    private void loadBills() {
        // Saved so the callback knows which page this response belongs to, even if pageNum changes
        // in the meantime.
        final int page = pageNum;
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        RemoteServer.get().getShareMoneyList(map)
                .compose(RxSchedulers.<Bean<List<ShareMoney>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<ShareMoney>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<ShareMoney>> bean) {
                        handleMoney(bean);
                    }

                    public void handleMoney(Bean<List<ShareMoney>> bean) {
                        // Example: load-more asks for page 3, then a refresh sets pageNum to 1.
                        // When page 3 answers, 3 is not 1, so it is dropped and never appended to
                        // the refreshed list.
                        if (page != pageNum)
                            return;
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            if (page == 1)
                                adapter.setNewData(bean.getData());
                            else
                                adapter.addData(bean.getData());
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page 1 clears the old rows so the empty view shows. An
                            // empty later page only ends load-more and keeps the rows.
                            if (page == 1)
                                adapter.setNewData(new ArrayList<>());
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }
}
