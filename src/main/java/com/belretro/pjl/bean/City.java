/*
 * Holds a three-level region tree as TextValue entries: one top-level list plus two maps from a
 * string key to child lists. TextValue is the shared entry type; it can be built empty, from an
 * AreaBean or from a Parcel, and it compares only by text and value.
 */
package com.belretro.pjl.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 地区实体
 */
public class City {

    List<TextValue> provs_data;

    Map<String, List<TextValue>> citys_data;

    Map<String, List<TextValue>> dists_data;

    public List<TextValue> getProvs_data() {
        return provs_data;
    }

    public void setProvs_data(List<TextValue> provs_data) {
        this.provs_data = provs_data;
    }

    public Map<String, List<TextValue>> getCitys_data() {
        return citys_data;
    }

    public void setCitys_data(Map<String, List<TextValue>> citys_data) {
        this.citys_data = citys_data;
    }

    public Map<String, List<TextValue>> getDists_data() {
        return dists_data;
    }

    public void setDists_data(Map<String, List<TextValue>> dists_data) {
        this.dists_data = dists_data;
    }

    /**
     * 相当于id和value
     */
    public static class TextValue implements Parcelable {

        /**
         * All three strings start as "" rather than null, but the AreaBean and Parcel constructors
         * and the setters can still store null in them.
         */
        public String text = "";
        public String value = "";
        public String parentValue = "";

        /**
         * isChoice is a selection flag that equals and hashCode ignore, so a selected copy and an
         * unselected copy are equal.
         */
        private boolean isChoice;

        public TextValue() {
        }

        /**
         * Reads in the exact order writeToParcel writes: text, value, parentValue, then one byte
         * for isChoice; changing either side alone scrambles the fields.
         */
        protected TextValue(Parcel in) {
            text = in.readString();
            value = in.readString();
            parentValue = in.readString();
            isChoice = in.readByte() != 0;
        }

        /**
         * Maps pc_name to text, pc_id to value and pc_pid to parentValue, while isChoice stays
         * false.
         */
        public TextValue(OfferSearchHistory.AreaBean bean) {
            text = bean.getPc_name();
            parentValue = bean.getPc_pid();
            value = bean.getPc_id();
        }

        public static final Creator<TextValue> CREATOR = new Creator<TextValue>() {
            @Override
            public TextValue createFromParcel(Parcel in) {
                return new TextValue(in);
            }

            @Override
            public TextValue[] newArray(int size) {
                return new TextValue[size];
            }
        };

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returns only text, so converting this object to a string yields the text and never the
         * value.
         */
        @Override
        public String toString() {
            return text;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(value);
            dest.writeString(parentValue);
            dest.writeByte((byte) (isChoice ? 1 : 0));
        }

        /**
         * parentValue and isChoice are left out, so two entries with the same text and value but
         * different parents are equal and collide in hash sets.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TextValue textValue = (TextValue) o;
            return Objects.equals(text, textValue.text) &&
                    Objects.equals(value, textValue.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, value);
        }
    }
}
