package com.belretro.pjl.bean;

/**
 * A model level of a super shop: the rows (kept raw) and the name of the next level.
 */
public class SuperModels {
    private Object data;
    private String next;
    private String dtype;

    public Object getData() {
        return data;
    }

    public String getNext() {
        return next;
    }

    public String getDtype() {
        return dtype;
    }
}
