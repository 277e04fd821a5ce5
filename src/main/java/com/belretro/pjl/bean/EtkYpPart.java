/*
 * Holds a two-level tree: each instance has its own id and name plus a list of child entries, and
 * each child also carries a keyword string. Both levels implement Serializable, so a parent and
 * its children can be written together through Java serialization.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

public class EtkYpPart implements Serializable{

    private String ep_partid;
    private String ep_part_name;
    /**
     * Stored and returned as the same reference, so changes made through getChildren show up in
     * this object; it is null until setChildren is called.
     */
    private List<ChildrenBean> children;

    public String getEp_partid() {
        return ep_partid;
    }

    public void setEp_partid(String ep_partid) {
        this.ep_partid = ep_partid;
    }

    public String getEp_part_name() {
        return ep_part_name;
    }

    public void setEp_part_name(String ep_part_name) {
        this.ep_part_name = ep_part_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * This class is static, so entries can be built and serialized without an outer instance. It
     * must stay Serializable, or serializing a parent whose children list holds entries fails with
     * NotSerializableException.
     */
    public static class ChildrenBean implements Serializable{

        private String ep_partid;
        private String ep_part_name;
        private String ep_keyword;

        public String getEp_partid() {
            return ep_partid;
        }

        public void setEp_partid(String ep_partid) {
            this.ep_partid = ep_partid;
        }

        public String getEp_part_name() {
            return ep_part_name;
        }

        public void setEp_part_name(String ep_part_name) {
            this.ep_part_name = ep_part_name;
        }

        public String getEp_keyword() {
            return ep_keyword;
        }

        public void setEp_keyword(String ep_keyword) {
            this.ep_keyword = ep_keyword;
        }
    }
}
