/*
 * Shows a live audio/video session with a door device through the AvClient singleton, with
 * controls to knock, switch camera, hold-to-talk, hang up and unlock remotely. The remote unlock
 * runs as a chain: a six-digit password from the number dialog goes to postRemoteADUnlock. An
 * accepted reply starts startPollingRemoteUnlock, which posts pollingRemoteUnlock on the
 * main-thread handler every 3 seconds. Each poll result ends the wait dialog once the status
 * leaves 0. mHandler, mPollingRemoteUnlockCount and mTimestamp are shared by the two observers and
 * the poller, and every exit path calls stopLive.
 */
package net.wt.gate.androidlock.activity.neyertc

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import net.wt.gate.androidlock.R
import net.wt.gate.androidlock.databinding.AdActivityNEyeRtcBinding
import net.wt.gate.androidlock.dialog.NumberInputDialog
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.yt.lib.avcli.AvClient
import net.yt.lib.avcli.AvClientCB
import net.yt.lib.avcli.STATE_CONNECT
import net.yt.lib.avcli.STATE_LOGIN

class NEyeRtcActivity : BaseActivity() {

    companion object {
        private const val NAME = "name"
        private const val DEVICES_SN = "devicesSn"
        private const val RTC_ID = "rtcId"
        private const val PORTRAIT = "Portrait"

        /**
         * Puts the display name, serial, session id and orientation flag under the same keys that
         * onCreate reads back.
         */
        fun jump(
            context: Context,
            name: String,
            sn: String,
            rtcId: String,
            isPortrait: Boolean
        ) {
            val intent = Intent(context, NEyeRtcActivity::class.java)
            intent.putExtra(NAME, name)
            intent.putExtra(DEVICES_SN, sn)
            intent.putExtra(RTC_ID, rtcId)
            intent.putExtra(PORTRAIT, isPortrait)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: AdActivityNEyeRtcBinding
    private lateinit var mNEyeRtcViewModel: NEyeRtcViewModel
    private var mOpenDoorWaitDialog: LoadingDialog? = null

    private var mNumberInputDialog: NumberInputDialog? = null

    private var mDevicesSn: String? = null
    private var mRtcId: String? = null
    /**
     * Drives the screen orientation, the button bar background, whether the camera switch appears
     * and the dialog's landscape flag.
     */
    private var mIsPortraitView: Boolean = true

    private var mHandler: Handler? = null
    /**
     * Counts polls sent in the current unlock attempt; it reaches 6 right after the fifth poll,
     * which the result observer reads as the timeout point.
     */
    private var mPollingRemoteUnlockCount = 0

    /**
     * Set when a password is submitted and passed unchanged to the unlock request and to every
     * poll of that attempt.
     */
    private var mTimestamp: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen on and lets the call show and wake the device over the lock screen;
        // these flags and the orientation are set before super.onCreate.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        mIsPortraitView = intent.getBooleanExtra(PORTRAIT, true)
        //横/竖屏
        requestedOrientation =
            if (mIsPortraitView) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.BLACK
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        mBinding = AdActivityNEyeRtcBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Runs the delayed polling tasks on the main thread; onDestroy clears and nulls it, after
        // which the handler calls become no-ops.
        mHandler = Handler(Looper.getMainLooper())
        mNEyeRtcViewModel = ViewModelProvider(this)[NEyeRtcViewModel::class.java]
        mBinding.title.text = intent.getStringExtra(NAME) ?: ""
        if(mIsPortraitView){
            mBinding.btnLayout.setBackgroundColor(getColor(net.wt.gate.common.R.color.color_CC000000))
        } else {
            mBinding.btnLayout.setBackgroundColor(getColor(android.R.color.transparent))
        }
        initListener()
        // The session id must be read before connectRtc, which passes mRtcId to startLive; the
        // click handlers read mDevicesSn only when tapped.
        mDevicesSn = intent.getStringExtra(DEVICES_SN)
        mRtcId = intent.getStringExtra(RTC_ID)
        connectRtc()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back and hang-up paths also call stopLive before finish, so on those paths it runs a
        // second time here.
        AvClient.I().stopLive()
        // Drops any pending poll so no request is sent after the screen is gone.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AvClient.I().stopLive()
        finish()
    }

    override fun onStart() {
        // Restarted on every start; onYUVData stops it when the first video frame arrives.
        super.onStart()
        (mBinding.loadingAnim.drawable as Animatable).start()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun initListener() {
        mBinding.back.setOnIntervalClickListener {
            AvClient.I().stopLive()
            finish()
        }
        mBinding.knock.setOnClickListener {
            mDevicesSn?.let {
                mNEyeRtcViewModel.knockDoor(it)
            }
        }

        mBinding.swichCamera.setOnClickListener {
            mDevicesSn?.let {
                mNEyeRtcViewModel.switchCamera(it)
            }
        }

        mBinding.hangUp.setOnIntervalClickListener {
            AvClient.I().stopLive()
            finish()
        }

        // Speaking lasts only while the button is held; CANCEL is handled with UP so an
        // interrupted gesture also stops the microphone.
        mBinding.speak.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    AvClient.I().startSpeak()
                    startSpeakAnim()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    AvClient.I().stopSpeak()
                    stopSpeakAnim()
                }

                else -> {
                }
            }
            false
        }

        mBinding.unlock.setOnClickListener {
            showNumberInputDialog()
        }



        // A null result is treated as a network failure. Code 0 means the request was accepted, so
        // polling starts with the same timestamp; any other code shows the server message.
        mNEyeRtcViewModel.remoteADUnlockResult.observe(this) {
            if(it == null){
                mOpenDoorWaitDialog?.dismiss()
                Toast.makeText(this, R.string.ad_network_anomaly, Toast.LENGTH_SHORT).show()
                return@observe
            }
            if (it.code == 0) {
                mDevicesSn?.let {
                    startPollingRemoteUnlock(true, it, mTimestamp)
                }
            } else {
                mOpenDoorWaitDialog?.dismiss()
                Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
            }
        }

        mNEyeRtcViewModel.pollingRemoteUnlockResult.observe(this) {
            // A result that arrives after the last poll has been sent is reported as a timeout,
            // unless it ends the unlock.
            val resolved = it?.code == 0 && it.data.remoteUnlockStatus != 0
            // Example: after the fifth poll the count is 6, so a status-0 reply then shows the
            // timeout. A reply with status 1–4 is still handled below.
            if (mPollingRemoteUnlockCount > 5 && !resolved) {
                mOpenDoorWaitDialog?.dismiss()
                Toast.makeText(this, R.string.ad_unlock_timeout, Toast.LENGTH_SHORT).show()
                return@observe
            }
            if (it?.code == 0) {
                // Status 0 means still pending and polling continues. Any other status closes the
                // dialog and cancels the remaining polls; statuses outside 1–4 do so without a
                // toast.
                if(it.data.remoteUnlockStatus != 0) {
                    mOpenDoorWaitDialog?.dismiss()
                    mHandler?.removeCallbacksAndMessages(null)
                }
                when (it.data.remoteUnlockStatus) {
                    1 -> {
                        Toast.makeText(this, R.string.ad_successfully_unlocked, Toast.LENGTH_SHORT).show()
                    }
                    2 -> {
                        Toast.makeText(this, R.string.ad_wrong_password, Toast.LENGTH_SHORT).show()
                    }
                    3 -> {
                        Toast.makeText(this, R.string.ad_the_remote_unlocking_function_is_not_turned_on, Toast.LENGTH_SHORT).show()
                    }
                    4 -> {
                        Toast.makeText(this, R.string.ad_the_door_lock_does_not_ring_the_doorbell, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }


    /**
     * The callbacks may arrive off the main thread, so every view change is posted with
     * runOnUiThread.
     */
    private fun connectRtc() {
        AvClient.I()
            .startLive(mRtcId, mBinding.frameLayout, object : AvClientCB {
                override fun onState(
                    online: Boolean,
                    connectState: STATE_CONNECT?,
                    loginState: STATE_LOGIN?
                ) {
                    runOnUiThread {
                        var message = ""
                        message += when (connectState) {
                            STATE_CONNECT.NONE -> "连接状态:初始状态"
                            STATE_CONNECT.PUNCHING_OFFLINE -> "连接状态:离线穿透中"
                            STATE_CONNECT.PUNCH_ONLINE -> "连接状态:在线穿透"
                            STATE_CONNECT.RELAYING_OFFLINE -> "连接状态:离线转发中"
                            STATE_CONNECT.RELAY_ONLINE -> "连接状态:在线转发"
                            else -> {
                                ""
                            }
                        }

                        message += when (loginState) {
                            STATE_LOGIN.NONE -> " 登入状态:初始状态"
                            STATE_LOGIN.SUCESS -> " 登入状态:鉴权成功"
                            STATE_LOGIN.FAIL -> " 登入状态:鉴权失败"
                            STATE_LOGIN.ERROR -> " 登入状态:密码错误"
                            else -> {
                                ""
                            }
                        }

                        // Example: SUCESS with RELAY_ONLINE only updates the loading tip. SUCESS
                        // with PUNCHING_OFFLINE shows the combined message as a toast, which is
                        // empty when both states are unrecognised.
                        if (loginState == STATE_LOGIN.SUCESS && (connectState == STATE_CONNECT.PUNCH_ONLINE || connectState == STATE_CONNECT.RELAY_ONLINE)) {
                            mBinding.loadingTips.text = "准备播放"
                        } else {
                            Toast.makeText(this@NEyeRtcActivity, message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }

                override fun onYUVData(data: ByteArray?, width: Int, height: Int) {
                    // The check runs on the callback thread, so several frames may queue the same
                    // reveal before the first one runs. Once the mask is gone and the bar is
                    // visible, later frames skip it.
                    if(mBinding.btnLayout.visibility == View.GONE || mBinding.mask.visibility == View.VISIBLE) {
                        runOnUiThread {
                            mBinding.mask.visibility = View.GONE
                            mBinding.knock.visibility = View.VISIBLE
                            // Camera switching is offered only in portrait layout.
                            if (mIsPortraitView) {
                                mBinding.swichCamera.visibility = View.VISIBLE
                            } else {
                                mBinding.swichCamera.visibility = View.GONE
                            }
                            mBinding.btnLayout.visibility = View.VISIBLE
                            (mBinding.loadingAnim.drawable as Animatable).stop()
                            mBinding.loadingLayout.visibility = View.GONE
                        }
                    }
                }

                override fun onAudioData(data: ByteArray?, length: Int, sampleRate: Int, channels: Int) {

                }
            })
    }

    private fun startSpeakAnim() {
        mBinding.speakAnim.visibility = View.VISIBLE
        // The end callback restarts the drawable, so the animation loops until stopSpeakAnim stops
        // it.
        val anim = mBinding.speakAnim.drawable as AnimatedVectorDrawable
        anim.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                anim.start()
            }
        })
        anim.start()
    }

    private fun stopSpeakAnim() {
        mBinding.speakAnim.visibility = View.GONE
        (mBinding.speakAnim.drawable as AnimatedVectorDrawable).stop()
    }

    /**
     * 循环检测远程开门结果 五次无果，结束轮询
     */
    fun startPollingRemoteUnlock(first: Boolean, sn: String, timeStamp: Long) {
        // A new attempt resets the count and cancels polls left over from an earlier attempt.
        if (first) {
            mPollingRemoteUnlockCount = 0
            mHandler?.removeCallbacksAndMessages(null)
        }
        // Trace: calls see the count at 0 to 4 and each post one poll, five in all, 3 seconds
        // apart. The call after the fifth poll sees 5, bumps it to 6 and stops.
        if (mPollingRemoteUnlockCount > 4) {
            mPollingRemoteUnlockCount += 1
            mHandler?.removeCallbacksAndMessages(null)
            return
        }
        mPollingRemoteUnlockCount += 1
        // The first poll runs 3 seconds after the accepted request, and each task schedules the
        // next one after sending its poll.
        mHandler?.postDelayed({
            mNEyeRtcViewModel.pollingRemoteUnlock(sn , timeStamp)
            startPollingRemoteUnlock(false, sn,  timeStamp)
        }, 3000)
    }

    private fun showNumberInputDialog() {
        // A fresh dialog is built each time; its second argument is true in landscape.
        mNumberInputDialog?.dismiss()
        mNumberInputDialog = null
        mNumberInputDialog = NumberInputDialog(this, !intent.getBooleanExtra(PORTRAIT, true))
        mNumberInputDialog?.setListener { password ->
            if (password.length == 6) {//六位数字
                mNumberInputDialog?.dismiss()
                showOpenDoorWaitDialog()
                // The timestamp is recorded before the request so the polls can pass the same
                // value.
                mTimestamp = System.currentTimeMillis()
                mDevicesSn?.let {
                    //远程开门
                    mNEyeRtcViewModel.postRemoteADUnlock(it, password, mTimestamp)
                }
            }
        }
        mNumberInputDialog?.show()
    }

    private fun showOpenDoorWaitDialog(){
        // Created once and reused; the observers dismiss it on every outcome.
        if(mOpenDoorWaitDialog == null){
            mOpenDoorWaitDialog = LoadingDialog(this, getString(R.string.ad_please_wait))
        }
        mOpenDoorWaitDialog?.show()
    }

}
