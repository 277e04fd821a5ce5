/*
 * Builds the tabbed pages for a part's details: getItem picks a fragment by position and by the
 * "type" entry in params, and the tab count and titles come from the titles list. One constructor
 * takes an EpcDetail, the other an ItemDes plus an optional "engine" flag. Etk pages read only the
 * EpcDetail and the other branches only the ItemDes, so the constructor used has to match the
 * type.
 */
package com.belretro.pjl.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belretro.pjl.activity.epc.fragment.CarDetailFragment;
import com.belretro.pjl.activity.epc.fragment.CarNumTypeFragment;
import com.belretro.pjl.activity.epc.fragment.CarNumberFragment;
import com.belretro.pjl.activity.epc.fragment.EngineProFragment;
import com.belretro.pjl.activity.epc.fragment.EpDetailFragment;
import com.belretro.pjl.activity.epc.fragment.OeDetailFragment;
import com.belretro.pjl.bean.EpcDetail;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.utils.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * 零配件的viewpager适配器
 */

public class CarPartPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles = null;
    private EpcDetail detail;
    private ItemDes itemDes;
    private Map<String, Object> params;
    private boolean engineMode;

    public CarPartPagerAdapter(FragmentManager fm, List<String> titles, EpcDetail detail, Map<String, Object> params) {
        super(fm);
        this.params = params;
        this.titles = titles;
        this.detail = detail;
    }

    public CarPartPagerAdapter(FragmentManager fragmentManager, List<String> items, ItemDes itemDes, Map<String, Object> params) {
        super(fragmentManager);
        this.params = params;
        this.titles = items;
        this.itemDes = itemDes;
        // engineMode stays false when "engine" is absent, and always stays false with the
        // EpcDetail constructor. A present value must be a Boolean, or the cast throws.
        if (params.get("engine") != null) {
            engineMode = (boolean) params.get("engine");
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Etk types map 0 to details, 1 to number and 2 to number type; any later position shows
        // details again.
        if (AppUtils.isEtkType((String) params.get("type"))) {
            if (position == 0) {
                return CarDetailFragment.newInstance(detail, params);
            } else if (position == 1) {
                return CarNumberFragment.newInstance(detail, params);
            } else if (position == 2) {
                return CarNumTypeFragment.newInstance(detail, params);
            }else {
                return CarDetailFragment.newInstance(detail, params);
            }
        } else if (AppUtils.isSuperOrPjdType((String) params.get("type"))) {
            // Super or pjd types map 0 to OE detail and 1 to number. In engine mode, 2 is the
            // engine product page and 3 is number type; otherwise 2 is number type and 3 is EP
            // detail. Positions past 3 fall back to EP detail.
            if (position == 0) {
                return OeDetailFragment.newInstance(itemDes, params);
            } else if (position == 1) {
                return CarNumberFragment.newInstance(itemDes, params);
            } else if (position == 2) {
                if (engineMode) {
                    return EngineProFragment.newInstance((String) params.get("proId"), (String) params.get("type"));
                } else {
                    return CarNumTypeFragment.newInstance(itemDes, params);
                }
            } else if (position == 3) {
                if (engineMode) {
                    return CarNumTypeFragment.newInstance(itemDes, params);
                } else
                    return EpDetailFragment.newInstance(itemDes, params);
            }else {
                return EpDetailFragment.newInstance(itemDes, params);
            }
        } else {
            // Other types follow the super branch order but start with a car detail page, always
            // put number type at 3, and reuse car detail after that.
            if (position == 0) {
                return CarDetailFragment.newInstance(itemDes, params);
            } else if (position == 1) {
                return CarNumberFragment.newInstance(itemDes, params);
            } else if (position == 2) {
                if (engineMode) {
                    return EngineProFragment.newInstance((String) params.get("proId"), (String) params.get("type"));
                } else {
                    return CarNumTypeFragment.newInstance(itemDes, params);
                }
            } else if (position == 3) {
                return CarNumTypeFragment.newInstance(itemDes, params);
            }else {
                return CarDetailFragment.newInstance(itemDes, params);
            }
        }


    }

    @Override
    public int getCount() {
        // The page count is the title count, so the list must line up with the positions getItem
        // expects. For example, three titles never reach position 3.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the list return an empty title instead of throwing.
        if (position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }
}
