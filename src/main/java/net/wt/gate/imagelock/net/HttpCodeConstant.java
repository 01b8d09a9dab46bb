/*
 * Integer constants named as status codes for the lock's HTTP layer.
 */
package net.wt.gate.imagelock.net;

public interface HttpCodeConstant {
    /**
     * 需要配置设备网络
     */
    int DEVICE_NO_SET_WIFI_NETWORK = 3006;

    int NEED_UPDATE_WIFI_OTA = 7006;
}
