/*
 * Pairs the new and current Wi-Fi firmware versions, both nullable strings.
 */
package net.wt.gate.imagelock.bean

data class WifiOtaInfoBean(
        val newVersion: String?,       //新的版本
        val currentVersion: String?,   //当前版本
)
