/*
 * Shows the bind-failure screen. The hardware back key, the title back button and retry all pop
 * the back stack down to the guide fragment, which stays on the stack. The root view is made
 * focusable and given focus so that its key listener receives the back key.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentBindNetworkFailBinding

class BindNetworkFailFragment: BaseFragment() {
    private val mBinding by lazy {
        MainFragmentBindNetworkFailBinding.inflate(layoutInflater)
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
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // Passing false keeps the guide fragment and pops only the destinations above it.
                Navigation.findNavController(view).popBackStack(R.id.main_bindnetworkguidefragment, false)
                return@setOnKeyListener true
            }
            false
        }
        initListener()
    }

    private fun initListener(){
        mBinding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).popBackStack(R.id.main_bindnetworkguidefragment, false)
        }

        mBinding.retryBtn.setOnClickListener {
            Navigation.findNavController(it).popBackStack(R.id.main_bindnetworkguidefragment, false)
        }
    }
}
