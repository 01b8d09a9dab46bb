package net.wt.gate.common.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 设备属性Bean
 *
 */
data class PropertiesBean(
    //电池信息
    var battery: BatteryBean?,
    //mac地址
    var mac: String,
    //硬件版本号
    var hardwareVersion: String,

    var masterBlekey: String,

    var slaveBlekey: String,

    var bleDeviceUuid: String,

    var wirelessMasterLockInfo: WirelessMasterLockInfoBean?,

    var wifiSsid: String,

    var p2pInfo: String,

    @SerializedName("device_video_rotation_angle")
    var deviceVideoRotationAngle: String
)
