/*
 * Shows one kind of search history in a list that can be refreshed, tapped or cleared, choosing
 * the kind from a type string passed in the fragment arguments. The type is one of "vin", "oe",
 * "epc", "engine" or "vehicle". It is read once in initView and kept in searchType, and
 * loadHistory, clearHistory and openHistoryItem each branch on that field to a per-type remote
 * call or target screen. Every load request goes through RemoteServer, is scheduled by
 * RxSchedulers and ends in showHistory, while every clear request ends in clearAdapterData.
 * Tapping a row starts the matching search screen with the tapped string under "const.KEY".
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.engine.EngineSearchActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.vehicle.VehicleSearchActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.SearchHistoryAdpter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EngineHistoryBean;
import com.belretro.pjl.databinding.FragmentSearchHistoryBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryFragment extends BaseFragment<FragmentSearchHistoryBinding> {

    /**
     * Type key read from the arguments in initView; it stays null when no arguments were set, and
     * then loadHistory, clearHistory and openHistoryItem all return without doing anything.
     */
    private String searchType;

    /**
     * Holds plain history strings for every type; engine and vehicle entries are turned into
     * strings before they reach it, which the String cast in openHistoryItem relies on.
     */
    private SearchHistoryAdpter adapter;

    /**
     * Stores param1 under "const.KEY" so initView can read it back as searchType; for example
     * newInstance("oe") makes the list load and clear OE history.
     */
    public static SearchHistoryFragment newInstance(String param1) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle args = new Bundle();
        args.putString("const.KEY", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Arguments are absent when the fragment is created without newInstance; searchType then
        // stays null and the list stays empty.
        if (null != getArguments()) {
            searchType = getArguments().getString("const.KEY");
        }
        // The adapter starts with no rows; rows arrive only when the asynchronous load reaches
        // showHistory.
        List<String> data = new ArrayList<>();
        adapter = new SearchHistoryAdpter(data);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap whose position lies outside the current data is ignored; with 3 rows,
                // position 3 fails the size check and nothing opens.
                if (null != adapter && null != adapter.getData() && adapter.getData().size() > position) {
                    openHistoryItem(searchType, adapter, position);
                }
            }
        });
        // The first load runs here, after the adapter is attached, so the result has an adapter to
        // fill.
        loadHistory(searchType);
        binding.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory(searchType);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is switched off at once; the reload shows its own progress
                // through showProgress in each load method.
                binding.swipeRefreshLayout.setRefreshing(false);
                loadHistory(searchType);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    /**
     * 加载搜索历史记录
     */
    private void loadHistory(String type) {
        // The parameter is used only for the empty check, and the branches read the field
        // searchType; every caller in this class passes that same field.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // An unknown type matches no branch, so no request is made.
        if (TextUtils.equals(searchType, "vin")) {
            loadVinHistory();
        } else if (TextUtils.equals(searchType, "oe")) {
            loadOeHistory();
        } else if (TextUtils.equals(searchType, "epc")) {
            loadEpcHistory();
        } else if (TextUtils.equals(searchType, "engine")) {
            loadEngineHistory();
        } else if (TextUtils.equals(searchType, "vehicle")) {
            loadVehicleHistory();
        }
    }

    /**
     * 清空搜索历史记录
     */
    private void clearHistory(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // OE and EPC share the clearHistory2 endpoint, told apart by 0 and 1, and engine and
        // vehicle share delSearchHistory, told apart by a style of "engine" or "makeno".
        if (TextUtils.equals(searchType, "vin")) {
            clearVinHistory();
        } else if (TextUtils.equals(searchType, "oe")) {
            clearOeHistory();
        } else if (TextUtils.equals(searchType, "epc")) {
            clearEpcHistory();
        } else if (TextUtils.equals(searchType, "engine")) {
            deleteEngineHistory();
        } else if (TextUtils.equals(searchType, "vehicle")) {
            deleteVehicleHistory();
        }
    }

    /**
     * 打开历史记录
     */
    private void openHistoryItem(String type, BaseQuickAdapter adapter, int position) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Intent intent = new Intent();
        if (TextUtils.equals(searchType, "vin")) {
            intent.setClass(getActivity(), VINActivity.class);
        } else if (TextUtils.equals(searchType, "oe")) {
            intent.setClass(getActivity(), OEActivity.class);
        } else if (TextUtils.equals(searchType, "epc")) {
            // EPC entries open the same screen as OE entries.
            intent.setClass(getActivity(), OEActivity.class);
        } else if (TextUtils.equals(searchType, "engine")) {
            intent.setClass(getActivity(), EngineSearchActivity.class);
        } else if (TextUtils.equals(searchType, "vehicle")) {
            intent.setClass(getActivity(), VehicleSearchActivity.class);
        }
        // The tapped row's string is passed under the same "const.KEY" name that the fragment uses
        // for its own arguments.
        intent.putExtra("const.KEY", (String) adapter.getData().get(position));
        startActivity(intent);
    }

    /**
     * 加载VIN历史
     */
    private void loadVinHistory() {
        // The "get" action fetches the list, and its data goes to showHistory unchanged, so a null
        // or empty list brings up the empty view.
        showProgress();
        RemoteServer.get().vinHistory("get")
                .compose(RxSchedulers.<Bean<List<String>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<String>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<String>> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<List<String>> rest) {
                        showHistory(rest.getData());
                    }
                });
    }

    /**
     * 加载OE历史
     */
    private void loadOeHistory() {
        showProgress();
        // The second argument 0 selects OE numbers; loadEpcHistory sends 1 to the same endpoint.
        RemoteServer.get().numberHistory2("get", 0)
                .compose(RxSchedulers.<Bean<List<String>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<String>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<String>> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<List<String>> rest) {
                        showHistory(rest.getData());
                    }
                });
    }

    /**
     * 加载EPC历史
     */
    private void loadEpcHistory() {
        showProgress();
        RemoteServer.get().numberHistory2("get", 1)
                .compose(RxSchedulers.<Bean<List<String>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<String>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<String>> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<List<String>> rest) {
                        showHistory(rest.getData());
                    }
                });
    }

    /**
     * 加载发动机号历史
     */
    private void loadEngineHistory() {
        showProgress();
        // Style "engine" selects engine-number history from the shared search-history endpoint;
        // loadVehicleHistory sends "makeno" instead.
        Map<String, Object> params = new HashMap<>();
        params.put("style", "engine");
        RemoteServer.get().getSearchHistory(params)
                .compose(RxSchedulers.<Bean<List<EngineHistoryBean>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<EngineHistoryBean>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<EngineHistoryBean>> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<List<EngineHistoryBean>> rest) {
                        // Each EngineHistoryBean is reduced to its seh_value so the adapter keeps
                        // holding strings; two beans with values A and B become the list [A, B]. A
                        // null response or an empty list instead clears the rows and shows a text
                        // empty view.
                        if (null != rest && null != rest.getData() && rest.getData().size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (EngineHistoryBean bean : rest.getData()) {
                                list.add(bean.getSeh_value());
                            }
                            showHistory(list);
                        } else {
                            // Rows are cleared before the empty view is set, so earlier results do
                            // not stay on screen.
                            adapter.setNewData(null);
                            adapter.setEmptyView(createEmptyView("没有历史数据"));
                        }
                    }
                });
    }

    /**
     * 加载车型历史
     */
    private void loadVehicleHistory() {
        showProgress();
        Map<String, Object> params = new HashMap<>();
        // Style "makeno" selects vehicle history from the same endpoint used for engine numbers.
        params.put("style", "makeno");
        RemoteServer.get().getSearchHistory(params)
                .compose(RxSchedulers.<Bean<List<EngineHistoryBean>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<EngineHistoryBean>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<EngineHistoryBean>> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<List<EngineHistoryBean>> rest) {
                        if (null != rest && null != rest.getData() && rest.getData().size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (EngineHistoryBean bean : rest.getData()) {
                                list.add(bean.getSeh_value());
                            }
                            showHistory(list);
                        } else {
                            adapter.setNewData(null);
                            adapter.setEmptyView(createEmptyView("没有历史数据"));
                        }
                    }
                });
    }

    /**
     * 清空VIN历史记录
     */
    private void clearVinHistory() {
        showProgress();
        // The response content is not read; a successful call empties the list locally without
        // reloading it from the server.
        RemoteServer.get().cleanVinHistory("clear")
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<String> rest) {
                        clearAdapterData();
                    }
                });
    }

    /**
     * 清空OE历史记录
     */
    private void clearOeHistory() {
        showProgress();
        // The 0 here matches the 0 used when loading OE history.
        RemoteServer.get().clearHistory2("clear", 0)
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<String> rest) {
                        clearAdapterData();
                    }
                });
    }

    /**
     * 清空EPC历史记录
     */
    private void clearEpcHistory() {
        showProgress();
        // The 1 here matches the 1 used when loading EPC history.
        RemoteServer.get().clearHistory2("clear", 1)
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<String> rest) {
                        clearAdapterData();
                    }
                });
    }

    /**
     * 删除发动机号历史
     */
    private void deleteEngineHistory() {
        showProgress();
        Map<String, Object> params = new HashMap<>();
        // Same style key as loadEngineHistory, so the delete is limited to engine-number history.
        params.put("style", "engine");
        RemoteServer.get().delSearchHistory(params)
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<Object> rest) {
                        clearAdapterData();
                    }
                });
    }

    /**
     * 删除车型历史
     */
    private void deleteVehicleHistory() {
        showProgress();
        Map<String, Object> params = new HashMap<>();
        // Same "makeno" style as loadVehicleHistory, so the delete is limited to vehicle history.
        params.put("style", "makeno");
        RemoteServer.get().delSearchHistory(params)
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> rest) {
                        handleResult(rest);
                    }

                    public void handleResult(Bean<Object> rest) {
                        clearAdapterData();
                    }
                });
    }

    /**
     * The empty view is registered before the data is set, so a null or empty list shows the blank
     * hint, while a non-empty list replaces any earlier rows.
     */
    private void showHistory(List<String> data) {
        if (null == data || data.size() <= 0) {
            adapter.setEmptyView(createEmptyListViewWithHint(""));
        }
        adapter.setNewData(data);
    }

    /**
     * Runs after every successful clear: it drops all rows and shows the blank empty view.
     */
    private void clearAdapterData() {
        adapter.setNewData(null);
        adapter.setEmptyView(createEmptyListViewWithHint(""));
    }
}
