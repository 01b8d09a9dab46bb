/*
 * Shows and edits the settings of one cat-eye lock device: its name, speaker volume, body-sensor
 * switch, Wi-Fi name, firmware version, and an unbind action. It reads device data from a view
 * model shared with the host activity, and sends change requests through its own page-scoped view
 * model. LiveData observers receive each request's result, update the screen, and write the new
 * value back into the shared device state so other screens see it. The order is onAttach (view
 * models), onCreateView (binding), then onViewCreated, which runs initView before initListener; a
 * device-state observer then reruns initView on every state update.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.CatEyeLockActivity
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeSettingsViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.activity.cateyertcupdate.CatEyeRtcUpdateActivity
import net.wt.gate.cateyelock.databinding.CateyeFragmentSettingsBinding
import net.wt.gate.cateyelock.dialog.BottomSingleDialog
import net.wt.gate.cateyelock.dialog.EditDialog
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast

/**
 * 猫眼设置页面
 */
class CatEyeSettingsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the views are only reachable while the
     * fragment has a view.
     */
    private var mBinding: CateyeFragmentSettingsBinding? = null
    /**
     * Throws if used outside the onCreateView–onDestroyView window, for example from a callback
     * that arrives after the view is gone.
     */
    private val binding get() = mBinding!!

    // View Model
    private lateinit var mCatEyeSettingsViewModel: CatEyeSettingsViewModel
    /**
     * Supplies connectStatus, deviceStateResult, currentFamilyDevice and versionResult. This
     * fragment also writes volume, pirEnable and deviceNick into it after successful changes.
     */
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel

    // 重命名弹框
    private var mRenameDialog: EditDialog? = null
    /**
     * 音量调节弹框
     */
    private var mVolumeAdjustmentDialog: BottomSingleDialog<String>? = null
    /**
     * Holds the name typed in the rename dialog until setNameResult reports back; the observer
     * shows this value, so it must be set before postSetName is called.
     */
    private var mCurrentChangeName = ""
    // True while the sensor switch is being set from code rather than by the user
    private var mSettingSwitchFromCode = false

    /**
     * The view models are fetched here, before any view exists, so initView and initListener can
     * rely on both lateinit fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // CatEyeLockViewModel 与所在 Activity 共享, CatEyeSettingsViewModel 属于本页面
        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeSettingsViewModel = ViewModelProvider(this).get(CatEyeSettingsViewModel::class.java)
    }

    /**
     * Closes any open rename dialog so it does not stay on screen once the fragment leaves its
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        mRenameDialog?.dismiss()
        mRenameDialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = CateyeFragmentSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers are tied to viewLifecycleOwner, so they stop before this reference is
        // dropped.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListener registers a deviceStateResult observer, which calls initView again as soon
        // as it receives the current value.
        initView()
        initListener()
    }

    private fun initView() {
        binding.titleLayout.title.text = "设置"
        // The name is filled even when disconnected; the fields below it are only filled once
        // connected and a device state exists.
        binding.deviceNameContent.text = mCatEyeLockViewModel.currentFamilyDevice?.deviceNick

        // Returning early leaves the volume, sensor, Wi-Fi and firmware fields at their previous
        // or layout values.
        if (mCatEyeLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
            return
        }

        if (mCatEyeLockViewModel.deviceStateResult.value == null) {
            return
        }

        // 取出底层数据
        val deviceState = mCatEyeLockViewModel.deviceStateResult.value
        // Maps level 0–3 to mute/low/medium/high, e.g. volume 2 shows "中"; any other value,
        // including null, shows "未知". The same table is used in the volume observer.
        binding.volumeAdjustmentContent.text =
            when (deviceState?.volume) {
                0 -> "静音"
                1 -> "低"
                2 -> "中"
                3 -> "高"
                else -> "未知"
            }

        // 人体传感器，为 0 时不显示人体传感器开关项
        mSettingSwitchFromCode = true
        // 1 unchecks the switch and 2 checks it; any other non-zero value leaves it unchanged.
        // Views hidden for 0 are not made visible again here.
        when (deviceState?.pirEnable) {
            0 -> {
                binding.humanBodySensor.visibility = View.GONE
                binding.humanBodySensorIcon.visibility = View.GONE
                binding.humanBodySensorSwitch.visibility = View.GONE
                binding.line5.visibility = View.GONE
            }
            1 -> binding.humanBodySensorSwitch.isChecked = false
            2 -> binding.humanBodySensorSwitch.isChecked = true
        }
        mSettingSwitchFromCode = false

        if (null != arguments) {
            // If a bundle exists but has no WIFI_NAME entry, getString returns null and the field
            // is blank rather than "未查询到".
            binding.changeNetworkContent.text = arguments?.getString(WIFI_NAME)
        } else {
            binding.changeNetworkContent.text = "未查询到"
        }

        // Stays empty until versionResult holds a value.
        binding.firmwareVersionContent.text = mCatEyeLockViewModel.versionResult.value?.softwareVersion
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        // 【音量调节】
        binding.volumeAdjustmentContent.setOnIntervalClickListener {

            // Every gated action casts the host to CatEyeLockActivity so it can show the
            // disconnected dialog; the same check repeats for each action.
            if (mCatEyeLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                // 当设备没有连接上的弹框
                (activity as CatEyeLockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }

            // When no state exists yet, this shows a toast and starts a refetch, and the action is
            // dropped rather than queued.
            if (deviceStateIsNull()) {
                return@setOnIntervalClickListener
            }

            showVolumeAdjustmentDialog()
        }

        // 【切换网络】
        binding.changeNetworkContent.setOnIntervalClickListener {
            if (mCatEyeLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                // 当设备没有连接上的弹框
                (activity as CatEyeLockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }
            // Changing Wi-Fi only needs a connection, not a loaded device state.
            Navigation.findNavController(it)
                .navigate(R.id.action_catEyeSettingsFragment_to_catEyeLockUpdateWifiFragment)
        }

        // 【人体传感器】
        binding.humanBodySensorSwitch.setOnCheckedChangeListener { _, isChecked ->
            // 【关闭】：命令输入值 1
            // 【开启】：命令输入值 2

            if (mSettingSwitchFromCode) {
                // Skips changes made by initView or the failure rollback, so only user taps send a
                // request.
                return@setOnCheckedChangeListener
            }

            if (mCatEyeLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                // 当设备没有连接上的弹框
                (activity as CatEyeLockActivity).showDisConnectedDialog()
                return@setOnCheckedChangeListener
            }

            if (deviceStateIsNull()) {
                return@setOnCheckedChangeListener
            }

            // 人体传感器设置
            mCatEyeSettingsViewModel.setPir(isChecked)
        }

        // 【设备名称】
        binding.deviceNameContent.setOnIntervalClickListener {
            // Renaming is not gated on connection status; the request only needs the device's
            // deviceName.
            showRenameDialog()
        }

        // 【设备信息】
        binding.deviceInfoContent.setOnIntervalClickListener {
            if (mCatEyeLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                // 当设备没有连接上的弹框
                (activity as CatEyeLockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }

            if (deviceStateIsNull()) {
                return@setOnIntervalClickListener
            }

            Navigation.findNavController(it)
                .navigate(R.id.action_catEyeSettingsFragment_to_catEyeDeviceInfoFragment)
        }

        //【音视频版本】,音视频版本跳转到猫眼视频升级页面
        binding.catEyeVersionContent.setOnIntervalClickListener {
            // Passes the device's deviceName under the "deviceSn" key; no connection check is made
            // before opening.
            val intent = Intent(context, CatEyeRtcUpdateActivity::class.java)
            intent.putExtra("deviceSn", mCatEyeLockViewModel.currentFamilyDevice?.deviceName)
            startActivity(intent)
        }

        // 【固件版本】
        binding.firmwareVersionContent.setOnIntervalClickListener {
            // 当设备没有连接上的弹框
            if (mCatEyeLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                (activity as CatEyeLockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }

            // Firmware info needs a connection but not a loaded device state.
            Navigation.findNavController(it)
                .navigate(R.id.action_catEyeSettingsFragment_to_catEyeFirmwareInfoFragment)
        }

        // 【删除设备】，解绑设备
        binding.unbindDevice.setOnIntervalClickListener {
            showUnbindDeviceDialog()
        }

        // A non-null value is the level that was applied; a null value means the request failed
        // and the displayed level is left as it was.
        mCatEyeSettingsViewModel.volumeAdjustmentResult.observe(viewLifecycleOwner, {
            if (null != it) {
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()
                // Storing the level in the shared state keeps later initView runs consistent with
                // what the device now uses.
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
        })

        // true is stored as pirEnable 2 and false as 1, which matches the values initView reads.
        mCatEyeSettingsViewModel.setPirResult.observe(viewLifecycleOwner, {
            if (null != it) {
                if (it) {
                    // 开启人体传感器
                    mCatEyeLockViewModel.deviceStateResult.value?.pirEnable = 2
                } else {
                    // 关闭人体传感器
                    mCatEyeLockViewModel.deviceStateResult.value?.pirEnable = 1
                }
            } else {
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show()
                // Rolls the switch back to the stored value under the guard flag, so it does not
                // send another request. Example: stored 2, the user turns it off, the request
                // fails, and the switch is checked again.
                mSettingSwitchFromCode = true
                when (mCatEyeLockViewModel.deviceStateResult.value?.pirEnable) {
                    1 -> binding.humanBodySensorSwitch.isChecked = false
                    2 -> binding.humanBodySensorSwitch.isChecked = true
                }
                mSettingSwitchFromCode = false
            }
        })

        mCatEyeSettingsViewModel.setNameResult.observe(viewLifecycleOwner, {

            if (null == it) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                return@observe
            }

            // Both 0 and 200 count as success; any other code shows the message the server
            // returned.
            if (it.code != 0 && it.code != 200) {
                JiaToast.show(it.msg)
                return@observe
            }

            Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()
            binding.deviceNameContent.text = mCurrentChangeName
            // 修改名字后, 将本地设备的昵称保持一致
            mCatEyeLockViewModel.currentFamilyDevice?.deviceNick = mCurrentChangeName
        })

        mCatEyeSettingsViewModel.untieDeviceResult.observe(viewLifecycleOwner, {
            // first is the success flag and second is the message. On success the whole activity
            // closes, because the device is no longer bound.
            if (it.first) {
                Toast.makeText(context, "解绑成功", Toast.LENGTH_SHORT).show()
                activity?.finish()
            } else {
                JiaToast.show(it.second)
            }
        })

        // 设备状态更新时刷新界面
        mCatEyeLockViewModel.deviceStateResult.observe(viewLifecycleOwner, {
            // This also runs when a refetch started by deviceStateIsNull completes, which fills in
            // the fields that were skipped earlier.
            initView()
        })

    }

    /**
     * 底层状态为 null
     */
    private fun deviceStateIsNull(): Boolean {
        // Returns true when no state is loaded yet, after asking the shared view model to fetch
        // it; callers then abandon their action.
        if (mCatEyeLockViewModel.deviceStateResult.value == null) {
            Toast.makeText(context, "未获取设备状态，正在重新获取", Toast.LENGTH_SHORT).show()
            mCatEyeLockViewModel.getDeviceState()
            return true
        }
        return false
    }

    /**
     * 显示音量调节弹框
     */
    private fun showVolumeAdjustmentDialog() {
        // Any earlier dialog is closed first, so only one volume dialog is ever shown.
        mVolumeAdjustmentDialog?.dismiss()
        // The list is ordered by level, so an item's position equals its volume value.
        mVolumeAdjustmentDialog = BottomSingleDialog(
            context, "调节音量", "", "",
            net.wt.gate.common.R.layout.item_text_1, listOf("静音", "低", "中", "高"),
            object :
                BottomSingleDialog.OnBuildView<String> {
                override fun onBuildView(
                    position: Int,
                    selectedPosition: Int,
                    parent: ViewGroup,
                    layoutRes: Int,
                    dataList: List<String>?
                ): View {
                    val view =
                        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) as TextView
                    view.text = dataList?.get(position)
                    return view
                }
            })
        mVolumeAdjustmentDialog?.setOnBottomSingleDialogListener(
            object :
                BottomSingleDialog.OnBottomSingleDialogListener<String>() {
                override fun onClickItem(
                    position: Int,
                    itemView: View,
                    dialog: BottomSingleDialog<String>
                ) {
                    super.onClickItem(position, itemView, dialog)
                    // The tapped position is sent directly as the level, e.g. "中" at position 2
                    // sends 2.
                    mCatEyeSettingsViewModel.volumeAdjustment(position)
                    mVolumeAdjustmentDialog?.dismiss()
                }
            })
        mVolumeAdjustmentDialog?.setCanceledOnTouchOutside(true)
        mVolumeAdjustmentDialog?.show(childFragmentManager, "showVolumeAdjustmentDialog")
    }

    /**
     * 重命名弹框
     */
    private fun showRenameDialog() {
        mRenameDialog?.dismiss()
        // With no context the dialog is null, and every following safe call does nothing.
        mRenameDialog = context?.let {
            EditDialog(
                it,
                false,
                "设备名称",
                "请输入设备名称",
                "", "取消",
                "确定"
            )
        }
        mRenameDialog?.mLeftButton?.setOnClickListener(View.OnClickListener {
            mRenameDialog?.dismiss()
        })
        mRenameDialog?.mRightButton?.setOnIntervalClickListener {
            mCurrentChangeName = mRenameDialog?.mEditContent?.text.toString()
            // Names that are empty or whitespace-only are rejected, and the dialog stays open; a
            // valid name is sent untrimmed.
            if (mCurrentChangeName.trim().isEmpty()) {
                Toast.makeText(context, "请输入设备名称", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }

            if (isSpecialChar(mCurrentChangeName)) {
                Toast.makeText(context, "名称不能含有特殊字符", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }

            // No request is sent if the device has no deviceName, yet the dialog still closes.
            mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let { deviceName ->
                mCatEyeSettingsViewModel.postSetName(deviceName, mCurrentChangeName)
            }
            mRenameDialog?.dismiss()
        }
        mRenameDialog?.show()
    }

    /**
     * 显示删除设备弹框
     */
    private fun showUnbindDeviceDialog() {
        // Does nothing when the fragment has no context.
        context?.let {
            // 是否删除设备弹框
            val dialog = SelectDialog(
                it,
                false,
                "提示",
                "解除绑定后数据都会被清除掉,是否需要解除绑定?",
                "取消",
                "确定"
            )

            dialog.leftButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.rightButton.setOnClickListener {
                dialog.dismiss()
                // The result arrives through untieDeviceResult, which closes the activity on
                // success.
                mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let { it1 ->
                    mCatEyeSettingsViewModel.untieDevice(
                        it1
                    )
                }
            }
            dialog.show()
        }
    }

    /**
     * WIFI_NAME is the argument key that initView reads to fill in the network field.
     */
    companion object {
        // wifi 名称
        const val WIFI_NAME = "wifiName"
    }
}
