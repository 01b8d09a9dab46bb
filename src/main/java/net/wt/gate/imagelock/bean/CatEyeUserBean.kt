/*
 * Holds one device user account: serial, login password, four credential kinds each kept as a
 * string plus a list of CatEyePasswordBean, id, nickname and type. It is Parcelable so it can pass
 * between Android components. writeToParcel writes the twelve fields in declaration order and the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 */
package net.wt.gate.imagelock.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 卡套账号
 */
data class CatEyeUserBean(
        val deviceSn: String?,                                          //设备SN号
        val digitalPassword: String?,                                   //登录设备时密码
        var digitalPasswordList: MutableList<CatEyePasswordBean>? = ArrayList(),       //数字密码列表
        val facePassword: String?,                                      //人脸密码当前录入人脸ID组成字符串，例如：10,13,........
        var facePasswordList: MutableList<CatEyePasswordBean>? = ArrayList(),           //人脸列表
        val fingerprintPassword: String?,                               //指纹密码当前录入指纹ID组成字符串，例如：10,13,........
        var fingerprintPasswordList: MutableList<CatEyePasswordBean>? = ArrayList(),   //指纹列表
        val id: Int,                                                    //用户ID
        val nfcPassword: String?,                                       //NFC密码
        var nfcPasswordList: MutableList<CatEyePasswordBean>? = ArrayList(),           //NFC列表
        var nickName: String?,                                          //用户昵称
        val type: Int                                                   //账号类型（0-管理员，1-普通账号）
) : Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch shifts every
     * later read. Each list comes from createTypedArrayList, which gives null when a null list was
     * written, so the ArrayList defaults do not apply here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(CatEyePasswordBean),
            parcel.readString(),
            parcel.createTypedArrayList(CatEyePasswordBean),
            parcel.readString(),
            parcel.createTypedArrayList(CatEyePasswordBean),
            parcel.readInt(),
            parcel.readString(),
            parcel.createTypedArrayList(CatEyePasswordBean),
            parcel.readString(),
            parcel.readInt()) {
    }

    /**
     * Strings and ints are written directly, while each list goes through writeTypedList, which
     * writes every element with CatEyePasswordBean's own parcel logic.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceSn)
        parcel.writeString(digitalPassword)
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
     * No file descriptors are carried, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CatEyeUserBean> {
        override fun createFromParcel(parcel: Parcel): CatEyeUserBean {
            return CatEyeUserBean(parcel)
        }

        /**
         * Gives an all-null array of the requested size for Parcel array reads.
         */
        override fun newArray(size: Int): Array<CatEyeUserBean?> {
            return arrayOfNulls(size)
        }
    }


}
