/*
 * Shows shops in a RecyclerView, first from a JSON list cached in preferences and then from a
 * server request for the newest shops, four per page. initView parses the cache in an Rx map step,
 * shows it through showShops, then calls loadShops(false). A non-empty reply rebuilds the adapter
 * and overwrites the same cache key, so the next start shows the last fetched list. Tapping an
 * item child opens the shop's detail screen.
 */
package com.belretro.pjl.activity.main.main;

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
import com.belretro.pjl.adapter.MainShopAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShopSearchList;
import com.belretro.pjl.bean.ShopSearchListTotal;
import com.belretro.pjl.databinding.FragmentRecycleviewBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainShopFragment extends BaseFragment<FragmentRecycleviewBinding> {

    /**
     * Page number sent with each request; an empty load-more reply steps it back by one, but never
     * below 1.
     */
    private int page = 1;
    private MainShopAdapter adapter;

    /**
     * Shows the cached list first, then requests a fresh one.
     */
    @Override
    protected void initView() {
        // The empty string only starts the chain; the map step ignores it and does the cache read.
        Observable.just("")
                .map(new Function<String, List<ShopSearchList>>() {
                    @Override
                    public List<ShopSearchList> apply(String s) throws Exception {
                        List<ShopSearchList> shops = new ArrayList<>();
                        // Same key that handleShopPage writes; the "" default means no cache,
                        // which gives an empty list.
                        String json = (String) PrefsUtils.getPreference(App.getAppContext(), "main_shop_json", "");
                        if (!TextUtils.isEmpty(json)) {
                            // No catch here, so a Gson exception propagates out of map to the
                            // subscriber's error path instead of reaching onSuccess.
                            shops = new Gson().fromJson(json, new TypeToken<List<ShopSearchList>>() {
                            }.getType());
                        }
                        return shops;
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<List<ShopSearchList>>(this) {
                    @Override
                    public void onSuccess(List<ShopSearchList> shopSearchList) {
                        handleShops(shopSearchList);
                    }

                    // Shows whatever the cache held, even nothing, so the list has an adapter and
                    // empty view before the first page request starts.
                    void handleShops(List<ShopSearchList> shopSearchList) {
                        showShops(shopSearchList);
                        loadShops(false);
                    }
                });

    }

    /**
     * Adds nothing to the base behaviour; loading starts from initView.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * Builds a new adapter on every call; null or empty input gets an empty list, so the
     * empty-view text is shown.
     */
    private void showShops(List<ShopSearchList> shopSearchList) {
        if (null != shopSearchList && shopSearchList.size() > 0) {
            adapter = new MainShopAdapter(shopSearchList);
        } else {
            adapter = new MainShopAdapter(new ArrayList<>());
        }

        adapter.setEmptyView(createEmptyView("没有数据"));
        // The binding may be gone when an async reply arrives; the adapter is then built but not
        // attached.
        if (null != binding && null != binding.recyclerView) {
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setNestedScrollingEnabled(false);
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes the adapter's current data, and the shop_id goes under
                // "const.KEY".
                intent.putExtra("const.KEY", ((ShopSearchList) adapter.getData().get(position)).getShop_id());
                intent.setClass(getActivity(), ShopDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * isLoadMore matters only for rolling page back when a reply is empty.
     */
    public void loadShops(boolean isLoadMore) {
        String lngLat = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        Map<String, Object> params = new HashMap<>();

        // Request sends the page, order "new" and four items per page.
        params.put("page", page);
        params.put("order", "new");
        params.put("per", 4);

        RemoteServer.get().getShopList(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopSearchListTotal>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopSearchListTotal> result) {
                        handleShopPage(result);
                    }

                    void handleShopPage(Bean<ShopSearchListTotal> result) {
                        // The shop list sits inside the wrapper's data object; only a non-null,
                        // non-empty list replaces the screen and the cache.
                        if (null != result.getData() && null != result.getData().getData() && result.getData().getData().size() > 0) {
                            showShops(result.getData().getData());

                            // A serialisation failure is only logged, since the list is already on
                            // screen.
                            try {
                                PrefsUtils.putPreference(App.getAppContext(), "main_shop_json", new Gson().toJson(result.getData().getData()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            // Undoes a load-more step so a retry asks for the same page again.
                            if (isLoadMore) {
                                if (page > 1) {
                                    page--;
                                }
                            }

                            showToast("数据为空");
                        }

                    }
                });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }
}
