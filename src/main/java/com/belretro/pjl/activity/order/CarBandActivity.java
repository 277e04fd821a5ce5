/*
 * Walks the user from a brand list grouped by first letter, to that brand's series, to a parameter
 * list, and then opens EpcModelAnyActivity; the chosen mod3 id is either returned to the caller or
 * used to open NewOrderActivity. Fields such as groupedBands, modelList, addData and paramBean
 * cache each level's data, so the breadcrumb, the back key and results from the model screen can
 * redraw an earlier level without a new request. step records the level on screen (1 brand, 2
 * series, 3 parameters) and drives onBackPressed. Brands, followed brands, ads and keyword
 * searches come from RemoteServer or BrandRepository callbacks, and the stored vehicle category
 * adds a pccv value to most requests.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.slidebar.SideBar;
import com.view.ScreenUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.AddEpcListActivity;
import com.belretro.pjl.activity.epc.EpcModelAnyActivity;
import com.belretro.pjl.adapter.BandDetailAdapter;
import com.belretro.pjl.adapter.CarBrandAdapter;
import com.belretro.pjl.adapter.EpcHeadAdapter;
import com.belretro.pjl.adapter.EpcModelAnyAdapter;
import com.belretro.pjl.adapter.EpcSearchAdapter;
import com.belretro.pjl.adapter.EpcType1Adapter;
import com.belretro.pjl.adapter.ModelSearchAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.BandModel1;
import com.belretro.pjl.bean.BandModel1Add;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandMultipleItem;
import com.belretro.pjl.bean.EpcCarModelAdd;
import com.belretro.pjl.bean.EpcHead;
import com.belretro.pjl.bean.EpcModelAny;
import com.belretro.pjl.bean.ModelAnyType;
import com.belretro.pjl.bean.ModelSearch;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.session.SearchHistoryStore;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityCarBandBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BrandRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DisplayUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonHolder;
import com.belretro.pjl.view.DeleteEditText;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * 按车型选车页：品牌列表 → 车系列表 → 参数选择 → 最终车型选择。
 * 同时提供侧边字母跳转、关注品牌头部和车型关键字搜索。
 */
public class CarBandActivity extends BaseActivity<ActivityCarBandBinding> {

    /**
     * Read from the intent extra "const.string"; when it equals "newOrder", a picked model opens
     * NewOrderActivity instead of being returned as a result.
     */
    private String fromPage;
    /**
     * Read from the intent extra "const.string1"; the value "buy_fast" makes a brand tap return
     * that Band to the caller and finish, instead of drilling down into its series.
     */
    private String action;
    /**
     * Brand groups keyed by first letter, in TreeMap key order; kept so step 1 can be redrawn from
     * the breadcrumb, the back key or a returned result.
     */
    private List<Map.Entry<String, List<Band>>> groupedBands;
    /**
     * Series of the selected brand, set only in selectBrand's success callback; it stays null
     * until then, and initSearch uses that null to ignore filter input.
     */
    private List<BandModel1.DataBean> modelList;
    /**
     * Level on screen: 1 brand list, 2 series list, 3 parameter list; onBackPressed moves one
     * level up from this value.
     */
    private int step;
    /**
     * Distinct one-character group keys in first-seen order; showBrandList sorts a copy before
     * handing it to the side bar.
     */
    private Set<String> initials = new LinkedHashSet<>();
    /**
     * One of three labels, stored under "save_epc_brand_pccv"; "乘用车" adds pccv=pc and "商用车" adds
     * pccv=cv to series, parameter and ad requests, while "全部" adds no pccv.
     */
    private String pccvType;
    private CarBrandAdapter brandAdapter;
    /**
     * Followed-brand grid, added as the first header of brandAdapter and hidden until
     * loadFollowedBrands fills it.
     */
    private View headerView;
    private EpcHeadAdapter headAdapter;
    /**
     * Followed brands that matched the loaded brand list, without the add placeholder; passed to
     * AddEpcListActivity as "const.list".
     */
    private List<EpcHead> epcHeads = new ArrayList<>();
    /**
     * Footer ad views; showParamList inflates a new footer on each call and repoints these fields,
     * so loadAds always writes into the latest footer.
     */
    private ImageView adImage;
    private ConstraintLayout adContainer;
    /**
     * Last ad response from loadAds, read again by both ad click handlers.
     */
    private PjlNads adData;
    /**
     * Brand picked at step 1; it supplies the brandId for the series filter search and for ads.
     */
    private Band selectedBrand;
    private EpcModelAnyAdapter modelAnyAdapter;
    /**
     * Last level-2 response and its param part, cached so step 3 can be redrawn without another
     * request.
     */
    private BandModel1Add addData;
    private BandModel1Add.ParamBean paramBean;
    /**
     * Latest brand list from whichever of loadBrands or loadBrandsDelayed answered last; used to
     * fill names into followed-brand entries.
     */
    private List<Band> allBands;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_band;
    }

    @Override
    protected void initData() {
        // 初始化参数
        fromPage = getIntent().getStringExtra("const.string");
        // pccvType must be read before initHeaderViews runs, because that method styles the three
        // category buttons from it.
        action = getIntent().getStringExtra("const.string1");
        // 全部、乘用车、商用车
        pccvType = (String) PrefsUtils.getPreference(App.getAppContext(), "save_epc_brand_pccv", "");
        // An empty stored value falls back to "全部" and is written back, so later reads and the
        // brand repository find a value.
        if (TextUtils.isEmpty(pccvType)) {
            pccvType = "全部";
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", pccvType);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 初始化面包屑
        List<String> stringList = new ArrayList<>();
        stringList.add("所有品牌");
        // The breadcrumb starts with a single root entry; selecting a brand and then a series
        // append entries at index 1 and 2, and it stays hidden at step 1.
        binding.textList.setStringList(stringList);
        binding.textList.setVisibility(View.GONE);
        binding.textList.setOnListClickListener((String value, int position) -> {
            // Breadcrumb indexes follow the order in which addString is called: 0 brand level, 1
            // series level, 2 parameter level. Each is redrawn from cached fields.
            switch (position) {
                case 2:
                    // 参数
                    showParamList(addData, paramBean);
                    break;
                //品牌
                case 0:
                    showBrandList(groupedBands);
                    break;
                //车系
                case 1:
                    showSeriesList(modelList);
                    break;
                default:
                    break;
            }
            // Called with the tapped index, the same index onBackPressed passes when it returns to
            // that level.
            binding.textList.deleteBehind(position);
        });
        // 初始化右侧字母列表
        binding.hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String letter) {
                if (binding.recyclerView.getAdapter() != null) {
                    // 找到当前字母在Adapter中的位置
                    int position = ((CarBrandAdapter) binding.recyclerView.getAdapter()).findPositionByLetter(letter.charAt(0));
                    if (position != -1) {
                        //position加上头部header数量
                        LinearLayoutManager manager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                        // An offset of 0 puts the target row flush with the top of the list.
                        manager.scrollToPositionWithOffset(position + 1, 0);
                    }
                }
            }

            @Override
            public void onNoChooseLetter() {
            }
        });

        //初始化品牌列表
        brandAdapter = new CarBrandAdapter(new ArrayList<>());
        brandAdapter.setSticky(true);
        // 设置点击事件监听器
        brandAdapter.setItemClickListener(new EpcSearchAdapter.OnBandClickListener() {

            @Override
            public void onClick(View view, Object data) {
                // In "buy_fast" mode the Band goes back as the Parcelable extra "brand" with
                // RESULT_OK; otherwise the brand name becomes breadcrumb entry 1 before its series
                // are requested.
                if (TextUtils.equals(action, "buy_fast")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("brand", (Band) data);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    binding.textList.addString(((Band) data).getBrand_name());
                    selectBrand((Band) data);
                }
            }

        });
        binding.recyclerView.setAdapter(brandAdapter);
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // binding.image shows the ad when loadAds decides not to use the footer; a tap is
                // handled only once a brand is selected, since the brand id goes with the click.
                if (selectedBrand != null) {
                    handleAd(adData, 86, selectedBrand.getBrand_id());
                }
            }
        });
        // Keyword search results use their own list, kept hidden until searchModel gets an answer.
        binding.searchRecyclerView.setVisibility(View.GONE);
        //初始化车型搜索列表
        modelAnyAdapter = new EpcModelAnyAdapter(new ArrayList<>());
        binding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.searchRecyclerView.setAdapter(modelAnyAdapter);
        modelAnyAdapter.setEmptyView(createEmptyListView(""));
        modelAnyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each result row is a ModelAnyType; its mod3 id ends the flow through
                // onModelSelected.
                ModelAnyType data = (ModelAnyType) adapter.getData().get(position);
                onModelSelected(data.getMod3_id());
            }
        });

        //头部品牌布局
        initHeaderViews();

        //请求品牌数据
        loadBrands();
        //加载关注数据
        loadBrandsDelayed();

        //车型搜索
        initSearch();
        binding.wordSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchModel();
            }
        });
        binding.editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the query hides the results list; the history panel is left as it is.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    binding.searchRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        binding.editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the button, and returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchModel();
                    return true;
                }
                return false;
            }
        });
        binding.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key "EpcType0Activity" is the same one used for saving in searchModel and
                // for reading in the touch listener below.
                SearchHistoryStore.getInstance().clearHistory("EpcType0Activity");
                showHistory(new ArrayList<>());
            }
        });
        binding.editQuery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取触摸事件的类型
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (binding.searchRecyclerView.getVisibility() == View.GONE) {
                        showHistory(SearchHistoryStore.getInstance().getHistory("EpcType0Activity"));
                    } else {
                        binding.history.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds two headers for the brand list: a four-column grid of followed brands and a
     * three-button category switch. The selected category button gets shape_red_fd_16, white text
     * and the icon ending in 1; the others get shape_red_fd_17 and red text. Switching category
     * persists the label and reloads the brand list.
     */
    private void initHeaderViews() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_epc_add_head, null);
        View pccvView = LayoutInflater.from(this).inflate(R.layout.item_epc_add_pccv, null);

        RecyclerView headRecyclerView = headerView.findViewById(R.id.head_recyclerView);
        headRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        headAdapter = new EpcHeadAdapter(new ArrayList<>());
        headRecyclerView.setAdapter(headAdapter);
        headAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EpcHead epcHead = (EpcHead) adapter.getData().get(position);
                Map<String, Object> map = new HashMap<>();
                Intent intent;
                switch (view.getId()) {
                    // Both the empty cell and the add icon open AddEpcListActivity with the
                    // current followed list; request code 8574 makes onActivityResult reload
                    // followed brands, whatever the result code.
                    case R.id.add_empty:
                    case R.id.add_epc_icon:
                        intent = new Intent(CarBandActivity.this, AddEpcListActivity.class);
                        map.put("const.list", epcHeads);
                        IntentMapUtils.putMapInIntent(intent, map);
                        startActivityForResult(intent, 8574);
                        break;
                    case R.id.add_epc_brand:
                        // Copies the header entry into a Band, so a tap here follows the same path
                        // as a tap on a brand row.
                        Band band = new Band();
                        band.setIsfollow(epcHead.getIsfollow());
                        band.setBrand_code(epcHead.getBrand_code());
                        band.setBrand_etk_id(epcHead.getBrand_etk_id());
                        band.setBrand_id(epcHead.getBrand_id());
                        band.setIsfollow(epcHead.getIsfollow());
                        band.setBrand_name(epcHead.getBrand_name());
                        if (TextUtils.equals(action, "buy_fast")) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("brand", band);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            binding.textList.addString(band.getBrand_name());
                            selectBrand(band);
                        }
                        break;
                }
            }
        });
        headerView.setVisibility(View.GONE);
        TextView edit = headerView.findViewById(R.id.edit);
        edit.setVisibility(View.GONE);

        TextView allTextView = pccvView.findViewById(R.id.tv_epc_brand_all);
        LinearLayout cartLayout = pccvView.findViewById(R.id.ln_epc_brand_cart);
        ImageView cartImageView = pccvView.findViewById(R.id.iv_epc_brand_cart);
        TextView cartTextView = pccvView.findViewById(R.id.tv_epc_brand_cart);
        LinearLayout truckLayout = pccvView.findViewById(R.id.ln_epc_brand_truck);
        ImageView truckImageView = pccvView.findViewById(R.id.iv_epc_brand_truck);
        TextView truckTextView = pccvView.findViewById(R.id.tv_epc_brand_truck);
        // The first styling mirrors the stored label; a stored value other than the three labels
        // leaves the layout's own styling.
        if (pccvType.equals("全部")) {
            allTextView.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            allTextView.setTextColor(getResources().getColor(R.color.white));

            cartLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            cartImageView.setImageResource(R.mipmap.epc_cart);
            cartTextView.setTextColor(getResources().getColor(R.color.red_E5));

            truckLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            truckImageView.setImageResource(R.mipmap.epc_truck);
            truckTextView.setTextColor(getResources().getColor(R.color.red_E5));
        } else if (pccvType.equals("乘用车")) {
            allTextView.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            allTextView.setTextColor(getResources().getColor(R.color.red_E5));

            cartLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            cartImageView.setImageResource(R.mipmap.epc_cart1);
            cartTextView.setTextColor(getResources().getColor(R.color.white));

            truckLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            truckImageView.setImageResource(R.mipmap.epc_truck);
            truckTextView.setTextColor(getResources().getColor(R.color.red_E5));
        } else if (pccvType.equals("商用车")) {
            allTextView.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            allTextView.setTextColor(getResources().getColor(R.color.red_E5));

            cartLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            cartImageView.setImageResource(R.mipmap.epc_cart);
            cartTextView.setTextColor(getResources().getColor(R.color.red_E5));

            truckLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            truckImageView.setImageResource(R.mipmap.epc_truck1);
            truckTextView.setTextColor(getResources().getColor(R.color.white));
        }
        allTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the button that is already selected does nothing; otherwise the buttons
                // are restyled, the label is stored, and loadBrands reloads the list and returns
                // the screen to step 1.
                if (!pccvType.equals("全部")) {
                    allTextView.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    allTextView.setTextColor(getResources().getColor(R.color.white));

                    cartLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    cartImageView.setImageResource(R.mipmap.epc_cart);
                    cartTextView.setTextColor(getResources().getColor(R.color.red_E5));

                    truckLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    truckImageView.setImageResource(R.mipmap.epc_truck);
                    truckTextView.setTextColor(getResources().getColor(R.color.red_E5));

                    pccvType = "全部";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", pccvType);
                    loadBrands();
                }
            }
        });
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pccvType.equals("乘用车")) {
                    allTextView.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    allTextView.setTextColor(getResources().getColor(R.color.red_E5));

                    cartLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    cartImageView.setImageResource(R.mipmap.epc_cart1);
                    cartTextView.setTextColor(getResources().getColor(R.color.white));

                    truckLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    truckImageView.setImageResource(R.mipmap.epc_truck);
                    truckTextView.setTextColor(getResources().getColor(R.color.red_E5));

                    pccvType = "乘用车";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", pccvType);
                    loadBrands();
                }
            }
        });
        truckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pccvType.equals("商用车")) {
                    allTextView.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    allTextView.setTextColor(getResources().getColor(R.color.red_E5));

                    cartLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    cartImageView.setImageResource(R.mipmap.epc_cart);
                    cartTextView.setTextColor(getResources().getColor(R.color.red_E5));

                    truckLayout.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    truckImageView.setImageResource(R.mipmap.epc_truck1);
                    truckTextView.setTextColor(getResources().getColor(R.color.white));

                    pccvType = "商用车";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", pccvType);
                    loadBrands();
                }
            }
        });
        // Header order sets the display order: followed brands above the category switch.
        brandAdapter.addHeaderView(headerView);
        brandAdapter.addHeaderView(pccvView);
    }

    /**
     * Filters the series of the selected brand. Input is ignored until modelList exists, and
     * selectedBrand is always set before modelList is assigned. An empty key redraws the full
     * series list; any other key asks the server with brandId, the word and type "epc", and the
     * answer replaces the main list.
     */
    private void initSearch() {
        binding.searchEdit.setSearchChange(new DeleteEditText.SearchChange() {
            @Override
            public void onChange(String key) {
                if (modelList != null) {
                    if (TextUtils.isEmpty(key)) {
                        showSeriesList(modelList);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("brandId", selectedBrand.getBrand_id());
                        map.put("word", key);
                        map.put("type", "epc");
                        RemoteServer.get()
                                .modelSearch(map)
                                .compose(RxSchedulers.composeSchedulers())
                                .subscribe(new TObserver<Bean<List<ModelSearch>>>(CarBandActivity.this) {
                                    @Override
                                    public void onSuccess(Bean<List<ModelSearch>> bean) {
                                        showSearchResults(bean.getData());
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Replaces the main list's adapter with a new ModelSearchAdapter on each answer. A tap either
     * opens a new order or returns the mod3 id as "const.KEY" with RESULT_OK and finishes, the
     * same choice that onModelSelected makes.
     */
    private void showSearchResults(List<ModelSearch> dataList) {
        ModelSearchAdapter searchAdapter = new ModelSearchAdapter(dataList);
        binding.recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.equals(fromPage, "newOrder")) {
                    openNewOrder(dataList.get(position).getMod3_id());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("const.KEY", dataList.get(position).getMod3_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Rebuilds the history chips from scratch. A null or empty list hides the panel, and at most
     * 40 chips are added, indexes 0 to 39.
     */
    private void showHistory(List<String> stringList) {
        if (stringList != null && stringList.size() > 0) {
            binding.history.setVisibility(View.VISIBLE);
            binding.flexbox.removeAllViews();
            for (int i = 0; i < stringList.size(); i++) {
                if (i >= 40) break;
                String string = stringList.get(i);
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null);
                // Each chip is 30dp high with 10dp of right and bottom margin, so the flexbox
                // wraps them into rows.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30));
                int bottom = DisplayUtils.dpToPx(this, 10);
                int right = DisplayUtils.dpToPx(this, 10);
                layoutParams.setMargins(0, 0, right, bottom);
                textView.setLayoutParams(layoutParams);
                textView.setText(string);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String trim = ((TextView) view).getText().toString();
                        // The chip text is copied into the query with the cursor at its end; an
                        // empty chip still calls searchModel, which then shows its empty-input
                        // toast.
                        if (!TextUtils.isEmpty(trim)) {
                            binding.editQuery.setText(trim);
                            binding.editQuery.setSelection(trim.length());
                        }
                        searchModel();
                    }
                });
                binding.flexbox.addView(textView);
            }
        } else {
            binding.history.setVisibility(View.GONE);
        }
    }

    // ==================== EPC 首字母分组 ====================
    private List<Map.Entry<String, List<Band>>> groupBrandsByInitial(List<Band> brandItems) {
        initials.clear();

        if (brandItems != null && brandItems.size() > 0) {
            // 创建一个TreeMap来按首字母排序
            Map<String, List<Band>> groupedBrands = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return compareKeys(o1, o2);
                }

                public int compareKeys(String key1, String key2) {
                    return key1.compareTo(key2);
                }
            });
            // 遍历品牌列表，将相同首字母的品牌添加到相应的分组中
            for (Band brandItem : brandItems) {
                // 提取品牌的首字母
                String initial = "";
                if (TextUtils.isEmpty(brandItem.getBrand_initial())) {
                    initial = brandItem.getBrand_code();
                } else {
                    initial = brandItem.getBrand_initial();
                }
                if (TextUtils.isEmpty(initial)) continue;
                // Only the first character is kept, so brand_code "bm" with no initial is grouped
                // under "b".
                initial = initial.substring(0, 1);
                // 获取首字母对应的品牌列表
                List<Band> initialBrands = groupedBrands.get(initial);
                if (initialBrands == null) {
                    // 如果该首字母对应的品牌列表为空，则创建一个新的列表
                    initialBrands = new ArrayList<>();
                    groupedBrands.put(initial, initialBrands);
                }
                // 将品牌添加到首字母对应的品牌列表
                initialBrands.add(brandItem);
                // The group is re-sorted after every insert. Collections.sort is stable, so brands
                // lacking brand_initial, which compare as 0, keep their insertion order.
                Collections.sort(initialBrands, (o1, o2) -> compareBrandInitial(o1, o2));
                initials.add(initial);
            }
            // 将 TreeMap 转换为 List
            return new ArrayList<>(groupedBrands.entrySet());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Compares the full brand_initial strings; if either one is empty the pair counts as equal, so
     * no order is forced.
     */
    private static int compareBrandInitial(Band brandItem1, Band brandItem2) {
        if (!TextUtils.isEmpty(brandItem1.getBrand_initial()) && !TextUtils.isEmpty(brandItem2.getBrand_initial())) {
            return brandItem1.getBrand_initial().compareTo(brandItem2.getBrand_initial());
        } else {
            return 0;
        }
    }

    /**
     * Switches the screen to step 1: it hides the breadcrumb and shows the keyword search and the
     * letter side bar. The adapter is set again because steps 2 and 3 swap in other adapters.
     */
    private void showBrandList(List<Map.Entry<String, List<Band>>> groupedBands) {
        step = 1;
        binding.image.setVisibility(View.GONE);
        binding.searchEdit.setVisibility(View.GONE);
        binding.textList.setVisibility(View.GONE);
        binding.toolbar.setRightTextVisibility(View.GONE);
        binding.editQuery.setVisibility(View.VISIBLE);
        binding.wordSearch.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>(initials);
        // Letters sort by char code, so a group "b" (98) is listed after "Z" (90).
        Collections.sort(list, (o1, o2) -> compareFirstChar(o1, o2));
        String[] initials1 = list.toArray(new String[0]);
        binding.hintSideBar.setLetters(initials1);
        binding.hintSideBar.setVisibility(View.VISIBLE);
        binding.toolbar.setTitle("选择品牌");
        brandAdapter.setNewData(groupedBands);
        brandAdapter.setEmptyView(createEmptyListView("EPC_1001"));
        binding.recyclerView.setAdapter(brandAdapter);
    }

    /**
     * Returns the difference of the first char codes, which is negative when s1 comes first. Every
     * entry of initials has exactly one character, so charAt(0) always exists.
     */
    private static int compareFirstChar(String s1, String s2) {
        return s1.charAt(0) - s2.charAt(0);
    }

    // ==================== EPC 车系与参数 ====================
    private void selectBrand(Band brandItem) {
        selectedBrand = brandItem;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "car");
        map.put("level", "1");
        map.put("brandId", brandItem.getBrand_id());

        if (pccvType.equals("乘用车")) {
            map.put("pccv", "pc");
        } else if (pccvType.equals("商用车")) {
            map.put("pccv", "cv");
        }
        showLoading();
        RemoteServer.get()
                .models1(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BandModel1>(this) {
                    @Override
                    public void onSuccess(Bean<BandModel1> bean) {
                        modelList = bean.getData().getData();
                        showSeriesList(bean.getData().getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof JsonSyntaxException) {
                            showToast2("没有车型数据");
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Shows step 2. Each series becomes one item: type 2 starts a run of equal make_name and type
     * 1 continues it. For makes [A, A, B, A] the types are [2, 1, 2, 2], because only consecutive
     * entries are grouped.
     */
    private void showSeriesList(List<BandModel1.DataBean> modelList) {
        binding.toolbar.setTitle("选择车系");
        binding.image.setVisibility(View.GONE);
        binding.toolbar.setRightTextVisibility(View.GONE);
        binding.hintSideBar.setVisibility(View.INVISIBLE);
        binding.searchEdit.setVisibility(View.GONE);
        binding.textList.setVisibility(View.VISIBLE);
        binding.editQuery.setVisibility(View.GONE);
        binding.wordSearch.setVisibility(View.GONE);
        step = 2;
        List<BrandMultipleItem> items = new ArrayList<>();
        // An empty list yields an adapter with no items, and the empty view is shown instead.
        if (!modelList.isEmpty()) {
            String lastMakeName = modelList.get(0).getMake_name();
            // 厂商名变化时插入分组头（类型 2），其余为普通项（类型 1）
            items.add(new BrandMultipleItem(2, modelList.get(0)));

            for (int i = 1; i < modelList.size(); i++) {
                if (lastMakeName.equals(modelList.get(i).getMake_name())) {
                    items.add(new BrandMultipleItem(1, modelList.get(i)));
                } else {
                    lastMakeName = modelList.get(i).getMake_name();
                    items.add(new BrandMultipleItem(2, modelList.get(i)));
                }
            }
        }

        BandDetailAdapter detailAdapter = new BandDetailAdapter(items);
        // Items wrap modelList entries one to one and in the same order, so the clicked position
        // indexes modelList directly.
        detailAdapter.setOnItemChildClickListener((adapter, view, position) -> onSeriesItemClick(modelList, adapter, view, position));
        detailAdapter.setEmptyView(createEmptyListView(""));
        binding.recyclerView.setAdapter(detailAdapter);
    }

    /**
     * The breadcrumb gets "make series" as entry 2 before the parameter data is requested.
     */
    private void onSeriesItemClick(List<BandModel1.DataBean> modelList, BaseQuickAdapter adapter, View view, int position) {
        binding.textList.addString(modelList.get(position).getMake_name() + " " + modelList.get(position).getMod1_name());
        loadSubModels(modelList.get(position));
    }

    /**
     * Requests level-2 data with style "any" for the series. The response and its param part are
     * cached for redrawing step 3, and showParamList then draws them.
     */
    private void loadSubModels(BandModel1.DataBean dataBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "car");
        map.put("level", "2");
        map.put("style", "any");
        map.put("mod1Id", dataBean.getMod1_id());

        if (pccvType.equals("乘用车")) {
            map.put("pccv", "pc");
        } else if (pccvType.equals("商用车")) {
            map.put("pccv", "cv");
        }
        showLoading();
        RemoteServer.get()
                .models1Add(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BandModel1Add>(this) {
                    @Override
                    public void onSuccess(Bean<BandModel1Add> bean) {
                        addData = bean.getData();
                        paramBean = bean.getData().getParam();
                        showParamList(addData, paramBean);
                    }
                });
    }

    /**
     * Always returns six rows in a fixed order: a type-1 title row followed by a list row for each
     * of cc (type 2), year (type 3) and mod2 (type 4). If data or its inner data is null, the list
     * rows carry no values. The types 2 to 4 are the same numbers onSelect receives.
     */
    private List<EpcCarModelAdd> buildParamItems(BandModel1Add data) {
        List<EpcCarModelAdd> list = new ArrayList<>();

        EpcCarModelAdd cc1 = new EpcCarModelAdd();
        cc1.setTitle("按排量");
        cc1.setType(1);
        list.add(cc1);

        EpcCarModelAdd cc2 = new EpcCarModelAdd();
        cc2.setType(2);
        if (data != null && data.getData() != null)
            cc2.setCc(data.getData().getCc());
        list.add(cc2);

        EpcCarModelAdd cc3 = new EpcCarModelAdd();
        cc3.setTitle("按年份");
        cc3.setType(1);
        list.add(cc3);

        EpcCarModelAdd cc4 = new EpcCarModelAdd();
        cc4.setType(3);
        if (data != null && data.getData() != null)
            cc4.setYear(data.getData().getYear());
        list.add(cc4);

        EpcCarModelAdd cc5 = new EpcCarModelAdd();
        cc5.setTitle("按代系");
        cc5.setType(1);
        list.add(cc5);

        EpcCarModelAdd cc6 = new EpcCarModelAdd();
        cc6.setType(4);
        if (data != null && data.getData() != null)
            cc6.setMod2(data.getData().getMod2());
        list.add(cc6);

        return list;
    }

    /**
     * Shows step 3 with a fresh layout manager and adapter, plus a newly inflated ad footer. Ads
     * are requested only when a brand is selected.
     */
    private void showParamList(BandModel1Add data, BandModel1Add.ParamBean paramBean) {
        binding.toolbar.setTitle("选择排量");
        binding.hintSideBar.setVisibility(View.INVISIBLE);
        binding.searchEdit.setVisibility(View.GONE);
        binding.textList.setVisibility(View.VISIBLE);
        binding.image.setVisibility(View.GONE);
        binding.toolbar.setRightTextVisibility(View.GONE);
        binding.editQuery.setVisibility(View.GONE);
        binding.wordSearch.setVisibility(View.GONE);
        step = 3;
        List<EpcCarModelAdd> items = buildParamItems(data);
        EpcType1Adapter epcType1Adapter = new EpcType1Adapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(epcType1Adapter);
        epcType1Adapter.setEmptyView(createEmptyListView(""));
        epcType1Adapter.setListener(new EpcType1Adapter.OnSelectListener() {
            @Override
            public void onSelect(int type, View view, EpcCarModelAdd.CcBean ccBean, String year, EpcCarModelAdd.Mod2Bean mod2Bean) {
                Map<String, Object> objectHashMap = new HashMap<>();
                // type tells which list the pick came from, and only the matching argument among
                // ccBean, year and mod2Bean is read for it.
                if (type == 2) {
                    objectHashMap.put("cc", ccBean.getVal());
                    openModelAny(type, ccBean, year, mod2Bean, paramBean.getMod1_id(), paramBean.getBrand_id());
                } else if (type == 3) {
                    objectHashMap.put("year", year);
                    openModelAny(type, ccBean, year, mod2Bean, paramBean.getMod1_id(), paramBean.getBrand_id());
                } else if (type == 4) {
                    objectHashMap.put("mod2Id", mod2Bean.getMod2_id());
                    openModelAny(type, ccBean, year, mod2Bean, paramBean.getMod1_id(), paramBean.getBrand_id());
                }
            }
        });
        View footView = LayoutInflater.from(this).inflate(R.layout.item_vin_foot_img, null);
        adContainer = (ConstraintLayout) footView.findViewById(R.id.foot_contain);
        // The footer starts invisible, and loadAds decides whether the ad goes into it or into
        // binding.image.
        adContainer.setVisibility(View.INVISIBLE);
        adImage = (ImageView) footView.findViewById(R.id.img);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedBrand != null) {
                    handleAdClick(adData, 86, selectedBrand.getBrand_id(), "", "");
                }
            }
        });
        epcType1Adapter.addFooterView(footView);

        if (selectedBrand != null) {
            loadAds(selectedBrand.getBrand_id());
        }
    }

    /**
     * Opens the model list screen with a level-3 query: brand, series and the chosen value
     * (cctran, year or mod2_id). result_type is "newOrder" when fromPage asks for it and "data"
     * otherwise. The breadcrumb copy gets the chosen label appended, for example cc "1.6L" with
     * tran "AT" adds "1.6L AT". The answer comes back under request code 2222.
     */
    private void openModelAny(int type, EpcCarModelAdd.CcBean ccBean, String year, EpcCarModelAdd.Mod2Bean mod2Bean, String mod1_id, String brandId) {
        Intent intent = new Intent(CarBandActivity.this, EpcModelAnyActivity.class);
        ArrayList<String> stringList = new ArrayList<>();
        // 创建要传递的数据
        Map<String, Object> data = new HashMap<>();
        data.put("type", "car");
        data.put("level", "3");
        data.put("brandId", brandId);
        data.put("mod1_id", mod1_id);
        if (binding.textList.getStringList() != null && binding.textList.getStringList().size() > 0) {
            stringList.addAll(binding.textList.getStringList());
        }
        if (type == 2) {
            data.put("cctran", ccBean.getVal());
            stringList.add(ccBean.getCc() + " " + ccBean.getTran());
        } else if (type == 3) {
            data.put("year", year);
            stringList.add(year);
        } else if (type == 4) {
            data.put("mod2_id", mod2Bean.getMod2_id());
            stringList.add(mod2Bean.getMod2_name());
        }
        if (TextUtils.equals(fromPage, "newOrder")) {
            data.put("result_type", "newOrder");
        } else {
            data.put("result_type", "data");
        }
        IntentMapUtils.putMapInIntent(intent, data);
        intent.putExtra("const.list", stringList);
        startActivityForResult(intent, 2222);
    }

    /**
     * Ends the selection: it opens a new order, or returns the mod3 id as "const.KEY" with
     * RESULT_OK and finishes.
     */
    private void onModelSelected(String mod3Id) {
        if (TextUtils.equals(fromPage, "newOrder")) {
            openNewOrder(mod3Id);
        } else {
            Intent intent = new Intent();
            intent.putExtra("const.KEY", mod3Id);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Starts NewOrderActivity with mod3Id passed through IntentMapUtils; this screen stays open
     * underneath.
     */
    private void openNewOrder(String modId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", modId);
        Intent intent = new Intent();
        IntentMapUtils.putMapInIntent(intent, map);
        intent.setClass(this, NewOrderActivity.class);
        startActivity(intent);
    }

    // ==================== EPC 品牌：关注品牌头部 ====================
    public void loadFollowedBrands(List<Band> list) {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("usf_type", "brand");
        RemoteServer.get()
                .myFollowListEpc(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<EpcHead>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<EpcHead>> bean) {
                        if (bean == null || bean.getData() == null) return;
                        // The shared list is cleared only after a non-null response, then refilled
                        // with the matched entries but not the placeholder.
                        CarBandActivity.this.epcHeads.clear();
                        List<EpcHead> epcHeads = new ArrayList<>();
                        if (bean.getData().size() > 0) {
                            for (EpcHead epcHead : bean.getData()) {
                                if (list != null && list.size() > 0) {
                                    for (Band band : list) {
                                        if (TextUtils.equals(epcHead.getBrand_id(), band.getBrand_id())) {
                                            epcHead.setBrand_code(band.getBrand_code());
                                            epcHead.setBrand_etk_id(band.getBrand_etk_id());
                                            epcHead.setBrand_name(band.getBrand_name());
                                            epcHead.setShowEpc(true);
                                            epcHeads.add(epcHead);
                                            CarBandActivity.this.epcHeads.add(epcHead);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The add placeholder is always the last cell of the grid.
                        EpcHead epcHead = new EpcHead();
                        epcHead.setAdd(true);
                        epcHeads.add(epcHead);
                        headAdapter.setNewData(epcHeads);
                        // The placeholder guarantees at least one entry at this point, so the
                        // header ends up visible.
                        if (headerView != null && epcHeads.size() <= 0) {
                            headerView.setVisibility(View.GONE);
                        } else {
                            headerView.setVisibility(View.VISIBLE);
                        }
                        if (headAdapter != null) {
                            headAdapter.setNewData(epcHeads);
                            // 空闲时再设置侧边字母栏的 padding
                            Looper.myQueue().addIdleHandler(new PaddingIdleHandler());
                        }
                    }
                });
    }

    /**
     * Requests an ad for the given brand id. The size is "width*height" of the screen, for example
     * "1080*2340"; the province id from preferences and pccv are added only when present. An empty
     * id skips the request.
     */
    private void loadAds(String modeId) {
        if (TextUtils.isEmpty(modeId)) {
            return;
        }
        String id = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map map = new HashMap();
        map.put("paId", 86);
        map.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        map.put("word", modeId);
        map.put("mod3_id", "");
        if (!TextUtils.isEmpty(id)) {
            map.put("pctIds", id);
        }
        if (pccvType.equals("乘用车")) {
            map.put("pccv", "pc");
        } else if (pccvType.equals("商用车")) {
            map.put("pccv", "cv");
        }
        RemoteServer.get().pjlNads(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PjlNads>>(CarBandActivity.this) {
                    @Override
                    public void onSuccess(Bean<PjlNads> bean) {
                        if (bean == null || bean.getData() == null) return;
                        adData = bean.getData();
                        // Without an image URL, no image is loaded and the footer stays invisible.
                        if (!TextUtils.isEmpty(bean.getData().getAds_img())) {
                            adContainer.setVisibility(View.INVISIBLE);
                            // 请求参数
                            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(CarBandActivity.this, 6)));
                            Glide.with(CarBandActivity.this)
                                    .load(bean.getData().getAds_img())
                                    .apply(requestOptions).into(adImage);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                            // buildParamItems adds six rows, at positions 0 to 5, so position 6 is
                            // the footer. The ad goes into the footer only when that footer is
                            // fully on screen; otherwise the footer is removed and the top image
                            // shows the ad.
                            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() != 6) {
                                adContainer.setVisibility(View.GONE);
                                binding.image.setVisibility(View.VISIBLE);
                                Glide.with(CarBandActivity.this)
                                        .load(bean.getData().getAds_img()).into(binding.image);
                            } else {
                                adImage.setVisibility(View.VISIBLE);
                                adContainer.setVisibility(View.VISIBLE);
                            }
                        }
                        // reportAdShow is called for every non-null response, including those
                        // without an image.
                        reportAdShow(adData.getAds_id(), 86, modeId, "", "");

                    }
                });
    }

    // ==================== EPC 品牌：其他 ====================
    class PaddingIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            binding.hintSideBar.setPadding(0, CommonUtils.dp2px(CarBandActivity.this, 155), 0, 0);
            return false;
        }
    }

    /**
     * An empty query shows a toast and stops. Otherwise the query is saved to history before the
     * request, so it is kept even if the request fails.
     */
    private void searchModel() {
        if (TextUtils.isEmpty(binding.editQuery.getText().toString())) {
            showToast2("请输入车型关键字");
            return;
        }
        SearchHistoryStore.getInstance().saveHistory("EpcType0Activity", binding.editQuery.getText().toString());

        Map<String, Object> map = new HashMap<>();
        map.put("word", binding.editQuery.getText().toString());
        showLoading();
        RemoteServer.get()
                .searchModelByAny(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<EpcModelAny>>(this) {
                    @Override
                    public void onSuccess(Bean<EpcModelAny> bean) {
                        showModelAnyResult(bean);
                    }
                });
    }

    /**
     * The results list is made visible before the null check, so a null response leaves the
     * previous results on screen.
     */
    private void showModelAnyResult(Bean<EpcModelAny> bean) {
        binding.searchRecyclerView.setVisibility(View.VISIBLE);
        if (bean != null && bean.getData() != null) {
            EpcModelAny epcModelAny = bean.getData();
            List<ModelAnyType> listTest = null;
            if (epcModelAny.getModels() != null && epcModelAny.getModels().size() > 0) {
                // Converts the models into ModelAnyType through a JSON round trip with Gson; each
                // item then gets view type 6 and, when present, the name from next.
                String json = GsonUtils.toJson(epcModelAny.getModels());
                listTest = (List<ModelAnyType>) GsonHolder.getGson().fromJson(json, new TypeToken<List<ModelAnyType>>() {
                }.getType());
            }
            if (listTest == null) {
                listTest = new ArrayList<>();
            }
            if (listTest != null && listTest.size() > 0) {
                for (ModelAnyType next : listTest) {
                    next.setItemType(6);
                    if (epcModelAny.getNext() != null) {
                        next.setName(epcModelAny.getNext().getName());
                    }
                }
            }
            modelAnyAdapter.setNewData(listTest);
            binding.history.setVisibility(View.GONE);
        }
    }

    /**
     * Code 8574 reloads followed brands, whatever the result. For code 2222, the "position" extra
     * 1, 2 or 3 returns to that level, and 0 or a missing extra passes the returned data on to
     * this screen's caller and finishes. Other values, or null data, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8574) {
            loadFollowedBrands(allBands);
        } else if (requestCode == 2222) {
            if (data != null) {
                int intExtra = data.getIntExtra("position", 0);
                if (intExtra != 0) {
                    intExtra = data.getIntExtra("position", 0);
                    if (intExtra == 1) {
                        step = 1;
                        showBrandList(groupedBands);
                        binding.textList.deleteBehind(0);
                    } else if (intExtra == 2) {
                        step = 2;
                        showSeriesList(modelList);
                        binding.textList.deleteBehind(1);
                    } else if (intExtra == 3) {
                        step = 3;
                        showParamList(addData, paramBean);
                        binding.textList.deleteBehind(2);
                    }
                } else {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // One level up per press. At step 1 an open results list or history panel is closed first,
        // and only then does the screen close.
        if (step > 3) {
            step = 3;
            showParamList(addData, paramBean);
            binding.textList.deleteBehind(2);
        } else if (step > 2) {
            step = 2;
            showSeriesList(modelList);
            binding.textList.deleteBehind(1);
        } else if (step > 1) {
            step = 1;
            showBrandList(groupedBands);
            binding.textList.deleteBehind(0);
        } else if (binding.searchRecyclerView.getVisibility() == View.VISIBLE || binding.history.getVisibility() == View.VISIBLE) {
            binding.searchRecyclerView.setVisibility(View.GONE);
            binding.history.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads brands through BrandRepository's category-based loader, regroups them and redraws step
     * 1, which also resets step to 1. Followed brands are refreshed only when a user is signed in.
     */
    private void loadBrands() {
        BrandRepository.getInstance().loadBrandsByCategory(this, new BrandRepository.OnBrandsLoadedListener() {
            @Override
            public void onBrandsLoaded(List<Band> brandItems) {
                hideLoading();
                allBands = brandItems;
                groupedBands = groupBrandsByInitial(allBands);
                showBrandList(groupedBands);
                if (UserRepository.getInstance().getUser() != null) {
                    loadFollowedBrands(allBands);
                }
            }
        });
    }

    /**
     * After a 500 ms timer, loads the full brand list. It only replaces allBands and refreshes
     * followed brands; the visible list is not redrawn. Timer errors are ignored.
     */
    private void loadBrandsDelayed() {
        try {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Long>(this) {
                        @Override
                        public void onSuccess(Long aLong) {
                            BrandRepository.getInstance().loadAllBrands(CarBandActivity.this, new BrandRepository.OnBrandsLoadedListener() {
                                @Override
                                public void onBrandsLoaded(List<Band> brandItems) {
                                    allBands = brandItems;
                                    if (UserRepository.getInstance().getUser() != null) {
                                        loadFollowedBrands(allBands);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
