/*
 * Gathers the fields of a shop registration: person and card details, shop name, address, city,
 * style and logo, several *_file and card strings, and a local check flag. Gson reads the
 * SerializedName annotations, so four fields travel under hyphenated JSON keys that are not legal
 * Java identifiers. Every other field uses its own Java name as its key. All setters store values
 * unchecked, so each string stays null until it is set.
 */
package com.belretro.pjl.bean;

import com.google.gson.annotations.SerializedName;

public class SaveRegisterShop {

    private String realname;
    private String handId_file;
    private String shop_name;
    private String shop_file;
    private String shop_id;
    private String cardnum;
    private String shop_dwi_invcode;
    /**
     * Stored as one String rather than as a list, so it is written and read as a single value.
     */
    private String shop_pct_ids;
    private String shop_addr;
    /**
     * Gson uses front-card as the JSON key for both writing and reading. Renaming the Java field
     * keeps that key, while changing the annotation changes the wire format.
     */
    @SerializedName("front-card")
    private String frontcard;
    /**
     * Same mapping for hold-card; its accessors keep the Java name holdcard.
     */
    @SerializedName("hold-card")
    private String holdcard;
    /**
     * Same mapping for back-card; the accessors use backcard.
     */
    @SerializedName("back-card")
    private String backcard;
    private String license;
    private String license_file;
    private String shop_logo;
    private String city;
    private String head_file;
    private String shop_style;
    /**
     * Maps this field to the shop-pic key; without the annotation, Gson would use shoppic instead.
     */
    @SerializedName("shop-pic")
    private String shoppic;
    private String idBack_file;

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Neither annotated nor transient, so Gson includes it in the JSON under the key check
     * whenever this object is serialized. It defaults to false.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getHead_file() {
        return head_file;
    }

    public void setHead_file(String head_file) {
        this.head_file = head_file;
    }

    public String getHoldcard() {
        return holdcard;
    }

    public void setHoldcard(String holdcard) {
        this.holdcard = holdcard;
    }

    public String getShop_style() {
        return shop_style;
    }

    public void setShop_style(String shop_style) {
        this.shop_style = shop_style;
    }

    public String getIdBack_file() {
        return idBack_file;
    }

    public void setIdBack_file(String idBack_file) {
        this.idBack_file = idBack_file;
    }

    public String getShop_addr() {
        return shop_addr;
    }

    public void setShop_addr(String shop_addr) {
        this.shop_addr = shop_addr;
    }

    public String getShoppic() {
        return shoppic;
    }

    public void setShoppic(String shoppic) {
        this.shoppic = shoppic;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLicense_file() {
        return license_file;
    }

    public void setLicense_file(String license_file) {
        this.license_file = license_file;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getShop_file() {
        return shop_file;
    }

    public void setShop_file(String shop_file) {
        this.shop_file = shop_file;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getIdFont_file() {
        return idFont_file;
    }

    public void setIdFont_file(String idFont_file) {
        this.idFont_file = idFont_file;
    }

    /**
     * Declared after its accessors. Like the other unannotated fields, it is keyed by its own
     * name, idFont_file.
     */
    private String idFont_file;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getShop_dwi_invcode() {
        return shop_dwi_invcode;
    }

    public void setShop_dwi_invcode(String shop_dwi_invcode) {
        this.shop_dwi_invcode = shop_dwi_invcode;
    }

    public String getFrontcard() {
        return frontcard;
    }

    public void setFrontcard(String frontcard) {
        this.frontcard = frontcard;
    }

    public String getShop_pct_ids() {
        return shop_pct_ids;
    }

    public void setShop_pct_ids(String shop_pct_ids) {
        this.shop_pct_ids = shop_pct_ids;
    }


    public String getBackcard() {
        return backcard;
    }

    public void setBackcard(String backcard) {
        this.backcard = backcard;
    }

    public String getHandId_file() {
        return handId_file;
    }

    public void setHandId_file(String handId_file) {
        this.handId_file = handId_file;
    }
}
