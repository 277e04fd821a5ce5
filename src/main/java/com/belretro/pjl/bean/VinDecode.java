package com.belretro.pjl.bean;

/**
 * A VIN decode; the model is kept raw.
 */
public class VinDecode {
    private Object model;

    public Object getModel() {
        return model;
    }
}
