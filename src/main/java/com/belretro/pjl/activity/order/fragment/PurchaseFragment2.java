/*
 * Shows a paged, pull-to-refresh list of purchases fetched with status 2, ten per page, from which
 * the user can open a purchase, view its offers or stop it. The page field ties the calls
 * together: initView and onRefresh reset it to 1, loadNextPage increments it, and loadPurchases
 * sends it in the query. Each response goes to showOffers. It creates the adapter on the first
 * load, diffs a fresh first page into the existing one, or appends any later page. Unlike the
 * status-1 list, loading does not show progress itself; only onRefresh and stopPurchase do.
 */
package com.belretro.pjl.activity.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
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
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.RecyclerviewBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseFragment2 extends BaseFragment<RecyclerviewBinding> implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void initView() {

        page = 1;
        // Loading waits for a signed-in user, yet the refresh listener is attached regardless; a
        // later swipe still hits the same user check in loadPurchases.
        if (UserRepository.getInstance().getUser() != null) {
            loadPurchases();
        }
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadPurchases() {
        // Needed because refresh, paging, stop and activity results call this directly.
        if (null == UserRepository.getInstance().getUser()) {
            return;
        }
        // Query values: status 2 selects this list, and limit 10 must stay equal to the page-size
        // check in showOffers.
        Map<String, Object> map = new HashMap<>();
        map.put("time", 0);
        map.put("limit", 10);
        map.put("page", page);
        map.put("status", 2);
        RemoteServer.get().ajaxGetPurchase(map)
                .compose(RxSchedulers.<Bean<List<Offer>>>composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<List<Offer>> bean = (Bean<List<Offer>>) o;
                        handleOffers(bean);
                    }

                    public void handleOffers(Bean<List<Offer>> bean) {
                        showOffers(bean.getData());
                    }
                });
    }

    private void showOffers(List<Offer> offers) {
        PurchaseAdapter adapter = (PurchaseAdapter) binding.recyclerView.getAdapter();
        // Page 1 means a fresh load: first creation builds the adapter, otherwise the new list is
        // diffed against adapter.getData() before setData replaces it.
        if (page == 1) {
            if (null == adapter) {
                setupAdapter(offers);
            } else {
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new OfferDiffCallback(adapter.getData(), offers), true);
                diffResult.dispatchUpdatesTo(adapter);
                adapter.setData(offers);
            }
        } else {
            appendOffers(offers);
        }

        // The local adapter was fetched before setupAdapter, so right after first creation this
        // returns and the footer and empty-view steps are skipped.
        if (null == adapter) {
            return;
        }
        int size = offers == null ? 0 : offers.size();
        // Example: 4 offers on page 1 end loading with the footer hidden; 4 on page 2 end it with
        // the footer shown; 10 leave load-more armed for the next page.
        if (size < 10) {
            // 第一页如果不够一页,就不显示没有更多数据布局
            adapter.loadMoreEnd(page == 1);
        } else {
            adapter.loadMoreComplete();
        }

        // 设置没数据
        adapter.setEmptyView(createEmptyListViewWithHint("PRO_1003"));
    }

    private void appendOffers(List<Offer> offers) {
        // Reached only when page is above 1, which only the adapter's load-more listener causes,
        // so the adapter is already set.
        PurchaseAdapter adapter = (PurchaseAdapter) binding.recyclerView.getAdapter();
        adapter.addData(offers);
    }

    private void setupAdapter(List<Offer> offers) {
        PurchaseAdapter adapter = new PurchaseAdapter(offers);
        adapter.setMode(3);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the purchase id and a fixed 2; any result comes back
                // through onActivityResult, which reloads.
                Intent intent = new Intent(activity, EnquiryOrderDetailActivity.class);
                intent.putExtra("const.KEY", ((Offer)adapter.getData().get(position)).getPur_id());
                intent.putExtra("const.int", 2);
                startActivityForResult(intent, 333);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, binding.recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // read_offer opens the offer list for the clicked purchase; stop must be confirmed
                // in a dialog first.
                if (view.getId() == R.id.read_offer) {
                    Intent intent = new Intent(activity, OfferListActivity.class);
                    intent.putExtra("const.KEY", ((Offer) adapter.getData().get(position)).getPur_id());
                    startActivityForResult(intent, 444);
                } else if (view.getId() == R.id.stop) {
                    new AlertDialog.Builder(activity)
                            .setMessage("确定要停止采购？")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The offer is read from the adapter by position when OK is
                                    // tapped, not when the stop button was clicked.
                                    stopPurchase((Offer) adapter.getData().get(position));
                                }
                            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });


        // Calling isEmpty directly requires a non-null offers list on first load.
        if (offers.isEmpty()) {
            adapter.setEmptyView(createEmptyListViewWithHint("PRO_1003"));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadNextPage() {
        // Moves to the next page, so showOffers takes the append branch for the result.
        page++;
        loadPurchases();
    }

    private void stopPurchase(Offer offer) {
        showProgress();
        // This is the only loading path besides onRefresh that shows progress; success toasts and
        // then refetches the current page.
        RemoteServer.get().ajaxStopPurchase(offer.getPur_id())
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new BeanObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        showToast("已停止采购");
                        loadPurchases();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refetches for every request and result code, using whatever page is current.
        super.onActivityResult(requestCode, resultCode, data);
        loadPurchases();
    }

    /**
     * Shared 1-based page counter read by loadPurchases and showOffers.
     */
    int page = 1;

    /**
     * Identity and content checks both rely on Offer.equals, so rows are only kept or replaced,
     * never rebound as changed.
     */
    class OfferDiffCallback extends DiffUtil.Callback {

        public OfferDiffCallback(List<Offer> oldList, List<Offer> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        private List<Offer> oldList;
        private List<Offer> newList;

        @Override
        public int getOldListSize() {
            // Null counts as size 0, which keeps the get calls from running on a null list.
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The swipe indicator is cleared at once and showProgress is called here, because
        // loadPurchases in this fragment shows none.
        binding.swipeRefresh.setRefreshing(false);
        showProgress();
        loadPurchases();
    }
}
