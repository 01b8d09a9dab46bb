/*
 * Carries one device's Bluetooth identity, keys and versions. Gson fills it, and it is passed
 * between Android components as a Parcelable. All eight fields are strings, written and read in
 * declaration order, so the constructor and writeToParcel must change together.
 */
package net.wt.gate.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceYtBean implements Parcelable {

    /**
     * The JSON keys equal the field names. Renaming a field keeps its JSON key only while the
     * annotation stays unchanged.
     */
    @SerializedName("bleDeviceUuid")
    public String bleDeviceUuid;//蓝牙设备唯一标识
    @SerializedName("deviceMac")
    public String deviceMac;//设备mac地址
    @SerializedName("deviceModel")
    public String deviceModel;//设备型号
    @SerializedName("functionList")
    public String functionList;//功能列表
    @SerializedName("hardwareVersion")
    public String hardwareVersion;//硬件版本
    @SerializedName("masterBlekey")
    public String masterBlekey;//蓝牙授权通信 总 钥匙
    @SerializedName("slaveBlekey")
    public String slaveBlekey;// 蓝牙授权通信 子钥匙
    @SerializedName("softwareVersion")
    public String softwareVersion;//软件版本

    /**
     * Each readString pairs with the writeString at the same position in writeToParcel. Swapping
     * two lines swaps their values after a round trip.
     */
    protected DeviceYtBean(Parcel in) {
        bleDeviceUuid = in.readString();
        deviceMac = in.readString();
        deviceModel = in.readString();
        functionList = in.readString();
        hardwareVersion = in.readString();
        masterBlekey = in.readString();
        slaveBlekey = in.readString();
        softwareVersion = in.readString();
    }

    /**
     * Android uses this to rebuild the bean from a Parcel and to create typed arrays of it.
     */
    public static final Creator<DeviceYtBean> CREATOR = new Creator<DeviceYtBean>() {
        @Override
        public DeviceYtBean createFromParcel(Parcel in) {
            return new DeviceYtBean(in);
        }

        @Override
        public DeviceYtBean[] newArray(int size) {
            return new DeviceYtBean[size];
        }
    };
    public DeviceYtBean() {
    }

    @Override
    public String toString() {
        return "DeviceYtBean bleDeviceUuid[" + bleDeviceUuid + "] deviceMac[" + deviceMac +
                "] deviceModel[" + deviceModel + "] functionList[" + functionList + "] hardwareVersion[" +
                hardwareVersion + "] masterBlekey[" + masterBlekey + "] slaveBlekey[" + slaveBlekey +
                "] softwareVersion[" + softwareVersion + "]";
    }

    @Override
    public int describeContents() {
        // Zero since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bleDeviceUuid);
        dest.writeString(deviceMac);
        dest.writeString(deviceModel);
        dest.writeString(functionList);
        dest.writeString(hardwareVersion);
        dest.writeString(masterBlekey);
        dest.writeString(slaveBlekey);
        dest.writeString(softwareVersion);
    }
}
