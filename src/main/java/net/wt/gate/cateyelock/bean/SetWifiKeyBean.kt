package net.wt.gate.cateyelock.bean

/**
 * 蓝牙配网发送wifi密码给锁的body
 */
data class SetWifiKeyBean(val user_key: String)
