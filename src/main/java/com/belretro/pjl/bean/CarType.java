/*
 * Third-level node of an expandable list built on the adapter library. It extends
 * AbstractExpandableItem with CarYear children, so it carries its own sub-item list and expanded
 * state, and it reports item type 3 and level 3. CarVehicle sits above it at level 2, and CarYear
 * rows sit below it at type 4. Apart from those two overrides, the class only stores strings and
 * one list through getters and setters.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The generic parameter fixes the child type: sub-items added through the inherited methods must
 * be CarYear objects.
 */
public class CarType extends AbstractExpandableItem<CarYear> implements MultiItemEntity {
    /**
     * isTitle defaults to false and is not tied to getItemType, which returns 3 whether or not it
     * is set. A caller that wants a distinct title row must check isTitle() itself.
     */
    private boolean isTitle;

    private String mod3_id;
    private String mod3_name;
    /**
     * Start and end years are kept as strings, so ordering or range checks need parsing first.
     * Plain string comparison happens to order "1999" before "2005" only because both have four
     * digits.
     */
    private String mod3_start_year;
    private String mod3_end_year;
    private String mod3_engine;
    private String mod3_cc;
    private String mod3_para;
    private String mod3_kw;
    private String mod3_transmission;
    private String mod3_cylinder;

    /**
     * mod2_id and mod2_name also appear on CarVehicle, but nothing here links the two. Whoever
     * builds the tree must copy the values if a type row needs its parent's id or name.
     */
    private String mod2_id;
    private String mod2_name;
    /**
     * listType has no default and is stored and returned as the same reference, with no copy.
     */
    private List<String> listType;
    private String mod3_fuel;
    private String mod3_drive;
    private String mod3_body;
    private String mod3_front_brake;
    private String mod3_rear_brake;
    private String mod3_parking_brake;
    private String mod3_cc_name;
    private String mod3_engine_format;
    private String mod3_imgs;
    private String mod3_drive_short;
    private String mod3_atime;
    private String mod3_etime;
    private String mod3_start_stop;
    private String mod3_chassis;

    public String getMod3_para() {
        return mod3_para;
    }

    public void setMod3_para(String mod3_para) {
        this.mod3_para = mod3_para;
    }

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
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

    public String getMod3_engine() {
        return mod3_engine;
    }

    public void setMod3_engine(String mod3_engine) {
        this.mod3_engine = mod3_engine;
    }

    public String getMod3_cc() {
        return mod3_cc;
    }

    public void setMod3_cc(String mod3_cc) {
        this.mod3_cc = mod3_cc;
    }

    public String getMod3_kw() {
        return mod3_kw;
    }

    public void setMod3_kw(String mod3_kw) {
        this.mod3_kw = mod3_kw;
    }

    public String getMod3_transmission() {
        return mod3_transmission;
    }

    public void setMod3_transmission(String mod3_transmission) {
        this.mod3_transmission = mod3_transmission;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * Named setTitle so that it pairs with isTitle() under the JavaBeans convention for boolean
     * properties.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getMod3_cylinder() {
        return mod3_cylinder;
    }

    public void setMod3_cylinder(String mod3_cylinder) {
        this.mod3_cylinder = mod3_cylinder;
    }

    public String getMod2_id() {
        return mod2_id;
    }

    public void setMod2_id(String mod2_id) {
        this.mod2_id = mod2_id;
    }

    public String getMod2_name() {
        return mod2_name;
    }

    public void setMod2_name(String mod2_name) {
        this.mod2_name = mod2_name;
    }

    public List<String> getListType() {
        return listType;
    }

    public void setListType(List<String> listType) {
        this.listType = listType;
    }

    public String getMod3_fuel() {
        return mod3_fuel;
    }

    public void setMod3_fuel(String mod3_fuel) {
        this.mod3_fuel = mod3_fuel;
    }

    public String getMod3_drive() {
        return mod3_drive;
    }

    public void setMod3_drive(String mod3_drive) {
        this.mod3_drive = mod3_drive;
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

    public String getMod3_cc_name() {
        return mod3_cc_name;
    }

    public void setMod3_cc_name(String mod3_cc_name) {
        this.mod3_cc_name = mod3_cc_name;
    }

    public String getMod3_engine_format() {
        return mod3_engine_format;
    }

    public void setMod3_engine_format(String mod3_engine_format) {
        this.mod3_engine_format = mod3_engine_format;
    }

    public String getMod3_imgs() {
        return mod3_imgs;
    }

    public void setMod3_imgs(String mod3_imgs) {
        this.mod3_imgs = mod3_imgs;
    }

    public String getMod3_drive_short() {
        return mod3_drive_short;
    }

    public void setMod3_drive_short(String mod3_drive_short) {
        this.mod3_drive_short = mod3_drive_short;
    }

    public String getMod3_atime() {
        return mod3_atime;
    }

    public void setMod3_atime(String mod3_atime) {
        this.mod3_atime = mod3_atime;
    }

    public String getMod3_etime() {
        return mod3_etime;
    }

    public void setMod3_etime(String mod3_etime) {
        this.mod3_etime = mod3_etime;
    }

    public String getMod3_start_stop() {
        return mod3_start_stop;
    }

    public void setMod3_start_stop(String mod3_start_stop) {
        this.mod3_start_stop = mod3_start_stop;
    }

    public String getMod3_chassis() {
        return mod3_chassis;
    }

    public void setMod3_chassis(String mod3_chassis) {
        this.mod3_chassis = mod3_chassis;
    }

    /**
     * View type 3 is what the multi-item adapter uses to pick this row's layout. It must stay
     * distinct from CarVehicle's 2 and CarYear's 4, or these rows would share a layout.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * Depth reported to the expandable adapter, one below CarVehicle's level 2. CarYear has no
     * getLevel because it does not extend AbstractExpandableItem.
     */
    @Override
    public int getLevel() {
        return 3;
    }
}
