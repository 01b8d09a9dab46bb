/*
 * Holds a device's name, address and port. It reports readiness only when all three are set, and
 * defines value equality over them.
 */
package com.tencent.iot.video.link.entity

import android.text.TextUtils

class DeviceServerInfo {
    var port = 0

    var deviceName = ""

    var address = ""

    /**
     * TextUtils.isEmpty treats an empty string as missing. For example, port 0 gives false even
     * when both strings are filled.
     */
    val isReady: Boolean
        get() {
            if (TextUtils.isEmpty(address)) {
                return false
            }

            if (TextUtils.isEmpty(deviceName)) {
                return false
            }

            return port > 0
        }

    override fun equals(other: Any?): Boolean {
        if (other is DeviceServerInfo) {
            if (other.deviceName == deviceName
                && other.address == address
                && other.port == port) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash equals port×961 + 31×deviceName hash + address hash, matching equals. Because
        // every field is a var, changing one after storing the object in a HashSet hides it.
        var result = port
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

}
