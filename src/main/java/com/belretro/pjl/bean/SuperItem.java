/*
 * Carries one product as read-only data: its ids, name, a parameter string, a list of picture
 * strings and a list of NumBean rows. No setters exist, so instances are filled elsewhere and only
 * read through these getters.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * An item of a super shop.
 */
public class SuperItem {
    private String pro_id;
    private String pro_shop_id;
    private String pro_name;
    private String mod3_para;
    private List<String> pic;
    private List<NumBean> num;

    public String getPro_id() {
        return pro_id;
    }

    public String getPro_shop_id() {
        return pro_shop_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getMod3_para() {
        return mod3_para;
    }

    public List<String> getPic() {
        return pic;
    }

    public List<NumBean> getNum() {
        return num;
    }

    /**
     * One entry of the num list; type, factory and display are raw strings with no parsing or
     * checks here.
     */
    public static class NumBean {
        private String type;
        private String factory;
        private String display;

        public String getType() {
            return type;
        }

        public String getFactory() {
            return factory;
        }

        public String getDisplay() {
            return display;
        }
    }
}
