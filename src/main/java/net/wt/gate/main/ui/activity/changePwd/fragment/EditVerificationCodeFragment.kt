/*
 * Shows which account the verification code was sent to, runs a 60-second resend countdown and
 * submits the entered code once it is six characters long. Input and results pass through the
 * activity-scoped ChangePwdViewModel: typing calls confirmVerificationCode, and its success or
 * fail LiveData either navigates to the new-password step or shows a tips dialog. The timer is
 * replaced on each resend and cancelled on success and in onDestroy.
 */
package net.wt.gate.main.ui.activity.changePwd.fragment

import android.os.Bundle
import android.os.CountDownTimer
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
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentEditVerificationCodeBinding
import net.wt.gate.main.ui.activity.changePwd.ChangePwdViewModel

/**
 * 输入验证码
 */
class EditVerificationCodeFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the account and the results are shared with the other
     * change-password screens.
     */
    private val mViewModel: ChangePwdViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChangePwdViewModel::class.java)
    }

    /**
     * Inflated once on first access and returned from onCreateView, so the same view tree is
     * reused if the view is recreated.
     */
    internal val mBinding: MainFragmentEditVerificationCodeBinding by lazy {
        MainFragmentEditVerificationCodeBinding.inflate(layoutInflater)
    }

    private val mLoadingDialog by lazy {
        SimpleLoadingDialog(requireContext())
    }

    /**
     * Holds the most recent timer, which onDestroy and the success handler cancel.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Kept so initListener can remove the previous watcher before adding a new one, so one edit
     * never submits twice.
     */
    private var mCodeWatcher: TextWatcher? = null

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

        mBinding.titleLayout.title.setText(R.string.main_please_enter_the_verification_code)

        mBinding.verificationCodeTips.setText(
            getString(
                R.string.main_the_verification_code_has_been_sent_to_your_phone,
                mViewModel.account
            ).toString()
        )

        initListener()

        // Locks the resend button for 60 seconds as soon as the screen opens.
        startCountDown()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks that would otherwise keep writing to the binding after the fragment is gone.
        mCountDownTimer?.cancel()
        mLoadingDialog.dismiss()
    }

    private fun initListener() {

        // 返回
        mBinding.titleLayout.back.setOnIntervalClickListener {
            Navigation.findNavController(mBinding.root).navigateUp()
        }

        // 重新发送
        mBinding.count.setOnIntervalClickListener {
            // Restarts the lock before asking again for a code for the same account.
            startCountDown()
            mViewModel.verificationCode(mViewModel.account)
        }

        mCodeWatcher?.let { mBinding.enterVerificationCode.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Submits only at exactly 6 characters, so typing the sixth digit sends one
                // request and a seventh sends none.
                if (s.toString().length == 6) {
                    mViewModel.confirmVerificationCode(s.toString())
                }
            }
        }
        mCodeWatcher = watcher
        mBinding.enterVerificationCode.addTextChangedListener(watcher)

        mViewModel.verificationCodeFail.observe(viewLifecycleOwner) {

            // The dialog is skipped when the fragment has no context.
            context?.let { context ->
                SimpleTipsDialog(
                    context,
                    it.toString(),
                    getString(R.string.main_commit)
                ).show()
            }
        }

        mViewModel.verificationCodeSuccess.observe(viewLifecycleOwner) {

        }

        mViewModel.confirmVerificationCodeSuccess.observe(viewLifecycleOwner) {
            mLoadingDialog.dismiss()
            // Clearing fires the watcher with length 0, so nothing is sent again.
            mBinding.enterVerificationCode.setText("")
            mCountDownTimer?.cancel()  // 确保在验证成功后停止倒计时
            Navigation.findNavController(mBinding.root)
                .navigate(R.id.main_action_main_editverificationcodefragment_to_main_setnewpasswordfragment)
        }

        mViewModel.confirmVerificationCodeFail.observe(viewLifecycleOwner) {
            mLoadingDialog.dismiss()
            context?.let { context ->
                SimpleTipsDialog(
                    context,
                    it.toString(),
                    getString(R.string.main_commit)
                ) {
                    // Runs from the dialog's button and clears the wrong code, so retyping six
                    // digits submits again.
                    mBinding.enterVerificationCode.setText("")
                }.show()
            }
        }

    }

    private fun startCountDown() {
        // Resend stays disabled until onFinish makes it clickable again.
        mBinding.count.isClickable = false
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds, so 59400 ms left shows "59s".
                mBinding.count.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                mBinding.count.isClickable = true
                mBinding.count.setText(R.string.main_resend)
            }
        }
        mCountDownTimer?.start()
    }

}
