/*
 * Holds the cart of one shop: shop info with a name and logo, and the list of items in the cart.
 * Each item's count and checked state are strings with setters, so the cart screen can change them
 * in place. Price and count are never parsed here.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * The cart items of one shop.
 */
public class ShopCartList {
    private ShopInfoBean shop_info;
    private List<ItemsBean> items;

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ShopInfoBean {
        private String shop_name;
        private String shop_logo;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }
    }

    public static class ItemsBean {
        private String shop_id;
        private String pro_id;
        private String pro_name;
        private List<String> pic;
        private String price;
        private String car_count;
        /**
         * car_checked is a string, not a boolean, so testing whether an item is checked means
         * comparing text.
         */
        private String car_checked;
        /**
         * delete is the only boolean field, and unlike the string fields it defaults to false
         * until set.
         */
        private boolean delete;

        public String getShop_id() {
            return shop_id;
        }

        public String getPro_id() {
            return pro_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getCar_count() {
            return car_count;
        }

        public void setCar_count(String car_count) {
            this.car_count = car_count;
        }

        public String getCar_checked() {
            return car_checked;
        }

        public void setCar_checked(String car_checked) {
            this.car_checked = car_checked;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }
    }
}
