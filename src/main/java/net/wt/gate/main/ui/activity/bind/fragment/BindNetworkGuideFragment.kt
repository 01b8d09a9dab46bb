/*
 * Shows the guide step of device binding, reading productId and sn from its arguments at attach
 * time. Submit moves on to the Wi-Fi input screen with both values. The hardware back key, the
 * title back button and cancel all go to the bind-success screen, carrying only sn. The back key
 * is caught by a key listener on the focused root view.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentBindNetworkGuideBinding

class BindNetworkGuideFragment: BaseFragment() {
    private val mBinding: MainFragmentBindNetworkGuideBinding by lazy {
        MainFragmentBindNetworkGuideBinding.inflate(layoutInflater)
    }

    private var mSn = ""

    private var mProductId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle or missing key becomes an empty string, so both values are non-null
        // when passed on.
        mProductId = if (arguments?.getString("productId") == null) {
            ""
        } else {
            arguments!!.getString("productId")!!
        }
        mSn = if (arguments?.getString("sn") == null) {
            ""
        } else {
            arguments!!.getString("sn")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.main_add_device)
        initListener()
    }

    private fun initListener(){
        // The view is set once onCreateView has returned, which is the case when onViewCreated
        // calls this method; the null check covers any other caller.
        val rootView = view
        if (rootView != null) {
            // Focus is needed so that key events are delivered to the root view, where this
            // listener sits.
            rootView.isFocusableInTouchMode = true
            rootView.requestFocus()
            rootView.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    jumpBindSuccess(rootView)
                    return@setOnKeyListener true
                }
                false
            }
        }

        mBinding.titleLayout.back.setOnIntervalClickListener {
            jumpBindSuccess(it)
        }

        mBinding.cancelBtn.setOnIntervalClickListener {
            jumpBindSuccess(it)
        }

        mBinding.submitBtn.setOnIntervalClickListener {
            // 跳转至wifi输入页
            Navigation.findNavController(it).navigate(R.id.main_action_main_bindnetworkguidefragment_to_main_bindnetworkaddfragment,
                Bundle().apply {
                    putString("productId", mProductId)
                    putString("sn", mSn)
                })
        }
    }

    /**
     * Every exit other than submit lands here, and only sn is forwarded, not productId.
     */
    private fun jumpBindSuccess(view: View){
        // 跳转至绑定成功页
        Navigation.findNavController(view).navigate(R.id.main_action_main_bindnetworkguidefragment_to_main_bindsuccessfragment,
            Bundle().apply {
                putString("sn", mSn)
            })
    }
}
