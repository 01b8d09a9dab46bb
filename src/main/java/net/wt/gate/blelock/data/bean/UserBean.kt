package net.wt.gate.blelock.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One unlock method of a lock: its id on the lock, its type (0 password, 1 fingerprint, 2 NFC card,
 * 3 face, 4 palm print) and the name the cloud keeps for it (null while the cloud knows none).
 */
data class UserBean(
    var id: Int,
    var type: Int,
    var name: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserBean> {
        override fun createFromParcel(parcel: Parcel): UserBean = UserBean(parcel)

        override fun newArray(size: Int): Array<UserBean?> = arrayOfNulls(size)
    }
}
