/*
 * Shows and edits the settings of a cat-eye lock. It reads connection and device state from the
 * activity-scoped CatEyeLockViewModel and sends changes through a fragment-scoped
 * CatEyeSettingsViewModel. initView fills the rows from the shared state. Before a click handler
 * opens a dialog, navigates or sends a request, it checks the connection and, for some rows, that
 * device state is loaded. LiveData observers then handle each result: they show a toast, update
 * the row and write the confirmed value back into the shared state bean. Any change to
 * deviceStateResult re-runs initView, so the screen fills in once state arrives.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.LockActivity
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeSettingsViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.databinding.ImgFragmentSettingsBinding
import net.wt.gate.imagelock.dialog.BottomSingleDialog
import net.wt.gate.imagelock.dialog.EditDialog
import net.wt.gate.imagelock.dialog.SelectDialog

class CatEyeSettingsFragment : BaseFragment() {

    companion object {
        /**
         * Argument key for the current Wi-Fi name. initView shows it, and a non-empty value stops
         * the network row from opening the change-network screen.
         */
        const val WIFI_NAME = "wifiName"
    }

    private var mBinding: ImgFragmentSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = mBinding!!

    /**
     * True while the PIR switch is being set from code, so the checked listener ignores it.
     */
    private var mSettingPirSwitch = false

    /**
     * The flag is raised around the assignment so the checked listener returns at once. This lets
     * initView and the revert paths move the switch without sending a new setPir request.
     */
    private fun setPirSwitchSilently(checked: Boolean) {
        mSettingPirSwitch = true
        binding.humanBodySensorSwitch.isChecked = checked
        mSettingPirSwitch = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity scope: connection status, device state and device info are shared with the
        // other screens of LockActivity.
        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        // Fragment scope: the settings requests and their result LiveData last only as long as
        // this fragment.
        mCatEyeSettingsViewModel = ViewModelProvider(this).get(CatEyeSettingsViewModel::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        // The rename dialog is dropped on detach so it does not hold the fragment's context
        // afterwards.
        mRenameDialog?.dismiss()
        mRenameDialog = null
    }

    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeSettingsViewModel: CatEyeSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentSettingsBinding.inflate(layoutInflater, container, false)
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

    /**
     * Runs once from onViewCreated and again on every deviceStateResult change. The device name is
     * always filled. The other rows update only when connected and state is present; otherwise
     * they keep their last text.
     */
    private fun initView() {
        binding.titleLayout.apply {
            title.text = "设置"
        }
        binding.deviceNameContent.text = mCatEyeLockViewModel.currentFamilyDevice?.deviceNick
        if (mCatEyeLockViewModel.connectStatus.value !== ConnectStatus.CONNECT_SUCCESS) {
            return
        }
        if (mCatEyeLockViewModel.deviceStateResult.value === null) return
        val bean = mCatEyeLockViewModel.deviceStateResult.value
        // Codes 0 to 3 map to the same four labels, in the same order, as the volume dialog list,
        // so a dialog position equals a device code. A null bean or any other code shows the
        // unknown label.
        binding.volumeAdjustmentContent.text = when (bean?.volume) {
            0 -> "静音"
            1 -> "低"
            2 -> "中"
            3 -> "高"
            else -> "未知"
        }
        bean?.run {
            // pirEnable 0 hides the sensor label, icon, switch and divider. 1 sets the switch off
            // and 2 sets it on. Any other value leaves the row as it is.
            when (pirEnable) {
                0 -> {
                    binding.humanBodySensor.visibility = View.GONE
                    binding.humanBodySensorIcon.visibility = View.GONE
                    binding.humanBodySensorSwitch.visibility = View.GONE
                    binding.line5.visibility = View.GONE
                }
                1 -> {
                    setPirSwitchSilently(false)
                }
                2 -> {
                    setPirSwitchSilently(true)
                }
            }
        }
        // The fallback label appears only when there is no arguments bundle at all. A bundle
        // without WIFI_NAME makes getString return null, which leaves the text empty.
        arguments?.run {
            binding.changeNetworkContent.text = getString(WIFI_NAME)
        } ?: run {
            binding.changeNetworkContent.text = "未查询到"
        }
        binding.firmwareVersionContent.text =
            mCatEyeLockViewModel.versionResult.value?.softwareVersion
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener { view: View ->
            Navigation.findNavController(view).navigateUp()
        }
        binding.volumeAdjustmentContent.setOnIntervalClickListener {
            if (mCatEyeLockViewModel.connectStatus.value !== ConnectStatus.CONNECT_SUCCESS) {
                (activity as LockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }
            if (deviceStateIsNull()) return@setOnIntervalClickListener
            showVolumeAdjustmentDialog()
        }
        // The Wi-Fi name check runs before the connection check. A non-empty name shows the rebind
        // tip even while disconnected. Only a missing or empty name goes on to the update-Wi-Fi
        // screen.
        binding.changeNetworkContent.setOnIntervalClickListener { view: View ->
            arguments?.run {
                getString(WIFI_NAME)?.let {
                    if (it.isNotEmpty()) {
                        val dialog = TipsDialog(view.context, true, "温馨提示", "门锁已配置网络,如需更换网络,请重新绑定", "确定")
                        dialog.okButton.setOnClickListener { dialog.dismiss() }
                        dialog.show()
                        return@setOnIntervalClickListener
                    }
                }
            }

            if (mCatEyeLockViewModel.connectStatus.value !== ConnectStatus.CONNECT_SUCCESS) {
                (activity as LockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }
            Navigation.findNavController(view)
                .navigate(R.id.action_catEyeSettingsFragment_to_catEyeLockUpdateWifiFragment)
        }
        // Each rejection puts the switch back silently so it keeps matching the device. When state
        // is missing, deviceStateIsNull also starts a refetch.
        binding.humanBodySensorSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (mSettingPirSwitch) return@setOnCheckedChangeListener
            if (mCatEyeLockViewModel.connectStatus.value !== ConnectStatus.CONNECT_SUCCESS) {
                setPirSwitchSilently(!isChecked)
                (activity as LockActivity).showDisConnectedDialog()
                return@setOnCheckedChangeListener
            }
            if (deviceStateIsNull()) {
                setPirSwitchSilently(!isChecked)
                return@setOnCheckedChangeListener
            }
            mCatEyeSettingsViewModel.setPir(isChecked)
        }
        binding.deviceNameContent.setOnIntervalClickListener { showRenameDialog() }
        binding.deviceInfoContent.setOnIntervalClickListener { view: View ->
            if (mCatEyeLockViewModel.connectStatus.value !== ConnectStatus.CONNECT_SUCCESS) {
                (activity as LockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }
            if (deviceStateIsNull()) return@setOnIntervalClickListener
            Navigation.findNavController(view)
                .navigate(R.id.action_catEyeSettingsFragment_to_deviceInfoFragment)
        }
        // Unlike the volume and device-info rows, this row needs only a connection, not loaded
        // device state.
        binding.firmwareVersionContent.setOnIntervalClickListener { view: View ->
            if (mCatEyeLockViewModel.connectStatus.value !== ConnectStatus.CONNECT_SUCCESS) {
                (activity as LockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }
            Navigation.findNavController(view)
                .navigate(R.id.action_catEyeSettingsFragment_to_catEyeFirmwareInfoFragment)
        }
        binding.unbindDevice.setOnIntervalClickListener {
            showUnbindDeviceDialog()
        }
        // A non-null value is the level the device accepted. It is written into the shared bean in
        // place, which does not notify deviceStateResult observers because the LiveData value
        // itself is not replaced.
        mCatEyeSettingsViewModel.volumeAdjustmentResult.observe(viewLifecycleOwner) {
            if (it != null) {
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()
                mCatEyeLockViewModel.deviceStateResult.value?.volume = it
                binding.volumeAdjustmentContent.text = when (it) {
                    0 -> "静音"
                    1 -> "低"
                    2 -> "中"
                    3 -> "高"
                    else -> "未知"
                }
            } else {
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show()
            }

        }
        // true is stored as 2 and false as 1, the same codes initView reads. On a null result the
        // switch is restored from pirEnable. That field still holds the last confirmed value,
        // because only a success writes to it.
        mCatEyeSettingsViewModel.setPirResult.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    mCatEyeLockViewModel.deviceStateResult.value?.pirEnable = 2
                } else {
                    mCatEyeLockViewModel.deviceStateResult.value?.pirEnable = 1
                }
            } else {
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show()
                mCatEyeLockViewModel.deviceStateResult.value?.run {
                    when (pirEnable) {
                        1 -> {
                            setPirSwitchSilently(false)
                        }
                        2 -> {
                            setPirSwitchSilently(true)
                        }
                    }
                }
            }
        }
        // Codes 0 and 200 both count as success. The new text comes from mCurrentChangeName, the
        // name last submitted from the rename dialog. Other codes show the server message.
        mCatEyeSettingsViewModel.setNameResult.observe(viewLifecycleOwner) {
            when {
                it == null -> {
                    Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                }
                it.code == 0 || it.code == 200 -> {
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()
                    binding.deviceNameContent.text = mCurrentChangeName
                    mCatEyeLockViewModel.currentFamilyDevice?.deviceNick = mCurrentChangeName
                }
                else -> {
                    JiaToast.show(it.msg)
                }
            }
        }
        // first is the success flag and second is the message. On success the whole activity
        // finishes instead of just navigating up.
        mCatEyeSettingsViewModel.untieDeviceResult.observe(viewLifecycleOwner) {
            if (it.first) {
                Toast.makeText(context, "解绑成功", Toast.LENGTH_SHORT).show()
                activity?.finish()
            } else {
                JiaToast.show(it.second)
            }
        }

        // Refills the rows when the shared state arrives or is replaced, for example after
        // deviceStateIsNull calls getDeviceState.
        mCatEyeLockViewModel.deviceStateResult.observe(viewLifecycleOwner) {
            initView()
        }
    }

    /**
     * Returns true and starts a refetch when state is missing. Callers simply drop the action, so
     * the user has to tap again once state has loaded.
     */
    private fun deviceStateIsNull(): Boolean {
        if (mCatEyeLockViewModel.deviceStateResult.value == null) {
            Toast.makeText(context, "未获取设备状态，正在重新获取", Toast.LENGTH_SHORT).show()
            mCatEyeLockViewModel.getDeviceState()
            return true
        }

        return false
    }

    /**
     * Kept so that opening the dialog again first dismisses the previous instance.
     */
    private var mVolumeAdjustmentDialog: BottomSingleDialog<String>? = null

    private fun showVolumeAdjustmentDialog() {
        mVolumeAdjustmentDialog?.dismiss()
        // The label order must match the device volume codes: tapping position 2 requests code 2,
        // which initView also shows with the third label.
        mVolumeAdjustmentDialog = BottomSingleDialog(context,
            "调节音量",
            "",
            "",
            net.wt.gate.common.R.layout.item_text_1,
            listOf("静音", "低", "中", "高"),
            object : BottomSingleDialog.OnBuildView<String> {
                override fun onBuildView(
                    position: Int,
                    selectedPosition: Int,
                    parent: ViewGroup,
                    layoutID: Int,
                    dataList: List<String>?
                ): View {
                    val view = LayoutInflater.from(parent.context).inflate(
                        layoutID, parent, false
                    )
                    // This cast needs the root of item_text_1 to be a TextView.
                    val textView = view as TextView
                    textView.text = dataList?.get(position)
                    return textView
                }
            })
        mVolumeAdjustmentDialog?.setOnBottomSingleDialogListener(
            object : BottomSingleDialog.OnBottomSingleDialogListener<String>() {
                override fun onClickItem(
                    position: Int,
                    itemView: View,
                    dialog: BottomSingleDialog<String>
                ) {
                    super.onClickItem(position, itemView, dialog)
                    // Sends the tapped position as the level. The row text changes only when
                    // volumeAdjustmentResult reports success.
                    mCatEyeSettingsViewModel.volumeAdjustment(position)
                    mVolumeAdjustmentDialog?.dismiss()
                }
            })
        mVolumeAdjustmentDialog?.setCanceledOnTouchOutside(true)
        mVolumeAdjustmentDialog?.show(childFragmentManager, "showVolumeAdjustmentDialog")
    }

    private var mRenameDialog: EditDialog? = null
    /**
     * The name last submitted. The setNameResult observer reads it to update the row and the
     * shared device.
     */
    private var mCurrentChangeName: String = ""

    private fun showRenameDialog() {
        mRenameDialog?.dismiss()
        mRenameDialog = context?.let { context: Context ->
            EditDialog(context, false, "设备名称", "请输入设备名称", "", "取消", "确定")
        }
        mRenameDialog?.mLeftButton?.setOnClickListener { mRenameDialog?.dismiss() }
        mRenameDialog?.mRightButton?.setOnIntervalClickListener {
            mCurrentChangeName = mRenameDialog?.mEditContent?.text.toString()
            when {
                // Whitespace-only input is rejected, but an accepted name is sent untrimmed.
                mCurrentChangeName.trim().isEmpty() -> {
                    Toast.makeText(context, "请输入设备名称", Toast.LENGTH_SHORT).show()
                }
                mCurrentChangeName.isSpecialChar() -> {
                    Toast.makeText(context, "名称不能含有特殊字符", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    // The request uses deviceName as the device identifier, while a success
                    // updates deviceNick. If the device or its deviceName is null, nothing is
                    // sent, yet the dialog still closes.
                    mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let { deviceNo ->
                        mCatEyeSettingsViewModel.postSetName(
                            deviceNo, mCurrentChangeName
                        )
                    }
                    mRenameDialog?.dismiss()
                }
            }
        }
        mRenameDialog?.show()
    }

    private fun showUnbindDeviceDialog() {
        context?.let {
            // Cancel only closes the dialog. Confirm closes it and then sends the untie request.
            val dialog = SelectDialog(it, true, "提示", "解除绑定后数据都会被清除掉,是否需要解除绑定?", "取消", "确定")
            dialog.leftButton.setOnClickListener { dialog.dismiss() }
            dialog.rightButton.setOnClickListener {
                dialog.dismiss()
                // Without a current device or deviceName, no request is sent and no result
                // arrives.
                mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let { deviceNo ->
                    mCatEyeSettingsViewModel.untieDevice(deviceNo)
                }
            }
            dialog.show()
        }
    }
}
