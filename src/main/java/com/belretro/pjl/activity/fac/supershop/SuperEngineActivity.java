package com.belretro.pjl.activity.fac.supershop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.a.i;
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

/**
 * Engine search within one shop. Tapping a result opens the item screen filtered by that engine's
 * code, cc and kw.
 */
public class SuperEngineActivity extends BaseActivity<ActivitySuperEngineBinding> {

    private String shopId;
    private SuperEngineAdapter engineAdapter;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_engine;
    }


    @Override
    protected void initView() {

        i.b(this);
        Map<String, Object> searchMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (searchMap != null) {
            String key = (String) searchMap.get("word");
            shopId = (String) searchMap.get("shop_id");

            // A preset "word" fills the box with the cursor at its end, and initView then searches
            // at once instead of showing history.
            if (!TextUtils.isEmpty(key)) {
                binding.searchEdit.setText(key);
                binding.searchEdit.setSelection(key.length());

            }
        }
        title = getIntent().getStringExtra("title");
        initRecycler();
        initListeners();
        // An empty box shows the shop's search history. The history view needs the shop id before
        // getHistory.
        if (TextUtils.isEmpty(binding.searchEdit.getText().toString())) {
            binding.historyView.setShopId(shopId);
            binding.historyView.getHistory();
        } else
            search();
    }

    private void initRecycler() {
        engineAdapter = new SuperEngineAdapter(new ArrayList<>());
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(engineAdapter);
        engineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SuperEngineActivity.this, EpcItemActivity.class);
                SuperEngine epcEngine = (SuperEngine) adapter.getData().get(position);
                Map<String, Object> map = new HashMap();
                HashMap<String, Object> dataMap = new HashMap<>();
                // The item screen receives the filter under "data", keyed "mod3_engine",
                // "mod3_cc", "mod3_kw" and "shopid".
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
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent key) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the search.
                return false;
            }
        });
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        binding.searchEdit.setDeleteClickListener(new CleanableEditText.OnDeleteClickListener() {
            @Override
            public void deleteClickListener() {
                // Clearing the text brings the history back.
                binding.historyView.getHistory();
            }
        });
        binding.historyView.setHistoryListener(new SearchHistoryView.OnHistoryListener() {
            @Override
            public void onHistoryItemClickListener(String key) {
                binding.searchEdit.setText(key);
                search();
            }

            @Override
            public void onShowHistory(List<String> strings) {
                // The history panel stays hidden when there is nothing to list, null or empty.
                if (strings == null || strings.size() == 0) {
                    binding.historyView.setVisibility(View.GONE);
                } else {
                    binding.historyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHistoryCleanListener() {
                binding.historyView.setVisibility(View.GONE);
                binding.recycler.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An empty box only shows a toast. Otherwise the history is hidden and the results list shown
     * before the request starts.
     */
    public void search() {

        if (TextUtils.isEmpty(binding.searchEdit.getText().toString())) {
            showToast("请输入搜索内容");
            return;
        }
        binding.historyView.setVisibility(View.GONE);
        binding.recycler.setVisibility(View.VISIBLE);
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopId);
        if (!TextUtils.isEmpty(binding.searchEdit.getText().toString())) {
            map.put("word", binding.searchEdit.getText().toString());
        }
        RemoteServer.get().searchSuperEngine(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data1) {
                        handleEngines((Bean<List<SuperEngine>>) data1);
                    }

                    public void handleEngines(Bean<List<SuperEngine>> data) {
                        engineAdapter.setNewData(data.getData());
                        // Set after each result, so an empty search shows the empty view instead
                        // of a blank list.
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
