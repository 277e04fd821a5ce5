/*
 * Searches a shop's engines by keyword and lists the matches. If the launching map supplies a
 * "word", the search runs at once; otherwise the search history for the shop is shown. The history
 * view and the result list take turns being visible. Tapping an engine opens the item screen with
 * its engine code, cc and kw plus the shop id under "data", and the title from the launching
 * intent.
 */
package com.belretro.pjl.activity.fac.supershop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SuperEngineAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SuperEngine;
import com.belretro.pjl.databinding.ActivitySuperEngineBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.SearchHistoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperEngineActivity extends BaseActivity<ActivitySuperEngineBinding> {

    /**
     * Read from the intent map's "shop_id"; sent with every search and used to load the matching
     * history.
     */
    private String shopId;
    private SuperEngineAdapter engineAdapter;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_engine;
    }


    @Override
    protected void initView() {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Map<String, Object> searchMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (searchMap != null) {
            String key = (String) searchMap.get("word");
            shopId = (String) searchMap.get("shop_id");

            if (!TextUtils.isEmpty(key)) {
                binding.editQuery.setText(key);
                // Puts the cursor after the prefilled word.
                binding.editQuery.setSelection(key.length());

            }
        }
        title = getIntent().getStringExtra("title");
        initRecycler();
        initListeners();
        // The prefilled word decides the first state: empty shows history, non-empty searches
        // immediately.
        if (TextUtils.isEmpty(binding.editQuery.getText().toString())) {
            binding.history.setShopId(shopId);
            binding.history.getHistory();
        } else
            search();
    }

    private void initRecycler() {
        engineAdapter = new SuperEngineAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(engineAdapter);
        engineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item screen receives engine attributes instead of a model id, under the same
                // "data" key the model screens use.
                Intent intent = new Intent(SuperEngineActivity.this, EpcItemActivity.class);
                SuperEngine epcEngine = (SuperEngine) adapter.getData().get(position);
                Map<String, Object> map = new HashMap();
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("mod3_engine", epcEngine.getMod3_engine());
                dataMap.put("mod3_cc", epcEngine.getMod3_cc());
                dataMap.put("mod3_kw", epcEngine.getMod3_kw());
                dataMap.put("shopid", shopId);
                map.put("data", dataMap);

                intent.putExtra("title", title);
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });
    }

    private void initListeners() {
        binding.editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent key) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // event to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Clearing the text brings the history back by reloading it.
        binding.editQuery.setDeleteClickListener(new CleanableEditText.OnDeleteClickListener() {
            @Override
            public void deleteClickListener() {
                binding.history.setShopId(shopId);
                binding.history.getHistory();
            }
        });
        binding.history.setHistoryListener(new SearchHistoryView.OnHistoryListener() {
            @Override
            public void onHistoryItemClickListener(String key) {
                binding.editQuery.setText(key);
                search();
            }

            @Override
            public void onShowHistory(List<String> strings) {
                // The history view stays hidden while there are no saved entries.
                if (strings == null || strings.size() == 0) {
                    binding.history.setVisibility(View.GONE);
                } else {
                    binding.history.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHistoryCleanListener() {
                binding.history.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        });
    }

    public void search() {

        // Empty input only shows a toast and sends no request.
        if (TextUtils.isEmpty(binding.editQuery.getText().toString())) {
            showToast("请输入搜索内容");
            return;
        }
        // Results replace the history while the request runs.
        binding.history.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopId);
        if (!TextUtils.isEmpty(binding.editQuery.getText().toString())) {
            map.put("word", binding.editQuery.getText().toString());
        }
        RemoteServer.get().searchSuperEngine(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data1) {
                        handleEngines((Bean<List<SuperEngine>>) data1);
                    }

                    public void handleEngines(Bean<List<SuperEngine>> data) {
                        // The response list replaces the adapter data. The empty view is set
                        // afterwards, so an empty result shows it.
                        engineAdapter.setNewData(data.getData());
                        engineAdapter.setEmptyView(createEmptyView(""));
                    }

                    @Override
                    public boolean onFail() {
                        showToast("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

}
