/*
 * Holds one non-null string named xP2pInfo, with no further fields.
 */
package net.wt.gate.blelock.data.bean

data class TencentP2pInfoBean(
    val xP2pInfo: String,
)
