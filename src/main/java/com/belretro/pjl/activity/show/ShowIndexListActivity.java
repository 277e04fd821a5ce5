/*
 * Shows a paged list of show entries. The base query parameters come from the intent. Tapping an
 * item's child view opens ShowIndexDetailActivity with that entry's id and name. The first page
 * loads on start, and each load-more request fetches the next one. loadPage writes the page number
 * into the shared queryParams map. A successful non-empty reply either replaces the list (page 1,
 * which also adds a header view) or appends to it, and then advances the page counter. An empty
 * reply ends paging, and an error marks the load-more row as failed.
 */
package com.belretro.pjl.activity.show;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ShowIndexListAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShowIndexList;
import com.belretro.pjl.databinding.ActivityShowIndexListBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SHOW 首页列表
 */
public class ShowIndexListActivity extends BaseActivity<ActivityShowIndexListBinding> {
    /**
     * Number of the next page to request. It starts at 1 and only a non-empty successful reply
     * advances it.
     */
    private int page = 1;
    private ShowIndexListAdapter adapter;
    /**
     * The same map is reused for every request. Only its "page" entry is overwritten each time.
     */
    private Map<String, Object> queryParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_index_list;
    }

    @Override
    protected void initData() {
        // Builds the base request parameters from the intent extras.
        queryParams = IntentMapUtils.getMapFromIntent(getIntent());

        adapter = new ShowIndexListAdapter(new ArrayList<ShowIndexList>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.recyclerView.setAdapter(adapter);

        // Fires only for child views that the adapter registers as clickable. The id and name go
        // to the detail screen under the keys it reads.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShowIndexList> showLives = (List<ShowIndexList>) adapter.getData();
                ShowIndexList showLive = showLives.get(position);
                Intent intent = new Intent(ShowIndexListActivity.this, ShowIndexDetailActivity.class);
                intent.putExtra("const.KEY", showLive.getLnk_id());
                intent.putExtra("const.string", showLive.getLnk_name());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (adapter.getData() != null && adapter.getData().size() >= 0) {
                    // The counter advances only after a page arrives, so the call sends the next page.
                    loadPage();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);

        loadPage();
    }

    private void loadPage() {
        showLoading();

        // Captures the page number being requested, so the reply is judged by what was asked for
        // and not by later changes to the field.
        final int requestPage = page;
        queryParams.put("page", requestPage);

        RemoteServer.get().showIndexList("https://www.partsapp.example/show/index.php", queryParams)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<ShowIndexList>>(this) {
                    @Override
                    public void onSuccess(Bean<List<ShowIndexList>> bean) {
                        // A null or empty page ends paging, and load more stops firing. The page
                        // counter is not advanced.
                        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                            return;
                        }

                        // The first page replaces the adapter's data and adds the header view.
                        // Later pages append to the existing list.
                        if (requestPage == 1) {
                            adapter.setNewData(bean.getData());

                            View headView = LayoutInflater.from(ShowIndexListActivity.this).inflate(R.layout.item_show_head_view, null);
                            adapter.addHeaderView(headView);
                        } else {
                            adapter.addData(bean.getData());
                        }

                        // Sets an empty-list view with no text, for when the data is later
                        // cleared.
                        adapter.setEmptyView(createEmptyListView(""));
                        // For example, a successful request for page 1 sets page to 2, so the next
                        // load-more asks for page 2.
                        page = requestPage + 1;
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page can be asked for again from the load-more row.
                        adapter.loadMoreFail();
                        // Marks the load-more row as failed first, then passes the error to
                        // BeanObserver's own handling.
                        super.onError(e);
                    }

                });
    }
}
