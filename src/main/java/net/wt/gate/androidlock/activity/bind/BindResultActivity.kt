/*
 * Submits a device binding request built from a string extra and the current family's home id,
 * then shows the outcome. The view model's result event drives the UI: a zero code shows success,
 * and any other code shows failure with the returned message. The confirm button is only made
 * visible once that result arrives. Back and confirm both return the bind flag to the caller with
 * RESULT_OK and close.
 */
package net.wt.gate.androidlock.activity.bind

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.wt.gate.androidlock.R
import net.wt.gate.androidlock.databinding.AdActivityBindResultBinding
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.sp.FamilySP
import net.wt.gate.common.extend.setOnIntervalClickListener

class BindResultActivity : BaseActivity() {
    private val mBinding by lazy { AdActivityBindResultBinding.inflate(layoutInflater) }
    private val mViewModel by lazy { ViewModelProvider(this)[BindResultViewModel::class.java] }
    /**
     * Stays false until a success result arrives, so leaving before then reports that no binding
     * happened.
     */
    private var isBind = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.titleLayout.title.setText(R.string.ad_initiate_binding)
        initListener()
        val bindInfo = intent.getStringExtra("bindInfo")
        mViewModel.postQrCodeAddDevice(FamilySP.get().family.homeId, bindInfo)
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            val intent = Intent()
            intent.putExtra("BindResult",isBind)
            setResult(RESULT_OK,intent)
            finish()
        }
        mBinding.understandBtn.setOnIntervalClickListener {
            val intent = Intent()
            intent.putExtra("BindResult",isBind)
            setResult(RESULT_OK,intent)
            finish()
        }
        mViewModel.addDeviceResult.observe(this){
            mBinding.understandBtn.visibility = View.VISIBLE
            // Any non-zero first value is a failure; the view model posts 0 only from its success
            // callback, so a code of 401 would show the failure text with the server message.
            if (it.first != 0) {
                isBind = false
                mBinding.resultImage.setImageResource(R.drawable.ad_ic_bind_device_fail)
                mBinding.resultText.text =  "绑定失败：${it.second}"
            } else {
                isBind = true
                mBinding.resultImage.setImageResource(R.drawable.ad_ic_bind_device_success)
                mBinding.resultText.setText(R.string.ad_bind_successfully)
            }
        }
    }

}
