/*
 * ObjectBox entity with two app-id strings and two int fields, all behind plain getters and
 * setters. Because id is private, ConSettingDaosCursor reads and stores it through getId and setId
 * rather than the field.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 整个项目的设置信息被保持在这
 */
@Entity
public class ConSettingDaos {
    @Id
    private long id;
    private String weixin_appid;
    private String qq_appid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWeixin_appid() {
        return weixin_appid;
    }

    public void setWeixin_appid(String weixin_appid) {
        this.weixin_appid = weixin_appid;
    }

    public String getQq_appid() {
        return qq_appid;
    }

    public void setQq_appid(String qq_appid) {
        this.qq_appid = qq_appid;
    }

    /**
     * These ints default to 0 when never set, and the cursor always writes them, so a stored
     * record never lacks these values.
     */
    private int des_show_pur_count;
    private int des_show_pur_time;

    public int getDes_show_pur_count() {
        return des_show_pur_count;
    }

    public void setDes_show_pur_count(int des_show_pur_count) {
        this.des_show_pur_count = des_show_pur_count;
    }

    public int getDes_show_pur_time() {
        return des_show_pur_time;
    }

    public void setDes_show_pur_time(int des_show_pur_time) {
        this.des_show_pur_time = des_show_pur_time;
    }
}
