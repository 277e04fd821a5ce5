/*
 * Gson shape of one order to confirm. It and each of its nested classes are Serializable, so the
 * whole object can travel in an Intent extra or a Bundle between screens. It holds the request and
 * order ids, the car's brand, model and VIN, a status, a picture, the consignee, the shop and the
 * list of parts. Only the consignee has setters, so a screen can change the name, phone and
 * address in place before passing the order on, while every other field stays as parsed.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order to confirm: consignee, shop, car and parts.
 */
public class ComfirmOrder implements Serializable {
    private String pur_id;
    private String po_id;
    private String brand;
    private String model;
    private String vin;
    /**
     * status stays a string as received, not a number.
     */
    private String status;
    private String img;
    private UserBean user;
    private ShopBean shop;
    private List<ProBean> pro;

    public String getPur_id() {
        return pur_id;
    }

    public String getPo_id() {
        return po_id;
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

    public String getImg() {
        return img;
    }

    public UserBean getUser() {
        return user;
    }

    public ShopBean getShop() {
        return shop;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    /**
     * Its setters change this object in place, so anything holding the same reference sees the
     * edit.
     */
    public static class UserBean implements Serializable {
        private String name;
        private String tel;
        private String addr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }
    }

    public static class ShopBean implements Serializable {
        private String shop_id;
        private String shop_name;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }
    }

    public static class ProBean implements Serializable {
        private String pup_id;
        private String name;
        private String number;
        private String qualit;
        /**
         * price and count stay strings, so callers convert them before any arithmetic.
         */
        private String price;
        private String count;

        public String getPup_id() {
            return pup_id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getQualit() {
            return qualit;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }
    }
}
