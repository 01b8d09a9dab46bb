/*
 * Request holding a client token, a product id and the device names to check.
 */
package com.tencent.iot.video.link.entity

import java.util.ArrayList

class WlanDetectBody {
    var clientToken = ""

    var productId = ""

    var deviceNames = ArrayList<String>()
}
