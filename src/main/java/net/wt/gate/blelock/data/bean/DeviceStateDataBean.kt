/*
 * Holds one device's product ID, names, online flag as Int, and two Long time values.
 */
package net.wt.gate.blelock.data.bean

data class DeviceStateDataBean(
    var productId: String,
    var deviceName: String,
    var deviceNick: String,
    var online: Int,
    var onlineTime: Long,
    var offlineOnline: Long
)
