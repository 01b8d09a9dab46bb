/*
 * Shows a cat-eye lock's detail screen: Bluetooth link state, lock battery, user count and the
 * first log entry, plus entry points to the user list, logs, settings and Wi-Fi or firmware pages.
 * Connection and device state come from an activity-scoped lock view model that sibling fragments
 * share. Device info, user count and logs come from two view models scoped to this fragment.
 * onStart requests device info and the user count, and each successful connection schedules a
 * delayed state fetch and log fetch. Observers registered in initListener turn every result into
 * view updates or dialogs, and onStop dismisses those dialogs.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import java.text.SimpleDateFormat
import java.util.Locale
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockDetailViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLogViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.bean.FirmwareUpdateInfoBean
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockDetailBinding
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.R as CommonR
import net.yt.lib.lock.cypress.beans.VersionBean

class CatEyeLockDetailFragment : BaseFragment() {

    private val TAG = "CatEyeLockDetailFragment"

    private var _binding: CateyeFragmentLockDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    /**
     * Created in onAttach, so these are ready before any view callback uses them. The lock model
     * is obtained from the activity and is shared across its fragments; the other two live and die
     * with this fragment.
     */
    private lateinit var mLockViewModel: CatEyeLockViewModel
    private lateinit var mDetailViewModel: CatEyeLockDetailViewModel
    private lateinit var mLogViewModel: CatEyeLogViewModel

    /**
     * -1 means no reading has arrived yet, and updateBattery keeps the battery row hidden while it
     * holds that value. It lives on the fragment rather than the view, so a recreated view can
     * show the last reading again.
     */
    private var mBattery = -1
    /**
     * Kept as fields so onStop and a repeated show call can dismiss the dialog that is already
     * open.
     */
    private var mNoDeployNetworkDialog: SelectDialog? = null
    private var mFirmwareUpdateDialog: SelectDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
        mDetailViewModel = ViewModelProvider(this)[CatEyeLockDetailViewModel::class.java]
        mLogViewModel = ViewModelProvider(this)[CatEyeLogViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        // Disconnects when the fragment detaches, even though the shared lock model itself lives
        // on with the activity.
        mLockViewModel.disconnect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CateyeFragmentLockDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable and focused to receive key events. Back then finishes
        // the whole activity instead of popping the navigation stack. Only ACTION_DOWN is
        // consumed, so the matching key-up returns false.
        val view = view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
        view?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.finish()
                true
            } else {
                false
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Each request is skipped when there is no current device or it has no name. This runs on
        // every start, so the info is refreshed when the user returns from settings or another
        // page.
        mLockViewModel.currentFamilyDevice?.deviceName?.let {
            mDetailViewModel.postCatEyeDeviceInfo(it)
        }
        mLockViewModel.currentFamilyDevice?.deviceName?.let {
            mDetailViewModel.postUserSize(it)
        }
        // Reapplies a battery reading kept from before, because initView hides the battery row on
        // every new view.
        updateBattery()
    }

    override fun onStop() {
        super.onStop()
        // Dialogs do not stay open past a stop, and nulling the fields makes the next show build a
        // fresh one.
        mNoDeployNetworkDialog?.dismiss()
        mNoDeployNetworkDialog = null
        mFirmwareUpdateDialog?.dismiss()
        mFirmwareUpdateDialog = null
    }

    private fun initView() {
        // Starts in the disconnected look. The connectStatus observer overwrites this once the
        // LiveData delivers a value.
        binding.titleLayout.title.text = mLockViewModel.currentFamilyDevice?.deviceNick
        binding.btIcon.setBackgroundResource(R.drawable.cateye_shape_gray_oval_2)
        binding.btIcon.setImageResource(R.drawable.cateye_ic_bluetooth_status_2)
        binding.btStatus.setTextColor(resources.getColor(CommonR.color.color_999999))
        binding.btStatus.text = "蓝牙已断开"
        binding.btConnect.isVisible = true

        binding.batteryLayout.isVisible = false
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            activity?.finish()
        }

        binding.btLayout.setOnIntervalClickListener {
            // The connect button is visible only in the initial, failed or discontinued state, so
            // taps while connecting or connected do nothing.
            if (binding.btConnect.isVisible) {
                mLockViewModel.connect()
            }
        }

        binding.userManageLayout.setOnIntervalClickListener {
            // The user list needs both a live connection and a cached device state. If the state
            // is missing, this requests it again and the user has to tap once more.
            if (mLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                Toast.makeText(context, "未连接到设备", LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }
            if (mLockViewModel.deviceStateResult.value == null) {
                Toast.makeText(context, "未获取到设备状态", LENGTH_SHORT).show()
                mLockViewModel.getDeviceState()
                return@setOnIntervalClickListener
            }
            it.findNavController().navigate(R.id.action_catEyeLockDetailFragment_to_catEyeUserListFragment)
        }

        binding.logLayout.setOnIntervalClickListener {
            // Unlike the user list, the log page only needs a connection.
            if (mLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                Toast.makeText(context, "未连接到设备", LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }
            it.findNavController().navigate(R.id.action_catEyeLockDetailFragment_to_catEyeLogFragment)
        }

        binding.settings.setOnIntervalClickListener {
            it.findNavController().navigate(
                R.id.action_catEyeLockDetailFragment_to_catEyeSettingsFragment,
                Bundle().apply {
                    // The Wi-Fi name comes from the latest device info and is null if that info
                    // has not loaded.
                    putString(
                        "wifiName",
                        mDetailViewModel.catEyeDeviceInfoResult.value?.data?.wifi
                    )
                }
            )
        }

        mLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            updateBtStatus(it!!)
            when (it) {
                ConnectStatus.CONNECT_SUCCESS -> {
                    // After every CONNECT_SUCCESS, device state is requested after 600 ms but only
                    // if none is cached. Page 1 of the log is requested after 1000 ms.
                    Handler(Looper.getMainLooper()).apply {
                        postDelayed({
                            if (mLockViewModel.deviceStateResult.value == null) {
                                mLockViewModel.getDeviceState()
                            }
                        }, 600)
                        postDelayed({
                            mLockViewModel.currentFamilyDevice?.deviceName?.let { deviceName ->
                                mLogViewModel.postLogData(1, deviceName)
                            }
                        }, 1000)
                    }
                }

                else -> {}
            }
        }

        mLockViewModel.deviceStateResult.observe(viewLifecycleOwner) {
            requireActivity().runOnUiThread {
                // A null state leaves the previous battery reading on screen.
                if (it != null) {
                    mBattery = it.battery
                    updateBattery()
                }
            }
        }

        mDetailViewModel.catEyeDeviceInfoResult.observe(viewLifecycleOwner) {
            // A null result is reported as a network error. For codes 0 and 200, the setup dialog
            // opens when data is null or its uid is empty. Any other code only toasts the server
            // message and opens no dialog.
            if (it == null) {
                Toast.makeText(context, "网络异常", LENGTH_SHORT).show()
                return@observe
            }
            if (when (it.code) {
                    0, 200 -> {
                        it.data == null || TextUtils.isEmpty(it.data?.uid)
                    }

                    else -> {
                        Toast.makeText(context, it.msg, LENGTH_SHORT).show()
                        false
                    }
                }
            ) {
                showNoDeployNetworkDialog()
            }
        }

        mDetailViewModel.catUserSizeResult.observe(viewLifecycleOwner) {
            // Zero hides the label; any other count is shown directly, e.g. 3 gives "3个用户".
            if (it == 0) {
                binding.userManageContent.isVisible = false
            } else {
                binding.userManageContent.isVisible = true
                binding.userManageContent.text = "${it}个用户"
            }
        }

        mLockViewModel.firmwareUpdateInfoResult.observe(viewLifecycleOwner) {
            if (it == null) {
                Toast.makeText(context, "网络异常升级信息获取失败", LENGTH_SHORT).show()
                return@observe
            }
            // Codes 0 and 200 lead to the dialog. Code 10014 is dropped without a toast, and any
            // other code toasts its message.
            if (when (it.code) {
                    0, 200 -> {
                        true
                    }

                    10014 -> {
                        false
                    }

                    else -> {
                        Toast.makeText(context, it.msg, LENGTH_SHORT).show()
                        false
                    }
                }
            ) {
                // The dialog also needs the lock's current version, so nothing is shown until
                // versionResult has a value.
                val curInfo = mLockViewModel.versionResult.value ?: return@observe
                showBlFirmwareUpdateDialog(it.data, curInfo)
            }
        }

        mLogViewModel.catEyeLogResult.observe(viewLifecycleOwner) {
            requireActivity().runOnUiThread {
                // An empty or null list hides the label. Otherwise it shows the first entry's time
                // as hour:minute and then its content, e.g. "14:05 " followed by the text.
                if (it.isNullOrEmpty()) {
                    binding.logContent.isVisible = false
                } else {
                    binding.logContent.isVisible = true
                    binding.logContent.text =
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(it[0].timeInMillis) +
                                " " + it[0].content
                }
            }
        }
    }

    private fun updateBattery() {
        // With mBattery = 85 the text becomes "锁端电量85%". batteryTxt is nullable in the binding, so
        // that text is set only when the view exists.
        if (mBattery != -1) {
            binding.batteryLayout.isVisible = true
            binding.batteryTxt?.text = "锁端电量${mBattery}%"
        }
    }

    /**
     * Maps each status to an icon, text colour, label and connect-button visibility. Statuses not
     * listed leave the views as they were.
     */
    private fun updateBtStatus(status: ConnectStatus) {
        requireActivity().runOnUiThread {
            when (status) {
                ConnectStatus.CONNECT_START -> {
                    binding.btIcon.setBackgroundResource(R.drawable.cateye_shape_gray_oval_5)
                    binding.btIcon.setImageResource(R.drawable.cateye_ic_bluetooth_status_3)
                    binding.btStatus.setTextColor(resources.getColor(CommonR.color.color_C19030))
                    binding.btStatus.text = "蓝牙连接中"
                    binding.btConnect.isVisible = false
                }

                ConnectStatus.CONNECT_SUCCESS -> {
                    binding.btIcon.setBackgroundResource(R.drawable.cateye_shape_gray_oval_4)
                    binding.btIcon.setImageResource(R.drawable.cateye_ic_bluetooth_status_1)
                    binding.btStatus.setTextColor(resources.getColor(CommonR.color.color_3797F7))
                    binding.btStatus.text = "蓝牙已连接"
                    // Hiding the button also disables the btLayout tap handler, which checks this
                    // visibility.
                    binding.btConnect.isVisible = false

                }

                ConnectStatus.CONNECT_FAIL, ConnectStatus.CONNECT_DISCONTINUE -> {
                    binding.btIcon.setBackgroundResource(R.drawable.cateye_shape_gray_oval_2)
                    binding.btIcon.setImageResource(R.drawable.cateye_ic_bluetooth_status_2)
                    binding.btStatus.setTextColor(resources.getColor(CommonR.color.color_999999))
                    binding.btStatus.text = "蓝牙已断开"
                    // Showing the button again lets a btLayout tap start a new connection.
                    binding.btConnect.isVisible = true
                }

                else -> {}
            }
        }
    }

    private fun showNoDeployNetworkDialog() {
        // Any open instance is closed first, so only one is ever on screen. With no context the
        // dialog stays null and every call below does nothing.
        mNoDeployNetworkDialog?.dismiss()
        mNoDeployNetworkDialog = null
        mNoDeployNetworkDialog = context?.let {
            SelectDialog(
                it,
                false,
                "提示",
                "未配置网络,猫眼不可用可在设置中配置",
                "取消",
                "去配置"
            )
        }
        mNoDeployNetworkDialog?.leftButton?.setOnClickListener {
            mNoDeployNetworkDialog?.dismiss()
        }
        // Navigates to the Wi-Fi update page, where the network can be configured.
        mNoDeployNetworkDialog?.rightButton?.setOnClickListener {
            mNoDeployNetworkDialog?.dismiss()
            view?.findNavController()
                ?.navigate(R.id.action_catEyeLockDetailFragment_to_catEyeLockUpdateWifiFragment)
        }
        mNoDeployNetworkDialog?.show()
    }

    private fun showBlFirmwareUpdateDialog(
        updateInfo: FirmwareUpdateInfoBean?,
        currentInfo: VersionBean
    ) {
        // Uses the same dismiss-then-rebuild pattern as showNoDeployNetworkDialog. The text places
        // the lock's current software version above the new version.
        mFirmwareUpdateDialog?.dismiss()
        mFirmwareUpdateDialog = null
        mFirmwareUpdateDialog = context?.let {
            SelectDialog(
                it,
                false,
                "蓝牙固件升级提示",
                "当前版本为V${currentInfo.softwareVersion}\n\n" +
                        "新版本为V${updateInfo?.softVersion}",
                "取消",
                "去升级"
            )
        }
        mFirmwareUpdateDialog?.leftButton?.setOnClickListener {
            mFirmwareUpdateDialog?.dismiss()
        }
        // Confirming leads to the firmware info page; cancelling only closes the dialog.
        mFirmwareUpdateDialog?.rightButton?.setOnClickListener {
            mFirmwareUpdateDialog?.dismiss()
            view?.findNavController()
                ?.navigate(R.id.action_catEyeLockDetailFragment_to_catEyeFirmwareInfoFragment)
        }
        mFirmwareUpdateDialog?.show()
    }
}
