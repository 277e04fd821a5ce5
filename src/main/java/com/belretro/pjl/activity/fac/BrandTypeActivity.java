/*
 * Lists the model types for one supplier, make and model, and hands a chosen type on to
 * FacArticleActivity. initData reads an optional breadcrumb list and a parameter map from the
 * launching intent, wires the list, then calls loadBrandTypes, which makes no request unless all
 * three ids are present. A tapped item becomes a new map carrying supid, mod3_id, title, the
 * fs_engine flag and a two-entry "const.list" whose second entry is a readable model title with a
 * year range. Breadcrumb and title taps open FacSiteActivity or BrandEpcActivity without extras.
 */
package com.belretro.pjl.activity.fac;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.BrandTypeAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandType;
import com.belretro.pjl.databinding.ActivityBrandTypeBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.TextViewList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandTypeActivity extends BaseActivity<ActivityBrandTypeBinding> {
    private BrandTypeAdapter adapter;
    private String title;
    /**
     * Breadcrumb labels from the caller; positions 0 and 1 are the only ones that navigate.
     */
    private ArrayList<String> filterList = new ArrayList<>();
    private String supId;
    private String makeId;
    private String modelId;
    /**
     * Sent as "word" only when non-empty; nothing here assigns it, so requests carry just the
     * three ids.
     */
    private String keyword;
    /**
     * Stays false unless the map holds a Boolean under "fs_engine".
     */
    private boolean fsEngine;

    @Override
    protected void initData() {
        if (getIntent() != null){
            filterList = getIntent().getStringArrayListExtra("const.list");
            setupFilterList(filterList);
        }

        // The ids read here feed both loadBrandTypes and the per-item map built in the click
        // listener below.
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            supId = (String) map.get("supid");
            makeId = (String) map.get("make_id");
            modelId = (String) map.get("mod2_id");
            title = (String) map.get("title");
            // The instanceof test keeps a non-Boolean value from reaching the unboxing cast; such
            // a value leaves fsEngine false.
            if(map.get("fs_engine") != null && map.get("fs_engine") instanceof Boolean ) {
                fsEngine = (boolean) map.get("fs_engine");
            }
        }

        if (!TextUtils.isEmpty(title))
            mBinding.titleView.setText(title);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrandTypeAdapter(new ArrayList<>());
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(BrandTypeActivity.this, FacArticleActivity.class);
                // The item is read from the adapter passed in, so position indexes the data
                // currently shown.
                BrandType brandType = (BrandType) adapter.getData().get(position);

                Map<String, Object> map = new HashMap<>();
                map.put("supid", supId);
                map.put("mod3_id", brandType.getMod3_id());
                map.put("title", title);
                map.put("fs_engine", fsEngine);

                List<String> constList = new ArrayList<>();
                StringBuilder range = new StringBuilder();
                // an end year of "0" means the model is still in production
                if ("0".equals(brandType.getMod3_end_year())) {
                    // This branch gives an open range such as "<start> - ", with nothing after the
                    // dash.
                    range.append(DateUtils.truncateToFour(brandType.getMod3_start_year(),"yyyy")).append(" - ");
                } else {
                    String startYear = DateUtils.truncateToFour(brandType.getMod3_start_year(),"yyyy");
                    String endYear = DateUtils.truncateToFour(brandType.getMod3_end_year(),"yyyy");
                    range.append(startYear).append(" - ").append(endYear);
                }
                // Model name, type name and range are joined with spaces: names "A" and "B" with
                // an open range give "A B <start> - ".
                String modelTitle = brandType.getMod2_name() + " " + brandType.getMod3_name() + " " + range;
                // FacArticleActivity skips entry 0 of this list and shows the rest as its
                // subtitle, so the model title must stay at index 1 or later.
                constList.add("全部");
                constList.add(modelTitle);
                map.put("const.list", constList);
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });

        mBinding.titleView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BrandTypeActivity.this, FacSiteActivity.class);
                startActivity(intent);
            }
        });

        loadBrandTypes();
    }

    private void setupFilterList(ArrayList<String> filterList){
        mBinding.textViewList.setStringList(filterList);
        mBinding.textViewList.setOnListClickListener(new TextViewList.OnListClickListener(){
            @Override
            public void onClick(String content, int position) {
                // Positions other than 0 and 1 fall through the switch and do nothing.
                switch (position){
                    case 0: {
                        Intent intent = new Intent(BrandTypeActivity.this, FacSiteActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 1:{
                        Intent intent = new Intent(BrandTypeActivity.this, BrandEpcActivity.class);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
    }

    public void loadBrandTypes() {
        // All three ids are required; if any is empty, a toast is shown and neither the request
        // nor the loading indicator starts.
        if (TextUtils.isEmpty(supId) || TextUtils.isEmpty(makeId) || TextUtils.isEmpty(modelId)) {
            showToast2("获取数据失败，该列表下数据不存在");
            return;
        }
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("supid", supId);
        map.put("make_id", makeId);
        map.put("mod2_id", modelId);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("word", keyword);
        }

        RemoteServer.get().getFacBrandTyp(map).compose(RxSchedulers.<Bean<List<BrandType>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<BrandType>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<BrandType>> bean) {
                        handleData(bean);
                    }

                    public void handleData(Bean<List<BrandType>> bean) {
                        // The empty view is attached in both branches, so a missing or empty
                        // result shows a placeholder instead of a blank list.
                        if (bean == null) {
                            adapter.setEmptyView(createEmptyListView(""));
                            return;
                        }
                        // setNewData replaces the whole list, so a repeated load does not append.
                        adapter.setNewData(bean.getData());
                        adapter.setEmptyView(createEmptyListView(""));
                    }

                    @Override
                    public boolean onFail() {
                        // The toast is shown before delegating, and the base observer's return
                        // value is passed through unchanged.
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_type;
    }
}
