package net.wt.gate.cateyelock.bean

/**
 * @property status true：正在通话中 false：未在通话中
 */
data class CatEyeRtcStatusBean(var status: Boolean)
