/*
 * Holds one offer from a shop: the po_ id, read and time text, a price and part count, shop
 * details, and two attached price structures. Alongside the data it keeps expendState, a view flag
 * that no setter ties to the other fields. Getters return stored references directly, so lists and
 * nested objects are shared with whoever set them.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class ShopOffer {

    private String po_id;
    private String po_read;
    /**
     * A double, so it reads 0.0 when unset and carries binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, so display code should format it.
     */
    private double price;
    /**
     * Reads 0 when unset, the same as a real count of zero.
     */
    private int pro_count;
    private String shop_id;
    private String shop_logo;
    /**
     * Kept as text, unlike pro_count, so it needs parsing before any numeric use.
     */
    private String shop_quoted_count;
    private String hasorder;

    private String  shop_phone;
    private String  po_atime;
    private String shop_name;
    private String shop_score;
    /**
     * Null until setPriceArrBeans runs; check before iterating.
     */
    private List<PriceArrBean> priceArrBeans;

    /**
     * Starts false, so a fresh instance begins collapsed, and toggling it changes no other field.
     */
    private boolean expendState;    //配件列表，展开标识

    /**
     * Typed Object, so it accepts any value; callers must check the runtime type before casting.
     */
    private Object shop_addr;

    /**
     * Only a getter and setter exist; nothing here fills it from priceArrBeans or the reverse.
     */
    private OfferPriceList offerPriceLists;

    public OfferPriceList getOfferPriceLists() {
        return offerPriceLists;
    }

    public void setOfferPriceLists(OfferPriceList offerPriceLists) {
        this.offerPriceLists = offerPriceLists;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPo_atime() {
        return po_atime;
    }

    public void setPo_atime(String po_atime) {
        this.po_atime = po_atime;
    }

    public String getPo_id() {
        return po_id;
    }

    public void setPo_id(String po_id) {
        this.po_id = po_id;
    }

    public String getPo_read() {
        return po_read;
    }

    public void setPo_read(String po_read) {
        this.po_read = po_read;
    }

    public int getPro_count() {
        return pro_count;
    }

    public void setPro_count(int pro_count) {
        this.pro_count = pro_count;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getShop_score() {
        return shop_score;
    }

    public void setShop_score(String shop_score) {
        this.shop_score = shop_score;
    }

    public String getShop_quoted_count() {
        return shop_quoted_count;
    }

    public void setShop_quoted_count(String shop_quoted_count) {
        this.shop_quoted_count = shop_quoted_count;
    }

    public String getHasorder() {
        return hasorder;
    }

    public void setHasorder(String hasorder) {
        this.hasorder = hasorder;
    }

    public List<PriceArrBean> getPriceArrBeans() {
        return priceArrBeans;
    }

    public void setPriceArrBeans(List<PriceArrBean> priceArrBeans) {
        this.priceArrBeans = priceArrBeans;
    }

    public boolean isExpendState() {
        return expendState;
    }

    public void setExpendState(boolean expendState) {
        this.expendState = expendState;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public Object getShop_addr() {
        return shop_addr;
    }

    public void setShop_addr(Object shop_addr) {
        this.shop_addr = shop_addr;
    }


}
