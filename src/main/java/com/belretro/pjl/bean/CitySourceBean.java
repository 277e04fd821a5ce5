/*
 * Holds the same three-level shape as CityShopBean, a CityTextBean list and two string-keyed maps
 * of CityTextBean lists, with setters that store the given references and getters that return
 * them.
 */
package com.belretro.pjl.bean;

import java.util.List;
import java.util.Map;

public class CitySourceBean {

    List<CityTextBean> provs_data;

    Map<String, List<CityTextBean>> citys_data;

    Map<String, List<CityTextBean>> dists_data;

    public List<CityTextBean> getProvs_data() {
        return provs_data;
    }

    public void setProvs_data(List<CityTextBean> provs_data) {
        this.provs_data = provs_data;
    }

    public Map<String, List<CityTextBean>> getCitys_data() {
        return citys_data;
    }

    public void setCitys_data(Map<String, List<CityTextBean>> citys_data) {
        this.citys_data = citys_data;
    }

    public Map<String, List<CityTextBean>> getDists_data() {
        return dists_data;
    }

    public void setDists_data(Map<String, List<CityTextBean>> dists_data) {
        this.dists_data = dists_data;
    }


}
