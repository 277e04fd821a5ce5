/*
 * Serializable holder for one String-to-Object map, passed around through its getter and setter.
 */
package com.belretro.pjl.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于传递一个map
 */

public class ParamsHolder implements Serializable {

    private Map<String,Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
