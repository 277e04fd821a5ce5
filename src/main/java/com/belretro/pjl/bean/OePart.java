/*
 * Wraps a list of nearby shops that sell a part. Each entry holds the shop's id, name, logo and
 * style, a mobile number, the part name, two further style strings, an address list and a list of
 * MainPart entries.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nearby shops that sell a part.
 */
public class OePart {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * ListsBean is Serializable while OePart itself is not, so a single shop entry can be
     * serialized but the wrapper cannot. Serializing an entry also needs MainPart to be
     * Serializable, because main_part holds MainPart objects.
     */
    public static class ListsBean implements Serializable {
        private String shop_id;
        private String shop_name;
        private String shop_logo;
        private String shop_style;
        private String u_mobile;
        private String pro_name;
        private String pu_work_style;
        private String pu_pro_style;
        private List<String> address;
        private List<MainPart> main_part;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_style() {
            return shop_style;
        }

        public String getU_mobile() {
            return u_mobile;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getPu_work_style() {
            return pu_work_style;
        }

        public String getPu_pro_style() {
            return pu_pro_style;
        }

        public List<String> getAddress() {
            return address;
        }

        public List<MainPart> getMain_part() {
            return main_part;
        }
    }
}
