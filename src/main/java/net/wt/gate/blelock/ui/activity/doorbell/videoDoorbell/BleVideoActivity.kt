/*
 * Shows a video doorbell call screen for a Bluetooth lock, either as an incoming ring the user
 * accepts or rejects, or as a monitor session that requests video straight away. onCreate reads
 * the mode and device identifiers from the intent, then asks BleVideoViewModel for play parameters
 * through acceptVideo or postMonitor. The view model's LiveData returns a url, appId and streamId,
 * which are handed to TxVideoManager to render into the preview view. Once parameters arrive, a
 * CountDownTimer closes the screen after a minute, with a five second prompt that can grant one 30
 * second extension. onStop stops the stream, and onDestroy stamps sLastMonitorTime.
 */
package net.wt.gate.blelock.ui.activity.doorbell.videoDoorbell

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.selsavex.lib.txvideo.app.TxVideoManager
import net.wt.gate.blelock.R
import net.wt.gate.blelock.databinding.BlActivityVideoBinding
import net.wt.gate.blelock.ui.dialog.SelectDialog
import net.wt.gate.blelock.work.VideoDoorbellWork
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.permission.PermissionManager
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.utils.RingUtil
import net.yt.lib.log.L
import net.yt.lib.log.logE
import net.yt.lib.log.logV

/**
 * 蓝牙可视门铃界面
 */
class BleVideoActivity : AppCompatActivity() {
    val TAG = "BleVideoActivity"
    /**
     * Length of the extension granted by the sleep prompt's yes button: 30 * 1000 = 30000 ms.
     */
    private val TIMEOUT_SERCOND = 30 * 1000
    val mBinding: BlActivityVideoBinding by lazy { BlActivityVideoBinding.inflate(layoutInflater) }
    /**
     * Length of the first countdown, 1 * 60 * 1000 = 60000 ms; startTimeOut compares its argument
     * against this value to decide whether the continue button is offered.
     */
    val TIMEOUT_FIRST = 1 * 60 * 1000
    private val mViewModel: BleVideoViewModel by lazy { ViewModelProvider(this).get(BleVideoViewModel::class.java) }
    val mSimpleLoadingDialog: SimpleLoadingDialog by lazy { SimpleLoadingDialog(this) }
    /**
     * These lateinit fields are assigned only after the intent check in onCreate passes; otherwise
     * onCreate returns before initView and initListener, so no listener reads them unset.
     */
    private lateinit var mProductId: String
    private lateinit var mDeviceName: String
    private lateinit var mDeviceNick: String
    /**
     * Screen mode read from the intent; TYPE_DOORBELL is the default when the extra is absent.
     */
    private var mJumpType: Int = 0
    /**
     * Holds the one active session timer, so a new startTimeOut or onDestroy can cancel it.
     */
    private var mTimeOutQuit: CountDownTimer? = null
    /**
     * Current talk state, changed only inside the TxVideoManager.setSpeak callback.
     */
    private var mTalkEnable = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarAndLightScreen()
        setContentView(mBinding.root)
        mJumpType = intent.getIntExtra(JUMP_TYPE, TYPE_DOORBELL)
        val productId = intent.getStringExtra(KEY_PRODUCT_ID)
        val deviceNick = intent.getStringExtra(KEY_DEVICE_NICK)
        val deviceName = intent.getStringExtra(KEY_DEVICE_NAME)
        // Product id and device name are required, while a missing nick falls back to the device
        // name below.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(deviceName)) {
            JiaToast.show("输入参数为空")
            finish()
            return
        }
        mProductId = productId!!
        mDeviceName = deviceName!!
        mDeviceNick = deviceNick ?: mDeviceName
        initView()
        initListener()
        // Monitor mode requests video at once and keeps the intent angle (default 90) in the view
        // model for the later start call; doorbell mode waits for accept.
        if (mJumpType == TYPE_MONITOR) {
            mSimpleLoadingDialog.setContentText("唤醒设备中")
            mSimpleLoadingDialog.show()
            mViewModel.videoAngle = intent.getIntExtra(KEY_DEVICE_ANGLE, 90)
            mViewModel.postMonitor(mDeviceName)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimeOutQuit?.cancel()
        // Silences the ringtone in case the screen closes while still ringing, for example on the
        // 30 second auto-finish.
        RingUtil.get().ring(false)
        // Stamped from the monotonic clock on every exit, in both modes.
        sLastMonitorTime = SystemClock.elapsedRealtime()//更新退出时间
    }

    override fun onStart() {
        super.onStart()
        // Ringing restarts each time the screen returns to the foreground, but only while the
        // incoming call panel is still shown, so coming back after accept does not ring again.
        if (mBinding.doorbellLayout.root.isVisible && mJumpType == TYPE_DOORBELL) {
            startRing()
        }
    }

    override fun onStop() {
        super.onStop()
        stopRing()
        // The stream is stopped whenever the screen leaves the foreground, and onStart does not
        // restart it.
        TxVideoManager.I().stop()
        mSimpleLoadingDialog.dismiss()
    }

    /**
     * The back key is consumed, so the screen can only be left through back, hangup, reject, the
     * sleep prompt's no, a finished unlock, or a timeout.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 初始化状态栏颜色和屏幕常亮
     */
    private fun initStatusBarAndLightScreen() {
        window.statusBarColor = Color.BLACK
        try {
            // If the insets controller is null, the !! throws into the catch, which logs it and
            // continues, so the window flags below are still applied.
            ViewCompat.getWindowInsetsController(window.decorView)!!.isAppearanceLightStatusBars = false
        } catch (e: Exception) {
            e.printStackTrace()
            L.ee(TAG, "发生了异常：$e")
        }
        //添加屏幕常亮和屏幕锁定支持
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
    }

    private fun initView() {
        mBinding.title.text = mDeviceNick
        mBinding.countdownLy.visibility = View.GONE
        mBinding.doorbellLayout.name.text = mDeviceNick
        //来电 直接呼叫 或 视频 模式区分
        when (mJumpType) {
            TYPE_DOORBELL -> {
                mBinding.doorbellLayout.root.isVisible = true
            }
            TYPE_MONITOR -> {
                mBinding.doorbellLayout.root.isVisible = false
                mBinding.videoLayout.isVisible = true
            }
        }
    }

    private fun initListener() {
        mBinding.back.setOnIntervalClickListener { finish() }
        mBinding.hangup.setOnIntervalClickListener { finish() }
        // Talk toggles only after RECORD_AUDIO is granted; a refusal leaves the talk state
        // unchanged.
        mBinding.talk.setOnIntervalClickListener {
            val permissionList = ArrayList<String>()
            permissionList.add(Manifest.permission.RECORD_AUDIO)
            PermissionManager.get().checkPermission(this, "智守佳需要录音权限来进行门锁设备对讲", permissionList) { isPass ->
                if (isPass) {
                    setSpeak()
                }
            }
        }
        // The result arrives through the remoteUnlockSuccess and remoteUnlockFail observers below;
        // success closes the screen, failure only shows the message.
        mBinding.unlock.setOnIntervalClickListener {
            mSimpleLoadingDialog.setContentText("开锁中")
            mSimpleLoadingDialog.show()
            mViewModel.remoteUnlock(mDeviceName)
        }
        //接听
        mBinding.doorbellLayout.accept.setOnIntervalClickListener {
            //下发指令闭锁门铃,然后获取视频地址播放
            VideoDoorbellWork.get().remoteDoorbell(mDeviceName)
            // The device is notified first, then the ringtone and animation stop and the panels
            // swap; playback starts later, when the token LiveData fires.
            mSimpleLoadingDialog.setContentText("通道建立中")
            mSimpleLoadingDialog.show()
            RingUtil.get().ring(false)
            mViewModel.acceptVideo(mDeviceName, mProductId)
            stopRing()
            mBinding.doorbellLayout.root.visibility = View.GONE
            mBinding.videoLayout.visibility = View.VISIBLE
        }
        //拒绝
        mBinding.doorbellLayout.reject.setOnIntervalClickListener {
            //下发指令闭锁门铃
            VideoDoorbellWork.get().remoteDoorbell(mDeviceName)
            finish()
        }
        mViewModel.remoteUnlockSuccess.observe(this) {
            mSimpleLoadingDialog.dismiss()
            Toast.makeText(this, "开锁成功", Toast.LENGTH_SHORT).show()
            finish()
        }
        mViewModel.remoteUnlockFail.observe(this) {
            mSimpleLoadingDialog.dismiss()
            Toast.makeText(this, "$it", Toast.LENGTH_SHORT).show()
        }
        //token 参数就绪
        mViewModel.getPlayTokenSuccess().observe(this) {
            // The 60 second countdown starts when parameters arrive, not when playback succeeds.
            val (playStreamUrl, appId, streamId) = it
            startTimeOut(TIMEOUT_FIRST)
            // Success and failure post their UI work to the main thread through lifecycleScope,
            // while onStartConnect dismisses the dialog on whatever thread calls it.
            TxVideoManager.I()
                .start(mBinding.preview, playStreamUrl, appId, streamId, 16000,
                    mViewModel.videoAngle,
                    0, true, false, object : TxVideoManager.IStartCB {
                        override fun onStartSucess() {
                            lifecycleScope.launch(Dispatchers.Main) {
                                mSimpleLoadingDialog.dismiss()
                            }
                            logV("腾讯音视频:开始成功")
                        }

                        override fun onStartFail() {
                            logE("腾讯音视频:开始失败")
                            lifecycleScope.launch(Dispatchers.Main) {
                                mSimpleLoadingDialog.dismiss()
                                showStartFailDialog("视频播放失败，是否重试？")
                            }
                        }

                        override fun onStartConnect() {
                            logV("腾讯音视频:开始连接")
                            mSimpleLoadingDialog.dismiss()
                        }

                        override fun onStartNetworSpeed(tcpSpeedByte: Long) {
                            logV("腾讯音视频:开始网络速率 $tcpSpeedByte")
                        }
                    })
        }
        // A token failure shows the message and then the same retry dialog used for playback
        // failure.
        mViewModel.playTokenFail.observe(this) {
            Toast.makeText(this, "$it", Toast.LENGTH_SHORT).show()
            showStartFailDialog("获取设备音视频p2p信息失败，是否重试？")
        }
        // Yes replaces the timer with a 30 second one; that second timer never shows the yes
        // button, so only one extension is offered.
        mBinding.countdownYes.setOnIntervalClickListener {
            mBinding.countdownLy.visibility = View.GONE
            startTimeOut(TIMEOUT_SERCOND)
        }
        mBinding.countdownNo.setOnIntervalClickListener { finish() }
    }

    /**
     * 开始响铃并倒计时，30秒后无应答且未接起的话，自动结束
     */
    private fun startRing() {
        val doorDrawable = mBinding.doorbellLayout.ringAnim.drawable
        if (doorDrawable is Animatable) {
            doorDrawable.start()
        }
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed; it finishes
        // only if the incoming panel is still visible, meaning the call was not accepted. Each
        // onStart launches another such wait.
        lifecycleScope.launch {
            delay(30000L)
            if (mBinding.doorbellLayout.root.isVisible)
                finish()
        }
    }

    /**
     * 停止响铃
     */
    private fun stopRing() {
        val doorDrawable = mBinding.doorbellLayout.ringAnim.drawable
        if (doorDrawable is Animatable) {
            doorDrawable.stop()
        }
    }

    private fun showStartFailDialog(infoTxt: String) {
        // Left button exits the screen; right button dismisses and re-requests play parameters for
        // the current mode.
        val apiFailDialog = SelectDialog(this, false, "注意", infoTxt, "退出", "重试")
        apiFailDialog.getLeftButton().setOnClickListener {
            apiFailDialog.dismiss()
            finish()
        }
        apiFailDialog.getRightButton().setOnClickListener {
            apiFailDialog.dismiss()
            // Retry calls the same request the mode started with, and the token observer then
            // starts playback and a fresh 60 second timer.
            if (mJumpType == TYPE_MONITOR) {//从主页进来直接看视频
                mViewModel.postMonitor(mDeviceName)
            } else {
                mViewModel.acceptVideo(mDeviceName, mProductId)
            }
        }
        apiFailDialog.show()
    }

    private fun setSpeak() {
        // Requests the opposite of the current state; the flag and icon change only when the
        // callback reports the resulting state. Example: off, so setSpeak(true) is called; the
        // callback returns true and the icon becomes bl_ic_voice_7.
        TxVideoManager.I().setSpeak(!mTalkEnable) {
            val enable = it as Boolean
            runOnUiThread {
                mTalkEnable = enable
                updateSpeakUI()
            }
        }
    }

    private fun updateSpeakUI() {
        if (mTalkEnable) {
            mBinding.talk.setImageResource(R.drawable.bl_ic_voice_7)
        } else {
            mBinding.talk.setImageResource(R.drawable.bl_ic_voice_4)
        }
    }

    /**
     * 获取播放参数后开启超时倒计时，包含两处定制功能：倒计时重置功能，倒计时最后5秒提示功能
     */
    private fun startTimeOut(time: Int) {
        // Cancelling first keeps one timer running, so a yes press cannot leave the old countdown
        // able to finish the screen.
        mTimeOutQuit?.cancel()
        mTimeOutQuit = null
        mTimeOutQuit = object : CountDownTimer(time.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example with 60000 ms: ticks come about every second; once under 5000 ms, say at
                // 4200, the prompt shows with the no button reading 否(4). In the 30 second round
                // the same window shows only 4S, with no yes button.
                if (time == TIMEOUT_FIRST) {
                    if (millisUntilFinished < 5000L) {
                        // The loading dialog is dismissed so it cannot cover the prompt.
                        mSimpleLoadingDialog.dismiss()
                        mBinding.countdownLy.visibility = View.VISIBLE
                        mBinding.countdownYes.visibility = View.VISIBLE
                        mBinding.countdownTip.text = "设备即将进入休眠，是否继续查看？"
                        mBinding.countdownNo.text = "否(${millisUntilFinished / 1000})"
                    } else {
                        mBinding.countdownLy.visibility = View.GONE
                    }
                } else {
                    if (millisUntilFinished < 5000L) {
                        mSimpleLoadingDialog.dismiss()
                        mBinding.countdownLy.visibility = View.VISIBLE
                        mBinding.countdownYes.visibility = View.GONE
                        mBinding.countdownTip.text = "设备即将进入休眠"
                        mBinding.countdownNo.text = "${millisUntilFinished / 1000}S"
                    } else {
                        mBinding.countdownLy.visibility = View.GONE
                    }
                }
            }

            // Closing here also stops the stream, because onStop runs as the screen goes away.
            override fun onFinish() {
                finish()
            }
        }
        mTimeOutQuit!!.start()
    }

    companion object {
        private const val JUMP_TYPE = "jumpType"
        private const val TYPE_DOORBELL = 0
        private const val TYPE_MONITOR = 1
        private const val KEY_PRODUCT_ID = "KEY_PRODUCT_ID"
        private const val KEY_DEVICE_NAME = "KEY_DEVICE_NAME"
        private const val KEY_DEVICE_NICK = "KEY_DEVICE_NICK"
        private const val KEY_DEVICE_ANGLE = "KEY_DEVICE_ANGLE"
        /**记录最后一次监视退出时间*/
        var sLastMonitorTime = 0L
        /**
         * The display name goes under the nick key and sn under the device name key; newTast adds
         * FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start the screen.
         */
        fun jumpDoorbellMode(
            context: Context,
            product: String?,
            name: String?,
            sn: String?,
            newTast: Boolean
        ) {
            val intent = Intent(context, BleVideoActivity::class.java)
            intent.putExtra(JUMP_TYPE, TYPE_DOORBELL)
            intent.putExtra(KEY_PRODUCT_ID, product)
            intent.putExtra(KEY_DEVICE_NICK, name)
            intent.putExtra(KEY_DEVICE_NAME, sn)
            if (newTast) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Unlike doorbell mode, this also passes the video angle, and it never adds the new-task
         * flag.
         */
        fun jumpMonitor(
            context: Context,
            product: String?,
            name: String?,
            sn: String?,
            angle: Int
        ) {
            val intent = Intent(context, BleVideoActivity::class.java)
            intent.putExtra(JUMP_TYPE, TYPE_MONITOR)
            intent.putExtra(KEY_PRODUCT_ID, product)
            intent.putExtra(KEY_DEVICE_NICK, name)
            intent.putExtra(KEY_DEVICE_NAME, sn)
            intent.putExtra(KEY_DEVICE_ANGLE, angle)
            context.startActivity(intent)
        }
    }
}
