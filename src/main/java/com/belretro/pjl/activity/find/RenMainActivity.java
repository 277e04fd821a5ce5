/*
 * Shows a paged list of RenMai entries from RemoteServer, ten per page, filtered by keyword, city,
 * sale type and products. initData shows the first page saved in preferences, then asks for page
 * 1. Pull-to-refresh, the city dialog and results from the search, sale-type and product screens
 * reset pageNum to 1 and call loadRemainList, while load-more raises it. The filter fields are
 * shared state that loadRemainList reads to build its query map. showRemainList replaces or
 * appends rows depending on pageNum, and item taps open a shop, a user page or a chat.
 */
package com.belretro.pjl.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.message.MessageShopSearchActivity;
import com.belretro.pjl.activity.message.MessageTypeActivity;
import com.belretro.pjl.activity.message.SelectorSaleTypeActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.mine.SaleProductActivity;
import com.belretro.pjl.adapter.RenMainAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.RemainTotal;
import com.belretro.pjl.bean.RenMai;
import com.belretro.pjl.databinding.ActivityRenMainBinding;
import com.belretro.pjl.im.ImChatActivity;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ImPopupMenu;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.view.MyLinearLayoutManager;
import com.belretro.pjl.view.NearSelCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the filter state between requests; each filter change rebuilds the query from these fields
 * and restarts at page 1.
 */
public class RenMainActivity extends BaseActivity<ActivityRenMainBinding> {
    private RenMainAdapter adapter;
    /**
     * Page 1 means the response replaces the list and is cached; higher pages are appended.
     */
    private int pageNum = 1;
    private String keyword = "";
    private String proStyle;
    private String cityIds;
    private String workStyle;
    private String productName;
    private String cityText;
    /**
     * Joined with commas into brand_id; it can be replaced by null from the product picker result,
     * hence the null check in loadRemainList.
     */
    private ArrayList<String> brandIds = new ArrayList<>();
    /**
     * Remember the last city dialog choice so the next dialog can be preset with it.
     */
    private CityTextBean firstCity, secondCity;
    private ImPopupMenu moreMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ren_main;
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new RenMainAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView(""));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only asks for another page once the list holds at least one full page of 10;
                // e.g. a first page of 7 rows ends load-more at once with no request.
                if (adapter.getData().size() >= 10) {
                    pageNum++;
                    loadRemainList();
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }, binding.recyclerView);

        // The cache is shown while pageNum is still 1, so showRemainList replaces the rows; the
        // network reply for page 1 then overwrites them and the cache.
        loadLocalCache();
        showLoading();
        loadRemainList();
        bindListeners();
        refreshMsgCount();
    }

    private void loadLocalCache() {
        try {
            // The stored JSON is the whole RemainTotal written by showRemainList for page 1; a
            // parse failure is caught and printed, leaving the empty view.
            String saveRen = (String) PrefsUtils.getPreference(this, "save_renmai_msg", "");
            if (!TextUtils.isEmpty(saveRen)) {
                RemainTotal remainTotal = new Gson().fromJson(saveRen, RemainTotal.class);
                showRemainList(remainTotal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRemainList() {
        // Hands the current keyword to the adapter before each request.
        if (adapter != null) adapter.setKeyword(keyword);
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(cityIds)) map.put("pu_pct_ids", cityIds);
        if (!TextUtils.isEmpty(proStyle)) map.put("pu_pro_style", proStyle);
        // A workStyle of "全部" is treated like no filter and left out of the query.
        if (!TextUtils.isEmpty(workStyle) && !TextUtils.equals(workStyle, "全部"))
            map.put("pu_work_style", workStyle);
        if (!TextUtils.isEmpty(keyword)) map.put("word", keyword);
        // Example: brandIds ["3","7"] gives "3,7"; an empty or null list leaves the builder empty,
        // so brand_id is not sent.
        StringBuilder brands = new StringBuilder();
        if (brandIds != null) {
            for (int i = 0; i < brandIds.size(); i++) {
                if (i > 0) brands.append(",");
                brands.append(brandIds.get(i));
            }
        }
        if (!TextUtils.isEmpty(brands.toString())) map.put("brand_id", brands.toString());
        // page and per are always sent; per 10 matches the threshold in the load-more listener.
        map.put("page", pageNum);
        map.put("per", 10);
        RemoteServer.get().getRenMaiList(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The reply is cast to Bean and handleResult unpacks its RemainTotal
                        // payload.
                        handleResult((Bean) o);
                    }

                    public void handleResult(Bean<RemainTotal> bean) {
                        RemainTotal remainTotal = bean.getData();
                        showRemainList(remainTotal);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page, e.g. a failed page 3 sets pageNum back to 2 and the next load-more
                        // asks for 3 again; page 1 is never lowered.
                        if (pageNum > 1) pageNum--;
                        adapter.loadMoreComplete();
                        if (binding != null)
                            if (binding.swipeRefresh != null) {
                                binding.swipeRefresh.setRefreshing(false);
                            }
                        showToast2(getResources().getString(R.string.get_data_fail));
                        super.onError(e);
                    }
                });
    }

    /**
     * Stops the refresh spinner first, then routes data by pageNum. A null response or empty page
     * ends load-more. An empty first page also clears the list.
     */
    private void showRemainList(RemainTotal remainTotal) {
        if (binding != null)
            if (binding.swipeRefresh != null) {
                binding.swipeRefresh.setRefreshing(false);
            }
        if (remainTotal != null && remainTotal.getData() != null) {
            List<RenMai> data = remainTotal.getData();
            if (data != null && data.size() > 0) {
                if (pageNum == 1) {
                    // Only a non-empty first page is cached, so an empty reply never overwrites
                    // the last good cache.
                    PrefsUtils.putPreference(App.getAppContext(), "save_renmai_msg", GsonUtils.toJson(remainTotal));
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                // After data arrives the empty view is swapped for the one built from code
                // "IM_1001".
                adapter.setEmptyView(getEmptyViewByCode("IM_1001"));
                adapter.loadMoreComplete();
            } else {
                // An empty later page keeps the rows already shown and only ends load-more.
                if (pageNum == 1) {
                    adapter.setNewData(new ArrayList<>());
                }
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void bindListeners() {
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(RenMainActivity.this, MessageShopSearchActivity.class);
                it.putExtra("const.string1", "renMai");
                it.putExtra("const.string", keyword);
                // Sends the current keyword and the "renMai" tag; the reply comes back under
                // request code 8989 in onActivityResult.
                startActivityForResult(it, 8989);
            }
        });

        binding.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RenMainActivity.this, ImChatActivity.class));
            }
        });

        //菜单按钮
        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on every tap, so moreMenu is non-null before showAt uses it.
                showBlacklistMenu();
                moreMenu.showAt(binding.menuButton);
            }
        });

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the list and refresh the cache.
                pageNum = 1;
                loadRemainList();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // msg_contain opens MessageTypeActivity with the user id and name when shop_id is
                // "0" or empty, and otherwise ShopDetailActivity with the shop id.
                if (view.getId() == R.id.msg_contain) {
                    Intent intent = new Intent();
                    if (TextUtils.equals(((RenMai) adapter.getData().get(position)).getShop_id(), "0") || TextUtils.isEmpty(((RenMai) adapter.getData().get(position)).getShop_id())) {
                        intent.putExtra("const.KEY", ((RenMai) adapter.getData().get(position)).getU_id());
                        intent.putExtra("const.string", ((RenMai) adapter.getData().get(position)).getU_name());
                        intent.putExtra("const.bool", false);
                        intent.setClass(RenMainActivity.this, MessageTypeActivity.class);
                    } else {
                        intent.putExtra("const.KEY", ((RenMai) adapter.getData().get(position)).getShop_id());
                        intent.setClass(RenMainActivity.this, ShopDetailActivity.class);
                    }
                    startActivity(intent);
                } else if (view.getId() == R.id.connect) {
                    // Clears the unread flag and redraws only that row before opening the chat
                    // with pu_uid and the user name.
                    RenMai mai = (RenMai) adapter.getData().get(position);
                    mai.setUnRead(false);
                    RenMainActivity.this.adapter.notifyItemChanged(position);
                    ChatActivity.start(RenMainActivity.this, mai.getPu_uid(), mai.getU_name(), null);
                }
            }
        });

        //销售类型选择
        binding.saleTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("const.bool", false);
                intent.setClass(RenMainActivity.this, SelectorSaleTypeActivity.class);
                // The chosen sale type comes back under request code 1212.
                startActivityForResult(intent, 1212);
            }
        });

        //销售商品选择
        binding.saleProductText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RenMainActivity.this, SaleProductActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current brandIds and proStyle in a bundle under "bundle"; the 2424
                // result returns the same keys plus a product name.
                bundle.putSerializable("const.list", brandIds);
                bundle.putString("const.string", proStyle);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 2424);
            }
        });

        //地区选择
        binding.locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMsgCount();
    }

    /**
     * Builds a fresh popup with the "黑名单" entry and its flag set to false.
     */
    private void showBlacklistMenu() {
        moreMenu = new ImPopupMenu(this);
        moreMenu.setBlackMenuText("黑名单");
        moreMenu.setFlag(false);
    }

    private void showCityPicker(View view) {
        NearSelCityDialog mSelectorCityAllDialog = new NearSelCityDialog(this, true);
        mSelectorCityAllDialog.show();
        // Presets the dialog with both saved values, or with the first alone when it is "all", and
        // otherwise with empty strings.
        if (firstCity != null && secondCity != null) {
            mSelectorCityAllDialog.setFirstCity(firstCity.getValue(), secondCity.getValue());
        } else if (firstCity != null && TextUtils.equals(firstCity.getValue(), "all")) {
            mSelectorCityAllDialog.setFirstCity(firstCity.getValue(), "");
        } else {
            mSelectorCityAllDialog.setFirstCity("", "");
        }
        mSelectorCityAllDialog.setmCityDialogListener(new NearSelCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean first, CityTextBean second) {
                // A value of "all" is left out of cityIds; e.g. first "12" and second "34" give
                // "12,34", while first "12" and second "all" give "12".
                StringBuilder ids = new StringBuilder();
                String text = null;
                if (first != null) {
                    firstCity = first;
                    if (!TextUtils.equals(firstCity.getValue(), "all")) {
                        ids.append(first.getValue());
                    }
                }
                if (second != null) {
                    secondCity = second;
                    if (!TextUtils.equals(secondCity.getValue(), "all")) {
                        ids.append(",");
                        ids.append(secondCity.getValue());
                    }
                }
                cityIds = ids.toString();
                // The label shows the first city's text when either value is "all", otherwise the
                // second city's text; with only a first city it shows that city. With neither, the
                // label is unchanged and cityText becomes null.
                if (first != null && second != null) {
                    if (TextUtils.equals(first.getValue(), "all")) {
                        text = first.getText();
                    } else if (TextUtils.equals(second.getValue(), "all")) {
                        text = first.getText();
                    } else {
                        text = second.getText();
                    }
                    ((TextView) view).setText(text);
                } else if (first != null && second == null) {
                    text = first.getText();
                    ((TextView) view).setText(first.getText());
                }
                cityText = text;
                // Restarts at page 1 so the new city filter replaces the list.
                pageNum = 1;
                loadRemainList();
            }
        });
    }

    public void refreshMsgCount() {
        ((Integer) PrefsUtils.getPreference(App.getAppContext(), "show_msg_count", 0)).intValue();
        if (binding != null)
            if (binding.messageCount == null) {
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data or an empty "const.KEY" leaves the current sale-type filter
        // unchanged.
        if (requestCode == 1212) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                workStyle = data.getStringExtra("const.KEY");
                binding.saleTypeText.setText(workStyle);
                pageNum = 1;
                showLoading();
                loadRemainList();
            }
        } else if (requestCode == 2424) {
            // Replaces proStyle, brandIds and productName from the returned bundle; brandIds may
            // become null if the bundle lacks "const.list".
            if (data != null && data.getBundleExtra("bundle") != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                proStyle = bundle.getString("const.string");
                String productName = bundle.getString("const.string1");
                brandIds = bundle.getStringArrayList("const.list");
                binding.saleProductText.setText(productName);
                pageNum = 1;
                this.productName = productName;
                showLoading();
                loadRemainList();
            }
        } else if (requestCode == 8989) {
            // Reads the new keyword from the map built from the result intent; when the map is
            // null nothing changes and no request is made.
            Map<String, Object> map = IntentMapUtils.getMapFromIntent(data);
            if (map != null) {
                keyword = (String) map.get("keyword");
                pageNum = 1;
                showLoading();
                loadRemainList();
            }
        }
    }
}
