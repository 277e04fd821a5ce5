/*
 * Wraps the list of recharge choices. Each entry holds two strings, money and total, which are
 * never parsed or compared here.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Recharge amounts on offer.
 */
public class PayList {
    private List<IndexBean> index;

    public List<IndexBean> getIndex() {
        return index;
    }

    public static class IndexBean {
        private String money;
        private String total;

        public String getMoney() {
            return money;
        }

        public String getTotal() {
            return total;
        }
    }
}
