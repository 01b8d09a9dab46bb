package net.wt.gate.imagelock.bean

import net.yt.lib.lock.cypress.beans.LockType

/**
 * 描述　远程开锁记录
 */
data class CatEyeLogBean constructor(var type: LockType, var timeInMillis: Long, var content:String)
