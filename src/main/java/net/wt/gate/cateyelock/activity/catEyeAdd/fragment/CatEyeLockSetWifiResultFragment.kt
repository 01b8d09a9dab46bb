/*
 * Shows the result screen of the Wi-Fi step. Retry returns to the previous destination, and back
 * finishes the activity. The observer on the activity-scoped connectStatus asks
 * CatEyeLockAddActivity to show its disconnect dialog when the status is DISCONTINUE or FAIL.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.activity.catEyeAdd.CatEyeLockAddActivity
import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockSetWifiResultBinding
import net.wt.gate.common.base.BaseFragment

class CatEyeLockSetWifiResultFragment : BaseFragment() {

    private var mBinding: CateyeFragmentLockSetWifiResultBinding? = null

    private val binding get() = mBinding!!

    private lateinit var mCatEyeLockAddViewModel: CatEyeLockAddViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity scope shares this view model, and so connectStatus, with other fragments hosted
        // by the same activity.
        mCatEyeLockAddViewModel =
            ViewModelProvider(requireActivity())[CatEyeLockAddViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentLockSetWifiResultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            this.activity?.finish()
        }

        // navigateUp pops back to the previous destination in the navigation graph, letting the
        // user redo the earlier step.
        binding.retryBtn.setOnClickListener { view ->
            Navigation.findNavController(view).navigateUp()
        }

        mCatEyeLockAddViewModel.connectStatus.observe(viewLifecycleOwner) {
            // The cast requires the host to be CatEyeLockAddActivity. Because LiveData hands a new
            // observer its current value, a status already at DISCONTINUE or FAIL shows the dialog
            // as soon as this view is created.
            if (it == CatEyeLockAddViewModel.CONNECT_STATUS.DISCONTINUE || it == CatEyeLockAddViewModel.CONNECT_STATUS.FAIL) {
                (activity as CatEyeLockAddActivity).showDisconnectDialog()
            }
        }
    }
}
