/*
 * Child row of a CyjItemBean in the same expandable list: item type 2 tells the adapter to use the
 * parameter row view, and the row holds the parameter list for that part.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The parameter row under a CyjItemBean, with a link back to it. Item type 2.
 */
public class CyjParaBean implements MultiItemEntity, Serializable {
    private List<ParaBean> paraBeanList;
    /**
     * Transient, like the parent's link to this row, so both links are lost when the object is
     * serialized and must be set again through the setters.
     */
    private transient CyjItemBean cyjItemBean;

    @Override
    public int getItemType() {
        return 2;
    }

    public List<ParaBean> getParaBeanList() {
        return paraBeanList;
    }

    public void setParaBeanList(List<ParaBean> paraBeanList) {
        this.paraBeanList = paraBeanList;
    }

    public CyjItemBean getCyjItemBean() {
        return cyjItemBean;
    }

    public void setCyjItemBean(CyjItemBean cyjItemBean) {
        this.cyjItemBean = cyjItemBean;
    }

    public static class ParaBean implements Serializable {
        private String name;
        private String val;
        private String unit;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }

        public String getUnit() {
            return unit;
        }
    }
}
