/*
 * Lists purchase requests for the signed-in user, ten per page, with swipe-to-refresh and
 * load-more. initView requires a user, fetches the user data, and loads the first page only when
 * shop_status is "2". showPurchases first marks items found as clicked in PurchaseRepository's
 * history. For page 1 it then either diffs the new list into an existing layout-type-1 adapter or
 * builds one through setupAdapter, and for later pages it appends. The shared page field is raised
 * by load-more and reset to 1 by refresh and reload; each reply is placed by the page value
 * captured when it was requested. Opening a detail records the click in the repository, and
 * returning from either launched screen reloads.
 */
package com.belretro.pjl.activity.main.offer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.offer.MyPostOfferActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.adapter.PriceAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.AllPurchase;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.dao.PurchaseDaos;
import com.belretro.pjl.databinding.RecyclerviewBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.PurchaseRepository;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineListFragment extends BaseFragment<RecyclerviewBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page to request next; load-more raises it, while onRefresh and reload set it back to 1.
     */
    int page = 1;

    /**
     * The page argument is the page the data was requested for, not the current field value.
     */
    private void showPurchases(List<AllPurchase> data, int page) {
        // Restore the "clicked" state of items from the stored history
        if (null != data && data.size() > 0) {
            // Only history entries with isClick set count; each marks the first purchase with the
            // same pur_id.
            final List<PurchaseDaos> clickItems = PurchaseRepository.getInstance().trimHistory();
            if (null != clickItems) {
                for (PurchaseDaos item : clickItems) {
                    if (item.isClick()) {
                        for (AllPurchase purchase : data) {
                            if (TextUtils.equals(purchase.getPur_id(), item.getPur_id())) {
                                purchase.setClick(true);
                                break;
                            }
                        }
                    }
                }
            }

        }

        PriceAdapter adapter = null;

        // Reads the adapter attached before this call; it is null when none exists yet.
        if (null != binding && null != binding.recyclerView && null != binding.recyclerView.getAdapter()) {
            adapter = (PriceAdapter) binding.recyclerView.getAdapter();
        }
        if (page == 1) {
            // The diff path needs an existing layout-type-1 adapter and a non-empty list;
            // otherwise setupAdapter replaces the adapter. setData runs before dispatch so the
            // posted changes apply to the new list.
            if (null != adapter && adapter.getLayoutType() == 1 && data.size() > 0) {
                final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PurchaseDiffCallback(adapter.getData(), data), true);
                adapter.setData(data);
                diffResult.dispatchUpdatesTo(adapter);

            } else {
                setupAdapter(data);
            }
        } else {
            // Later pages are appended to the attached adapter, which must already exist.
            appendPurchases(data);
        }

        // The adapter was read before setupAdapter ran, so when this call built the first adapter
        // it returns without setting load-more state.
        if (null == adapter) {
            return;
        }

        // A full page of 10 allows another load; fewer, for example 7, ends load-more, with the
        // flag true only on page 1.
        if ((null == data ? 0 : data.size()) < 10) {
            adapter.loadMoreEnd(page == 1);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void appendPurchases(List<AllPurchase> data) {
        // Casts the attached adapter directly; a page after 1 only arrives through load-more on an
        // existing adapter.
        PriceAdapter adapter = (PriceAdapter) binding.recyclerView.getAdapter();
        if (null != data) {
            adapter.addData(data);
        }
    }


    /**
     * Without a signed-in user no request is sent.
     */
    private void loadPurchases() {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("page", page);
        // The answer is placed by the page it was asked for, which load-more may have raised since.
        final int askedPage = page;
        // The limit of 10 matches the threshold showPurchases uses to end load-more.
        params.put("limit", 10);
        params.put("isoff", 1);
        params.put("time", 0);

        RemoteServer.get().getAllPurchase(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<AllPurchase>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<AllPurchase>> result) {
                        handlePurchasePage(result);
                    }

                    void handlePurchasePage(Bean<List<AllPurchase>> result) {
                        showPurchases(result.getData(), askedPage);
                    }

                    // A failure is shown as an empty page for askedPage. On page 1 this rebuilds
                    // an empty adapter with its empty view; on a later page nothing is appended
                    // and load-more ends.
                    @Override
                    public boolean onFail() {
                        showPurchases(new ArrayList<AllPurchase>(), askedPage);
                        resetState();
                        return true;
                    }
                });
    }

    private void setupAdapter(List<AllPurchase> purchases) {
        // Layout type 1 marks this adapter as one that showPurchases may later diff into.
        final PriceAdapter adapter = new PriceAdapter(purchases);
        adapter.setLayoutType(1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The phone child dials only when pur_tel is present. Any other child marks the
                // item clicked, redraws its row and opens the offer screen with request code 2222.
                if (view.getId() == R.id.phone) {
                    if (null == adapter.getData() || null == adapter.getData().get(position) ||
                            TextUtils.isEmpty(((AllPurchase) adapter.getData().get(position)).getPur_tel())) {
                        return;
                    }
                    CommonUtils.dialPhone(getActivity(), ((AllPurchase) adapter.getData().get(position)).getPur_tel());
                } else {
                    ((AllPurchase) adapter.getData().get(position)).setClick(true);
                    adapter.notifyItemChanged(position);

                    Intent intent = new Intent(getActivity(), MyPostOfferActivity.class);
                    // Appending "" sends po_id as a string extra.
                    intent.putExtra("const.KEY", ((AllPurchase) adapter.getData().get(position)).getPo_id() + "");
                    startActivityForResult(intent, 2222);
                }

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetail(adapter, position);
            }
        });


        if (null != binding && null != binding.recyclerView) {
            // Raises page before requesting; empty or failed replies are then settled in
            // showPurchases.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page++;
                    loadPurchases();
                }
            }, binding.recyclerView);
        }


        adapter.setImageClickListener(new PriceAdapter.ImageClickListener() {
            @Override
            public void onImageClick(BaseQuickAdapter adapter, int position, int imageIndex) {
                AllPurchase purchase = ((PriceAdapter) adapter).getData().get(position);
                // Passes a new list holding the item's image URLs, plus the tapped index.
                ImageListActivity.startWithUrls(activity, new ArrayList<String>(purchase.getImgArr()), imageIndex);
            }
        });

        adapter.setTouchListener(new PriceAdapter.TouchListener() {
            @Override
            public void onTouch2(BaseQuickAdapter adapter, View view, BaseViewHolder baseViewHolder, int position) {
                openDetail(adapter, position);
            }
        });


        // The empty view is set only when the initial list is empty.
        if (purchases.isEmpty()) {
            adapter.setEmptyView(createEmptyListViewWithHint(""));
        }
        if (null != binding) {
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

    }

    /**
     * Shared by item clicks and the touch listener; the click recorded here is what trimHistory
     * later returns to showPurchases.
     */
    private void openDetail(BaseQuickAdapter adapter, int position) {
        Intent intent = new Intent(activity, EnquiryOrderDetailActivity.class);
        intent.putExtra("const.KEY", ((AllPurchase) adapter.getData().get(position)).getPur_id());
        intent.putExtra("const.int", 1);
        startActivityForResult(intent, 2222);
        PurchaseRepository.getInstance().markClicked((AllPurchase) adapter.getData().get(position));
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The spinner stops at once rather than when the reply arrives.
        binding.swipeRefresh.setRefreshing(false);
        loadPurchases();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads only while no adapter is attached, so showing the tab again does not refetch.
        if (null != binding.recyclerView && null == binding.recyclerView.getAdapter()) {
            loadPurchases();
        }
    }

    @Override
    protected void initView() {
        binding.swipeRefresh.setOnRefreshListener(this);
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        RemoteServer.get().userData()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<UserData>>(this) {
                    @Override
                    public void onSuccess(Bean<UserData> result) {
                        handleUserData(result);
                    }

                    void handleUserData(Bean<UserData> result) {
                        if (null != result && null != result.getData()) {
                            // Only shop_status "2" loads the list, with progress shown first.
                            if ("2".equals(result.getData().getShop_status())) {
                                showProgress();
                                loadPurchases();
                            } else {
                                showNotApproved();
                            }
                        }
                    }

                    @Override
                    public boolean onFail() {
                        // A failed user-data request is not shown, and nothing loads.
                        return true;
                    }
                });

    }

    /**
     * Entry point for other screens; restarts from page 1 when a user is signed in.
     */
    public void reload() {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        page = 1;
        loadPurchases();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, reloading with the page value as it stands.
        loadPurchases();
    }

    private void showNotApproved() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    /**
     * Both checks use equals, so an item is kept or moved only when equals holds; otherwise
     * DiffUtil treats it as removed and inserted.
     */
    class PurchaseDiffCallback extends DiffUtil.Callback {

        private List<AllPurchase> oldList;
        private List<AllPurchase> newList;

        public PurchaseDiffCallback(List<AllPurchase> update, List<AllPurchase> newL) {
            oldList = update;
            newList = newL;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as size 0.
            return null != oldList ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return null != newList ? newList.size() : 0;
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
}
