/*
 * Holds one record of po_ fields plus a list of ProArrBean entries, and each entry carries its own
 * pup_ fields and a list of PriceArrBean values, making a three-level tree of plain getter/setter
 * holders. No method here validates, converts or copies anything. Every setter stores the
 * reference it is given and every getter returns that same reference. A list fetched through a
 * getter is therefore the very object the holder keeps, and any field never set reads as null.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class OfferPriceList {

    /**
     * po_status is declared apart from the other po_ fields but behaves the same way: it is a
     * plain String with no allowed-value check, and it stays null until setPo_status runs.
     */
    private String po_status;

    public String getPo_status() {
        return po_status;
    }

    public void setPo_status(String po_status) {
        this.po_status = po_status;
    }

    private String po_id;
    private String po_pur_id;
    private String po_opu_uid;
    private String po_shop_id;
    /**
     * Null until setProArr is called, so code that iterates getProArr() needs a null check first;
     * an empty list just means there are no ProArrBean entries.
     */
    private List<ProArrBean> proArr;

    public String getPo_id() {
        return po_id;
    }

    public void setPo_id(String po_id) {
        this.po_id = po_id;
    }

    public String getPo_pur_id() {
        return po_pur_id;
    }

    public void setPo_pur_id(String po_pur_id) {
        this.po_pur_id = po_pur_id;
    }

    public String getPo_opu_uid() {
        return po_opu_uid;
    }

    public void setPo_opu_uid(String po_opu_uid) {
        this.po_opu_uid = po_opu_uid;
    }

    public String getPo_shop_id() {
        return po_shop_id;
    }

    public void setPo_shop_id(String po_shop_id) {
        this.po_shop_id = po_shop_id;
    }

    public List<ProArrBean> getProArr() {
        return proArr;
    }

    public void setProArr(List<ProArrBean> proArr) {
        this.proArr = proArr;
    }

    /**
     * Static nested class, so instances need no enclosing OfferPriceList. It is a different type
     * from the ProArrBean nested in OfferState.DataBean, even though several field names match, so
     * values of one cannot be assigned to the other.
     */
    public static class ProArrBean {

        private String pop_id;
        private String pop_po_id;
        private String pop_pup_id;
        private String pop_remark;
        private String pup_pur_id;
        private String pup_name;
        private String pup_number;
        private String pup_count;
        private List<PriceArrBean> priceArr;

        public String getPop_id() {
            return pop_id;
        }

        public void setPop_id(String pop_id) {
            this.pop_id = pop_id;
        }

        public String getPop_po_id() {
            return pop_po_id;
        }

        public void setPop_po_id(String pop_po_id) {
            this.pop_po_id = pop_po_id;
        }

        public String getPop_pup_id() {
            return pop_pup_id;
        }

        public void setPop_pup_id(String pop_pup_id) {
            this.pop_pup_id = pop_pup_id;
        }

        public String getPop_remark() {
            return pop_remark;
        }

        public void setPop_remark(String pop_remark) {
            this.pop_remark = pop_remark;
        }

        public String getPup_pur_id() {
            return pup_pur_id;
        }

        public void setPup_pur_id(String pup_pur_id) {
            this.pup_pur_id = pup_pur_id;
        }

        public String getPup_name() {
            return pup_name;
        }

        public void setPup_name(String pup_name) {
            this.pup_name = pup_name;
        }

        public String getPup_number() {
            return pup_number;
        }

        public void setPup_number(String pup_number) {
            this.pup_number = pup_number;
        }

        public String getPup_count() {
            return pup_count;
        }

        public void setPup_count(String pup_count) {
            this.pup_count = pup_count;
        }

        public List<PriceArrBean> getPriceArr() {
            return priceArr;
        }

        public void setPriceArr(List<PriceArrBean> priceArr) {
            this.priceArr = priceArr;
        }

    }
}
