/*
 * Shows a list of shops with the same cache-then-network flow as the repair list. A JSON list
 * stored in preferences is read and shown first. Then the first page is fetched, and the
 * response's inner list replaces it. initView calls loadCachedShops, whose success path runs
 * showShops before loadShops, because handleShops drops results while adapter is null. The
 * response wraps the list in ShopSearchListTotal. The cache is overwritten only when that inner
 * list is non-empty, so an empty response clears the screen but keeps the old cache.
 */
package com.belretro.pjl.activity.find.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.adapter.FindShopAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShopSearchList;
import com.belretro.pjl.bean.ShopSearchListTotal;
import com.belretro.pjl.databinding.Recycleview2Binding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindShopFragment extends BaseFragment<Recycleview2Binding> {

    /**
     * Null until showShops runs. Each showShops call replaces it.
     */
    private FindShopAdapter adapter;

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        loadCachedShops();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * 先显示缓存的商铺列表，再请求最新数据
     */
    private void loadCachedShops() {
        // The emitted value is ignored; it only triggers the cache read in map.
        Observable.just("")
                .map(new Function<String, List<ShopSearchList>>() {
                    @Override
                    public List<ShopSearchList> apply(String key) throws Exception {
                        List<ShopSearchList> dataList = new ArrayList<>();
                        // No stored JSON yields an empty list instead of null.
                        String findList = (String) PrefsUtils.getPreference(App.getAppContext(), "find_shop_list_json", "");
                        if (!TextUtils.isEmpty(findList)) {
                            // Malformed JSON throws here, and the stream ends in an error.
                            // showShops and loadShops then never run.
                            dataList = GsonUtils.getGson().fromJson(findList,
                                    new TypeToken<List<ShopSearchList>>() {
                                    }.getType());
                        }
                        return dataList;
                    }
                })
                .compose(RxSchedulers.<List<ShopSearchList>>composeSchedulers())
                .subscribe(new TObserver<List<ShopSearchList>>(this) {
                    @Override
                    public void onSuccess(List<ShopSearchList> data) {
                        // The cache is shown before the network request starts.
                        showShops(data);
                        loadShops();
                    }
                });
    }


    private void showShops(List<ShopSearchList> list) {
        adapter = new FindShopAdapter(list);
        // Stops this list from taking part in nested scrolling with a scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = new Intent();
                // Passes the tapped shop's id under "const.KEY". The lookup uses the adapter's
                // current data, so it follows the latest setNewData.
                intent.putExtra("const.KEY", ((ShopSearchList) adapter.getData().get(position)).getShop_id());
                intent.setClass(getActivity(), ShopDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取商铺列表
     */
    public void loadShops() {
        Map<String, Object> map = new HashMap<>();
        // Requests 10 items ordered "new" through these parameters.
        map.put("per", 10);
        map.put("order", "new");
        RemoteServer.get().getShopList(map)
                .compose(RxSchedulers.<Bean<ShopSearchListTotal>>composeSchedulers())
                .subscribe(new TObserver<Bean<ShopSearchListTotal>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopSearchListTotal> data) {
                        handleShops(data);
                    }
                });
    }


    /**
     * Returns early when adapter is null, dropping a response that arrives before showShops has
     * run.
     */
    private void handleShops(Bean<ShopSearchListTotal> data) {
        if (adapter == null) {
            return;
        }
        // A null outer payload leaves the cached list on screen. A non-null one replaces the list
        // with its inner data.
        if (data.getData() != null) {
            adapter.setEmptyView(createEmptyView("没有数据"));
            adapter.setNewData(data.getData().getData());
        }
        try {
            // Caches only a non-empty inner list. For example, 0 items updates the screen but
            // keeps the previous cache, while 3 items overwrite it.
            if (data.getData() != null && data.getData().getData() != null && data.getData().getData().size() > 0) {
                PrefsUtils.putPreference(App.getAppContext(), "find_shop_list_json", new Gson().toJson(data.getData().getData()));
            }
        } catch (Exception e) {
            // Cache write failures are only logged; the screen already shows the new data.
            e.printStackTrace();
        }
    }


    /**
     * 获取当前布局id
     *
     * @return 当前fragment布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.recycleview2;
    }
}
