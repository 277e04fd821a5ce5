/*
 * Drives a part-number search screen: a query from the intent, the on-screen keyboard, a history
 * tag or a returned activity result goes through doSearch. doSearch either shows a pending share
 * prompt first or fires three requests together: a number search across six sources, nearby shop
 * stock and 4S-store prices. Three bind methods turn the zipped results into up to five fragments,
 * and each adds a tag to the clear list. bindTab builds the tab bar and pager only once all three
 * tags are present. Fields such as pic, type, areaBean and table are filled during one search and
 * read by later steps, then wiped by resetState before the next search; a sequence counter drops
 * responses from superseded searches. While the field is empty, search history is shown instead,
 * and an ad banner is requested once at start.
 */
package com.belretro.pjl.activity.oe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kernal.smartvision.view.SafeKeyboard;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.view.ScreenUtils;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.oe.fragment.OeAaiaFragment;
import com.belretro.pjl.activity.oe.fragment.OeEpcFragment;
import com.belretro.pjl.activity.oe.fragment.OeNearFragment;
import com.belretro.pjl.activity.oe.fragment.OePriceFragment;
import com.belretro.pjl.activity.order.NewFastOrderActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.AreaBean;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.NumberSearch;
import com.belretro.pjl.bean.OePart;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.PriceTable;
import com.belretro.pjl.databinding.ActivityOeBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.PropertiesUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.flowlayout.FlowLayout;
import com.belretro.pjl.view.flowlayout.HistoryAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OE 搜索
 */
public class OEActivity extends BaseActivity<ActivityOeBinding> implements View.OnClickListener {

    /**
     * Query taken from the intent's "const.KEY" extra; only initData reads it, and resetState sets
     * it back to null.
     */
    private String keyword;
    private HomeMainViewPagerAdapter pagerAdapter;
    /**
     * Tab labels kept index-aligned with fragments: bindTab appends to both lists in the same
     * order, and the navigator adapter reads labels by pager index.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * First raw row of the latest price response; go2Purchase takes the part name and brand id
     * from it.
     */
    private PriceTable table;
    /**
     * Set only when requestShopProducts has to look up the user's area first; bindNearResults
     * builds the location label from it.
     */
    private AreaBean areaBean;
    /**
     * Empty-view text that bindTab fills with the searched number when no tab has data;
     * bindEmptyView looks it up.
     */
    private TextView tvEmptyOe;
    /**
     * 软键盘
     */
    private SafeKeyboard keyboard;
    private List<String> strings = new ArrayList<>();
    private List<String> pendingStrings = new ArrayList<>();
    /**
     * One fragment per result group, rebuilt for each search; null means that group had no data,
     * and bindTab adds only non-null ones.
     */
    private OeEpcFragment pjdFragment;
    private OeEpcFragment etkFragment;
    private OeAaiaFragment aaiaFragment;
    private OeNearFragment nearFragment;
    private OePriceFragment priceFragment;
    //广告
    private PjlNads mPjlNads;
    /**
     * Search text captured when loadSearchResults starts; the fragments, the empty view and the
     * empty-view order all use this value.
     */
    private String oe;
    /**
     * First picture URL chosen by bindNumberResults, paired with type, the source key of the item
     * it came from; both are handed to the nearby fragment.
     */
    private String pic;
    private String type;
    private String partName;
    /**
     * Set when doSearch shows the share prompt instead of searching, so that onResume reruns the
     * search one time.
     */
    private boolean isShareBack;//是否自动回到搜索状态

    /**
     * Puts the number under "const.KEY"; initData searches for it at once when it is non-empty.
     */
    public static void start(Activity activity, String oe) {
        Intent intent = new Intent(activity, OEActivity.class);
        intent.putExtra("const.KEY", oe);
        activity.startActivity(intent);
    }

    /**
     * Also passes a part name under "const.string", which the empty view's order button sends on.
     */
    public static void start(Activity activity, String oe, String partName) {
        Intent intent = new Intent(activity, OEActivity.class);
        intent.putExtra("const.KEY", oe);
        intent.putExtra("const.string", partName);
        activity.startActivity(intent);
    }
    /**
     * Same as the three-argument start.
     */
    public static void startWithKeyword(Activity activity, String oe, String partName) { start(activity, oe, partName); }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oe;
    }

    @Override
    protected void initData() {
        // With an intent query it searches at once; otherwise it shows loading and fetches
        // history, and the keyboard pops up later because the field is still empty.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mBinding.tagContainer.setVisibility(View.GONE);
        keyword = getIntent().getStringExtra("const.KEY");
        if (!TextUtils.isEmpty(keyword)) {
            mBinding.searchView.setSearchText(keyword);
            doSearch();
        } else {
            showLoading();
            loadHistory();
        }
        // Read after the first search's reset, which clears it, so it names that search's part.
        partName = getIntent().getStringExtra("const.string");
        bindEmptyView();
        initSafeKeyboard();
        mBinding.buyButton.setOnClickListener(this);

        mBinding.deleteIcon.setOnClickListener(this);
        mBinding.adIcon.setOnClickListener(this);
        mBinding.reHistory.setOnClickListener(this);
        mBinding.reHistory1.setOnClickListener(this);
        mBinding.searchView.setSearchListener(new CusSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String keyword) {
                // The argument is ignored; doSearch reads the search view's text itself.
                doSearch();
            }

            @Override
            public void onSearchTextChange(String str) {
                // Clearing the field returns to history mode: it hides the empty view, opens the
                // keyboard and reloads history.
                if (TextUtils.isEmpty(str)) {
                    mBinding.emptyView.setVisibility(View.GONE);
                    showKeyboard();
                    loadHistory();
                }
            }
        });
        loadAds();
    }

    /**
     * 初始化安全键盘，搜索框为空时延时弹出
     */
    private void initSafeKeyboard() {
        // The keyboard types into the search view's edit field, and its search key is routed
        // through the listener set below.
        keyboard = new SafeKeyboard(getApplicationContext(), mBinding.keyboardPlace,
                mBinding.searchView.getEditQuery(), 3, false);
        keyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
            @Override
            public void onSearchListener(View view, String keyword) {
                // A search key press on an empty field does nothing.
                if (TextUtils.isEmpty(keyword)) return;
                doSearch();
            }
        });
        // When text is already present, as after an intent query, the automatic pop-up is skipped.
        if (!TextUtils.isEmpty(mBinding.searchView.getSearchText())) {
            return;
        }
        // Waits 500 ms, then focuses the field and opens the keyboard; the timer's emitted value
        // is not used.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Long>(this) {
                    @Override
                    public void onSuccess(Long aLong) {
                        focusSearchAndShowKeyboard(aLong);
                    }

                    private void focusSearchAndShowKeyboard(Long aLong) {
                        mBinding.searchView.getEditQuery().requestFocus();
                        keyboard.showKeyboard();
                    }
                });
    }

    /**
     * Entry point for every search. A pending share message stored in preferences takes
     * precedence: if the show flag is true and the dialog text is non-empty, it shows the prompt,
     * turns the flag off and sets isShareBack so onResume calls this again, which then takes the
     * else branch. Otherwise it loads results and calls PropertiesUtils.loadProperties with
     * "oe_search".
     */
    private void doSearch() {
        // Empties the binder tags so bindTab waits for this search's own three results.
        clear.clear();
        Boolean show = false;
        isShareBack = false;
        mBinding.historyLayout.setVisibility(View.GONE);
        String share = (String) PrefsUtils.getPreference(this, "share_content_msg", "");
        String dialog = (String) PrefsUtils.getPreference(this, "share_dialog_msg", "");
        // Passing false as the default makes a missing flag read as false; the cast expects a
        // Boolean to be stored under this key.
        show = (Boolean) PrefsUtils.getPreference(this, "show_share_msg", show);
        if (show && !TextUtils.isEmpty(dialog)) {
            isShareBack = true;
            showShareDialog(share, dialog);
            PrefsUtils.putPreference(this, "show_share_msg", false);
        } else {
            loadSearchResults();
            PropertiesUtils.loadProperties(this, "oe_search");
        }
    }

    /**
     * resetState must run first because it clears every field the binders fill; oe is read from
     * the search view only after that.
     */
    private void loadSearchResults() {
        resetState();
        oe = mBinding.searchView.getSearchText();
        Map<String, Object> params = new HashMap<>();
        params.put("word", oe);
        // Asks for six sources at once; bindNumberResults routes each returned key into its own
        // list and any other key into a custom list.
        params.put("type", "etk,pjd,yp,super,tcd,aaia");
        Observable<Bean<Map<String, List<NumberSearch>>>> searchNumbersSource
                = RemoteServer.get()
                .numberSearch(params);

        Observable<Bean<OePart>> nearbySource = requestShopProducts();

        Map<String, String> priceParams = new HashMap<>();
        priceParams.put("word", mBinding.searchView.getSearchText());
        Observable<Bean<List<PriceTable>>> priceSource = RemoteServer.get().getPriceByNumber(priceParams);

        // This stored id is read before the requests start and passed to the nearby fragment
        // unchanged, even when requestShopProducts looks up an area id itself.
        String pctIds = (String) PrefsUtils.getPreference(App.getAppContext(), "get_location_id", "");
        showLoading();
        // Each search takes a new number. A response whose number is no longer the latest is
        // dropped, so a slow earlier search cannot overwrite a newer search's tabs.
        final int seq = ++searchSeq;
        // zip emits only after all three requests return; if any one fails, onError runs and none
        // of the three responses are used.
        Observable.zip(searchNumbersSource, nearbySource, priceSource, new Function3<Bean<Map<String, List<NumberSearch>>>, Bean<OePart>, Bean<List<PriceTable>>, Object[]>() {
            @Override
            public Object[] apply(Bean<Map<String, List<NumberSearch>>> searchNumbers, Bean<OePart> nearbyProducts, Bean<List<PriceTable>> priceTables) throws Exception {
                return new Object[]{searchNumbers, nearbyProducts, priceTables};
            }
        }).compose(RxSchedulers.<Object[]>composeSchedulers())
                .subscribe(new TObserver<Object[]>(this) {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Object[] results) {
                        if (seq != searchSeq) return;
                        // Order matters: bindNumberResults sets pic and type before
                        // bindNearResults copies them into the nearby bundle. All three binders
                        // must run before bindTab passes its guard.
                        bindNumberResults((Bean<Map<String, List<NumberSearch>>>) results[0], oe);
                        bindNearResults((Bean<OePart>) results[1], oe, pctIds);
                        bindPriceResults((Bean<List<PriceTable>>) results[2]);
                        hideLoading();
                        bindTab();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For the current search no binder has run, so clear holds fewer than
                        // three tags and bindTab returns at its guard, leaving the screen as
                        // resetState left it.
                        super.onError(e);
                        bindTab();
                    }
                });

    }
    /**
     * Builds the first page of up to 10 shop products for the number. A stored location_id is sent
     * as lng_lat; failing that, get_location_id is sent as pctIds. With neither stored, it first
     * requests the user's area, then sends that area's pct ids.
     */
    private Observable<Bean<OePart>> requestShopProducts() {
        String get_location_id = (String) PrefsUtils.getPreference(App.getAppContext(), "get_location_id", "");
        String location_id = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        Observable<Bean<OePart>> defaultPart;
        Map<String, Object> ppp = new HashMap<>();
        ppp.put("page", 1);
        ppp.put("type", "all");
        ppp.put("prePage", 10);
        ppp.put("number", mBinding.searchView.getSearchText());
        if (TextUtils.isEmpty(location_id) && TextUtils.isEmpty(get_location_id)) {
            // flatMap makes the shop request wait for the area response; the area data is also
            // kept in areaBean for the location label.
            defaultPart = RemoteServer.get().getUserArea(ppp).flatMap(new Function<Bean<AreaBean>, ObservableSource<Bean<OePart>>>() {
                @Override
                public ObservableSource<Bean<OePart>> apply(Bean<AreaBean> bean) throws Exception {
                    ppp.put("pctIds", bean.getData().getPu_pct_ids());
                    areaBean = bean.getData();
                    return RemoteServer.get().getShopPro(ppp);
                }
            });
        } else {
            if (!TextUtils.isEmpty(location_id)) {
                ppp.put("lng_lat", location_id);
            } else {
                ppp.put("pctIds", get_location_id);
            }
            defaultPart = RemoteServer.get().getShopPro(ppp);
        }
        return defaultPart;
    }
    /**
     * OE 数据
     */
    private void bindNumberResults(Bean<Map<String, List<NumberSearch>>> searchNumbers, String oe) {
        // Tags completion, then sorts every returned item into a list by its source key. etk and
        // pjd each get their own EPC fragment. tcd, aaia and unknown keys are merged into one
        // list, and that list, yp and super feed the brand-data fragment. A null response leaves
        // every list empty, so no fragment is created.
        clear.add("OeEpcFragment");
        List<NumberSearch> epc = new ArrayList<>();
        List<NumberSearch> pjd = new ArrayList<>();
        List<NumberSearch> yp = new ArrayList<>();
        List<NumberSearch> super1 = new ArrayList<>();
        List<NumberSearch> tcd = new ArrayList<>();
        List<NumberSearch> aaia = new ArrayList<>();
        List<NumberSearch> zdy = new ArrayList<>();
        List<NumberSearch> fenlei = new ArrayList<>();
        if (searchNumbers != null && searchNumbers.getData() != null) {
            Map<String, List<NumberSearch>> data = searchNumbers.getData();
            for (Map.Entry<String, List<NumberSearch>> entry : data.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    // Every item is marked item_type 2 and gets its source key as type, so items
                    // stay distinguishable after lists are merged.
                    entry.getValue().get(i).setItem_type(2);
                    entry.getValue().get(i).setType(entry.getKey());
                }
                if (TextUtils.equals("etk", entry.getKey())) {
                    epc.addAll(entry.getValue());
                } else if (TextUtils.equals("pjd", entry.getKey())) {
                    pjd.addAll(entry.getValue());
                } else if (TextUtils.equals("yp", entry.getKey())) {
                    yp.addAll(entry.getValue());
                } else if (TextUtils.equals("super", entry.getKey())) {
                    super1.addAll(entry.getValue());
                } else if (TextUtils.equals("tcd", entry.getKey())) {
                    tcd.addAll(entry.getValue());
                } else if (TextUtils.equals("aaia", entry.getKey())) {
                    aaia.addAll(entry.getValue());
                } else {
                    // Any key other than the six requested lands here.
                    zdy.addAll(entry.getValue());
                }
            }

        }
        // The merge order is tcd, then aaia, then custom, which decides where the fallback picture
        // below comes from.
        if (tcd.size() > 0) {
            fenlei.addAll(tcd);
        }
        if (aaia.size() > 0) {
            fenlei.addAll(aaia);
        }
        if (zdy.size() > 0) {
            fenlei.addAll(zdy);
        }

        if (epc.size() > 0) {
            // A fragment is created only for a non-empty list; a group that stays null gets no
            // tab.
            etkFragment = OeEpcFragment.newInstance((ArrayList) epc, oe);
        }

        if (pjd.size() > 0) {
            pjdFragment = OeEpcFragment.newInstance((ArrayList) pjd, oe);
        }

        if (fenlei.size() > 0 || yp.size() > 0 || super1.size() > 0) {
            aaiaFragment = OeAaiaFragment.newInstance((ArrayList) yp, (ArrayList) super1, (ArrayList) fenlei, oe);
        }
        // Picture choice example: with no etk items and one tcd item whose pics are ["a","b"], epc
        // is empty, so pic becomes "a" and type becomes "tcd".
        if (epc.size() > 0&&epc.get(0).getPic()!=null&&epc.get(0).getPic().size()>0) {
            pic = epc.get(0).getPic().get(0);
            type=epc.get(0).getType();
        }
        if (TextUtils.isEmpty(pic)){
            if (fenlei.size() > 0&&fenlei.get(0).getPic()!=null&&fenlei.get(0).getPic().size()>0) {
                pic = fenlei.get(0).getPic().get(0);
                type=fenlei.get(0).getType();
            }
        }
    }

    /**
     * 附近
     */
    private void bindNearResults(Bean<OePart> bean, String oe, String pctIds) {
        // Tags completion; the nearby fragment is created only when the product list is non-empty,
        // otherwise it stays null and gets no tab.
        clear.add("OeNearFragment");
        if (bean.getData() != null && bean.getData().getLists() != null && bean.getData().getLists().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("const.list", (ArrayList) bean.getData().getLists());
            bundle.putString("oe", oe);
            // The stored area id is passed only when non-empty.
            if (!TextUtils.isEmpty(pctIds)) {
                bundle.putString("pctIds", pctIds);
            }

            StringBuilder stringBuffer = new StringBuilder();
            String location = (String) PrefsUtils.getPreference(App.getAppContext(), "get_location", "");
            // Area names are joined with no separator, so ["A","B"] becomes "AB"; without area
            // data the stored "get_location" text is used instead.
            if (areaBean != null && areaBean.getAreaArr() != null) {
                for (int i = 0; i < areaBean.getAreaArr().size(); i++) {
                    stringBuffer.append(areaBean.getAreaArr().get(i));
                }

                bundle.putString("location.txt", stringBuffer.toString());
            } else {
                bundle.putString("location.txt", location);
            }
            // pic and type are added only when bindNumberResults found a picture.
            if (!TextUtils.isEmpty(pic)){
                bundle.putString("pic", pic);
            }
            if (!TextUtils.isEmpty(type)){
                bundle.putString("type", type);
            }
            nearFragment = OeNearFragment.newInstance(bundle);
        }


    }

    /**
     * 4s店
     */
    private void bindPriceResults(Bean<List<PriceTable>> bean) {
        // Tags completion, then flattens the rows; the price fragment is created only if flattened
        // rows remain, while table keeps the first raw row either way.
        clear.add("OePriceFragment");
        if (bean.getData() != null && bean.getData().size() > 0) {
            ArrayList<PriceTable> priCnts;
            priCnts = getPriceData(bean.getData());
            if (priCnts.size() > 0) {
                priceFragment = OePriceFragment.newInstance(priCnts);
            }
            table = bean.getData().get(0);
        }
    }

    /**
     * Tags of the binders that have run for the current search; bindTab treats three entries as
     * all results being in.
     */
    private List<String> clear = new ArrayList<>();

    /**
     * Incremented at the start of each search and compared in its callback to drop stale
     * responses.
     */
    private int searchSeq;

    /**
     * 绑定tab
     */
    private void bindTab() {
        // Nothing is built until all three binders have added their tags.
        if (clear.size() < 3) return;
        // Tabs are rebuilt in a fixed order: nearby, brand data, mall, EPC, then 4S price.
        fragments.clear();
        tabTitles.clear();
        if (nearFragment != null) {
            tabTitles.add("附近谁有");
            fragments.add(nearFragment);
            if (nearFragment!=null){
                // The picture and type go to the fragment directly as well as through the bundle
                // made in bindNearResults.
                nearFragment.setPicAndType(pic,type);
            }

        }
        if (aaiaFragment != null) {
            fragments.add(aaiaFragment);
            tabTitles.add("品牌数据");
        }

        if (pjdFragment != null) {
            fragments.add(pjdFragment);
            tabTitles.add("商城");
        }

        if (etkFragment != null) {
            fragments.add(etkFragment);
            tabTitles.add("EPC");
        }
        if (priceFragment != null) {
            tabTitles.add("4s店价");
            fragments.add(priceFragment);
        }
        // The price tab is left out of this check, so a result with only 4S prices still shows the
        // buy button.
        if (pjdFragment == null && aaiaFragment == null && etkFragment == null && nearFragment == null) {
            mBinding.buyButton.setVisibility(View.VISIBLE);
        } else {
            mBinding.buyButton.setVisibility(View.GONE);
        }
        // With no tab at all, the empty view shows the searched number and the tab container is
        // hidden.
        if (fragments.size() <= 0) {
            tvEmptyOe.setText(oe);
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.tagContainer.setVisibility(View.GONE);
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
            mBinding.tagContainer.setVisibility(View.VISIBLE);
        }

        // The pager is rebuilt even when both lists are empty.
        setPagerTab();
    }
    /**
     * Flattens price rows: each non-null row yields one item per price entry, copying the row's
     * brand, number and name next to that entry's name, money and date. For example, a row with
     * entries A and B gives two items.
     */
    private ArrayList<PriceTable> getPriceData(List<PriceTable> data) {
        ArrayList<PriceTable> priCnts = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    List<PriceTable.PriceBean> price = data.get(i).getPrice();
                    for (int i1 = 0; i1 < price.size(); i1++) {
                        PriceTable priceTable = new PriceTable();
                        priceTable.setPri_brand(data.get(i).getPri_brand());
                        priceTable.setPri_number(data.get(i).getPri_number());
                        priceTable.setPri_name(data.get(i).getPri_name());
                        priceTable.setPer_name(data.get(i).getPrice().get(i1).getPie_name());
                        priceTable.setPer_money(data.get(i).getPrice().get(i1).getPie_money());
                        priceTable.setPer_date(data.get(i).getPrice().get(i1).getPie_date());
                        // An item is skipped when all six fields are empty, or when an item equal
                        // to it by PriceTable's equals is already in the list.
                        if (((TextUtils.isEmpty(data.get(i).getPri_brand())) && (TextUtils.isEmpty(data.get(i).getPri_number())) && (TextUtils.isEmpty(data.get(i).getPri_name())) && (TextUtils.isEmpty(data.get(i).getPrice().get(i1).getPie_name()))
                                && (TextUtils.isEmpty(data.get(i).getPrice().get(i1).getPie_money())) && (TextUtils.isEmpty(data.get(i).getPrice().get(i1).getPie_date()))) || (priCnts.contains(priceTable))) {
                            continue;
                        } else {
                            priCnts.add(priceTable);
                        }
                    }

                }
            }
        }
        return priCnts;
    }

    /**
     * 设置 ViewPager 与标签栏
     */
    private void setPagerTab() {
        // A new adapter is made on each call from the current fragment and title lists.
        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The indicator is set to GONE here and again in each title view, although getIndicator
        // still supplies a line indicator.
        commonNavigator.setIndicatorVisible(View.GONE);
        commonNavigator.setAdapter(new com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                commonNavigator.setIndicatorVisible(View.GONE);
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View vw = LayoutInflater.from(OEActivity.this).inflate(R.layout.item_oe_tab, null, false);
                TextView tab = vw.findViewById(R.id.tv_tab);
                tab.setText(tabTitles.get(index));
                commonPagerTitleView.setContentView(vw);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onSelected(int i, int i1) {
                        // The selected tab gets white text on the red shape; deselected tabs go
                        // back to gray text on the light shape.
                        tab.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.white));
                        tab.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.shape_red_15));
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        tab.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.gray_33));
                        tab.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.shape_f5_18));
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager; the ViewPagerHelper binding below
                        // keeps the tab bar in step with swipes.
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        mBinding.tabLayout.setNavigator(commonNavigator);
        com.view.magicindicator.ViewPagerHelper.bind(mBinding.tabLayout, mBinding.viewPager);
    }

    /**
     * Tab fragments, index-aligned with tabTitles; onDestroy sets this to null.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the search that doSearch put off for the share prompt; the flag is cleared first so
        // it runs only once.
        if (isShareBack) {
            isShareBack = false;
            doSearch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 both reach handleSearchIntent whatever the result code; any other
        // code is ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            handleSearchIntent(data);
        } else if (requestCode == 1) {
            handleSearchIntent(data);
        } else if (requestCode == 2) {
            handleSearchIntent(data);
        }
    }

    private void handleSearchIntent(Intent data) {
        // A null intent or an empty "const.KEY" value starts no search.
        if (data != null && data.getStringExtra("const.KEY") != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
            String oe = data.getStringExtra("const.KEY");
            mBinding.searchView.setSearchText(oe);
            doSearch();
        }
    }
    private void bindEmptyView() {
        // Cached for bindTab, which writes the searched number here.
        tvEmptyOe = mBinding.emptyView.findViewById(R.id.tv_empty_oe);
        TextView tvSend = mBinding.emptyView.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an order for the searched number. resetState clears partName, so once a
                // search runs after initData the fixed fallback name is used.
                PartSearch partSearch = new PartSearch();
                partSearch.setOe_num(oe);
                if (TextUtils.isEmpty(partName)) {
                    partSearch.setPart_name("配件");
                } else {
                    partSearch.setPart_name(partName);
                }
                Intent intent = new Intent(OEActivity.this, NewOrderActivity.class);
                intent.putExtra("const.KEY", partSearch);
                startActivity(intent);
            }
        });
    }
    /**
     * Hides all result views first. With empty or missing history it also hides every history
     * widget and returns, leaving historyLayout's own visibility unchanged.
     */
    private void showHistory(Bean<List<String>> history) {
        mBinding.tagContainer.setVisibility(View.GONE);
        mBinding.emptyView.setVisibility(View.GONE);
        mBinding.buyButton.setVisibility(View.GONE);
        if (history == null || history.getData() == null || history.getData().size() <= 0) {
            mBinding.titleText.setVisibility(View.GONE);
            mBinding.deleteIcon.setVisibility(View.GONE);
            mBinding.flowList.setVisibility(View.GONE);
            mBinding.reHistory.setVisibility(View.GONE);
            mBinding.reHistory1.setVisibility(View.GONE);
            return;
        }
        mBinding.historyLayout.setVisibility(View.VISIBLE);
        mBinding.cnHistoryLayout.setVisibility(View.VISIBLE);
        mBinding.flowList.setVisibility(View.VISIBLE);
        mBinding.titleText.setVisibility(View.VISIBLE);
        mBinding.deleteIcon.setVisibility(View.VISIBLE);
        //添加历史
        HistoryAdapter flowAdapter = new HistoryAdapter();
        flowAdapter.setNewData(history.getData());
        mBinding.flowList.setAdapter(flowAdapter);
        //展开收起布局
        mBinding.flowList.setOnFoldChangedListener(new FlowLayout.OnFoldChangedListener() {
            @Override
            public void onFoldChange(boolean isFold, boolean isNeedFold, int hideNum, int showNum) {

                // The expand control is only shown here, never hidden.
                if (isNeedFold) {
                    mBinding.reHistory.setVisibility(View.VISIBLE);
                }
            }
        });
        flowAdapter.setmOnSuperPartListener(new HistoryAdapter.HistoryAdapterListener() {
            @Override
            public void onListener(String data) {
                // Tapping a history tag closes the keyboard, fills the field and searches for it.
                keyboard.hideKeyboard();
                mBinding.searchView.setSearchText(data);
                doSearch();
            }
        });
    }
    private void loadHistory() {
        // The history response is shown through showHistory.
        RemoteServer.get().numberHistory2("get", 0)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<String>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<String>> listBean) {
                        showHistory(listBean);
                    }
                });
    }
    /**
     * 清空历史
     */
    private void clearHistory() {
        // On success, showHistory(null) takes its empty branch and hides the history widgets.
        RemoteServer.get().clearHistory2("clear", 0)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        showHistory(null);
                    }
                });
    }

    /**
     * Non-cancelable prompt whose only button shares the stored content to the WeChat timeline and
     * then expires the share.
     */
    private void showShareDialog(String share, String dialog) {
        AlertDialog alertDialog = new AlertDialog
                .Builder(OEActivity.this)
                .setMessage(dialog)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String share_img_url = (String) PrefsUtils.getPreference(App.getAppContext(), "share_img_url", "");
                        String share_type = (String) PrefsUtils.getPreference(App.getAppContext(), "share_type", "");
                        String share_txt_url = (String) PrefsUtils.getPreference(App.getAppContext(), "share_txt_url", "");
                        IWXAPI api = WXAPIFactory.createWXAPI(OEActivity.this, "YOUR_WECHAT_APP_ID", false);
                        // share_type selects the share: "txt" shares text, "smallimg" shares a
                        // webpage with a thumbnail, "bigimg" shares an image, and any other value
                        // falls back to text.
                        if (TextUtils.equals(share_type, "txt")) {
                            ShareUtils.shareTextToWeixin(OEActivity.this, api, ShareUtils.sceneTimeline, share);
                        } else if (TextUtils.equals(share_type, "smallimg")) {
                            // The image loads asynchronously and the share happens only when it is
                            // ready; if loading fails, nothing is shared. The share text is passed
                            // twice, along with share_txt_url.
                            Glide.with(OEActivity.this)
                                    .asBitmap()
                                    .load(share_img_url)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            ShareUtils.shareWebpageToWeixin(api, ShareUtils.sceneTimeline, resource, share, share, share_txt_url);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                        }
                                    });
                        } else if (TextUtils.equals(share_type, "bigimg")) {
                            Glide.with(OEActivity.this)
                                    .asBitmap()
                                    .load(share_img_url)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            ShareUtils.shareImageToWeixin(api, ShareUtils.sceneTimeline, resource);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                        }
                                    });
                        } else {
                            ShareUtils.shareTextToWeixin(OEActivity.this, api, ShareUtils.sceneTimeline, share);
                        }
                        // Here dialog is the DialogInterface parameter, which shadows the message
                        // string of the same name.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The flag is turned off at once, before the expiry request returns.
                        PrefsUtils.putPreference(App.getAppContext(), "show_share_msg", false);
                        markShareExpired(OEActivity.this);
                    }
                })
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    private void markShareExpired(Activity activity) {
        // TObserver is given the activity as a BaseActivity, so any other activity type sends
        // nothing.
        if (activity instanceof BaseActivity) {
            Map<String, String> params = new HashMap<>();
            RemoteServer.get().setExpireByShare(params)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<Object>>((BaseActivity) activity) {
                        @Override
                        public void onSuccess(Bean<Object> objectBean) {
                            // Clears the content, message, flag and image URL; share_type and
                            // share_txt_url are left as they are.
                            PrefsUtils.putPreference(App.getAppContext(), "share_content_msg", "");
                            PrefsUtils.putPreference(App.getAppContext(), "share_dialog_msg", "");
                            PrefsUtils.putPreference(App.getAppContext(), "show_share_msg", false);
                            PrefsUtils.putPreference(App.getAppContext(), "share_img_url", "");
                        }
                    });
        }
    }

    //重置状态
    private void resetState() {
        // Wipes every per-search field so values from one search cannot leak into the next, then
        // tells any existing adapter that its data changed.
        areaBean = null;
        table = null;

        clear.clear();
        fragments.clear();
        tabTitles.clear();

        pjdFragment = null;
        etkFragment = null;
        aaiaFragment = null;
        nearFragment = null;
        priceFragment = null;
        // keyword and partName are cleared too, so the intent's values last only until the first
        // search that reaches this reset.
        keyword = null;
        partName = null;
        oe = null;
        pic = null;
        type = null;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // While results are showing, back returns to the history view and reloads it instead of
        // leaving the screen.
        if (mBinding.tagContainer.getVisibility() == View.VISIBLE) {
            mBinding.historyLayout.setVisibility(View.VISIBLE);
            mBinding.tagContainer.setVisibility(View.GONE);
            loadHistory();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard, then empties and drops both tab lists.
        if (keyboard != null) {
            keyboard.onDestroy();
        }

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (tabTitles != null) {
            tabTitles.clear();
            tabTitles = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_button:
                // Only visible when no main tab has data; see bindTab.
                go2Purchase();
                break;
            case R.id.ad_icon:
                //跳转广告
                handleAd(mPjlNads, 89, "");
                break;
            case R.id.re_history:
                // Expands the history tags (mFold false) and swaps the expand control for the
                // collapse control.
                keyboard.hideKeyboard();
                mBinding.flowList.mFold = false;
                mBinding.flowList.flowAdapter.notifyDataChanged();
                mBinding.reHistory.setVisibility(View.GONE);
                mBinding.reHistory1.setVisibility(View.VISIBLE);
                break;
            case R.id.re_history1:
                // Folds the tags again, reopens the keyboard and swaps the controls back.
                showKeyboard();
                mBinding.flowList.mFold = true;
                mBinding.flowList.flowAdapter.notifyDataChanged();
                mBinding.reHistory.setVisibility(View.VISIBLE);
                mBinding.reHistory1.setVisibility(View.GONE);
                break;
            case R.id.delete_icon:
                hideKeyboard();
                clearHistory();
                break;
            default:
                break;
        }
    }
    //提交快速采购
    private void go2Purchase() {
        // Starts a fast purchase for the number in the field. Without price data only the number
        // is sent, and the map carries no brandId.
        Intent intent = new Intent(this, NewFastOrderActivity.class);
        Map<String, Object> valueMap = new HashMap<>();
        PartSearch partSearch = new PartSearch();
        if (table != null) {
            partSearch.setPart_name(table.getPri_name());
            valueMap.put("brandId", table.getBrand_id_ypc());
        }
        IntentMapUtils.putMapInIntent(intent, valueMap);
        partSearch.setOe_num(mBinding.searchView.getSearchText());
        intent.putExtra("const.KEY", partSearch);
        startActivity(intent);
    }

    ///显示键盘
    private void showKeyboard() {
        // Posted to the UI thread, and opened only if the keyboard is not already showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (keyboard != null && !keyboard.isShow()) {
                    keyboard.showKeyboard();
                }
            }
        });
    }
    /////    隐藏键盘

    private void hideKeyboard() {
        // The showing check runs before posting, and the hide runs on the UI thread.
        if (keyboard != null && keyboard.isShow()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    keyboard.hideKeyboard();
                }
            });
        }
    }
    /**
     * 广告
     */
    private void loadAds() {
        // Requests ad position 89 sized to the screen as width*height, so a 1080 by 1920 screen
        // sends "1080*1920"; the province id is added only when stored.
        String strAreaId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        final Map<String, Object> params = new HashMap<>();
        params.put("paId", 89);
        params.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        if (!TextUtils.isEmpty(strAreaId)) {
            params.put("pctIds", strAreaId);
        }
        RemoteServer.get()
                .pjlNads(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PjlNads>>(this) {
                    @Override
                    public void onSuccess(Bean<PjlNads> bean) {
                        mPjlNads = bean.getData();
                        // Shows the ad image with 6 dp rounded corners.
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(OEActivity.this, 6.0F)));
                        Glide.with(OEActivity.this)
                                .load(bean.getData().getAds_img())
                                .apply(options)
                                .into(mBinding.adIcon);
                        // Reports the ad as shown once its data has arrived.
                        reportAdShow(mPjlNads.getAds_id(), 89);
                    }
                });
    }
}
