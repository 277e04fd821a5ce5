/*
 * Lists the factories returned by the myFacList API in a RecyclerView, with pull-to-refresh
 * reloading the list. initView wires the adapter, the item-child click routing and the refresh
 * listener, then starts the first load. loadFacList is the only fetch path, and both the initial
 * load and every swipe call it. Its observer replaces the adapter's data on success and clears the
 * refresh indicator on success or failure. A tapped factory opens FacSiteActivity when its
 * supplier id parses to a positive integer, and otherwise opens WebActivity on a site URL.
 */
package com.belretro.pjl.activity.fac;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.pjl.R;
import com.belretro.pjl.adapter.MyFacListAdapter;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Hfac;
import com.belretro.pjl.databinding.ActivityFacListBinding;
import com.belretro.pjl.http.ApiClient;
import com.belretro.pjl.http.ResultObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FacListActivity extends BaseActivity<ActivityFacListBinding> {

    /**
     * Only seeds the adapter; setNewData later hands the adapter the list from each response.
     */
    private List<Hfac> hfacList = new ArrayList<>();
    private MyFacListAdapter adapter;

    @Override
    protected void initView() {
        adapter = new MyFacListAdapter(hfacList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The size check drops taps whose position no longer exists, for example after a
                // refresh has shrunk the data.
                if (baseAdapter != null && baseAdapter.getData() != null && baseAdapter.getData().size() > position) {
                    Hfac hfac = (Hfac) baseAdapter.getData().get(position);
                    // Stays 0 when parsing fails, so null, empty or non-numeric ids fall through
                    // to the web page. For example, "12" gives 12 and the site screen, while "-3"
                    // or "abc" give the web page.
                    int supId = 0;
                    try {
                        supId = Integer.valueOf(hfac.getFl_tcd_supid());
                    } catch (Exception e) {
                    }
                    // Factories with a supplier id open the native site page, others the web page
                    if (supId > 0) {
                        Intent intent = new Intent(FacListActivity.this, FacSiteActivity.class);
                        // The supplier id is passed as the original string, not the parsed int,
                        // alongside the name and the logo.
                        intent.putExtra("const.KEY", hfac.getFl_tcd_supid());
                        intent.putExtra("const.string", hfac.getFl_show_name());
                        intent.putExtra("const.string1", hfac.getFl_logo());
                        startActivity(intent);
                    } else {
                        // For example, a site name of abc gives the base URL followed by
                        // othSite/index?site=abc.
                        WebActivity.startWebActivity(FacListActivity.this, ApiClient.getBaseUrl() + "othSite/index?site=" + hfac.getFl_site_name());
                    }
                }

            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFacList();
            }
        });
        // The first load runs here; later loads come only from the swipe listener.
        showLoading();
        loadFacList();

    }

    private void loadFacList() {
        // The map is empty, so the request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        ApiClient.getApi().myFacList(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // This is an unchecked cast that assumes the response body is a Bean
                        // wrapping a list of Hfac.
                        handleResult((Bean<List<Hfac>>) o);
                    }

                    public void handleResult(Bean<List<Hfac>> bean) {
                        // The refresh indicator is cleared, and the list replaced, only when the
                        // response carries non-null data.
                        if (bean != null && bean.getData() != null) {
                            if (binding != null && binding.swipeRefresh != null) {
                                binding.swipeRefresh.setRefreshing(false);
                            }
                            // This repeats initView's adapter setup in case the adapter is still
                            // null when a response arrives.
                            if (adapter == null) {
                                adapter = new MyFacListAdapter(hfacList);
                                LinearLayoutManager manager = new LinearLayoutManager(FacListActivity.this);
                                binding.recyclerView.setLayoutManager(manager);
                                binding.recyclerView.setAdapter(adapter);
                            }
                            adapter.setNewData(bean.getData());
                            // The empty view is set after the data, so it appears whenever the
                            // returned list is empty.
                            adapter.setEmptyView(FacListActivity.this.getEmptyView("没有数据"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The spinner is stopped before the failure is delegated to
                        // ResultObserver's own handling.
                        if (binding != null && binding.swipeRefresh != null) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        super.onFailure(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fac_list;
    }
}
