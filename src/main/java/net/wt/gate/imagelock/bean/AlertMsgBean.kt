package net.wt.gate.imagelock.bean

/**
 * 描述　报警消息
 */
data class AlertMsgBean (val createTime: Long, val fileUrl:String, val title:String)
