/*
 * Holds one tou record as a mutable bean whose private fields are read and assigned directly by
 * getter and setter pairs, with no checks. It carries the same six fields as TousuList plus
 * tou_txt, a check time, a check remark and an image list. Times and status are stored as strings,
 * so any parsing or comparison is left to the caller.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class TousuInfo {
    private String tou_id;
    private String tou_beitousu_uname;
    private String tou_status;
    private String grp_name;
    private String tou_txt;
    private String tou_yuanyin;
    private String tou_atime;
    private String tou_check_time;
    private String tou_check_remark;
    /**
     * setTou_imgs keeps the caller's list reference rather than a copy, so edits made through
     * either reference are shared. The field stays null until it is set.
     */
    private List<String> tou_imgs;

    public String getTou_id() {
        return tou_id;
    }

    public void setTou_id(String tou_id) {
        this.tou_id = tou_id;
    }

    public String getTou_beitousu_uname() {
        return tou_beitousu_uname;
    }

    public void setTou_beitousu_uname(String tou_beitousu_uname) {
        this.tou_beitousu_uname = tou_beitousu_uname;
    }

    public String getTou_status() {
        return tou_status;
    }

    public void setTou_status(String tou_status) {
        this.tou_status = tou_status;
    }

    public String getTou_yuanyin() {
        return tou_yuanyin;
    }

    public void setTou_yuanyin(String tou_yuanyin) {
        this.tou_yuanyin = tou_yuanyin;
    }

    public String getTou_atime() {
        return tou_atime;
    }

    public void setTou_atime(String tou_atime) {
        this.tou_atime = tou_atime;
    }

    public String getGrp_name() {
        return grp_name;
    }

    public void setGrp_name(String grp_name) {
        this.grp_name = grp_name;
    }

    public String getTou_txt() {
        return tou_txt;
    }

    public void setTou_txt(String tou_txt) {
        this.tou_txt = tou_txt;
    }

    public String getTou_check_time() {
        return tou_check_time;
    }

    public void setTou_check_time(String tou_check_time) {
        this.tou_check_time = tou_check_time;
    }

    public String getTou_check_remark() {
        return tou_check_remark;
    }

    public void setTou_check_remark(String tou_check_remark) {
        this.tou_check_remark = tou_check_remark;
    }

    public List<String> getTou_imgs() {
        return tou_imgs;
    }

    public void setTou_imgs(List<String> tou_imgs) {
        this.tou_imgs = tou_imgs;
    }
}
