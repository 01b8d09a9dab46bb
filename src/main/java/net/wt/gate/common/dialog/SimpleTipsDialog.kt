/*
 * Shows a cancelable one-button message dialog whose button runs an optional callback and then
 * dismisses the dialog. Each constructor passes cancelable true with no cancel listener to Dialog
 * and builds the view through initView. It then fills the message and the button label from either
 * string resources or plain strings. The window width and transparent background are applied in
 * onStart, each time the dialog starts.
 */
package net.wt.gate.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import net.wt.gate.common.databinding.DialogSimpleTipsBinding
import net.wt.gate.common.extend.setOnIntervalClickListener

/**
 * 自定义dialog
 */
class SimpleTipsDialog : Dialog {
    private val mBinding by lazy { DialogSimpleTipsBinding.inflate(layoutInflater) }
    private var mOnClick: (() -> Unit)? = null

    constructor(context: Context, content: Int, okButton: Int) : super(context, true, null as DialogInterface.OnCancelListener?) {
        initView()
        mBinding.content.setText(content)
        mBinding.okBtn.setText(okButton)
    }

    constructor(context: Context, content: String, okButton: String) : super(context, true, null as DialogInterface.OnCancelListener?) {
        initView()
        mBinding.content.text = content
        mBinding.okBtn.text = okButton
    }

    /**
     * mOnClick is assigned after initView, which still works because the click handler reads the
     * field only when the button is tapped.
     */
    constructor(context: Context, content: String, okButton: String, onClick: () -> Unit) : super(context, true, null as DialogInterface.OnCancelListener?) {
        initView()
        mBinding.content.text = content
        mBinding.okBtn.text = okButton
        mOnClick = onClick
    }

    private fun initView() {
        setContentView(mBinding.root)
        mBinding.okBtn.setOnIntervalClickListener {
            mOnClick?.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        val display = context.resources.displayMetrics
        // The width is 90% of the screen width in pixels, truncated: a 1080 px screen gives 972.
        lp?.width = (display.widthPixels * 0.9).toInt()
        dialogWindow?.attributes = lp
        dialogWindow?.decorView?.background = ColorDrawable(Color.TRANSPARENT) // 设置window背景，默认设置透明
    }
}
