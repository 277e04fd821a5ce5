/*
 * Builds one tab per model source present in an ItemDes or EpcDetail: ypc as EpcCarFragment titled
 * "国内车型", tcd as TcdCarFragment titled "一般地区" and aaia as AaiaCarFragment titled "北美车型", always in
 * that order. setupViewPager, run from initView, reads the arguments, picks the builder by which
 * detail object was stored, and binds the collected tabs to the pager. When no source yields a
 * tab, the emptyData view is shown. Every tab is given the same params map, which the tcd branch
 * may extend with model_des.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.EpcDetail;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.databinding.FragmentCarNumberBinding;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.ParamsHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc  :配件 车型
 */
public class CarNumberFragment extends BaseFragment<FragmentCarNumberBinding> {


    /**
     * One map passed to every tab built here; the tcd branch may add model_des to it before the
     * later tabs are created.
     */
    Map<String, Object> params;
    ItemDes itemDes;
    EpcDetail epcDetail;
    private HomeMainViewPagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>(); //车型类别
    /**
     * Kept index-aligned with titles: every branch adds a fragment and its title together.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static CarNumberFragment newInstance(ItemDes itemDes, Map<String, Object> params) {
        CarNumberFragment fragment = new CarNumberFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemDes", itemDes);
        ParamsHolder map = new ParamsHolder();
        map.setMap(params);
        // Wrapped in a ParamsHolder under "map", the key setupViewPager unwraps.
        args.putSerializable("map", map);
        fragment.setArguments(args);
        return fragment;
    }

    public static CarNumberFragment newInstance(EpcDetail epcDetail, Map<String, Object> params) {
        CarNumberFragment fragment = new CarNumberFragment();
        Bundle args = new Bundle();
        args.putSerializable("epcDetail", epcDetail);
        ParamsHolder map = new ParamsHolder();
        map.setMap(params);
        args.putSerializable("map", map);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_number;
    }

    @Override
    protected void initView() {
        setupViewPager();
    }

    @Override
    protected void lazyLoad() {
        // Adds nothing to the base behaviour; all tabs are built in initView.
        super.lazyLoad();
    }

    private void setupViewPager() {
        if (getArguments() != null) {
            itemDes = (ItemDes) getArguments().get("itemDes");
            if (itemDes == null) {
                epcDetail = (EpcDetail) getArguments().get("epcDetail");
            }
            params = ((ParamsHolder) getArguments().getSerializable("map")).getMap();
        }
        // Cleared first so a repeated initView rebuilds the tabs instead of appending duplicates.
        titles.clear();
        fragments.clear();
        if (itemDes != null) {
            addModelFragments();
        } else {
            addModelFragments2();
        }
        // Types that fail AppUtils' super-or-pjd test get the tip view; the others get lnView.
        if (!AppUtils.isSuperOrPjdType((String) params.get("type"))) {
            binding.lnTip.setVisibility(View.VISIBLE);
        } else {
            binding.lnView.setVisibility(View.VISIBLE);
        }
        // The adapter is built even when no tab was added, leaving an empty pager behind the
        // emptyData view.
        pagerAdapter = new HomeMainViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabTypeCategory.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        binding.viewPager.setOffscreenPageLimit(1);
    }

    private void addModelFragments() {
        if (itemDes != null && itemDes.getModels() != null) {
            ItemDes.ModelsBean modelsBean = itemDes.getModels();
            if (modelsBean != null) {
                // Each source follows one rule: null gives no tab, a List gives a tab only when
                // non-empty, and any other value gives a tab. For example, ypc = [a], tcd = a
                // LinkedTreeMap with model_des d, and aaia = [] yield the tabs 国内车型 and 一般地区, and
                // params gains model_des = d.
                if (modelsBean.getYpc() != null) {
                    if (modelsBean.getYpc() instanceof List) {
                        if (((ArrayList<?>) modelsBean.getYpc()).size() > 0) {
                            fragments.add(EpcCarFragment.newInstance((HashMap<String, Object>) params));
                            titles.add("国内车型");
                        }
                    } else {
                        fragments.add(EpcCarFragment.newInstance((HashMap<String, Object>) params));
                        titles.add("国内车型");
                    }
                }
                if (modelsBean.getTcd() != null) {
                    if (modelsBean.getTcd() instanceof List) {
                        if (((ArrayList<?>) modelsBean.getTcd()).size() > 0) {
                            fragments.add(TcdCarFragment.newInstance((HashMap<String, Object>) params));
                            titles.add("一般地区");
                        }
                    } else {
                        // For a tcd value of type LinkedTreeMap, its "model_des" goes into params before the
                        // Tcd tab is created. The Aaia tab, built later from the same map,
                        // receives it as well.
                        if (modelsBean.getTcd() instanceof LinkedTreeMap) {
                            params.put("model_des", ((LinkedTreeMap) modelsBean.getTcd()).get("model_des"));
                        }
                        fragments.add(TcdCarFragment.newInstance((HashMap<String, Object>) params));
                        titles.add("一般地区");
                    }
                }
                if (modelsBean.getAaia() != null) {
                    if (modelsBean.getAaia() instanceof List) {
                        if (((ArrayList<?>) modelsBean.getAaia()).size() > 0) {
                            fragments.add(AaiaCarFragment.newInstance((HashMap<String, Object>) params));
                            titles.add("北美车型");
                        }
                    } else {
                        fragments.add(AaiaCarFragment.newInstance((HashMap<String, Object>) params));
                        titles.add("北美车型");
                    }
                }
            }
        }
        // An empty titles list means no source qualified, which includes a null itemDes or a null
        // models object.
        if (titles.size() == 0) {
            binding.emptyData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies the same rules and order as addModelFragments, to the EpcDetail's models.
     */
    private void addModelFragments2() {
        if (epcDetail != null && epcDetail.getModels() != null) {
            EpcDetail.ModelsBean modelsBean = epcDetail.getModels();
            if (modelsBean != null) {
                if (modelsBean.getYpc() != null) {
                    if (modelsBean.getYpc() instanceof List) {
                        if (((ArrayList<?>) modelsBean.getYpc()).size() > 0) {
                            fragments.add(EpcCarFragment.newInstance((HashMap<String, Object>) params));
                            titles.add("国内车型");
                        }
                    } else {
                        fragments.add(EpcCarFragment.newInstance((HashMap<String, Object>) params));
                        titles.add("国内车型");
                    }
                }
                if (modelsBean.getTcd() != null) {
                    if (modelsBean.getTcd() instanceof List) {
                        if (((ArrayList<?>) modelsBean.getTcd()).size() > 0) {
                            fragments.add(TcdCarFragment.newInstance((HashMap<String, Object>) params));
                            titles.add("一般地区");
                        }
                    } else {
                        if (modelsBean.getTcd() instanceof LinkedTreeMap) {
                            params.put("model_des", ((LinkedTreeMap) modelsBean.getTcd()).get("model_des"));
                        }
                        fragments.add(TcdCarFragment.newInstance((HashMap<String, Object>) params));
                        titles.add("一般地区");
                    }
                }
                if (modelsBean.getAaia() != null) {
                    if (modelsBean.getAaia() instanceof List) {
                        if (((ArrayList<?>) modelsBean.getAaia()).size() > 0) {
                            fragments.add(AaiaCarFragment.newInstance((HashMap<String, Object>) params));
                            titles.add("北美车型");
                        }
                    } else {
                        fragments.add(AaiaCarFragment.newInstance((HashMap<String, Object>) params));
                        titles.add("北美车型");
                    }
                }
            }
        }
        // As in addModelFragments, the empty view depends only on the tab count. For example,
        // ypc = [] alone adds no tab and shows the empty view.
        if (titles.size() > 0) {

        } else {
            binding.emptyData.setVisibility(View.VISIBLE);
        }
    }

}
