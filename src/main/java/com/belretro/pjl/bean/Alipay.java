/*
 * Holder pairing an orp_id string with a nested PayBean that carries a single pay_form string;
 * both stay null until set.
 */
package com.belretro.pjl.bean;

public class Alipay {

    private String orp_id;
    private PayBean pay;

    public String getOrp_id() {
        return orp_id;
    }

    public void setOrp_id(String orp_id) {
        this.orp_id = orp_id;
    }

    public PayBean getPay() {
        return pay;
    }

    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    /**
     * Static nested, so it can be created without an enclosing Alipay instance.
     */
    public static class PayBean {

        private String pay_form;

        public String getPay_form() {
            return pay_form;
        }

        public void setPay_form(String pay_form) {
            this.pay_form = pay_form;
        }
    }
}
