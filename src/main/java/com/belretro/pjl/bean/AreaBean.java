package com.belretro.pjl.bean;

import java.util.List;

/**
 * The user's area: the region ids joined by commas, the region names and the address text.
 */
public class AreaBean {
    private String pu_pct_ids;
    private List<String> areaArr;
    private String addr;

    public String getPu_pct_ids() {
        return pu_pct_ids;
    }

    public List<String> getAreaArr() {
        return areaArr;
    }

    public String getAddr() {
        return addr;
    }
}
