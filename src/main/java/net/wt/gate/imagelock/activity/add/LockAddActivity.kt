/*
 * Hosts the lock-add screen: it gets an activity-scoped view model, inflates the layout, and
 * offers public calls to show or hide a disconnect prompt. Only one prompt exists at a time,
 * because showing it again replaces the earlier one. onDestroy hides the prompt so the dialog does
 * not outlive the activity.
 */
package net.wt.gate.imagelock.activity.add

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import net.wt.gate.common.base.BaseActivity
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.imagelock.dialog.SelectDialog

class LockAddActivity : BaseActivity() {
    private lateinit var mViewModel: CatEyeLockAddViewModel
    private var mDisconnectDialog: SelectDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(CatEyeLockAddViewModel::class.java)
        setContentView(R.layout.img_activity_lock_add)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideDisconnectDialog()
    }

    /**
     * Any earlier dialog is dismissed and dropped before a new one is built, so repeated calls
     * never stack prompts. The left button only dismisses. The right button dismisses and then
     * calls reconnection, which relies on onCreate having already set mViewModel.
     */
    fun showDisconnectDialog() {
        mDisconnectDialog?.dismiss()
        mDisconnectDialog = null
        mDisconnectDialog = SelectDialog(this, false, "\u63d0\u793a", "\u56fe\u7247\u9501\u8bbe\u5907\u5df2\u65ad\u5f00", "\u53d6\u6d88", "\u91cd\u8fde")
        mDisconnectDialog?.leftButton?.setOnClickListener {
            mDisconnectDialog?.dismiss()
        }
        mDisconnectDialog?.rightButton?.setOnClickListener {
            mDisconnectDialog?.dismiss()
            mViewModel.reconnection()
        }
        mDisconnectDialog?.show()
    }

    fun hideDisconnectDialog() {
        mDisconnectDialog?.dismiss()
        mDisconnectDialog = null
    }
}
