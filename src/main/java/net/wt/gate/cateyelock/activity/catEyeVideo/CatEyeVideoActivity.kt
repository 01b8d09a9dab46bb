/*
 * Runs the video call screen for the cat-eye device named by the serial in the intent, going from
 * server lookups to a live AvClient session. On first resume it asks the view model for device
 * info, and a chain of LiveData observers follows: device info gives the uid, the RTC status check
 * starts the heartbeat and a token refresh, and the token opens the AvClient in createClient. When
 * the client reports success, mIsCreate turns true, a start command and a version request are
 * sent, and decoded JPEG frames replace the loading spinner. Back, the hang-up button and some
 * client errors all go through hangUp, and onDestroy repeats the teardown and may open the update
 * dialog.
 */
package net.wt.gate.cateyelock.activity.catEyeVideo

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import com.renvovio.Lancensapp.JNIInterface
import com.renvovio.api.AudioPlayer
import com.renvovio.api.AvClient
import com.renvovio.api.GLFrameRenderer
import com.renvovio.api.Utils

import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.RtcUpdateDialogActivity
import net.wt.gate.cateyelock.bean.CatEyeDeviceInfoBean
import net.wt.gate.cateyelock.databinding.CateyeActivityVideoBinding
import net.wt.gate.common.base.BaseActivity

class CatEyeVideoActivity : BaseActivity() {
    /**
     * Created in onCreate before initListener, because the observers registered there read it.
     */
    private lateinit var mCatEyeVideoViewModel: CatEyeVideoViewModel

    companion object {
        const val DEVICE_NAME_KEY = "deviceName"
        const val DEVICE_SN_KEY = "deviceSn"
    }

    private lateinit var mBinding: CateyeActivityVideoBinding
    private lateinit var mSn: String
    /**
     * Becomes true only after clientResultCallBack reports success; it gates the voice button and
     * the command send in requestAvStart.
     */
    private var mIsCreate = false
    /**
     * Stays empty until the device-info observer fills it, so onResume re-posts the lookup only
     * while no uid is known.
     */
    private var mUid = ""
    private var mToken = ""
    private var mClient: AvClient? = null
    private var mPlayer: AudioPlayer? = null
    private var mRenderer: GLFrameRenderer? = null
    private var mJpegDataCallBack: AvClient.JpegDataCallBack? = null
    private var mLoadingAnim: ObjectAnimator? = null
    /**
     * Filled from the version payload in commandCallback and read by onDestroy, which passes both
     * strings and the serial to the update dialog.
     */
    private var mCurrentVersion = ""
    private var mNewVersion = ""
    /**
     * Set only from isUpdateAble in commandCallback; onDestroy opens the update dialog when it is
     * true.
     */
    private var mIsUpdateAble = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = Color.BLACK
        super.onCreate(savedInstanceState)
        mBinding = CateyeActivityVideoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Dark status bar icons are turned off so they stay visible on the black status bar set
        // above.
        ViewCompat.getWindowInsetsController(mBinding.imageView)?.let {
            it.isAppearanceLightStatusBars = false
        }

        mCatEyeVideoViewModel = ViewModelProvider(this)[CatEyeVideoViewModel::class.java]
        mBinding.titleContent.text = intent.getStringExtra(DEVICE_NAME_KEY)
        initListener()
    }

    override fun onStart() {
        super.onStart()
        startLoadingAnim()
    }

    override fun onStop() {
        super.onStop()
        stopLoadingAnim()
    }

    /**
     * The lookup chain starts here and not in onCreate, but only on the first pass while mIsCreate
     * is false and no uid is known. Each resume also calls rePlay on the player, paired with pause
     * in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (!mIsCreate) {
            mSn = intent.getStringExtra(DEVICE_SN_KEY)!!
            if (TextUtils.isEmpty(mSn)) {
                Toast.makeText(this, "未传入sn号", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            if (TextUtils.isEmpty(mUid)) {
                // Triggers catEyeDeviceInfoResult, the first observer in the chain that ends in
                // createClient.
                mCatEyeVideoViewModel.postCatEyeDeviceInfo(mSn)
            }
        }
        mPlayer?.rePlay()
    }

    override fun onPause() {
        super.onPause()
        mPlayer?.pause()
    }

    /**
     * Repeats hangUp's client and audio teardown so that leaving by other paths also closes the
     * client. It does not release the RTC lock, which only hangUp does.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCatEyeVideoViewModel.stopCatEyeRtcHeartbeat()
        mPlayer?.stopSpeak()
        mClient?.closeClient()
        mPlayer?.stopPlay()
        mRenderer?.setAlwaysRefresh(false)
        if (mJpegDataCallBack != null) mJpegDataCallBack = null
        // The update dialog is started from the destroyed screen with the versions captured from
        // the version payload.
        if (mIsUpdateAble) {
            RtcUpdateDialogActivity.startActivity(
                this, mCurrentVersion, mNewVersion,
                mSn
            )
        }
    }

    override fun onBackPressed() {
        mCatEyeVideoViewModel.stopCatEyeRtcHeartbeat()
        hangUp()
    }

    private fun initListener() {
        // Frames are decoded inside the callback, and only the view changes are posted to the UI
        // thread with runOnUiThread.
        mJpegDataCallBack = AvClient.JpegDataCallBack { jpegData ->
            if (jpegData != null) {
                val bitmap = Utils.getBitmapFromBytes(jpegData, null, 270)
                if (bitmap != null && mBinding.imageView != null) {
                    runOnUiThread {
                        // Only the first frame finds the loader visible. It stops the spinner and
                        // hides the loader and its tip, and later frames just swap the bitmap.
                        if (mBinding.load.visibility == View.VISIBLE) {
                            stopLoadingAnim()
                            mBinding.load.visibility = View.GONE
                            mBinding.loadTips.visibility = View.GONE
                        }
                        if (mBinding.imageView.visibility != View.VISIBLE) {
                            mBinding.imageView.visibility = View.VISIBLE
                        }
                        mBinding.imageView.setImageBitmap(bitmap)
                    }
                }
            }
        }

        mBinding.back.setOnClickListener {
            mCatEyeVideoViewModel.stopCatEyeRtcHeartbeat()
            hangUp()
        }
        mBinding.hangUp.setOnClickListener {
            mCatEyeVideoViewModel.stopCatEyeRtcHeartbeat()
            hangUp()
        }
        // Returns false before the client is connected so the touch is not consumed. Once
        // connected it returns true, which keeps the gesture so ACTION_UP or ACTION_CANCEL arrives
        // to stop speaking.
        mBinding.voice.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (!mIsCreate) return@setOnTouchListener false
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startVoiceAnim()
                    mBinding.voice.setImageResource(R.drawable.cateye_ic_voice_7)
                    mPlayer?.startSpeak()
                    // The speakerphone is switched off while the button is held and switched back
                    // on at release.
                    closeSpeaker()
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL, -> {
                    stopVoiceAnim()
                    mBinding.voice.setImageResource(R.drawable.cateye_ic_voice_6)
                    mPlayer?.stopSpeak()
                    openSpeaker()
                }
            }
            return@setOnTouchListener true
        }
        mBinding.openLock.setOnClickListener {
            // Sends command 100 with a one-byte zero payload; nothing happens if no client exists
            // yet.
            mClient?.send(100, ByteArray(1), 0)
        }

        mCatEyeVideoViewModel.catEyeDeviceInfoResult.observe(this) {
            if (it == null) {
                finish()
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                return@observe
            }
            // Codes 0 and 200 both count as success, here and in the two observers below.
            if (it.code != 0 && it.code != 200) {
                finish()
                Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT)
                    .show()
                return@observe
            }
            val body =
                it.data as CatEyeDeviceInfoBean?
            if (body?.uid != null) {
                mUid = body.uid!!
                mCatEyeVideoViewModel.postCatEyeRtcStatus(mSn, mUid)
            } else {
                Toast.makeText(
                    this@CatEyeVideoActivity,
                    "数据错误,获取设备信息失败",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        mCatEyeVideoViewModel.catEyeRtcStatusResult.observe(this) {
            if (it == null) {
                Toast.makeText(this@CatEyeVideoActivity, "网络异常", Toast.LENGTH_SHORT).show()
                finish()
                return@observe
            }
            if (it.code != 200 && it.code != 0) {
                Toast.makeText(
                    this@CatEyeVideoActivity,
                    it.msg.toString(),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return@observe
            }
            // When the status is true, the token refresh and the heartbeat start together. When it
            // is false, the screen shows a toast and closes.
            if (it.data.status) {
                mCatEyeVideoViewModel.postRefreshDeviceToken(mUid)
                mCatEyeVideoViewModel.startCatEyeRtcHeartbeat(mSn, mUid, true)
            } else {
                Toast.makeText(this@CatEyeVideoActivity, "门铃已被接听", Toast.LENGTH_SHORT)
                    .show()
                finish()
            }
        }

        mCatEyeVideoViewModel.refreshDeviceTokenResult.observe(this) {
            if (it == null) {
                finish()
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                return@observe
            }
            if (it.code != 0 && it.code != 200) {
                finish()
                Toast.makeText(
                    this,
                    it.msg.toString(),
                    Toast.LENGTH_SHORT
                ).show()
                return@observe
            }
            // The new token and the uid already known are all createClient needs to open the
            // session.
            mToken = it.data.token
            createClient(mUid, mToken)
        }
    }

    /**
     * This is the only path that releases the RTC lock for this serial and uid. finish then
     * triggers onDestroy, which calls the same teardown calls on the same objects again.
     */
    private fun hangUp() {
        mCatEyeVideoViewModel.stopCatEyeRtcHeartbeat()
        mCatEyeVideoViewModel.releaseCatEyeRTCLock(mSn, mUid)
        mPlayer?.stopSpeak()
        mClient?.closeClient()
        mPlayer?.stopPlay()
        mRenderer?.setAlwaysRefresh(false)
        if (mJpegDataCallBack != null) mJpegDataCallBack = null
        finish()
    }


    /**
     * Builds the AvClient with its command and result callbacks, attaches the JPEG callback built
     * in initListener, and binds a new AudioPlayer to the client. mPlayer stays null until this
     * runs, so the earlier player calls do nothing.
     */
    private fun createClient(uid: String, token: String) {
        mClient = AvClient(
            uid, token,
            object : AvClient.AvClientCallback {
                override fun commandCallback(
                    uuid: String,
                    cmd: Int,
                    data: ByteArray?,
                    obj: Any?
                ) {
                    // Commands 9 and 22 only update the loading tip text. Command 27 shows a toast
                    // and hangs up, and unlisted commands are ignored.
                    when (cmd) {
                        9 -> mBinding.loadTips.text = "准备播放"

                        22 ->
                            mBinding.loadTips.text = "正在建立安全视频通道"

                        27 -> {
                            Toast.makeText(
                                this@CatEyeVideoActivity,
                                "设备未在线,需要再次唤醒设备",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            hangUp()
                        }

                        111 -> {
                            // Payload holds the current and the new version, 32 bytes each
                            if (data != null && data.size >= 64) {
                                val version = ByteArray(32)
                                val newVersion = ByteArray(32)
                                System.arraycopy(data, 0, version, 0, 32)
                                System.arraycopy(data, 32, newVersion, 0, 32)
                                // Each field keeps all 32 bytes, so unused bytes stay in the
                                // string as trailing characters. getVersionParts only reads its
                                // digit matches.
                                mCurrentVersion = String(version, StandardCharsets.UTF_8)
                                mNewVersion = String(newVersion, StandardCharsets.UTF_8)
                                mIsUpdateAble = isUpdateAble(mCurrentVersion, mNewVersion)
                            }
                        }

                        101 -> {
                            if (data != null && data.isNotEmpty()) {
                                // The first byte is compared as a signed Kotlin Byte, so
                                // 0xff.toByte() is -1 and 0xfe.toByte() is -2. The value 1 gives
                                // the success toast, and every other value gives the failure
                                // toast.
                                when (data[0]) {
                                    0xff.toByte() -> Toast.makeText(
                                        this@CatEyeVideoActivity,
                                        "用户需要按门铃才能开锁",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()

                                    0xfe.toByte() -> Toast.makeText(
                                        this@CatEyeVideoActivity,
                                        "开锁中",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    1.toByte() -> Toast.makeText(
                                        this@CatEyeVideoActivity,
                                        "开锁成功",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    else -> Toast.makeText(
                                        this@CatEyeVideoActivity,
                                        "开锁失败",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }

                        119 -> {
                            // Only a null obj gives a toast; a non-null obj is ignored.
                            if (obj == null) {
                                Toast.makeText(
                                    this@CatEyeVideoActivity,
                                    "没有更多视频了",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        else -> {

                        }
                    }
                }

                override fun clientResultCallBack(uid: String, result: Int) {
                    // Any non-negative result counts as connected. A negative result clears
                    // mIsCreate, shows a toast and finishes without calling hangUp.
                    if (result >= 0) {
                        mIsCreate = true
                        mBinding.voice.setImageResource(R.drawable.cateye_ic_voice_6)
                        requestAvStart()
                        getVersionInfo()
                    } else {
                        mIsCreate = false
                        mBinding.voice.setImageResource(R.drawable.cateye_ic_voice_6)
                        Toast.makeText(this@CatEyeVideoActivity, "连接失败", Toast.LENGTH_SHORT)
                            .show()
                        finish()
                    }
                }
            }
        )
        mClient?.setJpegDataCallBack(mJpegDataCallBack)
        mPlayer = AudioPlayer(this, mClient)
    }


    private fun requestAvStart() {
        // initVideo runs on the calling thread, and command 20 is sent from a new background
        // thread only while the client exists and mIsCreate is true.
        JNIInterface.initVideo(0)
        Thread {
            if (mClient != null && mIsCreate && mClient != null) {
                mClient!!.send(20, ByteArray(1), 0)
            }
        }.start()
    }

    private fun startVoiceAnim() {
        mBinding.voiceAnim.visibility = View.VISIBLE
        (mBinding.voiceAnim.drawable as Animatable).start()
    }

    private fun stopVoiceAnim() {
        mBinding.voiceAnim.visibility = View.GONE
        (mBinding.voiceAnim.drawable as Animatable).stop()
    }

    private fun startLoadingAnim() {
        // The animator is created once and reused. Cancelling it first restarts the rotation from
        // zero on every onStart.
        if (mLoadingAnim != null) mLoadingAnim?.cancel()
        if (mLoadingAnim == null) {
            mLoadingAnim =
                ObjectAnimator.ofFloat(mBinding.load, "rotation", 0f, 360f)
        }
        mLoadingAnim?.duration = 1000
        // A repeat count of -1 is ObjectAnimator's infinite repeat, so the 0 to 360 degree turn
        // loops every 1000 ms until stopLoadingAnim cancels it.
        mLoadingAnim?.repeatCount = -1
        mLoadingAnim?.repeatMode = ObjectAnimator.RESTART
        mLoadingAnim?.start()
    }

    private fun stopLoadingAnim() {
        mLoadingAnim?.cancel()
    }

    fun openSpeaker() {
        try {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // Writes the flag only when it differs. Any exception from the audio service is
            // printed and does not reach the touch handler.
            if (!audioManager.isSpeakerphoneOn) audioManager.isSpeakerphoneOn = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeSpeaker() {
        try {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            if (audioManager.isSpeakerphoneOn) audioManager.isSpeakerphoneOn = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getVersionInfo() {
        mClient?.let {
            // Sends command 110 with a one-byte zero payload, and only once a client exists.
            it.send(110, ByteArray(1), 0)
        }
    }

    /**
     * An empty new version is never updatable. Otherwise it returns true when either version slot
     * of the current version is below the matching slot of the new one, comparing both numbers of
     * a slot as integers, for example [1.9, 0] against [1.10, 0].
     */
    private fun isUpdateAble(version: String, newVersion: String): Boolean {
        if (TextUtils.isEmpty(newVersion)) return false
        val currentParts = getVersionParts(version)
        val newParts = getVersionParts(newVersion)
        return isSlotLower(currentParts, newParts, 0) || isSlotLower(currentParts, newParts, 2)
    }

    private fun getVersionParts(version: String): Array<String> {
        val parts = arrayOf("0", "0", "0", "0")
        val matcher = Pattern.compile("([0-9]+).([0-9]+)").matcher(version)
        var i = 0
        // Each match advances i by two, so the i < 4 check stops the loop after two matches.
        while (i < 4 && matcher.find()) {
            parts[i++] = matcher.group(1)
            parts[i++] = matcher.group(2)
        }
        return parts
    }

    /**
     * Treats slot i as the major number and i + 1 as the minor. For example, current [1, 2, 3, 4]
     * against new [1, 2, 3, 5] at i = 2 gives equal majors and 4 < 5, so the result is true.
     */
    private fun isSlotLower(current: Array<String>, new: Array<String>, i: Int): Boolean {
        val major = compareDigits(current[i], new[i])
        return major < 0 || (major == 0 && compareDigits(current[i + 1], new[i + 1]) < 0)
    }

    /**
     * Stripping leading zeros and comparing lengths first gives numeric order for any number of
     * digits, without parsing. For example "009" against "10" becomes "9" against "10", whose
     * lengths give 1 - 2 = -1, so the first is lower. Equal lengths fall back to string order,
     * where digits sort like numbers, and "0" becomes an empty string that sorts below every
     * nonzero value.
     */
    private fun compareDigits(a: String, b: String): Int {
        val x = a.trimStart('0')
        val y = b.trimStart('0')
        return if (x.length != y.length) x.length - y.length else x.compareTo(y)
    }
}
