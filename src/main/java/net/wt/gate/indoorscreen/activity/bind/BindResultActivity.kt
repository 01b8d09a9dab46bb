/*
 * Shows the outcome of binding an indoor screen from a scanned code and reports it back to the
 * caller. onCreate starts the bind in BindResultViewModel with the current family's homeId and the
 * "bindInfo" intent extra. The view model's addDeviceResult then sets the image, the text and the
 * button. isBind keeps the last result, and both the back arrow and the confirm button return it
 * as the "BindResult" extra with RESULT_OK.
 */
package net.wt.gate.indoorscreen.activity.bind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.sp.FamilySP
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.indoorscreen.R
import net.wt.gate.indoorscreen.databinding.IsActivityBindResultBinding

/**
 * @Des  显示室内屏绑定结果页面
 */

class BindResultActivity : BaseActivity() {
    /**
     * 绑定结果
     */
    private var isBind = false

    private val mBinding: IsActivityBindResultBinding by lazy {
        IsActivityBindResultBinding.inflate(layoutInflater)
    }

    private val mViewModel: BindResultViewModel by lazy {
        ViewModelProvider(this)[BindResultViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding.titleLayout.title.text = "发起绑定"

        // Observers are registered before the request below starts, so a result posted at once for
        // an invalid code already has an observer.
        initListener()
        //开始绑定
        val bindInfo = intent.getStringExtra("bindInfo")

        // homeId comes from the stored family. A null or token-less bindInfo is answered with
        // failure code 1 and no network call.
        mViewModel.postQrCodeAddDevice(FamilySP.get().getFamily().homeId, bindInfo)
    }

    private fun initListener() {

        mBinding.titleLayout.back.setOnClickListener {
            // isBind stays false until a success arrives, so leaving early reports false. The
            // result code is RESULT_OK either way, and the outcome is only in the extra.
            val intent = Intent()
            intent.putExtra("BindResult", isBind)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        mBinding.understandBtn.setOnIntervalClickListener {

            val intent = Intent()
            intent.putExtra("BindResult", isBind)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        mViewModel.addDeviceResult.observe(this) {
            mBinding.understandBtn.visibility = View.VISIBLE
            // Only code 0 counts as success. Any other value, including a server error code, is
            // shown with its message after the failure prefix.
            if (it.first == 0) {
                isBind = true
                mBinding.resultImage.setImageResource(R.drawable.is_ic_bind_device_success)
                mBinding.resultText.text = "绑定成功"

            } else {
                isBind = false
                mBinding.resultImage.setImageResource(R.drawable.is_ic_bind_device_fail)
                mBinding.resultText.text = "绑定失败：" + it.second

            }
        }
    }

}
