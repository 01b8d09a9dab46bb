/*
 * Fills the help page with fixed text: the title, the step numbers 1 to 3 and one string resource
 * per step. All of it is set in onViewCreated, after onCreateView has inflated the binding. The
 * back button pops this destination off the navigation back stack.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentBindModeHelpBinding

/**
 * Destination main_bindmodehelpfragment of the add-device flow: how to put a lock into binding
 * mode, reached from the search screen's "learn about binding" links.
 */
class BindModeHelpFragment : BaseFragment() {

    private lateinit var mBinding: MainFragmentBindModeHelpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = MainFragmentBindModeHelpBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.main_understanding_binding)
        mBinding.one.text = "1"
        mBinding.two.text = "2"
        mBinding.three.text = "3"
        mBinding.tips1.setText(R.string.main_no_device_is_found_ensure_that_the_device_is_in_the_distribution_network_state)
        mBinding.tips2.setText(R.string.main_scan_bluetooth_devices_in_binding_mode)
        mBinding.tips3.setText(R.string.main_select_the_discovered_device_to_bind)
        mBinding.titleLayout.back.setOnClickListener {
            // findNavController walks up from the clicked view to the enclosing navigation host,
            // so the pop returns to whichever screen opened this page.
            Navigation.findNavController(it).popBackStack()
        }
    }
}
