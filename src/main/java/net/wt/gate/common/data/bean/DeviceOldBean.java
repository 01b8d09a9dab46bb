/*
 * Parcelable record for an old-style device. It holds plain string fields and four optional nested
 * device beans. Its parcel constructor and writeToParcel must agree field by field, and CREATOR
 * rebuilds instances through that constructor. toString prints the strings on one line and then
 * each nested bean that is set.
 */
package net.wt.gate.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceOldBean implements Parcelable {
    public String productId;
    public String productName;
    public String deviceName;
    public String deviceNick;
    public String icon;
    public String detail;
    public DeviceAnBean deviceAnBean;
    public DeviceDlBean deviceDlBean;
    public DeviceCaBean deviceCaBean;
    public DeviceYtBean deviceYtBean;

    public DeviceOldBean() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Moving or adding a field on
     * only one side shifts every later read and corrupts the object. Each nested bean is read with
     * its own class's loader.
     */
    protected DeviceOldBean(Parcel in) {
        productId = in.readString();
        productName = in.readString();
        deviceName = in.readString();
        deviceNick = in.readString();
        icon = in.readString();
        detail = in.readString();
        deviceAnBean = in.readParcelable(DeviceAnBean.class.getClassLoader());
        deviceDlBean = in.readParcelable(DeviceDlBean.class.getClassLoader());
        deviceCaBean = in.readParcelable(DeviceCaBean.class.getClassLoader());
        deviceYtBean = in.readParcelable(DeviceYtBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(deviceName);
        dest.writeString(deviceNick);
        dest.writeString(icon);
        dest.writeString(detail);
        // A nested bean may be null. writeParcelable records that, and readParcelable returns null
        // for it.
        dest.writeParcelable(deviceAnBean, flags);
        dest.writeParcelable(deviceDlBean, flags);
        dest.writeParcelable(deviceCaBean, flags);
        dest.writeParcelable(deviceYtBean, flags);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<DeviceOldBean> CREATOR = new Creator<DeviceOldBean>() {
        @Override
        public DeviceOldBean createFromParcel(Parcel in) {
            return new DeviceOldBean(in);
        }

        @Override
        public DeviceOldBean[] newArray(int size) {
            // A negative size is clamped to 0, so an empty array comes back instead of a
            // NegativeArraySizeException.
            return new DeviceOldBean[Math.max(size, 0)];
        }
    };

    @Override
    public String toString() {
        String buffer = "DeviceOldBean "
                + "productId[" + productId + "] "
                + "productName[" + productName + "] "
                + "deviceName[" + deviceName + "] "
                + "deviceNick[" + deviceNick + "] "
                + "icon[" + icon + "] "
                + "detail[" + detail + "] ";
        // Each nested bean is appended on its own line, and only when it is set.
        if (deviceAnBean != null) {
            buffer += "\n" + deviceAnBean.toString();
        }
        if (deviceDlBean != null) {
            buffer += "\n" + deviceDlBean.toString();
        }
        if (deviceCaBean != null) {
            buffer += "\n" + deviceCaBean.toString();
        }
        if (deviceYtBean != null) {
            buffer += "\n" + deviceYtBean.toString();
        }
        return buffer;
    }
}
