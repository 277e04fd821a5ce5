/*
 * Represents one row of a multi-type shop list. It carries shop summary fields, a distance string,
 * lists of pct ids, names and serves, and a locally set click flag. Its view type is not fixed but
 * is stored in itemType, so whatever code builds the list must call setItemType before the adapter
 * reads getItemType.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RepairList  implements MultiItemEntity {
    /**
     * View type constants for itemType. getItemType returns whatever value was stored, and these
     * constants name the two values defined alongside it.
     */
    public static final int IMG_ITEM = 1;
    public static final int LIST_ITEM = 2;
    /**
     * Defaults to 0, which matches neither constant, so a row whose setItemType was never called
     * reports type 0.
     */
    private int itemType;



    private String shopr_id;
    private String shopr_name;
    private String shopr_logo;
    private String pu_uid;
    private String shopr_addr;
    private String shopr_youhui;
    private int enter_year;
    /**
     * Kept as a String; no numeric parsing or unit handling happens in this class.
     */
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private List<String> shopr_pct_ids;
    private List<String> shopr_pct;

    public int getImg_item() {
        return img_item;
    }

    public void setImg_item(int img_item) {
        this.img_item = img_item;
    }

    /**
     * Separate from itemType: calling setImg_item does not change the view type that getItemType
     * reports.
     */
    private int img_item;


    private List<String> serves;

    /**
     * Defaults to false. isClick and setClick read and write it without touching any other field.
     */
    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getShopr_id() {
        return shopr_id;
    }

    public void setShopr_id(String shopr_id) {
        this.shopr_id = shopr_id;
    }

    public String getShopr_name() {
        return shopr_name;
    }

    public void setShopr_name(String shopr_name) {
        this.shopr_name = shopr_name;
    }

    public String getShopr_logo() {
        return shopr_logo;
    }

    public void setShopr_logo(String shopr_logo) {
        this.shopr_logo = shopr_logo;
    }

    public String getPu_uid() {
        return pu_uid;
    }

    public void setPu_uid(String pu_uid) {
        this.pu_uid = pu_uid;
    }

    public String getShopr_addr() {
        return shopr_addr;
    }

    public void setShopr_addr(String shopr_addr) {
        this.shopr_addr = shopr_addr;
    }

    public String getShopr_youhui() {
        return shopr_youhui;
    }

    public void setShopr_youhui(String shopr_youhui) {
        this.shopr_youhui = shopr_youhui;
    }

    public int getEnter_year() {
        return enter_year;
    }

    public void setEnter_year(int enter_year) {
        this.enter_year = enter_year;
    }

    public List<String> getShopr_pct_ids() {
        return shopr_pct_ids;
    }

    public void setShopr_pct_ids(List<String> shopr_pct_ids) {
        this.shopr_pct_ids = shopr_pct_ids;
    }

    public List<String> getShopr_pct() {
        return shopr_pct;
    }

    public void setShopr_pct(List<String> shopr_pct) {
        this.shopr_pct = shopr_pct;
    }

    public List<String> getServes() {
        return serves;
    }

    public void setServes(List<String> serves) {
        this.serves = serves;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
