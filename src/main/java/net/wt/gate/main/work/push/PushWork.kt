/*
 * Connects the app to a push SDK and reports this device's push registration ID to the server once
 * a user is logged in. init starts the SDK with a receiver that turns incoming messages and
 * notification opens into global bus events. It then schedules a first upload after five seconds
 * and subscribes to LoginEvent. uploadRegisterId keeps retrying until the server accepts the ID or
 * no token is stored. A shared volatile flag records success, and uploadJob tracks the single
 * pending upload that each login replaces.
 */
package net.wt.gate.main.work.push

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wt.gate.common.app.ActivityStacks
import net.wt.gate.common.data.events.LoginEvent
import net.wt.gate.common.data.events.PushEvent
import net.wt.gate.common.data.events.PushOpenFromNotifyEvent
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.main.repository.AccountRepository
import net.wt.gate.main.ui.activity.main.MainActivity
import net.yt.lib.log.L
import net.yt.lib.log.logE
import net.yt.lib.log.logV
import net.yt.lib.push.CustomMessage
import net.yt.lib.push.IPushReceiver
import net.yt.lib.push.NotificationMessage
import net.yt.lib.push.Push
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object PushWork {
    internal const val TAG = "PushWork"

    fun init(app: Application) {
        //初始化推送模块
        Push.I().init(app, "GETUI", true, object : IPushReceiver {
            override fun onMessage(msg: CustomMessage) {
                L.vv(TAG, "推送: 透传 $msg")
                GlobalEventBus.post(PushEvent(msg))
            }

            override fun onNotifyMessageArrived(msg: NotificationMessage?) {
                L.vv(TAG, "推送:收到状态栏通知 $msg")
                // A new empty CustomMessage is posted, so subscribers get a signal without the
                // notification's contents.
                GlobalEventBus.post(PushEvent(CustomMessage()))
            }

            override fun onNotifyMessageOpened(msg: NotificationMessage?) {
                L.vv(TAG, "推送:状态栏通知被点击了 $msg")
            }

            override fun onNotifyMessageOpenedFromActivity(act: Activity, msg: NotificationMessage?) {
                L.vv(TAG, "推送:状态栏通知后的activity回调 $msg")
                GlobalEventBus.post(PushOpenFromNotifyEvent(msg))
                // MainActivity is opened only when it is not already on the stack, so an open does
                // not stack a second copy.
                if (!ActivityStacks.getInstance().containActivity("MainActivity")) {
                    act.startActivity(Intent(act, MainActivity::class.java))
                }

            }

            override fun onConnected(isConnected: Boolean) {
                L.vv(TAG, "推送:连接状态改变了 $isConnected")
            }
        })


        //延时上报推送ID
        uploadJob = GlobalScope.launch(Dispatchers.IO) {
            delay(5000)
            uploadRegisterId()
        }

        GlobalEventBus.register(this)
    }


    /**
     * Written from IO coroutines and from the main-thread LoginEvent handler, so it is volatile to
     * keep reads current across threads.
     */
    @Volatile
    private var uploadRegisterIdSuccess = false

    /**
     * Holds the most recent upload coroutine, so the next LoginEvent can cancel it before starting
     * another.
     */
    private var uploadJob: Job? = null

    /**
     * Each failed attempt waits and then calls itself again. An empty ID waits 5 s and a server
     * rejection waits 10 s, so an ID that is empty twice and then accepted takes about 10 s of
     * waiting. Success sets the flag and ends the retries.
     */
    internal suspend fun uploadRegisterId() {
        if (uploadRegisterIdSuccess) {
            L.ww(TAG, "已经成功上报推送RegisterId，不需要再次上报")
            return
        }

        // With no token it returns without retrying, and a later LoginEvent starts the upload
        // again.
        if (TextUtils.isEmpty(UserDataSP.token)) {
            L.ww(TAG, "上报极光RegisterId失败， 还未登录")
            return
        } else {
            val id = Push.I().registrationID
            if (!TextUtils.isEmpty(id)) {
                val repository = AccountRepository()
                // The pair's first value reports whether the server accepted the ID, and the
                // second carries the failure message logged below.
                val (auth, msg) = repository.updatePushId(id!!)
                if (auth) {
                    logV("上报推送ID成功")
                    uploadRegisterIdSuccess = true
                    return
                } else {
                    logE("上报推送ID失败：$msg")
                    delay(10 * 1000)
                }
            } else {
                L.ww(TAG, "上报推送RegisterId失败， 获取RegisterID为空")
                delay(5 * 1000)
            }
        }

        // Reached only after a wait, and the success flag is checked again at the top.
        uploadRegisterId()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent0(e: LoginEvent) {
        // Cleared at once, so hasUnloadRegistrationID reports false as soon as a login arrives.
        uploadRegisterIdSuccess = false
        val previous = uploadJob
        uploadJob = GlobalScope.launch(Dispatchers.IO) {
            // Waiting for the old job to finish means only one upload loop runs at a time. The
            // cancellation takes effect at that job's next delay or suspension.
            previous?.cancelAndJoin()
            // Cleared again because the cancelled job may have set the flag before it stopped.
            uploadRegisterIdSuccess = false
            delay(500)
            uploadRegisterId()
        }
    }


    /**
     * 获取推送RegistrationID，获取失败时返回null
     */
    fun getRegistrationID(): String? {
        // Stays null when the SDK throws, and is also null if the SDK itself returns null.
        var registrationId: String? = null
        try {
            registrationId = Push.I().registrationID
        } catch (e: Exception) {
            e.printStackTrace()
            L.ww(TAG, "获取推送RegistrationID为空：$e")
        }

        return registrationId
    }

    /**
     * 是否已经上传推送ID
     */
    fun hasUnloadRegistrationID(): Boolean {
        // True once an upload has succeeded since the last login or init.
        return uploadRegisterIdSuccess
    }

}
