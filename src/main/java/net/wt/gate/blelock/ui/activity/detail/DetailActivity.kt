/*
 * Shows the blelock device detail screen: it reads the device passed in the launching intent,
 * hands it to MainVM, and shows dialogs when the view model reports a signature failure, a missing
 * UUID or a disconnect. Observers are registered before the layout is set, and the disconnect
 * dialog's reconnect button calls back into MainVM.connectBle.
 */
package net.wt.gate.blelock.ui.activity.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import net.wt.gate.blelock.R
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM
import net.wt.gate.blelock.ui.dialog.SelectDialog
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.bean.NewDeviceBean
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.common.utils.JiaToast
import net.yt.lib.log.L

class DetailActivity : BaseActivity() {

    companion object {
        /**
         * Key under which the launcher must put a parcelable NewDeviceBean.
         */
        const val DEVICE_DATA_KEY: String = "DEVICE_DATA"
    }

    private val TAG = "DetailActivity"

    /**
     * Set when the signature dialog first appears and never cleared here, so that dialog shows at
     * most once per activity instance.
     */
    private var isShowSignatureFailDialog: Boolean = false

    /**
     * View model scoped to this activity, created on first access.
     */
    private val mMainVM: MainVM by lazy {
        ViewModelProvider(this).get(MainVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /** 获取设备信息数据 */
        val deviceBeanData: NewDeviceBean? = intent!!.extras!!.getParcelable(DEVICE_DATA_KEY)
        // The !! calls throw when the intent has no extras; only a missing or null parcel reaches
        // this toast and finish.
        if (deviceBeanData == null) {
            JiaToast.show("设备信息为空")
            finish()
            return
        }

        L.dd(TAG, "设备详情页面 $deviceBeanData")

        // Observers are attached before the view model gets its device and before the layout is
        // inflated.
        initListener()

        /** 设置设备信息 */
        mMainVM.setDeviceBeanData(deviceBeanData)
        // The device is passed both through setDeviceBeanData and the deviceBean property.
        mMainVM.deviceBean = deviceBeanData
        setContentView(R.layout.bl_activity_detail)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removing this key stops the fragment manager from restoring saved fragments when the
        // activity is recreated.
        outState.remove("android:support:fragments")
    }

    /**
     * 监听签名不正确、没有UUID、设备断开弹框提示。
     */
    private fun initListener() {
        mMainVM.showSignatureFail.observe(this, {
            // Later signature-failure events are ignored once the dialog has been shown.
            if (isShowSignatureFailDialog.not()) {
                showSignatureFailDialog()
            }
        })
        // Unlike the signature case, each no-UUID or disconnect event opens a new dialog.
        mMainVM.showNoUuid.observe(this, {
            showNoUuidDialog()
        })
        mMainVM.showDisconnect.observe(this, {
            showDisconnectDialog()
        })
    }

    /**
     * 触发签名不正确弹框
     */
    private fun showSignatureFailDialog() {
        isShowSignatureFailDialog = true
        val dialog = TipsDialog(
            this,
            false,
            getString(R.string.bl_notice),
            getString(R.string.bl_data_verification_is_incorrect),
            getString(R.string.bl_ok)
        )
        dialog.okButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 触发没有UUID弹框
     */
    private fun showNoUuidDialog() {
        val dialog = TipsDialog(
            this,
            false,
            getString(R.string.bl_notice),
            getString(R.string.bl_the_device_has_no_uuid),
            getString(R.string.bl_ok)
        )
        dialog.okButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 触发设备断开弹框
     */
    private fun showDisconnectDialog() {
        val dialog = SelectDialog(
            this,
            false,
            getString(R.string.bl_tips),
            getString(R.string.bl_the_device_is_disconnected_do_you_want_to_reconnect_it),
            getString(R.string.bl_cancel),
            getString(R.string.bl_reconnection)
        )
        dialog.leftButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.rightButton.setOnClickListener {
            dialog.dismiss()
            // Reconnect dismisses first, then asks the view model to open the BLE connection
            // again.
            mMainVM.connectBle()
        }
        dialog.show()
    }

}
