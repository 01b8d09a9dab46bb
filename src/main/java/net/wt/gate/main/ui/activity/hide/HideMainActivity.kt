/*
 * Serves as a debug menu that opens the device info and push info screens, and uploads logs once
 * the user agrees in a tips dialog. The upload runs in a coroutine in the activity's
 * lifecycleScope. A shared loading dialog is shown while AppControlsRepository.logUpload works. On
 * success a finish dialog shows the returned text, and on failure a toast shows it.
 */
package net.wt.gate.main.ui.activity.hide

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.main.R
import net.wt.gate.main.repository.AppControlsRepository
import net.yt.lib.log.logE

class HideMainActivity : BaseActivity() {

    /**
     * Created lazily on first access, so the dismiss in onDestroy also creates it when no upload
     * ever ran.
     */
    private val mLoadingDialog: SimpleLoadingDialog by lazy {
        SimpleLoadingDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity_hide_main)

        findViewById<TextView>(R.id.title).text = "APP开发调试"

        findViewById<ImageButton>(R.id.back).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.upload_log).setOnClickListener {
            val dialog = LogsPushTipsDialog()
            dialog.setOnClickAgreeListener {
                updateLog()
            }
            dialog.show(supportFragmentManager, "LogsPushDialog")
        }

        findViewById<Button>(R.id.device_id).setOnClickListener {
            startActivity(
                Intent(
                    this@HideMainActivity,
                    HideDeviceIdActivity::class.java
                )
            )
        }

        findViewById<Button>(R.id.push_info).setOnClickListener {
            startActivity(
                Intent(
                    this@HideMainActivity,
                    HidePushInfoActivity::class.java
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoadingDialog.dismiss()
    }

    fun updateLog() {
        // The coroutine starts on the IO dispatcher so logUpload runs off the main thread, and
        // every UI step switches back to Main with withContext.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                mLoadingDialog.show()
            }
            val uploadResult = AppControlsRepository().logUpload()
            logE(uploadResult.toString())
            withContext(Dispatchers.Main) {
                mLoadingDialog.dismiss()
                // logUpload returns a Pair: first is the success flag, and second is the text
                // shown in the finish dialog or after the failure prefix in the toast.
                if (uploadResult.first) {
                    LogsPushFinishDialog(uploadResult.second).show(
                        supportFragmentManager, "LogsPushFinishDialog"
                    )
                } else {
                    Toast.makeText(
                        this@HideMainActivity,
                        "日志上传失败:${uploadResult.second}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
