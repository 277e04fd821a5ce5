package com.belretro.pjl.bean;

import java.util.List;

/**
 * Car details: pictures, model name and the parameter groups (para is kept raw and parsed by the
 * caller).
 */
public class CartInfo {
    private List<String> pic;
    private String mod_name;
    private Object para;

    public List<String> getPic() {
        return pic;
    }

    public String getMod_name() {
        return mod_name;
    }

    public Object getPara() {
        return para;
    }

    public static class ParaGroupBean {
        private String group;
        private List<ParaBean> paraBeanList;

        public String getGroup() {
            return group;
        }

        public List<ParaBean> getParaBeanList() {
            return paraBeanList;
        }
    }

    public static class ParaBean {
        private String label;
        private String val;

        public String getLabel() {
            return label;
        }

        public String getVal() {
            return val;
        }
    }
}
