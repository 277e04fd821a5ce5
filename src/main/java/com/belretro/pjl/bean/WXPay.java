/*
 * Holds an order id and the payment request fields returned for it. The PayBean field names match
 * the WeChat Pay app request parameters, so they can be passed on unchanged.
 */
package com.belretro.pjl.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat payment order.
 */
public class WXPay {
    private String orp_id;
    private PayBean pay;

    public String getOrp_id() {
        return orp_id;
    }

    public PayBean getPay() {
        return pay;
    }

    public static class PayBean {
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private int timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * package onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
