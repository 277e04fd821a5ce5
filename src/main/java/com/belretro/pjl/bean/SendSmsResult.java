/*
 * Holds an smc_id and an smc_expire_time, both raw strings that nothing here parses, validates or
 * compares.
 */
package com.belretro.pjl.bean;

public class SendSmsResult {
    private String smc_id;
    private String smc_expire_time;

    public String getSmc_id() {
        return smc_id;
    }

    public void setSmc_id(String smc_id) {
        this.smc_id = smc_id;
    }

    public String getSmc_expire_time() {
        return smc_expire_time;
    }

    public void setSmc_expire_time(String smc_expire_time) {
        this.smc_expire_time = smc_expire_time;
    }
}
