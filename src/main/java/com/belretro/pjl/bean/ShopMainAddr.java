/*
 * Holds a shop's main address record as four text fields (name, phone, the sha_pct_ids value and
 * the address line), with plain accessors and no validation.
 */
package com.belretro.pjl.bean;

public class ShopMainAddr {

    private String sha_name;

    private String sha_tel;
    /**
     * A single string despite the plural name; splitting it into separate ids is left to the
     * caller.
     */
    private String sha_pct_ids;
    private String sha_addr;

    public String getSha_name() {
        return sha_name;
    }

    public void setSha_name(String sha_name) {
        this.sha_name = sha_name;
    }

    public String getSha_tel() {
        return sha_tel;
    }

    public void setSha_tel(String sha_tel) {
        this.sha_tel = sha_tel;
    }

    public String getSha_pct_ids() {
        return sha_pct_ids;
    }

    public void setSha_pct_ids(String sha_pct_ids) {
        this.sha_pct_ids = sha_pct_ids;
    }

    public String getSha_addr() {
        return sha_addr;
    }

    public void setSha_addr(String sha_addr) {
        this.sha_addr = sha_addr;
    }
}
