/*
 * Serializable container pairing one BaseBean with a list of CyjItemBean entries and an int
 * position. Java serialization of an instance also writes base and every list element, so it fails
 * unless the list implementation and CyjItemBean are themselves serializable.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

public class ModelCyjPartItem implements Serializable {

    private BaseBean base;
    private List<CyjItemBean> items;

    /**
     * Plain int, 0 until set; nothing here ties it to an index in items.
     */
    private int position;

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public List<CyjItemBean> getItems() {
        return items;
    }

    public void setItems(List<CyjItemBean> items) {
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Static nested, so it holds no reference to an outer instance; it must stay Serializable
     * because base is written along with the outer object.
     */
    public static class BaseBean implements Serializable {

        private String num_id;
        private String display;
        private String fac;
        private String num_info;
        /**
         * false until setSelect(true) is called.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getFac() {
            return fac;
        }

        public void setFac(String fac) {
            this.fac = fac;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getNum_id() {
            return num_id;
        }

        public void setNum_id(String num_id) {
            this.num_id = num_id;
        }

        public String getNum_info() {
            return num_info;
        }

        public void setNum_info(String num_info) {
            this.num_info = num_info;
        }
    }
}
