/*
 * Mutable holder for one address entry with seven string fields. Because it implements
 * Serializable, a whole instance can be passed as an Intent or Bundle extra.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * Every field is a String and so serializable; adding a field of a non-serializable type would
 * make serializing an instance throw NotSerializableException.
 */
public class Address implements Serializable{

    private String ua_id;
    /**
     * ua_default is stored as a String, so its value is kept without interpretation and callers
     * compare it themselves.
     */
    private String ua_default;
    private String ua_name;
    private String ua_tel;
    private String ua_addr;
    private String ua_pct_ids;
    private String addr;

    public String getUa_id() {
        return ua_id;
    }

    public void setUa_id(String ua_id) {
        this.ua_id = ua_id;
    }

    public String getUa_default() {
        return ua_default;
    }

    public void setUa_default(String ua_default) {
        this.ua_default = ua_default;
    }

    public String getUa_name() {
        return ua_name;
    }

    public void setUa_name(String ua_name) {
        this.ua_name = ua_name;
    }

    public String getUa_tel() {
        return ua_tel;
    }

    public void setUa_tel(String ua_tel) {
        this.ua_tel = ua_tel;
    }

    public String getUa_addr() {
        return ua_addr;
    }

    public void setUa_addr(String ua_addr) {
        this.ua_addr = ua_addr;
    }

    public String getUa_pct_ids() {
        return ua_pct_ids;
    }

    public void setUa_pct_ids(String ua_pct_ids) {
        this.ua_pct_ids = ua_pct_ids;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
