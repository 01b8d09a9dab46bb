/*
 * Three Bluetooth LE connection states: off, connected and connecting.
 */
package net.wt.gate.blelock.constant;

public enum BleConnectStatus {
    // 未连接
    BLE_CONNECT_STATE_OFF,
    // 已连接
    BLE_CONNECT_STATE_ON,
    // 连接中
    BLE_CONNECT_STATE_ING,
}
