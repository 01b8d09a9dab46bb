/*
 * Holds one record entry: an Int type, unlock fields, alarm fields, an alarm picture URL and a
 * Long time.
 */
package net.wt.gate.blelock.data.bean

data class ItemRecordBean(
    var type: Int,
    var unlockType: Int,
    var unlockId: Int,
    var unlockOperation: Int,
    var alarmType: Int,
    var alarmCode: Int,
    var alarmPicUrl: String,
    var time: Long
)
