/*
 * Part row of an expandable multi-type list: AbstractExpandableItem holds its CyjParaBean
 * children, and cyjParaBean links straight to the one parameter row, which links back through its
 * own cyjItemBean. Both links are transient, so a part that is serialized and read back has
 * cyjParaBean null.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A part of a model; it expands into its parameter row (type 2). Item type 1, level 0.
 */
public class CyjItemBean extends AbstractExpandableItem<CyjParaBean> implements MultiItemEntity, Serializable {
    private String pro_id;
    private String pro_name;
    private String type;
    private List<String> pic;
    private List<NumBean> num;
    /**
     * Typed as Object, so each element is whatever Gson builds for it from the JSON.
     */
    private List<Object> para;
    private transient CyjParaBean cyjParaBean;

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getType() {
        return type;
    }

    public List<String> getPic() {
        return pic;
    }

    public List<NumBean> getNum() {
        return num;
    }

    public List<Object> getPara() {
        return para;
    }

    public CyjParaBean getCyjParaBean() {
        return cyjParaBean;
    }

    public void setCyjParaBean(CyjParaBean cyjParaBean) {
        this.cyjParaBean = cyjParaBean;
    }

    /**
     * One part number as two strings, factory and display.
     */
    public static class NumBean implements Serializable {
        private String factory;
        private String display;

        public String getFactory() {
            return factory;
        }

        public String getDisplay() {
            return display;
        }
    }
}
