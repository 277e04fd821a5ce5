/*
 * Shows the parts of one engine from one supplier, and lets the user search that supplier's
 * engines by keyword on the same screen. initData reads supid, eng_id, title and fs_engine from
 * the map packed into the launching intent, wires the views, then calls loadEngineParts to fill
 * the part list. Typing or pressing Enter calls searchParts, which swaps the part list for the
 * engine list and fills it from a second request; emptying the field swaps back. Tapping a row in
 * either list opens FacArticleActivity with the same keys, so the fields read here must be set
 * before any listener fires.
 */
package com.belretro.pjl.activity.fac;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.FacEnginePartAdapter;
import com.belretro.pjl.adapter.FacEnginePartDetailAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.FacEngine;
import com.belretro.pjl.bean.FacEnginePart;
import com.belretro.pjl.databinding.ActivityFacEnginePartBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacEnginePartActivity extends BaseActivity<ActivityFacEnginePartBinding> {

    /**
     * Parts of the current engine, filled once by loadEngineParts and shown in partList.
     */
    private FacEnginePartAdapter partAdapter;
    /**
     * Engine matches from searchParts, shown in engineList; the two lists are swapped so only one
     * is visible at a time.
     */
    private FacEnginePartDetailAdapter detailAdapter;
    private String supId;
    /**
     * Latest search text, set by the Enter key and by every text change; searchParts reads this
     * field rather than the EditText.
     */
    private String keyword;
    private String title;
    private String engId;
    /**
     * Stays false unless the intent map holds a Boolean under fs_engine, and is forwarded
     * unchanged to every FacArticleActivity launch.
     */
    private boolean fsEngine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fac_engine_part;
    }

    @Override
    protected void initData() {
        Map<String, Object> intentMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (intentMap != null) {
            supId = (String) intentMap.get("supid");
            title = (String) intentMap.get("title");
            engId = (String) intentMap.get("eng_id");
            // The instanceof check keeps a missing or non-Boolean value from failing the unboxing
            // cast.
            if (intentMap.get("fs_engine") != null && intentMap.get("fs_engine") instanceof Boolean) {
                fsEngine = (boolean) intentMap.get("fs_engine");
            }
        }

        if (!TextUtils.isEmpty(title))
            binding.titleText.setText(title);
        binding.clear.setEditText(binding.searchEdit);

        // Opens FacSiteActivity with no extras.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FacEnginePartActivity.this, FacSiteActivity.class);
                startActivity(intent);
            }
        });

        binding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one Enter press starts one search; returning false
                // lets the field still handle the key normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = binding.searchEdit.getText().toString();
                    searchParts();
                }
                return false;
            }
        });

        binding.partList.setLayoutManager(new LinearLayoutManager(this));
        partAdapter = new FacEnginePartAdapter(new ArrayList<>());
        binding.partList.setAdapter(partAdapter);

        binding.engineList.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new FacEnginePartDetailAdapter(new ArrayList<>());
        binding.engineList.setAdapter(detailAdapter);

        // Part rows open the article screen for this screen's engId plus the tapped part's ga_id.
        partAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FacEnginePart part = (FacEnginePart) adapter.getData().get(position);
                Intent intent = new Intent(FacEnginePartActivity.this, FacArticleActivity.class);
                Map<String, Object> intentMap = new HashMap<>();
                intentMap.put("title", title);
                intentMap.put("supid", supId);
                intentMap.put("eng_id", engId);
                intentMap.put("ga_id", part.getGa_id());
                intentMap.put("fs_engine", fsEngine);
                IntentMapUtils.putMapInIntent(intent, intentMap);
                startActivity(intent);
            }
        });

        // Search rows carry no ga_id, and they pass the tapped engine's own eng_id instead of
        // engId.
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,
                                         View view, int position) {
                FacEngine engine = (FacEngine) adapter.getData().get(position);
                Intent intent = new Intent(FacEnginePartActivity.this, FacArticleActivity.class);
                Map<String, Object> intentMap = new HashMap<>();
                intentMap.put("title", title);
                intentMap.put("supid", supId);
                intentMap.put("eng_id", engine.getEng_id());
                intentMap.put("fs_engine", fsEngine);
                IntentMapUtils.putMapInIntent(intent, intentMap);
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
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves two or more characters sends a new request, so typing
                // "abc" searches for "ab" and then for "abc".
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    binding.clear.setVisibility(View.VISIBLE);
                    keyword = editable.toString();
                    // Only search automatically once at least two characters are typed
                    if (keyword != null && keyword.length() < 2) {
                        return;
                    }
                    searchParts();
                } else {
                    // Emptying the field brings back the part list loaded at start, without
                    // fetching it again.
                    binding.engineList.setVisibility(View.GONE);
                    binding.partList.setVisibility(View.VISIBLE);
                    binding.clear.setVisibility(View.GONE);
                }
            }
        });

        loadEngineParts();
    }

    /**
     * Requests the parts for supId and engId; a null bean or null data leaves the list as it was
     * and only registers the empty view.
     */
    private void loadEngineParts() {
        Map<String, Object> map = new HashMap<>();
        map.put("supid", supId);
        map.put("eng_id", engId);
        showLoading();
        RemoteServer.get().getFacEnginePart(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<List<FacEnginePart>>>(this) {

            @Override
            public void onSuccess(Bean<List<FacEnginePart>> bean) {
                if (bean != null && bean.getData() != null) {
                    partAdapter.setNewData(bean.getData());
                    // The empty view shows whenever the adapter holds no items, for example after
                    // an empty list arrives.
                    partAdapter.setEmptyView(createEmptyListView(""));
                } else {
                    partAdapter.setEmptyView(createEmptyListView(""));
                }
            }

            @Override
            public boolean onFail() {
                // Shows an error toast, then returns whatever TObserver's default failure handling
                // returns.
                showToast2("获取数据失败");
                return super.onFail();
            }
        });
    }

    /**
     * A blank or whitespace-only keyword stops with a toast, and so does one shorter than two
     * characters; the length check counts untrimmed characters, so "a" is refused while " a" is
     * sent with supid, eng_id and word.
     */
    private void searchParts() {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            showToast2("搜索内容不能为空");
        } else {

            if (keyword.length() < 2) {
                showToast2("关键字至少2个字符 ");
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("supid", supId);
            map.put("eng_id", engId);
            map.put("word", keyword);
            // The lists are swapped before the request, so engineList appears at once with its
            // previous contents until the response arrives.
            binding.engineList.setVisibility(View.VISIBLE);
            binding.partList.setVisibility(View.GONE);
            RemoteServer.get().searchFacEngine(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<List<FacEngine>>>(this) {

                @Override
                public void onSuccess(Bean<List<FacEngine>> listBean) {
                    if (listBean != null && listBean.getData() != null) {
                        detailAdapter.setNewData(listBean.getData());
                        detailAdapter.setEmptyView(createEmptyView("找不到对应的车型信息"));
                    } else {
                        detailAdapter.setEmptyView(createEmptyView("找不到对应的车型信息"));
                    }
                }

                @Override
                public boolean onFail() {
                    // Same error toast and default failure result as the part load.
                    showToast2("获取数据失败");
                    return super.onFail();
                }
            });
        }
    }
}
