/*
 * Holds the amount of a membership order as a string, together with its payment request data.
 * PorReturnDataBean has the same fields as WXPay.PayBean but is a separate type, so the two are
 * not interchangeable.
 */
package com.belretro.pjl.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat payment order for a shop membership.
 */
public class WxPayVipStyleOrder {
    private String por_money;
    private PorReturnDataBean por_return_data;

    public String getPor_money() {
        return por_money;
    }

    public PorReturnDataBean getPor_return_data() {
        return por_return_data;
    }

    public static class PorReturnDataBean {
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private int timestamp;
        /**
         * Gson reads the JSON key package into packageX because package cannot be a Java
         * identifier; the field can be renamed only if this annotation stays.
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
