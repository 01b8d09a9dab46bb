/*
 * Builds the lock's settings screen: it shows each row only when the device supports that feature
 * and has finished initializing, and it sends user changes to the device through a SettingVM
 * scoped to this fragment. Device state is cached in the activity-scoped MainVM (bleInfoBean,
 * deviceBean). updateUI reads that cache, and the SettingVM observers write each confirmed result
 * back into it. A typical change shows the loading dialog and calls SettingVM. The matching
 * LiveData observer then dismisses the dialog and either updates the cache and the row or shows a
 * failure toast. updateUI runs on every onResume and whenever GlobalEventBus delivers
 * InitDeviceSucessEvent.
 */
package net.wt.gate.blelock.ui.activity.detail.setting.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wt.gate.blelock.data.event.InitDeviceSucessEvent
import net.wt.gate.blelock.databinding.BlFragmentDetailSettingBinding
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM
import net.wt.gate.blelock.ui.activity.detail.ota.OtaVM
import net.wt.gate.blelock.ui.activity.detail.record.viewmodel.RecordVM
import net.wt.gate.blelock.ui.activity.detail.setting.viewmodel.SettingVM
import net.wt.gate.blelock.ui.dialog.BottomSingleDialog
import net.wt.gate.blelock.ui.dialog.EditDialog
import net.wt.gate.blelock.ui.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.constant.FamilyRole
import net.wt.gate.common.constant.LockFunction
import net.wt.gate.common.data.sp.FamilySP
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.utils.Utf8ByteLengthFilter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DetailSettingFragment : BaseFragment() {

    private val TAG = "DetailSettingFragment"

    /**
     * Activity-scoped, so this instance and its cached device state are shared with the other
     * fragments of the same activity. Because it is lazy, first access must happen after attach,
     * since requireActivity throws before that.
     */
    private val mMainVM by lazy { ViewModelProvider(requireActivity()).get(MainVM::class.java) }
    private val mRecordVM by lazy { ViewModelProvider(requireActivity()).get(RecordVM::class.java) }
    private val mOtaVM by lazy { ViewModelProvider(requireActivity()).get(OtaVM::class.java) }
    /**
     * Scoped to this fragment rather than the activity, so its result LiveData belong to this
     * screen only.
     */
    internal val mSettingVM by lazy { ViewModelProvider(this).get(SettingVM::class.java) }

    /**
     * Inflated once on first access with the fragment's layoutInflater and held by the fragment,
     * so onCreateView hands back this same root view every time.
     */
    private val mBinding: BlFragmentDetailSettingBinding by lazy {
        BlFragmentDetailSettingBinding.inflate(layoutInflater)
    }

    /**
     * Shown before each device command and dismissed by that command's observer or by onPause; the
     * rename flow never shows it.
     */
    internal val mSimpleLoadingDialog: SimpleLoadingDialog by lazy {
        SimpleLoadingDialog(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from onAttach until the matching unregister in onDetach; onEvent0 can
        // only be called during that window.
        GlobalEventBus.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        GlobalEventBus.unregister(this)
    }

    // 重写此方法以提供自定义的视图创建逻辑。
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container parameters are ignored because the binding has already
        // inflated its own root.
        return mBinding.root
    }

    // 重写此方法以在视图创建完成后初始化状态、视图引用和事件监听器。
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: static titles are set first, then the observers are attached to
        // viewLifecycleOwner, then the clicks are wired. Device-dependent values are filled later
        // by updateUI in onResume.
        initView()
        initData()
        initListener()
    }

    // 重写此方法以处理 Fragment 在恢复时的逻辑。
    override fun onResume() {
        super.onResume()
        updateUI()
    }

    // 重写此方法以处理 Fragment 在暂停时的逻辑。
    override fun onPause() {
        super.onPause()
        // Hides a pending command's spinner when the screen leaves the foreground; if a result
        // arrives later, its observer calls dismiss again, which has no further effect.
        mSimpleLoadingDialog.dismiss()
    }

    // 初始化页面视图
    private fun initView() {
        // 设置标题
        mBinding.titleLayout.title.setText(net.wt.gate.blelock.R.string.bl_settings)

        // 设置WiFi设置标题和内容
        mBinding.wifiSetting.title.setText(net.wt.gate.blelock.R.string.bl_wifi_set)
        // Placeholder only; updateUI replaces it with the SSID or the not-configured text whenever
        // the row is visible.
        mBinding.wifiSetting.content.setText(net.wt.gate.blelock.R.string.bl_no_set_wifi)

        // 设置音量设置标题
        mBinding.volumeSetting.title.setText(net.wt.gate.blelock.R.string.bl_control_voice)

        // 设置人体感应标题和描述
        mBinding.bodySensing.title.setText(net.wt.gate.blelock.R.string.bl_pir)
        mBinding.bodySensing.content.setText(net.wt.gate.blelock.R.string.bl_the_lock_is_automatically_recognized_when_someone_approaches_it)

        // 设置WiFi保持活动状态标题和描述
        mBinding.wifiKeepAlive.title.setText(net.wt.gate.blelock.R.string.bl_wifi_stay_active)
        mBinding.wifiKeepAlive.content.setText(net.wt.gate.blelock.R.string.bl_after_shutdown_the_device_goes_into_deep_sleep_mode_and_remote_monitoring_does_not_work)

        // 设置白天模式标题和描述
        mBinding.diurnalPattern.title.setText(net.wt.gate.blelock.R.string.bl_diurnal_pattern)
        mBinding.diurnalPattern.introduce.setText(net.wt.gate.blelock.R.string.bl_the_password_is_required_to_open_the_door_at_night_by_default_and_the_password_is_not_required_for_daytime_mode)

        // 设置语言标题并隐藏分割线
        mBinding.language.title.setText(net.wt.gate.blelock.R.string.bl_Language)
        mBinding.language.line.visibility = View.GONE

        // 设置设备名称标题
        mBinding.deviceName.title.setText(net.wt.gate.blelock.R.string.bl_device_name_1)

        // 设置设备信息标题
        mBinding.deviceInfo.title.setText(net.wt.gate.blelock.R.string.bl_device_info)

        // 设置固件升级标题并隐藏分割线
        mBinding.ota.title.setText(net.wt.gate.blelock.R.string.bl_firmware_upgrade)
        mBinding.ota.line.visibility = View.GONE

        // 根据当前家庭角色和权限设置解绑按钮的可见性
        if (FamilyRole.OWNER.code != FamilySP.get().family.role && FamilyRole.MANAGER.code != FamilySP.get().family.role) {
            mBinding.unbind.visibility = View.GONE
        } else {
            mBinding.unbind.visibility = View.VISIBLE
        }
    }


    // 初始化页面监听器
    private fun initListener() {
        // 返回按钮点击事件
        mBinding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(requireView()).navigateUp()
        }

        // WiFi设置点击事件
        mBinding.wifiSetting.root.setOnIntervalClickListener {
            // Uses the nullable view, so the navigation is skipped rather than crashing if the
            // click arrives after the view is gone.
            view?.let { Navigation.findNavController(it) }?.navigate(net.wt.gate.blelock.R.id.action_detailSettingFragment_to_detailNetworkAddFragment)
        }

        // 音量设置点击事件
        mBinding.volumeSetting.root.setOnIntervalClickListener {
            showVolumeSettingDialog()
        }

        // 人体感应设置点击事件
        mBinding.bodySensing.isOpen.setOnIntervalClickListener {
            mSimpleLoadingDialog.show()
            // In the cache, pirEnable 2 means on and any other value, including null, means off.
            // The request inverts the cached value, not the switch's checked state. For example,
            // pirEnable 1 gives state false, which calls setPir(true).
            val state = mMainVM.bleInfoBean?.deviceStateBean?.pirEnable == 2
            mSettingVM.setPir(!state)
        }

        // 设备名称点击事件
        mBinding.deviceName.root.setOnIntervalClickListener {
            showRenameDialog()
        }

        // 设备信息点击事件
        mBinding.deviceInfo.root.setOnIntervalClickListener {
            view?.let { Navigation.findNavController(it) }?.navigate(net.wt.gate.blelock.R.id.action_detailSettingFragment_to_detailDeviceInfoFragment)
        }

        // WiFi保持活动状态点击事件
        mBinding.wifiKeepAlive.isOpen.setOnIntervalClickListener {
            mSimpleLoadingDialog.show()
            // In the cache, wifiOnlineOnOff 1 means on and anything else means off. For example, a
            // cached 1 gives state true, which calls setWifiKeepAlive(false); the observer then
            // sets the switch from the result.
            val state = mMainVM.bleInfoBean?.deviceStateBean?.wifiOnlineOnOff == 1
            mSettingVM.setWifiKeepAlive(!state)
        }

        // 白天模式设置点击事件
        mBinding.diurnalPattern.root.setOnIntervalClickListener {
            showDiurnalPatternDialog()
        }

        // 语言切换点击事件
        mBinding.language.root.setOnIntervalClickListener {
            showSetLanguageDialog()
        }

        // 固件升级点击事件
        mBinding.ota.root.setOnIntervalClickListener {
            view?.let { Navigation.findNavController(it) }?.navigate(net.wt.gate.blelock.R.id.action_detailSettingFragment_to_detailOtaListFragment)
        }

        // 解绑按钮点击事件
        mBinding.unbind.setOnIntervalClickListener {
            showUnbindDeviceDialog()
        }
    }


    // 初始化数据和观察者
    private fun initData() {
        // 设置音量的观察者
        mSettingVM.setVolumeLd.observe(viewLifecycleOwner) {
            // A non-null value is the volume index that was set, 0 to 3 from the dialog position;
            // null means the command failed.
            mSimpleLoadingDialog.dismiss()
            if (it != null) {
                mMainVM.bleInfoBean?.deviceStateBean?.volume = it
                // The row is read back from the cache. If bleInfoBean or deviceStateBean is null,
                // the write above is skipped and the row text stays as it was.
                mMainVM.bleInfoBean?.deviceStateBean?.volume?.let { volume ->
                    mBinding.volumeSetting.content.text = getVolumeString(volume)
                }
            } else {
                JiaToast.show(net.wt.gate.blelock.R.string.bl_the_setting_failed_please_check_the_device_connection_status)
            }
        }

        // 设置WiFi保持活动的观察者
        mSettingVM.wifiKeepAlive.observe(viewLifecycleOwner, Observer {
            mSimpleLoadingDialog.dismiss()
            // A null result hides the spinner and resets the switch from the cached
            // wifiOnlineOnOff, which is left as it is.
            if (it == null) {
                mBinding.wifiKeepAlive.isOpen.isChecked =
                    mMainVM.bleInfoBean?.deviceStateBean?.wifiOnlineOnOff == 1
                return@Observer
            }
            // The Boolean result is stored as 1 or 0, the same encoding that updateUI and the
            // click handler read.
            if (it) {
                mMainVM.bleInfoBean?.deviceStateBean?.wifiOnlineOnOff = 1
                mBinding.wifiKeepAlive.isOpen.isChecked = true
            } else {
                mMainVM.bleInfoBean?.deviceStateBean?.wifiOnlineOnOff = 0
                mBinding.wifiKeepAlive.isOpen.isChecked = false
            }
        })

        // 设置白天模式的观察者
        mSettingVM.diurnalPattern.observe(viewLifecycleOwner) {
            mSimpleLoadingDialog.dismiss()
            // The first value of the pair is success and the second is the mode. Mode 0 is shown
            // as night and any other value as day, which matches the dialog's order where position
            // 0 is night and 1 is day.
            if (it.first) {
                mMainVM.bleInfoBean?.deviceStateBean?.openDoorMode = it.second
                val message = when (it.second) {
                    0 -> getString(net.wt.gate.blelock.R.string.bl_night_mode)
                    else -> getString(net.wt.gate.blelock.R.string.bl_day_mode)
                }
                mBinding.diurnalPattern.content.text = message
            } else {
                Toast.makeText(context, net.wt.gate.blelock.R.string.bl_setup_failure, Toast.LENGTH_SHORT).show()
            }
        }

        // 修改设备名称的观察者
        mSettingVM.modifyDeviceNameLd.observe(viewLifecycleOwner) {
            // A null or empty name counts as failure. Because the rename flow starts no spinner,
            // this observer does not dismiss one.
            if (!TextUtils.isEmpty(it)) {
                // After the emptiness check, it is non-empty here; the elvis only satisfies the
                // nullable type.
                mMainVM.deviceBean.deviceNick = it ?: ""
                mBinding.deviceName.content.text = it
            } else {
                JiaToast.show(getString(net.wt.gate.blelock.R.string.bl_failed_to_modify_the_name))
            }
        }

        // 设置语言的观察者
        mSettingVM.setLanguage.observe(viewLifecycleOwner) {
            mSimpleLoadingDialog.dismiss()
            if (it != null) {
                // The stored value is the language code that was sent. getCurrentLanguage in
                // MainVM turns the cached code into the row text.
                mMainVM.bleInfoBean?.deviceStateBean?.currentLanguage = it
                mBinding.language.content.text = mMainVM.getCurrentLanguage()
            } else {
                Toast.makeText(context, net.wt.gate.blelock.R.string.bl_setup_failure, Toast.LENGTH_SHORT).show()
            }
        }

        // 设置人体感应的观察者
        mSettingVM.setPirLd.observe(viewLifecycleOwner) {
            mSimpleLoadingDialog.dismiss()
            if (it != null) {
                // true is stored as 2 and false as 1. The switch is then derived from the cache,
                // so the switch and the cache always agree after a success.
                mMainVM.bleInfoBean?.deviceStateBean?.pirEnable = if (it) 2 else 1
                mBinding.bodySensing.isOpen.isChecked =
                    mMainVM.bleInfoBean?.deviceStateBean?.pirEnable == 2
            } else {
                // On failure the cache is left untouched, and the switch is put back to the cached
                // state.
                mBinding.bodySensing.isOpen.isChecked =
                    mMainVM.bleInfoBean?.deviceStateBean?.pirEnable == 2
                JiaToast.show(net.wt.gate.blelock.R.string.bl_the_setting_failed_please_check_the_device_connection_status)
            }
        }

        // 解绑设备的观察者
        mSettingVM.unbindLd.observe(viewLifecycleOwner) {
            // The first value of the pair is success. On success, the BLE link is dropped and both
            // init flows are stopped before the activity is closed.
            if (it.first) {
                mMainVM.disconnectBle()
                mMainVM.stopInit()
                mOtaVM.stopInit()
                // The spinner is dismissed at once and the activity is finished 1000 ms later.
                // lifecycleScope cancels this coroutine if the fragment is destroyed first, and in
                // that case finish is not reached.
                lifecycleScope.launch(Dispatchers.Main) {
                    mSimpleLoadingDialog.dismiss()
                    delay(1000)
                    activity?.finish()
                }
            } else {
                mSimpleLoadingDialog.dismiss()
                JiaToast.show(getString(net.wt.gate.blelock.R.string.bl_unbinding_failure))
            }
        }
    }



    // 更新用户界面
    private fun updateUI() {
        // 更新WiFi设置UI
        if (mMainVM.deviceBean.lockFunction != null && mMainVM.deviceBean.lockFunction.contains(
                LockFunction.CATEYE.key
            ) && mMainVM.bleInfoBean != null
        ) {
            // Each optional row needs three things: its LockFunction key in
            // deviceBean.lockFunction, a non-null bleInfoBean, and isInitOk. For example, a lock
            // with the CATEYE key whose init is not done yet keeps the WiFi row hidden until the
            // init success event arrives.
            if (mMainVM.bleInfoBean!!.isInitOk) {
                mBinding.wifiSetting.root.visibility = View.VISIBLE
                // An empty or null SSID shows the not-configured text instead of a blank row.
                if (TextUtils.isEmpty(mMainVM.bleInfoBean?.wifiSsid)) {
                    mBinding.wifiSetting.content.setText(net.wt.gate.blelock.R.string.bl_undistributed_network)
                } else {
                    mBinding.wifiSetting.content.text = mMainVM.bleInfoBean?.wifiSsid
                }
            } else {
                mBinding.wifiSetting.root.visibility = View.GONE
            }
        } else {
            mBinding.wifiSetting.root.visibility = View.GONE
        }

        // 更新音量设置UI
        if (mMainVM.bleInfoBean != null && mMainVM.bleInfoBean!!.isInitOk) {
            mBinding.volumeSetting.root.visibility = View.VISIBLE
            mMainVM.bleInfoBean?.deviceStateBean?.volume?.let { volume ->
                mBinding.volumeSetting.content.text = getVolumeString(volume)
            }
        } else {
            mBinding.volumeSetting.root.visibility = View.GONE
        }

        // 更新人体感应UI
        if (mMainVM.deviceBean.lockFunction != null && mMainVM.deviceBean.lockFunction.contains(
                LockFunction.PIR.key
            ) && mMainVM.bleInfoBean != null
        ) {
            if (mMainVM.bleInfoBean!!.isInitOk) {
                mBinding.bodySensing.root.visibility = View.VISIBLE
                // The same encoding as the click handler: the switch is on only when pirEnable is
                // 2.
                mBinding.bodySensing.isOpen.isChecked =
                    mMainVM.bleInfoBean?.deviceStateBean?.pirEnable == 2
            } else {
                mBinding.bodySensing.root.visibility = View.GONE
            }
        } else {
            mBinding.bodySensing.root.visibility = View.GONE
        }

        // 更新WiFi保持活动状态UI
        if (mMainVM.deviceBean.lockFunction != null && mMainVM.deviceBean.lockFunction.contains(
                LockFunction.DS.key
            ) && mMainVM.bleInfoBean != null
        ) {
            if (mMainVM.bleInfoBean!!.isInitOk) {
                mBinding.wifiKeepAlive.root.visibility = View.VISIBLE
                mBinding.wifiKeepAlive.isOpen.isChecked =
                    mMainVM.bleInfoBean?.deviceStateBean?.wifiOnlineOnOff == 1
            } else {
                mBinding.wifiKeepAlive.root.visibility = View.GONE
            }
        } else {
            mBinding.wifiKeepAlive.root.visibility = View.GONE
        }

        // 更新白天模式UI
        if (mMainVM.deviceBean.lockFunction != null && mMainVM.deviceBean.lockFunction.contains(
                LockFunction.DN.key
            ) && mMainVM.bleInfoBean != null
        ) {
            if (mMainVM.bleInfoBean!!.isInitOk) {
                mBinding.diurnalPattern.root.visibility = View.VISIBLE
                // Any openDoorMode other than 0, including null, is shown as day mode.
                val message = if (mMainVM.bleInfoBean?.deviceStateBean?.openDoorMode == 0) {
                    getString(net.wt.gate.blelock.R.string.bl_night_mode)
                } else {
                    getString(net.wt.gate.blelock.R.string.bl_day_mode)
                }
                mBinding.diurnalPattern.content.text = message
            } else {
                mBinding.diurnalPattern.root.visibility = View.GONE
            }
        } else {
            mBinding.diurnalPattern.root.visibility = View.GONE
        }

        // 更新语言设置UI
        if (mMainVM.bleInfoBean != null && mMainVM.bleInfoBean!!.isInitOk) {
            val supportedLanguage = mMainVM.bleInfoBean!!.deviceStateBean!!.supportedLanguage
            // The language row appears only when the device reports at least one supported
            // language.
            if (supportedLanguage.isNotEmpty()) {
                mBinding.language.root.visibility = View.VISIBLE
                mBinding.language.content.text = mMainVM.getCurrentLanguage()
            } else {
                mBinding.language.root.visibility = View.GONE
            }
        } else {
            mBinding.language.root.visibility = View.GONE
        }

        // 更新设备名称UI
        mBinding.deviceName.content.text = mMainVM.deviceBean.deviceNick

        // 根据用户角色更新解绑按钮可见性
        if (FamilyRole.OWNER.code != FamilySP.get().family.role && FamilyRole.MANAGER.code != FamilySP.get().family.role) {
            mBinding.unbind.visibility = View.GONE
        } else {
            mBinding.unbind.visibility = View.VISIBLE
        }
    }

    /**
     * 事件处理
     **/
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent0(sucessEvent: InitDeviceSucessEvent?) {
        // Runs on the main thread. It lets rows that were hidden while isInitOk was false appear
        // as soon as device init succeeds, without leaving the screen.
        updateUI()
    }

    // 显示音量调节对话框
    private fun showVolumeSettingDialog() {
        // The labels are in index order 0 to 3, the same order as getVolumeString, so the clicked
        // position can be sent as the volume value without mapping.
        val adjustmentData =
            listOf(
                this@DetailSettingFragment.getString(net.wt.gate.blelock.R.string.bl_sound_off),
                this@DetailSettingFragment.getString(net.wt.gate.blelock.R.string.bl_low),
                this@DetailSettingFragment.getString(net.wt.gate.blelock.R.string.bl_middle),
                this@DetailSettingFragment.getString(net.wt.gate.blelock.R.string.bl_high)
            )
        val bottomSingleChooser = BottomSingleDialog(
            activity,
            this@DetailSettingFragment.getString(net.wt.gate.blelock.R.string.bl_control_voice),
            "",
            "",
            net.wt.gate.common.R.layout.item_text_1,
            adjustmentData,
            object : BottomSingleDialog.OnBuildView<String> {
                override fun onBuildView(
                    position: Int,
                    selectedPosition: Int,
                    parent: ViewGroup,
                    layoutRes: Int,
                    t: List<String>?
                ): View {
                    val inflater = LayoutInflater.from(parent.context)
                    // The item_text_1 layout root must be a TextView, or this cast throws
                    // ClassCastException.
                    val view: TextView = inflater.inflate(layoutRes, parent, false) as TextView
                    view.text = adjustmentData[position]
                    return view
                }
            })
        bottomSingleChooser.setOnBottomSingleDialogListener(object :
            BottomSingleDialog.OnBottomSingleDialogListener<String>() {
            override fun onClickItem(
                position: Int, view: View, singleChooserDialogNew: BottomSingleDialog<String>?

            ) {
                super.onClickItem(position, view, singleChooserDialogNew)
                bottomSingleChooser.dismiss()
                mSimpleLoadingDialog.show()
                // The clicked position is the volume value; for example, tapping the third item
                // sends 2, which is shown as middle.
                mSettingVM.setVolume(position)
            }
        })
        bottomSingleChooser.setCanceledOnTouchOutside(true)
        bottomSingleChooser.show(childFragmentManager, "showVolumeAdjustmentDialog")
    }

    // 显示白天模式切换对话框
    private fun showDiurnalPatternDialog() {
        // Position 0 is night and 1 is day; the position is sent unchanged as the open-door mode,
        // and the observer reads the mode back with the same mapping.
        val adjustmentData = listOf(
            getString(net.wt.gate.blelock.R.string.bl_night_mode),
            getString(net.wt.gate.blelock.R.string.bl_day_mode)
        )
        val bottomSingleChooser = BottomSingleDialog(
            activity,
            getString(net.wt.gate.blelock.R.string.bl_please_select),
            "",
            "",
            net.wt.gate.common.R.layout.item_text_1,
            adjustmentData,
            object : BottomSingleDialog.OnBuildView<String> {
                override fun onBuildView(
                    position: Int,
                    selectedPosition: Int,
                    parent: ViewGroup,
                    layoutRes: Int,
                    t: List<String>?
                ): View {
                    val inflater = LayoutInflater.from(parent.context)
                    val view: TextView = inflater.inflate(layoutRes, parent, false) as TextView
                    view.text = adjustmentData[position]
                    return view
                }
            })
        bottomSingleChooser.setOnBottomSingleDialogListener(object :
            BottomSingleDialog.OnBottomSingleDialogListener<String>() {
            override fun onClickItem(
                position: Int,
                view: View,
                singleChooserDialogNew: BottomSingleDialog<String>?
            ) {
                super.onClickItem(position, view, singleChooserDialogNew)
                bottomSingleChooser.dismiss()
                mSimpleLoadingDialog.show()
                mSettingVM.setOpenLockMode(position)
            }
        })
        bottomSingleChooser.setCanceledOnTouchOutside(true)
        bottomSingleChooser.show(childFragmentManager, "showVolumeAdjustmentDialog")
    }

    private fun showRenameDialog() {
        // Returns silently without a dialog if the fragment is no longer attached to an activity.
        val activityNotNull = activity ?: return
        val renameDialog = EditDialog(
            activityNotNull,
            true,
            getString(net.wt.gate.blelock.R.string.bl_device_name_1),
            getString(net.wt.gate.blelock.R.string.bl_please_enter_the_device_name),
            mBinding.deviceName.content.text.toString(),
            getString(net.wt.gate.blelock.R.string.bl_cancel),
            getString(net.wt.gate.blelock.R.string.bl_sure)
        )
        val filterArray = arrayOf<InputFilter>(Utf8ByteLengthFilter(32))
        // The filters are installed before setText, and TextView applies input filters to setText
        // as well, so the prefilled name is filtered too.
        renameDialog.editContent.filters = filterArray
        renameDialog.editContent.setText(mBinding.deviceName.content.text.toString())
        renameDialog.editContent.maxLines = 1
        renameDialog.leftButton.setOnClickListener { renameDialog.dismiss() }
        renameDialog.rightButton.setOnClickListener {
            val nick = renameDialog.editContent.text.toString()
            // An empty entry shows a toast and leaves the dialog open so the user can correct it.
            if (TextUtils.isEmpty(nick)) {
                JiaToast.show(net.wt.gate.blelock.R.string.bl_please_enter_the_device_name)
                return@setOnClickListener
            }
            renameDialog.dismiss()
            // The device is identified by deviceName and only the nick changes; the result comes
            // back through modifyDeviceNameLd.
            mSettingVM.modifyDeviceNick(mMainVM.deviceBean.deviceName, nick)
        }
        renameDialog.show()
    }

    // 显示解绑设备对话框
    private fun showUnbindDeviceDialog() {
        // The elvis return runs while the arguments are evaluated, so no dialog is built if the
        // fragment has been detached.
        val selectDialog = SelectDialog(
            activity ?: return,
            true,
            getString(net.wt.gate.blelock.R.string.bl_unbind_device),
            getString(net.wt.gate.blelock.R.string.bl_note_that_you_will_no_longer_be_able_to_control_the_device_after_untying_it),
            getString(net.wt.gate.blelock.R.string.bl_cancel),
            getString(net.wt.gate.blelock.R.string.bl_untie)
        )
        selectDialog.leftButton.setOnClickListener {
            selectDialog.dismiss()
        }
        // Confirming closes the dialog and shows the spinner. The unbindLd observer later either
        // finishes the activity or dismisses the spinner with a failure toast.
        selectDialog.rightButton.setOnClickListener {
            selectDialog.dismiss()
            mSimpleLoadingDialog.show()
            mSettingVM.unbind(mMainVM.deviceBean.deviceName)
        }
        selectDialog.show()
    }

    // 显示设置语言对话框
    private fun showSetLanguageDialog() {
        // Each pair holds the code to send as first and the label to show as second. The labels
        // are copied in the same order, so the clicked position indexes both lists.
        val supportLanguage = mMainVM.getSupportLanguage()
        val adjustmentData = mutableListOf<String>().apply {
            supportLanguage.forEach { add(it.second) }
        }
        val bottomSingleChooser = BottomSingleDialog(
            activity,
            getString(net.wt.gate.blelock.R.string.bl_please_select),
            "",
            "",
            net.wt.gate.common.R.layout.item_text_1,
            adjustmentData,
            object : BottomSingleDialog.OnBuildView<String> {
                override fun onBuildView(
                    position: Int,
                    selectedPosition: Int,
                    parent: ViewGroup,
                    layoutRes: Int,
                    t: List<String>?
                ): View {
                    val inflater = LayoutInflater.from(parent.context)
                    val view: TextView = inflater.inflate(layoutRes, parent, false) as TextView
                    view.text = adjustmentData[position]
                    return view
                }
            }
        )
        bottomSingleChooser.setOnBottomSingleDialogListener(object :
            BottomSingleDialog.OnBottomSingleDialogListener<String>() {
            override fun onClickItem(
                position: Int, view: View, singleChooserDialogNew: BottomSingleDialog<String>?
            ) {
                super.onClickItem(position, view, singleChooserDialogNew)
                bottomSingleChooser.dismiss()
                mSimpleLoadingDialog.show()
                // The code is taken from supportLanguage, not from adjustmentData, because the
                // device expects the code and not the displayed label.
                mSettingVM.setLanguage(supportLanguage[position].first)
            }
        })
        bottomSingleChooser.setCanceledOnTouchOutside(true)
        bottomSingleChooser.show(childFragmentManager, "showVolumeAdjustmentDialog")
    }

    // 根据音量值获取音量字符串描述
    private fun getVolumeString(volume: Int): String {
        // Uses the same 0 to 3 scale as the volume dialog; any other value, such as 4 or -1, is
        // shown as unknown.
        return when (volume) {
            0 -> getString(net.wt.gate.blelock.R.string.bl_sound_off)
            1 -> getString(net.wt.gate.blelock.R.string.bl_low)
            2 -> getString(net.wt.gate.blelock.R.string.bl_middle)
            3 -> getString(net.wt.gate.blelock.R.string.bl_high)
            else -> getString(net.wt.gate.blelock.R.string.bl_unknown)
        }
    }
}
