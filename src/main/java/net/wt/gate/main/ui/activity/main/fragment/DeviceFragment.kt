/*
 * Shows the device list of the selected family and the banners and buttons around it. On start it
 * asks DeviceVM for the family list; the family-list observer restores the previously selected
 * family by homeId or falls back to the first non-invitee family, saves it through FamilySP and
 * requests that family's devices. Device results feed DeviceAdapter and updateUI, which redraws
 * the family title, alarm banner and device area from the shared fields mFamilyList,
 * mCurrFamilyBean, mDeviceBean and the success and error flags. Tapping a device launches a
 * coroutine that suspends on permission, Bluetooth and GPS checks before routing to a detail
 * screen picked by category key or product id.
 */
package net.wt.gate.main.ui.activity.main.fragment

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.aleyn.router.LRouter

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.constant.DeviceCategoryNew
import net.wt.gate.common.constant.FamilyRole
import net.wt.gate.common.data.bean.DeviceBean
import net.wt.gate.common.data.bean.FamilyBean
import net.wt.gate.common.data.bean.NewDeviceBean
import net.wt.gate.common.data.bean.OldDeviceBean
import net.wt.gate.common.data.events.NetworkEvent
import net.wt.gate.common.data.sp.FamilySP
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.libs.permission.PermissionManager
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.work.network.NetworkCheckWork
import net.wt.gate.main.R
import net.wt.gate.main.data.event.AnswerFamilyInvite
import net.wt.gate.main.databinding.MainFragmentDeviceBinding
import net.wt.gate.main.ui.activity.bind.AddDeviceActivity
import net.wt.gate.main.ui.activity.family.FamilyActivity
import net.wt.gate.main.ui.activity.main.adapter.DeviceAdapter
import net.wt.gate.main.ui.activity.main.viewmodel.DeviceVM
import net.wt.gate.main.ui.activity.pushsetting.PushSettingActivity
import net.wt.gate.main.ui.dialog.FamilyListDialog
import net.wt.gate.main.ui.dialog.SelectDialog
import net.wt.gate.main.ui.view.RecycleGridDivider
import net.yt.lib.log.L
import net.yt.lib.sdk.core.AppHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Family and device state lives in plain fields of the fragment rather than in DeviceVM, so it
 * lasts as long as this fragment instance; the view model only delivers results through LiveData.
 */
class DeviceFragment : BaseFragment() {

    private val TAG = "DeviceFragment"

    /**
     * Inflated once per fragment instance through lazy, so onCreateView hands back the same root
     * view on every call.
     */
    private val mBinding: MainFragmentDeviceBinding by lazy { MainFragmentDeviceBinding.inflate(layoutInflater) }
    /**
     * Scoped to this fragment, so it is shared by every observer registered in initListener.
     */
    private val mDeviceVM by lazy { ViewModelProvider(this)[DeviceVM::class.java] }
    private val mDeviceAdapter by lazy { DeviceAdapter() }
    /**
     * Every family from the last successful fetch, invitee entries included; it is cleared and
     * refilled on each success, and the all-invitee checks below scan it.
     */
    private val mFamilyList = mutableListOf<FamilyBean>()
    private var mFamilyListDialog: FamilyListDialog? = null
    /**
     * Restored from FamilySP in onAttach so the first family fetch can re-select it by homeId;
     * null means nothing is selected.
     */
    private var mCurrFamilyBean: FamilyBean? = null  //当前选择得家庭

    /**
     * Set on the first family-list success and never reset in this class; when it is true and
     * every family is an invitee, the screen switches to its no-family state.
     */
    private var mHasSuccessGetFamily: Boolean = false     //是否成功获取到家庭
    private var mHasSuccessGetDevice: Boolean = false     //是否成功获取到设备
    /**
     * Cleared when there is no family or when the selection changes, until the next device result
     * arrives.
     */
    private var mDeviceBean: DeviceBean? = null           //设备列表

    /**
     * Set by familyDeviceFail and cleared by familyDeviceSuccess; while true, updateDeviceUI shows
     * the network error view instead of the empty layout.
     */
    private var mGetDeviceFromCloudError = false

    /**
     * Redraws from cached state first, then refetches, so coming back to this screen refreshes
     * families and then devices.
     */
    override fun onStart() {
        super.onStart()
        L.dd(TAG, "======DeviceFragment onStart=======")
        updateUI()
        mDeviceVM.postFamilyList()
    }

    override fun onStop() {
        super.onStop()
        // The dropdown is dropped on stop; showFamilyListDialog builds a new one the next time it
        // is needed.
        mFamilyListDialog?.dismiss()
        mFamilyListDialog = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read before any fetch so the family-list observer can look the stored family up by
        // homeId.
        mCurrFamilyBean = FamilySP.get().getFamily()
        // Registered from attach to detach, so events arrive even while the view is gone or the
        // fragment is stopped.
        GlobalEventBus.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the register call in onAttach.
        GlobalEventBus.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.materraialHeader.setColorSchemeColors(resources.getColor(net.wt.gate.common.R.color.color_FF7A0D, null))
        mBinding.deviceRecycler.layoutManager = GridLayoutManager(context, 2)
        // Guard so running onViewCreated again on the same RecyclerView does not add a second
        // divider.
        if (mBinding.deviceRecycler.itemDecorationCount == 0) {
            mBinding.deviceRecycler.addItemDecoration(RecycleGridDivider())
        }
        mBinding.deviceRecycler.itemAnimator = DefaultItemAnimator()
        mBinding.deviceRecycler.adapter = mDeviceAdapter
        initListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // Anything put into outState before this point is dropped, so only what super writes
            // is kept.
            clear()
        }
        super.onSaveInstanceState(outState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    //用于在其他地方更新主页面提醒
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    fun onEvnet0(event: NetworkEvent) {
        // A network change refreshes only the alarm banner; the device area and the list are not
        // reloaded here.
        updateAlarmUI()
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent0(e: AnswerFamilyInvite) {
        // Answering an invite can change roles and memberships, so the whole family list is
        // fetched again.
        mDeviceVM.postFamilyList()
    }

    private fun initListener() {
        // mFamilyResult is lateinit and is assigned only here, so every launch site depends on
        // initListener having run; the list is refetched only on RESULT_OK with
        // isRefreshFamilyData set to true.
        mFamilyResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Activity.RESULT_OK == it.resultCode) {
                if (it.data?.getBooleanExtra("isRefreshFamilyData", false) == true) {
                    mDeviceVM.postFamilyList()
                }
            }
        }

        mBinding.refresh.setOnRefreshListener {
            // The delayed finish closes the header after 5000 ms at the latest; the observers call
            // finishRefresh(true) earlier when a result arrives.
            mBinding.refresh.finishRefresh(5 * 1000)
            mDeviceVM.postFamilyList()
        }

        //点击家庭管理
        mBinding.familyManagement.setOnIntervalClickListener {
            if (!NetworkCheckWork.get().isAvailable()) {
                JiaToast.show(getString(R.string.main_unable_to_connect_to_network))
                return@setOnIntervalClickListener
            }
            // While families have never loaded, the button retries the fetch instead of opening
            // anything.
            if (!mHasSuccessGetFamily) {
                mDeviceVM.postFamilyList()
                return@setOnIntervalClickListener
            }
            // With no selected family it opens family management for a result; otherwise it shows
            // the switcher dropdown.
            if (null == mCurrFamilyBean) {
                mFamilyResult.launch(Intent(activity, FamilyActivity::class.java))
            } else {
                showFamilyListDialog()
            }
        }

        //添加设备
        mBinding.addDevice.setOnIntervalClickListener {
            addDevice()
        }
        mBinding.noDeviceLayout.addDevice.setOnIntervalClickListener {
            addDevice()
        }

        //网络错误，重试
        mBinding.networkErrorView.refreshView.setOnIntervalClickListener {
            // Both retry targets play the header animation for 2000 ms and call getDeviceList,
            // which refetches the family list and does nothing when no family is selected.
            mBinding.refresh.autoRefreshAnimationOnly()
            mBinding.refresh.finishRefresh(2000)
            getDeviceList()
        }
        mBinding.networkErrorView.reasonView.setOnIntervalClickListener {
            mBinding.refresh.autoRefreshAnimationOnly()
            mBinding.refresh.finishRefresh(2000)
            getDeviceList()
        }

        // The adapter passes either a new-style or an old-style device; the new one is checked
        // first, and a call with both null is ignored.
        mDeviceAdapter.setOnItemClickListener { data0, data1 ->
            if (data0 != null) {
                jumpNewDeviceDetail(data0)
            } else if (data1 != null) {
                jumpOldDeviceDetail(data1)
            }
        }

        //获取家庭列表失败
        mDeviceVM.familyListFail.observe(viewLifecycleOwner) { msg ->
            mBinding.refresh.finishRefresh(true)
            // Success flags and cached lists are left as they are, so updateUI keeps showing
            // whatever was loaded before.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            updateUI()
        }

        //获取家庭列表成功
        mDeviceVM.familyListSuccess.observe(viewLifecycleOwner) { list ->
            list?.run {
                // A null list skips this block, but the refresh header is still finished and the
                // UI redrawn below.
                mHasSuccessGetFamily = true
                mFamilyList.clear()
                this.forEach {
                    mFamilyList.add(it)
                }
                //找出上次选中的家庭
                mCurrFamilyBean = if (null != mCurrFamilyBean) {
                    // If the stored family is no longer in the list, find returns null and the
                    // fallback below picks another one.
                    this.find { it.homeId == mCurrFamilyBean?.homeId }
                } else {
                    null
                }
                // With no families at all the cached devices and the saved family are cleared; the
                // early return skips finishRefresh below.
                if (this.isEmpty()) {   //没有任何家庭
                    mDeviceBean = null
                    FamilySP.get().saveFamily(null)
                    updateUI()
                    return@observe
                } else {    //有家庭，但是还不存在选中家庭（原来选中的已解绑，那么默认找一个非邀请的）
                    // Picks the first family whose role is not INVITEE; for example [INVITEE A,
                    // OWNER B] selects B. If every entry is an invitee, the selection stays null
                    // and no device request is sent.
                    if (null == mCurrFamilyBean && this.size > 0) {
                        for (familyBean in this) {
                            if (FamilyRole.INVITEE.code != familyBean.role) {
                                mCurrFamilyBean = familyBean
                                break
                            }
                        }
                        mDeviceBean = null
                    }
                }
                // Saved even when null, so FamilySP never keeps a family that has disappeared from
                // the list.
                FamilySP.get().saveFamily(mCurrFamilyBean)
                mCurrFamilyBean?.let {
                    mDeviceVM.getFamilyDeviceListByFamilyId(it.homeId)
                }
            }
            mBinding.refresh.finishRefresh(true)
            updateUI()
        }

        //获取设备列表
        mDeviceVM.familyDeviceSuccess.observe(viewLifecycleOwner) { data ->
            mHasSuccessGetDevice = true
            // A success clears the error flag, so updateDeviceUI can go back to the list or empty
            // layout.
            mGetDeviceFromCloudError = false
            mDeviceBean = data
            mBinding.refresh.finishRefresh(true)
            // updateDeviceUI refreshes the adapter again when the list is non-empty.
            mDeviceAdapter.refreshData(mDeviceBean)
            updateUI()
        }
        // The old mDeviceBean is kept and only the device area is redrawn; the refresh header is
        // not finished by this observer.
        mDeviceVM.familyDeviceFail.observe(viewLifecycleOwner) { msg ->
            mGetDeviceFromCloudError = true
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            updateDeviceUI()
        }
    }

    /**
     * Checks run in order: network, then no non-invitee family, then role. For example, an empty
     * list after a successful fetch leaves isAllInvitee true and shows the create-family dialog.
     * If families never loaded, the role of the family restored from FamilySP decides.
     */
    private fun addDevice() {
        if (!NetworkCheckWork.get().isAvailable()) {
            Toast.makeText(context, R.string.main_unable_to_connect_to_network, Toast.LENGTH_SHORT).show()
            return
        }
        var isAllInvitee = true
        for (family in mFamilyList) {
            if (family.role != FamilyRole.INVITEE.code) {
                isAllInvitee = false
                break
            }
        }
        if (mHasSuccessGetFamily && isAllInvitee) {
            showNotFamilyDialog()
            return
        }

        // Only OWNER and MANAGER may open AddDeviceActivity; any other role, or no selection, gets
        // a toast.
        if (mCurrFamilyBean?.role == FamilyRole.OWNER.code || mCurrFamilyBean?.role == FamilyRole.MANAGER.code) {
            startActivity(Intent(activity, AddDeviceActivity::class.java))
        } else {
            Toast.makeText(context, R.string.main_does_not_have_the_right_to_add_the_current_home_device, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Public entry that reloads the whole chain, families first and then devices, but only when a
     * family is selected.
     */
    fun getDeviceList() {
        if (null == mCurrFamilyBean) {
            return
        }
        mDeviceVM.postFamilyList()
    }

    //更新UI显示
    private fun updateUI() {
        // Order matters only for layout state; each part reads the same cached fields and does not
        // fetch anything.
        updateFamilyUI()
        updateAlarmUI()
        updateDeviceUI()
    }

    private fun updateFamilyUI() {
        var isAllInvitee = true
        for (family in mFamilyList) {
            if (family.role != FamilyRole.INVITEE.code) {
                isAllInvitee = false
                break
            }
        }
        // A selected family with an empty name leaves the previous title text in place.
        mCurrFamilyBean?.run {
            if (!TextUtils.isEmpty(this.name)) {
                mBinding.familyManagement.text = this.name
            }
        }
        // Runs after the name step, so the no-family text overrides any name.
        if (mHasSuccessGetFamily && isAllInvitee) {
            mBinding.familyManagement.text = getString(R.string.main_not_family)
        }

        //管理员和所有者显示添加设备的文字内容
        if (mCurrFamilyBean?.role == FamilyRole.NORMAL.code) {
            mBinding.noDeviceLayout.noDeviceText.text = getString(R.string.main_family_no_device)
        } else {
            mBinding.noDeviceLayout.noDeviceText.text = getString(R.string.main_family_no_device_click_add)
        }

        //没有家庭时或者管理员和所有者 都显示添加按钮
        if (mHasSuccessGetFamily && isAllInvitee) {
            mBinding.addDevice.visibility = View.VISIBLE
            mBinding.noDeviceLayout.addDevice.visibility = View.VISIBLE
        } else if (mCurrFamilyBean?.role == FamilyRole.MANAGER.code) {
            mBinding.addDevice.visibility = View.VISIBLE
            mBinding.noDeviceLayout.addDevice.visibility = View.VISIBLE
        } else if (mCurrFamilyBean?.role == FamilyRole.OWNER.code) {
            mBinding.addDevice.visibility = View.VISIBLE
            mBinding.noDeviceLayout.addDevice.visibility = View.VISIBLE
        } else {
            // The top button uses INVISIBLE to keep its layout space, while the empty-state button
            // uses GONE.
            mBinding.addDevice.visibility = View.INVISIBLE
            mBinding.noDeviceLayout.addDevice.visibility = View.GONE
        }
    }

    /**
     * Banner priority is network unavailable, then no family, then system notifications off, then
     * a pending invitation, else hidden. For example, [INVITEE A, OWNER B] with network and
     * notifications on shows the invitation banner. The click listener is replaced on every call
     * so it matches the banner shown.
     */
    private fun updateAlarmUI() {
        var hasInvitation = false
        var isAllInvitee = true
        for (family in mFamilyList) {
            if (family.role == FamilyRole.INVITEE.code) {
                hasInvitation = true
            } else {
                isAllInvitee = false
            }
        }

        if (!NetworkCheckWork.get().isAvailable()) {
            mBinding.alarmLayout.visibility = View.VISIBLE
            mBinding.alarmTips.text = getString(R.string.main_the_current_network_is_unavailable_please_check_the_mobile_network)
            mBinding.alarmBtn.text = getString(R.string.main_detect) + ">"
            mBinding.alarmLayout.setOnClickListener { startActivity(Intent("android.settings.WIRELESS_SETTINGS")) }
        } else if (mHasSuccessGetFamily && isAllInvitee) {
            mBinding.alarmLayout.visibility = View.VISIBLE
            mBinding.alarmTips.text = getString(R.string.main_you_are_not_associated_with_any_family_and_cannot_add_a_device)
            mBinding.alarmBtn.text = getString(R.string.main_go_add) + ">"
            mBinding.alarmLayout.setOnClickListener { mFamilyResult.launch(Intent(activity, FamilyActivity::class.java)) }
        } else if (!isSystemNotifyAvailable()) {
            mBinding.alarmLayout.visibility = View.VISIBLE
            mBinding.alarmTips.text = getString(R.string.main_the_system_notification_is_not_enabled_and_you_cannot_receive_notification_push)
            mBinding.alarmBtn.text = getString(R.string.main_go_to_open) + ">"
            mBinding.alarmLayout.setOnClickListener { startActivity(Intent(requireActivity(), PushSettingActivity::class.java)) }
        } else if (hasInvitation) {
            mBinding.alarmLayout.visibility = View.VISIBLE
            mBinding.alarmTips.text = getString(R.string.main_you_await_an_invitation_to_join_the_family)
            mBinding.alarmBtn.text = getString(R.string.main_to_deal_with) + ">"
            mBinding.alarmLayout.setOnClickListener { mFamilyResult.launch(Intent(activity, FamilyActivity::class.java)) }
        } else {
            mBinding.alarmLayout.visibility = View.GONE
        }
    }

    private fun updateDeviceUI() {
        // The list is shown only after a successful fetch returned at least one device in either
        // newDevices or oldDevices.
        if (mHasSuccessGetDevice && null != mDeviceBean && (!mDeviceBean?.newDevices.isNullOrEmpty() || !mDeviceBean?.oldDevices.isNullOrEmpty())) {
            mBinding.networkErrorView.visibility = View.GONE
            mBinding.noDeviceLayout.root.visibility = View.GONE
            mBinding.deviceRecycler.visibility = View.VISIBLE
            mDeviceAdapter.refreshData(mDeviceBean)
        } else if (!mGetDeviceFromCloudError && NetworkCheckWork.get().isAvailable()) { //当前有网络的时候，显示没有设备
            mBinding.noDeviceLayout.root.visibility = View.VISIBLE
            mBinding.networkErrorView.visibility = View.GONE
            mBinding.deviceRecycler.visibility = View.GONE
        } else {
            mBinding.noDeviceLayout.root.visibility = View.GONE
            mBinding.deviceRecycler.visibility = View.GONE
            mBinding.networkErrorView.visibility = View.VISIBLE
        }
    }

    /**
     * 检查蓝牙跟gps是否都是开启的状态
     */
    fun checkBtAndGps(): Boolean {
        // Returns false without side effects when the fragment is not attached.
        val ctx = context ?: return false

        val bluetoothManger: BluetoothManager =
            ctx.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A null adapter means the device has no Bluetooth, so the check fails.
        val bluetoothAdapter = bluetoothManger.adapter ?: return false

        // 检查蓝牙是否已开启
        if (!bluetoothAdapter.isEnabled) {
            // Only asks the system to enable Bluetooth and returns false right away; the user has
            // to tap the device again after turning it on.
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return false
        }

        //检查gps模块是否已开启
        val gpsManger: LocationManager =
            AppHelper.I().app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With GPS off, a dialog offers the location settings screen and the check fails; the
        // dialog is skipped when no activity is attached, and false is still returned.
        if (!gpsManger.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            activity?.let { ctx2 ->
                val dialog = SelectDialog(ctx2,
                    false,
                    getString(R.string.main_location_service_is_not_turned_on),
                    getString(R.string.main_turn_on_location_services),
                    getString(R.string.main_cancel),
                    getString(R.string.main_setting))
                dialog.setOnDialogListener(object : SelectDialog.OnDialogListener {
                    override fun onClickLeft(dialog: SelectDialog) {
                        dialog.dismiss()
                    }

                    override fun onClickRight(dialog: SelectDialog) {
                        dialog.dismiss()
                        startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    }
                })
                dialog.show()
            }
            return false
        }
        return true
    }

    /**
     * Assigned in initListener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFamilyResult: ActivityResultLauncher<Intent>

    //没有创建家庭
    private fun showNotFamilyDialog() {
        // Shown only when no context is null; the right button opens family management for a
        // result so a new family triggers a refetch.
        getContext()?.let { ctx ->
            val dialog = SelectDialog(ctx,
                true,
                getString(R.string.main_create_a_family_first),
                getString(R.string.main_you_are_not_associated_with_any_family_you_need_to_create_a_family_before_you_can_add_devices),
                getString(R.string.main_cancel),
                getString(R.string.main_go_create))
            dialog.setOnDialogListener(object : SelectDialog.OnDialogListener {
                override fun onClickLeft(dialog: SelectDialog) {
                    dialog.dismiss()
                }

                override fun onClickRight(dialog: SelectDialog) {
                    dialog.dismiss()
                    mFamilyResult.launch(Intent(activity, FamilyActivity::class.java))
                }
            })
            dialog.show()
        }
    }

    //展示切换家庭的Dialog
    private fun showFamilyListDialog() {
        // Any open dropdown is closed first so only one is shown at a time.
        if (null != mFamilyListDialog) {
            mFamilyListDialog?.dismiss()
        }
        val data = arrayListOf<FamilyBean>()
        // Invitee families are left out, so only families the user belongs to can be selected.
        for (family in mFamilyList) {
            if (family.role != FamilyRole.INVITEE.code) {
                data.add(family)
            }
        }
        mFamilyListDialog = FamilyListDialog(activity)
        mFamilyListDialog?.setData(data)
        mFamilyListDialog?.setListener(object : FamilyListDialog.FamilyListDialogListener {
            override fun onClickNotFamily() {
                mFamilyListDialog?.dismiss()
            }

            override fun onClickFamilyManager() {
                mFamilyListDialog?.dismiss()
                mFamilyResult.launch(Intent(activity, FamilyActivity::class.java))
            }

            override fun onClickFamilyListItem(clickFamilyBean: FamilyBean) {
                mFamilyListDialog?.dismiss()
                // Tapping the already selected family only closes the dropdown.
                if (mCurrFamilyBean != null && mCurrFamilyBean?.homeId == clickFamilyBean.homeId) {
                    return
                }
                mCurrFamilyBean = clickFamilyBean
                FamilySP.get().saveFamily(mCurrFamilyBean)
                // Old devices are cleared before the new request, so the previous family's list is
                // not shown; mHasSuccessGetDevice stays true, so updateDeviceUI shows the empty or
                // error view until the result arrives.
                mDeviceBean = null
                updateUI()
                mCurrFamilyBean?.let {
                    mDeviceVM.getFamilyDeviceListByFamilyId(it.homeId)
                }
            }
        })
        mFamilyListDialog?.showAsDropDown(mBinding.familyManagement)
    }

    fun isSystemNotifyAvailable(): Boolean {
        // Checks whether notifications are enabled for the whole app, using the application
        // context.
        val manager = NotificationManagerCompat.from(AppHelper.I().app)
        return manager.areNotificationsEnabled()
    }

    //跳转新的设备详情
    private fun jumpNewDeviceDetail(newDeviceBean: NewDeviceBean) {
        // Launched on the view lifecycle scope so the suspended permission check is cancelled if
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when (newDeviceBean.categoryKey) {
                // DL, WB and PB all open the same route behind the permission check; AC skips the
                // check and passes its extra under a different key.
                DeviceCategoryNew.DL.key -> {
                    if (checkPermissions()) {
                        LRouter.build("/blelock/DetailActivity", null)
                            .withParcelable("DEVICE_DATA", newDeviceBean).navigation(null, null)
                    }
                }

                DeviceCategoryNew.WB.key -> {
                    if (checkPermissions()) {
                        LRouter.build("/blelock/DetailActivity", null)
                            .withParcelable("DEVICE_DATA", newDeviceBean).navigation(null, null)
                    }
                }

                DeviceCategoryNew.PB.key -> {
                    if (checkPermissions()) {
                        LRouter.build("/blelock/DetailActivity", null)
                            .withParcelable("DEVICE_DATA", newDeviceBean).navigation(null, null)
                    }
                }

                DeviceCategoryNew.AC.key -> {
                    LRouter.build("/indoorscreen/DetailActivity", null)
                        .withParcelable("DeviceData", newDeviceBean).navigation(null, null)
                }

                else -> {
                    JiaToast.show(getString(R.string.main_this_type_of_device_is_not_supported))
                }
            }
        }
    }

    //跳转旧的设备详情
    private fun jumpOldDeviceDetail(oldDeviceBean: OldDeviceBean) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Old devices are routed by productId, each target behind the permission check with
            // its own route and extra key.
            when (oldDeviceBean.productId) {
                DeviceCategory.AN.key -> {
                    if (checkPermissions()) {
                        LRouter.build("/androidlock/ADDetailActivity", null)
                            .withParcelable("device", oldDeviceBean).navigation(null, null)
                    }
                }

                DeviceCategory.CA.key -> {
                    if (checkPermissions()) {
                        LRouter.build("/cateyelock/CatEyeLockActivity", null)
                            .withParcelable("DeviceData", oldDeviceBean).navigation(null, null)
                    }
                }

                DeviceCategory.YT.key -> {
                    if (checkPermissions()) {
                        LRouter.build("/imagelock/LockActivity", null)
                            .withParcelable("DeviceData", oldDeviceBean).navigation(null, null)
                    }
                }

                else -> {
                    JiaToast.show(getString(R.string.main_this_type_of_device_is_not_supported))
                }
            }
        }
    }

    /**
     * Turns the PermissionManager callback into a suspend result; each path in onFinish resumes
     * exactly once. On Android 12 and above the three Bluetooth runtime permissions are requested
     * as well; location and record audio are always requested.
     */
    suspend fun checkPermissions() = suspendCoroutine<Boolean> { cot ->
        val permission = arrayListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission.add(Manifest.permission.BLUETOOTH_SCAN)
            permission.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permission.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permission.add(Manifest.permission.RECORD_AUDIO)

        PermissionManager.get().checkPermission(this,
            getString(R.string.main_the_application_requires_bluetooth_permissions_and_location_permissions_to_scan_and_connect_bluetooth_devices_and_to_conduct_door_lock_conversations_through_recording_permissions),
            permission,
            object : PermissionManager.ICheckPremissionResult {
                override fun onFinish(granted: Boolean) {
                    if (!granted) {
                        cot.resume(false)
                        return
                    }
                    // Granted permissions are not enough: Bluetooth and GPS must also be on, and
                    // checkBtAndGps may open a system prompt or a dialog before this returns
                    // false.
                    if (!checkBtAndGps()) {
                        cot.resume(false)
                        return
                    }
                    cot.resume(true)
                }
            })
    }
}
