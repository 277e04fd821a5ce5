/*
 * Holds a shop's registration record: ids, status, location, images, licence details and three
 * extra text fields, plus three static nested classes. Most values are strings; shop_tel,
 * shop_info, shop_license and shop_checkby are typed Object, so they accept any value and callers
 * must check the type before casting. shop_license_info is the only field typed with a nested
 * class. Every field is null, or zero for the nested ints, until set.
 */
package com.belretro.pjl.bean;

public class ShopRegister {

    private String shop_id;
    private String shop_pu_id;
    private String shop_status;
    private String shop_style;
    private String shop_logo;
    private String shop_name;
    private String shop_pct_ids;
    private String shop_addr;
    /**
     * Whatever value was stored comes back as is, so a number and a string both fit here; check
     * with instanceof before use.
     */
    private Object shop_tel;
    private Object shop_info;
    private String shop_img;
    /**
     * Typed Object rather than a nested class, so reading licence fields from it needs a type
     * check and a cast.
     */
    private Object shop_license;
    private Object shop_checkby;
    /**
     * Times are text, and nothing here orders shop_apply_time relative to checkTime.
     */
    private String shop_apply_time;
    private String shop_scope;
    /**
     * Stored as plain text with no masking or format check.
     */
    private String shop_idcard;
    private String shop_b2c_shop_id;
    /**
     * Separate from shop_logo; setting one does not update the other, so both must be set when
     * both are read.
     */
    private String shop_logo_url;
    private String area;
    /**
     * Independent of shop_img in the same way.
     */
    private String shop_img_url;
    /**
     * Null until set; the nested bean holds realname, license and three idcardimg strings.
     */
    private ShopLicenseInfoBean shop_license_info;
    /**
     * Camel case, unlike the shop_ names around it; code that maps fields by name must use
     * checkTime as written.
     */
    private String checkTime;

    private String shop_referee;//推荐码
    /**
     * Separate from shop_tel, which is typed Object; the two are set independently.
     */
    private String shop_tel_on;//网点在线电话
    private String shop_dwi_invcode;//网点编号


    public String getShop_dwi_invcode() {
        return shop_dwi_invcode;
    }

    public void setShop_dwi_invcode(String shop_dwi_invcode) {
        this.shop_dwi_invcode = shop_dwi_invcode;
    }

    public String getShop_referee() {
        return shop_referee;
    }

    public void setShop_referee(String shop_referee) {
        this.shop_referee = shop_referee;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_pu_id() {
        return shop_pu_id;
    }

    public void setShop_pu_id(String shop_pu_id) {
        this.shop_pu_id = shop_pu_id;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public String getShop_style() {
        return shop_style;
    }

    public void setShop_style(String shop_style) {
        this.shop_style = shop_style;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_pct_ids() {
        return shop_pct_ids;
    }

    public void setShop_pct_ids(String shop_pct_ids) {
        this.shop_pct_ids = shop_pct_ids;
    }

    public String getShop_addr() {
        return shop_addr;
    }

    public void setShop_addr(String shop_addr) {
        this.shop_addr = shop_addr;
    }

    public Object getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(Object shop_tel) {
        this.shop_tel = shop_tel;
    }

    public Object getShop_info() {
        return shop_info;
    }

    public void setShop_info(Object shop_info) {
        this.shop_info = shop_info;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public Object getShop_license() {
        return shop_license;
    }

    public void setShop_license(Object shop_license) {
        this.shop_license = shop_license;
    }

    public Object getShop_checkby() {
        return shop_checkby;
    }

    public void setShop_checkby(Object shop_checkby) {
        this.shop_checkby = shop_checkby;
    }

    public String getShop_apply_time() {
        return shop_apply_time;
    }

    public void setShop_apply_time(String shop_apply_time) {
        this.shop_apply_time = shop_apply_time;
    }

    public String getShop_scope() {
        return shop_scope;
    }

    public void setShop_scope(String shop_scope) {
        this.shop_scope = shop_scope;
    }

    public String getShop_idcard() {
        return shop_idcard;
    }

    public void setShop_idcard(String shop_idcard) {
        this.shop_idcard = shop_idcard;
    }

    public String getShop_b2c_shop_id() {
        return shop_b2c_shop_id;
    }

    public void setShop_b2c_shop_id(String shop_b2c_shop_id) {
        this.shop_b2c_shop_id = shop_b2c_shop_id;
    }

    public String getShop_logo_url() {
        return shop_logo_url;
    }

    public void setShop_logo_url(String shop_logo_url) {
        this.shop_logo_url = shop_logo_url;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getShop_img_url() {
        return shop_img_url;
    }

    public void setShop_img_url(String shop_img_url) {
        this.shop_img_url = shop_img_url;
    }

    public ShopLicenseInfoBean getShop_license_info() {
        return shop_license_info;
    }

    public void setShop_license_info(ShopLicenseInfoBean shop_license_info) {
        this.shop_license_info = shop_license_info;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getShop_tel_on() {
        return shop_tel_on;
    }

    public void setShop_tel_on(String shop_tel_on) {
        this.shop_tel_on = shop_tel_on;
    }

    /**
     * Has the same five string fields as ShopLicenseInfoBean but is its own static class; the two
     * are not related by inheritance, so one cannot be passed where the other is expected.
     */
    public static class ShopLicenseBean {

        private String realname;
        private String license;
        private String idcardimg1;
        /**
         * The three image fields are numbered 0 to 2; declaring them in the order 1, 0, 2 does not
         * change their accessors.
         */
        private String idcardimg0;
        private String idcardimg2;

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getIdcardimg0() {
            return idcardimg0;
        }

        public void setIdcardimg0(String idcardimg0) {
            this.idcardimg0 = idcardimg0;
        }

        public String getIdcardimg1() {
            return idcardimg1;
        }

        public void setIdcardimg1(String idcardimg1) {
            this.idcardimg1 = idcardimg1;
        }

        public String getIdcardimg2() {
            return idcardimg2;
        }

        public void setIdcardimg2(String idcardimg2) {
            this.idcardimg2 = idcardimg2;
        }
    }

    /**
     * Static nested class with two text fields and two int fields; the ints read 0 when unset.
     */
    public static class ShopCheckbyBean {

        private String name;
        /**
         * An int, so a missing result and a result of zero look the same.
         */
        private int result;
        private String remark;
        /**
         * Stored as an int, unlike the String times in the outer class; any conversion to a date
         * is up to the caller.
         */
        private int time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * Type of shop_license_info; being static, it can be built without a ShopRegister instance and
     * is read through the outer getter.
     */
    public static class ShopLicenseInfoBean {

        /**
         * Null until set, like the other four strings here.
         */
        private String realname;
        private String license;
        private String idcardimg1;
        private String idcardimg0;
        private String idcardimg2;

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getIdcardimg0() {
            return idcardimg0;
        }

        public void setIdcardimg0(String idcardimg0) {
            this.idcardimg0 = idcardimg0;
        }

        public String getIdcardimg1() {
            return idcardimg1;
        }

        public void setIdcardimg1(String idcardimg1) {
            this.idcardimg1 = idcardimg1;
        }

        public String getIdcardimg2() {
            return idcardimg2;
        }

        public void setIdcardimg2(String idcardimg2) {
            this.idcardimg2 = idcardimg2;
        }
    }
}
