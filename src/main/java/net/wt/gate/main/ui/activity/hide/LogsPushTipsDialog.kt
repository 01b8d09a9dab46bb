/*
 * Shows a confirmation dialog before a log upload, listing the system language, OS version,
 * manufacturer, device ID, build display string, IMEI, app version code and name, and the current
 * time. The host registers quit and agree callbacks before showing it. Each button dismisses the
 * dialog and then invokes its callback if one is set. The binding is inflated lazily, the content
 * is filled in onViewCreated, and onStart sizes the window and blocks cancelling by touching
 * outside.
 */
package net.wt.gate.main.ui.activity.hide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wt.gate.common.extend.scaleToScreenHeight
import net.wt.gate.common.extend.scaleToScreenWidth
import net.wt.gate.common.libs.rom.RomUtil
import net.wt.gate.main.databinding.MainDialogLogsPushTipsBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 提交日志-提示说明弹窗
 */
class LogsPushTipsDialog : DialogFragment() {

    private val mBinding by lazy {
        MainDialogLogsPushTipsBinding.inflate(layoutInflater)
    }

    /**
     * Formats the time as year-month-day and 24-hour hour:minute:second, using the default locale.
     */
    private val mTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * The callbacks are held only in fields, not in arguments, so a dialog the framework recreates
     * after rotation has none and its buttons only dismiss it.
     */
    private var mOnClickQuit: (() -> Unit)? = null
    private var mOnClickAgree: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onStart() {
        dialog?.window?.apply {
            val params = attributes
            this@LogsPushTipsDialog.context?.let {
                params.width = 0.92.scaleToScreenWidth(it).toInt()
                params.height = 0.65.scaleToScreenHeight(it).toInt()
            }
            attributes = params
            decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }

    private fun initView() {
        val content = StringBuilder()
        content.append("手机当前系统语言：${RomUtil.getSystemLanguage()}\n")
        content.append("Android系统版本号：${RomUtil.getSystemVersion()}\n")
        content.append("设备制造商：${RomUtil.getManufacturer()}\n")
        content.append("设备ID：${RomUtil.getId()}\n")
        content.append("设备显示的版本包：${RomUtil.getDisplay()}\n")
        content.append("手机IMEI：${RomUtil.getIMEI(context?.applicationContext)}\n")
        content.append("APP版本：${RomUtil.getVersionCode(context)}\n")
        content.append("APP版本名：${RomUtil.getAppVersionName(context)}\n")
        // This is the time the view was built, not the time the upload later runs.
        content.append("上传时间：${mTimeFormat.format(System.currentTimeMillis())}\n")
        mBinding.content.text = content
    }

    private fun initListener() {
        mBinding.quit.setOnClickListener {
            dismiss()
            mOnClickQuit?.invoke()
        }
        mBinding.agree.setOnClickListener {
            dismiss()
            mOnClickAgree?.invoke()
        }
    }

    fun setOnClickQuitListener(onClickQuitListener: () -> Unit) {
        mOnClickQuit = onClickQuitListener
    }

    fun setOnClickAgreeListener(onClickAgreeListener: () -> Unit) {
        mOnClickAgree = onClickAgreeListener
    }
}
