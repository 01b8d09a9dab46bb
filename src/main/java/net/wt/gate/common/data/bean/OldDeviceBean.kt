/*
 * Carries a device's six descriptive strings and four optional per-category detail objects so they
 * can be passed between Android components as a Parcelable. writeToParcel writes the six strings
 * and then the four nested objects. The Parcel constructor reads them back in exactly that order,
 * so any change to one side must be matched on the other.
 */
package net.wt.gate.common.data.bean

import android.os.Parcel
import android.os.Parcelable

data class OldDeviceBean(
    var detail: String,
    var deviceName: String,
    var deviceNick: String,
    var icon: String,
    var productId: String,
    var productName: String
) :
    Parcelable {

    /**
     *安防
     */
    var deviceAnBean: DeviceAnBean? = null

    /**
     * 灯具
     */
    var deviceDlBean: DeviceDlBean? = null

    /**
     * 智能插座
     */
    var deviceCaBean: DeviceCaBean? = null

    /**
     * 湿衣机
     */
    var deviceYtBean: DeviceYtBean? = null

    /**
     * A string that reads back as null becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        // Each nested bean is read with its own class's loader. One written as null comes back
        // null.
        deviceAnBean = parcel.readParcelable(DeviceAnBean::class.java.classLoader)
        deviceDlBean = parcel.readParcelable(DeviceDlBean::class.java.classLoader)
        deviceCaBean = parcel.readParcelable(DeviceCaBean::class.java.classLoader)
        deviceYtBean = parcel.readParcelable(DeviceYtBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detail)
        parcel.writeString(deviceName)
        parcel.writeString(deviceNick)
        parcel.writeString(icon)
        parcel.writeString(productId)
        parcel.writeString(productName)
        // These beans sit outside the primary constructor, so the generated equals, hashCode and
        // copy ignore them, but they must still be parceled here.
        parcel.writeParcelable(deviceAnBean, flags)
        parcel.writeParcelable(deviceDlBean, flags)
        parcel.writeParcelable(deviceCaBean, flags)
        parcel.writeParcelable(deviceYtBean, flags)
    }

    /**
     * Zero declares no file descriptors among the flattened contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OldDeviceBean> {
        override fun createFromParcel(parcel: Parcel): OldDeviceBean {
            return OldDeviceBean(parcel)
        }

        override fun newArray(size: Int): Array<OldDeviceBean?> {
            return arrayOfNulls(size)
        }
    }
}
