/*
 * Hosts two tabs, "OE" and "参考号", each a CarTypeFragment given the incoming params plus a numtype
 * of "oe" or "ref". Either factory stores an ItemDes or an EpcDetail, together with the params
 * wrapped in a ParamsHolder. initView reads these back, shows lnTip or lnView depending on the
 * type, builds the tab list and binds it to the pager.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.EpcDetail;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.databinding.FragmentCarNumTypeBinding;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.ParamsHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc  : OE|参考号
 */
public class CarNumTypeFragment extends BaseFragment<FragmentCarNumTypeBinding> {

    /**
     * Unwrapped from the ParamsHolder argument in initView. Both the unwrapping and the later type
     * check run without a null check, so the fragment must be created through a factory.
     */
    Map<String, Object> params = null;
    ItemDes itemDes;
    EpcDetail epcDetail;
    private HomeMainViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<String>();

    public static CarNumTypeFragment newInstance(ItemDes itemDes, Map<String, Object> params) {
        CarNumTypeFragment fragment = new CarNumTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemDes", itemDes);
        // The map travels inside a ParamsHolder under "map"; initView unwraps it with getMap.
        ParamsHolder map = new ParamsHolder();
        map.setMap(params);
        args.putSerializable("map", map);
        fragment.setArguments(args);
        return fragment;
    }

    public static CarNumTypeFragment newInstance(EpcDetail epcDetail, Map<String, Object> params) {
        CarNumTypeFragment fragment = new CarNumTypeFragment();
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
        return R.layout.fragment_car_num_type;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // The factories store only one of the two objects, and epcDetail is read only when no
            // itemDes was found.
            itemDes = (ItemDes) getArguments().get("itemDes");
            if (itemDes == null) {
                epcDetail = (EpcDetail) getArguments().get("epcDetail");
            }
            params = ((ParamsHolder) getArguments().getSerializable("map")).getMap();
        }
        // Types that fail AppUtils' super-or-pjd test get the tip view; the others get lnView.
        if (!AppUtils.isSuperOrPjdType((String) params.get("type"))) {
            binding.lnTip.setVisibility(View.VISIBLE);
        } else {
            binding.lnView.setVisibility(View.VISIBLE);
        }
        if (itemDes != null) {
            setupTabs(itemDes);
            setupViewPager(itemDes, null);
        } else {
            setupTabs(epcDetail);
            setupViewPager(null, epcDetail);
        }
    }

    private void setupTabs(ItemDes itemDes) {
        titles.clear();
        fragments.clear();
        titles.add("OE");
        Map<String, Object> param1 = new HashMap<>();
        param1.put("numtype", "oe");
        // numtype is put before putAll, so a "numtype" key already in params overrides it. For
        // example, params holding numtype=x gives the tab numtype x instead of "oe".
        param1.putAll(params);
        CarTypeFragment fragment1 = new CarTypeFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("args", (HashMap) param1);
        fragment1.setArguments(args1);
        fragments.add(fragment1);

        titles.add("参考号");
        Map<String, Object> param2 = new HashMap<>();
        param2.put("numtype", "ref");
        param2.putAll(params);
        CarTypeFragment fragment2 = new CarTypeFragment();
        Bundle args2 = new Bundle();
        args2.putSerializable("args", (HashMap) param2);
        fragment2.setArguments(args2);
        fragments.add(fragment2);
    }

    /**
     * Builds the same two tabs as the ItemDes overload, from params and the fixed titles.
     */
    private void setupTabs(EpcDetail epcDetail) {
        titles.clear();
        fragments.clear();
        titles.add("OE");
        Map<String, Object> param1 = new HashMap<>();
        param1.put("numtype", "oe");
        param1.putAll(params);
        CarTypeFragment fragment1 = new CarTypeFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("args", (HashMap) param1);
        fragment1.setArguments(args1);
        fragments.add(fragment1);

        titles.add("参考号");
        Map<String, Object> param2 = new HashMap<>();
        param2.put("numtype", "ref");
        param2.putAll(params);
        CarTypeFragment fragment2 = new CarTypeFragment();
        Bundle args2 = new Bundle();
        args2.putSerializable("args", (HashMap) param2);
        fragment2.setArguments(args2);
        fragments.add(fragment2);
    }

    private void setupViewPager(ItemDes itemDes, EpcDetail epcDetail) {
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        pagerAdapter = new HomeMainViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabTypeCategory.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        // A limit of 1 keeps the neighbour of the current page alive, which with two tabs means
        // both pages.
        binding.viewPager.setOffscreenPageLimit(1);
    }
}
