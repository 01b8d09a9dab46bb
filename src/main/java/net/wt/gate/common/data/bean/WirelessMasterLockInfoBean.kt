package net.wt.gate.common.data.bean

/**
 * 设备无线门锁信息
 *
 */
data class WirelessMasterLockInfoBean(
    //门锁名称
    var lockName: String,

    //门锁序列号
    var lockSn: String
)
