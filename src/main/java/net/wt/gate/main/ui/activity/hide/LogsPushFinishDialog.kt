/*
 * Shows a success dialog that can't be cancelled by touching outside it, with its body text taken
 * from the arguments bundle. The view is inflated lazily from its binding. The text and the OK
 * button are set up in onViewCreated, and the window is sized and given a transparent background
 * in onStart, before super.onStart shows it.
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
import net.wt.gate.main.databinding.MainDialogLogsPushFinishBinding

/**
 * 提交日志-上传成功提示弹窗
 */
class LogsPushFinishDialog : DialogFragment {

    private val mBinding by lazy {
        MainDialogLogsPushFinishBinding.inflate(layoutInflater)
    }

    /**
     * Set only through the constructor and shown as the dialog body. It is kept in the arguments,
     * so a dialog the framework recreates (rotation, process restore) shows it again.
     */
    val content: String
        get() = requireArguments().getString("content", "")

    constructor(content: String) : super() {
        arguments = Bundle().apply { putString("content", content) }
    }

    /**
     * Callers should use the String constructor, because content calls requireArguments, which
     * throws when no arguments bundle was set.
     */
    constructor() : super()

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
            this@LogsPushFinishDialog.context?.let {
                // The size comes from scaling 0.92 and 0.65 with the common screen extensions.
                // When context is null, the window's existing attributes are written back
                // unchanged.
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
        mBinding.content.text = content
    }

    private fun initListener() {
        mBinding.ok.setOnClickListener {
            dismiss()
        }
    }
}
