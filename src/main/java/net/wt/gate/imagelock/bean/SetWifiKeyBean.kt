/*
 * Single-field holder; the token is nullable, so callers must handle its absence.
 */
package net.wt.gate.imagelock.bean

data class SetWifiKeyBean(
        val bindToken: String?, //wifi绑定凭据（生成二维码内容）
)
