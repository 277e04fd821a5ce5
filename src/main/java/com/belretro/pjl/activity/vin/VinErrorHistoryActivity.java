/*
 * Lists VIN error reports page by page, ten rows per request, with pull-to-refresh and load-more.
 * initData wires the adapter and listeners and loads page 1. loadPage is the only fetch path, and
 * its callback either replaces the list (page 1) or appends to it (later pages), driving the
 * adapter's load-more state. Refresh, load-more and the first load share the page field, and each
 * resets or advances it before calling loadPage. Tapping a row's reason either returns the VIN to
 * the caller or opens a detail screen, depending on an intent flag.
 */
package com.belretro.pjl.activity.vin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.epc.VinErrorActivity;
import com.belretro.pjl.adapter.VinErrorAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.VinError;
import com.belretro.pjl.databinding.ActivityVinErrorHistoryBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinErrorHistoryActivity extends BaseActivity<ActivityVinErrorHistoryBinding> {

    /**
     * Backing list handed to the adapter when it is created. Later pages reach the adapter through
     * setNewData or addData.
     */
    private List<VinError> errors;
    private VinErrorAdapter adapter;
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;
    /**
     * Set from the "const.bool" extra. When true, tapping a reason returns the VIN as a result
     * instead of opening VinErrorActivity.
     */
    private boolean returnResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vin_error_history;
    }

    @Override
    protected void initData() {
        errors = new ArrayList<>();
        if (getIntent() != null) {
            returnResult = getIntent().getBooleanExtra("const.bool", false);
        }
        adapter = new VinErrorAdapter(errors);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested only while at least 10 rows are loaded. Otherwise
                // load-more ends.
                if (adapter.getData() != null && adapter.getData().size() >= 10) {
                    // Example: page 1 returned 10 rows, so page 2 is requested. If page 2 returns
                    // 4 rows the adapter holds 14, so the next load-more still asks for page 3,
                    // and an empty page 3 ends loading in handlePage.
                    page++;
                    loadPage(page);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VinError error = (VinError) adapter.getData().get(position);
                if (view.getId() == R.id.reason) {
                    // Rows whose ve_status is "1" ignore taps on the reason.
                    if (TextUtils.equals(error.getVe_status(), "1")) {
                        return;
                    }
                    Intent intent = new Intent();
                    if (returnResult) {
                        intent.putExtra("const.string", error.getVe_vin());
                        // Result code 200 carries the VIN under "const.string", and the screen
                        // closes.
                        setResult(200, intent);
                        finish();
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("vin", error.getVe_vin());
                        // The VIN travels as a one-entry map that IntentMapUtils packs into the
                        // intent.
                        IntentMapUtils.putMapInIntent(intent, params);
                        intent.setClass(VinErrorHistoryActivity.this, VinErrorActivity.class);
                        startActivity(intent);
                    }

                } else if (view.getId() == R.id.img) {
                    ImageListActivity.startWithUrl(VinErrorHistoryActivity.this, error.getVe_imgs());
                }
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage(page);
                // The refresh spinner is stopped right after the request is sent, not when the
                // response arrives.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        page = 1;
        loadPage(page);
    }

    private void loadPage(final int pageNum) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("per", 10);
        RemoteServer.get().getVinErrHistory(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object data) {
                handlePage((Bean<List<VinError>>) data);
            }

            private void handlePage(Bean<List<VinError>> listBean) {
                // A null bean, null data and an empty list are all treated as a page with no rows.
                if (listBean == null || listBean.getData() == null || listBean.getData().size() <= 0) {
                    // On page 1 an empty result clears any earlier rows and shows the empty view.
                    // On a later page it marks that no more data exists.
                    if (pageNum == 1) {
                        adapter.setNewData(new ArrayList<VinError>());
                        adapter.setEmptyView(createEmptyListView(""));
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    if (pageNum == 1) {
                        adapter.setNewData(listBean.getData());
                    } else {
                        adapter.addData(listBean.getData());
                    }
                    // Marks this load as finished so the adapter can fire load-more again when the
                    // user reaches the end.
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
