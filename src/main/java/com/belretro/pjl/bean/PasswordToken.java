/*
 * Carries one user's account record as private fields with getters and setters, plus a nested
 * token object of type UserToken.TokenBean. No method validates, converts or combines values: each
 * setter stores its argument as given and each getter returns the stored value, so null stays
 * null. Most values, counts and times among them, are kept as text. Two fields are typed Object so
 * they accept whatever value the parser produces.
 */
package com.belretro.pjl.bean;

public class PasswordToken {

    private String u_id;
    private String u_name;
    /**
     * Typed Object so it can hold a string, a number or null from the parsed data. Callers must
     * check the runtime type before casting.
     */
    private Object u_pay_password;
    private String u_nickname;
    private String u_real_name;
    private String u_belretro;
    private String u_b2c_worker;
    private String u_b2c_shopid;
    private String u_type;
    private String u_ul_id;
    private String u_email;
    private String u_emil_check;
    private String u_mobile;
    private String u_mobile_check;
    private String u_weixin_unionid;
    private String u_weixin_bd;
    private String u_gzh_bd;
    /**
     * u_integral, u_login_count and u_error_count are strings. Any arithmetic needs parsing first,
     * and the caller has to handle null or non-numeric text because nothing here checks it.
     */
    private String u_integral;
    /**
     * Time values are strings as well, with no parsing or format check anywhere in this class.
     */
    private String u_register_time;
    private String u_login_count;
    private String u_login_time;
    private String u_error_count;
    private String u_error_ltime;
    private String u_logo;
    private String u_growth;
    /**
     * Object for the same reason as u_pay_password. Its runtime type depends on the incoming data,
     * not on this class.
     */
    private Object u_from;
    private String ui_period;
    private String unitag;
    private String utag;
    /**
     * Holds the nested token object. It stays null until setToken is called or the parsed data
     * supplies it.
     */
    private UserToken.TokenBean token;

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

    /**
     * Returns Object, so a cast without an instanceof check can throw ClassCastException.
     */
    public Object getU_pay_password() {
        return u_pay_password;
    }

    public void setU_pay_password(Object u_pay_password) {
        this.u_pay_password = u_pay_password;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_real_name() {
        return u_real_name;
    }

    public void setU_real_name(String u_real_name) {
        this.u_real_name = u_real_name;
    }

    public String getU_belretro() {
        return u_belretro;
    }

    public void setU_belretro(String u_belretro) {
        this.u_belretro = u_belretro;
    }

    public String getU_b2c_worker() {
        return u_b2c_worker;
    }

    public void setU_b2c_worker(String u_b2c_worker) {
        this.u_b2c_worker = u_b2c_worker;
    }

    public String getU_b2c_shopid() {
        return u_b2c_shopid;
    }

    public void setU_b2c_shopid(String u_b2c_shopid) {
        this.u_b2c_shopid = u_b2c_shopid;
    }

    public String getU_type() {
        return u_type;
    }

    public void setU_type(String u_type) {
        this.u_type = u_type;
    }

    public String getU_ul_id() {
        return u_ul_id;
    }

    public void setU_ul_id(String u_ul_id) {
        this.u_ul_id = u_ul_id;
    }

    public String getU_email() {
        return u_email;
    }

    public void setU_email(String u_email) {
        this.u_email = u_email;
    }

    public String getU_emil_check() {
        return u_emil_check;
    }

    public void setU_emil_check(String u_emil_check) {
        this.u_emil_check = u_emil_check;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_mobile_check() {
        return u_mobile_check;
    }

    public void setU_mobile_check(String u_mobile_check) {
        this.u_mobile_check = u_mobile_check;
    }

    public String getU_weixin_unionid() {
        return u_weixin_unionid;
    }

    public void setU_weixin_unionid(String u_weixin_unionid) {
        this.u_weixin_unionid = u_weixin_unionid;
    }

    public String getU_weixin_bd() {
        return u_weixin_bd;
    }

    public void setU_weixin_bd(String u_weixin_bd) {
        this.u_weixin_bd = u_weixin_bd;
    }

    public String getU_gzh_bd() {
        return u_gzh_bd;
    }

    public void setU_gzh_bd(String u_gzh_bd) {
        this.u_gzh_bd = u_gzh_bd;
    }

    public String getU_integral() {
        return u_integral;
    }

    public void setU_integral(String u_integral) {
        this.u_integral = u_integral;
    }

    public String getU_register_time() {
        return u_register_time;
    }

    public void setU_register_time(String u_register_time) {
        this.u_register_time = u_register_time;
    }

    public String getU_login_count() {
        return u_login_count;
    }

    public void setU_login_count(String u_login_count) {
        this.u_login_count = u_login_count;
    }

    public String getU_login_time() {
        return u_login_time;
    }

    public void setU_login_time(String u_login_time) {
        this.u_login_time = u_login_time;
    }

    public String getU_error_count() {
        return u_error_count;
    }

    public void setU_error_count(String u_error_count) {
        this.u_error_count = u_error_count;
    }

    public String getU_error_ltime() {
        return u_error_ltime;
    }

    public void setU_error_ltime(String u_error_ltime) {
        this.u_error_ltime = u_error_ltime;
    }

    public String getU_logo() {
        return u_logo;
    }

    public void setU_logo(String u_logo) {
        this.u_logo = u_logo;
    }

    public String getU_growth() {
        return u_growth;
    }

    public void setU_growth(String u_growth) {
        this.u_growth = u_growth;
    }

    /**
     * Same as getU_pay_password: the caller must inspect the runtime type of the returned value.
     */
    public Object getU_from() {
        return u_from;
    }

    public void setU_from(Object u_from) {
        this.u_from = u_from;
    }

    public String getUi_period() {
        return ui_period;
    }

    public void setUi_period(String ui_period) {
        this.ui_period = ui_period;
    }

    public String getUnitag() {
        return unitag;
    }

    public void setUnitag(String unitag) {
        this.unitag = unitag;
    }

    public String getUtag() {
        return utag;
    }

    public void setUtag(String utag) {
        this.utag = utag;
    }

    /**
     * Returns the stored reference itself. Changing the returned TokenBean changes the one held
     * here.
     */
    public UserToken.TokenBean getToken() {
        return token;
    }

    /**
     * Stores the reference passed in. Later changes made through that TokenBean show through
     * getToken.
     */
    public void setToken(UserToken.TokenBean token) {
        this.token = token;
    }


}
