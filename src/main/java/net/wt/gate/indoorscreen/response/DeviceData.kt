/*
 * Holds one device's product id, names, online flag and two timestamps.
 */
package net.wt.gate.indoorscreen.response

data class DeviceData(
    var product_id: String,
    var device_name: String,
    var device_nick: String,
    var online: Int,
    var online_time: Long,
    var offline_online: Long
)
