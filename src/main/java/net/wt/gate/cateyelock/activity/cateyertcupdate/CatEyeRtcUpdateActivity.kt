/*
 * Hosts the cat-eye firmware update screen. It obtains the activity-scoped
 * CatEyeRtcUpdateViewModel, hands it the device serial from the intent extra, then inflates the
 * layout.
 */
package net.wt.gate.cateyelock.activity.cateyertcupdate

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.cateyertcupdate.viewmodel.CatEyeRtcUpdateViewModel
import net.wt.gate.common.base.BaseActivity

class CatEyeRtcUpdateActivity : BaseActivity() {
    private lateinit var mCatEyeRtcUpdateViewModel: CatEyeRtcUpdateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCatEyeRtcUpdateViewModel = ViewModelProvider(this).get(
            CatEyeRtcUpdateViewModel::class.java
        )
        // getStringExtra returns null when the extra is absent. The serial is stored before
        // setContentView, so the view model holds it before the layout's content is created.
        mCatEyeRtcUpdateViewModel.setSn(intent.getStringExtra(DEVICE_SN))
        setContentView(R.layout.cateye_activity_cat_eye_rtc_update)
    }

    companion object {
        /**
         * The extra key that callers must use when starting this activity.
         */
        const val DEVICE_SN = "deviceSn"
    }
}
