/*
 * Holds alarm settings (two byte sensitivities named motionSen and voiceSen, a start and end time,
 * and a delay byte) so they can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order: byte, byte, long, long, byte. The Parcel
 * constructor reads them back in that same order. Any field added or reordered must change in both
 * places.
 */
package com.renvovio.api.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmSettingInfo implements Parcelable {

    private byte motionSen;
    private byte voiceSen;
    private long    startTime;
    private long endTime;
    private byte delay;

    /**
     * Leaves every field at zero, for callers that fill it in through the setters.
     */
    public AlarmSettingInfo(){

    }
    public AlarmSettingInfo(byte motionSen, byte voiceSen, long startTime, long endTime, byte delay) {
        this.motionSen = motionSen;
        this.voiceSen = voiceSen;
        this.startTime = startTime;
        this.endTime = endTime;
        this.delay = delay;
    }

    public byte getMotionSen() {
        return motionSen;
    }

    public void setMotionSen(byte motionSen) {
        this.motionSen = motionSen;
    }

    public byte getVoiceSen() {
        return voiceSen;
    }

    public void setVoiceSen(byte voiceSen) {
        this.voiceSen = voiceSen;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public byte getDelay() {
        return delay;
    }

    public void setDelay(byte delay) {
        this.delay = delay;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.motionSen);
        dest.writeByte(this.voiceSen);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeByte(this.delay);
    }

    /**
     * Must read exactly the order writeToParcel writes, or each later field takes bytes that
     * belong to its neighbour.
     */
    protected AlarmSettingInfo(Parcel in) {
        this.motionSen = in.readByte();
        this.voiceSen = in.readByte();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.delay = in.readByte();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances through the Parcel
     * constructor, and uses newArray to make typed arrays.
     */
    public static final Creator<AlarmSettingInfo> CREATOR = new Creator<AlarmSettingInfo>() {
        @Override
        public AlarmSettingInfo createFromParcel(Parcel source) {
            return new AlarmSettingInfo(source);
        }

        @Override
        public AlarmSettingInfo[] newArray(int size) {
            return new AlarmSettingInfo[size];
        }
    };
}
