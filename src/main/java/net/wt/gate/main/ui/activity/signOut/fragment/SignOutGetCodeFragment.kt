/*
 * First step of closing an account: shows the stored phone number and, on a tap, requests a
 * verification code through the activity-scoped SignOutViewModel. A loading dialog covers the
 * request, and both the verificationCodeFail and verificationCodeSuccess observers dismiss it. A
 * failure shows its message in a tips dialog, while success navigates to the code-entry fragment,
 * which reads the same view model. Back finishes the whole activity instead of popping a fragment.
 */
package net.wt.gate.main.ui.activity.signOut.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentSignOutGetCodeBinding
import net.wt.gate.main.ui.activity.signOut.SignOutViewModel

class SignOutGetCodeFragment : BaseFragment() {

    private val mBinding: MainFragmentSignOutGetCodeBinding by lazy {
        MainFragmentSignOutGetCodeBinding.inflate(layoutInflater)
    }

    private val mLoadingDialog: SimpleLoadingDialog by lazy {
        SimpleLoadingDialog(requireContext())
    }

    /**
     * The activity scope lets the code-entry fragment reach the same instance after navigation.
     */
    private val mViewModel: SignOutViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SignOutViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.main_cancel_account)
        mBinding.tips.text = "点击”获取验证码“，验证码将发送到你的手机号:${UserDataSP.account}"

        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog so it does not outlive the fragment if a request is still
        // pending.
        mLoadingDialog.dismiss()
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            // Ends the whole sign-out activity, whereas the code-entry screen only navigates up to
            // this one.
            this.activity?.finish()
        }

        mBinding.getVerificationCode.setOnIntervalClickListener {
            mLoadingDialog.show()
            mViewModel.verificationCode(UserDataSP.account)
        }

        // Both observers are tied to viewLifecycleOwner, so they stop delivering once this view is
        // destroyed.
        mViewModel.verificationCodeFail.observe(viewLifecycleOwner) { s ->
            mLoadingDialog.dismiss()
            context?.let {
                SimpleTipsDialog(
                    it, s.toString(), getString(R.string.main_commit)
                ).show()
            }
        }

        mViewModel.verificationCodeSuccess.observe(viewLifecycleOwner) {
            mLoadingDialog.dismiss()
            // 跳转下一个界面
            view?.let {
                Navigation.findNavController(it).navigate(R.id.main_action_main_signoutgetcodefragment_to_main_signouteditcodefragment)
            }
        }
    }
}
