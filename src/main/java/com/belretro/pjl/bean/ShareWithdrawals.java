/*
 * Describes one withdrawal record: seven text fields plus one nested MowAccDataBean carrying the
 * uac_ account fields. The record holds the nested object by reference, so getMow_acc_data returns
 * the same instance that was passed to setMow_acc_data, and edits made through it show up in the
 * record. Amounts, statuses and times are all strings with no parsing or validation, and every
 * field is null until set.
 */
package com.belretro.pjl.bean;

public class ShareWithdrawals {

    private String mow_id;
    private String mow_status;
    private String mow_money;
    /**
     * Null until set; callers reading nested fields must check it first or they get a
     * NullPointerException.
     */
    private MowAccDataBean mow_acc_data;
    /**
     * The atime, ok_time and close_time fields are independent; nothing here keeps them in order
     * or fills one from another.
     */
    private String mow_atime;
    private String mow_ok_time;
    private String mow_close_time;
    /**
     * Free text that may be null.
     */
    private String mow_remark;

    public String getMow_id() {
        return mow_id;
    }

    public void setMow_id(String mow_id) {
        this.mow_id = mow_id;
    }

    public String getMow_status() {
        return mow_status;
    }

    public void setMow_status(String mow_status) {
        this.mow_status = mow_status;
    }

    public String getMow_money() {
        return mow_money;
    }

    public void setMow_money(String mow_money) {
        this.mow_money = mow_money;
    }

    public MowAccDataBean getMow_acc_data() {
        return mow_acc_data;
    }

    public void setMow_acc_data(MowAccDataBean mow_acc_data) {
        this.mow_acc_data = mow_acc_data;
    }

    public String getMow_atime() {
        return mow_atime;
    }

    public void setMow_atime(String mow_atime) {
        this.mow_atime = mow_atime;
    }

    public String getMow_ok_time() {
        return mow_ok_time;
    }

    public void setMow_ok_time(String mow_ok_time) {
        this.mow_ok_time = mow_ok_time;
    }

    public String getMow_close_time() {
        return mow_close_time;
    }

    public void setMow_close_time(String mow_close_time) {
        this.mow_close_time = mow_close_time;
    }

    public String getMow_remark() {
        return mow_remark;
    }

    public void setMow_remark(String mow_remark) {
        this.mow_remark = mow_remark;
    }

    /**
     * Static nested class, so it can be created without an outer ShareWithdrawals instance; it
     * holds thirteen text fields with plain accessors.
     */
    public static class MowAccDataBean {

        private String uac_id;
        private String uac_u_id;
        /**
         * Nothing ties uac_type to which of the payment fields below are filled; any of them can
         * be set or left null at once.
         */
        private String uac_type;
        private String uac_alipay;
        private String uac_weixin_oppenid;
        private String uac_weixin;
        private String uac_name;
        private String uac_atime;
        /**
         * Kept as text, so ordering by it numerically needs parsing first; in string order "10"
         * comes before "9".
         */
        private String uac_seq;
        private String uac_from;
        /**
         * The three bank fields are separate strings, with no format check on the card value.
         */
        private String uac_bank_card;
        private String uac_bank_name;
        private String uac_bank_open;

        public String getUac_id() {
            return uac_id;
        }

        public void setUac_id(String uac_id) {
            this.uac_id = uac_id;
        }

        public String getUac_u_id() {
            return uac_u_id;
        }

        public void setUac_u_id(String uac_u_id) {
            this.uac_u_id = uac_u_id;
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

        public String getUac_weixin_oppenid() {
            return uac_weixin_oppenid;
        }

        public void setUac_weixin_oppenid(String uac_weixin_oppenid) {
            this.uac_weixin_oppenid = uac_weixin_oppenid;
        }

        public String getUac_weixin() {
            return uac_weixin;
        }

        public void setUac_weixin(String uac_weixin) {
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

        public String getUac_seq() {
            return uac_seq;
        }

        public void setUac_seq(String uac_seq) {
            this.uac_seq = uac_seq;
        }

        public String getUac_from() {
            return uac_from;
        }

        public void setUac_from(String uac_from) {
            this.uac_from = uac_from;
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
    }
}
