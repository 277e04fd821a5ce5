/*
 * Holds one part found by OE number: its id and name, several further id strings, a brand code and
 * name, and a list of numbers whose entries carry only a display string. No setters exist, so the
 * fields cannot be changed through this class and stay null until filled from outside.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * A part found by OE number, with its brand and catalog ids.
 */
public class EpcPartSearch {
    private String pro_id;
    private String etk_id;
    private String grp2_id;
    private String mod3_id;
    private String b_code;
    private String b_name;
    private String pro_realoem;
    private String pro_name;
    private List<NumBean> num;

    public String getPro_id() {
        return pro_id;
    }

    public String getEtk_id() {
        return etk_id;
    }

    public String getGrp2_id() {
        return grp2_id;
    }

    public String getMod3_id() {
        return mod3_id;
    }

    public String getB_code() {
        return b_code;
    }

    public String getB_name() {
        return b_name;
    }

    public String getPro_realoem() {
        return pro_realoem;
    }

    public String getPro_name() {
        return pro_name;
    }

    public List<NumBean> getNum() {
        return num;
    }

    public static class NumBean {
        private String display;

        public String getDisplay() {
            return display;
        }
    }
}
