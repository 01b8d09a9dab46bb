/*
 * Runs a lock screen that reads a device bean from the launching intent, hands it to the
 * activity's view model and connects to the lock 1.5 s after each onStart. It observes the view
 * model's connection status and lock error data. A disconnect or failed connect shows a reconnect
 * dialog, unless the firmware reboot flag is set or an add-password fragment is showing. Two error
 * codes each show a tips dialog. onStop cancels a pending connect, and onDestroy dismisses all
 * three dialogs.
 */
package net.wt.gate.imagelock.activity.lock

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.bean.OldDeviceBean
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeAddFacePwdFragment
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeAddFingerPwdFragment
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeAddNfcPwdFragment
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeAddPwdResultFragment
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.dialog.SelectDialog
import net.yt.lib.lock.cypress.ErrorCode

class LockActivity : BaseActivity() {
    /**
     * 连接时间戳
     */
    private var mConnectionTimestamp: Long = 0

    /**
     * 连接失败，设备被断开时，弹出提示“设备已断开” “取消” “重连”
     */
    private var mDisConnectedDialog: SelectDialog? = null

    /**
     * 处理UI变更
     */
    private lateinit var mViewModel: CatEyeLockViewModel

    /**
     * Shown on the signature error code; its OK button finishes the activity.
     */
    private var mSignatureFailDialog: TipsDialog? = null

    /**
     * Shown on the no-UUID error code; its OK button only dismisses it.
     */
    private var mNoUuidTipsDialog: TipsDialog? = null

    // 固件升级重启期间，断开连接时不弹提示框
    var isFirmwareUpdateReboot = false

    /**
     * Created in onStart and cleared in onStop, so the delayed connect only runs while the
     * activity is visible.
     */
    private var mHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without device data the activity finishes and returns before mViewModel is set, so
        // nothing on this path may touch the view model.
        val data = intent.extras?.getParcelable<OldDeviceBean?>(DEVICE_DATA_KEY)
        if (data == null) {
            Toast.makeText(this, "获取设备信息失败", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        mViewModel = ViewModelProvider(this)[CatEyeLockViewModel::class.java]
        mViewModel.setBleDeviceInfo(data)
        setContentView(R.layout.img_activity_lock)
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // 页面可见后才去建立连接
        mHandler = Handler(Looper.getMainLooper())
        // Posted on every onStart, so coming back from the background triggers a fresh connect
        // 1500 ms later; onStop removes it if the page is hidden first.
        mHandler?.postDelayed({
            mViewModel.connect()
        }, 1500L)
    }

    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback and message on this handler.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisConnectedDialog?.dismiss()
        mDisConnectedDialog = null
        mSignatureFailDialog?.dismiss()
        mSignatureFailDialog = null
        mNoUuidTipsDialog?.dismiss()
        mNoUuidTipsDialog = null
    }

    fun initListener() {
        mViewModel.connectStatus.observe(this) {
            // Disconnect and connect failure share one path; any other status is ignored.
            if (it == ConnectStatus.CONNECT_DISCONTINUE || it == ConnectStatus.CONNECT_FAIL) {
                if (isFirmwareUpdateReboot) {
                    return@observe
                }

                // 添加密码相关页面处于前台时，不弹断连提示框
                if (isActiveFragment(CatEyeAddFacePwdFragment::class.java)) {
                    return@observe
                }
                if (isActiveFragment(CatEyeAddFingerPwdFragment::class.java)) {
                    return@observe
                }
                if (isActiveFragment(CatEyeAddNfcPwdFragment::class.java)) {
                    return@observe
                }
                if (isActiveFragment(CatEyeAddPwdResultFragment::class.java)) {
                    return@observe
                }
                // 蓝牙未开启时先开启蓝牙
                val bluetoothManager: BluetoothManager =
                    application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                val adapter = bluetoothManager.adapter
                // enable() is only requested when the adapter is off; the dialog is shown either
                // way.
                if (!adapter.isEnabled) {
                    adapter.enable()
                }

                showDisConnectedDialog()
            }
        }
        mViewModel.lockError.observe(this) { code ->
            if (code == ErrorCode.ERROR_DEVICE_POST_DESCRYPT_SIGN) {
                showSignatureFailDialog()
            }
            if (code == ErrorCode.ERROR_DEVICE_POST_NO_UUID) {
                showNoUuidTipsDialog()
            }
        }
    }

    /**
     * 判断是否有当前fragment
     */
    fun <F : Fragment> isActiveFragment(fragmentClass: Class<F>): Boolean {
        val fragments = supportFragmentManager.fragments
        // Expects the activity's first fragment to be the NavHostFragment; a different first
        // fragment throws ClassCastException, and an empty list throws NoSuchElementException.
        val navHostFragment = fragments.first() as NavHostFragment
        val childFragmentManager = navHostFragment.childFragmentManager
        val fragmentList = childFragmentManager.fragments
        for (fragment in fragmentList) {
            // isAssignableFrom also matches subclasses of the given fragment class.
            if (fragmentClass.isAssignableFrom(fragment.javaClass)) {
                return true
            }
        }
        return false
    }

    /**
     * 设备断开，提示错误
     */
    fun showDisConnectedDialog() {
        // Dismisses any earlier dialog so that repeated disconnect events leave only one on
        // screen.
        mDisConnectedDialog?.dismiss()
        mDisConnectedDialog = SelectDialog(
            this,
            false,
            "提示",
            "图片锁设备已断开",
            "取消",
            "重连"
        )
        mDisConnectedDialog?.leftButton?.setOnClickListener {
            mDisConnectedDialog?.dismiss()
        }
        mDisConnectedDialog?.rightButton?.setOnClickListener {
            // The dialog closes even when the tap is then dropped by the throttle.
            mDisConnectedDialog?.dismiss()

            // 避免快速点击按钮
            if (mConnectionTimestamp > System.currentTimeMillis() - 2000) {
                return@setOnClickListener
            }
            mConnectionTimestamp = System.currentTimeMillis()
            mViewModel.connect()
        }
        // Not shown once the activity is finishing, because its window is going away.
        if (!isFinishing) {
            mDisConnectedDialog?.show()
        }
    }

    private fun showSignatureFailDialog() {
        mSignatureFailDialog?.dismiss()
        mSignatureFailDialog = null
        mSignatureFailDialog = TipsDialog(this, false, "提示", "该设备的加密签名已经被修改，请重新绑定门锁，否则影响您使用本设备", "知道了")
        mSignatureFailDialog?.okButton?.setOnClickListener {
            // Finishes the activity instead of closing only the dialog; onDestroy then dismisses
            // the dialog.
            finish()
        }
        mSignatureFailDialog?.show()
    }

    private fun showNoUuidTipsDialog() {
        mNoUuidTipsDialog?.dismiss()
        mNoUuidTipsDialog = null
        mNoUuidTipsDialog = TipsDialog(this, false, "提示", "设备无UUID，请解绑后重新进行绑定", "知道了")
        mNoUuidTipsDialog?.okButton?.setOnClickListener {
            mNoUuidTipsDialog?.dismiss()
        }
        mNoUuidTipsDialog?.show()
    }

    companion object {
        /**
         * Callers must put the OldDeviceBean parcelable into the intent extras under this key.
         */
        const val DEVICE_DATA_KEY = "DeviceData"
    }
}
