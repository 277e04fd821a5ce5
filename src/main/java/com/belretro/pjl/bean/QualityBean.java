/*
 * Carries five String fields and implements Parcelable so instances can be passed in an Android
 * Parcel. writeToParcel and the protected Parcel constructor must handle the fields in the same
 * order. CREATOR is what the platform calls to rebuild instances.
 */
package com.belretro.pjl.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QualityBean implements Parcelable {
    private String puq_id;
    private String puq_name;
    private String quality;
    private String price;
    private String remark;


    public String getPuq_id() {
        return puq_id;
    }

    public void setPuq_id(String puq_id) {
        this.puq_id = puq_id;
    }

    public String getPuq_name() {
        return puq_name;
    }

    public void setPuq_name(String puq_name) {
        this.puq_name = puq_name;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.puq_id);
        dest.writeString(this.puq_name);
        dest.writeString(this.quality);
        dest.writeString(this.price);
        dest.writeString(this.remark);
    }

    public QualityBean() {
    }

    protected QualityBean(Parcel in) {
        this.puq_id = in.readString();
        this.puq_name = in.readString();
        this.quality = in.readString();
        this.price = in.readString();
        this.remark = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<QualityBean> CREATOR = new Parcelable.Creator<QualityBean>() {
        @Override
        public QualityBean createFromParcel(Parcel source) {
            return new QualityBean(source);
        }

        @Override
        public QualityBean[] newArray(int size) {
            return new QualityBean[size];
        }
    };
}
