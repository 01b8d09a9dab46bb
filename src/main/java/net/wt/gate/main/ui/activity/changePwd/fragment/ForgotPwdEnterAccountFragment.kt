/*
 * Collects a phone number for the forgotten-password flow and asks the activity-scoped
 * ChangePwdViewModel to send a verification code to it. The Get Verification Code button is usable
 * only while the typed text passes isValidPhoneNumber. That check runs again on every text change
 * and on each resume. A tap shows the loading dialog and calls verificationCode. The view model's
 * verificationCodeFail and verificationCodeSuccess LiveData then close the dialog. They either
 * show the failure in a tips dialog or navigate to the verification-code entry screen.
 */
package net.wt.gate.main.ui.activity.changePwd.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.isValidPhoneNumber
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentForgotPwdEnterAccountBinding
import net.wt.gate.main.ui.activity.changePwd.ChangePwdViewModel

/**
 * 功能：输入账户界面：通过账号获取验证码
 */
class ForgotPwdEnterAccountFragment : BaseFragment(){

    /**
     * Scoped to the hosting activity, not this fragment, so it is the same instance
     * GetVerificationCodeFragment fetches in that activity and it outlives this fragment's view.
     */
    private val mViewModel: ChangePwdViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChangePwdViewModel::class.java)
    }

    /**
     * Inflated once on first access and then reused, so every onCreateView call for this fragment
     * instance returns the same root view.
     */
    private val mBinding: MainFragmentForgotPwdEnterAccountBinding by lazy {
        MainFragmentForgotPwdEnterAccountBinding.inflate(layoutInflater)
    }

    // 加载对话框
    private val mLoadingDialog: SimpleLoadingDialog by lazy {
        // Built on first show or dismiss from the context the fragment is attached to at that
        // moment.
        SimpleLoadingDialog(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.titleLayout.title.setText(R.string.main_forgot_password)
        // Set up here rather than in onCreate because the observers inside use viewLifecycleOwner,
        // which only exists once the view has been created.
        initListener()
    }

    override fun onResume() {
        super.onResume()

        // 更新按钮的显示状态
        updateBtnState()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes a dialog still showing for a request that never answered, so it does not outlive
        // the fragment.
        mLoadingDialog.dismiss()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // 标题栏返回
        mBinding.titleLayout.back.setOnIntervalClickListener{
            activity?.finish()
        }

        // 获取验证码
        mBinding.getVerificationCode.setOnIntervalClickListener {
            mLoadingDialog.show()
            // The text is not checked here because updateBtnState keeps the button disabled unless
            // the text passed isValidPhoneNumber.
            mViewModel.verificationCode(mBinding.editAccount.text.toString())
        }

        // 账号输入框的变化监听
        mBinding.editAccount.addTextChangedListener( object :  TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 更新按钮的显示状态
                updateBtnState()
            }
        })

        // 发送验证码失败监听
        mViewModel.verificationCodeFail.observe(viewLifecycleOwner){
            // The loading dialog is closed before the tip appears so the two do not stack; the tip
            // shows the failure value's toString().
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
                Navigation.findNavController(v).navigate(R.id.main_action_main_forgotpwdenteraccountfragment_to_main_editverificationcodefragment)
            }
        }

    }

    /**
     * 更新按钮的显示及状态
     */
    private fun updateBtnState() {
        // Both branches set the background and both flags together, so the button's look always
        // matches whether it reacts to taps.
        if (mBinding.editAccount.text.toString().isValidPhoneNumber()) {
            // 手机号码格式正确
            mBinding.getVerificationCode.setBackgroundResource(R.drawable.main_my_btn_bg_selector)

            // 可以点击
            mBinding.getVerificationCode.isClickable = true
            mBinding.getVerificationCode.isEnabled = true
        } else {
            // 手机号码格式不正确
            mBinding.getVerificationCode.setBackgroundResource(R.drawable.main_shape_fad0ae_radius_5dp)

            // 不可点击
            mBinding.getVerificationCode.isClickable = false
            mBinding.getVerificationCode.isEnabled = false
        }
    }

}
