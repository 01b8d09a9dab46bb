/*
 * Asks for the verification code in the change-account flow and submits it once six characters are
 * typed. A 60-second countdown starts as soon as the view exists. While it runs, the count view
 * can't be clicked; when it ends, the view becomes a resend button that restarts the countdown and
 * requests a new code. Results come back through LiveData on the activity-scoped ViewModel. A
 * successful change shows a toast and finishes the activity; a failure closes the loading dialog,
 * shows a tips dialog and clears the input.
 */
package net.wt.gate.main.ui.activity.changeAccount.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentChangeAccountVerifyCodeBinding
import net.wt.gate.main.ui.activity.changeAccount.ChangeAccountViewModel

class ChangeAccountVerifyCodeFragment : BaseFragment() {

    private val mBinding: MainFragmentChangeAccountVerifyCodeBinding by lazy {
        MainFragmentChangeAccountVerifyCodeBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so this fragment shares the account value and results with the other
     * fragments that use the same ViewModel.
     */
    private val mViewModel: ChangeAccountViewModel by lazy {
        ViewModelProvider(requireActivity())[ChangeAccountViewModel::class.java]
    }
    private val mLoadingDialog: SimpleLoadingDialog by lazy { SimpleLoadingDialog(requireContext()) }
    /**
     * Kept in a field so onDestroy can cancel the running countdown.
     */
    private var mCountDownTimer: CountDownTimer? = null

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
        startCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoadingDialog.dismiss()
        // Cancelling stops onTick and onFinish from writing into the binding after the fragment is
        // gone.
        mCountDownTimer?.cancel()
    }

    private fun initView() {
        mBinding.titleLayout.title.text =
            getString(R.string.main_please_enter_the_verification_code)

        mBinding.verificationCodeTips.text = getString(
            R.string.main_the_verification_code_has_been_sent_to_your_phone, mViewModel.account
        )
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener { findNavController().navigateUp() }
        // Clicks only get through after the countdown has finished, because startCountDown makes
        // this view unclickable until onFinish.
        mBinding.count.setOnIntervalClickListener {
            // 重新获取验证码
            startCountDown()
            mViewModel.verificationCode(mViewModel.account)
        }
        mBinding.enterVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 验证码输入满6位后提交，修改账号
                if (s.toString().length == 6) {
                    mLoadingDialog.show()
                    mViewModel.changeAccount(s.toString())
                }
            }

        })
        mViewModel.verificationCodeFail.observe(viewLifecycleOwner) {
            context?.let { context ->
                SimpleTipsDialog(
                    context, it.toString(), getString(R.string.main_commit)
                ).show()
            }
        }
        mViewModel.verificationCodeSuccess.observe(viewLifecycleOwner) {
            // 已经发送了验证码，这里不做任何操作
        }

        mViewModel.changeAccountCodeSuccess.observe(viewLifecycleOwner) {
            // Closes the loading dialog that afterTextChanged opened before the request.
            mLoadingDialog.dismiss()
            Toast.makeText(
                context, getString(R.string.main_successful_operation), Toast.LENGTH_SHORT
            ).show()
            // Finishes the whole activity, not just this fragment, so the flow ends here.
            activity?.finish()
        }
        mViewModel.changeAccountCodeFail.observe(viewLifecycleOwner) {
            mLoadingDialog.dismiss()
            context?.let { context ->
                SimpleTipsDialog(context, it.toString(), getString(R.string.main_commit)) {
                    // Clearing the field calls afterTextChanged with length 0, so it doesn't
                    // submit again and the user can type a new code.
                    mBinding.enterVerificationCode.setText("")
                }.show()
            }
        }
    }


    private fun startCountDown() {
        mBinding.count.isClickable = false
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, from integer division: 45500 ms shows "45S".
                mBinding.count.text = "${millisUntilFinished / 1000}S"
            }

            override fun onFinish() {
                mBinding.count.isClickable = true
                mBinding.count.setText(R.string.main_resend)
            }
        }.start()
    }
}
