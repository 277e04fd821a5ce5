/*
 * Lets the user look up one supplier's parts by number and open a chosen result in
 * CarPartClassifyActivity. initData reads the supplier id, part name and engine flag from the
 * Intent, builds the list and wires the listeners. The search box, the search button and the
 * history chips all funnel into searchParts. searchParts checks its input, sends the supplier id
 * and typed text to RemoteServer, and passes the reply to showArticles, which fills the adapter
 * and saves the query as history. supId keys both the request and the cached history, and the
 * screen switches between the history layout and the result list.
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
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.adapter.FacArticleAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.FacArticle;
import com.belretro.pjl.session.CacheManager;
import com.belretro.pjl.databinding.ActivityFacSearchPartBinding;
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

/**
 * 工厂标准编号查询
 */
public class FacSearchPartActivity extends BaseActivity<ActivityFacSearchPartBinding> {

    /**
     * Built once in initData; later searches swap its contents through setNewData rather than
     * creating a new adapter.
     */
    private FacArticleAdapter adapter;
    private String supId;//供应商id
    private String partName;//配件名称（通俗称呼）
    /**
     * Read from the "fs_engine" extra, defaulting to false, and forwarded unchanged as "engine" to
     * the classification screen.
     */
    private boolean useEngine;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fac_search_part;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // When this extra is absent supId stays null, and every search stops at the check in
            // searchParts.
            supId = getIntent().getStringExtra("const.KEY");
            partName = getIntent().getStringExtra("const.string");
            useEngine = getIntent().getBooleanExtra("fs_engine", false);
        }
        binding.titleBar.setTitle(partName + "查询");
        binding.searchEdit.setHint("可输入" + partName + "编号/竞品/OE号");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FacArticleAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        binding.searchEdit.requestFocus();
        binding.clearText.setEditText(binding.searchEdit);
        // Shows the history already cached for this supplier at start; an empty or null list hides
        // both the history layout and the results.
        showHistory(CacheManager.getInstance().getHistory(supId));
        // The keyboard is requested 500 ms later instead of right after requestFocus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(binding.searchEdit);
            }
        }, 500);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到配码表
                Intent intent = new Intent(FacSearchPartActivity.this, CarPartClassifyActivity.class);
                // position indexes the adapter's current data, which is the list from the latest
                // setNewData.
                FacArticle facArticle = (FacArticle) adapter.getData().get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("type", "tcd");
                map.put("proId", facArticle.getPro_id());
                // The "oe" key is left out when the article has no number list, the list is empty,
                // or its first entry is null.
                if (facArticle.getNum() != null && facArticle.getNum().size() > 0 && facArticle.getNum().get(0) != null) {
                    String oe = "";
                    // The first entry whose factory is "oe" in any letter case wins. For [(X,
                    // "A1"), (OE, "B2")] the result is "B2".
                    for (FacArticle.NumBean item : facArticle.getNum()) {
                        if ("oe".equalsIgnoreCase(item.getFactory())) {
                            oe = item.getDisplay();
                            break;
                        }
                    }
                    // With no oe entry, or one with an empty display, the first entry's display is
                    // used, so [(X, "A1")] gives "A1".
                    if (TextUtils.isEmpty(oe)) {
                        oe = facArticle.getNum().get(0).getDisplay();
                    }
                    map.put("oe", oe);
                }
                map.put("engine", useEngine);
                // The map carries type "tcd", proId, the optional oe and the engine flag.
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns to the history view and hides the clear button; any
                // text shows the button again.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    showHistory(CacheManager.getInstance().getHistory(supId));
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.clearText.setVisibility(View.GONE);
                } else {
                    binding.clearText.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on key-up makes one Enter press search once. Returning false lets
                // the edit text handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchParts();
                }
                return false;
            }
        });
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchParts();
            }
        });
        binding.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Unlike the edit text, the button consumes Enter after searching.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchParts();
                    return true;
                }
                return false;
            }
        });
        binding.clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空记录
                CacheManager.getInstance().clearHistory(supId);
                // Passing null hides both the history layout and the result list.
                showHistory(null);
            }
        });
    }

    /**
     * 展示搜索记录
     */
    private void showHistory(List<String> list) {
        if (list != null && list.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            // Old chips are removed first so repeated calls do not duplicate entries.
            binding.historyFlex.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                String text= list.get(i);
                TextView textView = ((TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null));
                // Each chip is 30dp tall, with a 10dp bottom margin and a 7dp right margin.
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30));
                int bottom = DisplayUtils.dpToPx(this, 10);
                int right = DisplayUtils.dpToPx(this, 7);
                lp.bottomMargin = bottom;
                lp.topMargin = 0;
                lp.leftMargin = 0;
                lp.rightMargin = right;
                textView.setLayoutParams(lp);
                textView.setText(text);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip copies its text into the box, puts the cursor at the end
                        // and searches at once.
                        binding.searchEdit.setText(((TextView) v).getText().toString());
                        binding.searchEdit.setSelection(((TextView) v).getText().toString().length());
                        searchParts();
                    }
                });
                binding.historyFlex.addView(textView);
            }
        } else {
            binding.historyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索，查询
     */
    public void searchParts() {
        // A search needs a supplier id and text that is not blank. Whitespace-only input such as "
        // " trims to empty and is rejected.
        if (TextUtils.isEmpty(supId)) {
            showToast2("搜索失败");
            return;
        }
        if (TextUtils.isEmpty(binding.searchEdit.getText().toString()) || TextUtils.isEmpty(binding.searchEdit.getText().toString().trim())) {
            showToast2("请输入搜索内容");
            return;
        }
        binding.historyLayout.setVisibility(View.GONE);
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("supid", supId);
        // The untrimmed text is sent as "number", so leading and trailing spaces reach the server.
        map.put("number", binding.searchEdit.getText().toString());
        RemoteServer.get().getFacArticle(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<FacArticle>>>(this) {

                    @Override
                    public boolean onFail() {
                        showToast2("获取数据失败，请重试");
                        // A toast is shown first, and the base class then decides the return
                        // value.
                        return super.onFail();
                    }

                    @Override
                    public void onSuccess(Bean<List<FacArticle>> bean) {
                        showArticles(bean);
                    }

                    private void showArticles(Bean<List<FacArticle>> bean) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        // With no data, the adapter's current list is cleared and the empty view
                        // is set.
                        if (bean == null || bean.getData() == null) {
                            adapter.setNewData(new ArrayList<>());
                            adapter.setEmptyView(createEmptySearchView("找不到对应的配件信息"));
                        } else {
                            // Only a non-empty result is saved as history; an empty list is still
                            // displayed but not recorded.
                            if (bean.getData().size() > 0) {
                                //缓存搜索记录
                                CacheManager.getInstance().saveHistory(supId, binding.searchEdit.getText().toString());
                            }
                            adapter.setNewData(bean.getData());
                            // The empty view is set in both branches, so an empty result list
                            // shows the not-found message.
                            adapter.setEmptyView(createEmptySearchView("找不到对应的配件信息"));
                        }
                    }
                });
    }
}
