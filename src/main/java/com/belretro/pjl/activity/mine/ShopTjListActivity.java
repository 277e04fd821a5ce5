/*
 * Shows a paged list of ShopTjList entries in a RecyclerView, loading one page per shopTjList
 * request. initData sets up an empty adapter and asks for page 1; after that, the adapter's
 * load-more callback bumps the page field and calls loadShopTjList again. The page field is shared
 * by the request and its callbacks: page 1 replaces the adapter data, later pages are appended,
 * and a failed later page rolls the counter back.
 */
package com.belretro.pjl.activity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ShopTjListAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShopTjList;
import com.belretro.pjl.databinding.ActivityShopTjListBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopTjListActivity extends BaseActivity<ActivityShopTjListBinding> {

    private ShopTjListAdapter adapter;
    private int page = 1;


    @Override
    protected void initData() {
        adapter = new ShopTjListAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more only moves on when something is already shown; with an empty list it
                // ends paging instead of asking for page 2.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    page++;
                    loadShopTjList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        showLoading();
        loadShopTjList();
    }

    private void loadShopTjList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        RemoteServer.get().shopTjList(map).compose(RxSchedulers.<Bean<List<ShopTjList>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<ShopTjList>>>(this) {

                    @Override
                    public void onSuccess(Bean<List<ShopTjList>> bean) {
                        // The empty view is set on every success, so a first page with no items
                        // shows it.
                        adapter.setEmptyView(createEmptyListView(""));
                        // A missing or empty page marks the end, so the adapter stops asking for
                        // more.
                        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        // Page 1 replaces whatever was listed; any later page is added after the
                        // existing rows.
                        if (page == 1) {
                            adapter.setNewData(bean.getData());
                        } else {
                            adapter.addData(bean.getData());
                        }
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public boolean onFail() {
                        // Undoing the increment makes the retry ask for the same page: if page 3
                        // fails, page goes back to 2 and the next load more raises it to 3 again.
                        // A failed page 1 leaves the counter alone.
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
        return R.layout.activity_shop_tj_list;
    }
}
