/*
 * Shows a full-screen incoming doorbell call for a lock device over the lock screen and lets the
 * user answer or hang up. onCreate reads the name, SN and model from the launch intent and
 * finishes at once if SN or model is empty. Otherwise it immediately asks DoorBellViewModel for
 * the RTC id. Answering needs the record-audio permission. It then either opens NEyeRtcActivity
 * with the id already fetched, or sets mIsJumpRtc and fetches again so the rtcIdResult observer
 * opens it. Back is swallowed, and a 60-second timer, restarted in onStart and cancelled in
 * onStop, closes the screen if nobody responds.
 */
package net.wt.gate.androidlock.activity.doorbell

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import net.wt.gate.androidlock.activity.neyertc.NEyeRtcActivity
import net.wt.gate.androidlock.databinding.AdActivityDoorBellBinding
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.permission.PermissionManager
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.utils.MainHandlerUtil
import net.yt.lib.log.L
import java.util.concurrent.atomic.AtomicBoolean

class DoorBellActivity : BaseActivity() {

    companion object {

        private const val KEY_DEVICE_NAME = "KEY_DEVICE_NAME"

        private const val KEY_DEVICE_SN = "KEY_DEVICE_SN"

        private const val KEY_DEVICE_MODEL = "KEY_DEVICE_MODEL"


        /**
         * Builds and starts the intent inside a Runnable posted through MainHandlerUtil. newTask
         * adds FLAG_ACTIVITY_NEW_TASK, which Android needs when context is not an Activity.
         */
        @JvmStatic
        fun launch(context: Context, name: String, sn: String, model: String, newTask: Boolean) {
            MainHandlerUtil.get().post {
                val intent = Intent(context, DoorBellActivity::class.java)
                intent.putExtra(KEY_DEVICE_NAME, name)
                intent.putExtra(KEY_DEVICE_SN, sn)
                intent.putExtra(KEY_DEVICE_MODEL, model)
                if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

    }


    private lateinit var mViewModel: DoorBellViewModel

    private lateinit var mBinding: AdActivityDoorBellBinding


    private var mDeviceName: String? = null

    private var mDeviceSn: String? = null

    private var mDeviceModel: String? = null

    private lateinit var mAnim: Animatable

    private var mTimeoutExit: CountDownTimer? = null

    /**
     * Set only when the user answers before an id is available. The observer opens the call only
     * while it is true, so the fetch started in onCreate never jumps by itself.
     */
    private val mIsJumpRtc = AtomicBoolean(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the ringing screen appear over the lock screen, wake the display and
        // keep it on while it rings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.setStatusBarColor(Color.BLACK)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        mViewModel = ViewModelProvider(this).get(DoorBellViewModel::class.java)

        mDeviceName = intent.getStringExtra(KEY_DEVICE_NAME)
        mDeviceSn = intent.getStringExtra(KEY_DEVICE_SN)
        mDeviceModel = intent.getStringExtra(KEY_DEVICE_MODEL)

        // SN and model are later forced with !!, so the screen closes here if either is null or
        // empty; the name is not checked.
        if (TextUtils.isEmpty(mDeviceSn) || TextUtils.isEmpty(mDeviceModel)) {
            L.ee("DoorBellActivity", "设备SN或者设备型号为空,智能锁门铃启动失败")
            finish()
            return
        }

        if (!this::mBinding.isInitialized) {
            mBinding = AdActivityDoorBellBinding.inflate(layoutInflater)
        }
        setContentView(mBinding.root)

        mBinding.name.text = mDeviceName

        // The animation view's drawable must implement Animatable or this cast throws; onStart and
        // onStop run it.
        mAnim = mBinding.animation.drawable as Animatable

        initListener()

        // Requesting the id as soon as the screen opens lets an early answer find rtcIdResult
        // already filled and jump without waiting.
        mViewModel.postNEyeRtcConnection(mDeviceSn!!, mDeviceModel!!)

    }

    /**
     * Each return to the foreground restarts the full 60-second countdown.
     */
    override fun onStart() {
        super.onStart()
        mAnim.start()
        timeoutExit()
    }

    /**
     * Clearing the timer here means time spent hidden does not count toward the timeout.
     */
    override fun onStop() {
        super.onStop()
        mAnim.stop()
        mTimeoutExit?.cancel()
        mTimeoutExit = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the screen closes only by hang up, answer or timeout; other keys
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun initListener() {
        // 点击挂断
        mBinding.hangUp.setOnClickListener {
            finish()
        }
        // 点击应答
        mBinding.answer.setOnIntervalClickListener {
            val permissions: MutableList<String> = ArrayList()
            permissions.add(Manifest.permission.RECORD_AUDIO)
            // Nothing happens unless granted is true, so after a refusal the screen keeps ringing.
            PermissionManager.get().checkPermission(
                this@DoorBellActivity,
                "安可家需要录音权限来进行门锁设备对讲",
                permissions
            ) { granted ->
                if (granted) {

                    // An empty value means the onCreate request has not produced an id yet,
                    // because it is pending or failed. The flag is set and a new request is made,
                    // and the observer below performs the jump.
                    if(TextUtils.isEmpty(mViewModel.rtcIdResult.value)){
                        mIsJumpRtc.set(true)
                        mViewModel.postNEyeRtcConnection(mDeviceSn!!, mDeviceModel!!)
                    }else{
                        // The last argument is false only for model yt08. finish then closes the
                        // ringing screen after handing off.
                        mViewModel.rtcIdResult.value?.let {
                            NEyeRtcActivity.jump(
                                this@DoorBellActivity,
                                mDeviceName!!, mDeviceSn!!, it,
                                !TextUtils.equals(mDeviceModel, "yt08")
                            )
                            finish()
                        }
                    }

                }
            }

        }

        // Runs for each posted id. While mIsJumpRtc is false the id only stays as the value that
        // the answer button checks.
        mViewModel.rtcIdResult.observe(this) { it ->
            if(mIsJumpRtc.get()){
                NEyeRtcActivity.jump(
                    this@DoorBellActivity,
                    mDeviceName!!, mDeviceSn!!, it,
                    !TextUtils.equals(mDeviceModel, "yt08")
                )
                finish()
            }
        }

        // Network errors, server messages and empty-body errors are shown as toasts without
        // closing the screen.
        mViewModel.failResult.observe(this) { it -> JiaToast.show(it) }
    }


    private fun timeoutExit() {
        // Cancelling first means repeated onStart calls do not leave an older countdown running.
        mTimeoutExit?.cancel()
        // 60000 ms in total with 1000 ms ticks. onTick does nothing, so the only effect is finish
        // after 60 seconds.
        mTimeoutExit = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                finish()
            }
        }
        mTimeoutExit?.start()
    }
}
