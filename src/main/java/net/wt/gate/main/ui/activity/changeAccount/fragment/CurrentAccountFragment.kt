/*
 * Shows the stored account with an option to change it. The account text comes from UserDataSP
 * when the view is created. The back button finishes the whole activity. The change button
 * navigates to the screen where a new account is entered, which starts the change flow.
 */
package net.wt.gate.main.ui.activity.changeAccount.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentCurrentAccountBinding

class CurrentAccountFragment : BaseFragment() {

    private val mBinding: MainFragmentCurrentAccountBinding by lazy {
        MainFragmentCurrentAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        mBinding.titleLayout.title.text = "手机号"
        // Read once when the view is set up, so a later change to UserDataSP isn't shown until the
        // view is created again.
        mBinding.emailText.text = UserDataSP.account
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            // Finishes the activity instead of navigating up, because this screen is where the
            // flow starts.
            activity?.finish()
        }

        mBinding.changeEmail.setOnIntervalClickListener {
            findNavController().navigate(R.id.main_action_main_currentaccountfragment_to_main_editnewaccountfragment)
        }
    }
}
