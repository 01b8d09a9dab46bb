/*
 * Immutable holder for a video token and its start and end times.
 */
package net.wt.gate.cateyelock.bean

data class CatEyeDeviceVideoTokenBean(
    val asc: String,
    val endtime: String,
    val message: String,
    val per: String,
    val starttime: String,
    val token: String
)
