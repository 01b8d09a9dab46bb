/*
 * Describes one temporary unlock entry and passes through an Android Parcel. An entry holds an
 * unlock type and id, a name, start and stop times, a repeating window of hours and minutes with a
 * week value, a count and a creation time. The Parcel constructor, used by CREATOR, reads exactly
 * what writeToParcel writes, in the same order, so both methods must change together. Apart from
 * originalPwd, its fields match by name one item of the temporary-unlock list response.
 */
package net.wt.gate.blelock.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TemppwdBean implements Parcelable {
    public long id;
    public int unlockType;
    public int unlockId;
    public String name;
    public String originalPwd;
    public long startTime;
    public long stopTime;
    public int repeated;
    public int repeatStartHour;
    public int repeatStartMinute;
    public int repeatStopHour;
    public int repeatStopMinute;
    public int repeatWeek;
    public int times;
    public long createTime;

    public TemppwdBean() {
    }

    /**
     * Mirrors writeToParcel field by field, reading longs with readLong and ints with readInt.
     * originalPwd is read last, after createTime, not at its declared position.
     */
    protected TemppwdBean(Parcel in) {
        this.id = in.readLong();
        this.unlockType = in.readInt();
        this.unlockId = in.readInt();
        this.name = in.readString();
        this.startTime = in.readLong();
        this.stopTime = in.readLong();
        this.repeated = in.readInt();
        this.repeatStartHour = in.readInt();
        this.repeatStartMinute = in.readInt();
        this.repeatStopHour = in.readInt();
        this.repeatStopMinute = in.readInt();
        this.repeatWeek = in.readInt();
        this.times = in.readInt();
        this.createTime = in.readLong();
        this.originalPwd = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays. createFromParcel hands the parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<TemppwdBean> CREATOR = new Parcelable.Creator<TemppwdBean>() {
        @Override
        public TemppwdBean createFromParcel(Parcel source) {
            return new TemppwdBean(source);
        }

        @Override
        public TemppwdBean[] newArray(int size) {
            return new TemppwdBean[size];
        }
    };

    /**
     * Writes 15 values. A field added here but not read at the same spot in the constructor would
     * shift every value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.unlockType);
        dest.writeInt(this.unlockId);
        dest.writeString(this.name);
        dest.writeLong(this.startTime);
        dest.writeLong(this.stopTime);
        dest.writeInt(this.repeated);
        dest.writeInt(this.repeatStartHour);
        dest.writeInt(this.repeatStartMinute);
        dest.writeInt(this.repeatStopHour);
        dest.writeInt(this.repeatStopMinute);
        dest.writeInt(this.repeatWeek);
        dest.writeInt(this.times);
        dest.writeLong(this.createTime);
        dest.writeString(this.originalPwd);
    }

    @Override
    public String toString() {
        // Prints all 15 fields, with createTime labelled create_time.
        return "TemppwdBean "
                + "id = " + id
                + " unlockType = " + unlockType
                + " unlockId = " + unlockId
                + " name = " + name
                + " startTime = " + startTime
                + " stopTime = " + stopTime
                + " repeated = " + repeated
                + " repeatStartHour = " + repeatStartHour
                + " repeatStartMinute = " + repeatStartMinute
                + " repeatStopHour = " + repeatStopHour
                + " repeatStopMinute = " + repeatStopMinute
                + " repeatWeek = " + repeatWeek
                + " times = " + times
                + " create_time = " + createTime
                + " originalPwd = " + originalPwd
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
