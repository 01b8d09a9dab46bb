package net.wt.gate.common.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 日志上传结果
 *
 */
data class LogUploadBean(
    //日志下载地址 (the cloud's snake_case key; the upload client parses with the default Gson)
    @SerializedName("file_url")
    var fileUrl: String?
)
