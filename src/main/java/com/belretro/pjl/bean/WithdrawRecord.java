/*
 * Holds one record's values as a plain mutable bean: nineteen private fields, each reached from
 * outside only through its own getter and setter, with no validation, conversion or derived state.
 * Every field starts null because only the implicit no-argument constructor exists. Nothing here
 * ties one field to another, so callers set and read each value on its own.
 */
package com.belretro.pjl.bean;

/**
 * This class does not implement Serializable, unlike the other beans beside it, so writing an
 * instance through Java object serialization throws NotSerializableException.
 */
public class WithdrawRecord {

    private String mow_id;
    private String mow_status;
    private String mow_u_id;
    /**
     * The three amount fields are text, so this class does no arithmetic or rounding; any relation
     * among them is neither computed nor checked here, and a caller doing sums must parse each
     * string first.
     */
    private String mow_total_money;
    private String mow_comm_money;
    private String mow_real_money;
    private String mow_acc_id;
    private String mow_acc_data;
    private String mow_shop_commission;
    private String mow_by_uid;
    private String mow_by_uname;
    private String mow_atime;
    private String mow_ok_time;
    /**
     * This is the only field typed Object, so whatever the getter returns needs an instanceof
     * check or a cast before use; it can hold a value of any type, including null.
     */
    private Object mow_close_time;
    private String mow_remark;
    /**
     * The format_ fields are stored apart from the raw time fields: setting mow_atime leaves
     * format_mow_atime untouched, so a reader that expects both must have both set.
     */
    private String format_mow_atime;
    private String format_mow_ok_time;
    private String format_mow_close_time;
    private String mow_check_remark;

    public String getMow_check_remark() {
        return mow_check_remark;
    }
    public void setMow_check_remark(String mow_check_remark) {
        this.mow_check_remark = mow_check_remark;
    }

    /**
     * Under JavaBeans naming, getMow_id yields the property name "mow_id" because only the first
     * character of "Mow_id" is lowercased, so bean tools see property names that match the field
     * names.
     */
    public String getMow_id() {
        return mow_id;
    }

    /**
     * Setters assign the argument as given, with no trimming or null check, so an empty string or
     * null is stored and later returned unchanged.
     */
    public void setMow_id(String mow_id) {
        this.mow_id = mow_id;
    }

    public String getMow_status() {
        return mow_status;
    }

    public void setMow_status(String mow_status) {
        this.mow_status = mow_status;
    }

    public String getMow_u_id() {
        return mow_u_id;
    }

    public void setMow_u_id(String mow_u_id) {
        this.mow_u_id = mow_u_id;
    }

    public String getMow_total_money() {
        return mow_total_money;
    }

    public void setMow_total_money(String mow_total_money) {
        this.mow_total_money = mow_total_money;
    }

    public String getMow_comm_money() {
        return mow_comm_money;
    }

    public void setMow_comm_money(String mow_comm_money) {
        this.mow_comm_money = mow_comm_money;
    }

    public String getMow_real_money() {
        return mow_real_money;
    }

    public void setMow_real_money(String mow_real_money) {
        this.mow_real_money = mow_real_money;
    }

    public String getMow_acc_id() {
        return mow_acc_id;
    }

    public void setMow_acc_id(String mow_acc_id) {
        this.mow_acc_id = mow_acc_id;
    }

    public String getMow_acc_data() {
        return mow_acc_data;
    }

    public void setMow_acc_data(String mow_acc_data) {
        this.mow_acc_data = mow_acc_data;
    }

    public String getMow_shop_commission() {
        return mow_shop_commission;
    }

    public void setMow_shop_commission(String mow_shop_commission) {
        this.mow_shop_commission = mow_shop_commission;
    }

    public String getMow_by_uid() {
        return mow_by_uid;
    }

    public void setMow_by_uid(String mow_by_uid) {
        this.mow_by_uid = mow_by_uid;
    }

    public String getMow_by_uname() {
        return mow_by_uname;
    }

    public void setMow_by_uname(String mow_by_uname) {
        this.mow_by_uname = mow_by_uname;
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

    public Object getMow_close_time() {
        return mow_close_time;
    }

    public void setMow_close_time(Object mow_close_time) {
        this.mow_close_time = mow_close_time;
    }

    public String getMow_remark() {
        return mow_remark;
    }

    public void setMow_remark(String mow_remark) {
        this.mow_remark = mow_remark;
    }

    public String getFormat_mow_atime() {
        return format_mow_atime;
    }

    public void setFormat_mow_atime(String format_mow_atime) {
        this.format_mow_atime = format_mow_atime;
    }

    public String getFormat_mow_ok_time() {
        return format_mow_ok_time;
    }

    public void setFormat_mow_ok_time(String format_mow_ok_time) {
        this.format_mow_ok_time = format_mow_ok_time;
    }

    public String getFormat_mow_close_time() {
        return format_mow_close_time;
    }

    public void setFormat_mow_close_time(String format_mow_close_time) {
        this.format_mow_close_time = format_mow_close_time;
    }
}
