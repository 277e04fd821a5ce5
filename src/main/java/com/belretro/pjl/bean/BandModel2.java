/*
 * Gson shape of the model list of one series: param echoes the brand and mod1 id asked for, and
 * data lists each model as a name paired with a val.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Models of a series with the series it belongs to.
 */
public class BandModel2 {
    private ParamBean param;
    private List<DataBean> data;

    public ParamBean getParam() {
        return param;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class ParamBean {
        private String brand_id;
        private String mod1_id;

        public String getBrand_id() {
            return brand_id;
        }

        public String getMod1_id() {
            return mod1_id;
        }
    }

    /**
     * Both name and val stay strings exactly as received.
     */
    public static class DataBean {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }
}
