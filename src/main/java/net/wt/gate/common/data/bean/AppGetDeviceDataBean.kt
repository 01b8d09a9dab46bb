package net.wt.gate.common.data.bean

/**
 * 设备属性数据 (AppGetDeviceData)
 *
 */
data class AppGetDeviceDataBean(
    //设备名
    var deviceName: String?,
    //所请求的属性
    var properties: PropertiesBean?
)
