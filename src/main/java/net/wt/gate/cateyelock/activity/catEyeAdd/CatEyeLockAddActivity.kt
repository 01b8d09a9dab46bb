/*
 * Hosts the cat-eye lock add flow. It obtains its ViewModel through ViewModelProvider and shows a
 * disconnect prompt whose reconnect button calls the ViewModel's reconnection.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseActivity

class CatEyeLockAddActivity : BaseActivity() {

    private lateinit var mViewModel: CatEyeLockAddViewModel
    /**
     * Created on first use and reused afterwards; its button listeners are attached only when it
     * is created.
     */
    private var mDisconnectDialog: SelectDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this)[CatEyeLockAddViewModel::class.java]
        setContentView(R.layout.cateye_activity_lock_add)
    }

    override fun onDestroy() {
        // Dismissed here so the dialog window does not outlive the activity.
        mDisconnectDialog?.dismiss()
        super.onDestroy()

    }

    /**
     * 蓝牙连接断开
     */
    fun showDisconnectDialog() {
        // Repeated calls reuse the one instance; dismissing before show simply re-displays it.
        mDisconnectDialog?.dismiss()
        if (mDisconnectDialog == null) {
            mDisconnectDialog = SelectDialog(
                this,
                false,
                "提示",
                "猫眼锁设备已断开",
                "取消",
                "重连"
            )
            mDisconnectDialog?.leftButton?.setOnClickListener {
                mDisconnectDialog?.dismiss()
            }
            mDisconnectDialog?.rightButton?.setOnClickListener {
                mDisconnectDialog?.dismiss()
                mViewModel.reconnection()
            }
        }
        mDisconnectDialog?.show()
    }


}
