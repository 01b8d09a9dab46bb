package net.wt.gate.main.ui.activity.main

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.events.EnterMainPageEvent
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityMainBinding
import net.wt.gate.main.ui.activity.main.fragment.DeviceFragment
import net.wt.gate.main.ui.activity.main.fragment.MeFragment
import net.wt.gate.main.ui.activity.message.fragment.MessageFragment

/**
 * 主页面: the home (devices), messages and "me" tabs over one frame. Started by the splash and
 * login screens, by a tapped push notification and by route /main/MainActivity.
 */
class MainActivity : BaseActivity() {

    private val TAG = "MainActivity"

    private val mBinding: MainActivityMainBinding by lazy { MainActivityMainBinding.inflate(layoutInflater) }

    /**
     * Tab order: home, messages, me. Each tab has a fragment tag so a recreated activity finds the
     * fragments the system restored instead of adding a second copy.
     */
    private val mTabNames = intArrayOf(R.string.main_device, R.string.main_message, R.string.main_mine)
    private val mTabIcons = intArrayOf(R.drawable.main_selected_door_device, R.drawable.main_selected_message, R.drawable.main_selected_my)
    private val mTabTags = arrayOf("home", "message", "me")

    private val mTabFragments = arrayOf<() -> Fragment>(
        { DeviceFragment() },
        { MessageFragment() },
        { MeFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initTabs()
        // The doorbell works wait for this before they show a ringing doorbell.
        GlobalEventBus.post(EnterMainPageEvent(true))
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalEventBus.post(EnterMainPageEvent(false))
    }

    private fun initTabs() {
        for (i in mTabNames.indices) {
            val view = LayoutInflater.from(this).inflate(R.layout.main_view_tab_item, mBinding.tabLayout, false)
            view.findViewById<ImageView>(R.id.ivTabIcon)?.setImageResource(mTabIcons[i])
            view.findViewById<TextView>(R.id.tvTabName)?.setText(mTabNames[i])
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setCustomView(view), i == 0)
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        showTab(mBinding.tabLayout.selectedTabPosition.coerceAtLeast(0))
    }

    private fun newTabFragment(position: Int): Fragment = mTabFragments[position]()

    /**
     * Adds the tab's fragment the first time it is chosen and hides the others, so each tab keeps
     * its state while the user switches.
     */
    private fun showTab(position: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (i in mTabTags.indices) {
            val fragment = fm.findFragmentByTag(mTabTags[i])
            if (i == position) {
                if (fragment == null) {
                    transaction.add(R.id.frameLayout, newTabFragment(i), mTabTags[i])
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
    }
}
