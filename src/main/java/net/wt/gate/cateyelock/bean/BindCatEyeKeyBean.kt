/*
 * Immutable holder for a device UUID, keyboard flag, two keys and timestamp.
 */
package net.wt.gate.cateyelock.bean

data class BindCatEyeKeyBean(
	val deviceUuid: String,
	val isKeyboard: Boolean,
	val masterKey: String,
	val slaveKey: String,
	val timeStamp: String
)
