package net.wt.gate.imagelock.bean

/**
 * 应用页面轮询开门
 */
data class PollingUnlockBean(
        val unlock : Int?,//临时开门状态 0 停止，1 开始，（该字段是指 开门10秒钟后发送停）
)
