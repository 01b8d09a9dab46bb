/*
 * Shows the tips screen of the cat-eye firmware update flow with the same title as the info
 * screen. Back closes the whole activity rather than popping the navigation stack, and the OK
 * button navigates to the version info fragment. The binding is nullable and is cleared in
 * onDestroyView, following the same pattern as the info fragment.
 */
package net.wt.gate.cateyelock.activity.cateyertcupdate.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.databinding.CateyeFragmentCatEyeRtcUpdateTipsBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener

class CatEyeRtcUpdateTipsFragment : BaseFragment()  {
    private val binding get() = checkNotNull(mBinding)
    private var mBinding: CateyeFragmentCatEyeRtcUpdateTipsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CateyeFragmentCatEyeRtcUpdateTipsBinding.inflate(layoutInflater,container,false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view from being retained by the fragment.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.let {
            it.title.text = "猫眼固件版本"
        }

        binding.titleLayout.back.setOnClickListener {
            // This finishes the activity instead of calling navigateUp, so it leaves the whole
            // flow at once.
            activity?.finish()
        }

        binding.okBtn.setOnIntervalClickListener {
            Navigation.findNavController(it)
                .navigate(R.id.cateye_action_cateye_cateyertcupdatetipsfragment_to_cateye_cateyertcupdateinfofragment)
        }
    }

}
