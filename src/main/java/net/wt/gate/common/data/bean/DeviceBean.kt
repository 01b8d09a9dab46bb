package net.wt.gate.common.data.bean

/**
 * 家庭设备列表, 新平台设备与旧平台设备 (AppGetFamilyDeviceDetailListWithOldData)
 *
 */
data class DeviceBean(
    //新平台设备
    var newDevices: MutableList<NewDeviceBean> = mutableListOf(),
    //旧平台设备
    var oldDevices: MutableList<OldDeviceBean> = mutableListOf()
)
