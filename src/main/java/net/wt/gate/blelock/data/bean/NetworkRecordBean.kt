/*
 * Wraps a reassignable, mutable list of ItemRecordBean entries in one object.
 */
package net.wt.gate.blelock.data.bean

data class NetworkRecordBean(
    var records: MutableList<ItemRecordBean>,
)
