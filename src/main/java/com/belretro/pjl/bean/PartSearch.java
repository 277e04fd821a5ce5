/*
 * Holds one part entry that Gson fills from JSON and that Android components pass as a Parcelable,
 * carrying both part data and UI selection state. writeToParcel and the Parcel constructor move
 * the same eleven fields in the same order, and child_check_count and bitmap are left out of that
 * transfer. equals takes identity from define_id when both sides have a non-empty one and from
 * part_id otherwise. hashCode is fixed so that hashed collections stay consistent with that
 * two-way rule.
 */
package com.belretro.pjl.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

public class PartSearch implements Parcelable {

    /**
     * 是否选中
     */
    @Expose(serialize = false)
    private boolean isChoice;
    /**
     * 选择的次数
     */
    private int count = 1;
    /**
     * OE号
     */
    private String oe_num;
    /**
     * 上级编号
     */
    private String part_pid;
    /**
     * 零件ID
     */
    private String part_id = "";
    /**
     * 已选中子分类数量
     */
    @Expose(serialize = false)
    private int child_check_count;
    /**
     * 父ID
     */
    private String part_parent;
    /**
     * 零件名
     */
    private String part_name;
    /**
     * Parceled as a plain string between part_name and define_id. equals does not use it.
     */
    private String gpart;
    /**
     * 用户定义的零件ID
     */
    private String define_id;
    /**
     * A flag kept apart from define_id. equals ignores it and looks only at whether define_id is
     * empty on both sides.
     */
    private boolean define;

    /**
     * 已选数量
     */
    private int choseCount;

    /**
     * transient, so Gson and Java serialization skip it, and writeToParcel does not write it
     * either. A parceled copy always comes back with bitmap null.
     */
    private transient Bitmap bitmap;

    /**
     * Gson uses a no-arg constructor when one exists, so the field initializers apply: for any key
     * the JSON lacks, count stays 1 and part_id stays an empty string.
     */
    public PartSearch() {
    }

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getPart_parent() {
        return part_parent;
    }

    public void setPart_parent(String part_parent) {
        this.part_parent = part_parent;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getGpart() {
        return gpart;
    }

    public void setGpart(String gpart) {
        this.gpart = gpart;
    }

    public boolean isChoice() {
        return isChoice;
    }

    /**
     * Sets only this flag. child_check_count, count and choseCount are not touched, so keeping
     * them consistent with the selection is up to the caller.
     */
    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOe_num() {
        return oe_num;
    }

    public void setOe_num(String oe_num) {
        this.oe_num = oe_num;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Example: a and b both have define_id "7" and part_id values "1" and "2", so they are equal.
     * If b's define_id is empty, the comparison falls back to part_id, and they are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain PartSearch,
        // even with the same ids.
        if (o == null || getClass() != o.getClass()) return false;
        PartSearch that = (PartSearch) o;
        // 两边都有自定义ID时按自定义ID比较，否则按零件ID比较
        if (!TextUtils.isEmpty(define_id) && !TextUtils.isEmpty(that.define_id)) {
            return define_id != null ? define_id.equals(that.define_id) : that.define_id == null;
        } else {
            return part_id != null ? part_id.equals(that.part_id) : that.part_id == null;
        }
    }

    /**
     * Returns the same value for every instance. equals may match on define_id or on part_id
     * depending on both sides, so no single field can give equal instances the same hash.
     */
    @Override
    public int hashCode() {
        // 相等的对象必须有相同的哈希值
        return 0;
    }

    public int getChild_check_count() {
        return child_check_count;
    }

    public void setChild_check_count(int child_check_count) {
        this.child_check_count = child_check_count;
    }

    public String getPart_pid() {
        return part_pid;
    }

    public void setPart_pid(String part_pid) {
        this.part_pid = part_pid;
    }

    public boolean isDefine() {
        return define;
    }

    public void setDefine(boolean define) {
        this.define = define;
    }

    public String getDefine_id() {
        return define_id;
    }

    public void setDefine_id(String define_id) {
        this.define_id = define_id;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild PartSearch objects and
     * arrays from a Parcel.
     */
    public static final Creator<PartSearch> CREATOR = new Creator<PartSearch>() {
        @Override
        public PartSearch createFromParcel(Parcel in) {
            return new PartSearch(in);
        }

        @Override
        public PartSearch[] newArray(int size) {
            return new PartSearch[size];
        }
    };

    /**
     * Reads must match writeToParcel one to one and in the same order. Adding or dropping a field
     * on only one side shifts every later value into the wrong field. child_check_count is not
     * read, so it starts at 0, and count takes the parceled value, not the initializer's 1.
     */
    protected PartSearch(Parcel in) {
        isChoice = in.readByte() != 0;
        count = in.readInt();
        oe_num = in.readString();
        part_pid = in.readString();
        part_id = in.readString();
        part_parent = in.readString();
        part_name = in.readString();
        gpart = in.readString();
        define_id = in.readString();
        define = in.readByte() != 0;
        choseCount = in.readInt();
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as one byte, 1 for true and 0 for false, and the constructor turns any
     * non-zero byte back into true. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isChoice ? 1 : 0));
        dest.writeInt(count);
        dest.writeString(oe_num);
        dest.writeString(part_pid);
        dest.writeString(part_id);
        dest.writeString(part_parent);
        dest.writeString(part_name);
        dest.writeString(gpart);
        dest.writeString(define_id);
        dest.writeByte((byte) (define ? 1 : 0));
        dest.writeInt(choseCount);
    }

    public int getChoseCount() {
        return choseCount;
    }

    public void setChoseCount(int choseCount) {
        this.choseCount = choseCount;
    }
}
