/*
 * Describes a firmware update by its file URL, software version string and content text.
 */
package net.wt.gate.blelock.data.bean

data class FirmwareUpdateInfoBean(
    val fileUrl: String,
    val softVersion: String,
    val content: String
)
