/*
 * Lists shops from the shop search endpoint, narrowed by filters read once from the intent extras
 * and by a keyword the user may change. readFilters fills the id lists and the filter labels, then
 * loadShops builds each request from them and the shared page counter. Pull to refresh and the
 * search button reset the page to 1, and the adapter's load-more callback advances it, so each
 * answer replaces or extends the list according to the page current when it arrives. Taps on a
 * row's parts start a chat, a phone call or the shop's page.
 */
package com.belretro.pjl.activity.find;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretro.binding.R;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.adapter.ShopSearchListAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.ShopSearchList;
import com.belretro.pjl.bean.ShopSearchListTotal;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.databinding.ActivityShopRenMainBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shops that match the filters picked on the find tab (keyword, brands, main parts, shop styles),
 * or the brand of a vehicle model, ten a page.
 */
public class ShopRenMainActivity extends BaseActivity<ActivityShopRenMainBinding> {

    private ShopSearchListAdapter adapter;
    /**
     * The page the next request asks for, starting at 1; onSuccess reads it again to decide
     * between replacing and appending.
     */
    private int page = 1;
    private String keyword = "";
    /**
     * Filter ids and shop style names, filled only by readFilters and joined with commas into the
     * request.
     */
    private final List<String> brandIds = new ArrayList<>();
    private final List<String> partIds = new ArrayList<>();
    private final List<String> styles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_ren_main;
    }

    @Override
    protected void initData() {
        readFilters();
        binding.etSearch.setText(keyword);
        // The adapter starts empty; the first answer fills it.
        adapter = new ShopSearchListAdapter(new ArrayList<>());
        adapter.setKeyword(keyword);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Load-more moves to the next page; the page size of 10 in loadShops decides when this
        // stops.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadShops();
        }, binding.recyclerView);
        adapter.setOnItemChildClickListener(this::onShopChildClick);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            loadShops();
        });
        // A new search takes the trimmed text, passes it to the adapter too, and starts again from
        // page 1 while keeping the other filters.
        binding.tvSearch.setOnClickListener(v -> {
            keyword = binding.etSearch.getText().toString().trim();
            adapter.setKeyword(keyword);
            page = 1;
            showLoading();
            loadShops();
        });
        showLoading();
        loadShops();
    }

    private void readFilters() {
        Bundle extras = getIntent().getExtras();
        // Without extras no filter is set and the search asks for page 1 of all shops.
        if (extras == null) {
            return;
        }
        if (extras.getString("keyword") != null) {
            keyword = extras.getString("keyword");
        }
        // Brands come from the picked list and from a vehicle model, e.g. picked brands A and B
        // plus model brand C show as "A B C" and send three ids.
        ArrayList<Band> bands = extras.getParcelableArrayList("band_list");
        StringBuilder names = new StringBuilder();
        if (bands != null) {
            for (Band band : bands) {
                brandIds.add(band.getBrand_id());
                names.append(band.getBrand_name()).append(' ');
            }
        }
        VinShopMore model = (VinShopMore) extras.getSerializable("const.obj");
        // The model adds its brand only when its brand id is not empty.
        if (model != null && !TextUtils.isEmpty(model.getMod3_brand_id())) {
            brandIds.add(model.getMod3_brand_id());
            names.append(model.getBrand_name());
        }
        // The brand label keeps its layout text when no brand was given.
        if (names.length() > 0) {
            binding.tvBrand.setText(names.toString().trim());
        }
        List<MainPart> parts = (List<MainPart>) extras.getSerializable("part_list");
        if (parts != null && parts.size() > 0) {
            StringBuilder partNames = new StringBuilder();
            for (MainPart part : parts) {
                // Part ids are numbers turned to strings so they join like the brand ids.
                partIds.add(String.valueOf(part.getMap_id()));
                partNames.append(part.getMap_name()).append(' ');
            }
            binding.tvPart.setText(partNames.toString().trim());
        }
        ArrayList<BaseOptions.ShopStylesBean> shopStyles = extras.getParcelableArrayList("shop_list");
        if (shopStyles != null && shopStyles.size() > 0) {
            for (BaseOptions.ShopStylesBean style : shopStyles) {
                // Style names serve both as the label and as the request value.
                styles.add(style.getName());
            }
            binding.tvSaleType.setText(TextUtils.join(" ", styles));
        }
    }

    private void loadShops() {
        Map<String, Object> params = new HashMap<>();
        // page and per are always sent; each filter goes in only when set, e.g. brands 12 and 34
        // send brand_id "12,34".
        params.put("page", page);
        params.put("per", 10);
        if (!TextUtils.isEmpty(keyword)) params.put("word", keyword);
        if (brandIds.size() > 0) params.put("brand_id", TextUtils.join(",", brandIds));
        if (partIds.size() > 0) params.put("map_id", TextUtils.join(",", partIds));
        if (styles.size() > 0) params.put("shop_style", TextUtils.join(",", styles));
        RemoteServer.get().getShopList(params)
                .compose(RxSchedulers.<Bean<ShopSearchListTotal>>composeSchedulers())
                .subscribe(new TObserver<Bean<ShopSearchListTotal>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopSearchListTotal> result) {
                        binding.swipeRefresh.setRefreshing(false);
                        // A missing data block counts as an empty page.
                        List<ShopSearchList> shops = result.getData() == null ? null : result.getData().getData();
                        if (page == 1) {
                            // The first page replaces the list and sets the empty text, so a
                            // search with no match shows that text rather than the old rows.
                            adapter.setNewData(shops == null ? new ArrayList<>() : shops);
                            adapter.setEmptyView(createEmptyListView("没有找到相关商铺"));
                        } else if (shops != null) {
                            adapter.addData(shops);
                        }
                        // Fewer than 10 rows marks the end, e.g. 7 rows on page 3 stops load-more;
                        // exactly 10 allows another request, which may come back empty.
                        if (shops == null || shops.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.swipeRefresh.setRefreshing(false);
                        // After a failure load-more is stopped for this list, and the refresh
                        // spinner is cleared before the shared error handling runs.
                        adapter.loadMoreEnd();
                        super.onError(e);
                    }
                });
    }

    private void onShopChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        ShopSearchList shop = (ShopSearchList) quickAdapter.getData().get(position);
        if (view.getId() == R.id.img_im) {
            // The chat gets only the shop id.
            ChatActivity.start(this, shop.getShop_id(), null);
        } else if (view.getId() == R.id.img_phone || view.getId() == R.id.ll_phone) {
            // The dial screen opens with the shop's number filled in; the call still needs the
            // user's own tap.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getSha_tel())));
        } else {
            // Any other child view of the row opens the shop's page.
            Intent intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("const.KEY", shop.getShop_id());
            startActivity(intent);
        }
    }
}
