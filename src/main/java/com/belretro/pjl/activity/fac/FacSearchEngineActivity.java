/*
 * Lets the user search one supplier's engines by keyword, and keeps a per-supplier history of
 * searches that returned results. supid, title and fs_engine come from plain intent extras; the
 * history is read from CacheManager under supid plus "_engine" and drawn as tags by
 * showHistoryTags. The Enter key, the search button and tapping a tag each copy the field into
 * keyword and call searchEngines, which hides the history, shows the result list and saves the
 * text when results arrive. Tapping a result opens FacEnginePartActivity, passing the supplier,
 * engine id and fs_engine in the intent map that activity reads.
 */
package com.belretro.pjl.activity.fac;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.FacEngineAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.FacEngine;
import com.belretro.pjl.session.CacheManager;
import com.belretro.pjl.databinding.ActivityFacSearchEngineBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DisplayUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacSearchEngineActivity extends BaseActivity<ActivityFacSearchEngineBinding> {

    /**
     * Shared by all search triggers; its list only becomes visible after a successful response.
     */
    private FacEngineAdapter engineAdapter;
    private String supId;
    /**
     * Copied from the field just before each searchEngines call; the text watcher here never
     * updates it.
     */
    private String keyword;
    private String title;
    private boolean fsEngine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fac_search_engine;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // These keys differ from the map keys sent onward; fsEngine defaults to false when the
            // extra is absent.
            supId = getIntent().getStringExtra("const.KEY");
            title = getIntent().getStringExtra("const.string");
            fsEngine = getIntent().getBooleanExtra("fs_engine", false);
        }
        binding.titleBar.setTitle(title + "发动机查询");
        binding.clear.setEditText(binding.searchEdit);
        // History is stored per supplier; for example, supId "7" reads and writes the key
        // "7_engine".
        showHistoryTags(CacheManager.getInstance().get(supId + "_engine"));
        binding.engineList.setLayoutManager(new LinearLayoutManager(this));
        engineAdapter = new FacEngineAdapter(new ArrayList<>());
        binding.engineList.setAdapter(engineAdapter);

        engineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FacEngine engine = (FacEngine) adapter.getData().get(position);
                Intent intent = new Intent(FacSearchEngineActivity.this, FacEnginePartActivity.class);
                Map<String, Object> intentMap = new HashMap<>();
                intentMap.put("title", title);
                intentMap.put("supid", supId);
                // The next screen receives the tapped engine's id as eng_id and uses it for both
                // its part load and its search.
                intentMap.put("eng_id", engine.getEng_id());
                intentMap.put("fs_engine", fsEngine);
                IntentMapUtils.putMapInIntent(intent, intentMap);
                // Also passes a two-item list of the title and the engine name under const.list,
                // outside the intent map.
                List<String> car_desc = new ArrayList<>();
                car_desc.add(title);
                car_desc.add(engine.getEng_name());
                intent.putExtra("const.list", (ArrayList)car_desc);
                startActivity(intent);
            }
        });

        // Created on the main thread, so the runnable runs there 500 ms later, after requestFocus
        // below has already focused the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(binding.searchEdit);
            }
        }, 500);

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing never searches by itself here; only an empty field changes the view,
                // bringing back the history and hiding the results.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    binding.clear.setVisibility(View.VISIBLE);
                } else {
                    showHistoryTags(CacheManager.getInstance().get(supId + "_engine"));
                    binding.engineList.setVisibility(View.GONE);
                    binding.clear.setVisibility(View.GONE);
                }
            }
        });
        binding.searchEdit.requestFocus();

        binding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the field still process the key after the search has
                // started.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = binding.searchEdit.getText().toString();
                    searchEngines();
                }

                return false;
            }
        });

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = binding.searchEdit.getText().toString();
                searchEngines();
            }
        });

        // Enter on the focused search button also searches, and it returns true so the key is
        // consumed and not handled again.
        binding.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = binding.searchEdit.getText().toString();
                    searchEngines();
                    return true;
                }

                return false;
            }
        });

        // Removes this supplier's stored history and hides the tag area through the empty-list
        // branch of showHistoryTags.
        binding.clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheManager.getInstance().remove(supId + "_engine");
                showHistoryTags(null);
            }
        });
    }

    // Shows the cached search history of this supplier as clickable tags
    private void showHistoryTags(List<String> list) {
        // Null or empty history hides both the tags and the result list.
        if (list == null || list.size() <= 0) {
            binding.historyLayout.setVisibility(View.GONE);
            binding.engineList.setVisibility(View.GONE);
            return;
        }
        binding.historyLayout.setVisibility(View.VISIBLE);
        binding.engineList.setVisibility(View.GONE);
        // Old tags are removed first, so repeated calls rebuild the set instead of adding
        // duplicates.
        binding.historyTags.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final String t = list.get(i);
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null);
            // Each tag is 30 dp tall, with a 10 dp bottom margin and a 7 dp right margin.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30));
            int right = DisplayUtils.dpToPx(this, 10);
            int bottom = DisplayUtils.dpToPx(this, 7);
            layoutParams.bottomMargin = right;
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = bottom;
            textView.setLayoutParams(layoutParams);
            textView.setText(t);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text fires the watcher, which shows the clear control; the
                    // cursor then moves to the end before the search runs with the tag's text.
                    binding.searchEdit.setText(((TextView)v).getText().toString());
                    binding.searchEdit.setSelection(((TextView)v).getText().toString().length());
                    keyword = binding.searchEdit.getText().toString();
                    searchEngines();
                }
            });
            binding.historyTags.addView(textView);
        }
    }

    /**
     * A null, empty or whitespace-only keyword only shows a toast; any other keyword, even a
     * single character, is sent with supid and word.
     */
    private void searchEngines() {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            showToast2("搜索内容不能为空");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("supid", supId);
            map.put("word", keyword);
            showLoading();
            binding.historyLayout.setVisibility(View.GONE);
            RemoteServer.get().searchFacEngine(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<List<FacEngine>>>(this) {

                @Override
                public void onSuccess(Bean<List<FacEngine>> listBean) {
                    // The result list is shown for any successful response, including a null bean,
                    // which leaves the previous results in place.
                    binding.engineList.setVisibility(View.VISIBLE);
                    if (listBean != null && listBean.getData() != null) {
                        if(listBean.getData().size() > 0) {
                            // Only searches with at least one result are remembered, and the text
                            // saved is what the field holds when the response arrives, which may
                            // differ from the keyword sent if the user typed in the meantime.
                            CacheManager.getInstance().put(supId + "_engine", binding.searchEdit.getText().toString());
                        }
                        engineAdapter.setNewData(listBean.getData());
                        engineAdapter.setEmptyView(createEmptySearchView(""));
                    }
                }

                @Override
                public boolean onFail() {
                    // Shows an error toast, then returns TObserver's default failure result.
                    showToast2("获取数据失败");
                    return super.onFail();
                }
            });
        }
    }
}
