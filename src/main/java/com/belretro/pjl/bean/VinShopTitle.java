/*
 * Represents the parent row of a two-level expandable vehicle model list: it reports item type 1
 * and level 1 and declares VinShopMore as its sub-item type. Its fields largely mirror
 * VinShopMore's, though vin_year is an int here and there is no list data. Parcelable is
 * implemented by hand: writeToParcel emits 27 values (24 strings, the vin_year int, then 2 more
 * strings), and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The choose flag, make_show_brand, vin, year and the inherited sub-items are not part
 * of that parcel.
 */
package com.belretro.pjl.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Unlike VinShopMore it is Parcelable rather than Serializable, so a copy made through a Parcel
 * carries only the values that writeToParcel writes.
 */
public class VinShopTitle extends AbstractExpandableItem<VinShopMore>implements Parcelable,MultiItemEntity {
    private String brand_name;
    private String make_name;
    private String mod1_name;
    private String mod2_name;
    private String brand_etk_id;
    private String mod3_id;
    private String mod3_mod2_id;
    private String mod3_mod1_id;
    private String mod3_brand_id;
    private String mod3_make_id;
    private String mod3_name;

    private String mod3_start_year;
    private String mod3_end_year;

    private String mod3_kw;
    private String mod3_cc;//排量
    private String mod3_engine;//发动机
    private String mod3_transmission;//变速箱
    private String mod3_fuel;//燃料
    private String mod3_body;//车身
    private String mod3_front_brake;//制动
    private String mod3_rear_brake;//制动
    private String mod3_parking_brake;//制动
    private String mod3_drive;//驱动
    private String mod3_cc_name;
    /**
     * An int that defaults to 0 when never set. In the parcel it is the only value written with
     * writeInt, at position 25 of 27, between the 24 leading strings and the last 2.
     */
    private int vin_year;
    private String brand_code;
    private String mod3_keyword;
    /**
     * Neither written to nor read from the parcel, so a copy rebuilt through CREATOR always has
     * choose false.
     */
    private boolean choose;//注入是否勾选

    /**
     * This field, vin and year are left out of both writeToParcel and the Parcel constructor, so
     * they are null in any copy rebuilt from a parcel, whatever the sender held.
     */
    private String make_show_brand;

    private String vin;//vin
    private String year;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side alone shifts every later value.
     * For example, a string would then be read where vin_year's int was written.
     */
    protected VinShopTitle(Parcel in) {
        brand_name = in.readString();
        make_name = in.readString();
        mod1_name = in.readString();
        mod2_name = in.readString();
        brand_etk_id = in.readString();
        mod3_id = in.readString();
        mod3_mod2_id = in.readString();
        mod3_mod1_id = in.readString();
        mod3_brand_id = in.readString();
        mod3_make_id = in.readString();
        mod3_name = in.readString();
        mod3_start_year = in.readString();
        mod3_end_year = in.readString();
        mod3_kw = in.readString();
        mod3_cc = in.readString();
        mod3_engine = in.readString();
        mod3_transmission = in.readString();
        mod3_fuel = in.readString();
        mod3_body = in.readString();
        mod3_front_brake = in.readString();
        mod3_rear_brake = in.readString();
        mod3_parking_brake = in.readString();
        mod3_drive = in.readString();
        mod3_cc_name = in.readString();
        // readInt here pairs with writeInt for vin_year; changing the field's type means changing
        // both calls together.
        vin_year = in.readInt();
        brand_code = in.readString();
        mod3_keyword = in.readString();
    }

    /**
     * The platform looks up this public static field named CREATOR to rebuild instances;
     * createFromParcel simply delegates to the protected constructor.
     */
    public static final Creator<VinShopTitle> CREATOR = new Creator<VinShopTitle>() {
        @Override
        public VinShopTitle createFromParcel(Parcel in) {
            return new VinShopTitle(in);
        }

        @Override
        public VinShopTitle[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new VinShopTitle[size];
        }
    };

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMake_name() {
        return make_name;
    }

    public void setMake_name(String make_name) {
        this.make_name = make_name;
    }

    public String getMod1_name() {
        return mod1_name;
    }

    public void setMod1_name(String mod1_name) {
        this.mod1_name = mod1_name;
    }

    public String getMod2_name() {
        return mod2_name;
    }

    public void setMod2_name(String mod2_name) {
        this.mod2_name = mod2_name;
    }

    public String getBrand_etk_id() {
        return brand_etk_id;
    }

    public void setBrand_etk_id(String brand_etk_id) {
        this.brand_etk_id = brand_etk_id;
    }

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }

    public String getMod3_mod2_id() {
        return mod3_mod2_id;
    }

    public void setMod3_mod2_id(String mod3_mod2_id) {
        this.mod3_mod2_id = mod3_mod2_id;
    }

    public String getMod3_mod1_id() {
        return mod3_mod1_id;
    }

    public void setMod3_mod1_id(String mod3_mod1_id) {
        this.mod3_mod1_id = mod3_mod1_id;
    }

    public String getMod3_brand_id() {
        return mod3_brand_id;
    }

    public void setMod3_brand_id(String mod3_brand_id) {
        this.mod3_brand_id = mod3_brand_id;
    }

    public String getMod3_make_id() {
        return mod3_make_id;
    }

    public void setMod3_make_id(String mod3_make_id) {
        this.mod3_make_id = mod3_make_id;
    }

    public String getMod3_name() {
        return mod3_name;
    }

    public void setMod3_name(String mod3_name) {
        this.mod3_name = mod3_name;
    }

    public String getMod3_start_year() {
        return mod3_start_year;
    }

    public void setMod3_start_year(String mod3_start_year) {
        this.mod3_start_year = mod3_start_year;
    }

    public String getMod3_end_year() {
        return mod3_end_year;
    }

    public void setMod3_end_year(String mod3_end_year) {
        this.mod3_end_year = mod3_end_year;
    }

    public String getMod3_kw() {
        return mod3_kw;
    }

    public void setMod3_kw(String mod3_kw) {
        this.mod3_kw = mod3_kw;
    }

    public String getMod3_cc() {
        return mod3_cc;
    }

    public void setMod3_cc(String mod3_cc) {
        this.mod3_cc = mod3_cc;
    }

    public String getMod3_engine() {
        return mod3_engine;
    }

    public void setMod3_engine(String mod3_engine) {
        this.mod3_engine = mod3_engine;
    }

    public String getMod3_transmission() {
        return mod3_transmission;
    }

    public void setMod3_transmission(String mod3_transmission) {
        this.mod3_transmission = mod3_transmission;
    }

    public String getMod3_fuel() {
        return mod3_fuel;
    }

    public void setMod3_fuel(String mod3_fuel) {
        this.mod3_fuel = mod3_fuel;
    }

    public String getMod3_body() {
        return mod3_body;
    }

    public void setMod3_body(String mod3_body) {
        this.mod3_body = mod3_body;
    }

    public String getMod3_front_brake() {
        return mod3_front_brake;
    }

    public void setMod3_front_brake(String mod3_front_brake) {
        this.mod3_front_brake = mod3_front_brake;
    }

    public String getMod3_rear_brake() {
        return mod3_rear_brake;
    }

    public void setMod3_rear_brake(String mod3_rear_brake) {
        this.mod3_rear_brake = mod3_rear_brake;
    }

    public String getMod3_parking_brake() {
        return mod3_parking_brake;
    }

    public void setMod3_parking_brake(String mod3_parking_brake) {
        this.mod3_parking_brake = mod3_parking_brake;
    }

    public String getMod3_drive() {
        return mod3_drive;
    }

    public void setMod3_drive(String mod3_drive) {
        this.mod3_drive = mod3_drive;
    }

    public String getMod3_cc_name() {
        return mod3_cc_name;
    }

    public void setMod3_cc_name(String mod3_cc_name) {
        this.mod3_cc_name = mod3_cc_name;
    }

    public int getVin_year() {
        return vin_year;
    }

    public void setVin_year(int vin_year) {
        this.vin_year = vin_year;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getMod3_keyword() {
        return mod3_keyword;
    }

    public void setMod3_keyword(String mod3_keyword) {
        this.mod3_keyword = mod3_keyword;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getMake_show_brand() {
        return make_show_brand;
    }

    public void setMake_show_brand(String make_show_brand) {
        this.make_show_brand = make_show_brand;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor.
     * It leaves every field at its default value: null, 0 or false.
     */
    public VinShopTitle() {
    }
    /**
     * Constant 1 marks title rows and must stay distinct from VinShopMore's 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Top level of the two; VinShopMore rows report level 2.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    /**
     * Zero means the parcel holds no file descriptors, which matches writeToParcel writing only
     * strings and one int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument does not change what is written. The order below is the contract that the
     * Parcel constructor depends on, so keep the two lists aligned line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand_name);
        dest.writeString(make_name);
        dest.writeString(mod1_name);
        dest.writeString(mod2_name);
        dest.writeString(brand_etk_id);
        dest.writeString(mod3_id);
        dest.writeString(mod3_mod2_id);
        dest.writeString(mod3_mod1_id);
        dest.writeString(mod3_brand_id);
        dest.writeString(mod3_make_id);
        dest.writeString(mod3_name);
        dest.writeString(mod3_start_year);
        dest.writeString(mod3_end_year);
        dest.writeString(mod3_kw);
        dest.writeString(mod3_cc);
        dest.writeString(mod3_engine);
        dest.writeString(mod3_transmission);
        dest.writeString(mod3_fuel);
        dest.writeString(mod3_body);
        dest.writeString(mod3_front_brake);
        dest.writeString(mod3_rear_brake);
        dest.writeString(mod3_parking_brake);
        dest.writeString(mod3_drive);
        dest.writeString(mod3_cc_name);
        dest.writeInt(vin_year);
        dest.writeString(brand_code);
        dest.writeString(mod3_keyword);
    }
}
