/*
 * Plain mutable data holder with two integer codes, a Long time, text content and a nullable url.
 */
package net.wt.gate.blelock.data.bean

data class ViewRecordBean(
    var controlsType: Int,
    var time: Long,
    var type: Int,
    var content: String,
    var url: String?,
)
