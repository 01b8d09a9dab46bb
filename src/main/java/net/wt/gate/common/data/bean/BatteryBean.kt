package net.wt.gate.common.data.bean

/**
 * 设备电池信息
 *
 */
data class BatteryBean(
    //电量百分比
    var percentage: Int,

    //上报时间, 毫秒
    var time: Long
)
