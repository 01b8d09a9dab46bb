/*
 * Shows a read-only device information screen for the current cat-eye lock. Most fields are filled
 * once when the view is created, from the activity-scoped CatEyeLockViewModel that this screen
 * shares with the other lock fragments. The UID is different: it is requested through the
 * fragment's own DeviceInfoViewModel on every resume and filled in later by observers registered
 * in initListener. A long press on the serial number opens a hidden screen.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.DeviceInfoViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentDeviceInfoBinding
import net.wt.gate.common.base.BaseFragment

class CatEyeDeviceInfoFragment : BaseFragment() {
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; using it
     * outside that window throws.
     */
    private val binding get() = mBinding!!
    private var mBinding: CateyeFragmentDeviceInfoBinding? = null
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private lateinit var mDeviceInfoViewModel: DeviceInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the selected device and version data set by earlier screens
        // are visible here.
        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        // Scoped to this fragment, so its request results are not shared with other screens.
        mDeviceInfoViewModel = ViewModelProvider(this).get(DeviceInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentDeviceInfoBinding.inflate(layoutInflater, container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // 获取设备的 DeviceInfo
        mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let {
            mDeviceInfoViewModel.postCatEyeDeviceInfo(it)
        }
    }

    private fun initView() {
        binding.titleLayout.title.text = "设备信息"
        val bleMac = mCatEyeLockViewModel.currentBleDeviceInfo?.deviceMac
        val builderMac = StringBuilder()
        // 每两个字符之间插入 ":"，最后一个字符后不加
        bleMac?.toCharArray()?.forEachIndexed { index, char ->
            when {
                index == bleMac.toCharArray().size - 1 -> builderMac.append(char)
                index % 2 != 0 -> builderMac.append(char).append(":")
                else -> builderMac.append(char)
            }
        }

        binding.deviceModelContent.text = mCatEyeLockViewModel.currentBleDeviceInfo?.deviceModel

        binding.macAddressContent.text = builderMac.toString()

        // Reads the current value only, so versions arriving after the view is built are not
        // shown.
        binding.hardwareVersionContent.text = mCatEyeLockViewModel.versionResult.value?.hardwareVersion

        binding.softwareVersionContent.text = mCatEyeLockViewModel.versionResult.value?.softwareVersion

        binding.snContent.text = mCatEyeLockViewModel.currentFamilyDevice?.deviceName

    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        binding.snContent.setOnLongClickListener {
            Navigation.findNavController(it).navigate(R.id.action_catEyeDeviceInfoFragment_to_hideFragment)
            true
        }

        // Tied to viewLifecycleOwner, so the observer is removed with the view and a new one is
        // added each time the view is recreated.
        mDeviceInfoViewModel.failResult.observe(viewLifecycleOwner){
            binding.uidContent.text = "未知"
            Toast.makeText(context, "$it", Toast.LENGTH_SHORT).show()
        }

        mDeviceInfoViewModel.deviceInfoResult.observe(viewLifecycleOwner){
            Log.e("ytzn", "initListener: $it" )
            binding.uidContent.text = it?.uid
        }
    }

}
