/*
 * Wraps the list of DeviceData records carried in a device state response.
 */
package net.wt.gate.indoorscreen.response

data class DeviceStateResp(
    var devices: List<DeviceData>
)
