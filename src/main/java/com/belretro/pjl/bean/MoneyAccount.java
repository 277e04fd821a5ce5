/*
 * Holds one account record as plain fields with a getter and setter each, plus a boolean selection
 * flag that is not among the listed keys. No method transforms, validates or links values: each
 * setter stores what it is given, null included, and each getter returns it unchanged.
 */
package com.belretro.pjl.bean;

public class MoneyAccount {

    /**
     * uac_id :
     * uac_type :
     * uac_alipay :
     * uac_weixin :
     * uac_name :
     * uac_atime :
     * uac_bank_card :
     * uac_bank_name :
     * uac_bank_open :
     * format_uac_atime :
     */

    private String uac_id;
    private String uac_type;
    private String uac_alipay;
    /**
     * Typed Object rather than String, so it keeps whatever value is assigned, and readers must
     * check its runtime type before casting.
     */
    private Object uac_weixin;
    private String uac_name;
    /**
     * The raw time and format_uac_atime are stored separately. Nothing here derives one from the
     * other, so updating one leaves the other as it was.
     */
    private String uac_atime;
    private String uac_bank_card;
    private String uac_bank_name;
    private String uac_bank_open;
    private String format_uac_atime;
    /**
     * Defaults to false for a new instance. Its accessors are isCheck and setCheck, so bean-style
     * tools see a property named check, not isCheck.
     */
    private boolean isCheck;

    public String getUac_id() {
        return uac_id;
    }

    public void setUac_id(String uac_id) {
        this.uac_id = uac_id;
    }

    public String getUac_type() {
        return uac_type;
    }

    public void setUac_type(String uac_type) {
        this.uac_type = uac_type;
    }

    public String getUac_alipay() {
        return uac_alipay;
    }

    public void setUac_alipay(String uac_alipay) {
        this.uac_alipay = uac_alipay;
    }

    public Object getUac_weixin() {
        return uac_weixin;
    }

    public void setUac_weixin(Object uac_weixin) {
        this.uac_weixin = uac_weixin;
    }

    public String getUac_name() {
        return uac_name;
    }

    public void setUac_name(String uac_name) {
        this.uac_name = uac_name;
    }

    public String getUac_atime() {
        return uac_atime;
    }

    public void setUac_atime(String uac_atime) {
        this.uac_atime = uac_atime;
    }

    public String getUac_bank_card() {
        return uac_bank_card;
    }

    public void setUac_bank_card(String uac_bank_card) {
        this.uac_bank_card = uac_bank_card;
    }

    public String getUac_bank_name() {
        return uac_bank_name;
    }

    public void setUac_bank_name(String uac_bank_name) {
        this.uac_bank_name = uac_bank_name;
    }

    public String getUac_bank_open() {
        return uac_bank_open;
    }

    public void setUac_bank_open(String uac_bank_open) {
        this.uac_bank_open = uac_bank_open;
    }

    public String getFormat_uac_atime() {
        return format_uac_atime;
    }

    public void setFormat_uac_atime(String format_uac_atime) {
        this.format_uac_atime = format_uac_atime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
