/*
 * Describes one remote unlock entry (owning device, id, name, password, validity window and use
 * counts) and passes through an Android Parcel. writeToParcel and the Parcel constructor, reached
 * via CREATOR, must keep the same order, which puts originalPwd last rather than where it is
 * declared.
 */
package net.wt.gate.blelock.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteUnlockBean implements Parcelable {
    public String deviceName;
    public long id;
    public String name;
    public String pwd;
    public String originalPwd;
    public long startTime;
    public long stopTime;
    public int effectiveTime;
    public int useTime;

    public RemoteUnlockBean() {
    }

    /**
     * Reads values in the order writeToParcel wrote them. originalPwd comes after useTime here
     * too, and moving it in only one method would mix it up with the other fields.
     */
    protected RemoteUnlockBean(Parcel in) {
        this.deviceName = in.readString();
        this.id = in.readLong();
        this.name = in.readString();
        this.pwd = in.readString();
        this.startTime = in.readLong();
        this.stopTime = in.readLong();
        this.effectiveTime = in.readInt();
        this.useTime = in.readInt();
        this.originalPwd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceName);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pwd);
        dest.writeLong(this.startTime);
        dest.writeLong(this.stopTime);
        dest.writeInt(this.effectiveTime);
        dest.writeInt(this.useTime);
        dest.writeString(this.originalPwd);
    }

    @Override
    public String toString() {
        // Prints every field except originalPwd.
        return "RemoteUnlockBean "
                + "deviceName = " + deviceName
                + " id = " + id
                + " name = " + name
                + " pwd = " + pwd
                + " startTime = " + startTime
                + " stopTime = " + stopTime
                + " effectiveTime = " + effectiveTime
                + " useTime = " + useTime
                ;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Parcelable.Creator<RemoteUnlockBean> CREATOR = new Parcelable.Creator<RemoteUnlockBean>() {
        @Override
        public RemoteUnlockBean createFromParcel(Parcel source) {
            return new RemoteUnlockBean(source);
        }

        @Override
        public RemoteUnlockBean[] newArray(int size) {
            return new RemoteUnlockBean[size];
        }
    };
}
