/*
 * Wraps the items of a shop search. Each item carries ids, a name, a price, a parameter string,
 * lists of pictures, rules, shop areas and numbers, plus a click flag.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Items of a shop search.
 */
public class PjlShop {
    private List<ItemArrBean> itemArr;

    public List<ItemArrBean> getItemArr() {
        return itemArr;
    }

    public static class ItemArrBean {
        private String pro_id;
        private String pro_shop_id;
        private String pro_name;
        private String price;
        private String mod3_para;
        private List<String> pic;
        private List<String> rule;
        private List<String> shop_area;
        private List<NumBean> num;
        /**
         * click is the only field with a setter, so it is the one value that can be changed after
         * the item is filled. It defaults to false.
         */
        private boolean click;

        public String getPro_id() {
            return pro_id;
        }

        public String getPro_shop_id() {
            return pro_shop_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getPrice() {
            return price;
        }

        public String getMod3_para() {
            return mod3_para;
        }

        public List<String> getPic() {
            return pic;
        }

        public List<String> getRule() {
            return rule;
        }

        public List<String> getShop_area() {
            return shop_area;
        }

        public List<NumBean> getNum() {
            return num;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        /**
         * Each number pairs a factory with a display string. This nested type is separate from the
         * like-named NumBean types in other classes, so they cannot be swapped for one another.
         */
        public static class NumBean {
            private String factory;
            private String display;

            public String getFactory() {
                return factory;
            }

            public String getDisplay() {
                return display;
            }
        }
    }
}
