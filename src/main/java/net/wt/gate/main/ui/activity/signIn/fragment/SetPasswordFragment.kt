/*
 * Collects a new password during sign-in, registers it through the activity-scoped
 * SignInViewModel, and logs in once registration succeeds. Clicking finish checks the text, shows
 * a loading dialog and calls register. Observers on the view model's LiveData then chain the
 * steps: register success triggers logIn, and login success opens MainActivity. Each failure path
 * dismisses the dialog and reports the message.
 */
package net.wt.gate.main.ui.activity.signIn.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.isValidPassword
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentSetPasswordBinding
import net.wt.gate.main.ui.activity.main.MainActivity
import net.wt.gate.main.ui.activity.signIn.SignInViewModel

class SetPasswordFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this instance and its LiveData are shared with any other
     * fragment that activity hosts.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity())[SignInViewModel::class.java]
    }

    private var mIsShowPwd = false

    /**
     * Inflated once per fragment instance; because of lazy, a recreated view gets the same root
     * back from onCreateView.
     */
    private val mBinding by lazy {
        MainFragmentSetPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Shown on a valid finish click and kept up across both register and logIn; only the failure
     * observers and login success dismiss it.
     */
    private val mWaitForDialog by lazy { SimpleLoadingDialog(requireContext()) }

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
        initListener()
        mBinding.titleLayout.title.text = getString(R.string.main_set_password)
    }

    private fun initListener() {

        mBinding.titleLayout.back.setOnIntervalClickListener {
            Navigation.findNavController(mBinding.root).navigateUp()
        }

        // The finish button is enabled at six characters, but the content rules are checked only
        // here, when it is clicked.
        mBinding.finish.setOnIntervalClickListener {
            if (!mBinding.editPwd.text.toString().isValidPassword()) {
                context?.let {
                    SimpleTipsDialog(
                        it,
                        getString(R.string.main_password_must_be_a_combination_of_letters_and_numbers),
                        getString(R.string.main_commit)
                    ).show()
                }
                return@setOnIntervalClickListener
            }
            // Shown before register so the dialog covers the request; the raw field text is sent
            // without trimming.
            mWaitForDialog.show()
            mViewModel.register(mBinding.editPwd.text.toString())
        }

        mBinding.pwdStateIcon.setOnIntervalClickListener {
            // A single flag drives both the text transformation and the eye icon, so the two stay
            // in step.
            mIsShowPwd = !mIsShowPwd
            if (mIsShowPwd) {
                mBinding.editPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                mBinding.pwdStateIcon.setImageResource(R.drawable.main_ic_open_eye)
            } else if (!mIsShowPwd) {
                mBinding.editPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                mBinding.pwdStateIcon.setImageResource(R.drawable.main_ic_close_eye)
            }
        }

        mBinding.editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only the length is counted, so "aaaaaa" enables the button even though it may
                // still fail the check on click.
                if (s.toString().length >= 6) {
                    mBinding.finish.isEnabled = true
                    mBinding.finish.setBackgroundResource(R.drawable.main_my_btn_bg_selector)
                } else {
                    mBinding.finish.isEnabled = false
                    mBinding.finish.setBackgroundResource(R.drawable.main_shape_gray6c_radius_5dp)
                }
            }
        })

        // Observers use viewLifecycleOwner, so they are removed with the view and added again each
        // time onViewCreated runs.
        mViewModel.registerSuccess.observe(viewLifecycleOwner) {
            // The dialog is left showing, so it spans the follow-up login request.
            mViewModel.logIn()
        }

        mViewModel.registerFail.observe(viewLifecycleOwner) { msg ->
            mWaitForDialog.dismiss()
            context?.let {
                SimpleTipsDialog(it, msg.toString(), getString(R.string.main_commit)).show()
            }
        }

        mViewModel.logInSuccess.observe(viewLifecycleOwner) {
            mWaitForDialog.dismiss()
            context?.let {
                val intent = Intent(it, MainActivity::class.java)
                // MainActivity is started, but this sign-in activity is not finished here.
                startActivity(intent)
            }
        }

        mViewModel.logInFail.observe(viewLifecycleOwner) { msg ->
            mWaitForDialog.dismiss()
            // A login failure finishes the whole host activity, not just this fragment, and then
            // shows the message as a toast.
            activity?.finish()
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

    }

    private fun isValidPassword(password: String): Boolean {
        // Lookaheads require at least one letter and one digit, and the total length must be at
        // least 6: "abc123" matches, "abcdef" and "12345" do not.
        val regex = "^(?=.*[A-Za-z])(?=.*\\d).{6,}$".toRegex()
        return password.matches(regex)
    }

}
