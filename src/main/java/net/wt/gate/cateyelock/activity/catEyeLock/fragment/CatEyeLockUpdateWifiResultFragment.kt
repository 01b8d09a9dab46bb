/*
 * Both exits pop the navigation back stack with inclusive false, so the target destination stays
 * on screen rather than being popped with the rest. The binding is created in onCreateView and
 * released in onDestroyView.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockUpdateWifiResultBinding
import net.wt.gate.common.base.BaseFragment

/**
 * The failed end of changing the cat-eye's Wi-Fi: retry goes back to the Wi-Fi entry, back to the
 * lock's home.
 */
class CatEyeLockUpdateWifiResultFragment : BaseFragment() {

    private var mBinding: CateyeFragmentLockUpdateWifiResultBinding? = null

    private val binding get() = mBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentLockUpdateWifiResultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.back.setOnClickListener {
            // Skips every page between here and catEyeLockDetailFragment instead of going up one
            // step; if that destination is not on the back stack, nothing is popped.
            Navigation.findNavController(it).popBackStack(R.id.catEyeLockDetailFragment, false)
        }
        binding.retryBtn.setOnClickListener {
            Navigation.findNavController(it).popBackStack(R.id.catEyeLockUpdateWifiFragment, false)
        }
    }
}
