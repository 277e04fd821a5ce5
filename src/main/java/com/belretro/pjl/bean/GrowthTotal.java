package com.belretro.pjl.bean;

import java.util.List;

/**
 * A page of growth records.
 */
public class GrowthTotal {
    private List<GrowthHistory> data;

    public List<GrowthHistory> getData() {
        return data;
    }
}
