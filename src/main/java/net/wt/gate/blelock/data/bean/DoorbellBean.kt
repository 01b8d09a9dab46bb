/*
 * Carries a doorbell event's serial number, integer device type, string data and Long time.
 */
package net.wt.gate.blelock.data.bean

data class DoorbellBean(
    var sn: String,
    var deviceType: Int,
    var data: String,
    var time: Long
)
