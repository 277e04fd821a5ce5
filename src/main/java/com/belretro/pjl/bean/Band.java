/*
 * Brand entry that can be passed between Android components as a Parcelable and shown in a
 * multi-type list through MultiItemEntity. Identity is brand_id alone: equals and hashCode ignore
 * every other field, including the selection flag isCheck. writeToParcel and the Parcel
 * constructor move the same six values in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.belretro.pjl.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.Objects;

public class Band implements Parcelable, MultiItemEntity {

    private String brand_id;
    private String brand_name;
    private String brand_etk_id;
    private String brand_keyword;
    private String brand_code;
    private String brand_initial;
    private String isfollow;
    @Expose(serialize = false)
    private boolean isCheck;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Band band = (Band) o;
        // Objects.equals treats two nulls as equal, so two Bands with null brand_id compare equal.
        // Two Bands with id "7" match whatever their isCheck or brand_name hold.
        return Objects.equals(brand_id, band.brand_id);
    }

    @Override
    public int hashCode() {
        // Hashes only brand_id to stay consistent with equals, so a HashSet keeps one Band per id.
        return Objects.hash(brand_id);
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_keyword() {
        return brand_keyword;
    }

    public void setBrand_keyword(String brand_keyword) {
        this.brand_keyword = brand_keyword;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getBrand_initial() {
        return brand_initial;
    }

    public void setBrand_initial(String brand_initial) {
        this.brand_initial = brand_initial;
    }

    public boolean getCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's reads one for one, so a new field
        // has to go at the same position in both.
        dest.writeString(brand_id);
        dest.writeString(brand_name);
        dest.writeString(brand_keyword);
        dest.writeString(brand_code);
        dest.writeString(brand_initial);
        dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
    }

    public String getBrand_etk_id() {
        return brand_etk_id;
    }

    public void setBrand_etk_id(String brand_etk_id) {
        this.brand_etk_id = brand_etk_id;
    }

    public Band() {
    }

    protected Band(Parcel in) {
        this.brand_id = in.readString();
        this.brand_name = in.readString();
        this.brand_keyword = in.readString();
        this.brand_code = in.readString();
        this.brand_initial = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    @Override
    public int getItemType() {
        // Returns the constant 2 for every Band, and the multi-type adapter uses that value to
        // pick this item's view.
        return 2;
    }

    public static final Creator<Band> CREATOR = new Creator<Band>() {
        @Override
        public Band createFromParcel(Parcel source) {
            return new Band(source);
        }

        @Override
        public Band[] newArray(int size) {
            return new Band[size];
        }
    };
}
