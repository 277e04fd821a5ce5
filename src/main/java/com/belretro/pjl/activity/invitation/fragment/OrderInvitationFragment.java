/*
 * Shows one status-filtered list of share orders, ten per page, with pull-to-refresh and
 * load-more. newInstance stores the status in the fragment arguments, and initView reads it back
 * and sets up the list. loadOrders then sends the status, page and page size. The page field is
 * shared by refresh (reset to 1), load-more (increment) and the response callback. The callback
 * drops responses whose page no longer matches and otherwise replaces or appends rows.
 */
package com.belretro.pjl.activity.invitation.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.InvitationOrderAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShareOrder;
import com.belretro.pjl.databinding.RecyclerviewBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInvitationFragment extends BaseFragment<RecyclerviewBinding> {
    /**
     * Current page, starting at 1; responses for any other page are ignored.
     */
    private int page = 1;
    /**
     * Order status filter read from the arguments; when it is null or empty, no filter is sent.
     */
    private String status;
    private InvitationOrderAdapter adapter;

    /**
     * Puts the status in the arguments so it survives the framework recreating the fragment.
     */
    public static OrderInvitationFragment newInstance(String status) {
        OrderInvitationFragment fragment = new OrderInvitationFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void initView() {
        // Without arguments, status stays null and loadOrders omits the filter.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InvitationOrderAdapter(new ArrayList<ShareOrder>());
        binding.recyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_share_order, null, false);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // An empty list ends paging instead of requesting page 2 after an empty first
                // page.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    page++;
                    loadOrders();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes any in-flight response for a later page stale, so only this
                // reload updates the list.
                page = 1;
                loadOrders();
                // The refresh spinner is hidden immediately, before the request completes.
                binding.swipeRefresh.setRefreshing(false);
            }
        });

        loadOrders();
    }

    private void loadOrders() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        map.put("page", page);
        // Fixed page size of 10 rows.
        map.put("per", 10);
        // Kept so that handleOrders can compare the page this request was for with the current
        // page.
        final int requestPage = page;
        RemoteServer.get().getShareOrderList(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleOrders((Bean<List<ShareOrder>>) o);
                    }

                    public void handleOrders(Bean<List<ShareOrder>> bean) {
                        // A response for a page other than the current one is outdated and ignored.
                        if (requestPage != page) {
                            return;
                        }
                        // Any null or empty result ends load-more; on page 1 it also clears the
                        // list.
                        if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                            // page equals requestPage here because of the check above, so page 1
                            // replaces the list and later pages append to it.
                            if (page == 1) {
                                adapter.setNewData(bean.getData());
                            } else {
                                adapter.addData(bean.getData());
                            }
                            adapter.loadMoreComplete();
                        } else {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<ShareOrder>());
                            }
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }
}
