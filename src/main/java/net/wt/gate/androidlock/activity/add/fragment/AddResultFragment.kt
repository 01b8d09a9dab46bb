/*
 * Shows the result of binding a device. The outcome flag and failure message are read from the
 * fragment arguments when the fragment attaches. The view is inflated once and reused. Once the
 * view exists, the title, image and text are set from those values. The confirm button opens the
 * main screen through a router path only on success, and both it and the back button finish the
 * host activity.
 */
package net.wt.gate.androidlock.activity.add.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aleyn.router.LRouter
import net.wt.gate.androidlock.R
import net.wt.gate.androidlock.databinding.AdFragmentAddResultBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener

class AddResultFragment : BaseFragment() {
    /**
     * Stays false and keeps the default message when no arguments were supplied, so the screen
     * then shows a failure.
     */
    private var mIsSucceed = false
    private var mMessage = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            mIsSucceed = bundle.getBoolean(ADD_DEVICE_RESULT_KEY, false)
            // The default text is used when the key is missing or holds null, so a failure with no
            // message still shows readable text.
            mMessage = bundle.getString(ADD_FAMILY_MESSAGE_KEY, "绑定失败")
        }
    }

    private lateinit var mBinding: AdFragmentAddResultBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding survives view recreation, so a later onCreateView returns the same root
        // instead of inflating a new one.
        if (!this::mBinding.isInitialized) {
            mBinding = AdFragmentAddResultBinding.inflate(layoutInflater)
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.ad_initiate_binding)
        if (mIsSucceed) {
            mBinding.resultImage.setImageResource(R.drawable.ad_ic_bind_device_success)
            mBinding.resultText.setText(R.string.ad_bind_successfully)
        } else {
            mBinding.resultImage.setImageResource(R.drawable.ad_ic_bind_device_fail)
            // The failure text always prefixes the stored message, which may itself be the default
            // one.
            mBinding.resultText.text =  "绑定失败：$mMessage"
        }
        initListener()
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            // 结束 activity
            activity?.let { it.finish() }
        }
        mBinding.understandBtn.setOnIntervalClickListener {
            if (mIsSucceed) {
                LRouter.build("/main/MainActivity").navigation()
            }
            activity?.let { it.finish() }
        }
    }

    companion object {
        const val ADD_DEVICE_RESULT_KEY = "ADD_DEVICE_RESULT"
        const val ADD_FAMILY_MESSAGE_KEY = "ADD_FAMILY_MESSAGE_KEY"
    }
}
