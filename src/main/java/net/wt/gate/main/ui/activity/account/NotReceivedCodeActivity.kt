/*
 * Shows the screen for a verification code that was not received, with no logic beyond setting its
 * title and back button.
 */
package net.wt.gate.main.ui.activity.account

import android.os.Bundle
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityNotReceivedCodeBinding

/**
 *@description: 未收到验证码
 */

class NotReceivedCodeActivity : BaseActivity() {
    private val meBinding: MainActivityNotReceivedCodeBinding by lazy {
        MainActivityNotReceivedCodeBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(meBinding.root)
        // The title comes from a string resource, and the back button only closes this activity.
        meBinding.titleLayout.title.setText(R.string.main_no_verification_code_was_received)
        meBinding.titleLayout.back.setOnIntervalClickListener {
            finish()
        }
    }
}
