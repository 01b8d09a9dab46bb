/*
 * Shows the sign-in screen by inflating its view binding once, on first access, and setting its
 * root as the activity's content.
 */
package net.wt.gate.main.ui.activity.signIn

import android.os.Bundle
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.main.databinding.MainActivitySignInBinding

@Suppress("unused")

class SignInActivity : BaseActivity() {
    private val mBinding by lazy { MainActivitySignInBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
    }
}
