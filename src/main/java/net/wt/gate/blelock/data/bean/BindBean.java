/*
 * Carries the data for binding a lock (identity, BLE keys, the cat-eye flag and Wi-Fi credentials)
 * and can be passed through an Android Parcel. writeToParcel and the Parcel constructor, reached
 * through CREATOR, move all ten fields in one fixed order, so a new field must be added at the
 * same position in both.
 */
package net.wt.gate.blelock.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BindBean implements Parcelable {
    public String sn;
    public String productId;
    public String model;
    public String mac;
    public String bleDeviceUuid;
    public String masterBlekey;
    public String slaveBlekey;
    public boolean hasCatEye;

    //wifi
    public String wifiSsid;
    public String wifiPwd;

    public BindBean() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * reading out of order would shift every later field.
     */
    protected BindBean(Parcel in) {
        this.sn = in.readString();
        this.productId = in.readString();
        this.model = in.readString();
        this.mac = in.readString();
        this.bleDeviceUuid = in.readString();
        this.masterBlekey = in.readString();
        this.slaveBlekey = in.readString();
        // The boolean travels as an int: 1 reads back as true, and any other value, such as 0, as
        // false.
        this.hasCatEye = (in.readInt() == 1) ? true : false;

        //wifi
        this.wifiSsid = in.readString();
        this.wifiPwd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sn);
        dest.writeString(this.productId);
        dest.writeString(this.model);
        dest.writeString(this.mac);
        dest.writeString(this.bleDeviceUuid);
        dest.writeString(this.masterBlekey);
        dest.writeString(this.slaveBlekey);
        dest.writeInt(this.hasCatEye ? 1 : 0);

        //wifi
        dest.writeString(this.wifiSsid);
        dest.writeString(this.wifiPwd);
    }

    @Override
    public String toString() {
        // Lists the identity and key fields but leaves out productId, wifiSsid and wifiPwd.
        return "BindBean "
                + "sn = " + sn
                + " model = " + model
                + " mac = " + mac
                + " bleDeviceUuid = " + bleDeviceUuid
                + " masterBlekey = " + masterBlekey
                + " slaveBlekey = " + slaveBlekey
                + " hasCatEye = " + hasCatEye
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BindBean> CREATOR = new Parcelable.Creator<BindBean>() {
        @Override
        public BindBean createFromParcel(Parcel source) {
            return new BindBean(source);
        }

        @Override
        public BindBean[] newArray(int size) {
            return new BindBean[size];
        }
    };
}
