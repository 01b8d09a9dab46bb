package net.wt.gate.imagelock.bean

/**
 * 获取固件更新信息
 */
data class FirmwareUpdateInfoBean(
        val fileUrl: String,
        val softVersion: String,
        val content: String,
)
