package net.wt.gate.imagelock.bean

/**
 * 描述　绑定设备key返回数据
 */
data class BindCatEyeKeyBean(val deviceUuid:String, val isKeyboard:Boolean, val masterKey:String, val slaveKey:String, val timeStamp:String)
