/*
 * Holds one device of the new platform and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order. Adding, removing
 * or reordering a field means changing both lists at the same position, or every later value is
 * read into the wrong field.
 */
package net.wt.gate.common.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 新平台设备; the fields come from the cloud in snake_case (product_id, lock_function, ...).
 */
data class NewDeviceBean(
    var productId: String = "",
    var productName: String = "",
    var productIcon: String = "",
    var categoryIcon: String = "",
    //设备分类, DeviceCategoryNew
    var categoryKey: String = "",
    var deviceName: String = "",
    var deviceNick: String = "",
    //门锁功能, LockFunction
    var lockFunction: MutableList<String> = mutableListOf(),
    var model: String = "",
    var lockSeries: String = "",
    var lockType: String = "",
    var lockSeriesCode: String = "",
    var status: Int = 0,
    var active: Int = 0,
    var createTime: Long = 0,
    //设备类型, 1 带摄像头
    var deviceType: Int = 0,
    var productTag: ProductTag? = null
) : Parcelable {

    /**
     * A null string read from the parcel becomes "", which keeps the non-null String fields valid.
     * The lock function list is read with createStringArrayList, so a written ["FP", "NFC"] comes
     * back as a new list with the same entries.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: mutableListOf(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readParcelable(ProductTag::class.java.classLoader)
    )

    /**
     * Each write here must match the read at the same position in the Parcel constructor: 12
     * strings and a string list, then three Ints and a Long in the order status, active,
     * createTime, deviceType, then the tag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(productIcon)
        parcel.writeString(categoryIcon)
        parcel.writeString(categoryKey)
        parcel.writeString(deviceName)
        parcel.writeString(deviceNick)
        parcel.writeStringList(lockFunction)
        parcel.writeString(model)
        parcel.writeString(lockSeries)
        parcel.writeString(lockType)
        parcel.writeString(lockSeriesCode)
        parcel.writeInt(status)
        parcel.writeInt(active)
        parcel.writeLong(createTime)
        parcel.writeInt(deviceType)
        // productTag may be null; writeParcelable then writes a null marker, and readParcelable
        // returns null for it.
        parcel.writeParcelable(productTag, flags)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field to rebuild the object, and the companion named
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<NewDeviceBean> {
        override fun createFromParcel(parcel: Parcel): NewDeviceBean {
            return NewDeviceBean(parcel)
        }

        /**
         * Fills the typed array the framework asks for with nulls.
         */
        override fun newArray(size: Int): Array<NewDeviceBean?> {
            return arrayOfNulls(size)
        }
    }
}
