/*
 * Runs the cat-eye lock screen for one device. onCreate reads the device bean from the launching
 * intent, hands it to CatEyeLockViewModel, inflates the layout and subscribes to the view model's
 * connection status and lock errors. Each onStart schedules a connect 1500 ms later on the main
 * looper, and onStop cancels it. A dropped or failed connection shows a reconnect dialog unless a
 * firmware reboot is flagged or one of the add-credential or result fragments is showing. Two lock
 * error codes open their own tip dialogs.
 */
package net.wt.gate.cateyelock.activity.catEyeLock

import android.bluetooth.BluetoothManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeAddFacePwdFragment
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeAddFingerPwdFragment
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeAddNfcPwdFragment
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeAddPwdResultFragment
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.bean.OldDeviceBean
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.common.utils.JiaToast
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.log.L

class CatEyeLockActivity : BaseActivity() {

    private lateinit var mViewModel: CatEyeLockViewModel
    private var mDisConnectedDialog: SelectDialog? = null
    private var mNoUuidTipsDialog: TipsDialog? = null

    /**
     * Created in each onStart and cleared in onStop, so the delayed connect never outlives a
     * started period.
     */
    private var mHandler: Handler? = null

    /**当前是否是正在更新固件重启蓝牙，正在重启时进入固件更新页面断开的弹窗不提示*/
    var isFirmwareUpdateReboot: Boolean = false

    /**
     * Builds a new dialog on every call after dismissing the old one, so the reconnect button is
     * always freshly wired.
     */
    fun showDisConnectedDialog() {
        mDisConnectedDialog?.dismiss()
        mDisConnectedDialog = SelectDialog(
            this, false, "提示", "猫眼锁设备已断开", "取消", "重连"
        )
        mDisConnectedDialog?.leftButton?.setOnClickListener {
            mDisConnectedDialog?.dismiss()
        }
        mDisConnectedDialog?.rightButton?.setOnClickListener {
            mDisConnectedDialog?.dismiss()
            // Throttles reconnects with the last tap time. If the last reconnect was at 10000 ms,
            // a tap at 11500 ms is ignored (10000 > 9500), but a tap at 12500 ms connects (10000 >
            // 10500 is false). Connects made from onStart do not update this timestamp.
            if (mConnectionTimestamp > System.currentTimeMillis() - 2000) {
                //重连快于2秒，不再执行
                return@setOnClickListener
            }
            mConnectionTimestamp = System.currentTimeMillis()
            mViewModel.connect()
        }
        // Keeps the dialog from opening on an activity that is already closing.
        if (!isFinishing) {
            mDisConnectedDialog?.show()
        }
    }

    private var mSignatureFailDialog: TipsDialog? = null
    private var mConnectionTimestamp: Long = 0

    /**
     * The dialog is created once and reused, but its OK listener is set again on each call. OK
     * closes the whole activity, because the device binding must be redone.
     */
    private fun showSignatureFailDialog() {
        mSignatureFailDialog?.dismiss()
        if (mSignatureFailDialog == null) {
            //签名错误
            mSignatureFailDialog = TipsDialog(
                this,
                false,
                "提示",
                "该设备的加密签名已经被修改，请重新绑定门锁，否则影响您使用本设备",
                "知道了"
            )
        }
        mSignatureFailDialog?.okButton?.setOnClickListener {
            finish()
        }
        mSignatureFailDialog?.show()
    }

    /**
     * Unlike the signature dialog, OK here only dismisses the tip, so the user stays on the
     * screen.
     */
    private fun showNoUuidTipsDialog() {
        mNoUuidTipsDialog?.dismiss()
        if (mNoUuidTipsDialog == null) {
            mNoUuidTipsDialog = TipsDialog(this, false, "提示", "设备无UUID，请解绑后重新进行绑定", "知道了")
            mNoUuidTipsDialog?.okButton?.setOnClickListener {
                mNoUuidTipsDialog?.dismiss()
            }
        }
        mNoUuidTipsDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a device bean there is nothing to connect to. Finishing here, before mViewModel
        // is set, means Android skips onStart and goes straight to onDestroy, which only touches
        // nullable dialogs.
        val oldDeviceBean: OldDeviceBean? = intent.extras?.getParcelable(DEVICE_DATA_KEY)
        if (oldDeviceBean == null) {
            JiaToast.show("获取设备信息失败")
            finish()
            return
        }
        mViewModel = ViewModelProvider(this).get(CatEyeLockViewModel::class.java)
        mViewModel.setBleDeviceInfo(oldDeviceBean)
        setContentView(R.layout.cateye_activity_lock)

        // Observers are registered only after the view model has its device info.
        initListener()
    }

    override fun onStart() {
        super.onStart()
        L.dd("CatEyeLockActivity", "======onStart======")
        // The first connect attempt waits 1500 ms after the activity becomes visible.
        mHandler = Handler(Looper.getMainLooper())
        mHandler?.postDelayed(
            {
                mViewModel.connect()
            }, 1500
        )
    }

    override fun onStop() {
        super.onStop()
        L.dd("CatEyeLockActivity", "======onStop======")
        // Passing null removes every pending callback. A stop within 1500 ms of start therefore
        // cancels that connect.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onDestroy() {
        super.onDestroy()

        mDisConnectedDialog?.dismiss()
        mSignatureFailDialog?.dismiss()
        mNoUuidTipsDialog?.dismiss()
    }

    fun initListener() {
        mViewModel.connectStatus.observe(this, Observer {
            when (it) {
                ConnectStatus.CONNECT_DISCONTINUE, ConnectStatus.CONNECT_FAIL -> {
                    // No disconnect prompt appears during a firmware reboot, or while face,
                    // fingerprint or NFC enrollment or the result page is showing.
                    if (isFirmwareUpdateReboot) {
                        return@Observer
                    }
                    if (isActiveFragment(CatEyeAddFacePwdFragment::class.java)) {
                        return@Observer
                    }
                    if (isActiveFragment(CatEyeAddFingerPwdFragment::class.java)) {
                        return@Observer
                    }
                    if (isActiveFragment(CatEyeAddNfcPwdFragment::class.java)) {
                        return@Observer
                    }
                    if (isActiveFragment(CatEyeAddPwdResultFragment::class.java)) {
                        return@Observer
                    }
                    val bluetoothManager =
                        application.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
                    val bluetoothAdapter = bluetoothManager.adapter
                    // Tries to switch Bluetooth back on before offering the reconnect.
                    if (!bluetoothAdapter.isEnabled) {//如果蓝牙关闭
                        bluetoothAdapter.enable()//尝试自动打开
                    }
                    showDisConnectedDialog()
                }

                else -> {}
            }
        })

        mViewModel.lockError.observe(this, Observer {
            // The two codes are checked independently, and any other error code is ignored here.
            if (it == ErrorCode.ERROR_DEVICE_POST_DESCRYPT_SIGN) {
                showSignatureFailDialog()
            }
            if (it == ErrorCode.ERROR_DEVICE_POST_NO_UUID) {
                showNoUuidTipsDialog()
            }
        })
    }

    /**
     * Requires the first fragment of supportFragmentManager to be the NavHostFragment. The cast or
     * first() throws otherwise. isAssignableFrom also matches subclasses of fragmentClass.
     */
    fun <F : Fragment> isActiveFragment(fragmentClass: Class<F>): Boolean {
        val hostFragment =
            supportFragmentManager.fragments.first() as NavHostFragment
        val fragments: List<Fragment> =
            hostFragment.childFragmentManager.fragments
        for (f in fragments) {
            if (fragmentClass.isAssignableFrom(f.javaClass)) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Extra key under which launchers must put the OldDeviceBean parcelable.
         */
        const val DEVICE_DATA_KEY: String = "DeviceData"
    }
}
