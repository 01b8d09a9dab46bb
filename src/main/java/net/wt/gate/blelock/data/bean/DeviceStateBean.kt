package net.wt.gate.blelock.data.bean

/**
 * Wraps a list of per-device state entries in a single holder object.
 */
data class DeviceStateBean(var devices: List<DeviceStateDataBean>)
