/*
 * Parcelable holder of a serial id and a name, so the pair can be passed between Android
 * components. The parcel constructor must read fields in the same order that writeToParcel writes
 * them: an int, then a string.
 */
package net.wt.gate.androidlock.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ADDevicePasswordBean implements Parcelable {
    private Integer serialId;
    private String name;

    /**
     * Reads the int first and the string second, mirroring writeToParcel; swapping either side
     * corrupts every value read after it.
     */
    protected ADDevicePasswordBean(Parcel in) {
        serialId = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxes serialId, so it must be non-null before parceling, or a NullPointerException is
        // thrown.
        dest.writeInt(serialId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework needs this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ADDevicePasswordBean> CREATOR = new Creator<ADDevicePasswordBean>() {
        @Override
        public ADDevicePasswordBean createFromParcel(Parcel in) {
            return new ADDevicePasswordBean(in);
        }

        @Override
        public ADDevicePasswordBean[] newArray(int size) {
            return new ADDevicePasswordBean[size];
        }
    };

    public Integer getSerialId() {
        return serialId;
    }

    public void setSerialId(Integer serialId) {
        this.serialId = serialId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
