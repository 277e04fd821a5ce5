/*
 * Holds one user and shop record as a mutable bean. Each private field is read or assigned
 * directly by its getter and setter, with no checks or conversion. Ids and names are mostly
 * strings, the three numeric fields are int and read 0 until set, and pu_pct is loosely typed as
 * Object. The style values are stored as text, and any meaning given to them is decided by the
 * caller.
 */
package com.belretro.pjl.bean;

public class UserInfoById {
    /**
     * shop_id and stu_shop_id are separate int fields, both defaulting to 0. The class never
     * copies one into the other, so a 0 cannot be told apart from an unset value.
     */
    private int shop_id;
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String pu_uid;
    private String shop_name;

    private String pu_pro_style;
    private String pu_work_style;
    private String shop_style;
    /**
     * pu_pct_ids is one string kept beside the Object-typed pu_pct. This class neither splits the
     * string nor relates it to pu_pct.
     */
    private String pu_pct_ids;

    private int pu_myindex_style;
    private int stu_shop_id;
    /**
     * pu_pct keeps whatever runtime type its setter received, so a reader must check the type
     * before casting it.
     */
    private Object pu_pct;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getPu_myindex_style() {
        return pu_myindex_style;
    }

    public void setPu_myindex_style(int pu_myindex_style) {
        this.pu_myindex_style = pu_myindex_style;
    }

    public int getStu_shop_id() {
        return stu_shop_id;
    }

    public void setStu_shop_id(int stu_shop_id) {
        this.stu_shop_id = stu_shop_id;
    }

    public Object getPu_pct() {
        return pu_pct;
    }

    public void setPu_pct(Object pu_pct) {
        this.pu_pct = pu_pct;
    }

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

    public String getPu_uid() {
        return pu_uid;
    }

    public void setPu_uid(String pu_uid) {
        this.pu_uid = pu_uid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPu_pct_ids() {
        return pu_pct_ids;
    }

    public void setPu_pct_ids(String pu_pct_ids) {
        this.pu_pct_ids = pu_pct_ids;
    }

    public String getPu_pro_style() {
        return pu_pro_style;
    }

    public void setPu_pro_style(String pu_pro_style) {
        this.pu_pro_style = pu_pro_style;
    }

    public String getPu_work_style() {
        return pu_work_style;
    }

    public void setPu_work_style(String pu_work_style) {
        this.pu_work_style = pu_work_style;
    }

    public String getShop_style() {
        return shop_style;
    }

    public void setShop_style(String shop_style) {
        this.shop_style = shop_style;
    }
}
