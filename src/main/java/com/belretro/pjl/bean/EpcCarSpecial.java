/*
 * Holds a special part of a model in two levels: a base with the part's picture and name, and a
 * list of items. Each item gives a factory, a display string and its own list of parameters.
 * Nothing in the class assigns its fields, so every getter returns null until the fields are
 * filled from outside.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * A special part of a model with its OE numbers.
 */
public class EpcCarSpecial {
    private BaseBean base;
    private List<ItemsBean> items;

    public BaseBean getBase() {
        return base;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class BaseBean {
        private String part_img;
        private String part_name;

        public String getPart_img() {
            return part_img;
        }

        public String getPart_name() {
            return part_name;
        }
    }

    public static class ItemsBean {
        private String factory;
        private String display;
        private List<ParaBean> para;

        public String getFactory() {
            return factory;
        }

        public String getDisplay() {
            return display;
        }

        public List<ParaBean> getPara() {
            return para;
        }

        /**
         * Each parameter is just a name and a value, both kept as plain strings.
         */
        public static class ParaBean {
            private String name;
            private String val;

            public String getName() {
                return name;
            }

            public String getVal() {
                return val;
            }
        }
    }
}
