/*
 * Shows a two-column grid of device categories to pick from when adding a device. Tapping a tile
 * asks for runtime permissions through PermissionManager and, for the Bluetooth-based categories,
 * also checks that Bluetooth and GPS are on before opening another screen by its LRouter path.
 * onViewCreated sets up the binding, adapter and item spacing, then calls initData to fill the
 * adapter and initListener to attach the click handlers. Those two calls must follow the adapter
 * assignment, because both use mAdapter. The location prompt dialog is kept in a field so that
 * onDetach can close it.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aleyn.router.LRouter

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.libs.permission.PermissionManager
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentSelectAddDeviceTypeBinding
import net.wt.gate.main.ui.activity.bind.adapter.SelectAddDeviceTypeAdapter
import net.wt.gate.main.ui.dialog.SelectDialog
import net.wt.gate.main.util.StatusBarCompatUtil

class SelectAddDeviceTypeFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: SelectAddDeviceTypeAdapter
    /**
     * Assigned in onCreateView, so it is usable from onViewCreated onward.
     */
    private lateinit var mBinding: MainFragmentSelectAddDeviceTypeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater and not attached to container. Its root
        // becomes the fragment's view.
        mBinding = MainFragmentSelectAddDeviceTypeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.titleLayout.title.setText(R.string.main_add_device)
        // Two columns, so the six categories from initData fill three rows.
        mBinding.addDeviceTypeRecyclerview.layoutManager = GridLayoutManager(context, 2)
        mAdapter = SelectAddDeviceTypeAdapter()
        mBinding.addDeviceTypeRecyclerview.adapter = mAdapter
        // Adds the same dp-based margins around every tile (see getRecyclerViewItemDecoration).
        mBinding.addDeviceTypeRecyclerview.addItemDecoration(getRecyclerViewItemDecoration())
        StatusBarCompatUtil.setStatusBarFontIconDark(activity, true, android.R.color.white)

        // Fills the list first, then attaches the click handlers. Both depend on mAdapter being
        // set above.
        initData()
        initListener()
    }

    /**
     * Holds the most recent location-services prompt created by checkBtAndGps, or null. The
     * Bluetooth enable request is a system activity and is not stored here.
     */
    private var mIsOpenBleLightDialog: SelectDialog? = null

    override fun onDetach() {
        super.onDetach()
        // Closes any prompt still showing when the fragment leaves its activity, then drops the
        // reference.
        mIsOpenBleLightDialog?.dismiss()
        mIsOpenBleLightDialog = null
    }

    private fun initData() {
        // The tiles appear in this order. In the two-column grid, AN is top-left, DL top-right, CA
        // starts the second row, and so on.
        val categories = mutableListOf<SelectAddDeviceTypeAdapter.DeviceCategoryBean>().apply {
            add(SelectAddDeviceTypeAdapter.DeviceCategoryBean(DeviceCategory.AN.key, DeviceCategory.AN.describe, DeviceCategory.AN.iconId))
            add(SelectAddDeviceTypeAdapter.DeviceCategoryBean(DeviceCategory.DL.key, DeviceCategory.DL.describe, DeviceCategory.DL.iconId))
            add(SelectAddDeviceTypeAdapter.DeviceCategoryBean(DeviceCategory.CA.key, DeviceCategory.CA.describe, DeviceCategory.CA.iconId))
            add(SelectAddDeviceTypeAdapter.DeviceCategoryBean(DeviceCategory.YT.key, DeviceCategory.YT.describe, DeviceCategory.YT.iconId))
            add(SelectAddDeviceTypeAdapter.DeviceCategoryBean(DeviceCategory.WB.key, DeviceCategory.WB.describe, DeviceCategory.WB.iconId))
            add(SelectAddDeviceTypeAdapter.DeviceCategoryBean(DeviceCategory.AC.key, DeviceCategory.AC.describe, DeviceCategory.AC.iconId))
        }
        mAdapter.refreshData(categories)
    }


    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            // The back arrow pops this fragment off the navigation back stack.
            Navigation.findNavController(it).popBackStack()
        }
        // Branches on the tapped item's key. Inside each permission callback, `it` is the grant
        // result and shadows the tapped item. Navigation happens only when that result is true.
        mAdapter.setOnClickItemListener {
            when (it.key) {
                DeviceCategory.AN.key -> {
                    // The camera categories ask for camera permission only and skip the Bluetooth
                    // and GPS check.
                    val permissions = mutableListOf(Manifest.permission.CAMERA)
                    PermissionManager.get().checkPermission(this, "安居宝需要相机权限扫描二维码绑定设备", permissions) {
                        if (it) {
                            LRouter.build("/androidlock/AddDeviceActivity").navigation()
                        }
                    }
                }

                DeviceCategory.DL.key -> {
                    val permissions = mutableListOf<String>().apply {
                        // From Android 12 (API 31) the Bluetooth scan, advertise and connect
                        // permissions are runtime permissions, so they are only added there. Fine
                        // location is added on every version. For example, API 30 requests one
                        // permission and API 33 requests four.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            add(Manifest.permission.BLUETOOTH_SCAN)
                            add(Manifest.permission.BLUETOOTH_ADVERTISE)
                            add(Manifest.permission.BLUETOOTH_CONNECT)
                        }
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    PermissionManager.get().checkPermission(this, getString(R.string.main_bluetooth_permission_required), permissions) {
                        if (it) {
                            // checkBtAndGps may show a system request or dialog and return false.
                            // In that case nothing opens, and the user has to tap the tile again
                            // once both are on.
                            if (checkBtAndGps()) {
                                // DL, WB and YK all open this same route. Only the CATEGORY_KEY
                                // extra tells them apart.
                                LRouter.build("/blelock/BindActivity")
                                    .withString("CATEGORY_KEY", DeviceCategory.DL.key)
                                    .navigation()
                            }
                        }
                    }
                }

                // Same permission list as DL, but a literal rationale text is passed instead of
                // the string resource.
                DeviceCategory.YT.key -> {
                    val permissions = mutableListOf<String>().apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            add(Manifest.permission.BLUETOOTH_SCAN)
                            add(Manifest.permission.BLUETOOTH_ADVERTISE)
                            add(Manifest.permission.BLUETOOTH_CONNECT)
                        }
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    PermissionManager.get().checkPermission(this, "安居宝需要蓝牙权限和位置权限权限扫描绑定蓝牙设备", permissions) {
                        if (it) {
                            if (checkBtAndGps()) {
                                // Opened with no extras, unlike the shared Bluetooth bind route.
                                LRouter.build("/imagelock/LockAddActivity").navigation()
                            }
                        }
                    }
                }

                DeviceCategory.CA.key -> {
                    val permissions = mutableListOf<String>().apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            add(Manifest.permission.BLUETOOTH_SCAN)
                            add(Manifest.permission.BLUETOOTH_ADVERTISE)
                            add(Manifest.permission.BLUETOOTH_CONNECT)
                        }
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    PermissionManager.get().checkPermission(this, "安居宝需要蓝牙权限和位置权限权限扫描绑定蓝牙设备", permissions) {
                        if (it) {
                            if (checkBtAndGps()) {
                                // Same checks as YT; only the destination path differs.
                                LRouter.build("/cateyelock/CatEyeLockAddActivity").navigation()
                            }
                        }
                    }
                }

                DeviceCategory.WB.key -> {
                    val permissions = mutableListOf<String>().apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            add(Manifest.permission.BLUETOOTH_SCAN)
                            add(Manifest.permission.BLUETOOTH_ADVERTISE)
                            add(Manifest.permission.BLUETOOTH_CONNECT)
                        }
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    PermissionManager.get().checkPermission(this, "安居宝需要蓝牙权限和位置权限权限扫描绑定蓝牙设备", permissions) {
                        if (it) {
                            if (checkBtAndGps()) {
                                // Same route as DL, with WB's key passed as the extra.
                                LRouter.build("/blelock/BindActivity")
                                    .withString("CATEGORY_KEY", DeviceCategory.WB.key)
                                    .navigation()
                            }
                        }
                    }
                }

                DeviceCategory.AC.key -> {
                    val permissions = mutableListOf(Manifest.permission.CAMERA)
                    PermissionManager.get().checkPermission(this, "安居宝需要相机权限扫描二维码绑定设备", permissions) {
                        if (it) {
                            // Same camera-only flow as AN, sending the user to a different
                            // destination.
                            LRouter.build("/indoorscreen/QrCodeActivity").navigation()
                        }
                    }
                }

                // Same permission, Bluetooth and GPS sequence as DL, passing YK's key.
                DeviceCategory.YK.key -> {
                    val permissions = mutableListOf<String>().apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            add(Manifest.permission.BLUETOOTH_SCAN)
                            add(Manifest.permission.BLUETOOTH_ADVERTISE)
                            add(Manifest.permission.BLUETOOTH_CONNECT)
                        }
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    PermissionManager.get().checkPermission(this, getString(R.string.main_bluetooth_permission_required), permissions) {
                        if (it) {
                            if (checkBtAndGps()) {
                                LRouter.build("/blelock/BindActivity")
                                    .withString("CATEGORY_KEY", DeviceCategory.YK.key)
                                    .navigation()
                            }
                        }
                    }
                }

                else -> {
                    // Any key without a branch of its own only shows a toast.
                    JiaToast.show(getString(R.string.main_this_device_is_currently_not_supported))
                }
            }
        }
    }


    private fun getRecyclerViewItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Converted on each call, so the pixel values follow the screen density. For
                // example, at density 3.0 the top margin is 60 px and the side margins are 90 px
                // each. The bottom stays 0, and toInt truncates fractions.
                val displayMetrics = context?.resources?.displayMetrics
                outRect.top = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20F, displayMetrics
                ).toInt()
                outRect.left = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30F, displayMetrics
                ).toInt()
                outRect.right = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30F, displayMetrics
                ).toInt()
            }
        }
    }


    // Asks the user to enable Bluetooth or GPS when either is off; returns true only if both are on.
    private fun checkBtAndGps(): Boolean {
        // Bluetooth is checked before GPS. If it is off, the system enable request starts and the
        // method returns before the location check. If context is null, both blocks are skipped
        // and the method returns true.
        context?.let {
            if (!(it.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.isEnabled) {
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                return false
            }
        }
        context?.let {
            // Only the GPS provider counts. A device with only network location enabled still gets
            // the prompt.
            if (!(it.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            ) {
                val gpsSelectDialog = SelectDialog(
                    it,
                    true,
                    getString(R.string.main_location_service_is_not_turned_on),
                    getString(R.string.main_turn_on_location_services),
                    getString(R.string.main_cancel),
                    getString(R.string.main_setting)
                )
                // Each prompt replaces the previous reference, so onDetach only closes the most
                // recent one.
                mIsOpenBleLightDialog = gpsSelectDialog
                gpsSelectDialog.also { dialog ->
                    dialog.setOnDialogListener(object : SelectDialog.OnDialogListener {
                        // The left button (cancel) just closes the dialog and leaves location off.
                        override fun onClickLeft(dialog: SelectDialog) {
                            dialog.dismiss()
                        }

                        // The right button opens the system location settings. The caller has
                        // already received false, so nothing continues automatically after the
                        // user returns.
                        override fun onClickRight(dialog: SelectDialog) {
                            dialog.dismiss()
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(intent)
                        }
                    })
                }.show()
                // False here means navigation waits for a later tap, after the user has turned
                // location on.
                return false
            }
        }
        // Reached when both services are on, or when there was no context to check them with.
        return true
    }
}
