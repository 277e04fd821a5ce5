/*
 * Gson shape of the filters for one series; the cc and mod2 lists reuse the CcBean and Mod2Bean
 * types of EpcCarModelAdd, so they can be set on its rows without conversion.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Filters of one series: displacements, years and generations, with the series it belongs to.
 */
public class BandModel1Add {
    /**
     * Gson leaves this null when the answer has no data object, and each list inside it can be
     * null too.
     */
    private DataBean data;
    /**
     * Echoes the series the filters were asked for, as brand_id, brand_code, mod1_id and mod1_pc.
     */
    private ParamBean param;

    public DataBean getData() {
        return data;
    }

    public ParamBean getParam() {
        return param;
    }

    public static class DataBean {
        private List<EpcCarModelAdd.CcBean> cc;
        private List<String> year;
        private List<EpcCarModelAdd.Mod2Bean> mod2;

        public List<EpcCarModelAdd.CcBean> getCc() {
            return cc;
        }

        public List<String> getYear() {
            return year;
        }

        public List<EpcCarModelAdd.Mod2Bean> getMod2() {
            return mod2;
        }
    }

    public static class ParamBean {
        private String brand_id;
        private String brand_code;
        private String mod1_id;
        private String mod1_pc;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_code() {
            return brand_code;
        }

        public String getMod1_id() {
            return mod1_id;
        }

        public String getMod1_pc() {
            return mod1_pc;
        }
    }
}
