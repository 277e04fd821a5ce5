/*
 * Shows repair entries in a RecyclerView, first from a JSON list cached in preferences and then
 * from a server request. initView reads and parses the cache in an Rx map step, hands the result
 * to showRepairs, and only after that starts loadRepairs for page 1. Each non-empty server reply
 * rebuilds the adapter and overwrites the same cache key, so the next start shows the last fetched
 * list. The request filters by area codes from areaBean when it holds ids, and otherwise by the
 * stored location.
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
import com.belretro.pjl.activity.repair.RepairDetailActivity;
import com.belretro.pjl.adapter.MainRepairAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.AreaBean;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.RepairList;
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

public class MainRepairFragment extends BaseFragment<FragmentRecycleviewBinding> {

    /**
     * Page number sent with each request; an empty load-more reply steps it back by one, but never
     * below 1.
     */
    private int page = 1;
    private MainRepairAdapter adapter;
    /**
     * When this holds pu_pct_ids, its first two codes filter the request and the stored location
     * is not sent.
     */
    private AreaBean areaBean;

    /**
     * Shows the cached list first, then requests a fresh one.
     */
    @Override
    protected void initView() {
        // The empty string only starts the chain; the map step ignores it and does the cache read.
        Observable.just("")
                .map(new Function<String, List<RepairList>>() {
                    @Override
                    public List<RepairList> apply(String s) throws Exception {
                        List<RepairList> repairs = new ArrayList<>();
                        // Same key that handleRepairPage writes; the "" default means no cache,
                        // which leaves the list empty.
                        String json = (String) PrefsUtils.getPreference(App.getAppContext(), "main_repair_json", "");
                        if (!TextUtils.isEmpty(json)) {
                            // A parse exception here is only logged, so an unreadable cache shows
                            // an empty list and the network load still runs.
                            try {
                                repairs = new Gson().fromJson(json, new TypeToken<List<RepairList>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return repairs;
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<List<RepairList>>(this) {
                    @Override
                    public void onSuccess(List<RepairList> repairLists) {
                        // Runs even for an empty cache, so the list gets an adapter and empty view
                        // before the network reply; the page request starts only after that.
                        showRepairs(repairLists);
                        loadRepairs(false);
                    }
                });
    }

    /**
     * Builds a new adapter on every call rather than updating the old one; null or empty input
     * gets an empty list, so the empty-view text is shown.
     */
    private void showRepairs(final List<RepairList> repairLists) {
        if (null != repairLists && repairLists.size() > 0) {
            adapter = new MainRepairAdapter(repairLists);
        } else {
            adapter = new MainRepairAdapter(new ArrayList<>());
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
                // The position indexes the adapter's current data, and the item's shopr_id is
                // passed under "const.KEY".
                RepairList repair = (RepairList) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), RepairDetailActivity.class);
                intent.putExtra("const.KEY", repair.getShopr_id());
                startActivity(intent);
            }
        });
    }

    /**
     * isLoadMore matters only for rolling page back when a reply is empty.
     */
    private void loadRepairs(boolean isLoadMore) {
        String lngLat = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        Map<String, Object> params = new HashMap<>();

        if (null != areaBean && !TextUtils.isEmpty(areaBean.getPu_pct_ids())) {
            // Example: "11,1101,110101" sends "11,1101"; a value with fewer than two codes sends
            // an empty string.
            String[] codes = areaBean.getPu_pct_ids().split(",");
            StringBuilder sb = new StringBuilder();
            if (null != codes && codes.length >= 2) {
                sb.append(codes[0] + ",");
                sb.append(codes[1]);
            }
            params.put("shopr_pct_ids", sb.toString());
        } else if (!TextUtils.isEmpty(lngLat)) {
            params.put("lng_lat", lngLat);
        }

        // Five entries per page.
        params.put("per", 5);
        params.put("page", page);


        RemoteServer.get().getRepairList(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<RepairList>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<RepairList>> result) {
                        handleRepairPage(result);
                    }

                    void handleRepairPage(Bean<List<RepairList>> result) {
                        // Only a non-empty page replaces the list and the cache; an empty reply
                        // leaves both as they were.
                        if (null != result.getData() && result.getData().size() > 0) {
                            showRepairs(result.getData());

                            // A serialisation failure is only logged, since the list is already on
                            // screen.
                            try {
                                PrefsUtils.putPreference(App.getAppContext(), "main_repair_json", new Gson().toJson(result.getData()));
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
