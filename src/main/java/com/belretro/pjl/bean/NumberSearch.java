/*
 * Holds one part found by number and serves as a row of a multi-type list, where item_type picks
 * the row layout. Besides the part's ids, name, price, pictures, rule list and numbers, it carries
 * its parameters both as a list and as one string. It also has a click flag that the screen can
 * set. The class and its nested types are Serializable, so a whole result can be passed on as one
 * object.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A part found by number. item_type picks its row layout; rule lists what the user may open.
 */
public class NumberSearch implements MultiItemEntity, Serializable {
    private String type;
    private int item_type;
    private String pro_id;
    private String pro_name;
    private String pro_shop_id;
    private String etk_id;
    private String grp2_id;
    /**
     * pro_price is a Price4s, which is Serializable too, so it does not stop this object from
     * being serialized.
     */
    private Price4s pro_price;
    private List<String> pic;
    private List<String> rule;
    private List<NumBean> num;
    private List<Para> para;
    private String parastr;
    private boolean click;

    /**
     * Required by MultiItemEntity from the adapter library, which calls it to choose the row
     * layout. item_type must therefore be a type that the list's adapter knows.
     */
    @Override
    public int getItemType() {
        return item_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lets the caller set the layout type after the object is filled, since no other code in the
     * class assigns item_type.
     */
    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_shop_id() {
        return pro_shop_id;
    }

    public String getEtk_id() {
        return etk_id;
    }

    public String getGrp2_id() {
        return grp2_id;
    }

    public Price4s getPro_price() {
        return pro_price;
    }

    public List<String> getPic() {
        return pic;
    }

    public List<String> getRule() {
        return rule;
    }

    public List<NumBean> getNum() {
        return num;
    }

    public List<Para> getPara() {
        return para;
    }

    public String getParastr() {
        return parastr;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public static class NumBean implements Serializable {
        private String factory;
        private String display;
        /**
         * This itemType is separate from the outer item_type, and NumBean does not implement
         * MultiItemEntity, so here it is only a stored value.
         */
        private int itemType;

        public String getFactory() {
            return factory;
        }

        public String getDisplay() {
            return display;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    public static class Para implements Serializable {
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
