/*
 * Response holding a code, timestamp, method, token, status and a nested DeviceServerInfo.
 */
package com.tencent.iot.video.link.entity

class WlanRespBody {
    var code = 0

    var timestamp: Long = (0)
    var method: String = ""
    var clientToken: String = ""
    var params = DeviceServerInfo()

    var status: String = ""
}
