/*
 * Shows the first-level model list for one brand. It reads a breadcrumb list and a parameter map
 * from the launching intent, fetches the brand's models and logo from the remote server, and
 * groups the models by make name into header and child rows. A search box queries models in the
 * same brand that match a keyword, either debounced while typing or from the keyboard search
 * action, and shows them in a second list that hides again when the box is cleared. Tapping a
 * model row or a search hit opens the next screen with a new parameter map and, for model rows, an
 * extended breadcrumb list. initData sets brandId, pccv, selectedNames and modelList, and the
 * click and search handlers read them later.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.BandDetailAdapter;
import com.belretro.pjl.adapter.EpcModelAnyAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.BandModel1;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandMultipleItem;
import com.belretro.pjl.bean.EpcModelAny;
import com.belretro.pjl.bean.ModelAnyType;
import com.belretro.pjl.databinding.ActivityBandDetailBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupMenuClickListener;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.JsonProvider;
import com.belretro.pjl.view.TextViewList;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 一级目录选择
 */
public class EpcType1Activity extends BaseActivity<ActivityBandDetailBinding> implements View.OnClickListener {
    /**
     * Stays empty unless the launching map has a "pccv" entry, and is passed on unchanged to the
     * next level's parameter map.
     */
    private String pccv = "";
    /**
     * Breadcrumb names from the intent. They are copied and extended when opening the next level,
     * and passed back whole when the first crumb is tapped.
     */
    ArrayList<String> selectedNames;
    /**
     * Full result of the first model request, kept so that clearing the search box can redraw the
     * unfiltered list. It stays null until that request succeeds.
     */
    List<BandModel1.DataBean> modelList;
    private EpcModelAnyAdapter modelAdapter;
    /**
     * Taken from the map's "brandId" entry. Searching and logo loading do nothing while it is null
     * or empty.
     */
    private String brandId;
    /**
     * Created on the first tap of the right menu and reused after that.
     */
    private PopupMenuClickListener popupHelper;

    @Override
    protected void initData() {
        binding.backButton.setOnClickListener(this);

        showLoading();
        // The list may be null; it is stored and handed to the breadcrumb view as it is.
        ArrayList<String> list = getIntent().getStringArrayListExtra("const.list");
        showSelectedNames(list);

        // The second breadcrumb entry becomes the title; with zero or one entry the title stays
        // unchanged.
        if (list != null && list.size() > 1) {
            binding.toolbarTitle.setText(list.get(1));
        }

        Map<String, Object> intentMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (intentMap != null) {
            // Requires a "brandId" entry whenever the map exists, because toString is called on it
            // directly.
            brandId = intentMap.get("brandId").toString();
            if (intentMap.get("pccv") != null) {
                pccv = intentMap.get("pccv").toString();
            }
            // The whole launching map is sent as the request parameters. On success the models are
            // cached in modelList and drawn.
            RemoteServer.get()
                    .models1(intentMap)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object t) {
                            Bean<BandModel1> bean = (Bean<BandModel1>) t;
                            modelList = bean.getData().getData();
                            showModelList(bean.getData().getData());
                        }

                        @Override
                        public boolean onFail() {
                            // On failure the list is drawn empty, so its empty view appears.
                            showModelList(new ArrayList<>());
                            return true;
                        }
                    });
        }

        setupSearchInput();
        // When the intent had no map, brandId is still null here and loadBrand returns at once.
        loadBrand(brandId);

        // Search results stay hidden until a non-empty query returns.
        binding.searchRecyclerView.setVisibility(View.GONE);

        binding.searchRecyclerView.setVisibility(View.GONE);

        modelAdapter = new EpcModelAnyAdapter(new ArrayList<>());
        binding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.searchRecyclerView.setAdapter(modelAdapter);
        modelAdapter.setEmptyView(createEmptyListView(""));
        // Only rows with item type 6 open the detail screen. showSearchResults gives every hit
        // type 6, so any search hit qualifies.
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ModelAnyType itemType = (ModelAnyType) adapter.getData().get(position);
                itemType.setClick(true);
                if (itemType.getItemType() == 6) {
                    openBrandDetail(adapter, view, position);
                }
            }
        });

        binding.toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchHistory(intentMap);
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrandList();
            }
        });
        binding.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupHelper == null) {
                    popupHelper = new PopupMenuClickListener(EpcType1Activity.this);
                }
                popupHelper.show(binding.rightMenu);
            }
        });
        // The keyboard search action runs the same query that typing triggers.
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchModels();
                    return true;
                }
                return false;
            }
        });
    }

    private void openBrandList() {

        // Opens the top-level selection screen with no extras.
        Intent intent = new Intent(this, EpcType0Activity.class);
        startActivity(intent);
    }

    private void loadBrand(String brandId) {
        if (TextUtils.isEmpty(brandId)) return;
        RemoteServer
                .get()
                .modelBrand(brandId)
                .compose(RxSchedulers.<Bean<Band>>composeSchedulers())
                .subscribe(new TObserver(this) {

                    @Override
                    public void onSuccess(Object t) {
                        handleBrand((Bean<Band>) t);
                    }
                });
    }

    private void handleBrand(Bean<Band> t) {
        showBrandLogo(t);
    }

    private void showBrandLogo(Bean<Band> bandBean) {
        if (bandBean != null && bandBean.getData() != null) {
            // The logo path is the brand code plus ".png", so a brand code "ab" loads
            // ".../70/ab.png"; nothing is loaded when the response or its data is null.
            String url = "https://img.carparts.example/static/images/chebiao/70/" + bandBean.getData().getBrand_code() + ".png";
            Glide.with(this).load(url).into(binding.carLogo);
        }
    }


    /**
     * 查询型号历史的搜索结果
     */
    private void openSearchHistory(Map<String, Object> intentMap) {
        Intent openEpcSearchHistoryIntent = new Intent(EpcType1Activity.this, EpcSearchHistoryActivity.class);
        // Only brandId is passed to the history screen, under "const.KEY".
        openEpcSearchHistoryIntent.putExtra("const.KEY", brandId);
        startActivity(openEpcSearchHistoryIntent);
    }

    private void setupSearchInput() {
        // RxTextView.textChanges also emits the current text on subscribe, so at start-up the
        // empty branch runs once. The 100 ms debounce means only the last value of a burst of
        // typing triggers a query.
        addDisposable(RxTextView.textChanges(binding.searchEdit)
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                })
                .compose(RxSchedulers.<String>composeSchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Non-empty text starts a query. Empty text redraws the cached full list,
                        // if it has arrived, and hides the results.
                        if (s != null && !TextUtils.isEmpty(s.toString())) {
                            searchModels();
                        } else {
                            if (null != modelList) {
                                showModelList(modelList);
                            }
                            binding.searchRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void showSelectedNames(ArrayList<String> list) {
        selectedNames = list;
        binding.textList.setStringList(list);
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String string, int position) {
                // Only the first crumb reacts: it returns to the top-level screen carrying the
                // full current breadcrumb list.
                if (position == 0) {
                    Intent openEpcSelectActivity = new Intent(EpcType1Activity.this, EpcType0Activity.class);
                    openEpcSelectActivity.putExtra("const.list", selectedNames);
                    startActivity(openEpcSelectActivity);
                }
            }
        });
    }

    private void showModelList(List<BandModel1.DataBean> dataBeans) {
        // Each model becomes one row. A header row (type 2) starts whenever the make name differs
        // from the previous row's, otherwise a child row (type 1) follows. For example, makes A,
        // A, B, A give types 2, 1, 2, 2, so the same make is grouped only when its rows are
        // adjacent.
        List<BrandMultipleItem> dataList = new ArrayList<>();
        if (dataBeans != null && !dataBeans.isEmpty()) {
            String mod1Name = dataBeans.get(0).getMake_name();
            dataList.add(new BrandMultipleItem(2, dataBeans.get(0)));
            for (int i = 1; i < dataBeans.size(); i++) {
                if (mod1Name.equals(dataBeans.get(i).getMake_name())) {
                    dataList.add(new BrandMultipleItem(1, dataBeans.get(i)));
                } else {
                    mod1Name = dataBeans.get(i).getMake_name();
                    dataList.add(new BrandMultipleItem(2, dataBeans.get(i)));
                }
            }
        }

        // A new adapter is built on each call, replacing the previous one on the list.
        BandDetailAdapter bandDetailAdapter = new BandDetailAdapter(dataList);
        bandDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(className, "onItemClick() called with: adapter = [" + adapter + "], view = [" + view + "], position = [" + position + "]");
            }
        });
        bandDetailAdapter.setEmptyView(createEmptyListView("EPC_1002"));
        bandDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position can index dataBeans directly because dataList holds exactly one row per
                // bean, in the same order.
                Intent openEpcType1AddActivity = new Intent(EpcType1Activity.this, EpcType1AddActivity.class);
                Map<String, Object> intentMap = new HashMap<>();

                intentMap.put("type", "car");
                intentMap.put("level", "2");
                intentMap.put("mod1Id", dataBeans.get(position).getMod1_id());
                intentMap.put("style", "any");
                intentMap.put("pccv", pccv);
                IntentMapUtils.putMapInIntent(openEpcType1AddActivity, intentMap);

                ArrayList<String> list = new ArrayList<>(selectedNames);
                // The breadcrumb label is just the model name when brand and make names match;
                // otherwise it is "make model", e.g. "X Y".
                if (dataBeans.get(position).getBrand_name().equals(dataBeans.get(position).getMake_name())) {
                    list.add(dataBeans.get(position).getMod1_name());
                } else {
                    list.add(dataBeans.get(position).getMake_name() + " " + dataBeans.get(position).getMod1_name());
                }
                openEpcType1AddActivity.putExtra("const.list", list);
                openEpcType1AddActivity.putExtra("brand_id", dataBeans.get(position).getBrand_id());
                startActivity(openEpcType1AddActivity);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(bandDetailAdapter);
    }

    private void openBrandDetail(BaseQuickAdapter adapter, View view, int position) {
        // The row is flagged and the adapter refreshed before the detail screen opens.
        final ModelAnyType itemType = (ModelAnyType) adapter.getData().get(position);
        itemType.setClick(true);
        adapter.notifyDataSetChanged();
        Map<String, Object> intentMap = new HashMap<>();
        intentMap.put("mod3Id", itemType.getMod3_id());
        intentMap.put("brandId", itemType.getBrand_id());
        StringBuilder time = new StringBuilder();
        // An end year of "0" gives an open range such as "2010 - ". Otherwise both years are
        // shown, as in "2010 - 2015".
        if ("0".equals(itemType.getMod3_end_year())) {
            time.append(itemType.getMod3_start_year())
                    .append(" - ");
        } else {
            time.append(itemType.getMod3_start_year())
                    .append(" - ")
                    .append(itemType.getMod3_end_year());
        }

        Intent intent = new Intent(EpcType1Activity.this, EpcBrandActivity.class);
        IntentMapUtils.putMapInIntent(intent, intentMap);
        // The title starts with the brand name when make_show_brand is "1", otherwise with the
        // make name. Then follow the mod2 name, mod3 name and year range, joined by spaces.
        intent.putExtra("const.KEY", ((TextUtils.equals(itemType.getMake_show_brand(), "1") ? itemType.getBrand_name() : itemType.getMake_name()) + " " + itemType.getMod2_name()
                + " " + itemType.getMod3_name() + " " + time));

        startActivity(intent);
    }

    private void searchModels() {
        // Empty text shows a prompt toast, while a missing brandId returns silently. Both checks
        // run before any loading is shown.
        if (TextUtils.isEmpty(binding.searchEdit.getText().toString())) {
            showToast2("请输入车型关键字");
            return;
        }
        if (TextUtils.isEmpty(brandId)) return;
        final Map<String, Object> intentMap = new HashMap<>();
        // The query sends the keyword as "word" and the brand as "brand_id".
        intentMap.put("word", binding.searchEdit.getText().toString());
        intentMap.put("brand_id", brandId);

        showLoading();

        RemoteServer
                .get()
                .searchModelByAny(intentMap)
                .compose(RxSchedulers.<Bean<EpcModelAny>>composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        handleSearchResult((Bean<EpcModelAny>) t);
                    }
                });
    }

    private void handleSearchResult(Bean<EpcModelAny> bean) {
        // The box is checked again when the response arrives, so hits for text that has since been
        // cleared are dropped instead of reappearing.
        if (TextUtils.isEmpty(binding.searchEdit.getText().toString())) {
            binding.searchRecyclerView.setVisibility(View.GONE);
            return;
        }
        showSearchResults(bean);
    }

    private void showSearchResults(Bean<EpcModelAny> bean) {
        // The list becomes visible before the data checks, so a null response leaves the previous
        // results showing.
        binding.searchRecyclerView.setVisibility(View.VISIBLE);
        if (bean != null && bean.getData() != null) {
            EpcModelAny data = bean.getData();
            List<ModelAnyType> models = null;
            if (data.getModels() != null && data.getModels().size() > 0) {
                // The models are serialized to JSON and parsed back to turn them into ModelAnyType
                // objects. A null or empty model list gives an empty list, so the adapter shows
                // its empty view.
                String jsonToModels = GsonUtils.toJson(data.getModels());
                models = JsonProvider.getGson().fromJson(jsonToModels, new TypeToken<List<ModelAnyType>>() {
                }.getType());
            }
            if (models == null) {
                models = new ArrayList<>();
            }

            if (models != null && models.size() > 0) {
                for (ModelAnyType itemType : models) {
                    // Every hit gets type 6 so the child-click handler in initData accepts it, and
                    // gets the next level's name when the response has one.
                    itemType.setItemType(6);
                    if (data.getNext() != null) {
                        itemType.setName(data.getNext().getName());
                    }
                }
            }
            modelAdapter.setNewData(models);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_detail;
    }

    @Override
    public void onClick(View v) {
        // Only the back and toolbar_right ids are handled; both act as back presses.
        switch (v.getId()) {
            case R.id.back:
            case R.id.toolbar_right:
                onBackPressed();
                break;
        }
    }
}
