/*
 * Mutable holder for one order record with nineteen fields: sixteen strings, two untyped Object
 * fields and a nested PorReturnDataBean that carries a pay_form string. Every accessor is a plain
 * getter or setter, so nothing is validated, parsed or defaulted, and absent values stay null.
 */
package com.belretro.pjl.bean;

public class AlipayPayVipStyleOrder {

    private String por_id;
    private String por_guid;
    private String por_u_id;
    private String por_account;
    private String por_status;
    private String por_pay_method;
    private String por_pay_type;
    private String por_trade_no;
    /**
     * por_orderids is a single String rather than a list, so splitting it into separate ids is
     * left to the caller.
     */
    private String por_orderids;
    /**
     * por_money is a String, so it must be parsed before any arithmetic; for example "9.90" must
     * be converted, such as with new BigDecimal("9.90"), before comparing or summing.
     */
    private String por_money;
    private String por_title;
    private String por_pay_time;
    /**
     * Typed Object, so whatever value is set is held as is, and callers must check its runtime
     * type before casting.
     */
    private Object por__data;
    /**
     * por__etime and por_return_etime are both plain strings, with no conversion to a date or time
     * type.
     */
    private String por__etime;
    private String por_back_url;
    private String por_wx_openid;
    /**
     * Like por__data, this holds an untyped value whose runtime type callers must check before
     * use.
     */
    private Object uvl_id;
    private PorReturnDataBean por_return_data;
    private String por_return_etime;

    public String getPor_id() {
        return por_id;
    }

    public void setPor_id(String por_id) {
        this.por_id = por_id;
    }

    public String getPor_guid() {
        return por_guid;
    }

    public void setPor_guid(String por_guid) {
        this.por_guid = por_guid;
    }

    public String getPor_u_id() {
        return por_u_id;
    }

    public void setPor_u_id(String por_u_id) {
        this.por_u_id = por_u_id;
    }

    public String getPor_account() {
        return por_account;
    }

    public void setPor_account(String por_account) {
        this.por_account = por_account;
    }

    public String getPor_status() {
        return por_status;
    }

    public void setPor_status(String por_status) {
        this.por_status = por_status;
    }

    public String getPor_pay_method() {
        return por_pay_method;
    }

    public void setPor_pay_method(String por_pay_method) {
        this.por_pay_method = por_pay_method;
    }

    public String getPor_pay_type() {
        return por_pay_type;
    }

    public void setPor_pay_type(String por_pay_type) {
        this.por_pay_type = por_pay_type;
    }

    public String getPor_trade_no() {
        return por_trade_no;
    }

    public void setPor_trade_no(String por_trade_no) {
        this.por_trade_no = por_trade_no;
    }

    public String getPor_orderids() {
        return por_orderids;
    }

    public void setPor_orderids(String por_orderids) {
        this.por_orderids = por_orderids;
    }

    public String getPor_money() {
        return por_money;
    }

    public void setPor_money(String por_money) {
        this.por_money = por_money;
    }

    public String getPor_title() {
        return por_title;
    }

    public void setPor_title(String por_title) {
        this.por_title = por_title;
    }

    public String getPor_pay_time() {
        return por_pay_time;
    }

    public void setPor_pay_time(String por_pay_time) {
        this.por_pay_time = por_pay_time;
    }

    public Object getPor__data() {
        return por__data;
    }

    public void setPor__data(Object por__data) {
        this.por__data = por__data;
    }

    public String getPor__etime() {
        return por__etime;
    }

    public void setPor__etime(String por__etime) {
        this.por__etime = por__etime;
    }

    public String getPor_back_url() {
        return por_back_url;
    }

    public void setPor_back_url(String por_back_url) {
        this.por_back_url = por_back_url;
    }

    public String getPor_wx_openid() {
        return por_wx_openid;
    }

    public void setPor_wx_openid(String por_wx_openid) {
        this.por_wx_openid = por_wx_openid;
    }

    public Object getUvl_id() {
        return uvl_id;
    }

    public void setUvl_id(Object uvl_id) {
        this.uvl_id = uvl_id;
    }

    public PorReturnDataBean getPor_return_data() {
        return por_return_data;
    }

    public void setPor_return_data(PorReturnDataBean por_return_data) {
        this.por_return_data = por_return_data;
    }

    public String getPor_return_etime() {
        return por_return_etime;
    }

    public void setPor_return_etime(String por_return_etime) {
        this.por_return_etime = por_return_etime;
    }

    /**
     * Has the same single pay_form string shape as Alipay.PayBean, but it is a separate type, so
     * an instance of one cannot be used as the other without copying the value.
     */
    public static class PorReturnDataBean {

        private String pay_form;

        public String getPay_form() {
            return pay_form;
        }

        public void setPay_form(String pay_form) {
            this.pay_form = pay_form;
        }
    }
}
