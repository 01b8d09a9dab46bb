/*
 * Runs the verification-code step of sign-in: it shows which account the code went to, runs a
 * 60-second resend countdown and submits the code by itself. Typing the sixth digit shows a
 * loading dialog and calls confirmVerificationCode on the view model shared with the activity. The
 * LiveData observers then hide the dialog and either move on to set a password or show the error.
 * The timer and dialog are cleaned up in onDestroy.
 */
package net.wt.gate.main.ui.activity.signIn.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentEnterVerificationCodeBinding
import net.wt.gate.main.ui.activity.signIn.SignInViewModel

class EnterVerificationCodeFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the account and the results are shared with the other sign-in
     * screens.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SignInViewModel::class.java)
    }

    private val mLoadingDialog by lazy { SimpleLoadingDialog(requireContext()) }

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root if the view is
     * created again.
     */
    internal val mBinding by lazy {
        MainFragmentEnterVerificationCodeBinding.inflate(layoutInflater)
    }

    private var mCountDownTimer: CountDownTimer? = null

    private var mCodeWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Ignores inflater and container because the layout is already held by the lazy binding.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.main_please_enter_the_verification_code)
        mBinding.verificationCodeTips.text =
            getString(R.string.main_the_verification_code_has_been_sent_to_your_phone,mViewModel.account)
        initListener()

        startCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from writing to the binding after the fragment is gone.
        mCountDownTimer?.cancel()
        mLoadingDialog.dismiss()
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnIntervalClickListener {
            Navigation.findNavController(mBinding.root).navigateUp()
        }

        // Restarts the countdown before asking for a new email code, so the button is disabled
        // again straight away.
        mBinding.count.setOnIntervalClickListener {
            startCountDown()
            mViewModel.emailVerificationCode(mViewModel.account)
        }

        // The edit text can outlive a view rebuild, so the earlier watcher is removed first;
        // otherwise a sixth digit would submit twice.
        mCodeWatcher?.let { mBinding.enterVerificationCode.removeTextChangedListener(it) }
        val watcher = object :TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires only at exactly six characters; clearing the field back to empty does not
            // submit.
            override fun afterTextChanged(text: Editable?) {
                // Submit automatically once all six digits are entered
                if(text.toString().length == 6){
                    mLoadingDialog.show()
                    mViewModel.confirmVerificationCode(text.toString())
                }
            }

        }
        mCodeWatcher = watcher
        mBinding.enterVerificationCode.addTextChangedListener(watcher)

        mViewModel.verificationCodeFail.observe(viewLifecycleOwner, Observer { message ->
            context?.let { SimpleTipsDialog(it, message.toString(), getString(R.string.main_commit)) }?.show()
        })

        mViewModel.verificationCodeSuccess.observe(viewLifecycleOwner, Observer {
        })

        // Clearing the field and cancelling the timer first means the screen is reset if the user
        // comes back to it.
        mViewModel.confirmVerificationCodeSuccess.observe(viewLifecycleOwner, Observer {
            mLoadingDialog.dismiss()
            mBinding.enterVerificationCode.setText("")
            mCountDownTimer?.cancel()
            Navigation.findNavController(mBinding.root).navigate(R.id.main_action_main_enterverificationcodefragment_to_main_setpasswordfragment)
        })

        mViewModel.confirmVerificationCodeFail.observe(viewLifecycleOwner, Observer { message ->
            mLoadingDialog.dismiss()
            // The dialog's callback clears the field so a fresh six digits can trigger another
            // submit.
            context?.let { SimpleTipsDialog(it, message.toString(), getString(R.string.main_commit))
            { mBinding.enterVerificationCode.setText("") } }
                ?.show()
        })
    }

    private fun startCountDown() {
        // Stays unclickable until onFinish, which stops repeat resends during the countdown.
        mBinding.count.isClickable = false
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, for example 59000 ms shows as "59S".
                mBinding.count.text = "${millisUntilFinished / 1000}S"
            }

            override fun onFinish() {
                mBinding.count.isClickable = true
                mBinding.count.setText(R.string.main_resend)
            }

        }.start()
    }

}
