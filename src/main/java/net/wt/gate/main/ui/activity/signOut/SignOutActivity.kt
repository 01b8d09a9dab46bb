/*
 * Hosts the account-cancellation screen by creating its view binding lazily on first access and
 * setting that binding's root as the content view in onCreate.
 */
package net.wt.gate.main.ui.activity.signOut

import android.os.Bundle
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.main.databinding.MainActivitySignOutBinding

class SignOutActivity : BaseActivity() {

    private val meBinding: MainActivitySignOutBinding by lazy { MainActivitySignOutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(meBinding.root)
    }
}
