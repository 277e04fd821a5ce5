/*
 * Builds the home tab with two layouts in one view, the standard page and the repair page, and
 * switches between them with setAppStyle while keeping the choice in preferences. initView wires
 * the entries to onClick, restores the stored style and the unread badge, and calls loadData,
 * which fires four independent requests: one banner for each page, the newest shops and the first
 * page of news. Each answer checks binding first, since it may arrive after the views are gone.
 * Pull to refresh on either page repeats all four requests. The public methods let the host
 * refresh the badge, switch the style or check whether the views are lost.
 */
package com.belretro.pjl.activity.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.banner.listener.OnBannerListener;
import com.belretro.binding.App;
import com.belretro.binding.GlideImageLoader2;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.camera.ScanCameraActivity;
import com.belretro.pjl.activity.connectcar.WordOrderListActivity;
import com.belretro.pjl.activity.engine.EngineSearchActivity;
import com.belretro.pjl.activity.epc.EpcType0Activity;
import com.belretro.pjl.activity.find.NearFindActivity;
import com.belretro.pjl.activity.find.RepairActivity;
import com.belretro.pjl.activity.invitation.InvitationActivity;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.find.fragment.NewsActivity;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.activity.order.RepairBuyActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.activity.register.ServiceActivity;
import com.belretro.pjl.activity.shop.join.JoinShopListActivity;
import com.belretro.pjl.activity.vehicle.VehicleSearchActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.MainNewsAdapter;
import com.belretro.pjl.adapter.MainShopAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.ShopSearchList;
import com.belretro.pjl.bean.ShopSearchListTotal;
import com.belretro.pjl.databinding.FragmentMainBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: the standard page (search entries, ads, shops near by, news) or, for repair shops, the
 * repair page (work orders, purchase, suppliers, search, repair). "pu_app_style" 2 picks the
 * repair page, anything else the standard one.
 */
public class MainFragment extends BaseFragment<FragmentMainBinding> implements View.OnClickListener {

    /**
     * Each shop or news answer makes a new adapter, so these hold only the latest one.
     */
    private MainShopAdapter shopAdapter;
    private MainNewsAdapter newsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // Every view here goes to onClick, which tells them apart by id.
        View[] clickable = {binding.leftIc, binding.help, binding.service, binding.message, binding.standard, binding.repair,
                binding.vin, binding.oe, binding.epc, binding.webNew, binding.engine, binding.carNumber, binding.computerSite,
                binding.clNearShop, binding.clNearRepair, binding.clSendBuy, binding.clOpenShop, binding.clBrandJoin, binding.clCarNews,
                binding.loadMore, binding.newsMore, binding.repairComputerSite, binding.connectCarMenu, binding.buyMenu,
                binding.supplierMenu, binding.searchMenu, binding.repairMenu, binding.login, binding.myInvitation};
        for (View view : clickable) {
            view.setOnClickListener(this);
        }
        binding.shopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both lists sit inside a scrolling page, so their own nested scrolling is off.
        binding.shopRecyclerView.setNestedScrollingEnabled(false);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerview.setNestedScrollingEnabled(false);
        // Either page's pull reloads both banners, the shops and the news.
        binding.standardContain.setOnRefreshListener(() -> loadData());
        binding.repairContain.setOnRefreshListener(() -> loadData());
        // The stored style defaults to 1, the standard page, on a first start.
        setAppStyle((int) PrefsUtils.getPreference(App.getAppContext(), "pu_app_style", 1));
        updateUnreadCount();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login bar shows for guests and is checked again on each return to the tab, since the
        // user may have logged in or out elsewhere.
        binding.loginContain.setVisibility(UserRepository.getInstance().getUser() == null ? View.VISIBLE : View.GONE);
    }

    /**
     * MainActivity rebuilds its pager when this page has lost its views.
     */
    public boolean needsReload() {
        // True when the binding or its badge view is gone.
        return binding == null || binding.msgCount == null;
    }

    /**
     * Shows the IM unread count that MainActivity stores under "show_msg_count"; above 99 reads "99+".
     */
    public void updateUnreadCount() {
        // It can be called from outside, so it does nothing while the views are missing.
        if (binding == null || binding.msgCount == null) return;
        int num = (Integer) PrefsUtils.getPreference(App.getAppContext(), "show_msg_count", 0);
        if (num <= 0) {
            binding.msgCount.setVisibility(View.GONE);
        } else {
            binding.msgCount.setVisibility(View.VISIBLE);
            // For example 7 shows 7, 150 shows 99+, and 0 or less hides the badge.
            binding.msgCount.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }

    /**
     * 1 standard page, 2 repair page; the choice is kept under "pu_app_style".
     */
    public void setAppStyle(int style) {
        // The choice is saved before the binding check, so it holds for the next start even when
        // the views are gone now.
        PrefsUtils.putPreference(App.getAppContext(), "pu_app_style", style);
        if (binding == null) return;
        // Any value other than 2 shows the standard page.
        boolean repair = style == 2;
        binding.standardContain.setVisibility(repair ? View.GONE : View.VISIBLE);
        binding.repairContain.setVisibility(repair ? View.VISIBLE : View.GONE);
        binding.standard.setSelected(!repair);
        binding.repair.setSelected(repair);
    }

    private void loadData() {
        // Position 85 feeds the standard page's banner and 88 the repair page's.
        loadBanner(85, binding.banner, binding.adsReplace);
        loadBanner(88, binding.repairBanner, binding.repairAdsReplace);
        loadShops();
        loadNews();
    }

    /**
     * Ads of one position; with none the placeholder image shows instead of the banner.
     */
    private void loadBanner(int paId, com.banner.Banner banner, View replace) {
        Map<String, Object> map = new HashMap<>();
        map.put("paId", paId);
        map.put("all", 1);
        RemoteServer.get().pjlMainNads(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<PjlNads>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<PjlNads>> bean) {
                        showBanner(bean.getData(), paId, banner, replace);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is treated as no ads, so the placeholder shows.
                        showBanner(null, paId, banner, replace);
                    }
                });
    }

    private void showBanner(List<PjlNads> ads, int paId, com.banner.Banner banner, View replace) {
        if (binding == null) return;
        // The refresh spinners of both pages stop on the first banner answer, without waiting for
        // shops or news.
        binding.standardContain.setRefreshing(false);
        binding.repairContain.setRefreshing(false);
        if (ads == null || ads.isEmpty()) {
            banner.setVisibility(View.GONE);
            replace.setVisibility(View.VISIBLE);
            return;
        }
        // Only the image addresses go to the banner; the ad list itself is kept by the click
        // listener to find the tapped ad.
        List<String> images = new ArrayList<>();
        for (PjlNads ad : ads) {
            images.add(ad.getAds_img());
        }
        // Slides turn every 4000 ms, four seconds.
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader2())
                .setDelayTime(4000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position indexes the same list that gave the images, so it maps
                        // straight to its ad.
                        openNads(ads.get(position), paId);
                    }
                })
                .start();
        banner.setVisibility(View.VISIBLE);
        replace.setVisibility(View.GONE);
        // navigate gets the first ad's id and the position whenever a non-empty banner is shown,
        // including after each refresh.
        navigate(ads.get(0).getAds_id(), paId, null);
    }

    /**
     * Newest shops, four of them, as in MainShopFragment.
     */
    private void loadShops() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("order", "new");
        params.put("per", 4);
        // Sorting by new with page 1 and per 4 gives the four newest shops.
        RemoteServer.get().getShopList(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopSearchListTotal>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopSearchListTotal> result) {
                        if (binding == null) return;
                        // A missing data block becomes an empty list so the empty view shows.
                        List<ShopSearchList> shops = result.getData() != null && result.getData().getData() != null
                                ? result.getData().getData() : new ArrayList<>();
                        shopAdapter = new MainShopAdapter(shops);
                        shopAdapter.setEmptyView(createEmptyView("没有数据"));
                        binding.shopRecyclerView.setAdapter(shopAdapter);
                        // A tap on any child view the row registers opens that shop's page.
                        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                                intent.putExtra("const.KEY", ((ShopSearchList) adapter.getData().get(position)).getShop_id());
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    private void loadNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("per", 10);
        RemoteServer.get().getZiXun(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<News>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<News>> bean) {
                        if (binding == null) return;
                        List<News> news = bean.getData() != null ? bean.getData() : new ArrayList<>();
                        // art_style picks the row as in NewsFragment: "3" three pictures, "1" big picture, else one.
                        for (News item : news) {
                            // TextUtils.equals accepts null, so an article with no style gets type
                            // 2.
                            item.setType(TextUtils.equals(item.getArt_style(), "3") ? 3 : TextUtils.equals(item.getArt_style(), "1") ? 4 : 2);
                        }
                        newsAdapter = new MainNewsAdapter(news);
                        binding.recyclerview.setAdapter(newsAdapter);
                        newsAdapter.setOnNewsTouchListener(new MainNewsAdapter.OnNewsTouchListener() {
                            @Override
                            public void onNewsTouch(View v, BaseViewHolder helper, News news, int position) {
                                // The article id, tag and list position go to the news page under
                                // the shared constant keys.
                                Intent intent = new Intent(getActivity(), NewsWebViewActivity.class);
                                intent.putExtra("const.KEY", news.getArt_id());
                                intent.putExtra("const.string", news.getArt_tag());
                                intent.putExtra("const.int", position);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.standard:
                setAppStyle(1);
                break;
            case R.id.repair:
                setAppStyle(2);
                break;
            case R.id.left_ic:
                startPage(ScanCameraActivity.class, true);
                break;
            case R.id.help:
                // Help opens the H5 base address with the help path added.
                WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url() + "help/index");
                break;
            case R.id.service:
                startPage(ServiceActivity.class, false);
                break;
            case R.id.message:
                ((MainActivity) getActivity()).selectTab(3);
                break;
            // The VIN entry on the standard page and the search menu on the repair page open the
            // same screen.
            case R.id.vin:
            case R.id.search_menu:
                VINActivity.start(getActivity());
                break;
            case R.id.oe:
                startPage(OEActivity.class, false);
                break;
            case R.id.epc:
                startPage(EpcType0Activity.class, false);
                break;
            case R.id.web_new:
                WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url());
                break;
            case R.id.engine:
                startPage(EngineSearchActivity.class, false);
                break;
            case R.id.car_number:
                startPage(VehicleSearchActivity.class, false);
                break;
            case R.id.computer_site:
            // Both pages' site entries open the same fixed article id.
            case R.id.repair_computer_site:
                Intent intent = new Intent(getActivity(), NewsWebViewActivity.class);
                intent.putExtra("const.KEY", "397");
                startActivity(intent);
                break;
            case R.id.cl_near_shop:
            // Near shops, more shops and the supplier menu all open the same nearby-find screen.
            case R.id.load_more:
            case R.id.supplier_menu:
                startPage(NearFindActivity.class, false);
                break;
            case R.id.cl_near_repair:
            case R.id.repair_menu:
                startPage(RepairActivity.class, false);
                break;
            case R.id.cl_send_buy:
                startPage(NewOrderActivity.class, true);
                break;
            case R.id.buy_menu:
                // The same login check as startPage, done inline because this screen opens through
                // its own launch method.
                if (UserRepository.getInstance().getUser() == null) {
                    activity.showLoginRequiredDialog();
                } else {
                    RepairBuyActivity.launch(getActivity(), "");
                }
                break;
            case R.id.cl_open_shop:
                startPage(RegisterShopActivity.class, true);
                break;
            case R.id.cl_brand_join:
                startPage(JoinShopListActivity.class, false);
                break;
            case R.id.cl_car_news:
            case R.id.news_more:
                startPage(NewsActivity.class, false);
                break;
            case R.id.connect_car_menu:
                startPage(WordOrderListActivity.class, true);
                break;
            case R.id.login:
                startPage(LoginActivity.class, false);
                break;
            case R.id.my_invitation:
                startPage(InvitationActivity.class, true);
                break;
            default:
                break;
        }
    }

    /**
     * Pages that need an account ask guests to log in first.
     */
    private void startPage(Class<?> page, boolean needLogin) {
        // For example the scan entry needs an account, so a guest gets the login dialog and no
        // screen opens.
        if (needLogin && UserRepository.getInstance().getUser() == null) {
            activity.showLoginRequiredDialog();
            return;
        }
        startActivity(new Intent(getActivity(), page));
    }
}
