/*
 * Full-screen incoming-doorbell screen that shows over the lock screen, turns the display on and
 * closes itself after a given time. launch() builds an Intent carrying name, sn and time; onCreate
 * validates the sn and time, then inflates the layout, wires the buttons and starts the countdown.
 * Accepting asks for the record-audio permission and, once it is granted, opens
 * CatEyeVideoActivity with the sn and name. Hanging up or the timer running out only finishes the
 * screen. The back key is swallowed, so those are the only ways out, and onDestroy cancels the
 * timer.
 */
package net.wt.gate.cateyelock.activity.catEyeDoorbell

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.core.view.ViewCompat

import net.wt.gate.cateyelock.activity.catEyeVideo.CatEyeVideoActivity
import net.wt.gate.cateyelock.databinding.CateyeActivityDoorbellBinding
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.permission.PermissionManager
import net.wt.gate.common.utils.MainHandlerUtil
import net.yt.lib.log.L

class CatEyeDoorbellActivity : BaseActivity() {

    private var mDeviceName: String? = null
    private var mDeviceSn: String? = null
    /**
     * Milliseconds the screen stays open; it is -1 when the extra is absent.
     */
    private var mTime: Long? = 0
    private lateinit var mBinding: CateyeActivityDoorbellBinding
    private var mTimeOutQuit: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            it.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            it.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            it.statusBarColor = 0xFF000000.toInt()
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        mDeviceName = intent.getStringExtra(KEY_DEVICE_NAME)
        //得到设备sn号
        mDeviceSn = intent.getStringExtra(KEY_DEVICE_SN)

        mTime = intent.getLongExtra(KEY_TIME, -1)
        // The accepted time is 1 to 600000 ms (ten minutes). For example, 30000 passes, while 0,
        // -1 or 700000 log an error and close the screen. Calling finish() inside onCreate skips
        // onStart, so onStart never reaches the uninitialized mBinding.
        if (TextUtils.isEmpty(mDeviceSn) || mTime!! <= 0 || mTime!! > 10 * 60 * 1000) {
            L.ee(
                "CatEyeDoorbellActivity",
                "设备SN或者时间不对,揽胜锁锁门铃启动失败 $mDeviceSn $mTime"
            )
            finish()
            return
        }
        mBinding = CateyeActivityDoorbellBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ViewCompat.getWindowInsetsController(mBinding.tips)?.let {
            it.isAppearanceLightStatusBars = false
        }
        mBinding.userName.text = mDeviceName
        initListener()
        timeOutQuit(mTime!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimeOutQuit?.cancel()
        mTimeOutQuit = null
    }

    override fun onStart() {
        // Starts the animation again each time the screen becomes visible, if its drawable is
        // Animatable.
        super.onStart()
        (mBinding.doorbellAnimation.drawable as? Animatable)?.start()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back is consumed and does nothing.
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    fun initListener() {
        mBinding.hangUp.setOnClickListener {
            finish()
        }
        mBinding.accept.setOnIntervalClickListener {
            val mPermissions = mutableListOf<String>().also {
                it.add(Manifest.permission.RECORD_AUDIO)
            }
            PermissionManager.get().checkPermission(
                this,
                "智守佳需要录音权限来进行门锁设备对讲",
                mPermissions
            ) {
                // If the permission is denied the screen stays open and the timeout keeps running.
                if (!it) return@checkPermission
                Intent(this, CatEyeVideoActivity::class.java).also {
                    it.putExtra("deviceSn", mDeviceSn)
                    it.putExtra("deviceName", mDeviceName)
                    startActivity(it)
                    // Finishes so the doorbell screen does not remain behind the video screen.
                    finish()
                }
            }
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one countdown is ever live. Ticks every 1000
     * ms do nothing; only onFinish matters. For example, a time of 30000 closes the screen after
     * about 30 seconds.
     */
    private fun timeOutQuit(time: Long) {
        mTimeOutQuit?.cancel()
        object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                finish()
            }
        }.also { mTimeOutQuit = it }.start()
    }

    companion object {
        private const val KEY_DEVICE_NAME = "KEY_DEVICE_NAME"
        private const val KEY_DEVICE_SN = "KEY_DEVICE_SN"
        private const val KEY_TIME = "KEY_TIME"

        @JvmStatic
        fun launch(
            context: Context,
            name: String,
            sn: String,
            time: Long,
            newTask: Boolean
        ) {
            // The Intent is built and started inside a runnable posted to MainHandlerUtil, not
            // directly in the caller.
            MainHandlerUtil.get().post {
                Intent(context, CatEyeDoorbellActivity::class.java).also {
                    it.putExtra(KEY_DEVICE_NAME, name)
                    it.putExtra(KEY_DEVICE_SN, sn)
                    it.putExtra(KEY_TIME, time)
                    if (newTask)
                        // Android requires NEW_TASK when the context is not an Activity.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                }
            }
        }
    }
}
