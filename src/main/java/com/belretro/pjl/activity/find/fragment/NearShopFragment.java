/*
 * Builds a shop filter screen with three collapsible sections: brands grouped by first letter
 * under a hot-brand header, main parts, and shop styles. The chosen items and the search text are
 * forwarded to a shop list screen. initView wires the clicks, opens the brand section, creates the
 * brand adapter and its header, and starts the brand load plus three remote requests, each of
 * which fills its own list when it answers. Each tap flips a flag on the tapped bean and adds it
 * to or removes it from one of three checked lists, which the reset and confirm handlers share.
 */
package com.belretro.pjl.activity.find.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.slidebar.SideBar;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.FacTabActivity;
import com.belretro.pjl.activity.find.RepairActivity;
import com.belretro.pjl.activity.find.ShopRenMainActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.adapter.BandGroup;
import com.belretro.pjl.adapter.NearShopBandAdapter;
import com.belretro.pjl.adapter.ShopHotBandExpandAdapter;
import com.belretro.pjl.adapter.SuperBandAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.databinding.FragmentNearShopBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BrandRepository;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NearShopFragment extends BaseFragment<FragmentNearShopBinding> implements View.OnClickListener {

    /**
     * Last list passed to groupBandsByInitial, null included; reset walks it to clear check flags
     * and regroups it.
     */
    private List<Band> brandList;
    /**
     * Set only when the hot brand response has non-null data; reset uses it to rebuild the header
     * unchecked.
     */
    private List<Band> hotBrandList;
    private NearShopBandAdapter bandAdapter;
    private ShopHotBandExpandAdapter hotBandAdapter;
    /**
     * This adapter and the next stay null until their response arrives, so reset checks both for
     * null.
     */
    private BaseQuickAdapter<MainPart, BaseViewHolder> mainPartAdapter;
    private BaseQuickAdapter<BaseOptions.ShopStylesBean, BaseViewHolder> shopStyleAdapter;

    /**
     * Selections sent on confirm. A bean is added only if not already present, so tapping never
     * lists it twice; onDestroy sets all three lists to null.
     */
    private ArrayList<Band> checkedBands = new ArrayList<>();
    private ArrayList<MainPart> checkedParts = new ArrayList<>();
    private ArrayList<BaseOptions.ShopStylesBean> checkedStyles = new ArrayList<>();
    /**
     * True while the brand section is open; showBrandGroups and reset read it to decide whether
     * the side bar is shown.
     */
    private boolean brandTabSelected;
    /**
     * Letters collected by every grouping pass, kept once each in insertion order; showBrandGroups
     * sorts a copy for the side bar.
     */
    private Set<String> initials = new LinkedHashSet<>();//这段无重复数据的代码

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_near_shop;
    }

    @Override
    protected void initView() {
        // The click listeners go first, then the brand section is opened, so the side bar starts
        // visible.
        bindClickListeners();
        updateMsgBadge();
        selectTab(R.id.tv_brand_classify);
        // Must run before loadData: it creates hotBandAdapter, which showHotBrands fills when the
        // hot brand response arrives.
        initBandList();
        loadData();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * Fires three independent requests; they may finish in any order, since each fills only its
     * own section.
     */
    public void loadData() {
        loadBaseOptions();
        loadMainParts();
        loadHotBrands();
    }

    private void initBandList() {
        // Starts empty; showBrandGroups replaces its data once the brands are loaded.
        bandAdapter = new NearShopBandAdapter(new ArrayList<>());
        binding.recyclerBrand.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerBrand.setAdapter(bandAdapter);
        // Adds the hot brand header to bandAdapter, so bandAdapter must already exist; the header
        // takes position 0, which is why the side bar scroll adds one.
        setupHotBrands();
        // The host activity must be a BaseActivity for this cast; the callback groups the brands
        // and shows them.
        BrandRepository.getInstance().loadBrands((BaseActivity) getActivity(), new BrandRepository.OnBrandsLoadedListener() {
            @Override
            public void onBrandsLoaded(List<Band> brands) {
                List<Map.Entry<String, List<Band>>> data = groupBandsByInitial(brands);
                showBrandGroups(data);
            }
        });
    }

    private void bindClickListeners() {
        binding.tvFindBrand.setOnClickListener(this);
        binding.tvFindOffer.setOnClickListener(this);
        binding.tvFindRepair.setOnClickListener(this);
        binding.tvFindNew2.setOnClickListener(this);
        binding.tvBrandClassify.setOnClickListener(this);
        binding.tvPartClassify.setOnClickListener(this);
        binding.tvCompanyClassify.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.imgIm.setOnClickListener(this);
        binding.tvReset.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);
        binding.sideBar.setOnChooseLetterChangedListener(
                new SideBar.OnChooseLetterChangedListener() {
                    @Override
                    public void onChooseLetter(String s) {
                        if (binding.recyclerBrand.getAdapter() != null) {
                            // Only the first character of the chosen letter is used, so the side
                            // bar must pass a non-empty string; indexOfLetter gives -1 when no
                            // group has that letter.
                            int position = ((NearShopBandAdapter) binding.recyclerBrand.getAdapter()).indexOfLetter(s.charAt(0));
                            if (position == -1) {
                                return;
                            }
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.recyclerBrand.getLayoutManager();
                            // +1 skips the hot brand header
                            mLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                        }
                    }

                    @Override
                    public void onNoChooseLetter() {

                    }
                }
        );
    }

    /**
     * Keys each band by the first character of brand_initial, falling back to brand_code, and
     * drops bands with neither. For example, initials "Bx" and "Ay" plus a band with only code
     * "C1" give groups A, B and C in that order. Null or empty input returns an empty list and
     * leaves initials untouched.
     */
    private List<Map.Entry<String, List<Band>>> groupBandsByInitial(List<Band> groupData) {
        brandList = groupData;
        if (groupData != null && groupData.size() > 0) {
            // 1. 将赛选过的结果按初始化分组，并对每个组进行排序
            Map<String, List<Band>> map = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return compareInitials(lhs, rhs);
                }

                public int compareInitials(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });
            for (Band band : groupData) {
                String initials = TextUtils.isEmpty(band.getBrand_initial()) ? band.getBrand_code() : band.getBrand_initial();
                if (TextUtils.isEmpty(initials)) continue;
                // Only the first character becomes the key, so "Audi" and "Acura" share group "A".
                initials = initials.substring(0, 1);
                List<Band> list = map.get(initials);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(initials, list);
                }

                list.add(band);
                // The group is re-sorted after every add, so it is ordered by full brand_initial.
                // Collections.sort is stable, so bands that compareBandInitial calls equal keep
                // their arrival order.
                Collections.sort(list, (o1, o2) -> {
                    return compareBandInitial(o1, o2);
                });
                //收集首字母
                this.initials.add(initials);
            }
            // TreeMap iteration yields the entries in ascending key order, and the adapter shows
            // them in that order.
            return new ArrayList<>(map.entrySet());
        }
        return new ArrayList<>();
    }

    /**
     * Compares whole brand_initial strings; if either is empty the pair counts as equal, and the
     * stable sort then leaves them in place.
     */
    private static int compareBandInitial(Band bean1, Band bean2) {
        if (!TextUtils.isEmpty(bean1.getBrand_initial()) && !TextUtils.isEmpty(bean2.getBrand_initial())) {
            return bean1.getBrand_initial().compareTo(bean2.getBrand_initial());
        }
        return 0;
    }

    /**
     * Returns the difference of the first characters, for example "A" against "C" gives 65 - 67 =
     * -2. Both strings must be non-empty; set entries are single characters from substring(0, 1).
     */
    private static int compareInitials(String lhs, String rhs) {
        return lhs.charAt(0) - rhs.charAt(0);
    }

    private void showBrandGroups(List<Map.Entry<String, List<Band>>> groupData) {
        // The LinkedHashSet keeps the order in which letters were first seen, so a sorted copy is
        // needed for the side bar.
        List<String> sortlist = new ArrayList<>(initials);
        Collections.sort(sortlist, (o1, o2) -> {
            return compareInitials(o1, o2);
        });
        // Letters go to the side bar before the adapter gets its data. The side bar is only made
        // visible here when the brand tab is selected.
        String[] letters = sortlist.toArray(new String[]{});
        binding.sideBar.setLetters(letters);
        binding.sideBar.setVisibility(brandTabSelected ? View.VISIBLE : View.GONE);

        // setNewData replaces the groups; the hot brand header added in setupHotBrands stays on
        // top.
        bandAdapter.setNewData(groupData);
        bandAdapter.setEmptyView(createEmptyListViewWithHint("EPC_1001"));

        // The toggle listener is set again on each call, including the call from reset.
        bandAdapter.setListener((v, data) -> {
            toggleBand(v, data);
        });
        if (groupData.isEmpty()) {
            bandAdapter.setEmptyView(createEmptyListViewWithHint("EPC_1001"));
        }
    }

    /**
     * Flips the band's check flag and mirrors it in checkedBands. notifyDataSetChanged redraws the
     * whole grouped list, header included.
     */
    private void toggleBand(View v, Object data) {
        Band band = (Band) data;
        band.setCheck(!band.getCheck());
        if (band.getCheck()) {
            if (!checkedBands.contains(data))
                checkedBands.add(band);
        } else {
            checkedBands.remove(data);
        }
        bandAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates a header holding its own RecyclerView, whose adapter holds the single hot brand
     * group built by showHotBrands.
     */
    private void setupHotBrands() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_recycleview, null);
        RecyclerView recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        hotBandAdapter = new ShopHotBandExpandAdapter(new ArrayList<>());
        hotBandAdapter.setExpandable(false);
        recyclerView.setAdapter(hotBandAdapter);
        bandAdapter.addHeaderView(headView);
        hotBandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are handled only when the position is inside the data and the row is a
                // BandGroup; a collapsed group expands and an expanded one collapses.
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    if (adapter.getData().get(position) != null && adapter.getData().get(position) instanceof BandGroup) {
                        BandGroup group = (BandGroup) adapter.getData().get(position);
                        if (group != null && !group.isExpanded()) {
                            hotBandAdapter.expand(position);
                        } else {
                            hotBandAdapter.collapse(position);
                        }
                    }
                }
            }
        });
        // Same toggle rule as toggleBand, but only the hot adapter passed in is refreshed, not the
        // grouped list.
        hotBandAdapter.setTextClickListener(new SuperBandAdapter.TextClickListener() {
            @Override
            public void onTextClickListener(BaseViewHolder holder, BaseQuickAdapter adapter, View v, Band band, int position) {
                band.setCheck(!band.getCheck());
                if (band.getCheck()) {
                    if (!checkedBands.contains(band))
                        checkedBands.add(band);
                } else {
                    checkedBands.remove(band);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The request carries an empty parameter map. If the data or its list is null, the header is
     * left unchanged.
     */
    private void loadHotBrands() {
        HashMap<String, Object> parameter = new HashMap<>();
        RemoteServer.get().getHotBrand(parameter)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                               @Override
                               public void onSuccess(Object data) {
                                   handleHotBrands((Bean<List<Band>>) data);
                               }

                               // The response object is cast to a Bean of Band lists; any other
                               // payload type fails here.
                               public void handleHotBrands(Bean<List<Band>> data) {
                                   if (data != null && data.getData() != null) {
                                       hotBrandList = data.getData();
                                       showHotBrands(data.getData());
                                   }
                               }
                           }
                );
    }

    /**
     * Wraps all hot brands in one BandGroup with one sub item whose band list is empty. For
     * example, 5 hot brands give adapter data of one group holding those 5 bands. A null or empty
     * list leaves the previous header unchanged.
     */
    private void showHotBrands(List<Band> bandList) {
        BandGroup group = new BandGroup();
        if (bandList != null && bandList.size() > 0) {
            List<Band> hotBrands = new ArrayList<>();
            ArrayList<Band> childBands = new ArrayList<>();
            // The group gets a new list holding the same Band objects, so flags cleared in reset
            // show when the header is rebuilt.
            hotBrands.addAll(bandList);
            group.setBands(hotBrands);
            BandGroup.BandItem band = new BandGroup.BandItem();
            band.setBands(childBands);
            group.addSubItem(band);
            List<com.chad.library.adapter.base.entity.MultiItemEntity> groups = new ArrayList<>();
            groups.add(group);
            hotBandAdapter.setNewData(groups);
        }
    }

    /**
     * Only shop_styles is read from the options; a null list leaves the style section without an
     * adapter.
     */
    private void loadBaseOptions() {
        RemoteServer.get().getBaseOptions()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                               @Override
                               public void onSuccess(Object data) {
                                   handleBaseOptions((Bean<BaseOptions>) data);
                               }

                               public void handleBaseOptions(Bean<BaseOptions> data) {
                                   if (data != null && data.getData() != null) {
                                       BaseOptions options = data.getData();
                                       // 显示商家类型列表
                                       if (options.getShop_styles() != null) {
                                           showShopStyles(options.getShop_styles());
                                       }
                                   }
                               }
                           }
                );
    }

    /**
     * When expanded, the list is shown and its title gets a left marker, a gray background and
     * bold text; otherwise the list is hidden and the title goes back to white and normal.
     * setBounds is needed because setCompoundDrawables draws nothing for a drawable without
     * bounds.
     */
    private void setSectionExpanded(RecyclerView view, TextView title, boolean expanded) {
        if (expanded) {
            view.setVisibility(View.VISIBLE);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.shape_find_rectangle);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            title.setCompoundDrawables(drawableLeft, null, null, null);
            title.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_f5));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setVisibility(View.GONE);
            title.setCompoundDrawables(null, null, null, null);
            title.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Opens only the section whose title id matches; any other id closes all three and hides the
     * side bar.
     */
    private void selectTab(int identity) {
        brandTabSelected = identity == binding.tvBrandClassify.getId();
        binding.sideBar.setVisibility(identity == binding.tvBrandClassify.getId() ? View.VISIBLE : View.GONE);
        setSectionExpanded(binding.recyclerBrand, binding.tvBrandClassify, identity == binding.tvBrandClassify.getId());
        setSectionExpanded(binding.recyclerPart, binding.tvPartClassify, identity == binding.tvPartClassify.getId());
        setSectionExpanded(binding.recyclerCompany, binding.tvCompanyClassify, identity == binding.tvCompanyClassify.getId());
    }


    /**
     * Each call sets a new three-column grid and a new adapter over the given list; checkedStyles
     * is not touched here.
     */
    private void showShopStyles(List<BaseOptions.ShopStylesBean> styles) {
        binding.recyclerCompany.setLayoutManager(new GridLayoutManager(getContext(), 3));
        shopStyleAdapter = new BaseQuickAdapter<BaseOptions.ShopStylesBean, BaseViewHolder>(R.layout.item_near_shop_style, styles) {

            @Override
            protected void convert(BaseViewHolder helper, BaseOptions.ShopStylesBean item) {
                bindStyle(helper, item);
            }

            protected void bindStyle(BaseViewHolder viewHolder, BaseOptions.ShopStylesBean styles) {
                View background = viewHolder.getView(R.id.logo);
                // The icon address is built from the style code with a .png suffix.
                String url = "https://www.shop.example/static/icon/" + styles.getCode() + ".png";
                ImageView logo = background.findViewById(R.id.logo);
                Glide.with(background).load(url).apply(ImageLoader2.getDefaultOptions()).into(logo);
                viewHolder.setText(R.id.name, styles.getName());
                // Registering the background view routes its taps to the item child click listener
                // set below.
                viewHolder.addOnClickListener(R.id.background);
                background = viewHolder.getView(R.id.background);
                // Checked styles get the red background and the others the white one, so
                // notifyDataSetChanged after a toggle repaints the selection.
                if (styles.isCheck()) {
                    background.findViewById(R.id.background).setBackgroundResource(R.drawable.shape_red_fd_3);
                } else {
                    background.findViewById(R.id.background).setBackgroundResource(R.drawable.shape_white_3_);
                }
            }
        };
        binding.recyclerCompany.setAdapter(shopStyleAdapter);
        shopStyleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped style is toggled and mirrored in checkedStyles, following the same
                // rule as the band toggles.
                BaseOptions.ShopStylesBean data = (BaseOptions.ShopStylesBean) adapter.getData().get(position);
                data.setCheck(!data.isCheck());
                if (data.isCheck()) {
                    if (!checkedStyles.contains(data))
                        checkedStyles.add(data);
                } else {
                    checkedStyles.remove(data);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A null data list leaves the part section without an adapter.
     */
    private void loadMainParts() {
        RemoteServer.get().getMainPart()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                               @Override
                               public void onSuccess(Object data) {
                                   handleMainParts((Bean<List<MainPart>>) data);
                               }

                               public void handleMainParts(Bean<List<MainPart>> data) {
                                   if (data != null && data.getData() != null) {
                                       showMainParts(data.getData());
                                   }
                               }
                           }
                );
    }

    /**
     * Uses the same item layout as the style grid, but reads map_code and map_name and keeps the
     * selection in the click flag instead of check.
     */
    private void showMainParts(List<MainPart> mainParts) {
        binding.recyclerPart.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mainPartAdapter = new BaseQuickAdapter<MainPart, BaseViewHolder>(R.layout.item_near_shop_style, mainParts) {
            @Override
            protected void convert(BaseViewHolder helper, MainPart item) {
                bindPart(helper, item);
            }

            protected void bindPart(BaseViewHolder viewHolder, MainPart mainPart) {
                View background = viewHolder.getView(R.id.logo);
                String url = "https://www.shop.example/static/icon/" + mainPart.getMap_code() + ".png";
                ImageView logo = background.findViewById(R.id.logo);
                Glide.with(background).load(url).apply(ImageLoader2.getDefaultOptions()).into(logo);
                viewHolder.setText(R.id.name, mainPart.getMap_name());
                viewHolder.addOnClickListener(R.id.background);
                background = viewHolder.getView(R.id.background);
                if (mainPart.isClick()) {
                    background.findViewById(R.id.background).setBackgroundResource(R.drawable.shape_red_fd_3);
                } else {
                    background.findViewById(R.id.background).setBackgroundResource(R.drawable.shape_white_3_);
                }
            }
        };
        binding.recyclerPart.setAdapter(mainPartAdapter);
        mainPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped part's click flag is flipped and mirrored in checkedParts.
                MainPart p = (MainPart) adapter.getData().get(position);
                p.setClick(!p.isClick());
                if (p.isClick()) {
                    if (!checkedParts.contains(p))
                        checkedParts.add(p);
                } else {
                    checkedParts.remove(p);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties the three checked lists and clears the flag on every known bean, then rebuilds both
     * brand views so that none shows as checked.
     */
    private void reset() {
        // 清空选择
        if (checkedBands != null)
            checkedBands.clear();
        if (checkedParts != null)
            checkedParts.clear();
        if (checkedStyles != null)
            checkedStyles.clear();
        if (hotBrandList != null && hotBrandList.size() > 0) {
            for (Band brand : hotBrandList) {
                brand.setCheck(false);
            }
            // The same list is wrapped again into a fresh group, so the header redraws with
            // cleared flags.
            showHotBrands(hotBrandList);
        }
        if (brandList != null && brandList.size() > 0) {
            for (Band brand : brandList) {
                brand.setCheck(false);
            }
            // Regrouping also assigns brandList to itself and adds the same letters again, which
            // the set keeps once each.
            showBrandGroups(groupBandsByInitial(brandList));
        }
        if (mainPartAdapter != null) {
            for (MainPart p : mainPartAdapter.getData()) {
                p.setClick(false);
            }
            mainPartAdapter.notifyDataSetChanged();
        }
        if (shopStyleAdapter != null) {
            for (BaseOptions.ShopStylesBean styles : shopStyleAdapter.getData()) {
                styles.setCheck(false);
            }
            shopStyleAdapter.notifyDataSetChanged();
        }
        // The side bar is shown here only when the brand tab is selected.
        binding.sideBar.setVisibility(brandTabSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts each argument into the bundle only when it is present; empty search text adds no
     * "keyword". Parts go in as Serializable, while brands and styles go in as Parcelable lists.
     */
    private void startShopList(String tag, ArrayList<Band> bands, ArrayList<MainPart> checkedParts, ArrayList<BaseOptions.ShopStylesBean> shopStyles) {
        Intent intent = new Intent(getActivity(), ShopRenMainActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(tag)) {
            bundle.putString("keyword", tag);
        }
        if (bands != null) {
            bundle.putParcelableArrayList("band_list", bands);
        }
        if (checkedParts != null) {
            bundle.putSerializable("part_list", checkedParts);
        }
        if (shopStyles != null) {
            bundle.putParcelableArrayList("shop_list", shopStyles);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_brand_classify:
                selectTab(R.id.tv_brand_classify);
                break;
            case R.id.tv_part_classify:
                selectTab(R.id.tv_part_classify);
                break;
            case R.id.tv_company_classify:
                selectTab(R.id.tv_company_classify);
                break;
            case R.id.tv_search:
                // Search sends only the typed keyword and ignores the current selections.
                startShopList(binding.etSearch.getText().toString(), null, null, null);
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_sure:
                // Confirm sends the keyword together with all three checked lists.
                startShopList(binding.etSearch.getText().toString(), checkedBands, checkedParts, checkedStyles);
                break;
            case R.id.img_im:
                // Switches the host's tab only when the host is a MainActivity; any other host
                // makes this a no-op.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTab(3);
                }
                break;
            case R.id.tv_find_offer:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTab(2);
                }
                break;
            case R.id.tv_find_brand:
                Intent intent = new Intent(getActivity(), FacTabActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_find_new_2:
                Intent intent2 = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_find_repair:
                startActivity(new Intent(getActivity(), RepairActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Empties the three lists and sets them to null. Afterwards reset skips them, but confirm
     * would pass null, and the extras would then be left out.
     */
    private void clearSelections() {
        // 清空选择
        if (checkedBands != null) {
            checkedBands.clear();
            checkedBands = null;
        }
        if (checkedParts != null) {
            checkedParts.clear();
            checkedParts = null;
        }
        if (checkedStyles != null) {
            checkedStyles.clear();
            checkedStyles = null;
        }
    }

    /**
     * True once the binding or the badge view is null, meaning the view is gone.
     */
    public boolean isBindingReleased() {
        return binding == null || binding.tvMsgCount == null;
    }

    /**
     * Reads the stored count, with a default of 0; the stored value must be an Integer for the
     * cast. A count of 0 or less hides the badge, 7 shows "7", and 150 shows "99+". It returns at
     * once when the binding is gone, so a late call does nothing.
     */
    public void updateMsgBadge() {
        if (binding == null || binding.tvMsgCount == null) return;
        int num = (Integer) PrefsUtils.getPreference(App.getAppContext(), "show_msg_count", 0);
        String text = String.valueOf(num);
        if (num <= 0) {
            binding.tvMsgCount.setVisibility(View.GONE);
        } else {
            if (num > 99) text = "99+";
            binding.tvMsgCount.setVisibility(View.VISIBLE);
            binding.tvMsgCount.setText(text);
        }
    }

    @Override
    public void onDestroy() {
        // The selections are cleared before the superclass tears the fragment down.
        clearSelections();
        super.onDestroy();
    }
}
