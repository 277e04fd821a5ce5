/*
 * Lists the brands the user follows so each can be moved one step up or down, followed or
 * unfollowed. loadFollowedBrands builds the list in one of two ways. It can use brands cached
 * within the last hour plus a fresh follow list, or request the follow list and the brand list
 * together and join them by brand id. Both ways copy name, code and etk id into each followed
 * entry and mark it followed. A move builds a new order that saveSortOrder sends to the server,
 * showing it only after success and the pre-move list on error. Following or unfollowing redraws
 * the row and then reloads the whole list.
 */
package com.belretro.pjl.activity.epc;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.AttentionSortAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcHead;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityAttentionSortBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BrandRepository;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionSortActivity extends BaseActivity<ActivityAttentionSortBinding> {

    private AttentionSortAdapter adapter;
    /**
     * The adapter's list as it was at the last row-button click; saveSortOrder puts it back if
     * saving a new order fails.
     */
    private List<EpcHead> originalList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_sort;
    }

    @Override
    protected void initData() {
        adapter = new AttentionSortAdapter(new ArrayList<EpcHead>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView("您还没有关注任何品牌哟~"));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception from a row action is printed and swallowed, so the list stays as
                // it is.
                try {
                    EpcHead bean = (EpcHead) adapter.getData().get(position);
                    // New order built by the up and down cases; it is not shown until the server
                    // accepts it.
                    List<EpcHead> list = new ArrayList<>();
                    originalList = adapter.getData();
                    switch (view.getId()) {
                        case R.id.attention:
                            // Both load paths mark every entry "1", so the first tap on a loaded
                            // row sends an unfollow.
                            if (TextUtils.equals(bean.getIsfollow(), "1")) {
                                unfollowBrand(adapter, (EpcHead) adapter.getData().get(position), position);
                            } else {
                                followBrand(adapter, (EpcHead) adapter.getData().get(position), position);
                            }
                            break;
                        case R.id.up:
                            // Moving up swaps the row with the one above it. At index position - 1
                            // the clicked row is added first, then the row above, and the extra
                            // i++ skips the clicked row's own index. For example, [A, B, C] with
                            // position 2 gives [A, C, B]. For the top row the order is unchanged
                            // but is still saved.
                            if (position > 0) {
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    if (i == position - 1) {
                                        list.add((EpcHead) adapter.getData().get(position));
                                        list.add((EpcHead) adapter.getData().get(i));
                                        i++;
                                    } else {
                                        list.add((EpcHead) adapter.getData().get(i));
                                    }
                                }
                            } else {
                                list.addAll(adapter.getData());
                            }
                            saveSortOrder(list);
                            break;
                        case R.id.down:
                            // Moving down swaps the row with the one below it. At the clicked
                            // index the next row is added first, then the clicked one, and i++
                            // skips the next index. For example, [A, B, C] with position 0 gives
                            // [B, A, C]. For the last row the order is unchanged but is still
                            // saved.
                            if (position < adapter.getData().size() - 1) {
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    if (i == position) {
                                        list.add((EpcHead) adapter.getData().get(i + 1));
                                        list.add((EpcHead) adapter.getData().get(i));
                                        i++;
                                    } else {
                                        list.add((EpcHead) adapter.getData().get(i));
                                    }
                                }
                            } else {
                                list.addAll(adapter.getData());
                            }
                            saveSortOrder(list);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        loadFollowedBrands();
    }

    // 加载关注的品牌列表：一小时内缓存过品牌数据时使用缓存，否则同时请求关注列表和品牌列表
    private void loadFollowedBrands() {
        // Reads the cached JSON and the time it was saved, defaulting to "" and 0, so a missing
        // time always counts as expired.
        String json = (String) PrefsUtils.getPreference(App.getAppContext(), "save_epc_brand_msg", "");
        long savedTime = (long) PrefsUtils.getPreference(App.getAppContext(), "save_epc_brand_time_msg", 0L);
        // Both conditions are required: a recent time with an empty JSON string still takes the
        // network path.
        if (System.currentTimeMillis() - savedTime < 3600000L && !TextUtils.isEmpty(json)) {
            BrandRepository.getInstance().loadCachedBrands(new BrandRepository.OnBrandsLoadedListener() {
                @Override
                public void onBrandsLoaded(List<Band> list) {
                    fillBrandInfo(list);
                }
            });
        } else {
            Map<String, Object> listmyFollow = new HashMap<>();
            listmyFollow.put("usf_type", "brand");
            Observable<Bean<List<EpcHead>>> followsRequest = RemoteServer.get().myFollowListEpc(listmyFollow);
            Map<String, Object> data = new HashMap<>();
            data.put("type", "cart");
            data.put("level", "0");
            data.put("brandId", "0");
            Observable<Bean<List<Band>>> brandsRequest = RemoteServer.get().models(data);

            // zip pairs the first result of each request, so the join runs only once both have
            // answered; if either request fails, the combined stream fails.
            Observable.zip(followsRequest, brandsRequest,
                    new BiFunction<Bean<List<EpcHead>>, Bean<List<Band>>, Bean<List<EpcHead>>>() {
                        @Override
                        public Bean<List<EpcHead>> apply(Bean<List<EpcHead>> listBean, Bean<List<Band>> listBean2) throws Exception {
                            // Keeps only followed entries whose brand_id appears in the brand
                            // list, copying that brand's code, etk id and name onto the entry. If
                            // either response is null or either data list is empty, the result is
                            // an empty list and the empty view shows.
                            List<EpcHead> newList = new ArrayList<>();
                            if (listBean2 != null && listBean != null) {
                                if (!listBean2.getData().isEmpty() && !listBean.getData().isEmpty()) {
                                    for (EpcHead epcHead : listBean.getData()) {
                                        for (Band band : listBean2.getData()) {
                                            if (TextUtils.equals(epcHead.getBrand_id(), band.getBrand_id())) {
                                                epcHead.setBrand_code(band.getBrand_code());
                                                epcHead.setBrand_etk_id(band.getBrand_etk_id());
                                                epcHead.setBrand_name(band.getBrand_name());
                                                epcHead.setIsfollow("1");
                                                newList.add(epcHead);
                                            }
                                        }
                                    }
                                }
                            }
                            // Wrapped in a new Bean so the subscriber handles it like a server
                            // response; only data is set.
                            Bean<List<EpcHead>> bean = new Bean<>();
                            bean.setData(newList);
                            return bean;
                        }
                    }).compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleSuccess((Bean<List<EpcHead>>) o);
                        }

                        public void handleSuccess(Bean<List<EpcHead>> listBean) {
                            adapter.setNewData(listBean.getData());
                        }
                    });
        }
    }

    /**
     * Cache path: requests the follow list and joins it with the given brands. When UserRepository
     * has no user, it returns without a request and leaves the list as it is.
     */
    public void fillBrandInfo(List<Band> list) {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> listmyFollow = new HashMap<>();
        listmyFollow.put("usf_type", "brand");
        Observable<Bean<List<EpcHead>>> followsRequest = RemoteServer.get().myFollowListEpc(listmyFollow);
        followsRequest.compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((Bean<List<EpcHead>>) o);
                    }

                    public void handleSuccess(Bean<List<EpcHead>> listBean) {
                        if (listBean != null && listBean.getData() != null) {
                            List<EpcHead> newList = new ArrayList<>();
                            // An empty follow list, or an empty or null brand list, shows an empty
                            // list; a null response or null data leaves the list unchanged.
                            if (listBean.getData().size() > 0) {
                                for (EpcHead epcHead : listBean.getData()) {
                                    if (list != null && list.size() > 0) {
                                        for (Band band : list) {
                                            if (TextUtils.equals(epcHead.getBrand_id(), band.getBrand_id())) {
                                                epcHead.setBrand_code(band.getBrand_code());
                                                epcHead.setBrand_etk_id(band.getBrand_etk_id());
                                                epcHead.setBrand_name(band.getBrand_name());
                                                epcHead.setIsfollow("1");
                                                newList.add(epcHead);
                                                // Stops at the first matching brand, so each
                                                // followed entry is added at most once.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.setNewData(newList);
                        }
                    }
                });
    }

    /**
     * Sends each entry as usf_id:sequence, comma-separated, with sequences counting up from the
     * current Unix time in seconds so later rows get larger numbers. For example, ids 7 and 9 with
     * a time of 1000 seconds give "7:1000,9:1001". A null or empty list sends nothing.
     */
    private void saveSortOrder(List<EpcHead> list) {
        if (list != null && list.size() > 0) {
            showLoading();
            Map<String, Object> data = new HashMap<>();
            StringBuilder stringBuilder = new StringBuilder();
            long newPositionNumber = System.currentTimeMillis() / 1000;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    EpcHead bean = list.get(i);
                    if (i == list.size() - 1) {
                        stringBuilder.append(bean.getUsf_id() + ":" + (newPositionNumber + i));
                    } else {
                        stringBuilder.append(bean.getUsf_id() + ":" + (newPositionNumber + i) + ",");
                    }
                }
            }
            data.put("usf_ids", stringBuilder.toString());
            System.out.println("usf_ids===" + stringBuilder.toString());
            RemoteServer.get().setMyFollowSeq(data).compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(AttentionSortActivity.this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleSuccess((Bean<Object>) o);
                        }

                        public void handleSuccess(Bean<Object> bean) {
                            // The adapter takes the new order only after the server accepts it.
                            adapter.setNewData(list);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Shows the list captured at click time again before the base observer
                            // handles the error.
                            adapter.setNewData(originalList);
                            super.onError(t);
                        }
                    });
        }
    }

    /**
     * On success it flags the entry as followed, redraws its row, then reloads the whole list
     * through loadFollowedBrands, which may use the cached brands or the network. On failure only
     * a toast is shown.
     */
    private void followBrand(BaseQuickAdapter adapter, EpcHead head, int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("brand_ids", head.getBrand_id());
        RemoteServer.get().addMyFollow(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((Bean<Object>) o);
                    }

                    public void handleSuccess(Bean<Object> bean) {
                        showToast2("关注成功");
                        head.setIsfollow("1");
                        adapter.notifyItemChanged(position);
                        loadFollowedBrands();
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("关注失败");
                        return super.onFail();
                    }
                });
    }

    /**
     * Same flow as followBrand with the flag set to "0"; the reload then drops the brand once the
     * server's follow list no longer contains it.
     */
    private void unfollowBrand(BaseQuickAdapter adapter, EpcHead head, int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("brand_ids", head.getBrand_id());
        RemoteServer.get().delMyFollow(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((Bean<Object>) o);
                    }

                    public void handleSuccess(Bean<Object> bean) {
                        head.setIsfollow("0");
                        adapter.notifyItemChanged(position);
                        loadFollowedBrands();
                        showToast2("取消关注成功");
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("取消关注失败");
                        return super.onFail();
                    }
                });
    }
}
