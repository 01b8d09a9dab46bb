/*
 * Shows the detail screen for one lock device: its title, battery level, latest alert with its
 * image, latest log entry, user count and a slide-to-unlock control. Connection state, device
 * state, unlock results and firmware info come from a lock view model scoped to the activity.
 * Device info, alerts and users come from one fragment-scoped view model, and logs from another.
 * onResume asks for fresh device info and the user count, plus the latest log when already
 * connected, and the observers registered in initListener turn each result into view updates or
 * dialogs. Each action that needs the lock checks the connection status first and shows a toast if
 * it is not connected.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLogViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.activity.lock.viewmodel.LockDetailViewModel
import net.wt.gate.imagelock.bean.FirmwareUpdateInfoBean
import net.wt.gate.imagelock.databinding.ImgFragmentLockDetailBinding
import net.wt.gate.imagelock.dialog.SelectDialog
import net.yt.lib.lock.cypress.beans.VersionBean
import java.text.SimpleDateFormat
import java.util.Locale
import net.wt.gate.common.R as CommonR

/**
 * Screen-level fragment that owns two dialogs and forwards user gestures to the view models; it
 * keeps no device data itself except the wifi serial used for the alert list.
 */
class LockDetailFragment : BaseFragment() {
    private var mBinding: ImgFragmentLockDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; all observers use
     * viewLifecycleOwner, so they stop delivering before the binding is cleared.
     */
    private val binding get() = mBinding!!
    private lateinit var mLockViewModel: CatEyeLockViewModel
    private lateinit var mDetailViewModel: LockDetailViewModel
    private lateinit var mCatEyeLogViewModel: CatEyeLogViewModel
    private var mNoDeployNetworkDialog: SelectDialog? = null
    private var mFirmwareUpdateDialog: SelectDialog? = null
    /**
     * Filled from each device info result and passed to the alert list screen; it stays null until
     * the first result arrives, and the bundle then carries null.
     */
    private var mWifiSn: String? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so connection and device state are shared with the other
        // destinations of the same activity instead of being rebuilt per fragment.
        mLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
        // Scoped to this fragment, so its results live only as long as this screen stays in the
        // back stack.
        mDetailViewModel = ViewModelProvider(this)[LockDetailViewModel::class.java]
        mCatEyeLogViewModel = ViewModelProvider(this)[CatEyeLogViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        // Navigating to another destination destroys only the view, so the connection survives
        // that; it is dropped only when the fragment itself is detached.
        mLockViewModel.disconnect()
        mNoDeployNetworkDialog?.dismiss()
        mNoDeployNetworkDialog = null
        mFirmwareUpdateDialog?.dismiss()
        mFirmwareUpdateDialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own inflater and no parent container, so the root's layout
        // params come from the fragment container when it is attached.
        mBinding = ImgFragmentLockDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blank when there is no current device or it has no nickname.
        binding.titleLayout.title.text = mLockViewModel.currentFamilyDevice?.deviceNick
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Resets to the default lock picture on every resume; the alert observer replaces it once
        // an alert list with entries arrives.
        binding.imageView.setImageResource(R.mipmap.img_ic_lock)
        mLockViewModel.currentFamilyDevice?.let {
            it.deviceName?.let { deviceSN ->
                mDetailViewModel.postCatEyeDeviceInfo(deviceSN)
                mDetailViewModel.postUserSize(deviceSN)
            }
        }

        // When not yet connected, the log is fetched later by the CONNECT_SUCCESS branch of the
        // connection observer.
        if (mLockViewModel.connectStatus.value == ConnectStatus.CONNECT_SUCCESS) {
            mLockViewModel.currentFamilyDevice?.let { device ->
                device.deviceName?.let { deviceSN ->
                    mCatEyeLogViewModel.postLogData(1, deviceSN)
                }
            }
        }
    }

    /**
     * Called once per created view from onViewCreated; because observers are bound to
     * viewLifecycleOwner, a re-created view registers a fresh set without piling up duplicates.
     */
    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            activity?.finish()
        }
        binding.settings.setOnIntervalClickListener {
            Navigation.findNavController(it).navigate(
                R.id.action_catEyeLockDetailFragment_to_catEyeSettingsFragment, Bundle().apply {
                    putString(
                        "wifiName",
                        mDetailViewModel.deviceInfoResult.value?.wifiName
                    )
                }
            )
        }
        binding.openDoorSlide.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Dims the label while dragging; every path that returns the slider to 0 restores
                // the normal color and a transparent background.
                binding.slideRightToUnlock.setTextColor(resources.getColor(CommonR.color.color_C4C4C4))
                binding.slideRightToUnlock.background = resources.getDrawable(
                    R.drawable.img_shape_e8e9eb_rectangle_22dp, null
                )
            }

            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean,
            ) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // An unlock is attempted only when the thumb is released at 99 or more; any lower
                // position snaps back to 0 without contacting the lock.
                if (seekBar.progress >= 99) {
                    if(mLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                        Toast.makeText(
                            context,
                            "未连接到设备",
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.slideRightToUnlock.setTextColor(resources.getColor(CommonR.color.color_7787A9))
                        binding.slideRightToUnlock.setBackgroundColor(
                            resources.getColor(
                                android.R.color.transparent,
                            )
                        )
                        seekBar.progress = 0
                        return
                    }
                    // The slider stays at the end until openLockResult reports back and its
                    // observer resets it.
                    mLockViewModel.openLook()
                } else {
                    binding.slideRightToUnlock.setTextColor(resources.getColor(CommonR.color.color_7787A9))
                    binding.slideRightToUnlock.setBackgroundColor(
                        resources.getColor(
                            android.R.color.transparent,
                        )
                    )
                    seekBar.progress = 0
                }
            }

        })
        binding.userManageLayout.setOnIntervalClickListener {
            // Opening the user list needs both a connection and a known device state; without
            // state it requests one and the user has to tap again.
            if(mLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                Toast.makeText(
                    context,
                    "未连接到设备",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnIntervalClickListener
            }

            if(mLockViewModel.deviceStateResult.value == null) {
                Toast.makeText(
                    context,
                    "未获取到设备状态",
                    Toast.LENGTH_SHORT
                ).show()
                // The request result arrives through deviceStateResult, which updates the battery
                // text but does not navigate by itself.
                mLockViewModel.getDeviceState()
                return@setOnIntervalClickListener
            }

            Navigation.findNavController(it)
                .navigate(R.id.action_catEyeLockDetailFragment_to_catEyeUserListFragment)
        }
        binding.logLayout.setOnIntervalClickListener {
            if(mLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                Toast.makeText(
                    context,
                    "未连接到设备",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnIntervalClickListener
            }

            Navigation.findNavController(it)
                .navigate(R.id.action_catEyeLockDetailFragment_to_catEyeLogFragment)
        }
        // mWifiSn may still be null here if device info has not arrived.
        binding.moreAlert.setOnIntervalClickListener {
            val bundle = Bundle().apply {
                putString("wifiSn",mWifiSn)
            }
            Navigation.findNavController(it)
                .navigate(R.id.img_action_cateyelockdetailfragment_to_img_alertlistfragment,bundle)
        }
        
        // The icon shows the connected image only for CONNECT_SUCCESS; the start, fail and
        // interrupted states all share the other image.
        mLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            when(it) {
                ConnectStatus.CONNECT_START -> {
                    binding.powerIcon.setImageResource(R.drawable.img_ic_bluetooth_2)
                }
                ConnectStatus.CONNECT_SUCCESS -> {
                    // Device state still unknown: query it and the latest log one second after connecting
                    if (mLockViewModel.deviceStateResult.value == null) {
                        Handler().postDelayed({
                            mLockViewModel.getDeviceState()
                            mLockViewModel.currentFamilyDevice?.let { device ->
                                device.deviceName?.let { deviceSN ->
                                    mCatEyeLogViewModel.postLogData(1, deviceSN)
                                }
                            }
                        },1000L)
                    }
                    // The icon changes at once, independent of the delayed query above.
                    binding.powerIcon.setImageResource(R.drawable.img_ic_bluetooth_1)
                }
                ConnectStatus.CONNECT_FAIL, ConnectStatus.CONNECT_DISCONTINUE -> {
                    binding.powerIcon.setImageResource(R.drawable.img_ic_bluetooth_2)
                }
            }
        }
        // Runs for every unlock result, success or not, so the slider always returns to 0; the
        // toast shows the pair's second value as text.
        mLockViewModel.openLockResult.observe(viewLifecycleOwner) { pair ->
            binding.slideRightToUnlock.setTextColor(resources.getColor(CommonR.color.color_7787A9))
            binding.slideRightToUnlock.setBackgroundColor(resources.getColor(
                android.R.color.transparent,
            ))
            binding.openDoorSlide.progress = 0
            Toast.makeText(context, pair.second.toString(), Toast.LENGTH_SHORT).show()
        }
        // A null state is ignored, leaving the last battery text in place.
        mLockViewModel.deviceStateResult.observe(viewLifecycleOwner) {
            it?.let {
                binding.power.text = "锁端电量${it.battery}%"
            }
        }
        mDetailViewModel.deviceInfoResult.observe(viewLifecycleOwner) {
            // Each device info result refreshes the serial and requests the alert list with it;
            // without a serial no alerts are requested and the alert text keeps its layout
            // default.
            mWifiSn = it.wifiSn
            mWifiSn?.let {
                mDetailViewModel.postAlertMsgList(it,1,1)
            }
        }
        mDetailViewModel.deviceInfoFailResult.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
        mDetailViewModel.noSetWiFi.observe(viewLifecycleOwner) {
            showNoDeployNetworkDialog()
        }
        mDetailViewModel.alertMsgListResult.observe(viewLifecycleOwner) {
            if(it.isNullOrEmpty()){
                binding.alertTips.text = "暂无警报记录"
                binding.moreAlert.visibility = View.GONE
            } else {
                // Only the first entry of the list is shown, formatted like 2024/01/05 13:07
                // followed by its title, and its file URL becomes the main image.
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                val formattedDate = sdf.format(it[0].createTime)
                binding.alertTips.text = "$formattedDate ${it[0].title}"
                binding.imageView.setImageURI(it[0].fileUrl)
                binding.moreAlert.visibility = View.VISIBLE
            }
        }
        // A failed request resets the alert area to the same empty state as an empty list.
        mDetailViewModel.alertMsgListFailResult.observe(viewLifecycleOwner) {
            binding.alertTips.text = "暂无警报记录"
            binding.moreAlert.visibility = View.GONE
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
        // Null means no response; code 10014 is ignored without a message; any code except 0 or
        // 200 shows the server message. The dialog opens only if a version has already been read
        // from the lock, so a 200 result arriving before versionResult has a value shows nothing.
        mLockViewModel.firmwareUpdateInfoResult.observe(viewLifecycleOwner) { result ->
            if(result == null) {
                Toast.makeText(context, "网络异常升级信息获取失败", Toast.LENGTH_SHORT).show()
                return@observe
            }
            if(result.code == 10014) {
                return@observe
            }
            if(result.code != 0 && result.code != 200) {
                Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
                return@observe
            }
            val versionBean = mLockViewModel.versionResult.value
            versionBean?.let {
                showBlFirmwareUpdateDialog(result.data, it)
            }
        }
        mDetailViewModel.wifiOta.observe(viewLifecycleOwner) {
            showWifiOtaDialog("检测到设备有最新固件版本${it.newVersion}，是否更新？")
        }
        // Zero hides the label; for example 3 shows as 3个用户.
        mDetailViewModel.userSize.observe(viewLifecycleOwner) {
            if(it != 0) {
                binding.userManageContent.visibility = View.VISIBLE
                binding.userManageContent.text = "${it}个用户"
            } else {
                binding.userManageContent.visibility = View.GONE
            }
        }
        mCatEyeLogViewModel.failResult.observe(viewLifecycleOwner) {
            binding.logContent.visibility = View.GONE
        }
        // Shows only the first log entry with its hour and minute, for example 08:45 followed by
        // its content; null or empty hides the line.
        mCatEyeLogViewModel.catEyeLogResult.observe(this.viewLifecycleOwner) {
            if(it.isNullOrEmpty()) {
                binding.logContent.visibility = View.GONE
            } else {
                binding.logContent.visibility = View.VISIBLE
                val simpleDateFormat =
                    SimpleDateFormat("HH:mm", Locale.getDefault())
                binding.logContent.text =
                    "${simpleDateFormat.format(it[0].timeInMillis)} ${it[0].content}"
            }
        }
    }

    /**
     * Dismisses any earlier copy first so that at most one of these dialogs is held; if the
     * fragment has no context the field stays null and the calls below do nothing.
     */
    private fun showNoDeployNetworkDialog() {
        mNoDeployNetworkDialog?.dismiss()
        mNoDeployNetworkDialog = null
        mNoDeployNetworkDialog = context?.let {
            SelectDialog(it, false, "提示", "未配置网络,门铃不可用可在设置中配置",
                "取消", "去配置"
            )
        }
        mNoDeployNetworkDialog?.leftButton?.setOnClickListener {
            mNoDeployNetworkDialog?.dismiss()
        }
        // Navigation uses the fragment's view; when the view is already gone, the dialog just
        // closes.
        mNoDeployNetworkDialog?.rightButton?.setOnClickListener {
            mNoDeployNetworkDialog?.dismiss()
            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.action_catEyeLockDetailFragment_to_catEyeLockUpdateWifiFragment)
            }
        }
        mNoDeployNetworkDialog?.show()
    }

    /**
     * Same one-dialog pattern as above; the message puts the version reported by the lock next to
     * the server's new version, each prefixed with V.
     */
    private fun showBlFirmwareUpdateDialog(updateInfo: FirmwareUpdateInfoBean, currentInfo: VersionBean) {
        mFirmwareUpdateDialog?.dismiss()
        mFirmwareUpdateDialog = null
        mFirmwareUpdateDialog = context?.let {
            SelectDialog(it, false, "蓝牙固件升级提示", "当前版本为V${currentInfo.softwareVersion}\n\n新版本为V${updateInfo.softVersion}",
                "取消", "去升级"
            )
        }
        mFirmwareUpdateDialog?.leftButton?.setOnClickListener {
            mFirmwareUpdateDialog?.dismiss()
        }
        mFirmwareUpdateDialog?.rightButton?.setOnClickListener {
            mFirmwareUpdateDialog?.dismiss()
            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.action_catEyeLockDetailFragment_to_catEyeFirmwareInfoFragment)
            }
        }
        mFirmwareUpdateDialog?.show()
    }

    /**
     * Unlike the other two dialogs, this one is not kept in a field, so onDetach does not dismiss
     * it and each wifiOta event opens a new one.
     */
    private fun showWifiOtaDialog(msg: String) {
        context?.let {
            SelectDialog(it, false, "固件更新", msg,
                "取消", "更新"
            ).apply {
                leftButton.setOnClickListener {
                    dismiss()
                }
                rightButton.setOnClickListener {
                    // The agreement is sent before the dialog closes, and no further step happens
                    // here; the update itself is left to the view model.
                    mDetailViewModel.postAgreeWifiOta()
                    dismiss()
                }
                show()
            }
        }
    }
}
