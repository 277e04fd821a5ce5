/*
 * Lists the models of one make for a supplier and lets the user search that make's types by
 * keyword. Intent extras supply the supplier and make ids, a breadcrumb trail, a title and an
 * fs_engine flag. loadBrandModels fills modelAdapter at start, while typing or pressing Enter runs
 * searchTypes, which replaces the model list with typeAdapter's results until the field is
 * cleared. Tapping a model opens BrandTypeActivity with the breadcrumb extended by the model name.
 * Tapping a type opens FacArticleActivity. Tapping the title or the first breadcrumb opens
 * FacSiteActivity.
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
import com.belretro.pjl.adapter.BrandEpcAdapter;
import com.belretro.pjl.adapter.BrandFacTypeAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandModel;
import com.belretro.pjl.bean.BrandType;
import com.belretro.pjl.databinding.ActivityBrandEpcBinding;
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

public class BrandEpcActivity extends BaseActivity<ActivityBrandEpcBinding> {

    private BrandEpcAdapter modelAdapter;
    private BrandFacTypeAdapter typeAdapter;
    /**
     * Replaced by the intent's "const.list"; a model click copies it and appends the model name
     * before passing it on.
     */
    private ArrayList<String> breadcrumbs = new ArrayList<>();
    private String supId;
    private String makeId;
    private String title;
    /**
     * Read from the "fs_engine" extra and passed on unchanged to both BrandTypeActivity and
     * FacArticleActivity.
     */
    private boolean fsEngine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_epc;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The ids arrive under "const.string" (supId) and "const.string1" (makeId).
            // loadBrandModels and searchTypes both refuse to run if either one is empty.
            supId = getIntent().getStringExtra("const.string");
            makeId = getIntent().getStringExtra("const.string1");
            breadcrumbs = getIntent().getStringArrayListExtra("const.list");
            title = getIntent().getStringExtra("title");
            fsEngine = getIntent().getBooleanExtra("fs_engine", false);
            // The title replaces the goToList text only when it is non-empty, so the layout's own
            // text stays otherwise.
            if (!TextUtils.isEmpty(title)) binding.goToList.setText(title);
            setupBreadcrumb(breadcrumbs);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        modelAdapter = new BrandEpcAdapter(new ArrayList<BrandModel>());
        binding.recyclerView.setAdapter(modelAdapter);

        binding.typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new BrandFacTypeAdapter(new ArrayList<BrandType>());
        binding.typeRecyclerView.setAdapter(typeAdapter);

        // Links the clear icon to searchEdit; afterTextChanged below controls the icon's
        // visibility.
        binding.dismissImageView.setEditText(binding.searchEdit);
        binding.goToList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BrandEpcActivity.this, FacSiteActivity.class);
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
                // Clearing the field returns to the model list; any other text sends a search
                // request after each change.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    binding.typeRecyclerView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.dismissImageView.setVisibility(View.GONE);
                } else {
                    binding.dismissImageView.setVisibility(View.VISIBLE);
                    searchTypes();
                }
            }
        });
        binding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter triggers a search on key release only; returning false leaves the key
                // event to the field's other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchTypes();
                }
                return false;
            }
        });
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The breadcrumb goes as its own "const.list" extra, while the ids, title and flag
                // travel in the map written by IntentMapUtils.
                Intent intent = new Intent(BrandEpcActivity.this, BrandTypeActivity.class);
                BrandModel model = (BrandModel) adapter.getData().get(position);
                ArrayList<String> strings = new ArrayList<>();
                strings.addAll(breadcrumbs);
                strings.add(model.getMod2_name());
                intent.putExtra("const.list", strings);
                Map<String, Object> param = new HashMap<>();
                param.put("supid", supId);
                param.put("make_id", makeId);
                param.put("mod2_id", model.getMod2_id());
                param.put("title", title);
                param.put("fs_engine", fsEngine);
                IntentMapUtils.putMapInIntent(intent, param);
                startActivity(intent);
            }
        });
        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A type click restarts the breadcrumb with two entries, a fixed first label and
                // buildTypeName's label, and sends it inside the map rather than as a separate
                // extra.
                Intent intent = new Intent();
                intent.setClass(BrandEpcActivity.this, FacArticleActivity.class);
                BrandType brandType = (BrandType) adapter.getData().get(position);
                Map<String, Object> param = new HashMap<>();
                param.put("supid", supId);
                param.put("mod3_id", brandType.getMod3_id());
                StringBuilder builder = new StringBuilder();
                if ("0".equals(brandType.getMod3_end_year())) {
                    String mod3_end_year = DateUtils.truncateToFour(brandType.getMod3_start_year(), "yyyy");
                    builder.append(mod3_end_year).append(" - ");
                } else {
                    String mod3_end_year = DateUtils.truncateToFour(brandType.getMod3_start_year(), "yyyy");
                    String mod3_start_year = DateUtils.truncateToFour(brandType.getMod3_end_year(), "yyyy");
                    builder.append(mod3_end_year).append(" - ").append(mod3_start_year);
                }
                List<String> strings = new ArrayList<>();
                strings.add("全部");
                strings.add(buildTypeName(brandType));
                param.put("const.list", strings);
                param.put("fs_engine", fsEngine);
                IntentMapUtils.putMapInIntent(intent, param);
                startActivity(intent);
            }
        });

        loadBrandModels();
    }

    /**
     * An end year of "0" means open-ended: mod2 "A", mod3 "B" and start "2010" give "A B 2010 -",
     * and with end "2015" they give "A B 2010 - 2015"; a null type gives "".
     */
    private String buildTypeName(BrandType type) {
        if (type == null) return "";
        StringBuilder builder = new StringBuilder();
        if ("0".equals(type.getMod3_end_year())) {
            builder.append(type.getMod3_start_year());
            builder.append(" -");
        }else {
            builder.append(type.getMod3_start_year());
            builder.append(" - ");
            builder.append(type.getMod3_end_year());
        }
        return type.getMod2_name() + " " + type.getMod3_name() +" "+ builder;
    }

    /**
     * Only the first breadcrumb entry reacts to a tap, returning to FacSiteActivity.
     */
    private void setupBreadcrumb(ArrayList<String> strings) {
        binding.textList.setStringList(strings);
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String str, int position) {
                if (position == 0) {
                    Intent intent = new Intent(BrandEpcActivity.this, FacSiteActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Without both ids, a toast is shown and no request is sent; otherwise the loading indicator
     * is shown and the supplier's models for the make are fetched.
     */
    public void loadBrandModels() {
        if (TextUtils.isEmpty(supId)
                || TextUtils.isEmpty(makeId)) {
            showToast2("获取数据失败，该列表下数据不存在");
            return;
        }
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("supid", supId);
        param.put("make_id", makeId);
        RemoteServer.get().getFacBrandModel(param).compose(RxSchedulers.<Bean<List<BrandModel>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<BrandModel>>>(BrandEpcActivity.this) {
                    @Override
                    public void onSuccess(Bean<List<BrandModel>> listBean) {
                        handleModels(listBean);
                    }

                    public void handleModels(Bean<List<BrandModel>> listBean) {
                        if (listBean == null) {
                            modelAdapter.setEmptyView(createEmptyListView(""));
                            return;
                        }
                        // The empty view is set after the data, so an empty list displays it
                        // instead of a blank screen.
                        modelAdapter.setNewData(listBean.getData());
                        modelAdapter.setEmptyView(createEmptyListView(""));
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    public void searchTypes() {
        if (TextUtils.isEmpty(supId)
                || TextUtils.isEmpty(makeId)) {
            showToast2("获取数据失败，该列表下数据不存在");
            return;
        }
        // Both the raw and the trimmed text are checked, so whitespace alone shows a toast and
        // sends no request.
        if (TextUtils.isEmpty(binding.searchEdit.getText().toString()) || TextUtils.isEmpty(binding.searchEdit.getText().toString().trim())) {
            showToast2("请输入搜索内容");
            return;
        }
        // The lists are swapped before the response arrives, so the type list shows while results
        // load.
        binding.typeRecyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        Map<String, Object> param = new HashMap<>();
        param.put("supid", supId);
        param.put("make_id", makeId);
        // The earlier guard makes this check always pass; the text is sent untrimmed, so "  abc "
        // goes as typed.
        if (!TextUtils.isEmpty(binding.searchEdit.getText().toString()))
            param.put("word", binding.searchEdit.getText().toString());
        RemoteServer.get().getFacBrandTyp(param).compose(RxSchedulers.<Bean<List<BrandType>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<BrandType>>>(BrandEpcActivity.this) {
                    @Override
                    public void onSuccess(Bean<List<BrandType>> listBean) {
                        handleTypes(listBean);
                    }

                    public void handleTypes(Bean<List<BrandType>> listBean) {
                        // A null body only sets the "not found" empty view; otherwise the new
                        // types replace the old ones before the same empty view is set.
                        if (listBean == null) {
                            typeAdapter.setEmptyView(createEmptyView("没有找到车型"));
                            return;
                        }
                        typeAdapter.setNewData(listBean.getData());
                        typeAdapter.setEmptyView(createEmptyView("没有找到车型"));
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("获取数据失败");
                        return super.onFail();
                    }
                });
    }
}
