/*
 * A two-level holder: a make id and name plus a list of ModsBean entries, each with its own id and
 * name. The mods list is kept by reference and is null until setMods runs, so callers must check
 * it before iterating.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class FacShopModel1 {

    private String make_id;
    private String make_name;

    private List<ModsBean> mods;

    public String getMake_id() {
        return make_id;
    }

    public void setMake_id(String make_id) {
        this.make_id = make_id;
    }

    public String getMake_name() {
        return make_name;
    }

    public void setMake_name(String make_name) {
        this.make_name = make_name;
    }

    public List<ModsBean> getMods() {
        return mods;
    }

    public void setMods(List<ModsBean> mods) {
        this.mods = mods;
    }

    /**
     * This class is static, so entries can be created without a FacShopModel1 instance.
     */
    public static class ModsBean {
        private String mod1_id;
        private String mod1_name;

        public String getMod1_id() {
            return mod1_id;
        }

        public void setMod1_id(String mod1_id) {
            this.mod1_id = mod1_id;
        }

        public String getMod1_name() {
            return mod1_name;
        }

        public void setMod1_name(String mod1_name) {
            this.mod1_name = mod1_name;
        }
    }
}
