/*
 * Shows brand supermarket entries as letter-grouped sections with a side letter bar, and lets the
 * user narrow the list with part and brand filter chips. Filters come from hot-part chips loaded
 * from the server, from the catalog dialog, and from setFilter. Each source becomes the
 * comma-joined brandIds and partId strings that are passed to the presenter's loadSuperList. The
 * presenter answers through the FollowCallback methods: onSearchResult rebuilds the sections and,
 * while chips are active, a header grid of followed brands. Follow changes go through
 * selectedBrand, which is set when a row is tapped and cleared by the follow callbacks. A hint
 * overlay appears the first time the page becomes visible, as long as its stored flag is still
 * true.
 */
package com.belretro.pjl.activity.fac.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.slidebar.SideBar;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.follow.BrandSuperFollowPresenter;
import com.belretro.pjl.adapter.FacCatalogAdapter;
import com.belretro.pjl.adapter.FilterAdapter1;
import com.belretro.pjl.adapter.MyFollowListAdapter1;
import com.belretro.pjl.adapter.SuperHotPartAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandList;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.MessageWrap;
import com.belretro.pjl.bean.SuperHotPart;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.databinding.FragmentFacCatalogBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.MyLinearLayoutManager;
import com.belretro.pjl.view.SuperCatalogDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FacCatalogFragment extends BaseFragment<FragmentFacCatalogBinding> implements View.OnClickListener, BrandSuperFollowPresenter.FollowCallback {
    private FacCatalogAdapter adapter;
    private BrandSuperFollowPresenter presenter;
    /**
     * Brand the user last tapped. The follow callbacks write the new follow flag into it and then
     * set it back to null.
     */
    private BrandSuper selectedBrand;
    /**
     * Filter ids passed to loadSuperList, each a comma-joined list such as "12,40", or null when
     * no chip of that kind exists.
     */
    private String partId;
    private String brandIds;
    /**
     * True between a visible signal from the pager and the hint check that consumes it.
     */
    private boolean userVisible;
    private SuperHotPartAdapter superHotPartAdapter;
    private SuperCatalogDialog superCatalogDialog;
    private FilterAdapter1 filterAdapter;
    private MyFollowListAdapter1 myFollowListAdapter;
    /**
     * Current filter chips, a mix of BrandList and SonsBean objects. A non-empty list is what
     * makes onSearchResult build the followed-brands header.
     */
    List<Object> selectedItems = new ArrayList<>();
    private View headView;
    /**
     * Last list from onSearchResult, kept so getFollowedBrands can pick out the followed brands.
     */
    private List<BrandSuper> brandList;
    /**
     * Collapsed header content when more than eight brands are followed: the first eight, with the
     * eighth turned into a 更多 (more) tile.
     */
    private List<BrandSuper> topList = new ArrayList<>();

    private List<BrandSuper> allList = new ArrayList<>();
    /**
     * Set once the hint has been offered, so later visible signals do nothing.
     */
    private boolean isShowed = false;

    @Override
    protected void initView() {
        List<Band> bands = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            Band band = new Band();
            band.setBrand_name("测试" + (i % 2 == 0 ? "\u98d2\u98d2" : "") + i);
            bands.add(band);
        }
        adapter = new FacCatalogAdapter(new ArrayList<>());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(myLinearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The presenter must exist before listen and loadCatalog use it; loadCatalog drops the
        // request if it is null.
        presenter = new BrandSuperFollowPresenter();
        presenter.attachFragment(this);
        initFilter();
        listen();
        showProgress();
        // The first load runs with null ids, so it is unfiltered.
        loadCatalog();
        loadHotPart();
        loadArguments();
        initDialog();
        initPlaceholder();
        // onSearchResult touches headView and myFollowListAdapter only when selectedItems holds
        // chips. Chips are added only by hot-part or dialog clicks, so building them after the
        // first load request is in time.
        initHeadView();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            IntentMapUtils.getMapFromBundle(bundle);
        }
    }

    private void listen() {
        // Tapping the select text opens the catalog dialog through onClick.
        binding.selectText.setOnClickListener(this);
        adapter.setListener(new FacCatalogAdapter.OnBrandClickListener() {
            @Override
            public void onBrandClick(View view, BrandSuper brandSuper, int position) {
                // Stored before the presenter call so the follow callbacks know which brand to
                // update.
                selectedBrand = brandSuper;
                if (view.getId() == R.id.attention) {
                    presenter.toggleFollow(brandSuper, position);
                } else if (view.getId() == R.id.fac_brand_contain) {
                    presenter.openSuper(brandSuper);
                }
            }
        });
        binding.hintSideBar.setBackGroud(ContextCompat.getColor(App.getAppContext(), R.color.white));
        binding.hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (binding.recyclerView.getAdapter() != null) {
                    int position = ((FacCatalogAdapter) binding.recyclerView.getAdapter()).findPositionByLetter(s.charAt(0));
                    // -1 means the letter has no section, so nothing scrolls.
                    if (position == -1) return;
                    // When chips are active and some brand is followed, onSearchResult has put the
                    // header at adapter position 0, so every section sits one row lower. For
                    // example, a letter found at 3 scrolls to 4.
                    if (selectedItems != null && selectedItems.size() > 0) {
                        List<BrandSuper> followBrands = getFollowedBrands();
                        if (followBrands != null && followBrands.size() > 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(position + 1, 0);
                        } else {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        }
                    } else {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }

            @Override
            public void onNoChooseLetter() {
            }
        });
    }

    public void loadCatalog() {
        // Public, so it may run before initView. Without a presenter the request is dropped
        // instead of failing.
        if (presenter == null) return;
        presenter.loadSuperList("super", brandIds, partId, "");
    }

    /** The 品牌超市 page's own 筛选 (FacTabActivity) hands its chips, whose ids the next load filters by. */
    public void setFilter(List<?> chips) {
        // Only stores the ids. The chip row and selectedItems are left untouched, and nothing
        // reloads until loadCatalog runs.
        partId = buildPartIds(chips);
        brandIds = buildBrandIds(chips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fac_catalog;
    }

    @Override
    public void onFollowChanged(boolean followed, int position) {

        // Applies the presenter's result to the tapped brand and redraws the whole list.
        // selectedBrand is always cleared, so the next tap starts fresh.
        if (selectedBrand != null) {
            selectedBrand.setIsfollow(followed ? 1 : 0);
            adapter.notifyDataSetChanged();
        }
        selectedBrand = null;

    }

    @Override
    public void onSearchResult(List<BrandSuper> list) {
        // Kept for getFollowedBrands and the header click handler.
        brandList = list;
        if (adapter == null) adapter = new FacCatalogAdapter(new ArrayList<>());
        if (list != null && list.size() > 0) {
            adapter.setNewData(buildBrandSections(list));
        } else {
            adapter.setNewData(new ArrayList<>());
        }
        adapter.setEmptyView(createEmptyListViewWithHint(""));
        // The followed-brands header exists only while filter chips are active.
        if (selectedItems != null && selectedItems.size() > 0) {
            List<BrandSuper> followBrands = getFollowedBrands();
            if (followBrands != null) {
                // Up to eight followed brands are shown as they are. Beyond eight, only the first
                // eight are shown and the eighth becomes the 更多 tile; for example, eleven followed
                // gives indices 0 to 6 plus a more tile at 7.
                if (followBrands.size() <= 8) {
                    myFollowListAdapter.setNewData(followBrands);
                } else {
                    topList.clear();
                    allList.clear();
                    for (int i = 0; i < 8; i++) {
                        if (i == 7) {
                            // This is the same object held in brandList, so the more flag is set
                            // on the shared instance. getFollowedBrands clears it again on its
                            // next call.
                            BrandSuper superBrand = followBrands.get(i);
                            superBrand.setMore(true);
                            superBrand.setSsu_prostyle("");
                            superBrand.setAdd_title("更多");
                            topList.add(superBrand);
                        } else {
                            topList.add(followBrands.get(i));
                        }
                        allList.addAll(followBrands);
                    }
                    myFollowListAdapter.setNewData(topList);
                }
            }
            if (followBrands != null && followBrands.size() > 0) {
                // a reload keeps the header that an earlier answer added
                if (headView.getParent() == null) adapter.addHeaderView(headView);
            } else {
                // With no followed brand, any earlier header is dropped.
                adapter.removeAllHeaderView();
            }
        } else {
            adapter.removeAllHeaderView();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result for request code 4578. A Boolean extra "const.bool", when present, is applied at
        // once so the list shows it before the server check.
        if (requestCode == 4578) {
            if (selectedBrand != null) {

                if (data != null && data.getExtras() != null
                        && data.getExtras().get("const.bool") instanceof Boolean) {
                    boolean followed = (Boolean) data.getExtras().get("const.bool");
                    int followFlag = followed ? 1 : 0;
                    selectedBrand.setIsfollow(followFlag);
                }
                if (presenter != null)
                    presenter.checkFollowStatus(selectedBrand, 0);
            }
            adapter.notifyDataSetChanged();
            // With a presenter, onFollowStatusChecked clears selectedBrand instead.
            if (presenter == null) selectedBrand = null;
        }
    }

    /**
     * Groups brands into sections keyed by the first character of ssu_initial and fills the side
     * bar with those characters. For example, initials BM, AU and BE give sections A:[AU] and
     * B:[BE, BM] and letters A, B. Brands with an empty initial are left out. A null or empty list
     * returns early and leaves the side bar as it was.
     */
    private List<Map.Entry<String, List<BrandSuper>>> buildBrandSections(List<BrandSuper> brands) {
        if (brands == null || brands.size() <= 0) return new ArrayList<>();
        Set<String> charSet = new LinkedHashSet<>();
        // The TreeMap keeps sections in natural String order, which is the order the returned
        // entries, and so the list, appear in.
        Map<String, List<BrandSuper>> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareStrings(o1, o2);
            }

            public int compareStrings(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        for (BrandSuper brand : brands) {
            String ssuInitial = brand.getSsu_initial();
            if (!TextUtils.isEmpty(ssuInitial)) {

                // Takes the first character as it is; no case change is made.
                String upperCaseInitial = ssuInitial.substring(0, 1);
                List<BrandSuper> itemList = map.get(upperCaseInitial);
                if (itemList == null) {
                    itemList = new ArrayList<>();
                    map.put(upperCaseInitial, itemList);
                }
                itemList.add(brand);
                // Re-sorts the bucket on every insert, so it ends ordered by the full ssu_initial.
                Collections.sort(itemList, (s1, s2) -> compareByInitial(s1, s2));
                charSet.add(upperCaseInitial);
            }
        }
        List<String> chars = new ArrayList<>(charSet);
        // Letters are sorted by their first char to match the section order in the side bar.
        Collections.sort(chars, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareStrings(o1, o2);
            }

            public int compareStrings(String s1, String s2) {
                return s1.charAt(0) - s2.charAt(0) > 0 ? 1 : -1;
            }
        });
        String[] selChars = chars.toArray(new String[0]);
        binding.hintSideBar.setLetters(selChars);
        binding.hintSideBar.setVisibility(View.VISIBLE);
        // Entries come out in key order, one per section.
        return new ArrayList<>(map.entrySet());
    }

    /**
     * Orders by the full ssu_initial. If either initial is empty, the pair counts as equal.
     */
    private static int compareByInitial(BrandSuper s1, BrandSuper s2) {
        if (TextUtils.isEmpty(s1.getSsu_initial()) || TextUtils.isEmpty(s2.getSsu_initial())) {
            return 0;
        } else {
            return s1.getSsu_initial().compareTo(s2.getSsu_initial());
        }
    }


    @Override
    public void onFollowOrderChanged(List<BrandSuper> list, int position) {


    }

    @Override
    public void onFollowStatusChecked(boolean followed, int position) {
        // Ends the tap or activity-result cycle: applies the confirmed state, redraws the list and
        // releases selectedBrand.
        if (selectedBrand != null) {
            selectedBrand.setIsfollow(followed ? 1 : 0);
            adapter.notifyDataSetChanged();
        }
        selectedBrand = null;
    }

    @Override
    public void onFollowsLoaded(List<BrandSuper> list) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.select_text) {
            // Hands the current chips to the dialog before it is shown, so it can mark them as
            // already picked.
            superCatalogDialog.setSelId1(filterAdapter.getData());
            superCatalogDialog.show();
        }
    }

    private void loadHotPart() {
        // Fetches the hot parts once at start. They appear as wrapping chips in the row that
        // alternates with the filter chip row.
        RemoteServer.get().getSuperHotPart()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // Unchecked cast; the observer hands over the response as an Object.
                        bindHotParts((Bean<List<SuperHotPart>>) data);
                    }

                    public void bindHotParts(Bean<List<SuperHotPart>> data) {
                        superHotPartAdapter = new SuperHotPartAdapter(data.getData());
                        // A row-direction flexbox wraps the chips onto new lines, left-aligned and
                        // vertically centred.
                        FlexboxLayoutManager flb = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW);
                        flb.setJustifyContent(JustifyContent.FLEX_START);
                        flb.setAlignItems(AlignItems.CENTER);
                        binding.selectRecyclerView.setLayoutManager(flb);
                        binding.selectRecyclerView.setAdapter(superHotPartAdapter);
                        superHotPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                if (view.getId() == R.id.tv_name) {
                                    SuperHotPart superHotPart = (SuperHotPart) adapter.getData().get(position);
                                    // Turns the hot part into the same SonsBean type the dialog
                                    // produces, so buildPartIds and the chip row treat both the
                                    // same way.
                                    SuperParams.PartBean.SonsBean sonsBean = new SuperParams.PartBean.SonsBean(superHotPart.getPart_name());
                                    sonsBean.setPart_id(superHotPart.getPart_id());
                                    selectedItems.add(sonsBean);
                                    filterAdapter.setNewData(selectedItems);
                                    // The chip row replaces the hot-part row once a chip exists.
                                    binding.recycleView.setVisibility(View.VISIBLE);
                                    binding.selectRecyclerView.setVisibility(View.GONE);
                                    // partId becomes this single part's id, not a join of all
                                    // chips; brandIds stays as it was.
                                    partId = superHotPart.getPart_id();
                                    presenter.loadSuperList("super", brandIds, partId, "");
                                }

                            }
                        });
                    }
                });
    }

    private void initFilter() {
        // The chip row starts hidden and is shown only once a chip exists.
        binding.recycleView.setVisibility(View.GONE);
        filterAdapter = new FilterAdapter1(new ArrayList<>());
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.recycleView.setAdapter(filterAdapter);
        filterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any clickable child of a chip removes that chip.
                adapter.remove(position);
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    // When the last chip goes, the hot-part row comes back.
                    filterAdapter.setNewData(new ArrayList<>());
                    binding.recycleView.setVisibility(View.GONE);
                    binding.selectRecyclerView.setVisibility(View.VISIBLE);
                }
                // Ids are rebuilt from the remaining chips. With none left, both become null and
                // the reload is unfiltered.
                partId = buildPartIds(filterAdapter.getData());
                brandIds = buildBrandIds(filterAdapter.getData());
                presenter.loadSuperList("super", brandIds, partId, "");
            }
        });
    }

    /**
     * Joins getBrand_id of every BrandList chip with commas and drops the trailing comma; other
     * chip types are skipped. For example, brand chips 12 and 40 plus a part chip give "12,40".
     * Returns null for a null or empty list, or when no brand chip is present.
     */
    private String buildBrandIds(List<?> chips) {
        String brandIds = null;
        if (chips != null && chips.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object obj : chips) {
                if (obj instanceof BrandList) {
                    BrandList brandList = (BrandList) obj;
                    if (brandList != null) {
                        sb.append(brandList.getBrand_id()).append(",");
                    }
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                brandIds = sb.toString().substring(0, sb.toString().length() - 1);
            }
        }
        return brandIds;
    }

    /**
     * Same join as buildBrandIds, over the part ids of the SonsBean chips; for example, parts 7
     * and 9 give "7,9". Returns null when there is no part chip.
     */
    private String buildPartIds(List<?> chips) {
        String partIds = null;
        if (chips != null && chips.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object obj : chips) {
                if (obj instanceof SuperParams.PartBean.SonsBean) {
                    SuperParams.PartBean.SonsBean partBean = (SuperParams.PartBean.SonsBean) obj;
                    if (partBean != null) {
                        sb.append(partBean.getPart_id()).append(",");
                    }
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                partIds = sb.toString().substring(0, sb.toString().length() - 1);
            }
        }
        return partIds;

    }

    /**
     * Each dialog result replaces all filter chips, and both id lists with what it picked.
     */
    private void initDialog() {
        // The null check reuses an existing dialog instead of building a new one.
        if (superCatalogDialog == null) superCatalogDialog = new SuperCatalogDialog(getContext(), R.style.dialog_style);
        superCatalogDialog.setOnSuperPartListener1(new SuperCatalogDialog.OnSuperPartListener1() {
            @Override
            public void onSuperPartListener(String brandIds1, String partIds, List<BrandList> brandList, List<SuperParams.PartBean.SonsBean> sonsBeanList) {
                // Chips are replaced, not merged; brands go in first, then parts.
                selectedItems.clear();
                partId = partIds;
                brandIds = brandIds1;
                if (brandList != null && brandList.size() > 0 && sonsBeanList != null && sonsBeanList.size() > 0) {
                    selectedItems.addAll(brandList);
                    selectedItems.addAll(sonsBeanList);
                    presenter.loadSuperList("super", brandIds, partId, "");
                } else if (sonsBeanList != null && sonsBeanList.size() > 0) {
                    selectedItems.addAll(sonsBeanList);
                    presenter.loadSuperList("super", brandIds, partId, "");
                } else if (brandList != null && brandList.size() > 0) {
                    selectedItems.addAll(brandList);
                    presenter.loadSuperList("super", brandIds, partId, "");
                } else {
                    selectedItems.clear();
                    // Nothing was picked, so the list reloads unfiltered with empty ids, while
                    // partId and brandIds keep whatever the dialog passed.
                    presenter.loadSuperList("super", "", "", "");
                }
                // The chip row and the hot-part row swap, so only one of them is visible.
                if (selectedItems != null && selectedItems.size() > 0) {
                    binding.recycleView.setVisibility(View.VISIBLE);
                    binding.selectRecyclerView.setVisibility(View.GONE);
                    filterAdapter.setNewData(selectedItems);

                } else {
                    binding.recycleView.setVisibility(View.GONE);
                    binding.selectRecyclerView.setVisibility(View.VISIBLE);
                }


            }
        });
    }

    /**
     * Returns null when no search result is kept; otherwise returns the brands with isfollow 1,
     * possibly an empty list. It resets each brand's more flag, so a more tile set on a shared
     * object by earlier code does not carry over.
     */
    private List<BrandSuper> getFollowedBrands() {
        if (brandList != null && brandList.size() > 0) {
            List<BrandSuper> superList = new ArrayList<>();
            for (BrandSuper brandSuper : brandList) {
                if (brandSuper.getIsfollow() == 1) {
                    brandSuper.setMore(false);
                    superList.add(brandSuper);
                }
            }
            return superList;
        }
        return null;
    }

    private void initHeadView() {
        // Header grid of followed brands, four per row, attached to the list by onSearchResult.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fac_cays_head, null);
        RecyclerView headRecyclerView = headView.findViewById(R.id.head_recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        headRecyclerView.setLayoutManager(layoutManager);
        myFollowListAdapter = new MyFollowListAdapter1(new ArrayList<>());
        headRecyclerView.setAdapter(myFollowListAdapter);
        myFollowListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check guards against a stale position after the data has changed.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    BrandSuper superBrand = (BrandSuper) adapter.getData().get(position);
                    // A more tile toggles between collapsed and expanded. A grid of eight or fewer
                    // is collapsed and expands to every followed brand, with the last one becoming
                    // a 折叠 (collapse) tile; a longer grid collapses back to topList. For example,
                    // with eleven followed, tapping the eighth tile shows all eleven with the
                    // eleventh as collapse, and tapping that restores the eight.
                    if (superBrand.isMore()) {
                        if (adapter.getData().size() <= 8) {
                            List<BrandSuper> followBrands = getFollowedBrands();
                            followBrands.get(followBrands.size() - 1).setMore(true);
                            followBrands.get(followBrands.size() - 1).setAdd_title("折叠");
                            myFollowListAdapter.setNewData(followBrands);
                        } else {
                            // Expanding called getFollowedBrands, which cleared this flag on the
                            // shared object, so it is set again here.
                            topList.get(topList.size() - 1).setMore(true);
                            topList.get(topList.size() - 1).setAdd_title("更多");
                            myFollowListAdapter.setNewData(topList);
                        }
                    } else {
                        // An ordinary tile opens that brand's page, just as a list row does.
                        presenter.openSuper(superBrand);
                    }
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)  //用于接收事件
    public void onGetMessage(MessageWrap event) {
    }


    private void showFacDialog() {
        // The preference defaults to true and is set to false before the overlay is built, so the
        // hint shows at most once.
        if (!(boolean) PrefsUtils.getPreference(getActivity(), "fac_catalog_hint", true)) {
            return;
        }
        try {
            // The selection bar stays hidden while the overlay covers the page, and either dismiss
            // path shows it again.
            binding.reCelcetLayout.setVisibility(View.GONE);
            PrefsUtils.putPreference(getActivity(), "fac_catalog_hint", false);
            Dialog dialog = new Dialog(getActivity(), R.style.dialog_style);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fac_catalog, null, false);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full-screen, top-anchored window with a 45 dp top inset and no dimming, so the page
            // stays visible under the hint.
            window.getDecorView().setPadding(0, CommonUtils.dp2px(getActivity(), 45), 0, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
            dialog.setContentView(view);
            window.setDimAmount(0f);
            dialog.show();
            ((RelativeLayout) view.findViewById(R.id.re_selcet)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    superCatalogDialog.show();
                    binding.reCelcetLayout.setVisibility(View.VISIBLE);
                }
            });
            // A tap anywhere else on the overlay just dismisses it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    binding.reCelcetLayout.setVisibility(View.VISIBLE);

                }
            });
        } catch (Exception e) {
            // Any failure while building the overlay is logged and swallowed.
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }


    private void initPlaceholder() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is driven by the pager. The hint check runs on every visible signal but acts
        // at most once per fragment.
        if (isVisibleToUser) {
            userVisible = true;
            isFragmentShowing();  //vp切换回来后并不会重新执行，只会执行一遍
        } else {
            userVisible = false;
        }
    }

    private void isFragmentShowing() {
        // isShowed limits the hint to the first visible signal. userVisible is reset so that a
        // later call without a new signal does nothing.
        if (!isShowed && userVisible) {
            showFacDialog();
            isShowed = true;
            userVisible = false;
        }

    }
}
