/*
 * Shows a doorbell snapshot over the lock screen and lets the user slide to open the door, ask for
 * a new photo, or leave, closing itself when a countdown ends. jump packs the extras, and onCreate
 * reads and checks them, builds a rotated image URL, loads it with retries, wires the listeners
 * and observers, and starts the countdown. The isOpenDooring flag is set by the slider, cleared by
 * the open-door observers, and read by the back key and the timer. The count field tracks load
 * failures and is reset by a successful load and by each new photo.
 */
package net.wt.gate.blelock.ui.activity.doorbell.imagelock

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wt.gate.blelock.R
import net.wt.gate.blelock.databinding.BlActivityImageLockDoorbellBinding
import net.wt.gate.blelock.ui.dialog.SelectDialog
import net.wt.gate.blelock.work.ImageDoorbellWork
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.yt.lib.log.L
import net.yt.lib.log.logV
import java.util.concurrent.atomic.AtomicBoolean

class ImageLockDoorbellActivity : BaseActivity() {

    companion object {
        private const val KEY_DEVICE_NICK = "KEY_DEVICE_NICK"
        private const val KEY_DEVICE_SN = "KEY_DEVICE_SN"
        private const val KEY_PIC_URL = "KEY_PIC_URL"
        private const val KEY_ROTATION_ANGLE = "KEY_ROTATION_ANGLE"
        private const val KEY_TIME = "KEY_TIME"

        /**
         * rotationAngle must be an integer string, because onCreate parses it with toInt and
         * throws on anything else. time is the remaining milliseconds. Pass newTask when context
         * is not an Activity, since Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from
         * such a context.
         */
        fun jump(
            context: Context,
            deviceNick: String,
            deviceSn: String,
            picUrl: String,
            rotationAngle: String,
            time: Long,
            newTask: Boolean
        ) {
            val intent = Intent(context, ImageLockDoorbellActivity::class.java)
            intent.putExtra(KEY_DEVICE_NICK, deviceNick)
            intent.putExtra(KEY_DEVICE_SN, deviceSn)
            intent.putExtra(KEY_PIC_URL, picUrl)
            intent.putExtra(KEY_ROTATION_ANGLE, rotationAngle)
            intent.putExtra(KEY_TIME, time)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var deviceNick: String

    internal val binding: BlActivityImageLockDoorbellBinding by lazy {
        BlActivityImageLockDoorbellBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: ImageLockDoorbellViewModel by lazy {
        ViewModelProvider(this).get(
            ImageLockDoorbellViewModel::class.java
        )
    }

    internal lateinit var deviceSn: String

    /**
     * Number of quarter turns applied to the photo; the default of 1 gives 90 degrees.
     */
    private var rotationAngle = 1//旋转角度

    private var picUrl: String? = null

    /**
     * Remaining display time in milliseconds; it becomes -1 when the extra is missing, and the
     * range check then rejects it.
     */
    private var time = 0L

    internal val isOpenDooring = AtomicBoolean(false)//是否正在开门

    private var countDownTimer: CountDownTimer? = null

    private var waitForDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)//在锁屏上显示
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)//解除键盘锁
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//保持屏幕点亮
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)

        setContentView(binding.root)

        deviceNick = intent.getStringExtra(KEY_DEVICE_NICK) ?: ""
        deviceSn = intent.getStringExtra(KEY_DEVICE_SN) ?: ""
        val url = intent.getStringExtra(KEY_PIC_URL) ?: ""
        time = intent.getLongExtra(KEY_TIME, -1)
        // A missing extra falls back to 1, but a non-numeric string throws here. For example, "2"
        // becomes 2, which gives rotate,180 on the next line.
        rotationAngle = intent.getStringExtra(KEY_ROTATION_ANGLE)?.toInt() ?: 1
        // The image is rotated by the query suffix, not on the device. For example, a.jpg with
        // angle 3 becomes a.jpg?x-oss-process=image/rotate,270. An empty url still produces a
        // non-null picUrl.
        picUrl = url + "?x-oss-process=image/rotate," + rotationAngle * 90//旋转90的倍数

        // The upper bound is 10*60*1000 = 600000 ms, or ten minutes. A time of 0 or 700000
        // finishes before listeners or the timer exist, so onDestroy finds countDownTimer null.
        if (time <= 0 || time > 10 * 60 * 1000) {
            Toast.makeText(this,getString(R.string.bl_the_remaining_time_of_the_doorbell_is_incorrect), Toast.LENGTH_SHORT).show()
            L.ee("CatEyeDoorbellActivity", "剩余时间不对,传图锁锁门铃启动失败 ${deviceSn} ${time}")
            finish()
            return
        }

        setContentView(binding.root)
        binding.title.text = deviceNick
        loadImage()
        initListener()

        // The timer starts last, so a rejected time never starts one.
        timeOutQuit(time)

    }


    /**
     * Does nothing once picUrl is null, which is the case after onDestroy. Reshoot stays disabled
     * from here until the final image is set or the retries run out, so a new photo cannot be
     * requested while a load is pending.
     */
    fun loadImage(){
        val url=picUrl?:return
        binding.inPhoto.text = getString(R.string.bl_in_the_photo)
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(url) // 设置网络图片的URI
            .setOldController(binding.imageView.controller) // 复用旧的控制器
            .setControllerListener(object : ControllerListener<ImageInfo> {
                override fun onSubmit(id: String?, callerContext: Any?) {
                }

                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    logV("门铃>>最终图像设置成功")
                    // Resetting count gives the next URL, or a later load, a fresh run of retries.
                    binding.inPhoto.text = ""
                    binding.reshoot.isClickable = true
                    count = 0
                }

                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                }

                // Each failure retries after 2 seconds in lifecycleScope, so retries stop once the
                // activity is destroyed. After more than 5 failures in a row, retries stop and
                // reshoot is enabled so the user can ask for a new photo.
                override fun onFailure(id: String?, throwable: Throwable) {
                    // 处理加载错误
                    logV("门铃>>获取图片失败>>等待2秒后重新刷新获取图片 throwable = ${throwable.message}")
                    // count values 1 to 5 schedule a retry and 6 stops, so one URL gets at most
                    // six load attempts in total.
                    count++
                    if (count>5){
                        binding.reshoot.isClickable = true
                    } else {
                        // loadImage reads picUrl again when it runs, so a URL set by
                        // postImageSuccess during the delay is the one loaded.
                        lifecycleScope.launch {
                            delay(2000)
                            loadImage()
                        }
                    }
                }

                override fun onRelease(id: String?) {
                }

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable) {

                }
            })
            .build()
        binding.reshoot.isClickable = false
        binding.imageView.controller = controller
    }

    /**
     * Consecutive load failures. It is shared by the retry path, onFinalImageSet and
     * postImageSuccess.
     */
    private var count = 0


    /**
     * Clearing picUrl makes any pending retry return early, and cancelling the timer stops
     * onFinish from calling finish on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideWaitDialog()
        picUrl = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**拦截物理返回键*/
    override fun onBackPressed() {
        // super is never called, so the back key never closes the page directly; while a door
        // request is pending it does nothing at all.
        if (!isOpenDooring.get()) {
            showFinishDialog()
        }
    }

    fun initListener() {
        binding.back.setOnIntervalClickListener { showFinishDialog() }
        // Tapping the countdown label just finishes, without the remoteDoorbell call made by the
        // dialog's right button and the open-door success path.
        binding.countdown.setOnIntervalClickListener { finish() }
        binding.reshoot.setOnIntervalClickListener {
            binding.inPhoto.text = getString(R.string.bl_in_the_photo)
            // The new photo URL comes back through postImageSuccess, which reloads the image.
            viewModel.postImage(deviceSn)
        }
        binding.openDoorSlide.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            // Greys the label while the thumb is dragged; a short slide restores the colours
            // below.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.slideRightToUnlock.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_C4C4C4))
                binding.slideRightToUnlock.background = resources.getDrawable(
                    R.drawable.bl_shape_e8e9eb_rectangle_22dp,
                    null
                )
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only a release at 99 or above triggers the open; anything less snaps the slider
                // back to 0.
                if (seekBar.progress >= 99) {//开门
                    // The flag is set before the request. The success and failure observers clear it,
                    // and the countdown checks it to report a timeout.
                    isOpenDooring.set(true)
                    showWaitFotDialog()
                    viewModel.openDoor(deviceSn)
                } else {
                    binding.slideRightToUnlock.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_7787A9))
                    binding.slideRightToUnlock.setBackgroundColor(resources.getColor(android.R.color.transparent))
                    seekBar.progress = 0
                }
            }
        })

        //开门成功
        viewModel.openDoorSuccess.observe(this) {
            // Success resets the slider and flag just like failure does, then also calls
            // remoteDoorbell on the serial and closes the page.
            hideWaitDialog()
            binding.openDoorSlide.progress = 0
            binding.slideRightToUnlock.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_7787A9))
            binding.slideRightToUnlock.setBackgroundColor(resources.getColor(android.R.color.transparent))
            isOpenDooring.set(false)
            JiaToast.show(getString(R.string.bl_open_the_door_success))
            ImageDoorbellWork.get().remoteDoorbell(deviceSn)
            finish()
        }
        //开门失败
        viewModel.openDoorFail.observe(this) {
            hideWaitDialog()
            binding.openDoorSlide.progress = 0
            binding.slideRightToUnlock.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_7787A9))
            binding.slideRightToUnlock.setBackgroundColor(resources.getColor(android.R.color.transparent))
            isOpenDooring.set(false)
            // The observed value is inserted into the failure text, and the page stays open so the
            // user can slide again.
            JiaToast.show(getString(R.string.bl_door_opening_fail, it))
        }
        //拍照成功
        viewModel.postImageSuccess.observe(this) {
            // Uses the same rotation suffix as onCreate, and resets count so the new photo gets a
            // full run of retries.
            picUrl = it + "?x-oss-process=image/rotate," + rotationAngle * 90
            count = 0
            loadImage()
        }

    }


    /**
     * page : 倒计时退出页面
     */
    private fun timeOutQuit(time: Long) {
        countDownTimer?.cancel()
        // Ticks every 1000 ms. The onTick parameter shadows the outer time and truncates to whole
        // seconds, so 59500 shows as 59s.
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(time: Long) {
                binding.countdown.text =
                    getString(R.string.bl_ignore) + " ${time / 1000}" + "s"
            }

            override fun onFinish() {
                // The timeout toast appears only if an open request is still pending; the page
                // finishes either way.
                if (isOpenDooring.get()) {
                    JiaToast.show(getString(R.string.bl_open_overtime))
                }
                finish()
            }

        }
        countDownTimer?.start()
    }


    private fun showWaitFotDialog() {
        // Dismissing the previous dialog first keeps only one on screen. It is not cancelable, so
        // it stays until an open-door observer or onDestroy hides it.
        waitForDialog?.dismiss()
        waitForDialog = LoadingDialog(this, getString(R.string.bl_open_the_door))
        waitForDialog?.setCancelable(false)
        waitForDialog?.show()
    }

    private fun hideWaitDialog() {
        waitForDialog?.dismiss()
        waitForDialog = null
    }

    /**
     * page : 结束当前页面时的确认弹窗
     */
    private fun showFinishDialog() {
        // onClickLeft only dismisses and finishes. onClickRight also calls remoteDoorbell on the
        // serial before finishing, as the open-door success path does.
        SelectDialog(this, true,
            getString(R.string.bl_warm_tips),
            getString(R.string.bl_doorbell_back_tips),
            getString(R.string.bl_ignore),getString(R.string.bl_quit)
        ).apply {
            setOnDialogListener(object : SelectDialog.OnDialogListener {
                override fun onClickLeft(dialog: SelectDialog?) {
                    this@apply.dismiss()
                    finish()
                }

                override fun onClickRight(dialog: SelectDialog?) {
                    this@apply.dismiss()
                    ImageDoorbellWork.get().remoteDoorbell(deviceSn)
                    finish()
                }
            })
            show()
        }

    }


}
