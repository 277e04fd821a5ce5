/*
 * Shows a list of repair shops. It first shows a list cached as JSON in preferences, then replaces
 * it with the server's response. initView emits the cached list through Rx. On success it calls
 * showRepairs, which builds the adapter, then loadRepairs. handleRepairList drops responses while
 * adapter is still null, so showing the cache must come before the network result. A non-null
 * response becomes the new cache for the next launch.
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
import com.belretro.pjl.activity.repair.RepairDetailActivity;
import com.belretro.pjl.adapter.MainRepairAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.RepairList;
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

public class FindRepairFragment extends BaseFragment<Recycleview2Binding> {
    /**
     * Null until showRepairs runs. A new instance replaces it on each call.
     */
    private MainRepairAdapter adapter;

    /**
     * 先显示缓存的维修厂列表，再请求最新数据
     */
    @Override
    protected void initView() {
        // The emitted value only triggers the map step and is ignored.
        Observable.just("")
                .map(new Function<String, List<RepairList>>() {
                    @Override
                    public List<RepairList> apply(String key) throws Exception {
                        List<RepairList> list = new ArrayList<>();
                        // An empty default means no cache yet, so an empty list is shown.
                        String repairListJson = (String) PrefsUtils.getPreference(App.getAppContext(), "find_repair_list_json", "");
                        if (!TextUtils.isEmpty(repairListJson)) {
                            // Malformed JSON makes fromJson throw inside map. The stream then ends
                            // in an error instead of onSuccess, so neither the list nor the
                            // network request happens.
                            list = GsonUtils.getGson().fromJson(repairListJson,
                                    new TypeToken<List<RepairList>>() {
                                    }.getType());
                        }
                        return list;
                    }
                })
                .compose(RxSchedulers.<List<RepairList>>composeSchedulers())
                .subscribe(new TObserver<List<RepairList>>(this) {
                    @Override
                    public void onSuccess(List<RepairList> data) {
                        // The cached list shows first, then the request starts. With no cache this
                        // is an empty list.
                        showRepairs(data);
                        loadRepairs();
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    private void showRepairs(List<RepairList> list) {
        //维修厂
        adapter = new MainRepairAdapter(list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Reads from the adapter's current data, so after setNewData the position refers
                // to the server list.
                final RepairList bean = (RepairList) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), RepairDetailActivity.class);
                intent.putExtra("const.KEY", bean.getShopr_id());
                startActivity(intent);
            }
        });

    }

    /**
     * 获取维修厂列表
     */
    public void loadRepairs() {
        Map<String, Object> map = new HashMap<>();
        // Asks for 10 items ordered "new"; these keys are sent as request parameters.
        map.put("per", 10);
        map.put("order", "new");
        RemoteServer.get().getRepairList(map)
                .compose(RxSchedulers.<Bean<List<RepairList>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<RepairList>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<RepairList>> data) {
                        handleRepairList(data);
                    }
                });
    }

    /**
     * Returns early when adapter is null, so a response arriving before showRepairs is dropped.
     */
    private void handleRepairList(Bean<List<RepairList>> data) {
        if (adapter == null) {
            return;
        }
        // A null payload leaves both the shown list and the cache as they were. An empty list
        // still replaces both.
        if (data.getData() != null) {
            // The empty placeholder is set only here, so it first appears once a server response
            // arrives.
            adapter.setEmptyView(createEmptyView("没有数据"));
            adapter.setNewData(data.getData());
            // A failed write is only logged; the list on screen is already updated.
            try {
                PrefsUtils.putPreference(App.getAppContext(), "find_repair_list_json", new Gson().toJson(data.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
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
