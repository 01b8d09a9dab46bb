package net.wt.gate.imagelock.bean

/**
 * 描述　云视频token数据
 */
data class CatEyeDeviceVideoTokenBean(val asc:String, val endtime:String, val message:String, val per:String, val starttime:String, val token:String)
