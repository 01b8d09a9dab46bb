/*
 * Lets the user enter an account number and agree to the user agreement and privacy policy, then
 * requests a verification code through the activity-scoped SignInViewModel. Input changes,
 * checkbox toggles and each resume all go through updateBtnState, which enables the request button
 * only when the number passes isValidPhoneNumber and consent is checked. A click shows a loading
 * dialog, and the ViewModel's fail or success LiveData dismisses it. Failure shows a tips dialog;
 * success navigates to the verification-code fragment. The agreement line is built from clickable
 * spans, each opening its page in WebViewActivity.
 */
package net.wt.gate.main.ui.activity.signIn.fragment

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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
import net.wt.gate.main.databinding.MainFragmentSignInEnterAccountBinding
import net.wt.gate.main.ui.activity.common.WebViewActivity
import net.wt.gate.main.ui.activity.signIn.SignInViewModel
import net.wt.gate.main.util.ButtonDelayUtil

/**
 * 这是登录页面的第1个fragment
 * 这个fragment的作用是为了生成邮箱验证码
 */
class SignInEnterAccountFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so the instance outlives this fragment and is shared with
     * anything else that gets SignInViewModel from the same activity.
     */
    private val mViewModel: SignInViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SignInViewModel::class.java)
    }

    /**
     * Inflated once per fragment instance, so every onCreateView call returns the same root view
     * and the listeners set on it persist.
     */
    private val mBinding: MainFragmentSignInEnterAccountBinding by lazy {
        MainFragmentSignInEnterAccountBinding.inflate(layoutInflater)
    }

    private val mLoadingDialog: SimpleLoadingDialog by lazy {
        SimpleLoadingDialog(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    /**
     * 设置 title
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.titleLayout.title.setText(R.string.main_registerAccount)

        initListener()
        initAgreementAndPrivacy()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the button on every resume so it matches the current text and checkbox state.
        updateBtnState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching the lazy property here creates the dialog if it was never shown.
        mLoadingDialog.dismiss()
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnIntervalClickListener {
            activity?.finish()
        }

        mBinding.getVerificationCode.setOnIntervalClickListener { //获取验证码
            // The dialog stays up until one of the two observers below dismisses it.
            mLoadingDialog.show()
            mViewModel.emailVerificationCode(mBinding.editAccount.text.toString())
        }

        // Because the binding outlives a single view, this flag keeps repeated onViewCreated calls
        // from stacking a second watcher on the same EditText.
        if (!mAccountWatcherAdded) mBinding.editAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateBtnState()
            }
        })
        mAccountWatcherAdded = true


        mBinding.checkIcon.setOnIntervalClickListener { checkProtocol() }
        mBinding.protocolAndPrivacy.setOnIntervalClickListener {
            // A press on a link selects that link's text; only presses outside the links toggle.
            if (mBinding.protocolAndPrivacy.selectionStart == -1) checkProtocol()
        }

        //获取邮箱验证码失败
        mViewModel.verificationCodeFail.observe(viewLifecycleOwner) { message ->
            mLoadingDialog.dismiss()
            // context is null once the fragment is detached, and then no dialog is shown.
            context?.let { SimpleTipsDialog(it, message.toString(), getString(R.string.main_commit)).show() }
        }

        //获取邮箱验证码成功
        mViewModel.verificationCodeSuccess.observe(viewLifecycleOwner) {
            mLoadingDialog.dismiss()
            // A NavController is found through a view; without one, no navigation happens.
            view?.let {
                //跳转到下一个 fragment
                Navigation.findNavController(it).navigate(R.id.main_action_main_signinenteraccountfragment_to_main_enterverificationcodefragment)
            }
        }
    }

    /**
     * Starts false, so the button starts disabled until the user checks the box.
     */
    private var mIsConsentAgreement = false
    private var mAccountWatcherAdded = false
    private fun checkProtocol() {
        // Each call flips the state: first tap false to true and shows the checked icon, second
        // tap back to false.
        mIsConsentAgreement = !mIsConsentAgreement
        if (mIsConsentAgreement) {
            mBinding.checkIcon.setImageResource(R.drawable.main_ic_check_1)
        } else {
            mBinding.checkIcon.setImageResource(R.drawable.main_ic_no_check_1)
        }
        updateBtnState()
    }

    private fun updateBtnState() {
        // Both conditions must hold; for example, a valid number with the box unchecked keeps the
        // button disabled and unclickable.
        if (isValidPhoneNumber(mBinding.editAccount.text.toString()) && mIsConsentAgreement) {
            mBinding.getVerificationCode.setBackgroundResource(R.drawable.main_my_btn_bg_selector)
            mBinding.getVerificationCode.isClickable = true
            mBinding.getVerificationCode.isEnabled = true
        } else {
            mBinding.getVerificationCode.setBackgroundResource(R.drawable.main_shape_fad0ae_radius_5dp)
            mBinding.getVerificationCode.isClickable = false
            mBinding.getVerificationCode.isEnabled = false
        }
    }

    private fun initAgreementAndPrivacy() {
        val spanBuilder = SpannableStringBuilder()
        spanBuilder.append(getString(R.string.main_i_have_read_and_agree_to_the))

        // The localized title is wrapped in corner brackets, and the span below covers the whole
        // bracketed string.
        val userAgreementStr = "《" + getString(R.string.main_user_agreement) + "》"
        val userAgreementSpan = SpannableString(userAgreementStr)
        val clickableSpan1 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(net.wt.gate.common.R.color.color_theme)  // 设置文本颜色
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // The page opens only when ButtonDelayUtil.isFastClick() returns true.
                if (!ButtonDelayUtil.isFastClick()) {  //防止短时间内多次点击
                    return
                }
                WebViewActivity.lancher(activity, null, "https://agreements.example/userAgreement.html")
            }
        }
        // Covering indices 0 to length makes the brackets clickable too.
        userAgreementSpan.setSpan(clickableSpan1, 0, userAgreementStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuilder.append(userAgreementSpan)
        spanBuilder.append(getString(R.string.main_and))

        val privacyPolicyStr = "《" + getString(R.string.main_privacy_policy) + "》"
        val privacyPolicySpan = SpannableString(privacyPolicyStr)
        val clickableSpan2 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(net.wt.gate.common.R.color.color_theme)  // 设置文本颜色
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                if (!ButtonDelayUtil.isFastClick()) {  //防止短时间内多次点击
                    return
                }
                WebViewActivity.lancher(activity, null, "https://agreements.example/privacyPolicy.html")
            }
        }

        privacyPolicySpan.setSpan(clickableSpan2, 0, privacyPolicyStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuilder.append(privacyPolicySpan)

        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan
        // objects, so the links would not respond.
        mBinding.protocolAndPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mBinding.protocolAndPrivacy.text = spanBuilder
    }
}
