/*
 * Pairs a device name and a command string with an output that may be null.
 */
package net.wt.gate.blelock.data.bean

data class DeviceControlsBean(
    val deviceName: String,
    val cmd: String,
    val output: OutputBean?
)
