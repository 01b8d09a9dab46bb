package net.wt.gate.common.data.bean

/**
 * 日志上传结果
 *
 */
data class LogUploadBean(
    //日志下载地址
    var fileUrl: String?
)
