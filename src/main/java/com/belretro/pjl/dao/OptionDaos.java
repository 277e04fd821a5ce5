/*
 * Holds eight name/flag pairs, each a String and a boolean, under a long key as an ObjectBox
 * entity. The fields are public because OptionDaosCursor.put reads them directly instead of
 * through the getters. Renaming or retyping a field therefore also means changing that cursor and
 * OptionDaos_. The getters and setters only copy values in and out, with no checks or conversion.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class OptionDaos {
    /**
     * An id of 0 tells the store to assign a new key on put, and OptionDaosCursor.put writes that
     * key back into this field.
     */
    @Id
    public long id;

    //签到
    public boolean qiandaoId;

    /**
     * A null name is allowed; the cursor then skips this string instead of storing it.
     */
    public String qiandaoName;

    //阅读文章
    public String readArtName;

    /**
     * Despite the Id suffix, each boolean field such as this one is a flag that the cursor stores
     * as 1 or 0, not a key.
     */
    public boolean readArtId;

    //点赞文章
    public String pariseArtName;

    public boolean pariseArtId;

    //开店
    public String openShopName;

    public boolean openShopId;

    //加购
    public String addPurchaseName;

    public boolean addPurchaseId;

    /**
     * This name goes in the second string batch of OptionDaosCursor.put, and the matching flag
     * goes in its final batch, the one that sets the key.
     */
    public String addOfferName;

    public boolean addOfferId;

    public String orderName;

    public boolean orderId;

    //分享
    public String shareName;

    public boolean shareId;

    /**
     * Stays 0 until a put or setId changes it.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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
