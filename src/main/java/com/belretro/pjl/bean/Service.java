/*
 * Groups contact entries into four separately held lists, each of ServiceBean records that carry a
 * display name, account text, a second name and an int image id. Getters and setters pass the list
 * references straight through with no copy, so changes made through a returned list are seen by
 * this object, and each list stays null until its setter runs.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class Service {

    /**
     * Null until setWetchat is called, and the other three lists behave the same, so check before
     * iterating.
     */
    private List<ServiceBean> wetchat;
    private List<ServiceBean> qq;
    private List<ServiceBean> tel;
    private List<ServiceBean> im;

    public List<ServiceBean> getWetchat() {
        return wetchat;
    }

    public void setWetchat(List<ServiceBean> wetchat) {
        this.wetchat = wetchat;
    }

    public List<ServiceBean> getQq() {
        return qq;
    }

    public void setQq(List<ServiceBean> qq) {
        this.qq = qq;
    }

    public List<ServiceBean> getTel() {
        return tel;
    }

    public void setTel(List<ServiceBean> tel) {
        this.tel = tel;
    }

    public List<ServiceBean> getIm() {
        return im;
    }

    public void setIm(List<ServiceBean> im) {
        this.im = im;
    }

    /**
     * Static nested class, so entries can be built without a Service instance.
     */
    public static class ServiceBean {

        private String name;
        private String account;
        private String uname;
        /**
         * An int, so it reads 0 when never set.
         */
        private int drawable;  //图片资源id

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getDrawable() {
            return drawable;
        }

        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}
