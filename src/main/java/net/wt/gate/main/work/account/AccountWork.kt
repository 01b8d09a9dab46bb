/*
 * Ends the user's session from any screen. Each path blanks the stored token, clears the saved
 * family and clears the activity stack. logout and unregister then start the splash screen, and
 * differ only in the event they post afterward. withdrawalOfConsent instead posts LogoutEvent and
 * exits the process from a coroutine while holding the shared mutex. init must run before
 * ErrorTokenEvent can trigger a logout, and deinit stops that.
 */
package net.wt.gate.main.work.account

import android.app.Application
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import net.wt.gate.common.app.ActivityStacks
import net.wt.gate.common.data.events.ErrorTokenEvent
import net.wt.gate.common.data.events.LogoutEvent
import net.wt.gate.common.data.events.UnregisterEvent
import net.wt.gate.common.data.sp.DeviceDataSP
import net.wt.gate.common.data.sp.FamilySP
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.main.ui.activity.splash.SplashActivity
import net.yt.lib.log.L
import net.yt.lib.sdk.core.AppHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AccountWork {

    private val TAG = "AccountWork"

    /**
     * withdrawalOfConsent holds this lock for its whole run, including the 500 ms wait before
     * exit.
     */
    val mutex = Mutex()

    fun init(app: Application) {
        GlobalEventBus.register(this)
    }

    fun deinit() {
        GlobalEventBus.unregister(this)
    }

    /* token失效时，在任意页面退出登录 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvnet0(e: ErrorTokenEvent) {
        L.ww(TAG, "AccountWork 收到ErrorTokenEvent，退出登录")
        // Passing null makes logout build its intent from the application context.
        logout(null)
    }

    /* 退出登录 */
    fun logout(context: Context?) {
        UserDataSP.token = ""
        //清除目前使用的家庭
        FamilySP.get().saveFamily(null)

        //删除全部界面
        ActivityStacks.getInstance().clearAllActivity()


        // The activity is always started from the application context, which is not an Activity,
        // so FLAG_ACTIVITY_NEW_TASK is required.
        val intent = Intent(context ?: AppHelper.I().app, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppHelper.I().app.startActivity(intent)

        // Posted after the token and family are cleared, so subscribers see the logged-out state.
        GlobalEventBus.post(LogoutEvent())
    }

    fun unregister(context: Context?) {
        UserDataSP.token = ""
        //清除目前使用的家庭
        FamilySP.get().saveFamily(null)

        //删除全部界面
        ActivityStacks.getInstance().clearAllActivity()


        val intent = Intent(context ?: AppHelper.I().app, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppHelper.I().app.startActivity(intent)

        GlobalEventBus.post(UnregisterEvent())

    }


    // 撤回用户同意：清除token和家庭，关闭所有的界面，然后退出进程
    fun withdrawalOfConsent() {
        GlobalScope.launch() {

            mutex.lock()
            try {
                // Records that the user no longer agrees, before any session data is cleared.
                DeviceDataSP.getInstance().setUserAgree(false)

                UserDataSP.token = ""
                //清除目前使用的家庭
                FamilySP.get().saveFamily(null)

                //删除全部界面
                ActivityStacks.getInstance().clearAllActivity()

                GlobalEventBus.post(LogoutEvent())

                // Lets main-thread subscribers of LogoutEvent run before the process ends.
                // System.exit does not return normally, so the finally unlock runs only if an
                // earlier step throws.
                delay(500)
                System.exit(0)
            } finally {
                mutex.unlock()
            }

        }

    }

}
