/*
 * Shows a firmware update prompt. startActivity builds one message from both version strings and
 * puts it in the intent with the device serial. onCreate displays that message, and the upgrade
 * button forwards the same serial to CatEyeRtcUpdateActivity. The extra keys "content" and
 * "deviceSn" must match between the sender and the readers.
 */
package net.wt.gate.cateyelock.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.wt.gate.cateyelock.activity.cateyertcupdate.CatEyeRtcUpdateActivity
import net.wt.gate.cateyelock.databinding.CateyeActivityRtcUpdateDialogBinding
import net.wt.gate.common.base.BaseActivity

/**
 * 固件更新对话框
 */
class RtcUpdateDialogActivity : BaseActivity() {

    companion object {

        /**
         * 打开对话框
         */
        fun startActivity(
            context: Context,
            currentVersion: String,
            newVersion: String,
            deviceSn: String
        ) {
            // The message text is built on the caller's side, so the dialog only displays it and
            // never parses the versions.
            val intent = Intent(context, RtcUpdateDialogActivity::class.java).apply {
                val content = "当前版本为V$currentVersion \n 新版本为$newVersion"
                putExtra("content", content)
                putExtra("deviceSn", deviceSn)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: CateyeActivityRtcUpdateDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CateyeActivityRtcUpdateDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val content = intent.getStringExtra("content")
        mBinding.content.text = content

        initListener()
    }


    private fun initListener() {
        mBinding.cancel.setOnClickListener {
            finish()
        }

        mBinding.goToUpgrade.setOnClickListener {
            val intent = Intent(this,CatEyeRtcUpdateActivity::class.java).apply {
                putExtra("deviceSn",getIntent().getStringExtra("deviceSn"))
            }
            startActivity(intent)
            // Finishing after the launch removes the prompt, so pressing back from the update
            // screen does not return to it.
            finish()
        }

    }

}
