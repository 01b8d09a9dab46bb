/*
 * Carries one Bluetooth device record with its keys and versions. Gson fills it, and it is passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must stay
 * in step: five strings, one byte for isKeyboard, then six strings.
 */
package net.wt.gate.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceCaBean implements Parcelable {

    @SerializedName("bleDeviceUuid")
    public String bleDeviceUuid;//蓝牙设备唯一标识
    @SerializedName("deviceMac")
    public String deviceMac;//设备Mac地址
    @SerializedName("deviceModel")
    public String deviceModel;//设备型号
    @SerializedName("functionList")
    public String functionList;//功能列表
    @SerializedName("hardwareVersion")
    public String hardwareVersion;//硬件版本
    /**
     * Boxed, so Gson leaves it null when the key is absent. The Parcel form cannot carry that
     * null.
     */
    @SerializedName("isKeyboard")
    public Boolean isKeyboard;//是否设备锁键盘
    @SerializedName("masterBlekey")
    public String masterBlekey;//蓝牙授权通信 总 钥匙
    @SerializedName("passwordId")
    public String passwordId;//无线密码Id
    @SerializedName("remark")
    public String remark;// 备注
    @SerializedName("slaveBlekey")
    public String slaveBlekey;//蓝牙授权通信 子钥匙
    @SerializedName("softwareVersion")
    public String softwareVersion;//软件版本
    @SerializedName("remoteUnlockPassword")
    public String remoteUnlockPassword;//远程解锁密码

    /**
     * Reads fields in the order writeToParcel writes them. A field added to one side only shifts
     * every later value.
     */
    protected DeviceCaBean(Parcel in) {
        bleDeviceUuid = in.readString();
        deviceMac = in.readString();
        deviceModel = in.readString();
        functionList = in.readString();
        hardwareVersion = in.readString();
        // Any nonzero byte reads as true, so a null written as 0 comes back as false and never as
        // null.
        isKeyboard = in.readByte() != 0;
        masterBlekey = in.readString();
        passwordId = in.readString();
        remark = in.readString();
        slaveBlekey = in.readString();
        softwareVersion = in.readString();
        remoteUnlockPassword = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild the bean and newArray to size typed arrays.
     */
    public static final Creator<DeviceCaBean> CREATOR = new Creator<DeviceCaBean>() {
        @Override
        public DeviceCaBean createFromParcel(Parcel in) {
            return new DeviceCaBean(in);
        }

        @Override
        public DeviceCaBean[] newArray(int size) {
            return new DeviceCaBean[size];
        }
    };

    public DeviceCaBean() {

    }

    @Override
    public String toString() {
        return "DeviceCaBean bleDeviceUuid[" + bleDeviceUuid + "] deviceMac[" + deviceMac +
                "] deviceModel[" + deviceModel + "] functionList[" + functionList +
                "] hardwareVersion[" + hardwareVersion + "] isKeyboard[" + isKeyboard +
                "] masterBlekey[" + masterBlekey + "] passwordId[" + passwordId + "] remark[" +
                remark + "] slaveBlekey[" + slaveBlekey + "] softwareVersion[" + softwareVersion
                +"] remoteUnlockPassword[" + remoteUnlockPassword+"]";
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
        // A null isKeyboard is written as 0, the same byte as false. This keeps exactly one byte
        // between hardwareVersion and masterBlekey.
        if (isKeyboard != null) {
            dest.writeByte(isKeyboard ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0));
        } else {
            dest.writeByte(Byte.valueOf((byte) 0));
        }
        dest.writeString(masterBlekey);
        dest.writeString(passwordId);
        dest.writeString(remark);
        dest.writeString(slaveBlekey);
        dest.writeString(softwareVersion);
        // Written last, matching its read as the final field in the constructor.
        dest.writeString(remoteUnlockPassword);
    }

}
