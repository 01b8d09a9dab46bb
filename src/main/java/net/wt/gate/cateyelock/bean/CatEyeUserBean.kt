/*
 * Holds one lock user's record (device serial, the string and list for each credential kind, id,
 * nickname and type) and makes it Parcelable so it can be passed between Android components. The
 * Parcel constructor must read fields in the same order writeToParcel writes them. CREATOR
 * connects that constructor to the Parcelable framework.
 */
package net.wt.gate.cateyelock.bean

import android.os.Parcel
import android.os.Parcelable

data class CatEyeUserBean(
    /**猫眼id*/
    val deviceSn: String?,
    /**密码*/
    val digitalPassword: String?,
    var digitalPasswordList: MutableList<CatEyePasswordBean>? = mutableListOf(),
    /**人脸*/
    val facePassword: String?,
    var facePasswordList: MutableList<CatEyePasswordBean>? = mutableListOf(),
    /**指纹*/
    val fingerprintPassword: String?,
    var fingerprintPasswordList: MutableList<CatEyePasswordBean>? = mutableListOf(),
    /**用户id*/
    val id: Int,
    /**NFC*/
    val nfcPassword: String?,
    var nfcPasswordList: MutableList<CatEyePasswordBean>? = mutableListOf(),
    /**用户昵称*/
    var nickName: String?,
    /**类型 0.管理员；1.普通用户；*/
    val type: Int,
) : Parcelable {
    /**
     * Reads each field in the order writeToParcel writes it. If a property is added or moved
     * without changing both, every later field is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(CatEyePasswordBean.CREATOR),
        parcel.readString(),
        parcel.createTypedArrayList(CatEyePasswordBean.CREATOR),
        parcel.readString(),
        parcel.createTypedArrayList(CatEyePasswordBean.CREATOR),
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(CatEyePasswordBean.CREATOR),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceSn)
        parcel.writeString(digitalPassword)
        // A null list is written as a marker that createTypedArrayList reads back as null, so the
        // default empty list is not restored.
        parcel.writeTypedList(digitalPasswordList)
        parcel.writeString(facePassword)
        parcel.writeTypedList(facePasswordList)
        parcel.writeString(fingerprintPassword)
        parcel.writeTypedList(fingerprintPasswordList)
        parcel.writeInt(id)
        parcel.writeString(nfcPassword)
        parcel.writeTypedList(nfcPasswordList)
        parcel.writeString(nickName)
        parcel.writeInt(type)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CatEyeUserBean> {
        override fun createFromParcel(parcel: Parcel): CatEyeUserBean {
            return CatEyeUserBean(parcel)
        }

        override fun newArray(size: Int): Array<CatEyeUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
