/*
 * A screen where the user types a new password twice and submits it. Every edit, and every resume,
 * re-runs a length check that enables or disables the finish button. Tapping finish checks that
 * the two entries match and pass isValidPassword, then shows a loading dialog and calls
 * resetPassword on the activity-scoped ChangePwdViewModel. The result comes back through two
 * observed streams: success closes the dialog and logs out through AccountWork, while failure
 * closes it and shows the error text. Each eye icon switches its own field between masked and
 * plain text.
 */
package net.wt.gate.main.ui.activity.changePwd.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.isValidPassword
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentSetNewPasswordBinding
import net.wt.gate.main.ui.activity.changePwd.ChangePwdViewModel
import net.wt.gate.main.work.account.AccountWork

class SetNewPasswordFragment : BaseFragment() {
    /**
     * Scoped to the hosting activity rather than this fragment, so the instance outlives the
     * fragment's view and is shared with anything else that asks the same activity for it.
     */
    private val mViewModel by lazy { ViewModelProvider(requireActivity())[ChangePwdViewModel::class.java] }
    /**
     * Inflated once, on first access from onCreateView, with the fragment's own layoutInflater and
     * no parent container.
     */
    private val mBinding by lazy { MainFragmentSetNewPasswordBinding.inflate(layoutInflater) }
    /**
     * False means the field is masked; each tap on the eye icon flips it.
     */
    private var mIsShowPwd = false
    private var mIsShowVerifyPwd = false
    /**
     * One dialog is reused for every submit. It is shown just before resetPassword and dismissed
     * only by the success or failure observer.
     */
    private val mWaitForDialog by lazy { SimpleLoadingDialog(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        mBinding.titleLayout.title.setText(R.string.main_set_password)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the button when the fragment comes back to the foreground, so it matches
        // whatever text the fields already hold and not only text changed by later edits.
        updateBtnState()
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnIntervalClickListener {
            Navigation.findNavController(mBinding.root).navigateUp()
        }

        mBinding.finish.setOnIntervalClickListener {
            // The match check runs before the content check, so "abc123" against "abc124" shows
            // only the mismatch tip.
            if (mBinding.editPwd.text.toString() != mBinding.editVerifyPwd.text.toString()){
                context?.let { SimpleTipsDialog(it, getString(R.string.main_the_two_passwords_are_different),getString(R.string.main_commit)).show() }
                return@setOnIntervalClickListener
            }
            if (!mBinding.editPwd.text.toString().isValidPassword()){
                context?.let { SimpleTipsDialog(it, getString(R.string.main_password_must_be_a_combination_of_letters_and_numbers),getString(R.string.main_commit)).show() }
                return@setOnIntervalClickListener
            }
            // If neither result observer fires, the loading dialog stays on screen.
            mWaitForDialog.show()
            mViewModel.resetPassword(mBinding.editPwd.text.toString())
        }
        mBinding.pwdStateIcon.setOnIntervalClickListener {
            mIsShowPwd = !mIsShowPwd
            if (mIsShowPwd) {
                //显示密码
                mBinding.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.pwdStateIcon.setImageResource(R.drawable.main_ic_open_eye)
            } else {
                //隐藏密码
                mBinding.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.pwdStateIcon.setImageResource(R.drawable.main_ic_close_eye)
            }
        }
        mBinding.editVerifyPwdStateIcon.setOnIntervalClickListener {
            mIsShowVerifyPwd = !mIsShowVerifyPwd
            if (mIsShowVerifyPwd) {
                //显示密码
                mBinding.editVerifyPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.editVerifyPwdStateIcon.setImageResource(R.drawable.main_ic_open_eye)
            } else {
                //隐藏密码
                mBinding.editVerifyPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.editVerifyPwdStateIcon.setImageResource(R.drawable.main_ic_close_eye)
            }
        }
        mBinding.editPwd.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every change to either field, so the button follows the text as it is
                // typed.
                updateBtnState()
            }

        })
        mBinding.editVerifyPwd.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateBtnState()
            }

        })

        mViewModel.let {
            // Bound to viewLifecycleOwner, so delivery stops once this fragment's view is
            // destroyed. Logout only happens while the fragment is still attached to a context.
            it.resetPasswordSuccess.observe(viewLifecycleOwner){
                mWaitForDialog.dismiss()
                context?.let { ctx -> AccountWork.logout(ctx) }
            }
            it.resetPasswordFail.observe(viewLifecycleOwner){
                mWaitForDialog.dismiss()
                // The error value is shown through a string template, so a null value would appear
                // as the text "null".
                context?.let { it1 -> SimpleTipsDialog(it1,"$it",getString(R.string.main_commit)).show() }
            }
        }
    }

    private fun updateBtnState() {
        // This checks length only; content rules wait until submit. For example, "abc12" (5
        // characters) with "abc123" (6) leaves the button disabled, while two 6-character entries
        // enable it even if they differ.
        if (mBinding.editPwd.text.toString().length < 6 || mBinding.editVerifyPwd.text.toString().length < 6) {
            mBinding.finish.isEnabled = false
            mBinding.finish.setBackgroundResource(R.drawable.main_shape_fad0ae_radius_5dp)
        } else {
            mBinding.finish.isEnabled = true
            mBinding.finish.setBackgroundResource(R.drawable.main_my_btn_bg_selector)
        }
    }
}
