/*
 * Groups CustomProject items into three lists named common, system and diy, with accessors that
 * store and return the list references as given.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * 自定义服务项
 */
public class CustomProjectList {
    /**
     * Each list is null until its setter runs, so callers must check for null before iterating.
     */
    private List<CustomProject> common;

    private List<CustomProject> system;

    private List<CustomProject> diy;

    public List<CustomProject> getCommon() {
        return common;
    }

    public void setCommon(List<CustomProject> common) {
        this.common = common;
    }

    public List<CustomProject> getSystem() {
        return system;
    }

    public void setSystem(List<CustomProject> system) {
        this.system = system;
    }

    public List<CustomProject> getDiy() {
        return diy;
    }

    public void setDiy(List<CustomProject> diy) {
        this.diy = diy;
    }
}
