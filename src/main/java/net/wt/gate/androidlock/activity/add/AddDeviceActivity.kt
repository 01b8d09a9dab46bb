/*
 * Shows the add-device screen; on creation it only inflates its layout resource and has no logic
 * of its own.
 */
package net.wt.gate.androidlock.activity.add

import android.os.Bundle
import net.wt.gate.androidlock.R
import net.wt.gate.common.base.BaseActivity

class AddDeviceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_activity_add_device)
    }
}
