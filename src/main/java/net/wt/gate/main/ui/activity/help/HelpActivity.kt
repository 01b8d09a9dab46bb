/*
 * Shows a paged list of help entries and opens a viewer chosen by each entry's type when one is
 * tapped. onCreate inflates the binding, then initView attaches a linear layout manager and
 * HelpListAdapter to the list before initListener wires the back button, the paging stream, the
 * item handler and the contact button. Paging data goes from HelpViewModel through LiveData into
 * the adapter. Tapped entries pass their title and content unchanged to the chosen viewer.
 */
package net.wt.gate.main.ui.activity.help

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityHelpBinding

class HelpActivity : BaseActivity() {

    private val mBinding by lazy { MainActivityHelpBinding.inflate(layoutInflater) }

    private val mViewModel by lazy { ViewModelProvider(this)[HelpViewModel::class.java] }

    private val mAdapter by lazy { HelpListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initListener()
    }

    fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_assist)
        mBinding.helpList.layoutManager = LinearLayoutManager(this)
        mBinding.helpList.adapter = mAdapter
    }

    fun initListener() {

        mBinding.titleLayout.back.setOnClickListener { finish() }

        // Each emission launches its own coroutine; repeatOnLifecycle cancels the suspended
        // submitData call when the activity drops below RESUMED and runs it again with the same
        // data when the activity resumes.
        mViewModel.getHelpList().observe(this) {
            // Submit the paging data while the activity is resumed
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    mAdapter.submitData(it)
                }
            }
        }

        mAdapter.setOnClickListener { bean ->
            if (bean == null) {
                return@setOnClickListener
            }
            // Type 2 opens the video title screen, types 0, 1, 3 and 4 open HelpWebActivity in
            // different modes, and any other type does nothing.
            when (bean.type) {
                0 -> HelpWebActivity.jumpTextMode(this, bean.title, bean.content)
                1 -> HelpWebActivity.jumpImageMode(this, bean.title, bean.content)
                2 -> HelpVideoTitleActivity.jump(this, bean.title, bean.content)
                3 -> HelpWebActivity.jumpWebMode(this, bean.title, bean.content)
                4 -> HelpWebActivity.jumpWebTextMode(this, bean.title, bean.content)
            }

        }

        mBinding.contactUs.setOnIntervalClickListener {
            startActivity(Intent(this, GzhActivity::class.java))
        }
    }

}
