/*
 * Lets the user type the verification code that closes the account and, once six characters are
 * entered, asks the shared SignOutViewModel to sign out, with a loading dialog shown until its
 * signOutSuccess or signOutFail LiveData reports back. The view model is taken from the activity,
 * so it is the same instance the get-code screen used, and its account fills the tip text. A
 * 60-second countdown starts as soon as the view is created and again on every resend tap; while
 * it runs, the resend label is not clickable and shows the seconds left. On success the account is
 * unregistered through AccountWork.
 */
package net.wt.gate.main.ui.activity.signOut.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentSignOutEditCodeBinding
import net.wt.gate.main.ui.activity.signOut.SignOutViewModel
import net.wt.gate.main.work.account.AccountWork

class SignOutEditCodeFragment : BaseFragment() {

    /**
     * Inflated on first use and kept for the fragment's life, so onCreateView returns the same
     * root view each time it runs.
     */
    internal val mBinding: MainFragmentSignOutEditCodeBinding by lazy {
        MainFragmentSignOutEditCodeBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the hosting activity, so this fragment and the get-code fragment share one
     * instance and its LiveData.
     */
    private val mViewModel: SignOutViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SignOutViewModel::class.java)
    }

    private val mLoadingDialog: SimpleLoadingDialog by lazy {
        SimpleLoadingDialog(requireContext())
    }

    /**
     * Holds the timer last started by startCountDown, so onDestroy can cancel it.
     */
    private var mCountDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

        initView()
        initListener()
        // The code was already requested on the previous screen, so the resend countdown starts
        // right away.
        startCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()

        mLoadingDialog.cancel()
        mCountDownTimer?.cancel()
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_please_enter_the_verification_code)
        mBinding.verificationCodeTips.text = getString(R.string.main_the_verification_code_has_been_sent_to_your_phone, mViewModel.account)
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            this.findNavController().navigateUp()
        }

        mBinding.count.setOnIntervalClickListener {
            // Restarting the countdown first disables the label before the new request goes out.
            startCountDown()
            mViewModel.verificationCode(UserDataSP.account)
        }

        mBinding.enterVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Submits only when the length is exactly six; for example, typing the sixth digit
                // sends the code, while the empty text left after a failure sends nothing.
                if (s.toString().length == 6) {
                    mLoadingDialog.show()
                    mViewModel.signOut(s.toString())
                }
            }

        })

        // Shows errors from a resend request, and the success observer needs no action because the
        // countdown already restarted on tap.
        mViewModel.verificationCodeFail.observe(viewLifecycleOwner) { s ->
            context?.let {
                SimpleTipsDialog(
                    it, s.toString(), getString(R.string.main_commit)
                ).show()
            }
        }

        mViewModel.verificationCodeSuccess.observe(viewLifecycleOwner) {

        }

        mViewModel.signOutSuccess.observe(viewLifecycleOwner) {
            // Closes the loading dialog opened when the sixth character was typed.
            mLoadingDialog.dismiss()
            // 解注册
            AccountWork.unregister(context)
        }

        mViewModel.signOutFail.observe(viewLifecycleOwner) { s ->
            mLoadingDialog.dismiss()
            context?.let {
                SimpleTipsDialog(
                    it, s.toString(), getString(R.string.main_commit)
                ) {
                    // Clearing the field lets the user type a fresh code, and the empty text stays
                    // below six characters, so no request is made.
                    mBinding.enterVerificationCode.setText("")
                }.show()
            }
        }
    }

    private fun startCountDown() {
        mBinding.count.isClickable = false
        // Ticks every second for 60 seconds; integer division turns 59000 ms into "59S".
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.count.text = "${millisUntilFinished / 1000}S"
            }

            override fun onFinish() {
                mBinding.count.isClickable = true
                mBinding.count.text = getString(R.string.main_resend)
            }

        }.apply {
            start()
        }
    }
}
