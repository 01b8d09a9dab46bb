/*
 * Screen for changing the account, whose only work here is to show its inflated view-binding
 * layout as content.
 */
package net.wt.gate.main.ui.activity.changeAccount

import android.os.Bundle
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.main.databinding.MainActivityChangeAccountBinding

/**
 * 修改用户名
 */
class ChangeAccountActivity : BaseActivity() {

    /**
     * Lazy, so layoutInflater is first read inside onCreate, after super.onCreate.
     */
    private val mBinding by lazy { MainActivityChangeAccountBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
    }
}
