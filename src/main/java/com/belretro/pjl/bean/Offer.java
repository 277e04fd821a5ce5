/*
 * Describes one quote request as mutable fields with getters and setters, plus value-based equals
 * and hashCode over a fixed subset of those fields. Eleven fields take part in both methods.
 * isClick, pur_pro_count and pup_number take part in neither, so flipping the click flag or
 * changing the part list never changes equality or the hash.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * desc   : 请求报价实体类
 */

public class Offer {
    private String pur_id;
    private int pur_status;
    private String name;
    private String pur_strtoatime;
    private String img;
    private String pur_model;
    private String pur_atime;
    private String pur_imgs;
    private int hasorder;
    private int count;
    private int po_read;//已有报价数量
    /**
     * A plain per-instance flag that starts false and has no effect on equals or hashCode.
     */
    private boolean isClick;
    private String pur_pro_count;
    /**
     * Starts null rather than empty; getPup_number returns this same reference.
     */
    private List<String> pup_number;//采购PUP编号


    public String getPur_id() {
        return pur_id;
    }

    public void setPur_id(String pur_id) {
        this.pur_id = pur_id;
    }

    public int getPur_status() {
        return pur_status;
    }

    public void setPur_status(int pur_status) {
        this.pur_status = pur_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPur_model() {
        return pur_model;
    }

    public void setPur_model(String pur_model) {
        this.pur_model = pur_model;
    }

    public String getPur_atime() {
        return pur_atime;
    }

    public void setPur_atime(String pur_atime) {
        this.pur_atime = pur_atime;
    }

    public String getPur_strtoatime() {
        return pur_strtoatime;
    }

    public void setPur_strtoatime(String pur_strtoatime) {
        this.pur_strtoatime = pur_strtoatime;
    }

    public int getHasorder() {
        return hasorder;
    }

    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPo_read() {
        return po_read;
    }

    public void setPo_read(int po_read) {
        this.po_read = po_read;
    }

    public String getPur_imgs() {
        return pur_imgs;
    }

    public void setPur_imgs(String pur_imgs) {
        this.pur_imgs = pur_imgs;
    }

    public List<String> getPup_number() {
        return pup_number;
    }

    public void setPup_number(List<String> pup_number) {
        this.pup_number = pup_number;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getPur_pro_count() {
        return pur_pro_count;
    }

    public void setPur_pro_count(String pur_pro_count) {
        this.pur_pro_count = pur_pro_count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain Offer, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        Offer offer = (Offer) o;

        // Int fields are compared with != and any difference returns false at once.
        if (pur_status != offer.pur_status) return false;
        if (hasorder != offer.hasorder) return false;
        if (count != offer.count) return false;
        if (po_read != offer.po_read) return false;
        // Each String is compared null-safely: two nulls count as equal, while null against a
        // value counts as different.
        if (pur_id != null ? !pur_id.equals(offer.pur_id) : offer.pur_id != null) return false;
        if (name != null ? !name.equals(offer.name) : offer.name != null) return false;
        if (img != null ? !img.equals(offer.img) : offer.img != null) return false;
        if (pur_model != null ? !pur_model.equals(offer.pur_model) : offer.pur_model != null)
            return false;
        if (pur_atime != null ? !pur_atime.equals(offer.pur_atime) : offer.pur_atime != null)
            return false;
        if (pur_imgs != null ? !pur_imgs.equals(offer.pur_imgs) : offer.pur_imgs != null)
            return false;
        return pur_strtoatime != null ? pur_strtoatime.equals(offer.pur_strtoatime) : offer.pur_strtoatime == null;
    }

    /**
     * These fields all have setters, so changing any of them while the offer sits in a HashSet or
     * as a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, so equal offers always get equal hashes.
        // Null Strings count as 0, and with every field null or zero the result is 0.
        int result = pur_id != null ? pur_id.hashCode() : 0;
        // Multiplying by 31 before each add makes order matter, so swapping two fields' values
        // changes the hash; int overflow wraps silently, which is harmless for a hash.
        result = 31 * result + pur_status;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (img != null ? img.hashCode() : 0);
        result = 31 * result + (pur_model != null ? pur_model.hashCode() : 0);
        result = 31 * result + (pur_atime != null ? pur_atime.hashCode() : 0);
        result = 31 * result + (pur_imgs != null ? pur_imgs.hashCode() : 0);
        result = 31 * result + (pur_strtoatime != null ? pur_strtoatime.hashCode() : 0);
        result = 31 * result + hasorder;
        result = 31 * result + count;
        result = 31 * result + po_read;
        return result;
    }
}
