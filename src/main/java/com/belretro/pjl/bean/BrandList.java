/*
 * Brand list item with four strings and a check flag, passable through an Android Parcel and shown
 * in a multi-type list through MultiItemEntity. Its only constructor takes a Parcel and is
 * protected, so callers outside the package and subclasses get instances from CREATOR.
 * writeToParcel and that constructor must move the five values in the same order.
 */
package com.belretro.pjl.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

public class BrandList implements Parcelable, MultiItemEntity {

    public static final Creator<BrandList> CREATOR = new Creator<BrandList>() {
        @Override
        public BrandList createFromParcel(Parcel in) {
            return new BrandList(in);
        }

        @Override
        public BrandList[] newArray(int size) {
            return new BrandList[size];
        }
    };

    @Expose(serialize = false)
    private boolean isCheck;

    String brand_id;
    String brand_name;
    String brand_code;
    String brand_initial;


    protected BrandList(Parcel in) {
        brand_id = in.readString();
        brand_name = in.readString();
        brand_code = in.readString();
        brand_initial = in.readString();
        isCheck = in.readByte() != 0;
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

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand_id);
        dest.writeString(brand_name);
        dest.writeString(brand_code);
        dest.writeString(brand_initial);
        // Stores the flag as 1 or 0, and the constructor reads any non-zero byte back as true.
        dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
    }

    @Override
    public int getItemType() {
        // Returns the same constant 2 as Band, so an adapter keyed on item type gives both classes
        // the same view type.
        return 2;
    }
}
