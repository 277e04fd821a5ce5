/*
 * Holds two lists, sort and spart, whose elements share one class, SpartBean, which carries both a
 * sort id and name and a spart id and name. Both lists are stored and returned by reference and
 * read as null until set.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class SuperParts {
    /**
     * Both lists use the same element type, and nothing here enforces which of a SpartBean's four
     * fields are filled in either list.
     */
    private List<SpartBean> sort;
    private List<SpartBean> spart;

    public List<SpartBean> getSpart() {
        return spart;
    }

    public void setSpart(List<SpartBean> spart) {
        this.spart = spart;
    }

    public List<SpartBean> getSort() {
        return sort;
    }

    public void setSort(List<SpartBean> sort) {
        this.sort = sort;
    }

    /**
     * Every field is a String that defaults to null. The class is static, so instances are made
     * without a SuperParts instance.
     */
    public static class SpartBean {
        private String sort_id;
        private String sort_name;
        private String spart_id;
        private String spart_name;

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getSort_name() {
            return sort_name;
        }

        public void setSort_name(String sort_name) {
            this.sort_name = sort_name;
        }

        public String getSpart_id() {
            return spart_id;
        }

        public void setSpart_id(String spart_id) {
            this.spart_id = spart_id;
        }

        public String getSpart_name() {
            return spart_name;
        }

        public void setSpart_name(String spart_name) {
            this.spart_name = spart_name;
        }
    }
}
