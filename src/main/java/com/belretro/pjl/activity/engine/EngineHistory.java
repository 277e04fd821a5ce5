/*
 * Lists the server's search history for a style passed in the const.string extra. Tapping an entry
 * returns it to the caller with result code 200, then the screen finishes. The clear button asks
 * the server to delete that style's history and then empties the list. Both requests call
 * showLoading first and change the adapter only in their success handlers.
 */
package com.belretro.pjl.activity.engine;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.pjl.R;
import com.belretro.pjl.adapter.SearchHistoryAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EngineHistoryBean;
import com.belretro.pjl.databinding.EngineHistoryBinding;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngineHistory extends BaseActivity<EngineHistoryBinding> {

    private String style;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected void initView() {
        // The style is sent with both the load and the clear requests; it is null when the extra
        // is absent.
        style = getIntent().getStringExtra("const.string");
        List<String> lis = new ArrayList<>();
        // The adapter starts with an empty list until the history request succeeds.
        historyAdapter = new SearchHistoryAdapter(lis);
        binding.historyList.setAdapter(historyAdapter);
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));

        historyAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // The bounds check ignores taps on a position beyond the current data.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                Intent intent = new Intent();
                intent.putExtra("const.string", (String) adapter.getData().get(position));
                // Result code 200 is not RESULT_OK, so the caller must check for 200 before
                // reading the chosen value from const.string.
                setResult(200, intent);
                finish();
            }
        });

        binding.clear.setOnClickListener(v -> {
            clearHistory();
        });

        loadHistory();
    }

    private void loadHistory() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("style", style);
        ApiClient.getService().getSearchHistory(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Bean<List<EngineHistoryBean>>) o);
                    }

                    public void handleResult(Bean<List<EngineHistoryBean>> rslt) {
                        // A null response, null data or an empty list shows the empty view;
                        // otherwise each entry's seh_value is listed in the order the server
                        // returned.
                        if (rslt == null || rslt.getData() == null || rslt.getData().size() <= 0) {
                            historyAdapter.setEmptyView(createEmptyView("没有历史数据"));
                        } else {
                            List<String> strings = new ArrayList<>();
                            for (EngineHistoryBean history : rslt.getData()) {
                                strings.add(history.getSeh_value());
                            }
                            historyAdapter.setNewData(strings);
                        }
                    }
                });
    }

    private void clearHistory() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("style", style);
        ApiClient.getService().delSearchHistory(params).compose(RxSchedulers.applySchedulers()).subscribe(new ResultObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<Object>) o);
            }

            public void handleResult(Bean<Object> rslt) {
                // Passing null clears the adapter's data before the empty view is shown.
                historyAdapter.setNewData((List<String>) null);
                historyAdapter.setEmptyView(createEmptyView("没有历史数据"));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_engine_history;
    }
}
