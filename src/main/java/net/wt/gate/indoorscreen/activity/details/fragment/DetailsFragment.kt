/*
 * Shows a device's online state and links to its settings screen. Once the view exists, it takes
 * the device from the hosting DetailsActivity and passes the device name to DetailsViewModel to
 * start polling. It then updates the connection icon and text from each deviceState value.
 */
package net.wt.gate.indoorscreen.activity.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.indoorscreen.R
import net.wt.gate.indoorscreen.activity.details.DetailsActivity
import net.wt.gate.indoorscreen.activity.details.viewModel.DetailsViewModel
import net.wt.gate.indoorscreen.databinding.IsFragmentDetailsBinding

/**
 * @Des  设备详情
 */

class DetailsFragment : BaseFragment() {

    private val mViewModel: DetailsViewModel by lazy {
        ViewModelProvider(this)[DetailsViewModel::class.java]
    }

    /**
     * Inflated once and kept, so onCreateView returns the same root for this fragment instance.
     */
    private val mBinding: IsFragmentDetailsBinding by lazy {
        IsFragmentDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the fragment to be hosted by DetailsActivity. A null device or name
        // skips polling and leaves the state views untouched.
        val deviceData = (activity as DetailsActivity).deviceData
        deviceData?.deviceName?.let { mViewModel.startPollingDevState(it) }
        initView()
        initListener()
    }

    private fun initView() {
        mBinding.titleLayout.title.text = "设备详情"

    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            activity?.finish()
        }

        mBinding.settings.setOnIntervalClickListener {
            Navigation.findNavController(it)
                .navigate(R.id.is_action_is_detailsfragment_to_is_settingsfragment)
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        mViewModel.deviceState.observe(viewLifecycleOwner) {
            // The state views are shown on the first value and stay visible.
            if (mBinding.connectStateIcon.visibility == View.GONE) {
                mBinding.connectStateIcon.visibility = View.VISIBLE
                mBinding.connectStateText.visibility = View.VISIBLE
            }

            // A null value throws here. Both states use the same icon, so only the text tells them
            // apart.
            if (it!!) {
                mBinding.connectStateIcon.setImageResource(R.mipmap.is_wifi)
                mBinding.connectStateText.text = "设备当前在线"
            } else {
                mBinding.connectStateIcon.setImageResource(R.mipmap.is_wifi)
                mBinding.connectStateText.text = "设备当前离线"

            }
        }
    }
}
