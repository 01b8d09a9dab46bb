/*
 * Shows the bind failure screen and returns the user to the device search screen, whether they
 * press the hardware back key, the title-bar back button or the retry button. Each of the three
 * paths pops the navigation back stack down to searchDeviceFragment and keeps that destination.
 * When the fragment stops, it disconnects the Bluetooth lock through BleLockManager.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.libs.blelock.BleLockManager
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentBindFailBinding

class BindFailFragment : BaseFragment() {
    private val mBinding by lazy { MainFragmentBindFailBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.main_add_device)
        // The root view must be focusable in touch mode and hold focus, or its key listener would
        // never receive the back key.
        view.isFocusableInTouchMode = true;
        view.requestFocus()
        // Reacting only to ACTION_UP handles one back press once, and returning true stops the
        // default back handling from also running.
        view.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                Navigation.findNavController(view).popBackStack(R.id.searchDeviceFragment, false)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        initListener()
    }

    override fun onStop() {
        super.onStop()
        // Disconnecting in onStop drops the lock connection whenever this screen leaves the
        // foreground, including right after a retry pops back to search.
        BleLockManager.get().disconnect()
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).popBackStack(R.id.searchDeviceFragment, false)
        }
        mBinding.retryBtn.setOnClickListener {
            Navigation.findNavController(it).popBackStack(R.id.searchDeviceFragment, false)
        }
    }

}
