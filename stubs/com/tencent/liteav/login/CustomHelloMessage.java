/* Stand-in for the TRTC demo's CustomHelloMessage (com.tencent.liteav, not served): the app's custom IM message, a link to a screen of the app, read from JSON. */
package com.tencent.liteav.login;

public class CustomHelloMessage {
    private String link_type;
    private String clickval;
    private String art_id;
    private String uname;
    private String im_hello;
    private String shop_id;
    private String ssu_id;
    private String ord_id;
    private String ord_pu_uid;
    private String pur_id;
    private String mod3_id;
    private String vin;

    public String getLink_type() {
        return link_type;
    }

    public String getClickval() {
        return clickval;
    }

    public String getArt_id() {
        return art_id;
    }

    public String getUname() {
        return uname;
    }

    public String getIm_hello() {
        return im_hello;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSsu_id() {
        return ssu_id;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public String getOrd_pu_uid() {
        return ord_pu_uid;
    }

    public String getPur_id() {
        return pur_id;
    }

    public String getMod3_id() {
        return mod3_id;
    }

    public String getVin() {
        return vin;
    }
}
