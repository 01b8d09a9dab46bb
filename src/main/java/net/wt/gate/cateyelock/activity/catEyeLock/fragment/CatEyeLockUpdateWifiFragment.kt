/*
 * Lets the user enter a Wi-Fi name and password for the cat-eye lock, stores them through
 * CatEyeDeviceDataSP and navigates to the fragment that applies them. Next is tappable only when
 * both fields pass validation. The name field is filled from the phone's current connection in
 * onResume, and again whenever a NetworkEvent arrives on GlobalEventBus. The bus registration
 * lasts only from onStart to onStop. When the phone is connected on a 5 GHz frequency, Next first
 * shows a confirmation dialog, and only that dialog's right button saves and navigates.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.data.CatEyeDeviceDataSP
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockUpdateWifiBinding
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.events.NetworkEvent
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.yt.lib.sdk.core.AppHelper
import net.yt.lib.sdk.utils.ButtonDelayUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CatEyeLockUpdateWifiFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if used
     * outside that window.
     */
    private var mBinding: CateyeFragmentLockUpdateWifiBinding? = null
    private val binding get() = mBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentLockUpdateWifiBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no view references after its view is destroyed; any later
        // binding access throws.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the system Wi-Fi settings screen refreshes the
        // name; a null SSID leaves whatever the user typed.
        val currentWifiSSID = getCurrentWifiSSID()
        if (!TextUtils.isEmpty(currentWifiSSID)) {
            binding.editWifiName.setText(currentWifiSSID)
        }
        // Next is enabled only for a password of at least 8 characters and a non-empty name. The
        // same rule is repeated in onEvent1 and both text watchers, so change them all
        // together.
        if (binding.editWifiPassword.length() >= 8 && !TextUtils.isEmpty(binding.editWifiName.text)) {
            // Clickability, not the enabled state, gates the button, and the background switches
            // between yellow and gray to show it.
            binding.nextStepBtn.isClickable = true
            binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
        } else {
            binding.nextStepBtn.isClickable = false
            binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_gray6c_radius_5dp)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so NetworkEvents are delivered only while the
        // fragment is started.
        GlobalEventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalEventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent1(e: NetworkEvent?) {
        // The event's contents are not read; it only triggers a fresh read of the current SSID and
        // a new check of the Next rule.
        val currentWifiSSID = getCurrentWifiSSID()
        if (!TextUtils.isEmpty(currentWifiSSID)) {
            binding.editWifiName.setText(currentWifiSSID)
        }
        if (binding.editWifiPassword.length() >= 8 && !TextUtils.isEmpty(binding.editWifiName.text)) {
            binding.nextStepBtn.isClickable = true
            binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
        } else {
            binding.nextStepBtn.isClickable = false
            binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_gray6c_radius_5dp)
        }
    }

    fun initView() {
        binding.titleLayout.title.text = "更换网络"
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            // Back pops this destination from the navigation graph instead of finishing the
            // activity.
            val navController = Navigation.findNavController(it)
            navController.navigateUp()
        }
        binding.switchWifi.setOnClickListener {
            // The system Wi-Fi settings screen opens only when isFastClick returns true.
            if (ButtonDelayUtil.isFastClick()) {
                val intent = Intent()
                intent.action = Settings.ACTION_WIFI_SETTINGS
                startActivity(intent)
            }
        }
        binding.hideOrShowPassword.setOnClickListener {
            // isSelected records whether the password is currently shown, so a click while
            // selected masks the text and clears the flag, and a click while unselected reveals
            // it.
            if (binding.hideOrShowPassword.isSelected) {
                //设置EditText文本为隐藏的
                binding.editWifiPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                // Puts the cursor after the last character once the transformation has changed.
                binding.editWifiPassword.setSelection(binding.editWifiPassword.text.length)
                binding.hideOrShowPassword.isSelected = false
            } else {
                //设置EditText文本为可见的
                binding.editWifiPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.editWifiPassword.setSelection(binding.editWifiPassword.text.length)
                binding.hideOrShowPassword.isSelected = true
            }
        }
        binding.nextStepBtn.setOnClickListener {
            // The 5 GHz check runs before the click throttle, so the dialog path is not throttled;
            // that path saves and navigates from the dialog's own button.
            if (is5GWifi()) {
                showIs5GWifiDialog(it,binding.editWifiName.text.toString(),binding.editWifiPassword.text.toString())
            } else {
                if (ButtonDelayUtil.isFastClick()) {
                    // Name and password are stored before navigating, and the navigation call
                    // itself passes no arguments.
                    CatEyeDeviceDataSP.getInstance().saveWifiName(binding.editWifiName.text.toString())
                    CatEyeDeviceDataSP.getInstance().saveWifiPassword(binding.editWifiPassword.text.toString())
                    val navController = Navigation.findNavController(it)
                    navController.navigate(R.id.action_catEyeLockUpdateWifiFragment_to_catEyeLockUpdateWifiingFragment)
                }
            }
        }
        binding.editWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Password edits trigger this check. Edits to the name field are re-checked by the
            // name watcher below.
            override fun afterTextChanged(s: Editable) {
                if (s.length >= 8 && !TextUtils.isEmpty(binding.editWifiName.text)) {
                    binding.nextStepBtn.isClickable = true
                    binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
                } else {
                    binding.nextStepBtn.isClickable = false
                    binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_gray6c_radius_5dp)
                }
            }

        })
        binding.editWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Only the name's Editable is passed in here, so the password length is read from
                // its field.
                if (binding.editWifiPassword.length() >= 8 && !TextUtils.isEmpty(s)) {
                    binding.nextStepBtn.isClickable = true
                    binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
                } else {
                    binding.nextStepBtn.isClickable = false
                    binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_gray6c_radius_5dp)
                }
            }

        })
    }

    /*** 是否连接的5gWi-Fi */
    fun is5GWifi(): Boolean {
        // Returns false when Wi-Fi is off. Otherwise the connection frequency in MHz decides: 5180
        // lies in 4901..5899 and gives true, while 2437 gives false.
        val wifiManager = AppHelper.I().app.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        if (!wifiEnabled) {
            return false
        }
        val frequency = wifiManager.connectionInfo.frequency //wifi当前频率
        return frequency in 4901..5899
    }

    /*** 获取当前连接的Wi-Fi名称 */
    fun getCurrentWifiSSID(): String? {
        // Returns null when Wi-Fi is off or connectionInfo is null, and the quote check below
        // covers the remaining cases.
        val wifiManager = AppHelper.I().app.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        if (!wifiEnabled) {
            return null
        }
        val wifiInfo = wifiManager.connectionInfo ?: return null
        val ssid = wifiInfo.ssid
        // A known SSID is reported wrapped in double quotes, so "\"Home\"" becomes "Home". An
        // unquoted value (such as the unknown-SSID placeholder) yields null.
        if (ssid == null || ssid.length < 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) {
            return null
        }
        // Removes exactly one leading and one trailing quote and leaves any inner quotes.
        return ssid.substring(1, ssid.length - 1)
    }

    /**
     * Receives the name and password as read at click time, so edits made while the dialog is open
     * are not saved.
     */
    private fun showIs5GWifiDialog(view: View,ssid:String,pwd:String){
        // With no attached context, no dialog is shown and nothing is saved.
        context?.let {
            SelectDialog(it, true, "注意", "您当前连接的WIFI可能是5GWi-Fi，建议您切换2.4GWi-Fi，是否继续？", "取消","继续").apply {
                this.leftButton.setOnClickListener {
                    // Cancel only dismisses, so the user stays on this screen.
                    this.dismiss() }
                this.rightButton.setOnClickListener {
                    // Continue saves and navigates without the isFastClick check that the direct
                    // path uses.
                    this.dismiss()
                    CatEyeDeviceDataSP.getInstance().saveWifiName(ssid)
                    CatEyeDeviceDataSP.getInstance().saveWifiPassword(pwd)
                    val navController = Navigation.findNavController(view)
                    navController.navigate(R.id.action_catEyeLockUpdateWifiFragment_to_catEyeLockUpdateWifiingFragment)
                }
            }.show()
        }
    }

}
