/*
 * Holds the detail of one order as parsed data: the ord_ fields, formatted display times, vehicle
 * and product fields, a list of ProBean items, and nested shop and user objects. Every member is a
 * private field with a plain getter and setter, so values pass through unchanged and no method
 * derives one field from another. Amounts, times and ids are kept as strings, while ord_pay_time
 * and pur_imgs are typed Object and lessTime is an int. Three static nested classes carry a shop,
 * a user and a set of delivery fields.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Field names act as JSON keys under Gson's default naming. Renaming a field changes which key
 * fills it, and a key with no matching field is dropped.
 */
public class PayOrderDetail {

    private String ord_id;
    private String ord_from;
    private String ord_style;
    private String ord_pu_uid;
    private String ord_shop_id;
    private String ord_pur_id;
    private String ord_po_id;
    /**
     * ord_money, ord_pro_money and ord_freight_money are strings. Any sum or comparison needs
     * parsing, and this class does not check that ord_money agrees with the other two.
     */
    private String ord_money;
    private String ord_baoyou;
    private String ord_freight_style;
    private String ord_pro_money;
    private String ord_freight_money;
    private String ord_remark; //remark
    private String ord_model_info;
    private String ord_pur_imgs;
    private String ord_addr;
    /**
     * Raw times stay as strings here. The format_ fields further down are separate values and are
     * not computed from these.
     */
    private String ord_atime;
    /**
     * Typed Object, unlike the other times, so it can hold null, a string or a number. Check the
     * type before use.
     */
    private Object ord_pay_time;
    private String ord_orp_id;
    /**
     * ord_send_time, format_send_time and send_time are three independent fields, and setting one
     * leaves the others unchanged.
     */
    private String ord_send_time;
    private String ord_send_info;
    private String ord_coplete_time;
    private String ord_eva_time;
    private String ord_close_time;
    private String pur_vin;
    /**
     * Object, while ord_pur_imgs above is a String. The two fields are independent, and nothing
     * copies one into the other.
     */
    private Object pur_imgs;
    /**
     * Nested shop object. It is null unless it is set or the parser fills it.
     */
    private ShopBean shop;
    private String format_add_time;
    private String format_pay_time;
    private String format_send_time;
    private String format_coplete_time;
    private String format_close_time;
    private String format_eva_time;
    private String time;
    /**
     * An int, unlike the string fields. A value missing from the input leaves it at the default 0.
     */
    private int lessTime;
    private String vin;
    private String img;
    private String brand;
    private String model;
    /**
     * Separate from ord_status. No method keeps the two in step, so a caller that sets one must
     * decide about the other.
     */
    private String status;
    /**
     * Another amount kept as a string. It is not derived from ord_money or ord_pro_money here.
     */
    private String count_money;
    private String refund;
    /**
     * List of ProBean items. It may be null, and getPro returns this same list, so edits through
     * the returned list change this order.
     */
    private List<ProBean> pro;
    private String send_time;
    /**
     * refund and refundid are separate strings with no link enforced between them.
     */
    private String refundid;
    private UserBean user;

    public String getOrd_freight_style() {
        return ord_freight_style;
    }

    public void setOrd_freight_style(String ord_freight_style) {
        this.ord_freight_style = ord_freight_style;
    }

    public String getOrd_baoyou() {
        return ord_baoyou;
    }

    public void setOrd_baoyou(String ord_baoyou) {
        this.ord_baoyou = ord_baoyou;
    }

    public String getOrd_style() {
        return ord_style;
    }

    public void setOrd_style(String ord_style) {
        this.ord_style = ord_style;
    }

    public String getOrd_from() {
        return ord_from;
    }

    public void setOrd_from(String ord_from) {
        this.ord_from = ord_from;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    /**
     * These accessors sit above the ord_status field they use. Java allows this, and the field's
     * position has no effect on them.
     */
    public String getOrd_status() {
        return ord_status;
    }

    public void setOrd_status(String ord_status) {
        this.ord_status = ord_status;
    }

    private String ord_status;

    public String getOrd_pu_uid() {
        return ord_pu_uid;
    }

    public void setOrd_pu_uid(String ord_pu_uid) {
        this.ord_pu_uid = ord_pu_uid;
    }

    public String getOrd_shop_id() {
        return ord_shop_id;
    }

    public void setOrd_shop_id(String ord_shop_id) {
        this.ord_shop_id = ord_shop_id;
    }

    public String getOrd_pur_id() {
        return ord_pur_id;
    }

    public void setOrd_pur_id(String ord_pur_id) {
        this.ord_pur_id = ord_pur_id;
    }

    public String getOrd_po_id() {
        return ord_po_id;
    }

    public void setOrd_po_id(String ord_po_id) {
        this.ord_po_id = ord_po_id;
    }

    public String getOrd_money() {
        return ord_money;
    }

    public void setOrd_money(String ord_money) {
        this.ord_money = ord_money;
    }

    public String getOrd_pro_money() {
        return ord_pro_money;
    }

    public void setOrd_pro_money(String ord_pro_money) {
        this.ord_pro_money = ord_pro_money;
    }

    public String getOrd_freight_money() {
        return ord_freight_money;
    }

    public void setOrd_freight_money(String ord_freight_money) {
        this.ord_freight_money = ord_freight_money;
    }

    public String getOrd_remark() {
        return ord_remark;
    }

    public void setOrd_remark(String ord_remark) {
        this.ord_remark = ord_remark;
    }

    public String getOrd_model_info() {
        return ord_model_info;
    }

    public void setOrd_model_info(String ord_model_info) {
        this.ord_model_info = ord_model_info;
    }

    public String getOrd_pur_imgs() {
        return ord_pur_imgs;
    }

    public void setOrd_pur_imgs(String ord_pur_imgs) {
        this.ord_pur_imgs = ord_pur_imgs;
    }

    public String getOrd_addr() {
        return ord_addr;
    }

    public void setOrd_addr(String ord_addr) {
        this.ord_addr = ord_addr;
    }

    public String getOrd_atime() {
        return ord_atime;
    }

    public void setOrd_atime(String ord_atime) {
        this.ord_atime = ord_atime;
    }

    public Object getOrd_pay_time() {
        return ord_pay_time;
    }

    public void setOrd_pay_time(Object ord_pay_time) {
        this.ord_pay_time = ord_pay_time;
    }

    public String getOrd_orp_id() {
        return ord_orp_id;
    }

    public void setOrd_orp_id(String ord_orp_id) {
        this.ord_orp_id = ord_orp_id;
    }

    public String getOrd_send_time() {
        return ord_send_time;
    }

    public void setOrd_send_time(String ord_send_time) {
        this.ord_send_time = ord_send_time;
    }

    public String getOrd_send_info() {
        return ord_send_info;
    }

    public void setOrd_send_info(String ord_send_info) {
        this.ord_send_info = ord_send_info;
    }

    public String getOrd_coplete_time() {
        return ord_coplete_time;
    }

    public void setOrd_coplete_time(String ord_coplete_time) {
        this.ord_coplete_time = ord_coplete_time;
    }

    public String getOrd_eva_time() {
        return ord_eva_time;
    }

    public void setOrd_eva_time(String ord_eva_time) {
        this.ord_eva_time = ord_eva_time;
    }

    public String getOrd_close_time() {
        return ord_close_time;
    }

    public void setOrd_close_time(String ord_close_time) {
        this.ord_close_time = ord_close_time;
    }

    public String getPur_vin() {
        return pur_vin;
    }

    public void setPur_vin(String pur_vin) {
        this.pur_vin = pur_vin;
    }

    public Object getPur_imgs() {
        return pur_imgs;
    }

    public void setPur_imgs(Object pur_imgs) {
        this.pur_imgs = pur_imgs;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public String getFormat_add_time() {
        return format_add_time;
    }

    public void setFormat_add_time(String format_add_time) {
        this.format_add_time = format_add_time;
    }

    public String getFormat_pay_time() {
        return format_pay_time;
    }

    public void setFormat_pay_time(String format_pay_time) {
        this.format_pay_time = format_pay_time;
    }

    public String getFormat_send_time() {
        return format_send_time;
    }

    public void setFormat_send_time(String format_send_time) {
        this.format_send_time = format_send_time;
    }

    public String getFormat_coplete_time() {
        return format_coplete_time;
    }

    public void setFormat_coplete_time(String format_coplete_time) {
        this.format_coplete_time = format_coplete_time;
    }

    public String getFormat_close_time() {
        return format_close_time;
    }

    public void setFormat_close_time(String format_close_time) {
        this.format_close_time = format_close_time;
    }

    public String getFormat_eva_time() {
        return format_eva_time;
    }

    public void setFormat_eva_time(String format_eva_time) {
        this.format_eva_time = format_eva_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLessTime() {
        return lessTime;
    }

    public void setLessTime(int lessTime) {
        this.lessTime = lessTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount_money() {
        return count_money;
    }

    public void setCount_money(String count_money) {
        this.count_money = count_money;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    public void setPro(List<ProBean> pro) {
        this.pro = pro;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getRefundid() {
        return refundid;
    }

    public void setRefundid(String refundid) {
        this.refundid = refundid;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static, so it needs no enclosing PayOrderDetail instance. This lets a parser such as Gson or
     * any caller create it on its own.
     */
    public static class ShopBean {

        private String shop_id;
        private String shop_name;
        private String shop_logo;
        /**
         * This u_mobile belongs to the shop object and is independent of any field in UserBean.
         */
        private String u_mobile;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getU_mobile() {
            return u_mobile;
        }

        public void setU_mobile(String u_mobile) {
            this.u_mobile = u_mobile;
        }
    }


    /**
     * Static like ShopBean. It holds only four user fields, separate from the larger set in
     * PasswordToken.
     */
    public static class UserBean {

        private String u_id;
        private String u_name;
        private String u_nickname;
        private String u_logo;

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getU_nickname() {
            return u_nickname;
        }

        public void setU_nickname(String u_nickname) {
            this.u_nickname = u_nickname;
        }

        public String getU_logo() {
            return u_logo;
        }

        public void setU_logo(String u_logo) {
            this.u_logo = u_logo;
        }
    }
    /**
     * Static like the other nested classes. Its fields are package-private, so code in the same
     * package can read or set them directly, bypassing the setters.
     */
    public static class SendInfo {
        String name; // 快递公司
        String link; // 官网链接
        String number; // 快递单号
        /**
         * Like the other fields here, it has package access, not private.
         */
        String code;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
