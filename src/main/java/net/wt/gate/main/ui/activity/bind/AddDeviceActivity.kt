package net.wt.gate.main.ui.activity.bind

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.main.R

/**
 * 添加设备: hosts the add-device flow, the fragments of this package on the graph
 * main_add_device_nav (search, select type, QR code, bind, network setup, result).
 */
class AddDeviceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host has no layout of its own: one NavHostFragment fills the content view.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.main_add_device_nav)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
