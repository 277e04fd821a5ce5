/*
 * Holds the six string fields of a tou list row. Each is read and assigned directly by its getter
 * and setter, with no checks. TousuInfo declares the same six names plus detail fields, but the
 * two classes share no type and no conversion between them is declared here.
 */
package com.belretro.pjl.bean;

public class TousuList {
    /**
     * All six fields start as null, and each getter returns null until its matching setter has
     * run.
     */
    private String tou_id;
    private String tou_beitousu_uname;
    private String tou_status;
    private String grp_name;
    private String tou_yuanyin;
    private String tou_atime;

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
}
