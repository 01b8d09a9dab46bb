/*
 * Shows the cat-eye firmware version screen. It shares the activity's view model, asks it to check
 * versions on every resume and mirrors its LiveData results into the version texts and the update
 * button. A failure shows a toast and navigates back, and the update button moves on to the update
 * screen. The view model is obtained in onAttach, so it is already set when onViewCreated
 * registers the observers.
 */
package net.wt.gate.cateyelock.activity.cateyertcupdate.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.cateyertcupdate.viewmodel.CatEyeRtcUpdateViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentRtcUpdateInfoBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast

class CatEyeRtcUpdateInfoFragment : BaseFragment() {
    /**
     * Throws if used outside the view's lifetime, meaning before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = checkNotNull(mBinding)
    private var mBinding: CateyeFragmentRtcUpdateInfoBinding? = null
    private lateinit var mCatEyeRtcUpdateViewModel: CatEyeRtcUpdateViewModel
    private var mLoadingDialog: LoadingDialog? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping to the activity lets other fragments of the same activity get this same instance
        // and its results.
        mCatEyeRtcUpdateViewModel = ViewModelProvider(requireActivity()).get(
            CatEyeRtcUpdateViewModel::class.java
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CateyeFragmentRtcUpdateInfoBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view from being held while the fragment
        // itself lives on, for example on the back stack.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so coming back from the update screen triggers a fresh version
        // check.
        mCatEyeRtcUpdateViewModel.startCheckVersion()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is tied to the fragment's own destruction, not its view's, while the view model
        // itself stays with the activity.
        mCatEyeRtcUpdateViewModel.destroy()
    }

    fun initView() {
        binding.titleLayout.let {
            it.title.text = "猫眼固件版本"
        }
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            backUp()
        }

        binding.updateBtn.setOnIntervalClickListener {
            Navigation.findNavController(it)
                .navigate(R.id.cateye_action_cateye_cateyertcupdateinfofragment_to_cateye_cateyertcupdatefragment)
        }
        // The observers use viewLifecycleOwner, so they are removed with the view and are not
        // doubled when the view is recreated.
        mCatEyeRtcUpdateViewModel.failResult.observe(viewLifecycleOwner) {
            JiaToast.show(it)
            backUp()
        }
        mCatEyeRtcUpdateViewModel.currentVersionResult.observe(viewLifecycleOwner) {
            binding.currentVersion.text = "当前版本:${it}"
        }

        mCatEyeRtcUpdateViewModel.newVersionResult.observe(viewLifecycleOwner) {
            binding.newVersion.text = "最新版本:${it}"
        }
        // True shows the new version and the update button together, and false hides both, so the
        // button appears only alongside a newer version.
        mCatEyeRtcUpdateViewModel.isUpdateVersionResult.observe(viewLifecycleOwner) {
            if (it) {
                binding.newVersion.visibility = View.VISIBLE
                binding.updateBtn.visibility = View.VISIBLE
            } else {
                binding.newVersion.visibility = View.GONE
                binding.updateBtn.visibility = View.GONE
            }
        }

    }

    private fun backUp() {
        // The view can be null once it has been destroyed, and then no navigation happens.
        view?.let {
            Navigation.findNavController(it).navigateUp()
        }
    }
}
