/*
 * Describes a purchase setup as one address and a list of cart lines. Cart lines carry an
 * in-memory Bitmap next to their text fields. Equality and hashing of cart lines use only the
 * three text fields, so lines can be de-duplicated or looked up in hash-based collections.
 */
package com.belretro.pjl.bean;

import android.graphics.Bitmap;

import java.util.List;

public class InitPurchase {

    private AddrBean addr;
    private List<CartArrBean> cartArr;

    public AddrBean getAddr() {
        return addr;
    }

    public void setAddr(AddrBean addr) {
        this.addr = addr;
    }

    public List<CartArrBean> getCartArr() {
        return cartArr;
    }

    public void setCartArr(List<CartArrBean> cartArr) {
        this.cartArr = cartArr;
    }

    /**
     * The address record holds only two strings, ids and name. It has no equality override, so two
     * instances are equal only when they are the same object.
     */
    public static class AddrBean {

        private String ids;
        private String name;

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class CartArrBean {

        private String puc_name;
        private String puc_number;
        private String puc_count;
        /**
         * The bitmap is transient, so serializers that honour that modifier leave it out. It is
         * also outside equals and hashCode, so two lines that differ only in their image are
         * treated as equal.
         */
        private transient Bitmap bitmap;

        public String getPuc_name() {
            return puc_name;
        }

        public void setPuc_name(String puc_name) {
            this.puc_name = puc_name;
        }

        public String getPuc_number() {
            return puc_number;
        }

        public void setPuc_number(String puc_number) {
            this.puc_number = puc_number;
        }

        public String getPuc_count() {
            return puc_count;
        }

        public void setPuc_count(String puc_count) {
            this.puc_count = puc_count;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Compares the name, number and count null-safely. Two nulls match, and a null never
         * matches a non-null. The getClass test means a subclass instance is never equal to a
         * CartArrBean.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CartArrBean that = (CartArrBean) o;

            if (puc_name != null ? !puc_name.equals(that.puc_name) : that.puc_name != null)
                return false;
            if (puc_number != null ? !puc_number.equals(that.puc_number) : that.puc_number != null)
                return false;
            return puc_count != null ? puc_count.equals(that.puc_count) : that.puc_count == null;

        }

        /**
         * Combines the same three fields as equals, with 31 as the multiplier and null counted as
         * 0. With all three null the result is 0. The fields are mutable, so changing one after
         * insertion into a HashSet or HashMap loses the entry.
         */
        @Override
        public int hashCode() {
            int result = puc_name != null ? puc_name.hashCode() : 0;
            result = 31 * result + (puc_number != null ? puc_number.hashCode() : 0);
            result = 31 * result + (puc_count != null ? puc_count.hashCode() : 0);
            return result;
        }
    }
}
