package com.tencent.qcloud.tim.uikit.modules.message;

/**
 * A system (service) account of the IM, as listed by im/getImSysUser.
 */
public class ImSysUser {
    private String u_name;

    public String getU_name() {
        return u_name;
    }
}
