/*
 * An ObjectBox entity holding a long id plus eight name/flag pairs: qiandao, readArt, pariseArt,
 * openShop, addPurchase, addOffer, order and share. BaseOptionsDao_ describes these properties to
 * ObjectBox. BaseOptionsDaoCursor writes an instance by calling the getters and turning each
 * boolean into 1 or 0. After a put, the cursor stores the assigned id back into the id field, so
 * reusing the same instance updates the same stored object.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;

@Entity
public class BaseOptionsDao {
    /**
     * Marked as the id property in BaseOptionsDao_; it is 0 on a new instance, so the first put
     * makes the store assign an id, which the cursor writes back here.
     */
    public long id;
    /**
     * Each boolean field ending in Id is a flag, not an identifier; the cursor stores it as 1 or
     * 0, and it pairs with the String field ending in Name that has the same prefix.
     */
    public  boolean  qiandaoId;
    /**
     * A null name is written with property id 0, so the cursor skips it instead of storing a
     * value.
     */
    public  String qiandaoName ;
    public  String readArtName;
    public  boolean  readArtId;
    public  String  pariseArtName;
    public  boolean pariseArtId;
    public  String openShopName;
    public  boolean openShopId;
    public  String addPurchaseName;
    public  boolean addPurchaseId;
    public  String addOfferName;
    public  boolean addOfferId;
    public  String orderName;
    public  boolean orderId;
    public  String shareName;
    public  boolean shareId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Boolean getters use the get prefix rather than is; BaseOptionsDaoCursor calls these exact
     * names, so renaming one means changing the cursor too.
     */
    public boolean getQiandaoId() {
        return qiandaoId;
    }

    public void setQiandaoId(boolean qiandaoId) {
        this.qiandaoId = qiandaoId;
    }

    public String getQiandaoName() {
        return qiandaoName;
    }

    public void setQiandaoName(String qiandaoName) {
        this.qiandaoName = qiandaoName;
    }

    public String getReadArtName() {
        return readArtName;
    }

    public void setReadArtName(String readArtName) {
        this.readArtName = readArtName;
    }

    public boolean getReadArtId() {
        return readArtId;
    }

    public void setReadArtId(boolean readArtId) {
        this.readArtId = readArtId;
    }

    public String getPariseArtName() {
        return pariseArtName;
    }

    public void setPariseArtName(String pariseArtName) {
        this.pariseArtName = pariseArtName;
    }

    public boolean getPariseArtId() {
        return pariseArtId;
    }

    public void setPariseArtId(boolean pariseArtId) {
        this.pariseArtId = pariseArtId;
    }

    public String getOpenShopName() {
        return openShopName;
    }

    public void setOpenShopName(String openShopName) {
        this.openShopName = openShopName;
    }

    public boolean getOpenShopId() {
        return openShopId;
    }

    public void setOpenShopId(boolean openShopId) {
        this.openShopId = openShopId;
    }

    public String getAddPurchaseName() {
        return addPurchaseName;
    }

    public void setAddPurchaseName(String addPurchaseName) {
        this.addPurchaseName = addPurchaseName;
    }

    public boolean getAddPurchaseId() {
        return addPurchaseId;
    }

    public void setAddPurchaseId(boolean addPurchaseId) {
        this.addPurchaseId = addPurchaseId;
    }

    public String getAddOfferName() {
        return addOfferName;
    }

    public void setAddOfferName(String addOfferName) {
        this.addOfferName = addOfferName;
    }

    public boolean getAddOfferId() {
        return addOfferId;
    }

    public void setAddOfferId(boolean addOfferId) {
        this.addOfferId = addOfferId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public boolean getOrderId() {
        return orderId;
    }

    public void setOrderId(boolean orderId) {
        this.orderId = orderId;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public boolean getShareId() {
        return shareId;
    }

    public void setShareId(boolean shareId) {
        this.shareId = shareId;
    }
}
