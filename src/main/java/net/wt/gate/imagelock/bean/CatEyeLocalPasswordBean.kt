package net.wt.gate.imagelock.bean

/**
 * 描述　获取锁上密码结果数据
 */
data class CatEyeLocalPasswordBean(val id:Int, val type:Int)
