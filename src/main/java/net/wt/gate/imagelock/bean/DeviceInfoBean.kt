/*
 * Plain holder for Wi-Fi module details; every field may be null when absent.
 */
package net.wt.gate.imagelock.bean

data class DeviceInfoBean(
        val wifiModel: String?, //wifi型号
        val wifiName: String?,  //wifi名称
        val wifiSn: String?,    //wifi设备SN号
        val wifiVersion: String?//wifi版本号
)
