/*
 * Shows a device info screen listing the stored device ID and the build's manufacturer, brand,
 * model and SDK level, and lets the user copy the device ID to the clipboard. The view binding is
 * inflated lazily on its first use in onCreate, which also sets the title and makes the back
 * button finish the activity.
 */
package net.wt.gate.main.ui.activity.hide

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.sp.DeviceDataSP
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityHideDeviceIdBinding

class HideDeviceIdActivity : BaseActivity() {
    private val mBinding by lazy {
        MainActivityHideDeviceIdBinding.inflate(layoutInflater)
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.titleLayout.title.text = "设备信息"
        mBinding.titleLayout.back.setOnClickListener { finish() }
        // These lookups search the binding's root, which setContentView has just made the content
        // view, so they must stay after that call or they find nothing.
        val deviceInfo = findViewById<TextView>(R.id.deviceInfo)
        val copy_pad = findViewById<Button>(R.id.copy_pad)
        val deviceId = DeviceDataSP.getInstance().getDeviceId()
        val append = "设备ID: $deviceId \n"
            .plus("设备制造商: ${Build.MANUFACTURER.lowercase()}\n")
            .plus("厂商: ${Build.BRAND}\n")
            .plus("手机型号: ${Build.MODEL}\n")
            .plus("Android版本: ${Build.VERSION.SDK_INT}\n")
        deviceInfo.text = append

        // Only the device ID goes on the clipboard, not the whole info text. Any exception from
        // the clipboard service is printed and no toast is shown.
        copy_pad.setOnClickListener {
            try {
                val cm =
                    application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("device_id", deviceId)
                cm.setPrimaryClip(clip)
                JiaToast.show("保存成功")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
