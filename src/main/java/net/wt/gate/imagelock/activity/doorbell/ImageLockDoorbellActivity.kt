/*
 * Shows a doorbell alert over the lock screen with the visitor picture, the device name and a
 * countdown, and lets the user open the door by sliding a bar to its end. launch passes the device
 * details and a remaining time in milliseconds through the intent. onCreate rejects times outside
 * the accepted range, then starts the countdown that closes the screen. A full slide asks the view
 * model to open the door, shows a dialog the user cannot cancel and sets mIsOpenDooring. That flag
 * blocks the back key until the view model's result arrives and the slider is reset.
 */
package net.wt.gate.imagelock.activity.doorbell

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.atomic.AtomicBoolean
import net.wt.gate.common.R
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.utils.MainHandlerUtil
import net.wt.gate.imagelock.databinding.ImgActivityDoorbellBinding
import net.yt.lib.log.L

class ImageLockDoorbellActivity : BaseActivity() {


    companion object {


        private const val KEY_DEVICE_NAME = "KEY_DEVICE_NAME"
        private const val KEY_DEVICE_SN = "KEY_DEVICE_SN"
        private const val KEY_WIFI_SN = "KEY_WIFI_SN"
        private const val KEY_PIC_URL = "KEY_PIC_URL"
        private const val KEY_TIME = "KEY_TIME"


        @JvmStatic
        fun launch(
            context: Context,
            name: String,
            device_sn: String,
            wifi_sn: String,
            pic_url: String,
            time: Long,
            newTast: Boolean
        ) {
            // Posting to the main handler lets callers invoke launch from any thread, because the
            // intent is built and started later on the main thread.
            MainHandlerUtil.get().post {
                val intent = Intent(context, ImageLockDoorbellActivity::class.java)
                intent.putExtra(KEY_DEVICE_NAME, name)
                intent.putExtra(KEY_DEVICE_SN, device_sn)
                intent.putExtra(KEY_WIFI_SN, wifi_sn)
                intent.putExtra(KEY_PIC_URL, pic_url)
                intent.putExtra(KEY_TIME, time)
                // Android needs this flag when context is not an Activity, such as an application
                // or service context.
                if (newTast) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    private var mDeviceName: String? = null
    private var mDeviceSn: String? = null
    private var mWifiSn: String? = null
    private var mPicUrl: String? = null
    /**
     * Remaining display time in milliseconds. onCreate reads it with a default of -1, so a missing
     * extra fails the range check.
     */
    private var mTime: Long = 0

    private lateinit var mBinding: ImgActivityDoorbellBinding

    private lateinit var mViewModel: ImageLockDoorbellViewModel

    private var mWaitForDialog: LoadingDialog? = null


    /**
     * True from a full slide until the open result arrives. onBackPressed and the countdown's
     * onFinish both read it.
     */
    private val mIsOpenDooring = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // These flags let the alert appear and wake the screen while the device is locked, and
        // keep the screen on until the activity closes.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)


        mDeviceName = intent.getStringExtra(KEY_DEVICE_NAME)
        mDeviceSn = intent.getStringExtra(KEY_DEVICE_SN)
        mWifiSn = intent.getStringExtra(KEY_WIFI_SN)
        mPicUrl = intent.getStringExtra(KEY_PIC_URL)
        mTime = intent.getLongExtra(KEY_TIME, -1L)
        // Accepts 1 to 600000 ms, that is up to ten minutes. For example, 0, -1 or 700000 is
        // logged and the activity finishes before any layout is set, so no listener or timer is
        // created.
        if (mTime <= 0 || mTime > 600 * 1000) {
            L.ee("CatEyeDoorbellActivity", "剩余时间不对,传图锁锁门铃启动失败 $mDeviceSn $mTime")
            finish()
            return
        }


        mBinding = ImgActivityDoorbellBinding.inflate(layoutInflater)
        setContentView(mBinding.root)


        mViewModel = ViewModelProvider(this).get(ImageLockDoorbellViewModel::class.java)


        mBinding.device.text = mDeviceName
        mBinding.titleLayout.title.text = "有人按门铃啦"
        mBinding.imageView.setImageURI(mPicUrl)

        initListener()
        // The countdown starts only after the listeners are set up, and it runs for the full
        // remaining time.
        timeOutQuit(mTime)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer here stops its ticks from writing to the binding and its onFinish
        // from calling finish after destruction.
        hideWaitDialog()
        mTimeOutQuit?.cancel()
        mTimeOutQuit = null
    }

    override fun onBackPressed() {
        // While a door open is in progress the back key is ignored, so the wait dialog and the
        // result observer stay in place.
        if (!mIsOpenDooring.get()) {
            super.onBackPressed()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun initListener() {
        mBinding.titleLayout.back.setOnClickListener { finish() }
        mBinding.openDoorSlide.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mBinding.slideRightToUnlock.setTextColor(resources.getColor(R.color.color_C4C4C4))
                mBinding.slideRightToUnlock.background =
                    resources.getDrawable(net.wt.gate.imagelock.R.drawable.img_shape_e8e9eb_rectangle_22dp, null)


            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A release at 99 or above counts as a complete slide. Releasing at 98, for
                // example, falls to the else branch and snaps the bar back to 0.
                if (seekBar.progress >= 99) {
                    val wifiSn = mWifiSn
                    if (wifiSn != null) {
                        // The flag is set before the request so that the back key and the timeout
                        // both see the open as pending.
                        mIsOpenDooring.set(true)
                        showWaitFotDialog()
                        // The event id sent from this screen is always "0".
                        mViewModel.openDoorHandle(wifiSn, "0")
                    } else {
                        JiaToast.show("参数错误")
                        mBinding.slideRightToUnlock.setTextColor(resources.getColor(R.color.color_7787A9))
                        mBinding.slideRightToUnlock.setBackgroundColor(resources.getColor(android.R.color.transparent))
                        seekBar.progress = 0
                    }
                } else {
                    mBinding.slideRightToUnlock.setTextColor(resources.getColor(R.color.color_7787A9))
                    mBinding.slideRightToUnlock.setBackgroundColor(resources.getColor(android.R.color.transparent))
                    seekBar.progress = 0
                }
            }

        })
        // For each posted result, the observer restores the slider and label, dismisses the dialog
        // and clears the in-progress flag before branching. A failure therefore leaves the screen
        // ready for another slide.
        mViewModel.openDoorHandleResult.observe(this) {
            mBinding.openDoorSlide.progress = 0
            mBinding.slideRightToUnlock.setTextColor(resources.getColor(R.color.color_7787A9))
            mBinding.slideRightToUnlock.setBackgroundColor(resources.getColor(android.R.color.transparent))
            hideWaitDialog()
            mIsOpenDooring.set(false)
            if (it.first) {
                JiaToast.show("${it.second}")
                finish()
            } else {
                // The whole pair is shown, so a failure appears as text such as "(false,
                // message)".
                JiaToast.show("开门失败 : $it")
            }
        }
    }

    private var mTimeOutQuit: CountDownTimer? = null
    private fun timeOutQuit(time: Long) {

        mTimeOutQuit?.cancel()
        // The timer ticks every second. With time 30000 the label counts down from about 30s, and
        // onFinish closes the screen even while an open is pending, showing a timeout toast in
        // that case.
        mTimeOutQuit = object : CountDownTimer(time, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.countdown.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                if (mIsOpenDooring.get()) {
                    JiaToast.show("开门超时")
                }
                finish()
            }
        }
        mTimeOutQuit?.start()
    }

    private fun showWaitFotDialog() {
        // Dismissing any earlier dialog first keeps a shown dialog from losing its only reference.
        mWaitForDialog?.dismiss()
        val waitFotDialog = LoadingDialog(this, "开门中...")
        // Only hideWaitDialog removes this dialog, either from the result observer or from
        // onDestroy.
        waitFotDialog.setCancelable(false)
        mWaitForDialog = waitFotDialog
        mWaitForDialog?.show()
    }

    private fun hideWaitDialog() {
        mWaitForDialog?.dismiss()
        mWaitForDialog = null
    }


}
