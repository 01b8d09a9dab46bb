/*
 * Drives the phone-and-password login screen: edits to either field and taps on the consent box
 * all lead to updateLoginState, which enables the login button only when every condition holds.
 * Tapping the button shows a loading dialog and hands the raw field text to LoginViewModel.
 * Whichever of the view model's two LiveData events arrives dismisses that dialog, then either
 * shows the error text or opens MainActivity. The consent line is built from two clickable spans
 * that open web pages.
 */
package net.wt.gate.main.ui.activity.account

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.isValidPhoneNumber
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityLoginBinding
import net.wt.gate.main.ui.activity.changePwd.ChangePwdActivity
import net.wt.gate.main.ui.activity.common.WebViewActivity
import net.wt.gate.main.ui.activity.main.MainActivity
import net.wt.gate.main.util.ButtonDelayUtil
import android.content.Intent

/**
 * @description: 登录
 **/
class LoginActivity : BaseActivity() {
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same LoginViewModel
     * instance is returned across configuration changes and the observers below receive its
     * results.
     */
    private val mLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    private val mBinding: MainActivityLoginBinding by lazy { MainActivityLoginBinding.inflate(layoutInflater) }

    /**
     * Shared state: the login tap shows it, and both result observers and onDestroy dismiss it.
     */
    private val mWaitForDialog: SimpleLoadingDialog by lazy { SimpleLoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initListener()
        initAgreementAndPrivacy()
        // Runs last so the button starts disabled: mIsConsentAgreement is still false here, so the
        // consent condition fails whatever the fields hold.
        updateLoginState()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here in case a login is still pending when the activity goes away.
        mWaitForDialog.dismiss()
        OkhttpPlus.instance().cancel(this)
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_login)
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnIntervalClickListener { finish() }
        mBinding.logIn.setOnIntervalClickListener {
            // The dialog stays up until loginFail or loginSuccess fires, since both observers
            // dismiss it.
            mWaitForDialog.show()
            // Field text is passed as typed, without trimming; the button is only clickable after
            // updateLoginState has accepted these same values.
            mLoginViewModel.login(mBinding.editAccount.text.toString(), mBinding.editPwd.text.toString())
        }
        mBinding.getBackPassword.setOnIntervalClickListener { ChangePwdActivity.loginForgotPasswordJump(this) }
        mBinding.checkIcon.setOnIntervalClickListener { checkProtocol() }
        mBinding.protocolAndPrivacy.setOnIntervalClickListener {
            // A tapped link leaves its span selected; only taps outside the links toggle consent.
            if (mBinding.protocolAndPrivacy.selectionStart == -1 && mBinding.protocolAndPrivacy.selectionEnd == -1) {
                checkProtocol()
            }
        }
        mBinding.pwdStateIcon.setOnIntervalClickListener {
            // mIsShowPwd starts false, so the first tap reveals the password; each tap swaps the
            // transformation and the eye icon together so they stay in step.
            this.mIsShowPwd = !this.mIsShowPwd
            if (this.mIsShowPwd) {
                //显示输入框文字
                mBinding.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.pwdStateIcon.setImageResource(R.drawable.main_ic_open_eye)
            } else if (!this.mIsShowPwd) {
                //隐藏输入框文字
                mBinding.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.pwdStateIcon.setImageResource(R.drawable.main_ic_close_eye)
            }
        }
        // Both watchers re-run updateLoginState after every edit, so the button state follows the
        // fields as the user types; the other two callbacks are left empty.
        mBinding.editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateLoginState()
            }
        })
        mBinding.editAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateLoginState()
            }
        })
        mLoginViewModel.loginFail.observe(this) {
            mWaitForDialog.dismiss()
            // Shows the message from the view model, which is either the repository's error text
            // or the unknown-error string.
            SimpleTipsDialog(this@LoginActivity, it.toString(), getString(R.string.main_commit)).show()
        }
        mLoginViewModel.loginSuccess.observe(this) {
            mWaitForDialog.dismiss()
            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
            // Finishing removes the login screen, so Back from MainActivity does not return to it.
            finish()
        }
    }

    private var mIsShowPwd = false
    /**
     * Starts false, so the user must tap the check icon or the consent text once before login can
     * be enabled.
     */
    private var mIsConsentAgreement = false
    /**
     * Builds the consent sentence in order: the intro text, the user-agreement link, the
     * connecting word, then the privacy-policy link.
     */
    private fun initAgreementAndPrivacy() {
        val ssb = SpannableStringBuilder()
        ssb.append(getString(R.string.main_i_have_read_and_agree_to_the))
        // Padded with a space on each side; the span below covers the whole padded string, so the
        // spaces are tappable too.
        val agreement = " ${getString(R.string.main_user_agreement)} "
        val spannableAgreement = SpannableString(agreement)
        spannableAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The page opens only when ButtonDelayUtil.isFastClick() returns true.
                if (ButtonDelayUtil.isFastClick()) {
                    WebViewActivity.lancher(
                        this@LoginActivity,
                        null,
                        "https://docs.example/userAgreement.html"
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link in the theme color without the default underline.
                ds.color = resources.getColor(net.wt.gate.common.R.color.color_theme)
                ds.isUnderlineText = false
            }

        }, 0, agreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(spannableAgreement)
        ssb.append(getString(R.string.main_and))
        val privacyAgreement = " ${getString(R.string.main_privacy_policy)} "

        val spannablePrivacy = SpannableString(privacyAgreement)
        // Same setup as the agreement span, but opens the privacy-policy page.
        spannablePrivacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ButtonDelayUtil.isFastClick()) {
                    WebViewActivity.lancher(
                        this@LoginActivity,
                        null,
                        "https://docs.example/privacyPolicy.html"
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(net.wt.gate.common.R.color.color_theme)
                ds.isUnderlineText = false
            }

        }, 0, privacyAgreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(spannablePrivacy)
        // LinkMovementMethod is what routes taps on this text to the ClickableSpans; without it
        // the links would not respond.
        mBinding.protocolAndPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mBinding.protocolAndPrivacy.text = ssb
    }

    private fun checkProtocol() {
        // Each call flips consent and swaps the check icon to match, then re-evaluates the button
        // because consent is one of its conditions.
        this.mIsConsentAgreement = !this.mIsConsentAgreement
        if (this.mIsConsentAgreement) {
            mBinding.checkIcon.setImageResource(R.drawable.main_ic_check_1)
        } else {
            mBinding.checkIcon.setImageResource(R.drawable.main_ic_no_check_1)
        }
        updateLoginState()
    }

    private fun updateLoginState() {
        // The button is enabled only if the account passes isValidPhoneNumber, the password has at
        // least 6 characters and consent is ticked; for example a valid number with password
        // "12345" stays disabled, while "123456" with consent ticked enables it.
        if (mBinding.editAccount.text.toString().isValidPhoneNumber()
            && !TextUtils.isEmpty(mBinding.editPwd.text)
            && mBinding.editPwd.text.length >= 6
            && this.mIsConsentAgreement
        ) {
            mBinding.logIn.setBackgroundResource(R.drawable.main_my_btn_bg_selector)
            mBinding.logIn.setClickable(true)
        } else {
            mBinding.logIn.setBackgroundResource(R.drawable.main_shape_fad0ae_radius_5dp)
            // With clickable off, the login button does not handle clicks, so the login listener
            // cannot fire until the conditions hold again.
            mBinding.logIn.setClickable(false)
        }
    }

}
