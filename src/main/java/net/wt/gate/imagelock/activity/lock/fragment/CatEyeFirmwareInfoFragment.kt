/*
 * Shows the device's current Bluetooth firmware version and, when one is offered, the details of
 * an update, with a button leading to the upgrade screen. It uses an activity-scoped
 * CatEyeLockViewModel, so it shares versionResult and firmwareUpdateInfoResult with other
 * fragments of the activity. Each onResume requests update info again. Two observers fill the
 * text, show or hide the update group, or navigate back when a result is null or an error. The
 * update button forwards the update's version and file URL as navigation arguments.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentFirmwareInfoBinding

/**
 * CatEyeFirmwareInfoFragment：猫眼固件信息
 */
class CatEyeFirmwareInfoFragment : BaseFragment() {

    /**
     * Activity-scoped, so a value already posted by another fragment is delivered here as soon as
     * the observers register.
     */
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel

    private var mBinding: ImgFragmentFirmwareInfoBinding? = null

    private val binding get() = mBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCatEyeLockViewModel =
            ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentFirmwareInfoBinding.inflate(layoutInflater, container, false)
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
        // Running this in onResume re-requests update info each time the screen returns to the
        // foreground, for example after coming back from the upgrade screen.
        updateBluetoothFirmware()
    }

    fun initView() {
        binding.currentVersion.text = "正在获取当前版本信息"
        binding.titleLayout.title.text = "蓝牙固件版本"
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            backUp()
        }

        binding.updateBtn.setOnIntervalClickListener {
            val bundle = Bundle()
            // The value is read at click time; when there is no update data, an empty bundle is
            // passed and the target receives neither key.
            val data = mCatEyeLockViewModel.firmwareUpdateInfoResult.value?.data
            if (data != null) {
                bundle.putString("SoftVersion", data.softVersion)
                bundle.putString("fileUrl", data.fileUrl)
            }

            Navigation.findNavController(it)
                .navigate(R.id.action_catEyeFirmwareInfoFragment_to_catEyeFirmwareUpFragment, bundle)
        }

        mCatEyeLockViewModel.versionResult.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                Toast.makeText(context, "版本信息获取失败", Toast.LENGTH_SHORT).show()
                backUp()
                return@Observer
            }
                // Reads versionResult.value, which at this point is the same object as it.
                binding.currentVersion.text =
                    "当前版本:" + mCatEyeLockViewModel.versionResult.value?.softwareVersion
        })
        mCatEyeLockViewModel.firmwareUpdateInfoResult.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                Toast.makeText(
                    context, R.string.cateye_network_anomaly, Toast.LENGTH_SHORT
                ).show()
                backUp()
                return@Observer
            }

            // Checked before the generic error test so that code 10014 is not treated as a
            // failure; instead the update group is hidden and the latest-version text is shown.
            if (it.code == 10014) {
                binding.updateGroup.visibility = View.GONE
                binding.currentVersion.text =
                    "当前已是最新版本:" + mCatEyeLockViewModel.versionResult.value?.softwareVersion
                    return@Observer

            }

            // Any code other than 0, 200 or 10014 shows msg and leaves; for example, 500 toasts
            // and navigates up.
            if (it.code != 0 && it.code != 200) {
                Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                backUp()
                return@Observer
            }
                binding.updateGroup.visibility = View.VISIBLE
                // The text is built as "版本V" plus softVersion, a newline, then content.
                binding.updateContent.text = "版本V" + it.data.softVersion + "\n" + it.data.content

        })
    }

    private fun updateBluetoothFirmware() {
        Toast.makeText(context, "正在获取版本信息,请稍后", Toast.LENGTH_SHORT).show()
        mCatEyeLockViewModel.postFirmwareUpdateInfo()
    }

    private fun backUp() {
        // Does nothing when the view is already gone, since observers and click handlers can both
        // call it.
        view?.let { Navigation.findNavController(it).navigateUp() }
    }

}
