/*
 * Holds an app upgrade offer that Gson fills from JSON keys such as file_url.
 */
package net.wt.gate.main.data.bean

import com.google.gson.annotations.SerializedName

data class AppCheckUpgradeBean(
    @SerializedName("version")
    var version: String,  // 版本号
    @SerializedName("force")
    var force: Boolean,  // 是否强制升级// true | false
    @SerializedName("extra")
    var extra: String,  // 描述信息 弹窗内容
    @SerializedName("tip")
    var tip: String, // 断点升级时不同长度(间隔长度300k,100k,30k,10k) (12 表示从12%开始,下载间隔为10k)
    @SerializedName("file_url")
    var fileUrl: String, // 文件路径
    @SerializedName("file_size")
    var fileSize: String,  // 文件大小 (byte)
    @SerializedName("file_md5")
    var fileMd5: String // 文件的md5 值
) {
    fun isNullOrEmpty(): Boolean {
        // True only when all four of version, fileUrl, fileSize and fileMd5 are null or empty;
        // force, extra and tip are not checked, so any one filled field gives false.
        return version.isNullOrEmpty() && fileUrl.isNullOrEmpty() &&
                fileSize.isNullOrEmpty() && fileMd5.isNullOrEmpty()
    }
}
