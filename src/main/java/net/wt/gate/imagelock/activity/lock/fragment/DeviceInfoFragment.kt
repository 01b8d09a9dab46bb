/*
 * Shows details of the lock currently selected in the activity-scoped CatEyeLockViewModel. Model,
 * MAC, hardware and software versions and the device name shown as SN are copied once from that
 * shared state when the view is built. The UID field is filled later: each resume asks the
 * fragment-scoped DeviceInfoViewModel for info by device name. The observed result's wifiSn fills
 * that field, while a failure shows "未知" and a toast. A long press on the SN follows the action to
 * hideFragment.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.DeviceInfoViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentDeviceInfoBinding

/**
 * 设备详情
 */
class DeviceInfoFragment : BaseFragment() {
    /**
     * Set to null in onDestroyView so the binding of a destroyed view is not kept.
     */
    private var mBinding: ImgFragmentDeviceInfoBinding? = null

    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private lateinit var mDeviceInfoViewModel: DeviceInfoViewModel

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = mBinding!!


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Activity scope, so the selected device and its state are shared with other fragments of
        // the same activity.
        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        // Fragment scope; this instance lives only as long as this fragment.
        mDeviceInfoViewModel = ViewModelProvider(this).get(DeviceInfoViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentDeviceInfoBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from another screen requests the info again;
        // nothing is sent when there is no current device or no name.
        mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let {
            mDeviceInfoViewModel.postCatEyeDeviceInfo(it)
        }
    }

    private fun initView() {
        binding.titleLayout.title.text = "设备信息"

        // Insert a colon after every second character of the MAC
        val mac = mCatEyeLockViewModel.currentBleDeviceInfo?.deviceMac?.toCharArray()
        val sb = StringBuilder()
        mac?.forEachIndexed { index, c ->
            if (index == mac.size - 1) {
                sb.append(c)
            } else if (index % 2 != 0) {
                sb.append(c)
                sb.append(":")
            } else {
                sb.append(c)
            }
        }


        binding.deviceModelContent.text = mCatEyeLockViewModel.currentBleDeviceInfo?.deviceModel

        binding.macAddressContent.text = sb.toString()

        // Read from the LiveData's current value only; if no version has arrived yet the field
        // stays empty, since versionResult is not observed here.
        binding.hardwareVersionContent.text = mCatEyeLockViewModel.versionResult.value?.hardwareVersion

        binding.softwareVersionContent.text = mCatEyeLockViewModel.versionResult.value?.softwareVersion

        binding.snContent.text = mCatEyeLockViewModel.currentFamilyDevice?.deviceName

    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        binding.snContent.setOnLongClickListener {
            Navigation.findNavController(it)
                    .navigate(R.id.action_catEyeDeviceInfoFragment_to_hideFragment)
            // Returning true consumes the long press.
            true
        }

        // Observers are tied to viewLifecycleOwner, so a recreated view registers fresh observers
        // and they stop with the view.
        mDeviceInfoViewModel.failResult.observe(viewLifecycleOwner) {
            binding.uidContent.text = "未知"
            Toast.makeText(context, it.toString(), Toast.LENGTH_SHORT).show()
        }

        mDeviceInfoViewModel.deviceInfoResult.observe(viewLifecycleOwner) {
            binding.uidContent.text = it.wifiSn
        }
    }
}
