/*
 * Holds one ve record as a mutable bean. Each private field is read or assigned directly by its
 * getter and setter, with no checks. Times, status and ids are strings that the class never
 * parses. ve_check is typed Object, and the nested VeCheckBean gives a typed shape with uid,
 * remark and time that a value stored there can be cast to.
 */
package com.belretro.pjl.bean;

public class VinError {
    private String ve_id;
    private String ve_status;
    private String ve_vin;
    /**
     * ve_imgs is a single string, not a list, and this class does not split it into separate
     * entries.
     */
    private String ve_imgs;
    private String ve_notice;
    private String ve_uid;
    private String ve_atime;
    /**
     * Because ve_check is declared as Object, a VeCheckBean stored here must be type-checked and
     * cast by the reader. Nothing in this class converts it.
     */
    private Object ve_check;
    private String ve_etime;

    public String getVe_id() {
        return ve_id;
    }

    public void setVe_id(String ve_id) {
        this.ve_id = ve_id;
    }

    public String getVe_status() {
        return ve_status;
    }

    public void setVe_status(String ve_status) {
        this.ve_status = ve_status;
    }

    public String getVe_vin() {
        return ve_vin;
    }

    public void setVe_vin(String ve_vin) {
        this.ve_vin = ve_vin;
    }

    public String getVe_imgs() {
        return ve_imgs;
    }

    public void setVe_imgs(String ve_imgs) {
        this.ve_imgs = ve_imgs;
    }

    public String getVe_notice() {
        return ve_notice;
    }

    public void setVe_notice(String ve_notice) {
        this.ve_notice = ve_notice;
    }

    public String getVe_uid() {
        return ve_uid;
    }

    public void setVe_uid(String ve_uid) {
        this.ve_uid = ve_uid;
    }

    public String getVe_atime() {
        return ve_atime;
    }

    public void setVe_atime(String ve_atime) {
        this.ve_atime = ve_atime;
    }

    public Object getVe_check() {
        return ve_check;
    }

    public void setVe_check(Object ve_check) {
        this.ve_check = ve_check;
    }

    public String getVe_etime() {
        return ve_etime;
    }

    public void setVe_etime(String ve_etime) {
        this.ve_etime = ve_etime;
    }

    /**
     * uid and remark are strings, and time is an int that reads 0 until setTime runs. This class
     * sets no unit for time.
     */
    public static class VeCheckBean {
        private String uid;
        private String remark;
        private int time;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
