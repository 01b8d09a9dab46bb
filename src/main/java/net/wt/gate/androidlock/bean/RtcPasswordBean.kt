/*
 * Immutable holder for RTC connection details: id, password and IP address.
 */
package net.wt.gate.androidlock.bean

data class RtcPasswordBean(
    val rtcId: String,
    val rtcPassword: String,
    val rtcIp: String
)
