/*
 * Runs a Bluetooth device-search screen. The scan starts through the view model in onStart and
 * stops in onStop. An integer state published by the view model decides which panel is shown: tips
 * or searching. A receiver registered on the activity while the fragment is attached restarts the
 * scan half a second after any adapter state change, but only if the fragment is still started.
 * Each found-device list feeds one reused dialog, and tapping an entry navigates to binding with
 * that device. Each panel's tappable text is highlighted by getSpannableString, and its click
 * handler branches on the same state value that drew it.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.permission.PermissionManager
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentSearchDeviceBinding
import net.wt.gate.main.ui.activity.bind.viewmodel.SearchDeviceViewModel
import net.wt.gate.main.ui.dialog.SearchDeviceListDialog

class SearchDeviceFragment : BaseFragment() {

    /**
     * Inflated on first access with no parent; onCreateView hands back this same root.
     */
    private val mBinding: MainFragmentSearchDeviceBinding by lazy {
        MainFragmentSearchDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment's own ViewModelStore, so its scan state is not shared with the
     * activity or sibling fragments.
     */
    private val mViewModel: SearchDeviceViewModel by lazy {
        ViewModelProvider(this)[SearchDeviceViewModel::class.java]
    }

    /**
     * Created by the device-list observer on its first emission, then dismissed and cleared in
     * onDestroyView, so the next view builds a fresh dialog from the current context.
     */
    private var mSearchDeviceListDialog: SearchDeviceListDialog? = null

    /**
     * Created and registered in onAttach and unregistered in onDetach on the same activity, so
     * both calls must stay paired.
     */
    private var mBleStateBroadcastReceiver: BroadcastReceiver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mBleStateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                    // The STARTED check keeps a broadcast that arrives while the fragment is
                    // stopped from starting a scan, since nothing would stop it until the next
                    // onStop. The 500 ms delay runs in the fragment's lifecycleScope, so it is
                    // cancelled if the fragment is destroyed first.
                    lifecycleScope.launch {
                        delay(500)
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            mViewModel.startScan()
                        }
                    }
                }
            }
        }
        // The filter passes every ACTION_STATE_CHANGED broadcast whatever the new adapter state,
        // including the adapter turning off, and the receiver does not read that state.
        activity?.registerReceiver(
            mBleStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }

    override fun onDetach() {
        super.onDetach()
        activity?.unregisterReceiver(mBleStateBroadcastReceiver)
    }

    override fun onDestroyView() {
        // Dismissed before super so the dialog does not remain on screen after the view it was
        // shown for is gone.
        mSearchDeviceListDialog?.dismiss()
        mSearchDeviceListDialog = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Plain assignment replaces every other system UI flag on the decor view with the
        // light-status-bar flag alone.
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Scanning and the ripple animation start here and are undone in onStop, so each visible
        // period gets its own scan.
        mViewModel.startScan()
        startAnim()
    }

    override fun onStop() {
        super.onStop()
        mViewModel.stopScan()
        stopAnim()
    }

    private fun startAnim() {
        // Does nothing unless the image's drawable implements Animatable; stopAnim applies the
        // same check.
        val drawable: Drawable = mBinding.rippleImg.drawable
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    private fun stopAnim() {
        val drawable: Drawable = mBinding.rippleImg.drawable
        if (drawable is Animatable) {
            drawable.stop()
        }
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_add_device)
    }

    private fun initListener() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Any value
        // other than 1 to 6, including null, leaves the views as they were. The tipsContent click
        // handler below branches on these same codes.
        mViewModel.stateResult.observe(viewLifecycleOwner) {
            when (it) {
                // Bluetooth off
                1 -> {
                    mBinding.tipsGroup.visibility = View.VISIBLE
                    mBinding.searchGroup.visibility = View.GONE
                    mBinding.helpDescription.visibility = View.GONE
                    mBinding.tipsIcon.setImageResource(R.drawable.main_ic_tips_1)
                    mBinding.tipsTitle.text = getString(R.string.main_bluetooth_not_enabled)
                    val content =
                        getString(R.string.main_bluetooth_finds_nearby_devices_to_set)
                    // The color runs from the first occurrence of the to-set text to the end of
                    // the content. This requires the content string to contain that text, because
                    // indexOf would return -1, which is not a valid span start.
                    mBinding.tipsContent.text = getSpannableString(
                        content,
                        content.indexOf(getString(R.string.main_to_set)),
                        content.length
                    )
                }
                // Permissions missing
                2 -> {
                    mBinding.tipsGroup.visibility = View.VISIBLE
                    mBinding.searchGroup.visibility = View.GONE
                    mBinding.helpDescription.visibility = View.GONE
                    mBinding.tipsIcon.setImageResource(R.drawable.main_ic_tips_1)
                    mBinding.tipsTitle.text =
                        getString(R.string.main_the_related_permission_is_not_obtained)
                    val content =
                        getString(R.string.main_please_grant_nearby_devices_and_locate_permissions)
                    // The suffix is appended and then located. For example, content "abc" plus
                    // "Go>" gives "abcGo>", where indexOf returns 3 and the length is 6, so
                    // characters 3 to 5 are colored. indexOf finds the first match, so a content
                    // string that already contains the suffix would start the span earlier.
                    val toSetText = getString(R.string.main_to_set) + ">"
                    mBinding.tipsContent.text =
                        getSpannableString(
                            (content + toSetText),
                            (content + toSetText).indexOf(toSetText),
                            (content + toSetText).length
                        )
                    // Runs every time state 2 is posted; a granted result restarts the scan and
                    // the ripple from the callback.
                    requestPermissions()
                }
                // GPS off
                3 -> {
                    mBinding.tipsGroup.visibility = View.VISIBLE
                    mBinding.searchGroup.visibility = View.GONE
                    mBinding.helpDescription.visibility = View.GONE
                    mBinding.tipsIcon.setImageResource(R.drawable.main_ic_tips_1)
                    mBinding.tipsTitle.text = getString(R.string.main_turn_on_gps)
                    val content =
                        getString(R.string.main_please_turn_on_the_gps_location_aid_to_find_nearby_devices)
                    val toSetText =
                        getString(R.string.main_to_set) + ">"
                    mBinding.tipsContent.text =
                        getSpannableString(
                            (content + toSetText),
                            (content + toSetText).indexOf(toSetText),
                            (content + toSetText).length
                        )
                }
                // Scanning
                4 -> {
                    // Only the searching group is shown; the tips icon and title are left
                    // untouched because their group is hidden.
                    mBinding.tipsGroup.visibility = View.GONE
                    mBinding.searchGroup.visibility = View.VISIBLE
                    mBinding.helpDescription.visibility = View.GONE
                    val content =
                        getString(R.string.main_scan_bluetooth_devices_in_binding_mode)
                    val toSetText =
                        getString(R.string.main_understanding_binding) + ">"
                    mBinding.searchContent.text =
                        getSpannableString(
                            (content + toSetText),
                            (content + toSetText).indexOf(toSetText),
                            (content + toSetText).length
                        )
                }
                // Search finished, with bind help
                5 -> {
                    mBinding.tipsGroup.visibility = View.VISIBLE
                    mBinding.searchGroup.visibility = View.GONE
                    mBinding.helpDescription.visibility = View.VISIBLE
                    mBinding.tipsIcon.setImageResource(R.drawable.main_ic_tips_1)
                    mBinding.tipsTitle.text = getString(R.string.main_search_complete)
                    val content =
                        getString(R.string.main_select_the_discovered_device_to_bind)
                    val toSetText =
                        getString(R.string.main_rescan) + ">"
                    mBinding.tipsContent.text =
                        getSpannableString(
                            (content + toSetText),
                            (content + toSetText).indexOf(toSetText),
                            (content + toSetText).length
                        )
                    val helpDescription =
                        getString(R.string.main_no_device_is_found_ensure_that_the_device_is_in_the_distribution_network_state)
                    val helpDescriptionText =
                        getString(R.string.main_understanding_binding) + ">"
                    // The help text and its link are joined with a full-width comma and a space,
                    // and only the trailing link text is colored.
                    mBinding.helpDescription.text =
                        getSpannableString(
                            (helpDescription + "， " + helpDescriptionText),
                            (helpDescription + "， " + helpDescriptionText).indexOf(
                                helpDescriptionText
                            ),
                            (helpDescription + "， " + helpDescriptionText).length
                        )
                }
                // Search finished
                6 -> {
                    // Only this case stops the ripple itself; it also uses a different icon from
                    // state 5.
                    stopAnim()
                    mBinding.tipsGroup.visibility = View.VISIBLE
                    mBinding.searchGroup.visibility = View.GONE
                    mBinding.helpDescription.visibility = View.GONE
                    mBinding.tipsIcon.setImageResource(R.drawable.main_ic_search_3)
                    mBinding.tipsTitle.text = getString(R.string.main_search_complete)
                    val content =
                        getString(R.string.main_select_the_discovered_device_to_bind)
                    val toSetText =
                        getString(R.string.main_rescan) + ">"
                    mBinding.tipsContent.text =
                        getSpannableString(
                            (content + toSetText),
                            (content + toSetText).indexOf(toSetText),
                            (content + toSetText).length
                        )
                }

            }
        }
        mBinding.titleLayout.back.setOnClickListener {
            activity?.finish()
        }
        mBinding.add.setOnIntervalClickListener {
            Navigation.findNavController(it)
                .navigate(R.id.main_action_searchdevicefragment_to_selectadddevicetypefragment)
        }
        mBinding.qrCode.setOnIntervalClickListener {
            // Navigates to the QR code screen only when the camera permission result is true. `it`
            // is the clicked view captured from the outer listener.
            PermissionManager.get().checkPermission(
                this@SearchDeviceFragment,
                getString(R.string.main_require_camera_permissions),
                arrayListOf(Manifest.permission.CAMERA)
            ) { granted ->
                if (!granted) {
                    return@checkPermission
                }
                Navigation.findNavController(it)
                    .navigate(R.id.main_action_searchdevicefragment_to_qrcodefragment)
            }
        }
        mBinding.tipsContent.setOnIntervalClickListener {
            // Branches on the state value at tap time, so the action matches the panel currently
            // drawn. State 4 has no branch because its tips group is hidden, and a null value does
            // nothing.
            when (mViewModel.stateResult.value) {
                1 -> {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }
                2 -> {
                    val intent = Intent()
                    // On Android 10 and above this opens the details page for this package; below
                    // that, the action string opens the general application settings list.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", context?.packageName, null)
                    } else {
                        intent.action = "android.settings.APPLICATION_SETTINGS"
                    }
                    startActivity(intent)
                }
                3 -> {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                // States 5 and 6 offer a rescan, which restarts both the scan and the ripple
                // without waiting for a lifecycle change.
                5 -> {
                    mViewModel.startScan()
                    startAnim()
                }
                6 -> {
                    mViewModel.startScan()
                    startAnim()
                }

            }

        }
        mBinding.helpDescription.setOnIntervalClickListener {
            // Navigates to bind-mode help only while the state is 5, the only state in which this
            // view is made visible.
            if (mViewModel.stateResult.value == 5) {
                Navigation.findNavController(it)
                    .navigate(R.id.main_action_searchdevicefragment_to_main_bindmodehelpfragment)
            }
        }
        mBinding.searchContent.setOnIntervalClickListener {
            // Navigates to bind-mode help only while the state is 4, the only state in which the
            // search group is shown.
            if (mViewModel.stateResult.value == 4) {
                Navigation.findNavController(it)
                    .navigate(R.id.main_action_searchdevicefragment_to_main_bindmodehelpfragment)
            }
        }
        mViewModel.deviceResult.observe(viewLifecycleOwner) {
            // Skipped when the fragment has no context. The dialog is created even for an empty
            // first list, and an empty list dismisses it and returns before refreshing.
            context?.let { ctx ->
                if (mSearchDeviceListDialog == null) {
                    mSearchDeviceListDialog = SearchDeviceListDialog(ctx)
                }
                if (it.isEmpty()) {
                    mSearchDeviceListDialog?.dismiss()
                    return@observe
                }
                mSearchDeviceListDialog?.let { dialog ->
                    dialog.refreshData(it)
                    // The item listener is set again on every emission. A tap dismisses the dialog
                    // and navigates with the item as a Parcelable under "bleDevice"; if the view
                    // is already gone, navigation is skipped.
                    dialog.setOnClickItemListener { item ->
                        dialog.dismiss()
                        view?.let { vi ->
                            Navigation.findNavController(vi)
                                .navigate(
                                    R.id.main_action_searchdevicefragment_to_main_bindfragment,
                                    Bundle().apply {
                                        putParcelable("bleDevice",item)
                                    })
                        }

                    }
                    // The isShowing check keeps later emissions from calling show on a dialog that
                    // is already open; they only refresh its data.
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * Returns content with [start, end) in the theme color; end is exclusive, so callers pass the
     * full length to color through the last character.
     */
    fun getSpannableString(content: String, start: Int, end: Int): SpannableString {
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    net.wt.gate.common.R.color.color_theme, null
                )
            ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * From Android 12 the three Bluetooth runtime permissions are requested along with fine
     * location; on earlier versions only fine location is requested. Only a true result restarts
     * the scan and the animation.
     */
    private fun requestPermissions() {
        val permissions: ArrayList<String> = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)

        //申请权限
        PermissionManager.get().checkPermission(
            this,
            getString(R.string.main_bluetooth_permission_required), permissions
        ) {
            if (!it) {
                return@checkPermission
            }
            mViewModel.startScan()
            startAnim()
        }
    }


}
