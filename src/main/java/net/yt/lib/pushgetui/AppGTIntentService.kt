/*
 * Receives the Getui SDK's service callbacks, logs each event, and hands it to the process-wide
 * GetuiPushClient. The client turns messages and notifications into the library's own message
 * types for the registered IPushReceiver. The client ID is stored on the client, and online-state
 * changes go straight to the receiver. getPushClient throws until GetuiPushClient.init has run, so
 * any callback that reaches it before then fails rather than being skipped.
 */
package net.yt.lib.pushgetui

import android.content.Context
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import net.yt.lib.log.logE
import net.yt.lib.log.logJson
import net.yt.lib.log.logV

/**
 * 接收个推消息的服务
 */
class AppGTIntentService :GTIntentService(){


    /**
     * The pid is only logged and is not passed on to the client.
     */
    override fun onReceiveServicePid(context: Context?, pid: Int){
        logE("个推>>>pid = $pid")

    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        logV("个推>>>处理透传消息 { \n"
                + "taskId = ${msg.taskId} \n"
                + "messageId = ${msg.messageId} \n"
                + "payloadId = ${msg.payloadId} \n}")
        logV("payload = ")
        // String(ByteArray) decodes the payload as UTF-8 for logging; onMessage decodes the same
        // bytes again for the receiver.
        logJson(String(msg.payload))
        GetuiPushClient.getPushClient()?.onMessage(context, msg)
    }

    override fun onReceiveClientId(context: Context?, clientid: String) {
        logV("个推>>>接收 cid = $clientid")
        // The cid is kept here so that getRegistrationID can return it; it stays null until this
        // callback fires.
        GetuiPushClient.getPushClient()?.pushCid = clientid
    }
    /*
   * 通知cid是否已经离线或上线
   */
    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        logV("个推>>>cid 离线上线通知 online = $online")
        // This skips the client's own methods and calls the receiver directly; nothing happens if
        // no receiver was registered.
        GetuiPushClient.getPushClient()?.pushReceiver?.onConnected(online)
    }
    /*
    * 各种事件处理回执,调用设置标签、绑定别名、解绑别名、自定义回执操作的结果返回。
    */
    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
        logV("个推>>>各种事件处理回执,调用设置标签、绑定别名、解绑别名、自定义回执操作的结果返回 action = ${cmdMessage.action}")
        GetuiPushClient.getPushClient()?.onReceiveCommandResult(context,cmdMessage)
    }

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {
        logV("个推>>>通知到达{ \n  taskId = ${msg.taskId} \n"
                + " messageId = ${msg.messageId} \n"
                + " title = ${msg.title} \n"
                + " content = ${msg.content} \n"
                + " payload = ${msg.payload} \n"
                + " intentUri = ${msg.intentUri} \n"
                + " url = ${msg.url} \n }")
        GetuiPushClient.getPushClient()?.onNotificationMessageArrived(context,msg)

    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {
        logV("个推>>>通知点击{ \n  taskId = ${msg.taskId} \n"
                + " messageId = ${msg.messageId} \n"
                + " title = ${msg.title} \n"
                + " content = ${msg.content} \n"
                + " payload = ${msg.payload} \n"
                + " intentUri = ${msg.intentUri} \n"
                + " url = ${msg.url} \n }")
        GetuiPushClient.getPushClient()?.onNotificationMessageClicked(context,msg)
    }

}
