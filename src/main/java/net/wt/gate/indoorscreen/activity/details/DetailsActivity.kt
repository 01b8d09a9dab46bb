/*
 * Hosts the device details screen and holds the device passed in under "DeviceData", which its
 * fragment reads.
 */
package net.wt.gate.indoorscreen.activity.details

import android.os.Bundle
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.bean.NewDeviceBean
import net.wt.gate.indoorscreen.databinding.IsActivityDetailsBinding

/**
 * @Des  设备详情页面
 */

class DetailsActivity: BaseActivity() {
    /**
     * DetailsFragment reads this through a cast of its activity. It stays null when the extra is
     * missing, and then no polling starts.
     */
    var deviceData: NewDeviceBean? = null

    private val mBinding: IsActivityDetailsBinding by lazy {
        IsActivityDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        deviceData = intent?.extras?.getParcelable("DeviceData")
        setContentView(mBinding.root)
    }
}
