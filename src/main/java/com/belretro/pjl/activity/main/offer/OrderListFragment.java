/*
 * Lists the user's purchase requests with paging and lets each be opened, have its offers viewed,
 * or be stopped. The shared page counter drives loadPurchases, and showPurchases replaces or
 * extends the list according to it. Pull to refresh, returning from the detail or offer screens,
 * and a successful stop all go through refreshData and so start again from page 1. Nothing loads
 * for a guest or once the views are gone.
 */
package com.belretro.pjl.activity.main.offer;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.offer.OfferListActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.adapter.PurchaseAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Offer;
import com.belretro.pjl.databinding.RecyclerviewBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The offer center's "my purchases" tab: every purchase request of the user, ten a page, shown by
 * PurchaseAdapter in its "我的求购" mode. A request still looking for parts can be stopped.
 */
public class OrderListFragment extends BaseFragment<RecyclerviewBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The page the next request asks for; refreshData sets it to 1 and load-more raises it.
     */
    private int page = 1;
    private PurchaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void initView() {
        adapter = new PurchaseAdapter(new ArrayList<Offer>());
        adapter.setMode(2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, EnquiryOrderDetailActivity.class);
                intent.putExtra("const.KEY", ((Offer) adapter.getData().get(position)).getPur_id());
                // Opened for a result so that returning from the detail reloads the list in
                // onActivityResult.
                intent.putExtra("const.int", 2);
                startActivityForResult(intent, 111);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final Offer offer = (Offer) adapter.getData().get(position);
                if (view.getId() == R.id.read_offer) {
                    Intent intent = new Intent(activity, OfferListActivity.class);
                    intent.putExtra("const.KEY", offer.getPur_id());
                    // Offers are opened for a result too, so the list reloads after them.
                    startActivityForResult(intent, 222);
                } else if (view.getId() == R.id.stop) {
                    // Stopping asks for confirmation first; cancel closes the dialog and changes
                    // nothing.
                    new AlertDialog.Builder(activity)
                            .setMessage("确定要停止采购？")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    stopPurchase(offer);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadPurchases();
            }
        }, binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        refreshData();
    }

    /**
     * Reloads from the first page; the tab calls it each time it is selected.
     */
    public void refreshData() {
        page = 1;
        loadPurchases();
    }

    private void loadPurchases() {
        // A guest or a fragment without views sends no request, so the list stays as it is.
        if (binding == null || UserRepository.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("time", 0);
        map.put("limit", 10);
        // The limit of 10 here has to match the end check in showPurchases.
        map.put("page", page);
        RemoteServer.get().ajaxGetPurchase(map)
                .compose(RxSchedulers.<Bean<List<Offer>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<Offer>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<Offer>> bean) {
                        showPurchases(bean.getData());
                    }
                });
    }

    private void showPurchases(List<Offer> offers) {
        // A null answer counts as an empty page.
        if (offers == null) {
            offers = new ArrayList<>();
        }
        if (page == 1) {
            adapter.setNewData(offers);
        } else {
            adapter.addData(offers);
        }
        // A page shorter than the limit of 10 is the last one.
        if (offers.size() < 10) {
            // loadMoreEnd(true) hides the end footer, so a short first page shows no end text
            // while a short later page does.
            adapter.loadMoreEnd(page == 1);
        } else {
            adapter.loadMoreComplete();
        }
        // The empty view is set only when no rows are held at all, e.g. after an empty first page.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(createEmptyListViewWithHint("PRO_1002"));
        }
    }

    private void stopPurchase(Offer offer) {
        // A progress indicator shows while the stop request runs.
        showProgress();
        RemoteServer.get().ajaxStopPurchase(offer.getPur_id())
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new BeanObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        showToast("已停止采购");
                        // After a stop the list is reloaded from page 1 so the request's new state
                        // shows.
                        refreshData();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, a cancel included, under either request code reloads from page 1.
        refreshData();
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared right away; the reload runs without it.
        binding.swipeRefresh.setRefreshing(false);
        refreshData();
    }
}
