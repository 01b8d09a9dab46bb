/*
 * Moves a password, card or fingerprint entry between Android components through a Parcel:
 * writeToParcel flattens the eight fields, and CREATOR rebuilds them through the secondary
 * constructor.
 */
package net.wt.gate.imagelock.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 描述　密码，卡，指纹通用实体
 */
data class CatEyePasswordBean (var nickname:String?, var memberType:Int, var description:String?,
                               val deviceSn:String?, val id:Int, val memberId:Int, val type:Int, val userId:String) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value; a null userId becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeInt(memberType)
        parcel.writeString(description)
        parcel.writeString(deviceSn)
        parcel.writeInt(id)
        parcel.writeInt(memberId)
        parcel.writeInt(type)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it; newArray returns an array of nulls of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CatEyePasswordBean> {
        override fun createFromParcel(parcel: Parcel): CatEyePasswordBean {
            return CatEyePasswordBean(parcel)
        }

        override fun newArray(size: Int): Array<CatEyePasswordBean?> {
            return arrayOfNulls(size)
        }
    }
}
