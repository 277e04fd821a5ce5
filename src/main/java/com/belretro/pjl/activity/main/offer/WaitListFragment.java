/*
 * Shows a paged list of purchase requests filtered by the shop's saved focus, and lets the user
 * call a buyer, make an offer or open a request's details. Each load fetches the focus first,
 * turns its parts, areas and brands into request parameters and filter labels, then asks for one
 * page of 10. The shared pageIndex decides whether a reply replaces or extends the list; it also
 * lets a stale reply be dropped and is rolled back when a load-more fails. A call goes through a
 * location request, then a call-info request that either dials at once or opens a pay or open-shop
 * dialog. An offer click checks shop status before routing, and the next onResume may drop the
 * offered row; filter pickers reload page 1 through onActivityResult.
 */
package com.belretro.pjl.activity.main.offer;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.main.fragment.OfferCenterFragment;
import com.belretro.pjl.activity.offer.BandChoiceActivity;
import com.belretro.pjl.activity.offer.LocateChoiceActivity;
import com.belretro.pjl.activity.offer.OfferDetailActivity;
import com.belretro.pjl.activity.order.AddPartActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.adapter.PriceAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.AllPurchase;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OfferSearchHistory;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.PurchaseCall;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.dao.PurchaseDaos;
import com.belretro.pjl.databinding.FragmentWaitListBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.PurchaseRepository;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.LocationHelper;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Row taps, phone and offer buttons, images and the three filter bars all come into this fragment;
 * network replies update the adapter and the fields below.
 */
public class WaitListFragment extends BaseFragment<FragmentWaitListBinding> implements View.OnClickListener {

    /**
     * Holds every page loaded so far; page 1 replaces its data and later pages append to it.
     */
    private PriceAdapter adapter;
    /**
     * One-based page of the latest request: load-more adds one, refresh resets it to 1, and a
     * failed load-more takes it back by one.
     */
    private int pageIndex = 1;
    /**
     * -1 means nothing is pending; an offer click sets it and onResume uses it once.
     */
    private int pendingClickPosition = -1; // 待处理的求购信息点击位置
    /**
     * True until the first page-1 result reaches updateOfferCenter; only while it is true can the
     * new-offer dot be switched on.
     */
    private boolean justOpened; // 是否刚刚打开页面
    /**
     * Created on first use and reused; fades the back-to-top button from 1 to 0.4.
     */
    private ObjectAnimator dimAnimator;
    /**
     * Created on first use and reused; brings the back-to-top button from 0.4 back to 1.
     */
    private ObjectAnimator showAnimator;
    /**
     * Last status read from the server: "2" opens the offer page, "1" or "-1" opens shop
     * registration, and empty or any other value resets state.
     */
    private String shopStatus;
    /**
     * The location callback reads this field when it fires, not when the tap happened, so a second
     * phone tap before the location returns makes both calls use the newer purchase.
     */
    private AllPurchase selectedPurchase; // 临时存储选中的采购信息，用于电话回调

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_list;
    }

    @Override
    protected void initView() {
        // Setting this before the first load lets that load's first page decide the new-offer dot.
        justOpened = true;
        // The adapter must be attached before loadData; otherwise showPurchases would build an
        // adapter that is not attached to the RecyclerView.
        initAdapter();
        initListeners();
        pageIndex = 1;
        loadData();
    }

    private void initAdapter() {
        adapter = new PriceAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Child clicks are handled by view id: the phone button starts a call, the offer button
        // starts the offer flow, and the image grid opens the details like a row tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.phone) {
                    if (adapter.getData() == null || adapter.getData().get(position) == null) {
                        return;
                    }
                    // A row with no phone number ignores the tap and does not ask for a location.
                    if (TextUtils.isEmpty(((AllPurchase) adapter.getData().get(position)).getPur_tel())) {
                        return;
                    }
                    // The call goes ahead whether the location request succeeds or fails; it only
                    // runs once the location request has finished.
                    if (AppUtils.isGpsEnabled(getActivity())) {
                        selectedPurchase = (AllPurchase) adapter.getData().get(position);
                        LocationHelper.getInstance().requestLocation((BaseActivity) getActivity(), new LocationHelper.LocationCallback() {
                            @Override
                            public void onLocated(String latitude, String longitude, String province, String city) {
                                if (selectedPurchase != null) {
                                    callPurchaser(selectedPurchase.getPur_id());
                                }
                            }

                            @Override
                            public void onFailed() {
                                if (selectedPurchase != null) {
                                    callPurchaser(selectedPurchase.getPur_id());
                                }
                            }
                        });
                    } else {
                        // With GPS off, the location dialog is shown and no call is made; the user
                        // has to tap the phone button again.
                        LocationHelper.getInstance().showLocationDialog(getActivity());
                        return;
                    }
                } else if (view.getId() == R.id.offer) {
                    // The row index is remembered so onResume can ask the server whether an offer
                    // was made for it and remove the row.
                    pendingClickPosition = position;
                    onOfferClick((AllPurchase) adapter.getData().get(position));
                } else if (view.getId() == R.id.gridview) {
                    openPurchaseDetail(adapter, position);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openPurchaseDetail(adapter, position);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // The page is raised before loading so the request asks for the next page; onError
                // lowers it again if that request fails.
                pageIndex++;
                loadData();
            }
        }, binding.recyclerView);

        // purPosition is the row and pos is the image within that row; the size check ignores a
        // row index that is no longer in the list.
        adapter.setImageClickListener((adapter1, purPosition, pos) -> {
            List<AllPurchase> list = adapter1.getData();
            if (list != null && list.size() > purPosition) {

                AllPurchase allPurchase = list.get(purPosition);

                // The image list is copied into a new ArrayList before it is handed to the viewer.
                ImageListActivity.startWithUrls(activity, new ArrayList<String>(allPurchase.getImgArr()), pos);

            }
        });

        // Touches reported by the adapter's own touch listener also open the details, the same as
        // a row tap.
        adapter.setTouchListener(new PriceAdapter.TouchListener() {
            @Override
            public void onTouch2(BaseQuickAdapter baseQuickAdapter, View view, BaseViewHolder baseViewHolder, int position) {
                openPurchaseDetail(baseQuickAdapter, position);
            }
        });
    }

    private void initListeners() {
        binding.updateContain.setOnClickListener(this);
        binding.flAddress.setOnClickListener(this);
        binding.flBrand.setOnClickListener(this);
        binding.flClassify.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // The button is shown or hidden only when the scroll state changes, not on every scrolled
        // frame: a first visible row of 7 shows it, and a first visible row of 3 hides it.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition >= 5) {
                    binding.updateContain.setVisibility(View.VISIBLE);
                } else {
                    binding.updateContain.setVisibility(View.GONE);
                }
                // While the list moves, the button fades to 0.4; when scrolling stops, it goes
                // back to full opacity.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateButtonAlpha(1.0f); // 滚动停止时，alpha 变为 1f
                } else {
                    animateButtonAlpha(0.4f); // 滚动中，alpha 变为 0.4f
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending index is cleared after one check, so later resumes do not check the same row
        // again.
        if (pendingClickPosition != -1) {
            removeIfOffered(pendingClickPosition);
            pendingClickPosition = -1;
        }
    }

    /**
     * Asks the server for ids tied to this row's pur_id and removes the row if its own id comes
     * back. The position is the one captured at click time, and any exception is printed and
     * swallowed.
     */
    private void removeIfOffered(int position) {
        try {
            if (binding == null || binding.recyclerView == null
                    || binding.recyclerView.getAdapter() == null
                    || binding != null && binding.recyclerView.getAdapter() == null
                    || binding != null && binding.recyclerView.getAdapter() != null && ((PriceAdapter) binding.recyclerView.getAdapter()).getItem(position) == null) {
                return;
            }
            String purId = ((PriceAdapter) binding.recyclerView.getAdapter()).getItem(position).getPur_id();
            RemoteServer.get()
                    .getOffCountByPurId(purId)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<List<String>>>(this) {
                        @Override
                        public void onSuccess(Bean<List<String>> entity) {
                            handleOffCount(entity);
                        }

                        private void handleOffCount(Bean<List<String>> entity) {
                            for (String id : entity.getData()) {
                                // The removal also needs the position to still be inside the
                                // current data, so a list that has shrunk meanwhile does not
                                // throw.
                                if (purId.equals(id) && position < ((PriceAdapter) binding.recyclerView.getAdapter()).getData().size()) {
                                    ((PriceAdapter) binding.recyclerView.getAdapter()).remove(position);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        // Going back to page 1 makes showPurchases replace the list instead of appending to it.
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        // With no logged-in user, nothing is requested.
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        // The lambda and the observer both capture this map. Its "page" entry records which page
        // this request asked for, and the reply handlers compare it with pageIndex.
        Map map = new HashMap();
        map.put("page", pageIndex);
        map.put("limit", 10);
        map.put("time", 0);
        // Two requests run in a chain: the shop's focus settings come first, and the purchase page
        // request is built from them inside flatMap.
        RemoteServer.get()
                .getShopFocus().throttleFirst(500, TimeUnit.MILLISECONDS).flatMap(offerSearchHistoryBean -> {
                    StringBuilder brandName = new StringBuilder();
                    StringBuilder partName = new StringBuilder();
                    StringBuilder areaName = new StringBuilder();

                    // Part ids are joined with commas, so ids 3 and 8 give "3,8". Names are joined
                    // with trailing spaces for the label, giving "A B ". An empty list still puts
                    // an empty "parts" value.
                    if (offerSearchHistoryBean.getData().getPart() != null) {
                        StringBuilder sbParts = new StringBuilder();
                        for (PartSearch part : offerSearchHistoryBean.getData().getPart()) {
                            sbParts.append(part.getPart_id()).append(",");
                            partName.append(part.getPart_name() + " ");
                        }
                        // Each id adds a trailing comma, so only that last comma is removed.
                        if (sbParts.length() > 1)
                            sbParts.deleteCharAt(sbParts.length() - 1);
                        map.put("parts", sbParts.toString());
                    }

                    // Each area becomes "pid,id" when its parent id is set and not "0", or just
                    // "id" otherwise, and areas are joined by "|". For example, areas (5, 12) and
                    // (0, 7) give "5,12|7".
                    if (offerSearchHistoryBean.getData().getArea() != null) {
                        StringBuilder sbAreas = new StringBuilder();
                        for (OfferSearchHistory.AreaBean area : offerSearchHistoryBean.getData().getArea()) {
                            if (!TextUtils.isEmpty(area.getPc_pid()) && !area.getPc_pid().equals("0")) {
                                sbAreas.append(area.getPc_pid() + ",");
                            }
                            areaName.append(area.getPc_name() + " ");

                            sbAreas.append(area.getPc_id());
                            sbAreas.append("|");
                        }
                        if (sbAreas.length() > 1) {
                            sbAreas.deleteCharAt(sbAreas.length() - 1);
                        }
                        map.put("areas", sbAreas.toString());
                    }

                    // Brand ids are joined with commas in the same way as the parts.
                    if (offerSearchHistoryBean.getData().getBrand() != null) {
                        StringBuilder sbBrands = new StringBuilder();
                        for (Band brand : offerSearchHistoryBean.getData().getBrand()) {
                            sbBrands.append(brand.getBrand_id()).append(",");
                            brandName.append(brand.getBrand_name() + " ");
                        }
                        if (sbBrands.length() > 1) {
                            sbBrands.deleteCharAt(sbBrands.length() - 1);
                        }
                        map.put("brands", sbBrands.toString());
                    }
                    // The schedulers are composed after flatMap, so this body may run off the main
                    // thread; that is why the label update is posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setFilterLabels(areaName.toString(), partName.toString(), brandName.toString());
                        }
                    });
                    // Filter keys are present only for lists the focus reply actually contained.
                    return RemoteServer.get().getAllPurchase(map);
                }).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<AllPurchase>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<AllPurchase>> bean) {
                        handlePurchases(bean);
                    }

                    private void handlePurchases(Bean<List<AllPurchase>> bean) {
                        // an answer for another page than the one now asked for (a page 2 that comes after a
                        // refresh went back to page 1) is dropped
                        if (!map.get("page").equals(pageIndex)) {
                            return;
                        }
                        showPurchases(bean.getData());
                        if (binding != null && binding.swipeRefresh != null) {
                            binding.swipeRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failed load-more for the current page is rolled back. For
                        // example, if page 3 fails while pageIndex is 3, pageIndex goes to 2 and
                        // the adapter is told the load failed, so the next load-more asks for page
                        // 3 again. A failed page 1 leaves pageIndex at 1.
                        if (pageIndex > 1 && map.get("page").equals(pageIndex)) {
                            pageIndex--;
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                        }
                        if (binding != null && binding.swipeRefresh != null) {
                            binding.swipeRefresh.finishRefresh();
                        }
                    }
                });
    }

    private void showPurchases(List<AllPurchase> data) {
        if (adapter == null) {
            adapter = new PriceAdapter(new ArrayList<>());
        }
        List<AllPurchase> allPurchases = markClickedPurchases(data);
        // An empty or null page tells the adapter there is nothing more to load, which stops
        // further load-more calls.
        if (allPurchases == null || allPurchases.size() <= 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // The page is tested after markClickedPurchases, which does not change pageIndex.
        if (pageIndex == 1) {
            adapter.setNewData(allPurchases);
        } else {
            adapter.addData(allPurchases);
        }
        // The empty view is set again on every load; the adapter shows it only when it has no
        // rows.
        adapter.setEmptyView(createEmptyView("               无更多记录\n" +
                "您还可以重新设置“筛选”条件\n"));
    }

    private List<AllPurchase> markClickedPurchases(List<AllPurchase> data) {
        // updateOfferCenter asks the repository whether it already has this first purchase, so it
        // runs before addFirstPurchase hands that same purchase to the repository.
        if (pageIndex == 1 && data != null && data.size() > 0) {
            updateOfferCenter(data.get(0));
            PurchaseRepository.getInstance().addFirstPurchase(data.get(0));
        }
        if (data != null && !data.isEmpty()) {
            // Each history entry flagged as clicked, except those whose first_id equals the fixed
            // value below, marks the matching row on this page. The inner loop stops at the first
            // row with the same pur_id, and the list is changed in place and returned.
            List<PurchaseDaos> clickedPurchases = PurchaseRepository.getInstance().trimHistory();
            if (clickedPurchases != null && !clickedPurchases.isEmpty()) {
                for (PurchaseDaos purchaseDaos : clickedPurchases) {
                    if (purchaseDaos.isClick() && !TextUtils.equals(purchaseDaos.getFirst_id(), "7525412")) {
                        for (AllPurchase purchase : data) {
                            if (TextUtils.equals(purchase.getPur_id(), purchaseDaos.getPur_id())) {
                                purchase.setClick(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return data;
    }

    private void openPurchaseDetail(BaseQuickAdapter adapter, int position) {
        // The intent is built first, but it is only started when the position is valid.
        Intent intent = new Intent(activity, EnquiryOrderDetailActivity.class);
        // NO_POSITION or a stale index opens nothing.
        if (position != RecyclerView.NO_POSITION && adapter.getData().size() > position) {
            AllPurchase allPurchase = (AllPurchase) adapter.getData().get(position);
            String id = allPurchase.getPur_id();
            ((AllPurchase) adapter.getData().get(position)).setClick(true);
            // The row is flagged as clicked and redrawn right away; markClicked then records it in
            // the repository, whose history markClickedPurchases reads on later loads.
            adapter.notifyItemChanged(position);
            intent.putExtra("const.KEY", id);

            // onActivityResult has no branch for 2222, so coming back from the details does not
            // reload the list.
            startActivityForResult(intent, 2222);
            PurchaseRepository.getInstance().markClicked(allPurchase);
        }
    }

    private void onOfferClick(AllPurchase purchase) {
        // Both the success and the error path go on to openOfferPage. On error, shopStatus keeps
        // the value from an earlier call, and that older value decides the route.
        showProgress();
        RemoteServer.get()
                .getShopVipStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopVipStatus>>(this) {

                    @Override
                    public void onSuccess(Bean<ShopVipStatus> bean) {
                        handleVipStatus(bean);
                    }

                    private void handleVipStatus(Bean<ShopVipStatus> bean) {
                        shopStatus = bean.getData().getShop_status();
                        openOfferPage(purchase);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        openOfferPage(purchase);
                    }
                });
    }

    private void openOfferPage(AllPurchase purchase) {
        // A null purchase does nothing and does not reset state.
        if (purchase == null) return;

        if (TextUtils.isEmpty(shopStatus)) {
            resetState();
            return;
        }

        if (!TextUtils.isEmpty(shopStatus)) {
            if (TextUtils.equals(shopStatus, "2")) {
                Intent intent = new Intent(getActivity(), OfferDetailActivity.class);
                intent.putExtra("const.KEY", purchase.getPur_id());
                // onActivityResult has no branch for 999; instead, onResume checks the row through
                // pendingClickPosition.
                startActivityForResult(intent, 999);
            } else if (TextUtils.equals(shopStatus, "1") || TextUtils.equals(shopStatus, "-1")) {
                // Coming back with request code 222 makes onActivityResult fetch the shop status
                // again.
                startActivityForResult(new Intent(getActivity(), RegisterShopActivity.class), 222); // 跳转开店页面
            } else {
                resetState();
            }
        }
    }


    // 重新获取店铺状态
    private void refreshShopStatus() {
        // Only the stored field is updated, and no page is opened. Errors are left to the base
        // observer, which keeps the old status.
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }

        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopVipStatus>>(this) {

                    @Override
                    public void onSuccess(Bean<ShopVipStatus> bean) {
                        handleShopStatus(bean);
                    }

                    private void handleShopStatus(Bean<ShopVipStatus> bean) {
                        shopStatus = bean.getData().getShop_status();
                    }
                });
    }

    /**
     * 根据滚动状态动画修改按钮透明度
     */
    private void animateButtonAlpha(float alpha) {
        // Only the values 0.4 and 1.0 do anything, and the exact float check works because the
        // callers pass those same literals. A call is skipped when the button is already at the
        // target alpha.
        if (alpha == 0.4f && binding.updateContain.getAlpha() != alpha) {
            if (dimAnimator == null) {
                // Three keyframes spread over 500 ms reach 0.4 at about the 250 ms mark and hold
                // it for the rest of the time.
                dimAnimator = ObjectAnimator.ofFloat(binding.updateContain,
                        "alpha", 1, 0.4f, 0.4f).setDuration(500);
            }

            // Ending the opposite animator jumps it to its final value, and the new one then
            // starts from its own fixed first value. For example, if scrolling starts during a
            // fade-in at 0.7, the button jumps to 1 and then fades to 0.4.
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.end();
            }
            if (!dimAnimator.isRunning()) {
                dimAnimator.start();
            }
        }
        if (alpha == 1.0f && binding.updateContain.getAlpha() != alpha) {
            if (showAnimator == null) {
                showAnimator = ObjectAnimator.ofFloat(binding.updateContain,
                        "alpha", 0.4f, 1f, 1f).setDuration(500);
            }
            if (dimAnimator != null && dimAnimator.isRunning()) {
                dimAnimator.end();
            }
            if (!showAnimator.isRunning()) {
                showAnimator.start();
            }
        }
    }

    /**
     * Sends a "purchaseCall" tracking event before each dial and ignores the reply.
     */
    private void reportCallTrack() {
        Map<String, Object> trackParams = new HashMap<>();
        trackParams.put("tar", "purchaseCall");
        RemoteServer.get().tongji(trackParams)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(getActivity()) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {

                    }
                });
    }

    // 拨打电话前校验和处理，主要处理支付和余额不足场景（弹窗提示）
    private void callPurchaser(String pur_id) {
        // An empty id shows a toast and sends no request.
        if (TextUtils.isEmpty(pur_id)) {
            showToast("没有对应的订单");
            return;
        }
        // Saved coordinates are sent only when they are non-empty; otherwise the keys are left
        // out.
        String longitude = (String) PrefsUtils.getPreference(App.getAppContext(), "location_longitude", "");
        String latitude = (String) PrefsUtils.getPreference(App.getAppContext(), "location_latitude", "");
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("pur_id", pur_id);
        if (!TextUtils.isEmpty(longitude)) {
            map.put("lng", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("lat", latitude);
        }
        RemoteServer.get().getPurchaseCall(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PurchaseCall>>(WaitListFragment.this) {

                    @Override
                    public void onSuccess(Bean<PurchaseCall> bean) {
                        handleCall(bean);
                    }

                    private void handleCall(Bean<PurchaseCall> bean) {
                        if (bean == null || bean.getData() == null) {
                            showToast("获取电话信息失败");
                            return;
                        }
                        // A paid flag of "1" means the number can be dialled at once. Otherwise,
                        // the balance and the cost are compared as floats: a balance of "5.0"
                        // against a cost of "2.0" opens the pay dialog, and "1" against "2" opens
                        // the open-shop dialog.
                        if (TextUtils.equals(bean.getData().getPaid(), "1")) {
                            reportCallTrack();
                            CommonUtils.dialPhone(getActivity(), bean.getData().getTelephone());
                        } else {
                            try {
                                if (Float.valueOf(bean.getData().getPu_money()) >= Float.valueOf(bean.getData().getCall_money())) {//提示弹框
                                    showPayConfirmDialog(bean.getData(), pur_id);
                                } else {
                                    showRegisterDialog(bean.getData());//充钱开店弹框
                                }
                            } catch (Exception e) {
                                // A value that cannot be parsed, including a null one, also leads
                                // to the pay dialog.
                                showPayConfirmDialog(bean.getData(), pur_id);
                            }
                        }
                    }
                });
    }

    // 支付并打电话
    private void payAndCall(String pur_id) {
        // Sends the same parameters as callPurchaser, but to the pay endpoint. Any non-null reply
        // is dialled without checking the paid flag again.
        showProgress();
        String longitude = (String) PrefsUtils.getPreference(App.getAppContext(), "location_longitude", "");
        String latitude = (String) PrefsUtils.getPreference(App.getAppContext(), "location_latitude", "");
        Map<String, Object> map = new HashMap<>();
        map.put("pur_id", pur_id);
        if (!TextUtils.isEmpty(longitude)) {
            map.put("lng", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("lat", latitude);
        }
        RemoteServer.get()
                .payPurchaseCall(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PurchaseCall>>(WaitListFragment.this) {

                    @Override
                    public void onSuccess(Bean<PurchaseCall> bean) {
                        handlePayCall(bean);
                    }

                    private void handlePayCall(Bean<PurchaseCall> bean) {
                        if (bean == null || bean.getData() == null) {
                            showToast("获取电话信息失败");
                            return;
                        }
                        reportCallTrack();
                        CommonUtils.dialPhone(getActivity(), bean.getData().getTelephone());

                    }
                });
    }

    // 充钱开店弹窗
    private void showRegisterDialog(final PurchaseCall call) {

        // The server text holds literal backslash-n sequences, which are turned into real line
        // breaks here. A null text gives an empty dialog body.
        StringBuilder sb = new StringBuilder();
        if (call.getTxt() != null) {
            sb.append(call.getTxt().replace("\\n", "\n"));
        }
        new CusDialog().build(getActivity(), R.layout.dialog_inform)
                .setContent(sb.toString())
                .setBackgroundTransparent(true)
                .setOK("我要开店", new CusDialog.OnOKCallback() {

                    @Override
                    public void onCall() {
                        // This starts registration without a request code, so coming back does not
                        // fetch the shop status again.
                        startActivity(new Intent(getActivity(), RegisterShopActivity.class));
                    }
                })
                .setCancel("取消", new CusDialog.OnCancelCallback() {

                    @Override
                    public void onCall() {

                    }
                }).show();
    }

    // 支付确认弹窗
    private void showPayConfirmDialog(final PurchaseCall call, final String pur_id) {
        // Balance and cost are shown exactly as the strings came from the server. Only OK goes on
        // to pay; Cancel does nothing.
        String msg = "您目前的余额为" + call.getPu_money() + "元,本次看电话将扣除" + call.getCall_money() + "元。";
        new CusDialog().build(getActivity(), R.layout.dialog_inform)
                .setContent(msg)
                .setBackgroundTransparent(true)
                .setOK("确定", new CusDialog.OnOKCallback() {

                    @Override
                    public void onCall() {
                        payAndCall(pur_id);
                    }
                })
                .setCancel("取消", new CusDialog.OnCancelCallback() {

                    @Override
                    public void onCall() {

                    }
                }).show();
    }

    // 设置筛选条件标签的显示
    private void setFilterLabels(String areaNames, String partNames, String brandNames) {
        // The name strings come from loadData with trailing spaces. An empty string, from a
        // missing list or a list with no items, falls back to the default label.
        if (!TextUtils.isEmpty(areaNames)) {
            binding.tvAddress.setText(areaNames);
        } else {
            binding.tvAddress.setText("求购地区");
        }
        if (!TextUtils.isEmpty(partNames)) {
            binding.tvClassify.setText(partNames);
        } else {
            binding.tvClassify.setText("配件分类");
        }
        if (!TextUtils.isEmpty(brandNames)) {
            binding.tvBrand.setText(brandNames);
        } else {
            binding.tvBrand.setText("配件品牌");
        }
    }

    public void updateOfferCenter(AllPurchase purchase) {
        // This check runs before addFirstPurchase records the purchase, as markClickedPurchases
        // orders it.
        boolean hasPur = PurchaseRepository.getInstance().containsPurchase(purchase);
        if (getParentFragment() instanceof OfferCenterFragment) {
            OfferCenterFragment offerCenterFragment = (OfferCenterFragment) getParentFragment();

            // The dot is turned on only on the first page-1 load after opening, and only if the
            // newest purchase is unknown. Any later page-1 load, such as a pull-to-refresh, turns
            // it off. The flag is static and shared with the parent fragment.
            if (justOpened && !hasPur) {
                OfferCenterFragment.hasNewOffer = true;
            } else {
                OfferCenterFragment.hasNewOffer = false;
            }
            offerCenterFragment.updateTabRedDot();
        }
        // This is cleared even when the parent is not an OfferCenterFragment.
        justOpened = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_contain:
                // autoRefresh starts the pull-to-refresh listener, which calls refresh() and so
                // reloads page 1 after the jump to the top.
                binding.recyclerView.scrollToPosition(0);
                if (binding != null && binding.swipeRefresh != null) {
                    binding.swipeRefresh.autoRefresh();
                }
                break;
            case R.id.fl_address:
                // Request codes 345, 123 and 234 are the filter pickers; onActivityResult reloads
                // page 1 for each of them.
                startActivityForResult(new Intent(getActivity(), LocateChoiceActivity.class), 345);
                break;
            case R.id.fl_classify:
                Intent intent = new Intent(getActivity(), AddPartActivity.class);
                intent.putExtra("update_focus", true);
                startActivityForResult(intent, 123);
                break;
            case R.id.fl_brand:
                Intent intent1 = new Intent(getActivity(), BandChoiceActivity.class);
                intent1.putExtra("const.bool.1", true);
                startActivityForResult(intent1, 234);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever the result code is, so backing out of a picker still reloads
        // page 1.
        if (requestCode == 345 || requestCode == 234 || requestCode == 123) {
            showProgress();
            refresh();
        } else if (requestCode == 222) {
            refreshShopStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped before the base class tears down, since a pending location
        // callback would otherwise still call into this fragment.
        LocationHelper.getInstance().stopLocation();
        super.onDestroy();
    }
}
