/*
 * Drives a three-level vehicle picker: brands grouped by initial letter, then the series of a
 * chosen brand, then filter rows for displacement, year and generation that open
 * EpcModelAnyActivity for the final model. Each level is fetched from RemoteServer and shown by
 * swapping the adapter of one RecyclerView. The stage field and the textList breadcrumb record the
 * current level, so back presses, breadcrumb taps and results from the model list can return to an
 * earlier level from the cached brandGroups, seriesList, modelAddInfo and paramBean. A keyword
 * search with saved history, a followed-brand header, a vehicle-category toggle kept in
 * preferences and a brand advert run alongside. A final choice is either returned as the activity
 * result or, when the "const.string" extra is "newOrder", opened in NewOrderActivity.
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
import com.belretro.pjl.databinding.ActivityCarBand1Binding;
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
import com.belretro.pjl.utils.gson.GsonHolder;
import com.belretro.pjl.view.DeleteEditText;

import com.view.ScreenUtils;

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
 * 选择车型
 */
public class CarBandActivity1 extends BaseActivity<ActivityCarBand1Binding> {

    /**
     * All brands last delivered by BrandRepository. Both loadBrands and the delayed load in
     * delayLoadBrands overwrite it, and loadFollowHeads matches followed brands against it.
     */
    private List<Band> brandList;

    /**
     * Brand whose series were last requested. loadSeries sets it, and the series keyword search
     * and both advert clicks read its id.
     */
    private Band selectedBrand;

    /**
     * Current level: 1 for the brand list, 2 for series, 3 for the filter rows. Each show method
     * sets it, and onBackPressed steps it down one level at a time.
     */
    private int stage;

    /**
     * Letter groups built by groupBrandsByInitial, kept so that returning to level 1 redraws the
     * brand list without a new request.
     */
    private List<Map.Entry<String, List<Band>>> brandGroups;

    /**
     * Followed brands that matched a loaded brand. Each follow-list response rebuilds it, and it
     * is passed to AddEpcListActivity.
     */
    private List<EpcHead> selectedHeads = new ArrayList<>();

    /**
     * Adapter for the four-column grid inside headView, which shows followed brands plus a
     * trailing add tile.
     */
    private EpcHeadAdapter followHeadAdapter;

    /**
     * Header above the brand list that holds the followed-brand grid; it stays hidden until a
     * follow list arrives.
     */
    private View headView;

    /**
     * Footer that holds the advert at level 3. Each call to showParamList builds a new footer and
     * reassigns this field, so loadAds always acts on the latest one.
     */
    private ConstraintLayout footContainer;

    /**
     * Image inside footContainer; the advert picture loads into it and its click opens the advert.
     */
    private ImageView adImage;

    /**
     * Value of the "const.string" extra. "newOrder" makes a chosen model open NewOrderActivity
     * instead of being returned as a result.
     */
    private String orderType;

    /**
     * Distinct first letters in the order the brands arrived; showBrandLetters sorts them to fill
     * the side bar.
     */
    private Set<String> brandInitials = new LinkedHashSet<>();

    /**
     * Adapter for the letter-grouped brand list. Two header views stay attached to it, so it is
     * reused rather than recreated each time level 1 is shown again.
     */
    private CarBrandAdapter brandAdapter;

    /**
     * Series of selectedBrand from the series request. It is non-null only after a brand was
     * opened, and the series keyword search checks that.
     */
    private List<BandModel1.DataBean> seriesList;

    /**
     * Level-2 response, cached together with its parameter part so level 3 can be redrawn on back
     * or on a result from the model list.
     */
    private BandModel1Add modelAddInfo;

    private BandModel1Add.ParamBean paramBean;

    /**
     * Last advert returned by loadAds; the click handlers pass it on together with the selected
     * brand id.
     */
    private PjlNads adBean;

    /**
     * Vehicle category filter, one of "全部", "乘用车" or "商用车". It is read from and written back to
     * the "save_epc_brand_pccv" preference.
     */
    private String pccvType;

    /**
     * Adapter for keyword-search results from searchModel, shown in searchRecyclerView.
     */
    private EpcModelAnyAdapter modelAnyAdapter;

    /**
     * Value of the "const.string1" extra. "buy_fast" makes a brand tap return that brand as the
     * result instead of opening its series.
     */
    private String fromPage;


    @Override
    protected void initData() {
        // Wires all views and starts loading. brandAdapter is created before initHeaderViews,
        // which attaches headers to it and reads pccvType, so both must be set before that call.
        orderType = getIntent().getStringExtra("const.string");
        fromPage = getIntent().getStringExtra("const.string1");
        // The default gives the category buttons and the pccv check in loadSeries a value on a
        // first launch, when no preference is stored yet.
        pccvType = (String) PrefsUtils.getPreference(App.getAppContext(), "save_epc_brand_pccv", "");
        if (TextUtils.isEmpty(pccvType)) {
            pccvType = "全部";
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", pccvType);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> stringList = new ArrayList<>();
        // Breadcrumb entry 0 is this fixed label. A brand name becomes entry 1 and a series
        // becomes entry 2, which is how onTagSelected maps a tapped index to a level. The
        // breadcrumb stays hidden at the brand level.
        stringList.add("所有品牌");
        binding.textList.setStringList(stringList);
        binding.textList.setVisibility(View.GONE);
        binding.textList.setOnListClickListener((s, i) -> onTagSelected(s, i));
        binding.hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onNoChooseLetter() {
                //还没有选择任何一个的状态
            }

            @Override
            public void onChooseLetter(String s) {
                // A missing adapter, or a letter that no group has (position -1), leaves the list
                // where it is.
                if (binding.recyclerView.getAdapter() == null) {
                    return;
                }
                int position = ((CarBrandAdapter) binding.recyclerView.getAdapter()).findPositionByLetter(s.charAt(0));
                if (position == -1) {
                    return;
                }
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                // An offset of 0 puts the target row at the top of the list instead of merely
                // scrolling it into view.
                mLayoutManager.scrollToPositionWithOffset(position + 1, 0);
            }
        });
        brandAdapter = new CarBrandAdapter(new ArrayList<>());
        brandAdapter.setSticky(true);
        brandAdapter.setItemClickListener(new EpcSearchAdapter.OnBandClickListener() {
            @Override
            public void onClick(View v, Object o) {
                Band band = (Band) o;
                // A brand tap either ends the screen with the brand as a Parcelable result when
                // opened from "buy_fast", or adds the brand to the breadcrumb and moves on to its
                // series.
                if (TextUtils.equals(fromPage, "buy_fast")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("brand", band);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    binding.textList.addString(band.getBrand_name());
                    loadSeries(band);
                }
            }
        });
        binding.recyclerView.setAdapter(brandAdapter);
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top image shows the advert when the footer slot is not used. A click does
                // nothing until a brand has been chosen.
                if (selectedBrand != null) {
                    handleAdWithExtras(adBean, 86, selectedBrand.getBrand_id(), "", "");
                }
            }
        });
        ///--------------------------编辑栏---------------------------------
        binding.searchRecyclerView.setVisibility(View.GONE);
        // Search results use their own RecyclerView, which stays hidden until searchModel gets a
        // response, so the level lists underneath keep their adapter.
        modelAnyAdapter = new EpcModelAnyAdapter(new ArrayList<>());
        binding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.searchRecyclerView.setAdapter(modelAnyAdapter);
        modelAnyAdapter.setEmptyView(createEmptyListView(""));
        modelAnyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of a result row picks that model by its mod3 id and skips
                // the brand, series and filter levels.
                ModelAnyType data = (ModelAnyType) adapter.getData().get(position);
                //选中了具体型号
                onModelSelected(data.getMod3_id());
            }
        });
        initHeaderViews();
        loadBrands();

        // This starts right after the category load is started, not after it completes, so
        // whichever brand callback arrives last decides brandList.
        delayLoadBrands();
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
                // Clearing the keyword hides the result list. Typing alone never starts a search.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    binding.searchRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        binding.editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the wordSearch button and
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
                // History is stored under the "EpcType0Activity" key, the same key that
                // searchModel saves to and the touch listener reads. Clearing it therefore empties
                // both the store and the tag box.
                SearchHistoryStore.getInstance().clear("EpcType0Activity");
                showHistoryTags(new ArrayList<>());
            }
        });
        binding.editQuery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger up, the history tags appear only while no search results are shown.
                // Returning false lets the edit text still handle the touch for focus and the
                // cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (binding.searchRecyclerView.getVisibility() != View.GONE) {
                        binding.history.setVisibility(View.GONE);
                    } else {
                        showHistoryTags(SearchHistoryStore.getInstance().getHistory("EpcType0Activity"));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Jumps back to the level of the tapped breadcrumb using cached data, with no network call.
     * Tapping entry 1 (the brand name) redraws that brand's series, and deleteBehind(i) then trims
     * the breadcrumb to match. The show method each case calls also resets stage.
     */
    private void onTagSelected(String s, int i) {
        switch (i) {
            case 0:
                showBrandLetters(brandGroups);
                break;
            case 1:
                showSeriesList(seriesList);
                break;
            case 2:
                showParamList(modelAddInfo, paramBean);
                break;
            default:
                break;

        }
        binding.textList.deleteBehind(i);
    }

    //关注
    private void initHeaderViews() {
        // Builds the two header views of brandAdapter: the followed-brand grid and the category
        // toggle. The order of the addHeaderView calls at the end puts the grid above the toggle.
        headView = LayoutInflater.from(this).inflate(R.layout.item_epc_add_head, null);
        View brandPccv = LayoutInflater.from(this).inflate(R.layout.item_epc_add_pccv, null);
        RecyclerView recyclerView = headView.findViewById(R.id.head_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        followHeadAdapter = new EpcHeadAdapter(new ArrayList<>());
        recyclerView.setAdapter(followHeadAdapter);
        followHeadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EpcHead item = (EpcHead) adapter.getData().get(position);
                Intent intent;
                Map<String, Object> map = new HashMap<>();
                // The add tiles open AddEpcListActivity with the current matches under request
                // code 8574, and onActivityResult then reloads the follow list. The brand tile
                // behaves like a brand row in the main list.
                switch (view.getId()) {
                    case R.id.add_epc_icon:
                    case R.id.add_empty:
                        //添加关注品牌
                        intent = new Intent(CarBandActivity1.this, AddEpcListActivity.class);
                        map.put("const.list", selectedHeads);
                        IntentMapUtils.putMapInIntent(intent, map);
                        startActivityForResult(intent, 8574);
                        break;
                    case R.id.add_epc_brand:
                        //选中品牌
                        Band band = new Band();
                        band.setIsfollow(item.getIsfollow());
                        band.setBrand_code(item.getBrand_code());
                        band.setBrand_etk_id(item.getBrand_etk_id());
                        band.setBrand_id(item.getBrand_id());
                        band.setIsfollow(item.getIsfollow());
                        band.setBrand_name(item.getBrand_name());
                        if (TextUtils.equals(fromPage, "buy_fast")) {
                            Intent intent1 = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("brand", band);
                            intent1.putExtras(bundle);
                            setResult(RESULT_OK, intent1);
                            finish();
                        } else {
                            binding.textList.addString(band.getBrand_name());
                            loadSeries(band);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The grid stays hidden until loadFollowHeads gets a response, and its edit label is never
        // shown on this screen.
        headView.setVisibility(View.GONE);
        TextView editHead = headView.findViewById(R.id.edit);
        editHead.setVisibility(View.GONE);
        //--------------选择车型----------------------------------------
        TextView tvAll = brandPccv.findViewById(R.id.tv_epc_brand_all);
        LinearLayout lnCart = brandPccv.findViewById(R.id.ln_epc_brand_cart);
        ImageView ivCart = brandPccv.findViewById(R.id.iv_epc_brand_cart);
        TextView tvCart = brandPccv.findViewById(R.id.tv_epc_brand_cart);
        LinearLayout lnTruck = brandPccv.findViewById(R.id.ln_epc_brand_truck);
        ImageView ivTruck = brandPccv.findViewById(R.id.iv_epc_brand_truck);
        TextView tvTruck = brandPccv.findViewById(R.id.tv_epc_brand_truck);

        // The initial state mirrors the saved category. The chosen option gets the shape_red_fd_16
        // background, white text and the filled icon; the others get shape_red_fd_17 and red text.
        if (pccvType.equals("全部")) {
            tvAll.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            tvAll.setTextColor(getResources().getColor(R.color.white));

            lnCart.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            ivCart.setImageResource(R.mipmap.epc_cart);
            tvCart.setTextColor(getResources().getColor(R.color.red_E5));

            lnTruck.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            ivTruck.setImageResource(R.mipmap.epc_truck);
            tvTruck.setTextColor(getResources().getColor(R.color.red_E5));
        } else if (pccvType.equals("乘用车")) {
            tvAll.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            tvAll.setTextColor(getResources().getColor(R.color.red_E5));

            lnCart.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            ivCart.setImageResource(R.mipmap.epc_cart1);
            tvCart.setTextColor(getResources().getColor(R.color.white));

            lnTruck.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            ivTruck.setImageResource(R.mipmap.epc_truck);
            tvTruck.setTextColor(getResources().getColor(R.color.red_E5));
        } else if (pccvType.equals("商用车")) {
            tvAll.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            tvAll.setTextColor(getResources().getColor(R.color.red_E5));

            lnCart.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            ivCart.setImageResource(R.mipmap.epc_cart);
            tvCart.setTextColor(getResources().getColor(R.color.red_E5));

            lnTruck.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            ivTruck.setImageResource(R.mipmap.epc_truck1);
            tvTruck.setTextColor(getResources().getColor(R.color.white));
        }

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option acts only when it is not already chosen: it restyles all three,
                // saves the new value to the preference before loadBrands runs, and reloads the
                // brands. Tapping the current option does nothing.
                if (!pccvType.equals("全部")) {
                    tvAll.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    tvAll.setTextColor(getResources().getColor(R.color.white));

                    lnCart.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    ivCart.setImageResource(R.mipmap.epc_cart);
                    tvCart.setTextColor(getResources().getColor(R.color.red_E5));

                    lnTruck.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    ivTruck.setImageResource(R.mipmap.epc_truck);
                    tvTruck.setTextColor(getResources().getColor(R.color.red_E5));
                    pccvType = "全部";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", pccvType);
                    loadBrands();
                }
            }
        });
        lnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pccvType.equals("乘用车")) {
                    tvAll.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    tvAll.setTextColor(getResources().getColor(R.color.red_E5));

                    lnCart.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    ivCart.setImageResource(R.mipmap.epc_cart1);
                    tvCart.setTextColor(getResources().getColor(R.color.white));

                    lnTruck.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    ivTruck.setImageResource(R.mipmap.epc_truck);
                    tvTruck.setTextColor(getResources().getColor(R.color.red_E5));
                    pccvType = "乘用车";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", pccvType);
                    loadBrands();
                }
            }
        });
        lnTruck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pccvType.equals("商用车")) {
                    tvAll.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    tvAll.setTextColor(getResources().getColor(R.color.red_E5));

                    lnCart.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    ivCart.setImageResource(R.mipmap.epc_cart);
                    tvCart.setTextColor(getResources().getColor(R.color.red_E5));

                    lnTruck.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    ivTruck.setImageResource(R.mipmap.epc_truck1);
                    tvTruck.setTextColor(getResources().getColor(R.color.white));
                    pccvType = "商用车";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", pccvType);
                    loadBrands();
                }
            }
        });

        // These headers stay on brandAdapter for its whole life, which is why showBrandLetters
        // feeds it new data instead of creating a new adapter.
        brandAdapter.addHeaderView(headView);
        brandAdapter.addHeaderView(brandPccv);
    }

    private void initSearch() {
        binding.searchEdit.setSearchChange(new DeleteEditText.SearchChange() {
            @Override
            public void onChange(String s) {
                // The series-level keyword filter works only once seriesList exists. An empty
                // string redraws the cached series. Any other text asks modelSearch for matches
                // within selectedBrand, with type "epc", and shows them in place of the series
                // list. Each change sends its own request.
                if (seriesList != null) {
                    if (TextUtils.isEmpty(s)) {
                        showSeriesList(seriesList);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("brandId", selectedBrand.getBrand_id());
                        map.put("word", s);
                        map.put("type", "epc");
                        RemoteServer.get()
                                .modelSearch(map)
                                .compose(RxSchedulers.composeSchedulers())
                                .subscribe(new TObserver(CarBandActivity1.this) {

                                    @Override
                                    public void onSuccess(Object o) {
                                        Bean<List<ModelSearch>> bean = (Bean<List<ModelSearch>>) o;
                                        handleModelSearch(bean);
                                    }

                                    public void handleModelSearch(Bean<List<ModelSearch>> bean) {
                                        showModelSearchResult(bean.getData());
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Replaces the main list's adapter with the matches. A row tap either opens a new order for
     * its mod3 id or returns the id under "const.KEY" and closes, the same split as
     * onModelSelected. stage is left unchanged, so a back press returns to the brand list as it
     * would from the series level.
     */
    private void showModelSearchResult(List<ModelSearch> models) {
        ModelSearchAdapter adapter = new ModelSearchAdapter(models);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.equals(orderType, "newOrder")) {
                    openNewOrder(models.get(position).getMod3_id());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("const.KEY", models.get(position).getMod3_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void showHistoryTags(List<String> history) {
        // Rebuilds the tag box from scratch, and a null or empty list hides it. The loop condition
        // also requires size() <= 40, so with 41 or more entries the box is shown but stays empty
        // after removeAllViews.
        if (history == null || history.size() <= 0) {
            binding.history.setVisibility(View.GONE);
        } else {
            binding.history.setVisibility(View.VISIBLE);
            binding.flexbox.removeAllViews();
            for (int i = 0; i < history.size() && history.size() <= 40; i++) {
                String s = history.get(i);
                TextView textTags = (TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null);
                // Each tag is 30 dp tall with 10 dp gaps to the right and below, converted to
                // pixels for the current screen density.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30));
                int bottomMargin = DisplayUtils.dpToPx(this, 10);
                int rightMargin = DisplayUtils.dpToPx(this, 10);
                layoutParams.setMargins(0, 0, rightMargin, bottomMargin);
                textTags.setLayoutParams(layoutParams);
                textTags.setText(s);
                textTags.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap copies the tag into the query box with the cursor at the end and
                        // then searches. An empty tag leaves the current text in place and
                        // searches for that instead.
                        String query = ((TextView) v).getText().toString();
                        if (!TextUtils.isEmpty(query)) {
                            binding.editQuery.setText(query);
                            binding.editQuery.setSelection(query.length());
                        }
                        searchModel();
                    }
                });
                binding.flexbox.addView(textTags);
            }
        }
    }

    /**
     * Groups brands into a TreeMap keyed by one character, so the groups come out in
     * String.compareTo order, and records the letters seen in brandInitials. Null or empty input
     * returns an empty list after the letters are cleared.
     */
    private List<Map.Entry<String, List<Band>>> groupBrandsByInitial(List<Band> brands) {
        brandInitials.clear();
        if (brands == null || brands.size() <= 0) {
            return new ArrayList<>();
        }
        Map<String, List<Band>> map = new TreeMap<String, List<Band>>(new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return compareKeys(s1, s2);
            }

            public int compareKeys(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });

        // Example: brands arrive with initials "B", then "A", then a third with no initial and the
        // code "Bz". The keys are "B", "A", "B", giving the groups A→[second] and B→[first,
        // third]. A brand with neither an initial nor a code is skipped.
        for (Band d : brands) {
            String key;
            if (TextUtils.isEmpty(d.getBrand_initial()))
                key = d.getBrand_code();
            else
                key = d.getBrand_initial();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            key = key.substring(0, 1);
            List<Band> temp = map.get(key);
            if (temp == null) {
                temp = new ArrayList<>();
                map.put(key, temp);
            }
            temp.add(d);
            // The group is re-sorted after every insert. A brand with no initial compares equal to
            // every other brand, so only brands that both have an initial are ordered against each
            // other.
            Collections.sort(temp, (o1, o2) -> compareBrandInitials(o1, o2));
            // brandInitials is a field that keeps insertion order and is cleared on each grouping. With the example
            // above it holds B then A, because letters follow the order brands arrive in, not the
            // TreeMap order.
            brandInitials.add(key);
        }
        return new ArrayList<>(map.entrySet());
    }

    private static int compareBrandInitials(Band d1, Band d2) {
        if (TextUtils.isEmpty(d1.getBrand_initial()) || TextUtils.isEmpty(d2.getBrand_initial())) {
            return 0;
        }
        return d1.getBrand_initial().compareTo(d2.getBrand_initial());
    }

    private void showBrandLetters(List<Map.Entry<String, List<Band>>> groups) {
        // Shows level 1. It hides the search box, breadcrumb, toolbar right text and keyword bar,
        // shows the side bar, and reattaches brandAdapter with the given groups. For example,
        // brandInitials B, A become the side-bar letters A, B.
        stage = 1;

        binding.image.setVisibility(View.GONE);
        binding.searchEdit.setVisibility(View.GONE);
        binding.textList.setVisibility(View.GONE);
        binding.toolbar.setRightTextVisibility(View.GONE);

        binding.editQuery.setVisibility(View.GONE);
        binding.wordSearch.setVisibility(View.GONE);
        List<String> keys = new ArrayList<>(brandInitials);
        Collections.sort(keys, (o1, o2) -> compareFirstChar(o1, o2));
        // The side bar gets the sorted letters, and findPositionByLetter looks
        // letters up in the brand adapter.
        final String[] letters = keys.toArray(new String[]{});
        binding.hintSideBar.setLetters(letters);
        binding.hintSideBar.setVisibility(View.VISIBLE);
        binding.toolbar.setTitle("选择品牌");
        brandAdapter.setNewData(groups);
        brandAdapter.setEmptyView(createEmptyListView("EPC_1001"));
        binding.recyclerView.setAdapter(brandAdapter);
    }

    private static int compareFirstChar(String o1, String o2) {
        // Orders letters by the char value of their first character. For the single-letter keys
        // used here, this matches the TreeMap order of the groups.
        return o1.charAt(0) - o2.charAt(0);
    }

    /**
     * @param band 品牌
     */
    private void loadSeries(Band band) {
        // Requests the series of a brand (server level "1"). The pccv filter is sent as "pc" or
        // "cv" only for the two specific categories, and "全部" sends none. selectedBrand is set
        // before the request, so later advert and search calls use this brand even if the request
        // fails.
        selectedBrand = band;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "car");
        map.put("level", "1");
        map.put("brandId", band.getBrand_id());
        if (pccvType.equals("乘用车"))
            map.put("pccv", "pc");
        else if (pccvType.equals("商用车"))
            map.put("pccv", "cv");
        showLoading();
        RemoteServer.get()
                .models1(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BandModel1>(this) {
                    @Override
                    public void onSuccess(Bean<BandModel1> o) {
                        Bean<BandModel1> bean = o;
                        // seriesList is kept for back navigation and for the series keyword
                        // search.
                        seriesList = bean.getData().getData();
                        showSeriesList(bean.getData().getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A body that fails to parse is reported as having no model data, and the
                        // base observer still handles the error.
                        if (e instanceof JsonSyntaxException) {
                            showToast2("没有车型数据");
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows level 2 and groups runs of equal make_name: the first item of each run gets type 2 and
     * the rest get type 1. For example, the makes X, X, Y give the types 2, 1, 2, and a make that
     * reappears later starts a new run.
     */
    private void showSeriesList(List<BandModel1.DataBean> data) {
        binding.toolbar.setTitle("选择车系");
        binding.image.setVisibility(View.GONE);
        binding.toolbar.setRightTextVisibility(View.GONE);
        binding.hintSideBar.setVisibility(View.INVISIBLE);
        binding.searchEdit.setVisibility(View.GONE);
        binding.textList.setVisibility(View.VISIBLE);
        binding.editQuery.setVisibility(View.GONE);
        binding.wordSearch.setVisibility(View.GONE);

        stage = 2;
        List<BrandMultipleItem> firstList = new ArrayList<>();
        if (!data.isEmpty()) {
            String firstTitle = data.get(0).getMake_name();
            firstList.add(new BrandMultipleItem(2, data.get(0)));
            for (int i = 1; i < data.size(); i++) {
                if (firstTitle.equals(data.get(i).getMake_name())) {
                    firstList.add(new BrandMultipleItem(1, data.get(i)));
                } else {
                    firstTitle = data.get(i).getMake_name();
                    firstList.add(new BrandMultipleItem(2, data.get(i)));
                }
            }
        }
        BandDetailAdapter adapter = new BandDetailAdapter(firstList);
        // firstList holds one item per series in the same order, so a click position indexes data
        // directly. The click adds "make series" to the breadcrumb as entry 2 and loads the filter
        // rows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //选中了某个车系
                binding.textList.addString(data.get(position).getMake_name() + " " + data.get(position).getMod1_name());
                loadModelAdd(data.get(position));

            }
        });
        adapter.setEmptyView(createEmptyListView(""));
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadModelAdd(BandModel1.DataBean item) {
        // Requests level 2 for one series with style "any". The whole response and its param part
        // are cached for back navigation before level 3 is drawn.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "car");
        map.put("level", "2");
        map.put("style", "any");
        map.put("mod1Id", item.getMod1_id());
        showLoading();
        RemoteServer.get()
                .models1Add(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BandModel1Add>(this) {
                    @Override
                    public void onSuccess(Bean<BandModel1Add> o) {
                        Bean<BandModel1Add> bandModel1AddBean = o;
                        modelAddInfo = bandModel1AddBean.getData();
                        paramBean = bandModel1AddBean.getData().getParam();
                        showParamList(modelAddInfo, paramBean);
                    }
                });
    }

    private List<EpcCarModelAdd> buildModelAddItems(BandModel1Add modelAdd) {
        // Builds the six fixed rows of level 3: a title row (type 1) before each of three content
        // rows. The content rows are type 2 with displacements, type 3 with years and type 4 with
        // generations. A null response or null data still yields all six rows, with no values set
        // on the content rows.
        List<EpcCarModelAdd> modelAddData = new ArrayList<>();
        EpcCarModelAdd item1 = new EpcCarModelAdd();
        item1.setTitle("按排量");
        item1.setType(1);
        modelAddData.add(item1);

        EpcCarModelAdd item2 = new EpcCarModelAdd();
        item2.setType(2);
        if (modelAdd != null && modelAdd.getData() != null) {
            item2.setCc(modelAdd.getData().getCc());
        }
        modelAddData.add(item2);

        EpcCarModelAdd item3 = new EpcCarModelAdd();
        item3.setTitle("按年份");
        item3.setType(1);
        modelAddData.add(item3);

        EpcCarModelAdd item4 = new EpcCarModelAdd();
        item4.setType(3);
        if (modelAdd != null && modelAdd.getData() != null) {
            item4.setYear(modelAdd.getData().getYear());
        }
        modelAddData.add(item4);

        EpcCarModelAdd item5 = new EpcCarModelAdd();
        item5.setTitle("按代系");
        item5.setType(1);
        modelAddData.add(item5);

        EpcCarModelAdd item6 = new EpcCarModelAdd();
        item6.setType(4);
        if (modelAdd != null && modelAdd.getData() != null) {
            item6.setMod2(modelAdd.getData().getMod2());
        }
        modelAddData.add(item6);
        return modelAddData;
    }

    private void showParamList(BandModel1Add modelAdd, BandModel1Add.ParamBean paramBean) {
        // Shows level 3 and attaches a fresh advert footer. The selection listener forwards to
        // openModelAnyList with the series and brand ids from the cached paramBean. Positions 2, 3
        // and 4 select by displacement, year and generation; any other value is ignored.
        binding.toolbar.setTitle("选择排量");
        binding.hintSideBar.setVisibility(View.INVISIBLE);
        binding.searchEdit.setVisibility(View.GONE);
        binding.textList.setVisibility(View.VISIBLE);
        binding.image.setVisibility(View.GONE);
        binding.toolbar.setRightTextVisibility(View.GONE);
        binding.editQuery.setVisibility(View.GONE);
        binding.wordSearch.setVisibility(View.GONE);
        stage = 3;
        List<EpcCarModelAdd> modelAddData = buildModelAddItems(modelAdd);
        EpcType1Adapter type1Adapter = new EpcType1Adapter(modelAddData);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(type1Adapter);
        type1Adapter.setEmptyView(createEmptyListView(""));
        type1Adapter.setListener(new EpcType1Adapter.OnSelectListener() {
            @Override
            public void onSelect(int positions, View view, EpcCarModelAdd.CcBean cc, String year, EpcCarModelAdd.Mod2Bean mod2) {
                Map<String, Object> params = new HashMap<>();
                if (positions == 2) {
                    //排量
                    params.put("cc", cc.getVal());
                    openModelAnyList(positions, cc, year, mod2, paramBean.getMod1_id(), paramBean.getBrand_id());
                } else if (positions == 3) {
                    //年份
                    params.put("year", year);
                    openModelAnyList(positions, cc, year, mod2, paramBean.getMod1_id(), paramBean.getBrand_id());
                } else if (positions == 4) {
                    //按代系
                    params.put("mod2Id", mod2.getMod2_id());
                    openModelAnyList(positions, cc, year, mod2, paramBean.getMod1_id(), paramBean.getBrand_id());

                }
            }
        });
        // The footer starts invisible, and loadAds decides whether it or the top image shows the
        // advert. Its click does nothing until a brand is chosen.
        final View ads = LayoutInflater.from(this).inflate(R.layout.item_vin_foot_img, null);
        footContainer = ads.findViewById(R.id.foot_contain);
        footContainer.setVisibility(View.INVISIBLE);
        adImage = ads.findViewById(R.id.img);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedBrand != null) {
                    handleAdWithExtras(adBean, 86, selectedBrand.getBrand_id(), "", "");
                }
            }
        });
        type1Adapter.addFooterView(ads);
        // Each visit to level 3 requests the advert again for the chosen brand.
        if (selectedBrand != null) {
            loadAds(selectedBrand.getBrand_id());
        }
    }


    private void openModelAnyList(int positions, EpcCarModelAdd.CcBean cc, String year, EpcCarModelAdd.Mod2Bean mod2, String mod1_id, String brand_id) {
        // Opens the final model list (level "3") with request code 2222. The breadcrumb plus the
        // chosen value go along as hints; for a displacement choice the last hint is "cc tran".
        // result_type tells the next screen whether to open a new order or return data.
        Intent intent = new Intent(this, EpcModelAnyActivity.class);
        ArrayList<String> hints = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "car");
        params.put("level", "3");
        params.put("brandId", brand_id);
        params.put("mod1_id", mod1_id);
        if (binding.textList.getStringList() != null && binding.textList.getStringList().size() > 0) {
            hints.addAll(binding.textList.getStringList());
        }
        if (positions == 2) {
            //排量
            params.put("cctran", cc.getVal());
            hints.add(cc.getCc() + " " + cc.getTran());
        } else if (positions == 3) {
            //年份
            params.put("year", year);
            hints.add(year);
        } else if (positions == 4) {
            //按代系
            params.put("mod2_id", mod2.getMod2_id());
            hints.add(mod2.getMod2_name());
        }
        if (TextUtils.equals(orderType, "newOrder"))
            params.put("result_type", "newOrder");
        else
            params.put("result_type", "data");
        IntentMapUtils.putMapInIntent(intent, params);
        intent.putExtra("const.list", hints);
        startActivityForResult(intent, 2222);
    }

    /**
     * 选择了具体的车型
     */
    private void onModelSelected(String id) {
        // In new-order mode this screen stays open beneath the new order. Otherwise the mod3 id is
        // returned under "const.KEY" and the screen closes.
        if (TextUtils.equals(orderType, "newOrder")) {
            openNewOrder(id);
        } else {
            Intent intent = new Intent();
            intent.putExtra("const.KEY", id);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void openNewOrder(String id) {
        // The id goes through IntentMapUtils as "mod3Id", and the order screen is started without
        // waiting for a result.
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", id);
        Intent intent = new Intent();
        IntentMapUtils.putMapInIntent(intent, params);
        intent.setClass(this, NewOrderActivity.class);
        startActivity(intent);
    }

    public void loadFollowHeads(List<Band> brandList) {
        // Fetches the user's followed brands (usf_type "brand") and keeps only those whose id
        // matches a brand in the given list, filling in the code, name and etk id from that brand.
        // Nothing is requested without a logged-in user.
        if (UserRepository.getInstance().getUser() == null)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("usf_type", "brand");
        RemoteServer.get()
                .myFollowListEpc(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<List<EpcHead>> bean = (Bean<List<EpcHead>>) o;
                        handleFollowHeads(bean);
                    }

                    public void handleFollowHeads(Bean<List<EpcHead>> bean) {
                        //关注的品牌
                        if (bean != null && bean.getData() != null) {
                            selectedHeads.clear();
                            List<EpcHead> heads = new ArrayList<>();
                            if (bean.getData().size() > 0) {
                                //查找品牌关注的被选中了
                                for (EpcHead ele : bean.getData()) {
                                    // A followed brand with no match is dropped from both the grid
                                    // and selectedHeads. When the list is null or empty, every
                                    // followed brand is dropped.
                                    if (brandList != null && brandList.size() > 0) {
                                        for (Band b : brandList) {
                                            if (TextUtils.equals(ele.getBrand_id(), b.getBrand_id())) {
                                                ele.setBrand_code(b.getBrand_code());
                                                ele.setBrand_etk_id(b.getBrand_etk_id());
                                                ele.setBrand_name(b.getBrand_name());
                                                ele.setShowEpc(true);
                                                heads.add(ele);
                                                selectedHeads.add(ele);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The add tile always ends the list, so heads has at least one entry
                            // and the header becomes visible whenever a response with data
                            // arrives.
                            EpcHead addItem = new EpcHead();
                            addItem.setAdd(true);
                            heads.add(addItem);
                            followHeadAdapter.setNewData(heads);
                            if (headView != null && heads.size() <= 0) {
                                headView.setVisibility(View.GONE);
                            } else {
                                headView.setVisibility(View.VISIBLE);
                            }
                            // The grid's height changes, so an idle handler re-pads the side bar
                            // once the message queue goes idle.
                            if (followHeadAdapter != null) {
                                followHeadAdapter.setNewData(heads);
                                //重新渲染sidebar的位置
                                Looper.myQueue().addIdleHandler(new SideBarPaddingIdleHandler());
                            }
                        }
                    }
                });
    }

    /**
     * Sets a 155 dp top padding on the side bar. Returning false removes the handler after this
     * single run.
     */
    class SideBarPaddingIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            binding.hintSideBar.setPadding(0, CommonUtils.dp2px(CarBandActivity1.this, 155), 0, 0);
            return false;
        }
    }

    private void loadAds(String brandId) {
        // Requests the advert for a brand; an empty brand id sends nothing. size is the screen as
        // "width*height", for example "1080*2340", and pctIds is sent only when a province id is
        // saved.
        if (TextUtils.isEmpty(brandId)) {
            return;
        }
        final String pctId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("paId", 86);
        map.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        map.put("word", brandId);
        map.put("mod3_id", "");
        if (!TextUtils.isEmpty(pctId))
            map.put("pctIds", pctId);
        RemoteServer.get()
                .pjlNads(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<PjlNads> beanTick = (Bean<PjlNads>) o;
                        handleAds(beanTick);

                    }

                    public void handleAds(Bean<PjlNads> beanTick) {
                        if (beanTick != null && beanTick.getData() != null) {
                            adBean = beanTick.getData();
                            // An image is loaded into the footer with 6 dp rounded corners. The
                            // footer is shown only when there is no layout manager or the last
                            // completely visible row is 6, the position right after the six filter
                            // rows. Otherwise the footer is removed and the same image goes to the
                            // top image view.
                            if (!TextUtils.isEmpty(beanTick.getData().getAds_img())) {
                                footContainer.setVisibility(View.INVISIBLE);//先隐藏
                                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(CarBandActivity1.this, 6)));
                                Glide.with(CarBandActivity1.this)
                                        .load(beanTick.getData().getAds_img())
                                        .apply(requestOptions)
                                        .into(adImage);
                                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                                if (layoutManager == null || layoutManager.findLastCompletelyVisibleItemPosition() == 6) {
                                    adImage.setVisibility(View.VISIBLE);
                                    footContainer.setVisibility(View.VISIBLE);
                                } else {
                                    footContainer.setVisibility(View.GONE);
                                    binding.image.setVisibility(View.VISIBLE);
                                    Glide.with(CarBandActivity1.this)
                                            .load(beanTick.getData().getAds_img())
                                            .into(binding.image);
                                }
                            }
                            // The advert id is reported even when the response has no image.
                            handleAdIdWithExtras(adBean.getAds_id(), 86, brandId, "", "");
                        }
                    }
                });
    }

    //-----------------------------search------------------------------------
    private void searchModel() {
        // An empty query only shows a toast. A non-empty one is saved to history before the
        // request, and searchModelByAny receives the word alone, with no brand or category filter.
        if (TextUtils.isEmpty(binding.editQuery.getText().toString())) {
            showToast2("请输入车型关键字");
            return;
        }
        SearchHistoryStore.getInstance().save("EpcType0Activity", binding.editQuery.getText().toString());
        Map<String, Object> params = new HashMap<>();
        params.put("word", binding.editQuery.getText().toString());
        showLoading();
        RemoteServer.get()
                .searchModelByAny(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {

                    @Override
                    public void onSuccess(Object o) {
                        Bean<EpcModelAny> bean = (Bean<EpcModelAny>) o;
                        handleModelAny(bean);
                    }

                    public void handleModelAny(Bean<EpcModelAny> bean) {
                        showSearchResult(bean);
                    }
                });
    }

    private void showSearchResult(Bean<EpcModelAny> bean) {
        // The result list is always made visible; a null response then leaves the previous results
        // in place.
        binding.searchRecyclerView.setVisibility(View.VISIBLE);
        if (bean != null && bean.getData() != null) {
            EpcModelAny data = bean.getData();
            List<ModelAnyType> models = null;
            if (data.getModels() != null && data.getModels().size() > 0) {
                // Models are converted to ModelAnyType through a JSON round trip. Each gets item
                // type 6 and, when present, the name from data.getNext(). No models gives an empty
                // list, which shows the adapter's empty view.
                String tmp = GsonUtils.toJson(data.getModels());
                models = GsonHolder.getGson().fromJson(tmp, new TypeToken<List<ModelAnyType>>() {
                }.getType());
            }
            if (models == null) {
                models = new ArrayList<>();
            }
            if (models != null && models.size() > 0) {
                for (ModelAnyType modelAnyType : models) {
                    modelAnyType.setItemType(6);
                    if (data.getNext() != null)
                        modelAnyType.setName(data.getNext().getName());
                }
            }
            modelAnyAdapter.setNewData(models);
            binding.history.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_band1;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8574, returning from the follow editor, reloads the follow grid. For 2222, a
        // "position" of 0 (or none) passes the model list's result on and closes. A position of 1,
        // 2 or 3 reopens brands, series or filter rows from the cache and trims the breadcrumb to
        // match. Other values change nothing.
        if (requestCode == 8574) {
            loadFollowHeads(brandList);
        } else if (requestCode == 2222 && data != null) {
            if (data.getIntExtra("position", 0) == 0) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                int position = data.getIntExtra("position", 0);
                if (position == 1) {
                    stage = 1;
                    showBrandLetters(brandGroups);
                    binding.textList.deleteBehind(0);
                } else if (position == 2) {
                    stage = 2;
                    showSeriesList(seriesList);
                    binding.textList.deleteBehind(1);
                } else if (position == 3) {
                    stage = 3;
                    showParamList(modelAddInfo, paramBean);
                    binding.textList.deleteBehind(2);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps down one level at a time and trims the breadcrumb. At the brand level it
        // first closes any visible search results or history, and it leaves the screen only when
        // neither is showing.
        if (stage > 3) {
            stage = 3;
            showParamList(modelAddInfo, paramBean);
            binding.textList.deleteBehind(2);
        } else if (stage > 2) {
            stage = 2;
            showSeriesList(seriesList);
            binding.textList.deleteBehind(1);
        } else if (stage > 1) {
            stage = 1;
            showBrandLetters(brandGroups);
            binding.textList.deleteBehind(0);
        } else {
            if (binding.searchRecyclerView.getVisibility() == View.VISIBLE || binding.history.getVisibility() == View.VISIBLE) {
                binding.searchRecyclerView.setVisibility(View.GONE);
                binding.history.setVisibility(View.GONE);
            } else
                super.onBackPressed();
        }
    }

    private void loadBrands() {
        // 通过 BrandRepository 加载品牌数据
        BrandRepository.getInstance().loadBrandsByCategory(CarBandActivity1.this, new BrandRepository.OnBrandsLoadedListener() {
            @Override
            public void onBrandsLoaded(List<Band> data) {
                hideLoading();
                brandList = data;
                brandGroups = groupBrandsByInitial(brandList);
                showBrandLetters(brandGroups);
                if (UserRepository.getInstance().getUser() != null) {
                    loadFollowHeads(brandList);
                }
            }
        });
    }

    private void delayLoadBrands() {
        try {
            // After 500 ms, loads all brands regardless of category and uses them only for
            // brandList and the follow grid; the grouped list on screen is not rebuilt. Timer
            // errors are ignored, and the try only guards setting up the subscription.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            Long aLong = (Long) o;
                            handleTick(aLong);

                        }

                        public void handleTick(Long aLong) {
                            // 通过 BrandRepository 加载所有品牌数据
                            BrandRepository.getInstance().loadAllBrands(CarBandActivity1.this, new BrandRepository.OnBrandsLoadedListener() {
                                @Override
                                public void onBrandsLoaded(List<Band> data) {
                                    brandList = data;
                                    if (UserRepository.getInstance().getUser() != null) {
                                        loadFollowHeads(brandList);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
