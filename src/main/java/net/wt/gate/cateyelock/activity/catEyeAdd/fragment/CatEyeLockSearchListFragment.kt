/*
 * Runs a Bluetooth search through CatEyeLockSearchListViewModel and shows its results. search()
 * disables the search button, shows the wait tip, empties the list and starts the scan. The
 * scaning LiveData refreshes the list as results arrive, and scanFinished refreshes it once more,
 * re-enables the button and sets the tip. Choosing a device stops the scan and opens the bind
 * page; destroying the view also stops the scan.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeAdd.adapter.CatEyeLockSearchListAdapter
import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockSearchListViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockSearchListBinding
import net.wt.gate.common.base.BaseFragment

/**
 * Searches for cat-eye locks over Bluetooth and lists them; picking one goes on to binding it.
 */
class CatEyeLockSearchListFragment : BaseFragment() {

    private var mBinding: CateyeFragmentLockSearchListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = mBinding!!

    private lateinit var mViewModel: CatEyeLockSearchListViewModel

    private val mAdapter = CatEyeLockSearchListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewModel = ViewModelProvider(this)[CatEyeLockSearchListViewModel::class.java]
        mBinding = CateyeFragmentLockSearchListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the scan once the view is gone; the observers are already tied to
        // viewLifecycleOwner and stop delivering on their own.
        mViewModel.cancelScan()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = getString(R.string.cateye_blue_search)
        binding.deviceList.layoutManager = LinearLayoutManager(context)
        binding.deviceList.adapter = mAdapter
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.bluetoothSearch.setOnClickListener {
            search()
        }
        // The chosen device travels to the bind page as a Parcelable under
        // CatEyeLockBindFragment.BIND_DEVICE_KEY, after the scan is cancelled.
        mAdapter.setOnListener { device ->
            mViewModel.cancelScan()
            val bundle = Bundle()
            bundle.putParcelable(CatEyeLockBindFragment.BIND_DEVICE_KEY, device)
            Navigation.findNavController(view)
                .navigate(R.id.action_catEyeLockSearchListFragment_to_catEyeLockBindFragment, bundle)
        }
        mViewModel.scaning.observe(viewLifecycleOwner) {
            mAdapter.refreshData(it.toMutableList())
        }
        mViewModel.scanFinished.observe(viewLifecycleOwner) {
            mAdapter.refreshData(it.toMutableList())
            binding.bluetoothSearch.isEnabled = true
            // An empty final list shows a hint to search again, and any non-empty result clears
            // the tip.
            binding.tips.text = if (it.isEmpty()) "未搜索到设备，请靠近门锁后重新搜索" else ""
        }
        // A search starts as soon as the view is created, so each recreated view, such as one
        // shown again after returning from the bind page, starts a new scan.
        search()
    }

    private fun search() {
        binding.bluetoothSearch.isEnabled = false
        binding.tips.text = getString(R.string.cateye_During_Bluetooth_search_please_do_not_perform_other_operations)
        mAdapter.refreshData(null)
        mViewModel.scan()
    }
}
