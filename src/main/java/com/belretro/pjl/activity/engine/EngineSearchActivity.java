/*
 * Drives an engine-code search screen: typing two or more characters fetches suggestions into a
 * dropdown popup, a submitted word loads matching engines, and tapping an engine loads its car
 * models, each of which opens a detail screen. When the intent brings no keyword, recent searches
 * are fetched from the server under the style "engine" and shown in a foldable flow layout. The
 * skipNextSearch flag swallows the single text-change callback that follows a setSearchText call,
 * so echoing a chosen word does not reopen the suggestion popup. The visibility of the history,
 * result, model and empty panels serves as the screen's state, and onBackPressed walks back
 * through it. Ad images are fetched alongside, shown and reported.
 */
package com.belretro.pjl.activity.engine;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kernal.smartvision.view.SafeKeyboard;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.view.ScreenUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.epc.EpcType0Activity;
import com.belretro.pjl.adapter.CarModel3Adapter;
import com.belretro.pjl.adapter.EngineSearchAdapter;
import com.belretro.pjl.adapter.ListPopWindowAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BandModel3;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EngineHistoryBean;
import com.belretro.pjl.bean.ModelDes;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.databinding.ActivityEngineSearchBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.flowlayout.FlowLayout;
import com.belretro.pjl.view.flowlayout.HistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发动机查询页
 */
public class EngineSearchActivity extends BaseActivity<ActivityEngineSearchBinding> implements View.OnClickListener {

    private EngineSearchAdapter engineAdapter;
    private CarModel3Adapter carModelAdapter;
    private ListPopWindowAdapter popAdapter;
    private SafeKeyboard safeKeyboard;
    /**
     * True once a history list or a search result has been shown. onBackPressed uses it to choose
     * between returning to history and leaving the screen. It is cleared when history comes back
     * empty or is deleted.
     */
    private boolean historyShown;
    /**
     * Engines from the last successful search. The brand ad click reads the brand id of its first
     * entry.
     */
    private List<ModelDes> modelList;

    /**
     * When false, the next onSearchTextChange call only resets it to true and returns, so text
     * written by code does not fetch suggestions. Each setSearchText call in this class comes
     * right after setting it to false.
     */
    private boolean skipNextSearch;

    private List<String> suggestWords;
    private List<String> recentWords;

    {
        suggestWords = new ArrayList<>();
        recentWords = new ArrayList<>();
    }

    /**
     * Brand ad from the last loadAds reply, used by clicks on the footer image and on adImg.
     */
    private PjlNads adInfo;
    /**
     * Ad from loadTopAd, used by the adImg1 click.
     */
    private PjlNads topAdInfo;
    /**
     * Footer row appended after the engine results. It starts invisible and is shown only when
     * loadAds decides the ad fits at the end of the list.
     */
    private View footerView;
    private ImageView footerAdImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_engine_search;
    }

    /**
     * skipNextSearch starts true and drops to false only when the intent carries a keyword, since
     * the following setSearchText fires a text-change callback. Adapters, listeners and the popup
     * are built before that echo and before any search, so their callbacks find them ready. With a
     * keyword the search runs at once; without one, history is loaded. The keyboard opens after a
     * 500 ms delay, and showKeyboard skips it if it is already open.
     */
    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        skipNextSearch = true;
        String keyWord = null;
        if (getIntent() != null) {
            keyWord = getIntent().getStringExtra("const.KEY");
            // 有关键词不回调（否则回显 -> fetchSuggestions -> showPopup 弹窗）
            if (!TextUtils.isEmpty(keyWord)) {
                skipNextSearch = false;
            }
        }
        initEngineList();
        initModelList();
        initListeners();
        initPopup();
        if (!TextUtils.isEmpty(keyWord)) {
            binding.searchView.setSearchText(keyWord);
            searchEngine(keyWord);
        } else {
            loadHistory();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 500);
    }


    /**
     * Sets up the engine result list and makes this activity the click handler for the footer ad
     * image, both ad views and both history fold buttons. The footer is added invisible so the
     * list has it in place before any ad arrives. Tapping a row child loads the models for that
     * engine.
     */
    private void initEngineList() {
        engineAdapter = new EngineSearchAdapter(new ArrayList<>());
        binding.engineRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.engineRecycler.setAdapter(engineAdapter);
        footerView = LayoutInflater.from(this).inflate(R.layout.item_vin_foot_img, null);
        footerAdImage = footerView.findViewById(R.id.img);
        footerAdImage.setOnClickListener(this);
        binding.adImg.setOnClickListener(this);
        binding.adImg1.setOnClickListener(this);
        binding.reHistory.setOnClickListener(this);
        binding.reHistory1.setOnClickListener(this);

        footerView.setVisibility(View.INVISIBLE);
        engineAdapter.addFooterView(footerView);
        engineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (null == adapter || null == adapter.getData()) {
                    return;
                }
                // Guards against a stale position after the data was replaced, e.g. size 2 with
                // position 2 returns without a request.
                if (adapter.getData().size() <= position) {
                    return;
                }
                loadModelsByEngine((ModelDes) adapter.getData().get(position));
            }
        });
    }


    /**
     * The model list uses CarModel3Adapter with a custom back image. A child click opens the model
     * detail for that row.
     */
    private void initModelList() {
        carModelAdapter = new CarModel3Adapter(new ArrayList<>());
        carModelAdapter.setImageResId(R.drawable.icon_red_bg_back);
        binding.modelRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.modelRecycler.setAdapter(carModelAdapter);
        carModelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null) {
                    openBrandDetail(adapter.getData(), position);
                }
            }
        });
    }


    /**
     * onSearchTextChange runs for every edit. Empty text reopens the keyboard and reloads history;
     * then, unless skipped, the text goes to fetchSuggestions, which ignores anything under two
     * characters. The search key on the keyboard rejects empty input with a toast before
     * searching.
     */
    private void initListeners() {
        // 查询按钮
        binding.searchView.setSearchListener(new CusSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String key) {
                searchEngine(key);
            }

            @Override
            public void onSearchTextChange(String key) {
                if (TextUtils.isEmpty(key)) {
                    showKeyboard();
                    loadHistory();
                }
                // The empty-text branch above also runs for a skipped callback; only the
                // suggestion fetch is suppressed.
                if (!skipNextSearch) {
                    skipNextSearch = true;
                    return;
                }
                fetchSuggestions(key);
            }
        });
        binding.emptyContent.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
        // 安全键盘
        safeKeyboard = new SafeKeyboard(getApplicationContext(), binding.keyboardPlace, binding.searchView.getEditQuery(), 1, false);
        safeKeyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
            @Override
            public void onSearchListener(View v, String key) {
                if (TextUtils.isEmpty(key)) {
                    showToast2("请输入发动机");
                } else {
                    searchEngine(key);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping focus on pause is undone by showKeyboard, which requests focus again before
        // opening the keyboard.
        binding.searchView.getEditQuery().clearFocus();
    }

    /**
     * Suggestions are requested only for two or more characters: "E" returns early, while "EA"
     * sends {word: EA}. A non-empty reply replaces the popup list and drops it under the edit
     * field. A null or empty reply leaves the popup as it was.
     */
    private void fetchSuggestions(String word) {
        if (TextUtils.isEmpty(word) || word.length() < 2) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        RemoteServer.get().fitEngine(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object result) {
                        handleSuggestResult((Bean<List<String>>) result);
                    }

                    public void handleSuggestResult(Bean<List<String>> bean) {
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            popAdapter.setNewData(bean.getData());
                            PopupHelper.showAsDropDown(binding.searchView.getEditQuery());
                        }
                    }
                });
    }


    /**
     * 初始化联想词弹窗
     */
    private void initPopup() {
        // The suggestion popup is built once through PopupHelper, and its list adapter is kept in
        // popAdapter. Choosing a suggestion sets skipNextSearch to false before writing the word
        // into the field, so the echo does not fetch suggestions again; it then searches and
        // closes the popup. The top ad load also starts here, as part of setup.
        ArrayList<String> list = new ArrayList<>();
        popAdapter = new ListPopWindowAdapter(list);

        View view = PopupHelper.showPopupWithSize(this, R.layout.pop_recycleview, 128, 0, CommonUtils.dp2px(this, 180.0F));
        RecyclerView recycleView = view.findViewById(R.id.pop_recycleview);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                skipNextSearch = false;
                binding.searchView.setSearchText((String) popAdapter.getItem(position));
                searchEngine((String) popAdapter.getItem(position));
                PopupHelper.dismissPopup();
            }
        });
        // 广告
        loadTopAd();
    }


    /**
     * An empty key stops with a toast before any panel changes. Otherwise every panel is hidden
     * while loading, so only the outcome decides what shows: matches fill the engine list and hide
     * the model list, while an empty or null reply shows the empty prompt, which opens
     * EpcType0Activity on click.
     */
    private void searchEngine(String key) {
        if (TextUtils.isEmpty(key)) {
            showToast2("请输入发动机");
            return;
        }
        binding.emptyContent.setVisibility(View.GONE);
        binding.historyLayout.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("word", key);
        showLoading();
        RemoteServer.get().getEngineInfo(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object result) {
                handleEngineResult((Bean<List<ModelDes>>) result);
            }

            public void handleEngineResult(Bean<List<ModelDes>> bean) {
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    engineAdapter.setNewData(bean.getData());
                    // Makes a later back press return to history rather than leave the screen.
                    historyShown = true;
                    binding.emptyContent.setVisibility(View.GONE);
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    binding.modelRecycler.setVisibility(View.GONE);
                    showSearchTip();
                    modelList = bean.getData();
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        ModelDes modelDes = bean.getData().get(0);
                        // Brand ads are keyed by the first match's brand id only; e.g. if engines
                        // from two brands come back, the ad follows whichever is listed first.
                        loadAds(modelDes.getBrand_id());
                    }
                } else {
                    binding.emptyContent.setVisibility(View.VISIBLE);
                }
            }

            // On failure the result panel is shown again with whatever the engine list already
            // held, since the adapter data is not touched.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                binding.resultLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 根据发动机查询车型/车型列表
     *
     * @param modelDes 发动机信息
     */
    private void loadModelsByEngine(ModelDes modelDes) {
        if (modelDes == null) {
            return;
        }
        // The request sends the tapped engine's mod3_engine, brand_id, mod3_kw and mod3_cc values.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3_engine", modelDes.getMod3_engine());
        map.put("brand_id", modelDes.getBrand_id());
        map.put("mod3_kw", modelDes.getMod3_kw());
        map.put("mod3_cc", modelDes.getMod3_cc());
        RemoteServer.get().getModelByEngine(map).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<List<BandModel3.DataBean>>(this) {
            @Override
            public void onSuccess(Bean<List<BandModel3.DataBean>> bean) {
                // The keyboard is closed so it does not cover the model list.
                if (safeKeyboard != null && safeKeyboard.isShow()) {
                    safeKeyboard.hideKeyboard();
                }
                if (bean != null && bean.getData() != null) {
                    // The empty view is set before setNewData so a zero-length reply shows it
                    // instead of a blank list. A null reply only shows a toast and leaves the
                    // panels unchanged.
                    if (bean.getData().size() == 0) {
                        carModelAdapter.setEmptyView(createEmptyListView(""));
                    }
                    carModelAdapter.setNewData(bean.getData());
                    binding.modelRecycler.setVisibility(View.VISIBLE);
                    binding.resultLayout.setVisibility(View.GONE);
                    binding.emptyContent.setVisibility(View.GONE);
                } else {
                    showToast2("没数据");
                }
            }
        });
    }


    /**
     * History is fetched under the style "engine", the same key deleteHistory clears. Each entry's
     * seh_value becomes one chip. A null or empty reply hides the title, delete button, flow
     * layout and expand button, and clears historyShown.
     */
    private void loadHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("style", "engine");
        RemoteServer.get().getSearchHistory(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object result) {
                handleHistoryResult((Bean<List<EngineHistoryBean>>) result);
            }

            public void handleHistoryResult(Bean<List<EngineHistoryBean>> bean) {
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    List<String> datas = new ArrayList<>();
                    for (EngineHistoryBean engineHistoryBean : bean.getData()) {
                        datas.add(engineHistoryBean.getSeh_value());
                    }
                    showHistory(datas);
                } else {
                    historyShown = false;
                    binding.historyTitle.setVisibility(View.GONE);
                    binding.delete.setVisibility(View.GONE);
                    binding.historyFlowLayout.setVisibility(View.GONE);
                    binding.reHistory.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * historyContainer is cleared and the results and models are hidden first, so this can be
     * called from any state. Non-empty data shows the whole history block with a fresh adapter.
     * Null or empty data hides it, which is how deleteHistory empties the screen.
     */
    private void showHistory(List<String> datas) {
        binding.resultLayout.setVisibility(View.GONE);
        binding.modelRecycler.setVisibility(View.GONE);
        binding.historyContainer.removeAllViews();
        if (datas != null && datas.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            binding.historyTitleLayout.setVisibility(View.VISIBLE);
            binding.historyFlowLayout.setVisibility(View.VISIBLE);
            binding.historyTitle.setVisibility(View.VISIBLE);
            binding.delete.setVisibility(View.VISIBLE);
            historyShown = true;
            HistoryAdapter adapter = new HistoryAdapter();
            adapter.setNewData(datas);
            binding.historyFlowLayout.setAdapter(adapter);
            // The expand button is shown when the layout reports itself folded; this listener only
            // ever shows it.
            binding.historyFlowLayout.setOnFoldChangedListener(new FlowLayout.OnFoldChangedListener() {
                @Override
                public void onFoldChange(boolean isChanged, boolean fold, int oldMaxLines, int newMaxLines) {
                    if (fold) {
                        binding.reHistory.setVisibility(View.VISIBLE);
                    }
                }
            });
            adapter.setmOnSuperPartListener(new HistoryAdapter.HistoryAdapterListener() {
                @Override
                public void onListener(String key) {
                    // Set before setSearchText so the text-change echo does not open the
                    // suggestion popup.
                    skipNextSearch = false;
                    //隐藏虚拟键盘
                    safeKeyboard.hideKeyboard();
                    binding.searchView.setSearchText(key);
                    searchEngine(key);
                }
            });
        } else {
            historyShown = false;
            binding.historyTitle.setVisibility(View.GONE);
            binding.delete.setVisibility(View.GONE);
            binding.historyFlowLayout.setVisibility(View.GONE);
            binding.reHistory.setVisibility(View.GONE);
            binding.reHistory1.setVisibility(View.GONE);
        }
    }

    /**
     * The reply body is ignored: any success empties the history view through showHistory(null).
     */
    private void deleteHistory() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("style", "engine");
        RemoteServer.get().delSearchHistory(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object result) {
                handleDeleteResult((Bean<Object>) result);
            }

            public void handleDeleteResult(Bean<Object> bean) {
                showHistory(null);
            }
        });
    }

    /**
     * 打开车型详情
     */
    private void openBrandDetail(List<BandModel3.DataBean> datas, int position) {
        // Out-of-range positions return without opening anything. The chosen model's mod3_id is
        // passed in the intent map under mod3Id.
        if (datas == null || datas.size() <= position) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", datas.get(position).getMod3_id());
        Intent intent = new Intent(this, EpcBrandActivity.class);
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // Cleared first so a later back press no longer returns to history.
                historyShown = false;
                hideKeyboard();
                deleteHistory();
                break;

            case R.id.empty_content:
                startActivity(new Intent(this, EpcType0Activity.class));
                break;
            // Expands the history chips: setting mFold to false and refreshing the adapter lays
            // them out again, and the collapse button replaces the expand one. The keyboard is
            // hidden to make room.
            case R.id.re_history:
                safeKeyboard.hideKeyboard();
                binding.historyFlowLayout.mFold = false;
                binding.historyFlowLayout.flowAdapter.notifyDataChanged();
                binding.reHistory.setVisibility(View.GONE);
                binding.reHistory1.setVisibility(View.VISIBLE);

                break;
            // Reverses re_history: folds the chips back, swaps the buttons and reopens the
            // keyboard.
            case R.id.re_history1:
                showKeyboard();
                binding.historyFlowLayout.mFold = true;
                binding.historyFlowLayout.flowAdapter.notifyDataChanged();
                binding.reHistory.setVisibility(View.VISIBLE);
                binding.reHistory1.setVisibility(View.GONE);
                break;
            // The footer image and the fixed adImg show the same brand ad, so both pass the first
            // result's brand id when there is one. The top ad is reported with an empty word.
            case R.id.img:
            case R.id.ad_img:

                if (modelList.size() > 0) {
                    ModelDes modelDes = modelList.get(0);
                    handleAd(adInfo, 87, modelDes.getBrand_id());
                } else {
                    handleAd(adInfo, 87, "");
                }

                break;
            case R.id.ad_img1:
                handleAd(topAdInfo, 87, "");
                break;
            default:
                break;
        }
    }

    /**
     * Walks the panels back one level. From the model list it returns to the engine results. From
     * the results or the empty prompt it goes to history when historyShown is true, reloading it
     * so recent searches appear; otherwise it leaves. In any other state the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (binding.modelRecycler.getVisibility() == View.VISIBLE) {
            binding.resultLayout.setVisibility(View.VISIBLE);
            binding.modelRecycler.setVisibility(View.GONE);
            binding.emptyContent.setVisibility(View.GONE);
            binding.historyLayout.setVisibility(View.GONE);
        } else if (binding.resultLayout.getVisibility() == View.VISIBLE || binding.emptyContent.getVisibility() == View.VISIBLE) {
            binding.emptyContent.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.GONE);
            binding.modelRecycler.setVisibility(View.GONE);
            if (historyShown) {
                loadHistory();
                binding.historyLayout.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup built in initPopup is released along with the activity.
        PopupHelper.releasePopup();
    }

    /**
     * Posted to the UI thread so it can be called from the delayed Handler and from listeners.
     * Focus is requested before showing so key input goes to the search field. Nothing happens if
     * the keyboard is already open.
     */
    private void showKeyboard() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (safeKeyboard != null && !safeKeyboard.isShow()) {
                    //弹出虚拟键盘
                    binding.searchView.getEditQuery().requestFocus();
                    safeKeyboard.showKeyboard();
                }
            }
        });
    }

    /**
     * Visibility is checked before posting, so an already hidden keyboard causes no UI work.
     */
    private void hideKeyboard() {
        if (safeKeyboard != null && safeKeyboard.isShow()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    //隐藏虚拟键盘
                    safeKeyboard.hideKeyboard();
                }
            });
        }
    }

    /**
     * Requests ads for a brand id, skipping empty ids. The request carries paId 87, the screen
     * size as width*height (e.g. 1080*2340) and, when a province id is stored in preferences,
     * pctIds.
     */
    private void loadAds(String brandId) {
        if (TextUtils.isEmpty(brandId)) {
            return;
        }
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("paId", 87);
        map.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        map.put("word", brandId);
        if (!TextUtils.isEmpty(provinceId)) {
            map.put("pctIds", provinceId);
        }
        RemoteServer.get().pjlNads(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object result) {
                handleAdsResult((Bean<PjlNads>) result);
            }

            public void handleAdsResult(Bean<PjlNads> bean) {
                if (bean != null && bean.getData() != null) {
                    // adInfo holds only the brand ad. The top ad is kept in topAdInfo.
                    adInfo = bean.getData();
                    adInfo = bean.getData();

                    // A reply with an image decides where the ad goes. A reply without one hides
                    // both ad spots.
                    if (footerAdImage != null && !TextUtils.isEmpty(bean.getData().getAds_img())) {
                        RequestOptions options = RequestOptions.bitmapTransform(
                                new RoundedCorners(CommonUtils.dp2px(EngineSearchActivity.this, 6.0F)));
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.engineRecycler.getLayoutManager();

                        // Results take positions 0 to size-1 and the footer follows them, so a
                        // last fully visible position below size means the footer is off screen.
                        // With 5 results and row 3 as the last complete one, the ad goes to the
                        // fixed adImg. If the footer at position 5 is fully visible, the ad is
                        // shown in the footer instead. The ad is reported in either case.
                        if (null != engineAdapter && null != engineAdapter.getData() && null != layoutManager && layoutManager.findLastCompletelyVisibleItemPosition() < engineAdapter.getData().size()) {
                            footerView.setVisibility(View.GONE);
                            binding.adImg.setVisibility(View.VISIBLE);

                            Glide.with(EngineSearchActivity.this)
                                    .load(bean.getData().getAds_img())
                                    .apply(options)
                                    .into(binding.adImg);
                            reportAdShow(adInfo.getAds_id(), 87);
                        } else {
                            footerView.setVisibility(View.VISIBLE);
                            footerAdImage.setVisibility(View.VISIBLE);
                            binding.adImg.setVisibility(View.GONE);

                            Glide.with(EngineSearchActivity.this)
                                    .load(bean.getData().getAds_img())
                                    .apply(options)
                                    .into(footerAdImage);
                            reportAdShow(adInfo.getAds_id(), 87);
                        }
                    } else {
                        binding.adImg.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                    }

                } else {
                    // A null reply hides only adImg; the footer keeps whatever visibility it had.
                    binding.adImg.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Makes the same request as loadAds but without a word, once, from initPopup. A null reply
     * returns early and leaves adImg1 as laid out. Otherwise the image is loaded into adImg1, the
     * ad is kept for clicks and its display is reported.
     */
    private void loadTopAd() {
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("paId", 87);
        map.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        if (!TextUtils.isEmpty(provinceId)) {
            map.put("pctIds", provinceId);
        }
        RemoteServer.get().pjlNads(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object result) {
                handleTopAdResult((Bean<PjlNads>) result);
            }

            public void handleTopAdResult(Bean<PjlNads> bean) {
                // 无广告数据时不加载
                if (bean == null || bean.getData() == null) {
                    return;
                }
                topAdInfo = bean.getData();
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(EngineSearchActivity.this, 6.0F)));
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.engineRecycler.getLayoutManager();
                Glide.with(EngineSearchActivity.this)
                        .load(bean.getData().getAds_img())
                        .apply(options)
                        .into(binding.adImg1);
                reportAdShow(topAdInfo.getAds_id(), 87);

            }
        });
    }
}
