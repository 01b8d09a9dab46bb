/*
 * Collects the Wi-Fi name and password that a cat-eye lock should switch to. It prefills the name
 * from the phone's current connection, then saves both values to CatEyeDeviceDataSP before moving
 * to the pairing screen. The next-step button follows one rule wherever it is refreshed (onResume,
 * each NetworkEvent and both text watchers): it is yellow and clickable only when the password has
 * at least 8 characters and the name is not empty. The event subscription runs from onStart to
 * onStop, so network changes re-read the SSID only while the fragment is started. If the phone is
 * on a 5 GHz channel, a confirm dialog comes before the save; otherwise a click saves and
 * navigates directly.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.events.NetworkEvent
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.data.CatEyeDeviceDataSP
import net.wt.gate.imagelock.databinding.ImgFragmentLockUpdateWifiBinding
import net.wt.gate.imagelock.dialog.SelectDialog
import net.yt.lib.sdk.core.AppHelper
import net.yt.lib.sdk.utils.ButtonDelayUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CatEyeLockUpdateWifiFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var mBinding: ImgFragmentLockUpdateWifiBinding? = null
    private val binding get() = mBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment framework adds the returned root
        // to the container itself.
        mBinding = ImgFragmentLockUpdateWifiBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so coming back from the system Wi-Fi settings opened by
        // switchWifi shows the new network; a null result leaves any typed name untouched.
        val currentWifiSSID = getCurrentWifiSSID()
        if (!TextUtils.isEmpty(currentWifiSSID)) {
            binding.editWifiName.setText(currentWifiSSID)
        }
        // Example: the name Home with a 7-character password leaves the button gray and
        // unclickable; typing an eighth character lets the password watcher turn it yellow and
        // clickable.
        if (binding.editWifiPassword.length() >= 8 && !TextUtils.isEmpty(binding.editWifiName.text.toString())) {
            binding.nextStepBtn.isClickable = true
            binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_yellow_rectangle_5dp)
        } else {
            binding.nextStepBtn.isClickable = false
            binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_gray6c_radius_5dp)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so onEvent1 is delivered only while
        // the fragment is started.
        GlobalEventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalEventBus.unregister(this)
    }

    /**
     * Runs on the main thread because it writes to views. It repeats the onResume refresh for
     * every NetworkEvent, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent1(event: NetworkEvent) {
        val currentWifiSSID = getCurrentWifiSSID()
        if (!TextUtils.isEmpty(currentWifiSSID)) {
            binding.editWifiName.setText(currentWifiSSID)
        }
        if (binding.editWifiPassword.length() >= 8 && !TextUtils.isEmpty(binding.editWifiName.text)) {
            binding.nextStepBtn.isClickable = true
            binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_yellow_rectangle_5dp)
        } else {
            binding.nextStepBtn.isClickable = false
            binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_gray6c_radius_5dp)
        }
    }

    fun initView() {
        binding.titleLayout.title.text = "更换网络"
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener { view -> Navigation.findNavController(view).navigateUp() }
        binding.switchWifi.setOnClickListener { view ->
            if (ButtonDelayUtil.isFastClick()) {
                val intent = Intent()
                // Opens the system Wi-Fi settings screen; the new name is picked up again in
                // onResume when the user returns.
                intent.action = "android.settings.WIFI_SETTINGS"
                startActivity(intent)
            }
        }
        binding.hideOrShowPassword.setOnClickListener { view ->
            if (binding.hideOrShowPassword.isSelected) {
                binding.editWifiPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.editWifiPassword.setSelection(binding.editWifiPassword.text.length)
                binding.hideOrShowPassword.isSelected = false
            } else {
                binding.editWifiPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.editWifiPassword.setSelection(binding.editWifiPassword.text.length)
                binding.hideOrShowPassword.isSelected = true
            }
        }
        binding.nextStepBtn.setOnClickListener { view ->
            if (is5GWifi()) {
                showIs5GWifiDialog(
                    view, binding.editWifiName.text.toString(), binding.editWifiPassword.text.toString()
                )
            } else {
                if (ButtonDelayUtil.isFastClick()) {
                    // Saved before navigating, so both values are in CatEyeDeviceDataSP by the
                    // time the destination fragment starts.
                    CatEyeDeviceDataSP.getInstance().saveWifiName(binding.editWifiName.text.toString())
                    CatEyeDeviceDataSP.getInstance().saveWifiPassword(binding.editWifiPassword.text.toString())
                    Navigation.findNavController(view).navigate(R.id.action_catEyeLockUpdateWifiFragment_to_catEyeLockUpdateWifiingFragment)
                }
            }
        }
        binding.editWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Checks the new name together with the current password length; the password
                // watcher below does the same with the roles swapped.
                if (binding.editWifiPassword.length() >= 8 && !TextUtils.isEmpty(s)) {
                    binding.nextStepBtn.isClickable = true
                    binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_yellow_rectangle_5dp)
                } else {
                    binding.nextStepBtn.isClickable = false
                    binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_gray6c_radius_5dp)
                }
            }
        })
        binding.editWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length >= 8 && !TextUtils.isEmpty(binding.editWifiName.text)) {
                    binding.nextStepBtn.isClickable = true
                    binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_yellow_rectangle_5dp)
                } else {
                    binding.nextStepBtn.isClickable = false
                    binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_gray6c_radius_5dp)
                }
            }
        })
    }

    /**
     * Returns false when Wi-Fi is disabled. Otherwise it compares the connection frequency, in
     * MHz, with 4901..5899: for example, 5180 gives true and 2437 gives false.
     */
    fun is5GWifi(): Boolean {
        val wifiManager =
            AppHelper.I().app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) return false
        val connectionInfo = wifiManager.connectionInfo
        val frequency = connectionInfo.frequency
        // 5GHz 频段
        return frequency in 4901..5899
    }

    /**
     * 获取当前连接WIFI；
     *
     * @return 返回WIFI名称
     */
    fun getCurrentWifiSSID(): String? {
        val wifiManager =
            AppHelper.I().app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Returns null when Wi-Fi is off, there is no connection info or the SSID is unknown or
        // unquoted (a hex name); callers then keep the existing name text.
        if (!wifiManager.isWifiEnabled) return null
        val wifiInfo = wifiManager.connectionInfo ?: return null
        val ssid = wifiInfo.ssid
        // Example: a raw SSID of "MyNet", including its quote marks, yields MyNet; a value shorter
        // than 2 characters or lacking either quote returns null.
        if (ssid == null || ssid.length < 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) return null
        // 去掉首尾的引号
        return ssid.substring(1, ssid.length - 1)
    }

    /**
     * Takes the name and password as read at click time, so edits made while the dialog is open
     * are not what the continue button saves.
     */
    private fun showIs5GWifiDialog(view: View, ssid: String, pwd: String) {
        if (context != null) {
            val selectDialog = SelectDialog(
                context!!, true, "注意", "您当前连接的WIFI可能是5GWi-Fi，建议您切换2.4GWi-Fi，是否继续？", "取消", "继续"
            )
            selectDialog.leftButton.setOnClickListener { selectDialog.dismiss() }
            // Continue repeats the same save-and-navigate steps as the non-5 GHz path; the left
            // button only closes the dialog and leaves the form as it is.
            selectDialog.rightButton.setOnClickListener {
                selectDialog.dismiss()
                CatEyeDeviceDataSP.getInstance().saveWifiName(ssid)
                CatEyeDeviceDataSP.getInstance().saveWifiPassword(pwd)
                Navigation.findNavController(view).navigate(R.id.action_catEyeLockUpdateWifiFragment_to_catEyeLockUpdateWifiingFragment)
            }
            selectDialog.show()
        }
    }
}
