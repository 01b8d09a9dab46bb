/*
 * Password entry that can travel through an Android Parcel: writeToParcel writes its eight fields,
 * and CREATOR rebuilds the entry through the secondary constructor, which reads them back in the
 * same order.
 */
package net.wt.gate.cateyelock.bean

import android.os.Parcel
import android.os.Parcelable

data class CatEyePasswordBean(
	var nickname: String?,
	var memberType: Int,
	var description: String?,
	val deviceSn: String?,
	val id: Int,
	val memberId: Int,
	val type: Int,
	val userId: String?
) : Parcelable {
	/**
	 * Reads must follow writeToParcel's order exactly, because swapping two lines would shift
	 * every later value.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt(),
		parcel.readString()
	)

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
	 * Naming the companion CREATOR gives the class the static CREATOR field that Android's
	 * Parcelable lookup requires.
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
