package com.belretro.pjl.bean;

import java.util.List;

/**
 * Answer of the model search: the next filter step (key, name and values) or the models found.
 */
public class EpcModelAny {
    private NextBean next;
    private List<Object> models;

    public NextBean getNext() {
        return next;
    }

    public List<Object> getModels() {
        return models;
    }

    public static class NextBean {
        private String key;
        private String name;
        private List<Object> vals;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<Object> getVals() {
            return vals;
        }
    }
}
