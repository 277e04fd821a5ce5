/*
 * Holds one ObjectBox-stored growth record: a numeric key, a day value and an item type. It also
 * holds eight tasks (qiandao, readArt, pariseArt, openShop, addPurchase, addOffer, order, share),
 * each with a name, a score and a max count. Fields are public and also have getters and setters.
 * GrowthDaosCursor.put reads the public fields directly, except itemType, which is private and
 * read through getItemType. Numbers start at 0 and names at null, and put does not write a name
 * that is null.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Marks the class as persisted; GrowthDaos_ describes it and GrowthDaosCursor writes it, so a new
 * field needs matching entries in both before it is stored.
 */
@Entity
public class GrowthDaos{
    /**
     * Key; stays 0 on a new object until put stores it and writes the assigned id back here.
     */
    @Id
    public long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stored as the long property "day"; 0 until set.
     */
    public long day = 0;

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }



    /**
     * When null, put pairs this name with property id 0 and nothing is stored for it.
     */
    public String qiandaoName;//:任务名称
    public int qiandaoScore = 0;//:	任务分主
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

    /**
     * Like every task group, the name, score and max have independent setters with no checks, so
     * negative or zero scores are stored as given.
     */
    public String readArtName;//:任务名称
    public int readArtScore = 0;//:	任务分主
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

    public String pariseArtName;//:任务名称
    public int pariseArtScore = 0;//:	任务分主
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

    public String openShopName;//:任务名称
    public int openShopScore = 0;//:	任务分主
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

    public String addPurchaseName;//:任务名称
    public int addPurchaseScore = 0;//:	任务分主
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

    public String addOfferName;//:任务名称
    public int addOfferScore = 0;//:	任务分主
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

    /**
     * Written in the second string batch of put, together with the addPurchase, addOffer and share
     * names.
     */
    public String orderName;//:任务名称
    public int orderScore = 0;//:	任务分主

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

    public String shareName;//:任务名称
    public int shareScore = 0;//:	任务分主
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
     * Counts are declared apart from their name and score fields, but GrowthDaos_ indexes each max
     * right after its score (qiandaoMax is index 4).
     */
    public int qiandaoMax = 0;//: 任务完成次数
    public int getQiandaoMax() {
        return qiandaoMax;
    }

    public void setQiandaoMax(int qiandaoMax) {
        this.qiandaoMax = qiandaoMax;
    }
    public int readArtMax = 0;//: 任务完成次数
    public int getReadArtMax() {
        return readArtMax;
    }

    public void setReadArtMax(int readArtMax) {
        this.readArtMax = readArtMax;
    }

    public int pariseArtMax = 0;//: 任务完成次数

    public int getPariseArtMax() {
        return pariseArtMax;
    }

    public void setPariseArtMax(int pariseArtMax) {
        this.pariseArtMax = pariseArtMax;
    }

    public int openShopMax = 0;//: 任务完成次数

    public int getOpenShopMax() {
        return openShopMax;
    }

    public void setOpenShopMax(int openShopMax) {
        this.openShopMax = openShopMax;
    }

    public int addPurchaseMax = 0;//: 任务完成次数

    public int getAddPurchaseMax() {
        return addPurchaseMax;
    }

    public void setAddPurchaseMax(int addPurchaseMax) {
        this.addPurchaseMax = addPurchaseMax;
    }

    public int addOfferMax = 0;//: 任务完成次数

    public int getAddOfferMax() {
        return addOfferMax;
    }

    public void setAddOfferMax(int addOfferMax) {
        this.addOfferMax = addOfferMax;
    }

    public int orderMax = 0;//: 任务完成次数

    public int getOrderMax() {
        return orderMax;
    }

    public void setOrderMax(int orderMax) {
        this.orderMax = orderMax;
    }

    /**
     * Last task count; written with itemType in the final put call, which also stores the key.
     */
    public int shareMax = 0;//: 任务完成次数

    public int getShareMax() {
        return shareMax;
    }

    public void setShareMax(int shareMax) {
        this.shareMax = shareMax;
    }


    /**
     * Private, unlike the other fields, so the cursor reads it through getItemType; removing or
     * renaming that getter breaks put.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }


}
