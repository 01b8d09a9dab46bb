/*
 * Shows the account and security screen: fixed country and phone-number labels, the stored account
 * value, and rows that open the change-account, change-password and cancel-account screens.
 * initView sets the static labels once. The account value is re-read in onResume, so an account
 * changed in ChangeAccountActivity appears on return.
 */
package net.wt.gate.main.ui.activity.settings

import android.content.Intent
import android.os.Bundle
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityAccountSecureBinding
import net.wt.gate.main.ui.activity.changeAccount.ChangeAccountActivity
import net.wt.gate.main.ui.activity.changePwd.ChangePwdActivity
import net.wt.gate.main.ui.activity.signOut.SignOutActivity

class AccountSecureActivity : BaseActivity() {
    private val mBinding by lazy {
        MainActivityAccountSecureBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initListener()
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_account_text)
        mBinding.nation.title.setText(R.string.main_country_region)
        // This is fixed text rather than a string resource, so it does not follow the device
        // language.
        mBinding.nation.content.text = "中国大陆(+86)"
        mBinding.account.title.text = "手机号"
        mBinding.changePassword.title.setText(R.string.main_changing_the_login_password)
        mBinding.cancelAccount.title.setText(R.string.main_cancel_account)
    }

    override fun onResume() {
        super.onResume()
        // This is read on every resume rather than once in initView, so it reflects any account
        // change made in a screen opened from here.
        mBinding.account.content.text = UserDataSP.account
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            finish()
        }
        mBinding.account.root.setOnIntervalClickListener {
            startActivity(Intent(this, ChangeAccountActivity::class.java))
        }
        mBinding.changePassword.root.setOnIntervalClickListener {
            // The password screen is opened through its companion helper instead of a plain Intent
            // like the other rows.
            ChangePwdActivity.changePasswordJump(this)
        }
        mBinding.cancelAccount.root.setOnIntervalClickListener {
            startActivity(Intent(this, SignOutActivity::class.java))
        }
    }
}
