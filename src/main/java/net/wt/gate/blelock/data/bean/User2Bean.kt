/*
 * A user with UserBean unlock entries, Parcelable so Android can pass it between components, with
 * lookup of unlocks by type.
 */
package net.wt.gate.blelock.data.bean

import android.os.Parcel
import android.os.Parcelable

data class User2Bean(
    var userName: String?,
    var userId: Long,
    var userType: Int,
    var unlocks: MutableList<UserBean>?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeLong(userId)
        parcel.writeInt(userType)
        parcel.writeTypedList(unlocks)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads fields in the order writeToParcel wrote them; any mismatch misreads every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.createTypedArrayList(UserBean)
    )

    companion object CREATOR : Parcelable.Creator<User2Bean> {
        override fun createFromParcel(parcel: Parcel): User2Bean {
            return User2Bean(parcel)
        }

        override fun newArray(size: Int): Array<User2Bean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns unlocks whose type equals the argument, or an empty list when unlocks is null.
     */
    fun getUnlockList(type: Int): List<UserBean> {
        return unlocks?.filter { it.type == type } ?: emptyList()
    }
}
