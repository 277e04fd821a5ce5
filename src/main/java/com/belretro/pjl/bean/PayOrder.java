/*
 * Holds one order waiting for payment: ids, a delivery address, the total amount, the car's brand,
 * model and VIN, a status, the shop and a list of product lines. All amounts and counts are
 * strings, so sums and formatting happen wherever they are read.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * An order to pay: shop, car, parts, address and amount.
 */
public class PayOrder {
    private String ord_id;
    private String ord_orp_id;
    private String ord_addr;
    private String count_money;
    private String brand;
    private String model;
    private String vin;
    private String status;
    /**
     * shop is a nested object that carries only the shop name.
     */
    private ShopBean shop;
    private List<ProBean> pro;

    public String getOrd_id() {
        return ord_id;
    }

    public String getOrd_orp_id() {
        return ord_orp_id;
    }

    public String getOrd_addr() {
        return ord_addr;
    }

    public String getCount_money() {
        return count_money;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getVin() {
        return vin;
    }

    public String getStatus() {
        return status;
    }

    public ShopBean getShop() {
        return shop;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    public static class ShopBean {
        private String shop_name;

        public String getShop_name() {
            return shop_name;
        }
    }

    /**
     * This nested ProBean is a different type from the top-level ProBean class in the same
     * package. It has no setters and is not Serializable, so code must import or name the one it
     * means.
     */
    public static class ProBean {
        private String name;
        private String number;
        private String price;
        private String count;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }
    }
}
