/*
 * Holds one project item as string fields plus two boolean flags. It implements Serializable, so
 * default Java serialization writes every field, the flags included.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * 自定义项目
 */
public class CustomProject implements Serializable {
    private String xm_id;
    private String xm_name;
    /**
     * xm_money is text, so callers must parse it before summing amounts.
     */
    private String xm_money;
    /**
     * xm_iscommon and xm_issys are string flags, not booleans, and this class never interprets
     * their values.
     */
    private String xm_iscommon;
    private String xm_issys;
    /**
     * 是否是新增的自定义项目
     */
    private boolean isAdd;
    /**
     * 是不是自定义项目
     */
    private boolean diy;

    public String getXm_id() {
        return xm_id;
    }

    public void setXm_id(String xm_id) {
        this.xm_id = xm_id;
    }

    public String getXm_name() {
        return xm_name;
    }

    public void setXm_name(String xm_name) {
        this.xm_name = xm_name;
    }

    public String getXm_money() {
        return xm_money;
    }

    public void setXm_money(String xm_money) {
        this.xm_money = xm_money;
    }

    public String getXm_iscommon() {
        return xm_iscommon;
    }

    public void setXm_iscommon(String xm_iscommon) {
        this.xm_iscommon = xm_iscommon;
    }

    public String getXm_issys() {
        return xm_issys;
    }

    public void setXm_issys(String xm_issys) {
        this.xm_issys = xm_issys;
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * setAdd writes isAdd; both boolean flags are false until set.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isDiy() {
        return diy;
    }

    public void setDiy(boolean diy) {
        this.diy = diy;
    }
}
