/*
 * Asks the activity-scoped ChangePwdViewModel to send a verification code to the stored
 * UserDataSP.account for the change-password flow. There is no input field here, so the button is
 * never disabled. A tap shows the loading dialog and calls verificationCode. The
 * verificationCodeFail and verificationCodeSuccess LiveData then close the dialog. They either
 * show the failure in a tips dialog or navigate to the code entry screen.
 */
package net.wt.gate.main.ui.activity.changePwd.fragment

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
import net.wt.gate.main.databinding.MainFragmentGetVerificationCodeBinding
import net.wt.gate.main.ui.activity.changePwd.ChangePwdViewModel

/**
 * 功能：获取验证码界面
 */
class GetVerificationCodeFragment : BaseFragment(){

    /**
     * The same activity-scoped instance as in ForgotPwdEnterAccountFragment, shared by fragments
     * hosted in one activity.
     */
    private val mViewModel: ChangePwdViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChangePwdViewModel::class.java)
    }

    private val mBinding: MainFragmentGetVerificationCodeBinding by lazy {
        MainFragmentGetVerificationCodeBinding.inflate(layoutInflater)
    }

    // 加载对话框
    private val mLoadingDialog: SimpleLoadingDialog by lazy {
        SimpleLoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.titleLayout.title.setText(R.string.main_changing_the_login_password)
        // Read once at view creation, so the tip shows the account as stored at that moment.
        mBinding.tips.text = "点击”获取验证码“，验证码将发送到你的手机号:${UserDataSP.account}"
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()

        mLoadingDialog.dismiss()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // 标题栏返回
        mBinding.titleLayout.back.setOnClickListener{
            // Finishes the whole activity, not just this fragment, so the back arrow leaves the
            // flow.
            activity?.finish()
        }

        // 获取验证码
        mBinding.getVerificationCode.setOnIntervalClickListener {
            mLoadingDialog.show()
            // The account is read again at tap time instead of being taken from the tip text.
            mViewModel.verificationCode(UserDataSP.account)
        }

        // 发送验证码失败监听
        mViewModel.verificationCodeFail.observe(viewLifecycleOwner){
            // The loading dialog is closed before the tip appears; the tip shows the failure
            // value's toString().
            mLoadingDialog.dismiss()

            context?.let {ctx ->
                SimpleTipsDialog(
                    ctx,
                    it.toString(),
                    getString(R.string.main_commit)
                ).show()
            }
        }

        // 发送验证码成功监听
        mViewModel.verificationCodeSuccess.observe(viewLifecycleOwner){
            // 隐藏加载对话框
            mLoadingDialog.dismiss()

            // 进入下一个界面
            view?.let { v ->
                Navigation.findNavController(v).navigate(R.id.main_getverificationcodefragment_to_main_editverificationcodefragment)
            }
        }

    }
}
