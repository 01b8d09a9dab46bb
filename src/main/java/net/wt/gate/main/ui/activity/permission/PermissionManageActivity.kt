/*
 * Shows whether the camera, nearby-device, location and notification permissions are granted, one
 * row per permission, and sends the user to system settings to change them. Each row is built from
 * the same item binding. updateView rewrites every row's text and state on each onResume, so a
 * change made in settings appears when the user returns. Click handlers are wired once in
 * onCreate. The notification row also asks for the runtime permission through PermissionX, whose
 * callback calls updateView again.
 */
package net.wt.gate.main.ui.activity.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.permissionx.guolindev.PermissionX
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityPermissionManageBinding
import net.wt.gate.main.databinding.MainItemPermissionBinding
import net.yt.lib.log.logE

class PermissionManageActivity : BaseActivity() {
    /**
     * The layout is inflated on first access, which is setContentView in onCreate, so every later
     * use sees the same views.
     */
    private val mBinding by lazy {
        MainActivityPermissionManageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.titleLayout.title.setText(R.string.main_authority_management)
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in onCreate is what picks up grants or revocations made
        // while the user was in the system settings screens.
        updateView()
    }

    /**
     * The state texts set before each check are overwritten by the check itself, so the shown
     * state always comes from the current grant.
     */
    private fun updateView() {
        mBinding.camera.title.text = getString(R.string.main_camera_permission)
        mBinding.camera.content.text =
            getString(R.string.main_please_give_the_camera_permission_so_that_the_user_can_scan_the_code_for_the_bound_device)
        checkPermissionUpdateUI(Manifest.permission.CAMERA, mBinding.camera)
        // The nearby-devices (Bluetooth) permissions only exist from Android 12 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mBinding.nearbyPosition.root.visibility = View.VISIBLE
            mBinding.nearbyPosition.title.text =
                getString(R.string.main_allows_you_to_find_connected_devices_nearby)
            mBinding.nearbyPosition.state.text = getString(R.string.main_unauthorized)
            mBinding.nearbyPosition.content.text =
                getString(R.string.main_please_give_permission_to_find_devices_near_the_connection_if_you_do_not_have_this_permission_will_affect_the_normal_binding_and_connection_of_your_bluetooth_device)
            // The row counts as authorized only when all three Bluetooth permissions are granted;
            // if any one is missing, the row stays clickable so the user can open settings.
            if (checkPermission(Manifest.permission.BLUETOOTH_SCAN) &&
                checkPermission(Manifest.permission.BLUETOOTH_ADVERTISE) &&
                checkPermission(Manifest.permission.BLUETOOTH_CONNECT)
            ) {
                mBinding.nearbyPosition.root.isClickable = false
                mBinding.nearbyPosition.state.text = getString(R.string.main_be_authorized)
            } else {
                mBinding.nearbyPosition.root.isClickable = true
                mBinding.nearbyPosition.state.text = getString(R.string.main_unauthorized)
            }
        } else {
            mBinding.nearbyPosition.root.visibility = View.GONE
        }

        mBinding.locating.title.text = getString(R.string.main_location_permission)
        mBinding.locating.state.text = getString(R.string.main_unauthorized)
        mBinding.locating.content.text =
            getString(R.string.main_give_location_permissions_so_that_you_can_search_for_devices_and_connect)
        checkPermissionUpdateUI(Manifest.permission.ACCESS_FINE_LOCATION, mBinding.locating)

        mBinding.notification.title.text =
            getString(R.string.main_allows_apps_to_send_notifications)
        mBinding.notification.state.text = getString(R.string.main_unauthorized)
        mBinding.notification.content.text =
            getString(R.string.main_this_permission_can_allow_the_app_to_send_notifications_on_android_13_devices_without_this_permission_will_affect_the_doorbell_push_function)
        checkNotificationPermissionUpdateUI(mBinding.notification)
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            finish()
        }
        mBinding.camera.root.setOnIntervalClickListener {
            // Opens this app's details page in system settings; the camera row's state is
            // recomputed in onResume when the user comes back.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        mBinding.nearbyPosition.root.setOnIntervalClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)

        }
        mBinding.locating.root.setOnIntervalClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)

        }
        mBinding.notification.root.setOnIntervalClickListener {
            // The runtime request and the notification settings screen are both started in the
            // same click; the request callback and onResume each call updateView.
            requestPermission(arrayListOf(Manifest.permission.POST_NOTIFICATIONS))
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        }
    }

    /**
     * Every outcome of the request, full, partial or none granted, is logged and followed by a
     * full redraw of all rows.
     */
    private fun requestPermission(list: List<String>) {
        PermissionX.init(this)
            .permissions(
                list
            ).request { allGranted, grantedList, deniedList ->
                ("allGranted = " + allGranted + "  grantedList = " + grantedList + "  deniedList = " + deniedList)
                    .logE()
                updateView()
            }

    }

    /**
     * Sets a row's state label from one permission check; this path is used for the camera and
     * location rows.
     */
    fun checkPermissionUpdateUI(permission: String, binding: MainItemPermissionBinding) {
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.state.text = getString(R.string.main_be_authorized)
        } else {
            binding.state.text = getString(R.string.main_unauthorized)
        }

    }

    /**
     * Returns true only when the permission is currently granted to this app.
     */
    fun checkPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The row is authorized only when notifications are enabled for the app in system settings,
     * checked through NotificationManagerCompat.
     */
    private fun checkNotificationPermissionUpdateUI(binding: MainItemPermissionBinding) {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        val hasPermission = notificationManagerCompat.areNotificationsEnabled()
        // From Android 13 on, POST_NOTIFICATIONS must also be granted. For example, with
        // notifications enabled but that permission denied, the row shows unauthorized. Before
        // Android 13 only the enabled switch counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission && checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                binding.state.text = getString(R.string.main_be_authorized)
            } else {
                binding.state.text = getString(R.string.main_unauthorized)
            }
        } else {
            if (hasPermission) {
                binding.state.text = getString(R.string.main_be_authorized)
            } else {
                binding.state.text = getString(R.string.main_unauthorized)
            }
        }
    }
}
