/*
 * Gson shape of a brand's series list: data has one row per series, giving its brand id and name,
 * its make name, and the mod1 id and name of the series.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Series of a brand (first model level).
 */
public class BandModel1 {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String brand_id;
        private String brand_name;
        private String make_name;
        private String mod1_id;
        private String mod1_name;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getMake_name() {
            return make_name;
        }

        public String getMod1_id() {
            return mod1_id;
        }

        public String getMod1_name() {
            return mod1_name;
        }
    }
}
