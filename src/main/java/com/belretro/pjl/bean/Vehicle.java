/*
 * Carries one vehicle as read-only data: the maker, an image string, a list of EngineBean rows
 * giving engine number, ml and kw, and a list of ParaBean rows.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * A car found by its maker number: maker, picture, engines and parameters.
 */
public class Vehicle {
    private String jml_make;
    private String img;
    private List<EngineBean> engine;
    private List<ParaBean> para;

    public String getJml_make() {
        return jml_make;
    }

    public String getImg() {
        return img;
    }

    public List<EngineBean> getEngine() {
        return engine;
    }

    public List<ParaBean> getPara() {
        return para;
    }

    public static class EngineBean {
        private String engine_no;
        private String engine_ml;
        private String engine_kw;

        public String getEngine_no() {
            return engine_no;
        }

        public String getEngine_ml() {
            return engine_ml;
        }

        public String getEngine_kw() {
            return engine_kw;
        }
    }

    /**
     * A label, value and unit triple kept as strings, so showing it means joining text, and any
     * numeric use needs parsing first.
     */
    public static class ParaBean {
        private String label;
        private String value;
        private String unit;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
