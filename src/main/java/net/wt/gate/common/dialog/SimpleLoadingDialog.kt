/*
 * Shows a non-cancelable loading dialog with no dimming and a transparent background, plus an
 * optional text line. The text is kept in a field, so a value set before the dialog is created is
 * still applied in onCreate. Later calls to setContentText update the label directly.
 */
package net.wt.gate.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import net.wt.gate.common.databinding.DialogSimpleLoadingBinding

class SimpleLoadingDialog(ctx: Context) : Dialog(ctx) {

    /**
     * Inflated on first use, so setContentText may touch the views even before onCreate has run.
     */
    private val mBinding by lazy { DialogSimpleLoadingBinding.inflate(layoutInflater) }
    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        setCancelable(false)
        //取消掉背景遮罩效果
        window?.let {
            it.decorView.setBackgroundColor(context.getColor(android.R.color.transparent))
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val params: WindowManager.LayoutParams = it.attributes
            params.dimAmount = 0f //遮罩层透明度
            it.attributes = params
        }

        // Null text hides the label entirely (GONE) rather than leaving an empty gap.
        if (content != null) {
            mBinding.content.visibility = View.VISIBLE
            mBinding.content.text = content
        } else {
            mBinding.content.visibility = View.GONE
        }
    }


    /**
     * 设置加载框内容
     */
    fun setContentText(content: String?) {
        this.content = content
        content?.let {
            mBinding.content.visibility = View.VISIBLE
            mBinding.content.text = it
        } ?: let {
            mBinding.content.visibility = View.GONE
        }
    }

}
