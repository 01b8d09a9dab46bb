package net.wt.gate.cateyelock.bean

/**
 * 检测到升级后的，升级状态获取信息
 */
data class FirmwareUpdateInfoBean(
    /**
     * 文件地址
     */
    val fileUrl: String,
    /**
     * 升级版本号 v.0.0.X
     */
    val softVersion: String,
    /**
     * 升级内容
     */
    val content: String
)
