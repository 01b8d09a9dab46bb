/*
 * Runs the main detail screen for one lock device: its title, Bluetooth connection state, battery,
 * a slide-to-unlock bar, a grid of feature menus, the latest records and a single alert banner.
 * All state is read from four view models scoped to the host activity, so sibling fragments of
 * that activity see the same instances. Data comes in through LiveData observers registered in
 * onViewCreated and through two GlobalEventBus events received between onAttach and onDetach. User
 * actions go out as view-model calls (load info, connect, open lock) or as navigation actions. On
 * the first onResume only, a blocking dialog is shown and loadDeviceInfo starts; its successful
 * result rebuilds the menu and starts the Bluetooth connect.
 */
package net.wt.gate.blelock.ui.activity.detail.main.fragment

import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.wt.gate.blelock.R
import net.wt.gate.blelock.constant.BleConnectStatus.BLE_CONNECT_STATE_ING
import net.wt.gate.blelock.constant.BleConnectStatus.BLE_CONNECT_STATE_OFF
import net.wt.gate.blelock.constant.BleConnectStatus.BLE_CONNECT_STATE_ON
import net.wt.gate.blelock.constant.MenuType
import net.wt.gate.blelock.data.bean.BleInfoBean
import net.wt.gate.blelock.data.event.InitDeviceSecretSucessEvent
import net.wt.gate.blelock.data.event.InitDeviceSucessEvent
import net.wt.gate.blelock.databinding.BlFragmentDetailMainBinding
import net.wt.gate.blelock.ui.activity.detail.main.adapter.MainMenuAdapter
import net.wt.gate.blelock.ui.activity.detail.main.adapter.MainRecordAdapter
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MenuViewModel
import net.wt.gate.blelock.ui.activity.detail.ota.OtaVM
import net.wt.gate.blelock.ui.activity.detail.record.viewmodel.RecordVM
import net.wt.gate.blelock.ui.activity.doorbell.videoDoorbell.BleVideoActivity
import net.wt.gate.blelock.work.ImageDoorbellWork
import net.wt.gate.blelock.work.VideoDoorbellWork
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.constant.LockFunction
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.utils.JiaToast
import net.yt.lib.log.logV
import net.yt.lib.sdk.utils.ButtonDelayUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DetailMainFragment : BaseFragment() {

    /**
     * Set on the first onResume so the device-info load and its wait dialog run once per fragment
     * instance, not on every return to this screen.
     */
    private var mHasLoadDeviceInfo = false
    /**
     * The only wait dialog; showWaitDialog replaces it and hideWaitDialog dismisses it, and it is
     * null whenever no dialog is showing.
     */
    private var mWaitForDialog: LoadingDialog? = null

    /**
     * Inflated once on first access, so onCreateView returns the same root view object every time
     * it is called.
     */
    private val mBinding by lazy { BlFragmentDetailMainBinding.inflate(layoutInflater) }
    /**
     * Formats the battery report time to the minute, using the default locale and time zone.
     */
    private val mSimpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
    /**
     * Scoped to requireActivity(), so the instance is shared with the other fragments of the same
     * activity; first access must happen while attached, which onCreate ensures.
     */
    private val mMainViewModel by lazy { ViewModelProvider(requireActivity())[MainVM::class.java] }
    private val mMenuViewModel by lazy { ViewModelProvider(requireActivity())[MenuViewModel::class.java] }
    private val mRecordViewModel by lazy { ViewModelProvider(requireActivity())[RecordVM::class.java] }
    private val mOtaViewModel by lazy { ViewModelProvider(requireActivity())[OtaVM::class.java] }
    private val mMainMenuAdapter by lazy { MainMenuAdapter() }
    private val mMainRecordAdapter by lazy { MainRecordAdapter() }

    /**
     * Both event handlers call only view models, not the binding, so events can be handled while
     * attached even when no view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        GlobalEventBus.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        GlobalEventBus.unregister(this)
    }

    /**
     * After device init succeeds, the latest records are requested again, and the connection state
     * at this moment decides how they are fetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent0(event: InitDeviceSucessEvent) {
        updateRecordsData()
    }

    /**
     * The secret and software version come from bleInfoBean; if it is not loaded yet they are
     * passed as null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent1(event: InitDeviceSecretSucessEvent) {
        mOtaViewModel.checkMcuOtaInfo(
            mMainViewModel.deviceBean.productId,
            mMainViewModel.deviceBean.deviceName,
            mMainViewModel.bleInfoBean?.deviceSecret,
            mMainViewModel.bleInfoBean?.versionBean?.softwareVersion
        )
    }

    /**
     * Builds a first menu from deviceBean before any view exists; it is rebuilt after
     * loadDeviceInfo reports success.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMenuViewModel.updateMenu(mMainViewModel.deviceBean)
    }

    /**
     * inflater and container are ignored because the binding already inflated the layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    /**
     * initView sets defaults first (banner hidden, slider disabled, records placeholder shown);
     * the observers added next deliver their current values once the view lifecycle starts and
     * override those defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    /**
     * Refreshes every part of the screen from current model state each time it resumes, for
     * example when returning from a sub-page.
     */
    override fun onResume() {
        super.onResume()
        // With no device info yet, the battery views are left as they are instead of showing the
        // empty "--" state.
        if (mMainViewModel.bleInfoBean != null) {
            updateBattery(mMainViewModel.bleInfoBean?.battery)
        }
        updateBleState()
        updateAlarmUI()
        updateRecordsData()
        // Called on every resume; its results come back through deviceOnlineState.
        mMainViewModel.pollingDeviceState()
        // The Wi-Fi OTA check runs only for devices whose lockFunction has the CATEYE key; its
        // outcome reaches the banner through initOtaLd.
        if (mMainViewModel.deviceBean.lockFunction.contains(LockFunction.CATEYE.key)) {
            mOtaViewModel.checkWifiOtaInfo(mMainViewModel.deviceBean.deviceName)
        }
        if (!mHasLoadDeviceInfo) {
            mHasLoadDeviceInfo = true
            showWaitDialog(getString(R.string.bl_obtaining_device_information))
            mMainViewModel.loadDeviceInfo()
        }
    }

    /**
     * Sets the static first state of the views before any data has arrived.
     */
    private fun initView() {
        mBinding.titleLayout.title.text = mMainViewModel.deviceBean.deviceNick
        mBinding.alarmLayout.visibility = View.GONE
        mBinding.unlockSlide.isEnabled = false
        // Devices whose lockFunction contains the ASR key have no slide-unlock area.
        if (mMainViewModel.deviceBean.lockFunction.isNotEmpty()) {
            if (mMainViewModel.deviceBean.lockFunction.contains(LockFunction.ASR.key)) {
                mBinding.slideUnlockLayout.visibility = View.GONE
            }
        }
        // The menu is a two-column grid.
        mBinding.menuList.layoutManager = GridLayoutManager(context, 2)
        mBinding.menuList.adapter = mMainMenuAdapter
        // Both lists take neither nested scrolling nor focus, which leaves focus with the root
        // view whose key listener handles back.
        mBinding.menuList.isNestedScrollingEnabled = false
        mBinding.menuList.setHasFixedSize(true)
        mBinding.menuList.isFocusable = false
        mBinding.recordList.layoutManager = LinearLayoutManager(context)
        mBinding.recordList.adapter = mMainRecordAdapter
        mBinding.recordList.isNestedScrollingEnabled = false
        mBinding.recordList.setHasFixedSize(true)
        mBinding.recordList.isFocusable = false
        // Records stay hidden behind the placeholder until latestLogDataSuccess delivers a
        // non-empty list.
        mBinding.recordList.visibility = View.GONE
        mBinding.recordEmptyLayout.visibility = View.VISIBLE
    }

    private fun initListener() {
        // The camera group is shown only when the category is WB and deviceType is 1; WB with any
        // other type, or any other category, shows the icon group.
        mMainViewModel.deviceCategory.observe(viewLifecycleOwner) {
            if (it != DeviceCategory.WB) {
                mBinding.cameraGroup.visibility = View.GONE
                mBinding.iconGroup.visibility = View.VISIBLE
            } else {
                if (mMainViewModel.deviceBean.deviceType == 1) {
                    mBinding.cameraGroup.visibility = View.VISIBLE
                    mBinding.iconGroup.visibility = View.GONE
                } else {
                    mBinding.cameraGroup.visibility = View.GONE
                    mBinding.iconGroup.visibility = View.VISIBLE
                }
            }
        }
        // The root must be focusable and focused for its key listener to receive key events.
        mBinding.root.isFocusableInTouchMode = true
        mBinding.root.requestFocus()
        // Only the ACTION_UP of BACK is consumed and starts the quit sequence; its ACTION_DOWN and
        // every other key return false and are not consumed here.
        mBinding.root.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        showWaitDialogAndQuite()
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }
        // The title back arrow uses the same disconnect-then-finish path as the back key.
        mBinding.titleLayout.back.setOnClickListener { showWaitDialogAndQuite() }
        // Settings stays closed until bleInfoBean exists; a toast asks the user to try again
        // later.
        mBinding.settings.setOnIntervalClickListener {
            if (null == mMainViewModel.bleInfoBean) {
                JiaToast.show(getString(R.string.bl_data_synchronization_please_try_again_later))
                return@setOnIntervalClickListener
            }
            Navigation.findNavController(it)
                .navigate(R.id.action_detailMainFragment_to_detailSettingFragment)
        }
        // A tap reconnects only when the state is OFF; while connecting or connected it does
        // nothing.
        mBinding.bleStateLayout.setOnIntervalClickListener {
            when (mMainViewModel.bleConnectStatus) {
                BLE_CONNECT_STATE_OFF -> mMainViewModel.connectBle()
                else -> {}
            }
        }
        mBinding.unlockSlide.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            // Greys the label and background while the user drags.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mBinding.unlockTv.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_C4C4C4))
                mBinding.slideUnlockBg.background =
                    resources.getDrawable(R.drawable.bl_shape_e8e9eb_rectangle_22dp, null)
            }

            // Releasing at progress 99 or above counts as a full swipe; the slider is then left in
            // place until openLockResult resets it. A release below 99 restores the colours and
            // snaps back to 0.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress >= 99) {
                    showWaitDialog(getString(R.string.bl_unlocking))
                    mMainViewModel.openLock()
                } else {
                    mBinding.unlockTv.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_7787A9))
                    mBinding.slideUnlockBg.setBackgroundColor(
                        resources.getColor(
                            android.R.color.transparent
                        )
                    )
                    seekBar.progress = 0
                }
            }
        })
        // Clicks pass three gates in order: ButtonDelayUtil.isFastClick() must return true, device
        // info must exist and be initialised, and Bluetooth must be ON. Only then is the menu type
        // matched.
        mMainMenuAdapter.setOnItemClickListener { menuType, _ ->
            if (!ButtonDelayUtil.isFastClick()) return@setOnItemClickListener
            if (null == mMainViewModel.bleInfoBean || !mMainViewModel.bleInfoBean!!.isInitOk) {
                JiaToast.show(R.string.bl_data_synchronization_please_try_again_later)
                return@setOnItemClickListener
            }
            if (mMainViewModel.bleConnectStatus != BLE_CONNECT_STATE_ON) {
                Toast.makeText(
                    context, R.string.bl_bluetooth_no_connect, Toast.LENGTH_SHORT
                ).show()
                return@setOnItemClickListener
            }
            // Navigation runs only while the fragment still has a view; INDOOR_SCREEN only shows a
            // toast, and unlisted menu types do nothing.
            view?.let {
                when (menuType) {
                    MenuType.TEMP_PASSWORD -> {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_detailMainFragment_to_detailTemppwdListFragment)
                    }
                    MenuType.USER_MANAGEMENT -> {
                        Navigation.findNavController(it).navigate(
                            R.id.action_detailMainFragment_to_detailUser2ListFragment
                        )
                    }
                    MenuType.REMOTE_UNLOCKING -> {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_detailMainFragment_to_detailRemoteunlockListFragment)
                    }
                    MenuType.LINKAGE_DOOR_LOCK -> {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_detailMainFragment_to_detailLockbodyListFragment)
                    }
                    MenuType.UNLOCKING_MANAGEMENT -> {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_detailMainFragment_to_detailUserFragment)
                    }
                    MenuType.INDOOR_SCREEN -> {
                        JiaToast.show(getString(R.string.bl_not_supported_yet))
                    }
                    MenuType.DEVICE_INFO -> {
                        Navigation.findNavController(it)
                            .navigate(R.id.bl_action_detailmainfragment_to_detaildeviceinfofragment)
                    }
                    else -> {}
                }
            }
        }
        // CATEYE devices open the record screen, and all others open the local log list.
        mBinding.recordCv.setOnIntervalClickListener {
            if (mMainViewModel.deviceBean.lockFunction.isNotEmpty()) {
                if (mMainViewModel.deviceBean.lockFunction.contains(LockFunction.CATEYE.key)) {
                    Navigation.findNavController(it)
                        .navigate(R.id.action_detailMainFragment_to_detailRecordFragment)
                    return@setOnIntervalClickListener
                }
            }
            Navigation.findNavController(it)
                    .navigate(R.id.action_detailMainFragment_to_detailRecordLocalLogListFragment)
        }
        mBinding.cameraIcon.setOnIntervalClickListener {
            // Limits monitor launches to one per 10 000 ms of elapsedRealtime since
            // BleVideoActivity.sLastMonitorTime; a click sooner than that only shows a toast.
            if (SystemClock.elapsedRealtime() - BleVideoActivity.sLastMonitorTime < 10_000) {
                Toast.makeText(context, "请稍等，监控查看频繁", 0).show()
                return@setOnIntervalClickListener
            }
            // The stored rotation value is multiplied by 90, so 2 is passed as 180 and missing
            // info passes 0.
            BleVideoActivity.jumpMonitor(
                requireContext(),
                mMainViewModel.deviceBean.productId,
                mMainViewModel.deviceBean.deviceNick,
                mMainViewModel.deviceBean.deviceName,
                (mMainViewModel.bleInfoBean?.deviceVideoRotationAngle?.toInt() ?: 0) * 90
            )
        }
        // Whatever the outcome, the dialog is closed and the slider and its colours are reset
        // before the result toast is shown.
        mMainViewModel.openLockResult.observe(viewLifecycleOwner) {
            hideWaitDialog()
            mBinding.unlockTv.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_7787A9))
            mBinding.slideUnlockBg.setBackgroundColor(
                resources.getColor(
                    android.R.color.transparent
                )
            )
            mBinding.unlockSlide.progress = 0
            if (it) {
                JiaToast.show(getString(R.string.bl_successful_unlocking))
            } else {
                JiaToast.show(getString(R.string.bl_unlocking_failure))
            }
        }
        // The boolean from polling picks the online or offline icon.
        mMainViewModel.deviceOnlineState.observe(viewLifecycleOwner) {
            logV("设备在线状态轮询结果返回 = ${it}")
            if (it) {
                mBinding.onlineStateIcon.setImageResource(R.mipmap.bl_ic_wifi)
            } else {
                mBinding.onlineStateIcon.setImageResource(R.mipmap.bl_ic_no_wifi)
            }
        }
    }

    private fun initData() {
        // A false result shows a toast and finishes the whole activity. On true, battery, banner
        // and menu are refreshed first, and only then does the Bluetooth connect start.
        mMainViewModel.loadDeviceInfoLd.observe(viewLifecycleOwner) {
            hideWaitDialog()
            if (!it) {
                JiaToast.show(getString(R.string.bl_failed_to_obtain_device_information_please_check_the_network_and_re_enter))
                activity?.finish()
                return@observe
            }
            updateBattery(mMainViewModel.bleInfoBean?.battery)
            updateAlarmUI()
            mMenuViewModel.updateMenu(mMainViewModel.deviceBean)
            mMainViewModel.connectBle()
        }
        // The emitted value is ignored; updateBleState reads bleConnectStatus directly.
        mMainViewModel.bleStatusLd.observe(viewLifecycleOwner) {
            updateBleState()
        }
        mMainViewModel.initBatteryLd.observe(viewLifecycleOwner) {
            updateBattery(mMainViewModel.bleInfoBean?.battery)
        }
        // On an empty list the adapter is not refreshed, so it keeps older rows while the list is
        // hidden.
        mRecordViewModel.latestLogDataSuccess.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                mBinding.recordList.visibility = View.GONE
                mBinding.recordEmptyLayout.visibility = View.VISIBLE
            } else {
                mMainRecordAdapter.refreshData(it)
                mBinding.recordList.visibility = View.VISIBLE
                mBinding.recordEmptyLayout.visibility = View.GONE
            }
        }
        // On failure the placeholder is shown and a short toast reports the log error.
        mRecordViewModel.latestLogDataFail.observe(viewLifecycleOwner) {
            mBinding.recordList.visibility = View.GONE
            mBinding.recordEmptyLayout.visibility = View.VISIBLE
            Toast.makeText(context, R.string.bl_failed_to_obtain_log, Toast.LENGTH_SHORT)
                .show()
        }
        // The banner is recomputed because it reads mainShowMcuOta and mainShowWifiOta from this
        // view model.
        mOtaViewModel.initOtaLd.observe(viewLifecycleOwner) {
            updateAlarmUI()
        }
        // A null menu list is skipped and the adapter keeps its current items.
        mMenuViewModel.menuList.observe(viewLifecycleOwner) {
            it?.let { mMainMenuAdapter.refreshData(it) }
        }
    }

    /**
     * Asks RecordVM for the latest records using the device name, whether lockFunction has the
     * CATEYE key, and whether Bluetooth is ON at call time. Results arrive through
     * latestLogDataSuccess or latestLogDataFail.
     */
    private fun updateRecordsData() {
        val bleConnect = mMainViewModel.bleConnectStatus == BLE_CONNECT_STATE_ON
        val isCatEye = mMainViewModel.deviceBean.lockFunction.isNotEmpty()
                && mMainViewModel.deviceBean.lockFunction.contains(LockFunction.CATEYE.key)
        mRecordViewModel.postLatestRecordsData(
            mMainViewModel.deviceBean.deviceName,
            isCatEye,
            bleConnect
        )
    }

    /**
     * Connecting and connected both show the animated icon; off shows the static icon and the tip.
     * The slider is enabled only when ON, and an unknown status leaves the views unchanged.
     */
    private fun updateBleState() {
        when (mMainViewModel.bleConnectStatus) {
            BLE_CONNECT_STATE_ING -> {
                mBinding.lockIconAnim.setImageResource(R.drawable.bl_anim_load_1)
                (mBinding.lockIconAnim.drawable as Animatable).start()
                mBinding.bleStateContent.setText(R.string.bl_bluetooth_connection)
                mBinding.bleStateTip.visibility = View.GONE
                mBinding.unlockSlide.isEnabled = false
            }
            BLE_CONNECT_STATE_OFF -> {
                mBinding.lockIconAnim.setImageResource(R.drawable.bl_ic_load_1)
                mBinding.bleStateContent.setText(R.string.bl_bluetooth_disconnected)
                mBinding.bleStateTip.visibility = View.VISIBLE
                mBinding.unlockSlide.isEnabled = false
            }
            BLE_CONNECT_STATE_ON -> {
                mBinding.lockIconAnim.setImageResource(R.drawable.bl_anim_load_1)
                (mBinding.lockIconAnim.drawable as Animatable).start()
                mBinding.bleStateContent.setText(R.string.bl_bluetooth_connected)
                mBinding.bleStateTip.visibility = View.GONE
                mBinding.unlockSlide.isEnabled = true
            }
            else -> {}
        }
    }

    /**
     * The icon thresholds are strict greater-than: 81 gives battery100, 80 gives battery80, 21
     * gives battery40, 1 gives battery20, and 0 or below gives battery0. A null battery shows the
     * full icon with "--" and hides the time tip.
     */
    private fun updateBattery(battery: BleInfoBean.Battery?) {
        if (null == battery) {
            mBinding.batteryImg.setImageResource(R.mipmap.bl_ic_battery100)
            mBinding.batteryContent.text = getString(R.string.bl_battery) + "--"
            mBinding.batteryTip.visibility = View.GONE
        } else {
            when {
                battery.percentage > 80 -> {
                    mBinding.batteryImg.setImageResource(R.mipmap.bl_ic_battery100)
                }
                battery.percentage > 60 -> {
                    mBinding.batteryImg.setImageResource(R.mipmap.bl_ic_battery80)
                }
                battery.percentage > 40 -> {
                    mBinding.batteryImg.setImageResource(R.mipmap.bl_ic_battery60)
                }
                battery.percentage > 20 -> {
                    mBinding.batteryImg.setImageResource(R.mipmap.bl_ic_battery40)
                }
                battery.percentage > 0 -> {
                    mBinding.batteryImg.setImageResource(R.mipmap.bl_ic_battery20)
                }
                else -> {
                    mBinding.batteryImg.setImageResource(R.mipmap.bl_ic_battery0)
                }
            }
            mBinding.batteryContent.text =
                getString(R.string.bl_battery) + "${battery.percentage}%"
            mBinding.batteryTip.visibility = View.VISIBLE
            // Date(long) reads battery.time as milliseconds since the epoch.
            mBinding.batteryTip.text = mSimpleDateFormat.format(Date(battery.time))
        }

    }

    /**
     * Fills the single banner with the first matching case and returns: video doorbell, image
     * doorbell, CATEYE without a Wi-Fi SSID, ASR without a lock body, MCU update, Wi-Fi update; if
     * none match, the banner is hidden. For example, a device with a pending video doorbell and an
     * MCU update shows only the doorbell. Each case installs its own click listener.
     */
    private fun updateAlarmUI() {
        if (VideoDoorbellWork.get().hasDoorbellBarely(mMainViewModel.deviceBean.deviceName)) {
            mBinding.alarmLayout.visibility = View.VISIBLE
            mBinding.alarmTips.text = "有人按门铃了"
            mBinding.alarmBtn.text = "去看看>"
            mBinding.alarmLayout.setOnClickListener {
                // When launchDoorbell returns false, the banner is recomputed so a lower-priority
                // case or the hidden state replaces it, and a timeout toast is shown.
                if (!VideoDoorbellWork.get().launchDoorbell(mMainViewModel.deviceBean.deviceName)) {
                    updateAlarmUI()
                    JiaToast.show("门铃已超时")
                }
            }
            return
        }
        if (ImageDoorbellWork.get().hasDoorbellBarely(mMainViewModel.deviceBean.deviceName)) {
            mBinding.alarmLayout.visibility = View.VISIBLE
            mBinding.alarmTips.text = "有人按门铃了"
            mBinding.alarmBtn.text = "去看看>"
            mBinding.alarmLayout.setOnClickListener {
                if (!ImageDoorbellWork.get().launchDoorbell(mMainViewModel.deviceBean.deviceName)) {
                    updateAlarmUI()
                    JiaToast.show("门铃已超时")
                }
            }
            return
        }

        if (mMainViewModel.deviceBean.lockFunction.isNotEmpty()) {
            if (mMainViewModel.deviceBean.lockFunction.contains(LockFunction.CATEYE.key)) {
                if (mMainViewModel.bleInfoBean != null) {
                    // TextUtils.isEmpty is true for both null and an empty SSID.
                    if (TextUtils.isEmpty(mMainViewModel.bleInfoBean?.wifiSsid)) {
                        mBinding.alarmLayout.visibility = View.VISIBLE
                        mBinding.alarmTips.setText(R.string.bl_the_device_is_not_connected_to_the_network)
                        mBinding.alarmBtn.setText(R.string.bl_go_to_distribution_network)
                        // bleInfoBean is checked again at click time, because it can change after
                        // the banner was drawn.
                        mBinding.alarmLayout.setOnClickListener {
                            if (null == mMainViewModel.bleInfoBean) {
                                JiaToast.show(R.string.bl_data_synchronization_please_try_again_later)
                                return@setOnClickListener
                            }
                            if (!(mMainViewModel.bleInfoBean!!.isInitOk)) {
                                JiaToast.show(R.string.bl_data_synchronization_please_try_again_later)
                                return@setOnClickListener
                            }
                            Navigation.findNavController(it)
                                .navigate(R.id.action_detailMainFragment_to_detailNetworkAddFragment)
                        }
                        return
                    }
                }
            }
        }
        if (mMainViewModel.deviceBean.lockFunction.isNotEmpty()
            && mMainViewModel.deviceBean.lockFunction.contains(LockFunction.ASR.key)
            && mMainViewModel.bleInfoBean != null
        ) {
            // This case applies when wirelessMasterLockInfo is missing or its lockSn is null or
            // empty.
            if (mMainViewModel.bleInfoBean?.wirelessMasterLockInfo == null ||
                mMainViewModel.bleInfoBean?.wirelessMasterLockInfo?.lockSn.isNullOrEmpty()
            ) {
                mBinding.alarmLayout.visibility = View.VISIBLE
                mBinding.alarmTips.setText(R.string.bl_the_device_is_not_connected_to_the_lock_body)
                mBinding.alarmBtn.setText(R.string.bl_de_linkage)
                mBinding.alarmLayout.setOnClickListener {
                    if (!ButtonDelayUtil.isFastClick()) {
                        return@setOnClickListener
                    }
                    if (mMainViewModel.bleInfoBean != null && mMainViewModel.bleInfoBean!!.isInitOk) {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_detailMainFragment_to_detailLockbodyListFragment)
                    } else {
                        JiaToast.show(R.string.bl_data_synchronization_please_try_again_later)
                    }
                }
                return
            }
        }
        // The MCU update takes precedence over the Wi-Fi update when both are flagged.
        if (mOtaViewModel.mainShowMcuOta) {
            mBinding.alarmLayout.visibility = View.VISIBLE
            mBinding.alarmTips.setText(R.string.bl_the_device_mcu_module_has_a_new_firmware_upgrade)
            mBinding.alarmBtn.setText(R.string.bl_go_to_upgrade)
            mBinding.alarmLayout.setOnClickListener {
                if (!ButtonDelayUtil.isFastClick()) {
                    return@setOnClickListener
                }
                Navigation.findNavController(it).navigate(R.id.action_detailMainFragment_to_detailOtaMcuFragment)
            }
            return
        }
        if (mOtaViewModel.mainShowWifiOta) {
            mBinding.alarmLayout.visibility = View.VISIBLE
            mBinding.alarmTips.setText(R.string.bl_the_device_wifi_module_has_a_new_firmware_upgrade)
            mBinding.alarmBtn.setText(R.string.bl_go_to_upgrade)
            mBinding.alarmLayout.setOnClickListener {
                Navigation.findNavController(it)
                    .navigate(R.id.action_detailMainFragment_to_detailOtaWifiFragment)
            }
            return
        }
        // The banner is hidden, but its last click listener stays attached.
        mBinding.alarmLayout.visibility = View.GONE
    }

    /**
     * Shows a dialog, disconnects Bluetooth and stops both view models' init work, then after 1
     * 000 ms on the main thread closes the dialog and finishes the activity. The delay runs in the
     * fragment's lifecycleScope, so it is cancelled if the fragment is destroyed first. A repeated
     * press starts another delay and replaces the dialog.
     */
    private fun showWaitDialogAndQuite() {
        showWaitDialog(getString(R.string.bl_device_off))
        mMainViewModel.disconnectBle()
        mMainViewModel.stopInit()
        mOtaViewModel.stopInit()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1_000)
            hideWaitDialog()
            requireActivity().finish()
        }
    }

    /**
     * Any dialog already showing is dismissed before the new one appears. The new dialog ignores
     * back presses and outside touches, so only hideWaitDialog closes it.
     */
    private fun showWaitDialog(info: String) {
        if (null != mWaitForDialog) {
            mWaitForDialog!!.dismiss()
            mWaitForDialog = null
        }
        mWaitForDialog = LoadingDialog(this.requireContext(), info)
        mWaitForDialog!!.setCancelable(false)
        mWaitForDialog!!.setCanceledOnTouchOutside(false)
        mWaitForDialog!!.show()
    }

    /**
     * Does nothing when no dialog is showing.
     */
    private fun hideWaitDialog() {
        if (null != mWaitForDialog) {
            mWaitForDialog!!.dismiss()
            mWaitForDialog = null
        }
    }
}
