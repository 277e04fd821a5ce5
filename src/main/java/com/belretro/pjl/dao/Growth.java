/*
 * Plain ObjectBox entity for one row: a long day value plus eight groups of three fields, each a
 * String name and two ints for score and max. GrowthCursor.put reads every public field directly
 * and reaches the private itemType through getItemType. The getters and setters only read or write
 * their field, so direct access and the methods always see the same value. Growth_ describes these
 * fields to the store by name, and GrowthCursor writes them in its put.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;

/**
 * Growth_ lists each field by its name string and GrowthCursor reads each one by name, so renaming
 * or adding a field here means changing both of those classes as well.
 */
@Entity
public class Growth {
    /**
     * GrowthCursor.put sends this value as the key and then overwrites it with the id the store
     * returns; under ObjectBox an id of 0 asks for a new one.
     */
    public long id;
    //日期
    public long day;
    //每日登录
    public String qiandaoName;
    /**
     * No setter compares score with max or clamps either value, so any int pair is stored as
     * given, 0 included.
     */
    public int qiandaoScore;
    public int qiandaoMax;
    //每日浏览
    public String readArtName;
    /**
     * Like every int here, this is written by put even when it is 0, unlike a null name, which put
     * leaves out.
     */
    public int readArtScore;
    public int readArtMax;
    //每日点赞
    public String pariseArtName;
    public int pariseArtScore;
    public int pariseArtMax;
    //每日开店
    public String openShopName;
    public int openShopScore;
    public int openShopMax;
    //每日采购物料
    public String addPurchaseName;
    public int addPurchaseScore;
    public int addPurchaseMax;
    //每日报价
    public String addOfferName;
    public int addOfferScore;
    public int addOfferMax;
    //每日订单
    public String orderName;
    public int orderScore;
    public int orderMax;
    //每日分享
    public String shareName;
    public int shareScore;
    public int shareMax;

    /**
     * Each accessor is a single read or write with no check or conversion.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public String getQiandaoName() {
        return qiandaoName;
    }

    public void setQiandaoName(String qiandaoName) {
        this.qiandaoName = qiandaoName;
    }

    public int getQiandaoScore() {
        return qiandaoScore;
    }

    public void setQiandaoScore(int qiandaoScore) {
        this.qiandaoScore = qiandaoScore;
    }

    public String getReadArtName() {
        return readArtName;
    }

    public void setReadArtName(String readArtName) {
        this.readArtName = readArtName;
    }

    public int getReadArtScore() {
        return readArtScore;
    }

    public void setReadArtScore(int readArtScore) {
        this.readArtScore = readArtScore;
    }

    public String getPariseArtName() {
        return pariseArtName;
    }

    public void setPariseArtName(String pariseArtName) {
        this.pariseArtName = pariseArtName;
    }

    public int getPariseArtScore() {
        return pariseArtScore;
    }

    public void setPariseArtScore(int pariseArtScore) {
        this.pariseArtScore = pariseArtScore;
    }

    public String getOpenShopName() {
        return openShopName;
    }

    public void setOpenShopName(String openShopName) {
        this.openShopName = openShopName;
    }

    public int getOpenShopScore() {
        return openShopScore;
    }

    public void setOpenShopScore(int openShopScore) {
        this.openShopScore = openShopScore;
    }

    public String getAddPurchaseName() {
        return addPurchaseName;
    }

    public void setAddPurchaseName(String addPurchaseName) {
        this.addPurchaseName = addPurchaseName;
    }

    public int getAddPurchaseScore() {
        return addPurchaseScore;
    }

    public void setAddPurchaseScore(int addPurchaseScore) {
        this.addPurchaseScore = addPurchaseScore;
    }

    public String getAddOfferName() {
        return addOfferName;
    }

    public void setAddOfferName(String addOfferName) {
        this.addOfferName = addOfferName;
    }

    public int getAddOfferScore() {
        return addOfferScore;
    }

    public void setAddOfferScore(int addOfferScore) {
        this.addOfferScore = addOfferScore;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getOrderScore() {
        return orderScore;
    }

    public void setOrderScore(int orderScore) {
        this.orderScore = orderScore;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public int getShareScore() {
        return shareScore;
    }

    public void setShareScore(int shareScore) {
        this.shareScore = shareScore;
    }

    /**
     * These max accessors touch the same public fields that GrowthCursor.put reads directly.
     */
    public int getQiandaoMax() {
        return qiandaoMax;
    }

    public void setQiandaoMax(int qiandaoMax) {
        this.qiandaoMax = qiandaoMax;
    }

    public int getReadArtMax() {
        return readArtMax;
    }

    public void setReadArtMax(int readArtMax) {
        this.readArtMax = readArtMax;
    }

    public int getPariseArtMax() {
        return pariseArtMax;
    }

    public void setPariseArtMax(int pariseArtMax) {
        this.pariseArtMax = pariseArtMax;
    }

    public int getOpenShopMax() {
        return openShopMax;
    }

    public void setOpenShopMax(int openShopMax) {
        this.openShopMax = openShopMax;
    }

    public int getAddPurchaseMax() {
        return addPurchaseMax;
    }

    public void setAddPurchaseMax(int addPurchaseMax) {
        this.addPurchaseMax = addPurchaseMax;
    }

    public int getAddOfferMax() {
        return addOfferMax;
    }

    public void setAddOfferMax(int addOfferMax) {
        this.addOfferMax = addOfferMax;
    }

    public int getOrderMax() {
        return orderMax;
    }

    public void setOrderMax(int orderMax) {
        this.orderMax = orderMax;
    }

    public int getShareMax() {
        return shareMax;
    }

    public void setShareMax(int shareMax) {
        this.shareMax = shareMax;
    }

    /**
     * The only private field; it is stored as property 27 like the others, and GrowthCursor.put
     * reads it through getItemType.
     */
    private int itemType;

    /**
     * Plain assignment with no range check; whatever int is set here is what put writes.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
