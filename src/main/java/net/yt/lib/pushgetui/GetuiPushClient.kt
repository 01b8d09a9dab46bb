/*
 * Adapts the Getui PushManager SDK to the library's IPushClient interface through a single shared
 * instance. init stores that instance in the companion, and AppGTIntentService looks it up to
 * forward SDK callbacks. Those callbacks complete pending alias and tag callbacks, and turn
 * notifications and pass-through messages into NotificationMessage or CustomMessage for the
 * IPushReceiver. init must run before any other call, because the other methods use the stored
 * context and getPushClient throws until the instance is set.
 */
package net.yt.lib.pushgetui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.SetTagCmdMessage
import net.yt.lib.log.L
import net.yt.lib.log.logE
import net.yt.lib.push.CustomMessage
import net.yt.lib.push.IOperateCallback
import net.yt.lib.push.IPushClient
import net.yt.lib.push.IPushReceiver
import net.yt.lib.push.NotificationMessage

class GetuiPushClient:IPushClient {
    companion object {
        private const val KEY_WHICH_PUSH_SDK = "rom_type"
        private const val KEY_MSGID = "msg_id"
        private const val KEY_TITLE = "n_title"
        private const val KEY_CONTENT = "n_content"
        private const val KEY_EXTRAS = "n_extras"
        @JvmStatic
        fun getPushClient(): GetuiPushClient?{
            synchronized(GetuiPushClient::class.java) {
                if (sPushClient == null) {
                    throw IllegalArgumentException("请先初始化极光推送！")
                }else{
                    return sPushClient
                }
            }

        }
        /**
         * This holds the most recent instance passed through init; a second init replaces it.
         */
        private var sPushClient: GetuiPushClient? = null
    }
    private val TAG = "GetuiPushClient"
    private var mContext: Context? = null
    var pushReceiver: IPushReceiver? = null
    /**
     * This is written by AppGTIntentService.onReceiveClientId and read by getRegistrationID.
     */
    var pushCid: String? = null

    /**
     * Only one pending callback per operation is kept. A second setAlias or setTags call before
     * its result arrives replaces the first callback, so the earlier caller never gets a result.
     */
    private var mSetAliasCallback : IOperateCallback? = null
    private var mSetTagCallback : IOperateCallback? = null

    override fun init(context: Context, isDebug: Boolean, receiver: IPushReceiver) {
        synchronized(GetuiPushClient::class.java) {
            logE("个推>>开始初始化")
            // The instance is published before the SDK starts, so service callbacks raised by
            // initialize can already find this client.
            sPushClient = this
            pushReceiver = receiver
            mContext = context
            PushManager.getInstance().initialize(mContext)
        }
    }

    override fun pause() {
        // 停止推送服务
        PushManager.getInstance().turnOffPush(mContext);

    }

    override fun resume() {
        // 重新启动推送服务
        PushManager.getInstance().turnOnPush(mContext);
    }

    override fun setAlias(alias: String?, cb: IOperateCallback?) {
        // bindAlias reports its result asynchronously through onReceiveCommandResult, which then
        // completes mSetAliasCallback.
        PushManager.getInstance().bindAlias(mContext, alias)
        mSetAliasCallback = cb
    }

    override fun clearAlias(cb: IOperateCallback?) {
        throw NotImplementedError("框架不支持,没有别名设置")
    }

    override fun setTags(tags: String?, cb: IOperateCallback?) {
        val tag = Tag()
        tag.name = tags
        // The whole tags string becomes the name of one Tag, with no splitting. The current time
        // in milliseconds is sent as the sequence number, for example "1700000000000".
        PushManager.getInstance().setTag(mContext, arrayOf(tag), System.currentTimeMillis().toString())
        mSetTagCallback = cb
    }

    override fun clearTags(cb: IOperateCallback?) {
        throw NotImplementedError("框架不支持,没有标签设置")
    }

    override fun handleNoticationOpenClickFromActivity(act: Activity, intent: Intent) {
        L.ii(TAG, "推送通知栏点击Activity回调：$intent")
        // The intent is only logged; the receiver is called with a null message.
        pushReceiver?.onNotifyMessageOpenedFromActivity(act, null)
    }

    /*
    * 各种事件处理回执,调用设置标签、绑定别名、解绑别名、自定义回执操作的结果返回。
    */
    fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
        // Any action other than the two handled below is ignored, and no callback is invoked for
        // it.
        val action = cmdMessage.action
        when(action){
            // 设置标签结果
            10009 -> {
                val setTagCmdMessage = cmdMessage as SetTagCmdMessage
                val sn = setTagCmdMessage.sn
                val code = setTagCmdMessage.code
                // Success is reported only when the result code is exactly "0"; any other code,
                // such as "20001", yields false.
                mSetTagCallback?.onResult(code == "0")

            }
            // 绑定别名结果
            10010 -> {
                val bindAliasCmdMessage = cmdMessage as BindAliasCmdMessage
                val sn = bindAliasCmdMessage.sn
                val code = bindAliasCmdMessage.code
                mSetAliasCallback?.onResult(code == "0")
            }
        }
    }

    fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage) {
        // The notification payload is copied into extra unchanged; onNotificationMessageClicked
        // builds the same mapping before calling the opened callback.
        val msg = NotificationMessage().apply {
            msgId = message.messageId
            title = message.title
            content = message.content
            extra = message.payload
        }
        pushReceiver?.onNotifyMessageArrived(msg)
    }

    fun onNotificationMessageClicked(context: Context?,message: GTNotificationMessage) {

        val msg = NotificationMessage().apply {
            msgId = message.messageId
            title = message.title
            content = message.content
            extra = message.payload
        }
        pushReceiver?.onNotifyMessageOpened(msg)
    }

    fun onMessage(context: Context?, message: GTTransmitMessage) {
        val msg = CustomMessage().apply {
            // The task ID fills title, because a pass-through message carries no title of its own.
            title =  message.taskId
            // The payload bytes are decoded as UTF-8, and extra is always set to an empty string.
            this.message = String(message.payload)
            extra = ""
            messageId = message.messageId
        }
        pushReceiver?.onMessage(msg)
    }

    override fun getRegistrationID(context: Context): String? {
        return pushCid
    }

}
