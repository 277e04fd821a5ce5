/*
 * Payload of a JSON text message, filled by ViewUtil.parseModelMsg, whose vin and mod3_name
 * getModelMsg joins for display. The same msg_type key is what ViewUtil.getMessageType reads to
 * pick view type 276 or 277.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

/**
 * 车机系统发消息
 */
public class ServiceModelInfo {

    private String vin;
    private String msg_type;
    private String mod3_id;
    private String mod3_name;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }

    public String getMod3_name() {
        return mod3_name;
    }

    public void setMod3_name(String mod3_name) {
        this.mod3_name = mod3_name;
    }
}
