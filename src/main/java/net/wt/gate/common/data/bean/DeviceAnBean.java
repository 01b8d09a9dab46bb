/*
 * Carries one device's hardware, software and platform details. Gson fills it through the
 * SerializedName keys, and it is passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel form a pair: they must read and write the same fields in the same
 * order, fourteen strings followed by the int type.
 */
package net.wt.gate.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceAnBean implements Parcelable {

    /**
     * Each SerializedName key matches its field name. A field can be renamed without changing its
     * JSON key as long as its annotation keeps the old name.
     */
    @SerializedName("cypressHardwareVersion")
    public String cypressHardwareVersion;//Cypress硬件版本号
    @SerializedName("cypressMac")
    public String cypressMac;//Cypress设备MAC地址
    @SerializedName("cypressModel")
    public String cypressModel;//Cypress设备型号
    @SerializedName("cypressSoftwareVersion")
    public String cypressSoftwareVersion;//Cypress软件版本号
    @SerializedName("deviceAppVersion")
    public String deviceAppVersion;//当前设备APP版本号
    @SerializedName("deviceMac")
    public String deviceMac;//设备MAC地址
    @SerializedName("deviceModel")
    public String deviceModel;//设备型号
    @SerializedName("devicePlatform")
    public String devicePlatform;//设备平台
    @SerializedName("devicePlatformVersion")
    public String devicePlatformVersion;//设备平台版本
    @SerializedName("deviceSeries")
    public String deviceSeries;//设备系列
    @SerializedName("functionList")
    public String functionList;//功能集合
    @SerializedName("password")
    public String password;//无线密码

    @SerializedName("platformVersion")
    public String platformVersion;
    @SerializedName("sensetimeVersion")
    public String sensetimeVersion;//sensetime 平台版本号
    @SerializedName("type")
    public int type;//设备类型

    /**
     * Reads in the exact order that writeToParcel writes. A new field must be inserted at the same
     * position in both methods, or every later value lands in the wrong field.
     */
    protected DeviceAnBean(Parcel in) {
        cypressHardwareVersion = in.readString();
        cypressMac = in.readString();
        cypressModel = in.readString();
        cypressSoftwareVersion = in.readString();
        deviceAppVersion = in.readString();
        deviceMac = in.readString();
        deviceModel = in.readString();
        devicePlatform = in.readString();
        devicePlatformVersion = in.readString();
        deviceSeries = in.readString();
        functionList = in.readString();
        password = in.readString();
        platformVersion = in.readString();
        sensetimeVersion = in.readString();
        type = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild the object on the receiving side and to allocate typed
     * arrays of it.
     */
    public static final Creator<DeviceAnBean> CREATOR = new Creator<DeviceAnBean>() {
        @Override
        public DeviceAnBean createFromParcel(Parcel in) {
            return new DeviceAnBean(in);
        }

        @Override
        public DeviceAnBean[] newArray(int size) {
            return new DeviceAnBean[size];
        }
    };

    /**
     * Lets callers and Gson create an empty instance whose fields are then filled in.
     */
    public DeviceAnBean() {
    }

    @Override
    public String toString() {
        return "DeviceAnBean cypressHardwareVersion[" + cypressHardwareVersion + "] cypressMac[" +
                cypressMac + "] cypressModel[" + cypressModel + "] cypressSoftwareVersion[" + cypressSoftwareVersion +
                "] deviceAppVersion[" + deviceAppVersion + "] deviceMac[" + deviceMac + "] deviceModel[" +
                deviceModel + "] devicePlatform[" + devicePlatform + "] devicePlatformVersion[" +
                devicePlatformVersion + "] deviceSeries[" + deviceSeries + "] functionList[" + functionList +
                "] password[" + password +"] platformVersion[" +
                platformVersion + "] sensetimeVersion[" + sensetimeVersion + "] type[" + type + "]";
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cypressHardwareVersion);
        dest.writeString(cypressMac);
        dest.writeString(cypressModel);
        dest.writeString(cypressSoftwareVersion);
        dest.writeString(deviceAppVersion);
        dest.writeString(deviceMac);
        dest.writeString(deviceModel);
        dest.writeString(devicePlatform);
        dest.writeString(devicePlatformVersion);
        dest.writeString(deviceSeries);
        dest.writeString(functionList);
        dest.writeString(password);
        dest.writeString(platformVersion);
        dest.writeString(sensetimeVersion);
        dest.writeInt(type);
    }
}
