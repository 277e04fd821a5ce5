/*
 * Groups a list of GrowthHistory entries under one time string and reports a row type through
 * MultiItemEntity.getItemType. The multi-type list adapter in BaseRecyclerViewAdapterHelper uses
 * that type to choose a layout.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GrowthDay implements MultiItemEntity {
    private int itmeType;

    public int getItmeType() {
        return itmeType;
    }

    public void setItmeType(int itmeType) {
        this.itmeType = itmeType;
    }

    private List<GrowthHistory> growthHistoryList;
    private String time;

    public List<GrowthHistory> getGrowthHistoryList() {
        return growthHistoryList;
    }

    public void setGrowthHistoryList(List<GrowthHistory> growthHistoryList) {
        this.growthHistoryList = growthHistoryList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        // Returns itmeType, so setItmeType must be called before the adapter reads this; if it is
        // never set, it reads 0.
        return itmeType;
    }
}
