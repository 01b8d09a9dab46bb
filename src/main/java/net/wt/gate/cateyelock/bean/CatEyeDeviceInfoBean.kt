/*
 * Immutable record of one cat-eye device's details, with generated equality and copy.
 */
package net.wt.gate.cateyelock.bean

data class CatEyeDeviceInfoBean(
	val deviceSn: String,
	val id: Int,
	val ispush: Int,
	val name: String,
	val ownerUserSid: Long,
	val push: Int,
	val synchro: Int,
	val time_zone: String,
	val uid: String,
	val wifi: String
)
