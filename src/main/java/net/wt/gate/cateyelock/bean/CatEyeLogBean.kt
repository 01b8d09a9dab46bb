package net.wt.gate.cateyelock.bean

import net.yt.lib.lock.cypress.beans.LockType

/**
 * 猫眼锁日志Bean
 */
data class CatEyeLogBean(var type: LockType, var timeInMillis: Long, var content: String)
