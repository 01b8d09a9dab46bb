/*
 * Runs a device scan through the fragment's view model and shows the results. Partial results from
 * scaning refill the list as they arrive, and scanFinished sets the final list and the hint text
 * and re-enables the search button. A scan starts when the view is created and again on each tap
 * of the button. Choosing a device or going back cancels the scan before navigating, and a chosen
 * device is passed to the bind screen.
 */
package net.wt.gate.imagelock.activity.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.add.adapter.CatEyeLockSearchListAdapter
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockSearchListViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentLockSearchListBinding

/**
 * 搜索附近的图片锁：列出蓝牙扫描到的图片锁，点选一把后去绑定。
 */
class CatEyeLockSearchListFragment : BaseFragment() {

    private var mBinding: ImgFragmentLockSearchListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets mBinding to null; any access
     * outside that span throws.
     */
    private val binding get() = mBinding!!
    private lateinit var mViewModel: CatEyeLockSearchListViewModel
    private val mAdapter = CatEyeLockSearchListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentLockSearchListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its scan state outlive a recreated view
        // for as long as the fragment lives.
        mViewModel = ViewModelProvider(this)[CatEyeLockSearchListViewModel::class.java]
        binding.titleLayout.title.text = "搜索设备"
        binding.deviceList.layoutManager = LinearLayoutManager(context)
        binding.deviceList.adapter = mAdapter
        binding.titleLayout.back.setOnClickListener {
            mViewModel.cancelScan()
            Navigation.findNavController(it).navigateUp()
        }
        binding.bluetoothSearch.setOnClickListener { search() }
        // The scan is cancelled first so it does not keep running behind the bind screen, and the
        // device goes into the arguments under BIND_DEVICE_KEY.
        mAdapter.setOnListener { device ->
            mViewModel.cancelScan()
            Navigation.findNavController(binding.root).navigate(
                R.id.action_catEyeLockSearchListFragment_to_catEyeLockBindFragment,
                bundleOf(CatEyeLockBindFragment.BIND_DEVICE_KEY to device)
            )
        }
        // The observers are tied to viewLifecycleOwner, so they stop with the view and are not
        // doubled when the view is recreated.
        mViewModel.scaning.observe(viewLifecycleOwner) { mAdapter.refreshData(it) }
        mViewModel.scanFinished.observe(viewLifecycleOwner) {
            mAdapter.refreshData(it)
            // The hint depends on whether the final list is empty.
            binding.tips.text = if (it.isEmpty()) "未搜索到设备，请靠近门锁后重新搜索" else "请选择要添加的设备"
            binding.bluetoothSearch.isEnabled = true
        }
        search()
    }

    private fun search() {
        // Before each new scan the adapter is handed null, so results from the previous scan do
        // not stay on screen.
        mAdapter.refreshData(null)
        binding.tips.text = "正在搜索附近的设备"
        // The button stays disabled until scanFinished arrives, so taps cannot start a second scan
        // while one is running.
        binding.bluetoothSearch.isEnabled = false
        mViewModel.scan()
    }
}
