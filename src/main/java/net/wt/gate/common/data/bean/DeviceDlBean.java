/*
 * Carries one device record of keys, versions and a keyboard flag. Gson fills it, and it is passed
 * between Android components as a Parcelable. Its Parcel layout is five strings, one byte for
 * isKeyboard, then five strings, and the constructor and writeToParcel must keep that order.
 */
package net.wt.gate.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceDlBean implements Parcelable {

    @SerializedName("bleDeviceUuid")
    public String bleDeviceUuid;//蓝牙设备唯一标识
    @SerializedName("deviceMac")
    public String deviceMac;//Mac地址
    @SerializedName("deviceModel")
    public String deviceModel;//型号
    @SerializedName("functionList")
    public String functionList;//功能
    @SerializedName("hardwareVersion")
    public String hardwareVersion;//硬件版本

    /**
     * Boxed, so it can be null after Gson parsing. The Parcel form keeps only true or false.
     */
    @SerializedName("isKeyboard")
    public Boolean isKeyboard;
    @SerializedName("masterBlekey")
    public String masterBlekey;// 蓝牙授权通信 总 钥匙
    @SerializedName("passwordId")
    public String passwordId;//设备密码id
    @SerializedName("remark")
    public String remark;//备注
    @SerializedName("slaveBlekey")
    public String slaveBlekey;// 蓝牙授权通信 子钥匙
    @SerializedName("softwareVersion")
    public String softwareVersion;//软件版本

    /**
     * Mirrors writeToParcel field for field. Any change in order on one side misreads all later
     * fields.
     */
    protected DeviceDlBean(Parcel in) {
        bleDeviceUuid = in.readString();
        deviceMac = in.readString();
        deviceModel = in.readString();
        functionList = in.readString();
        hardwareVersion = in.readString();
        // Nonzero means true, so a bean parcelled with a null flag arrives with false.
        isKeyboard = in.readByte() != 0;
        masterBlekey = in.readString();
        passwordId = in.readString();
        remark = in.readString();
        slaveBlekey = in.readString();
        softwareVersion = in.readString();
    }

    public static final Creator<DeviceDlBean> CREATOR = new Creator<DeviceDlBean>() {
        @Override
        public DeviceDlBean createFromParcel(Parcel in) {
            return new DeviceDlBean(in);
        }

        @Override
        public DeviceDlBean[] newArray(int size) {
            return new DeviceDlBean[size];
        }
    };
    /**
     * Empty instance for Gson or callers to fill.
     */
    public DeviceDlBean() {
    }

    @Override
    public String toString() {
        return "DeviceDlBean bleDeviceUuid[" + bleDeviceUuid + "] deviceMac[" + deviceMac +
                "] deviceModel[" + deviceModel + "] functionList[" + functionList + "] hardwareVersion[" +
                hardwareVersion + "] isKeyboard[" + isKeyboard + "] masterBlekey[" + masterBlekey +
                "] passwordId[" + passwordId + "] remark[" + remark + "] slaveBlekey[" +
                slaveBlekey + "] softwareVersion[" + softwareVersion + "]";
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
        // Null and false both become 0, so exactly one byte is always written here and the strings
        // that follow stay aligned.
        dest.writeByte((byte) (isKeyboard != null && isKeyboard ? 1 : 0));
        dest.writeString(masterBlekey);
        dest.writeString(passwordId);
        dest.writeString(remark);
        dest.writeString(slaveBlekey);
        dest.writeString(softwareVersion);
    }
}
