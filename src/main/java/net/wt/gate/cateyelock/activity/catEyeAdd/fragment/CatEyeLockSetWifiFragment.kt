/*
 * Collects the Wi-Fi name and password for the add flow and decides when the user may continue.
 * The name is first filled from CatEyeDeviceDataSP. It is then replaced by the current SSID on
 * every resume and every NetworkEvent. Next is enabled only while the password has at least 8
 * characters and the name is not empty. Next either warns about a 5 GHz connection or saves both
 * values and moves to the search list. The skip button flags the skip on the activity-scoped view
 * model and goes to the same screen.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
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

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.cateyelock.data.CatEyeDeviceDataSP
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockSetWifiBinding
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.events.NetworkEvent
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.utils.SpannableStringUtil
import net.yt.lib.sdk.core.AppHelper
import net.yt.lib.sdk.utils.ButtonDelayUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CatEyeLockSetWifiFragment : BaseFragment() {

    private var mBinding: CateyeFragmentLockSetWifiBinding? = null

    private val binding get() = mBinding!!

    /**
     * Activity-scoped view model shared with the other add-flow fragments; only the skip button
     * uses it here.
     */
    private var mViewModel: CatEyeLockAddViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(requireActivity())[CatEyeLockAddViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentLockSetWifiBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "设备绑定"
        // Selected means the password is shown in plain text. The toggle listener flips this flag
        // together with the transformation method.
        binding.hideOrShowPassword.isSelected = true
        binding.editWifiPassword.transformationMethod =
            HideReturnsTransformationMethod.getInstance()
        val mSourceText = resources.getString(R.string.cateye_only_supports_2_4_ghz_wi_fi)
        // Colors only the first character of the tip, range 0 to 1, with color_FF4848.
        val mSpannableString=SpannableStringUtil.setColor(mSourceText,0,1,resources.getColor(net.wt.gate.common.R.color.color_FF4848))
        binding.tips.text =mSpannableString
        // The saved name is only a starting value. onResume overwrites it with the connected SSID
        // when one can be read.
        binding.editWifiName.setText(CatEyeDeviceDataSP.getInstance().wifiName)
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Registered from onStart to onStop, a window in which the view exists, so onEvent1 can
        // use binding.
        GlobalEventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalEventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so that returning from the system Wi-Fi settings opened by
        // switchWifi shows the new network. An unreadable SSID leaves the field unchanged.
        val mCurrentWiFiSSId = getCurrentWifiSSID()
        if (!TextUtils.isEmpty(mCurrentWiFiSSId)) {
            binding.editWifiName.setText(mCurrentWiFiSSId)
        }
        // The same enable rule appears in onEvent1 and both text watchers and must stay identical.
        // For example, password 12345678 with name Home enables the button, while 1234567 disables
        // it. This run also matters because setOnClickListener in initListener has already made
        // the button clickable.
        if (binding.editWifiPassword.length() >= 8 && !TextUtils.isEmpty(binding.editWifiName.text.toString())) {
            // Disabling uses isClickable, so the click listener does not fire while the gray
            // background is shown.
            binding.nextStepBtn.isClickable = true
            binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
        } else {
            binding.nextStepBtn.isClickable = false
            binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_gray6c_radius_5dp)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs on the main thread. The event content is ignored; it only triggers a fresh SSID read
     * and enable check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent1(event: NetworkEvent?) {
        val mCurrentWiFiSSId = getCurrentWifiSSID()
        if (!TextUtils.isEmpty(mCurrentWiFiSSId)) {
            binding.editWifiName.setText(mCurrentWiFiSSId)
        }
        if (binding.editWifiPassword.text.length >= 8 && !TextUtils.isEmpty(binding.editWifiName.text)) {
            binding.nextStepBtn.isClickable = true
            binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
        } else {
            binding.nextStepBtn.isClickable = false
            binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_gray6c_radius_5dp)
        }
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            this.activity?.finish()
        }

        binding.switchWifi.setOnClickListener {
            if (ButtonDelayUtil.isFastClick()) {
                val intent = Intent()
                intent.action = Settings.ACTION_WIFI_SETTINGS
                startActivity(intent)
            }
        }
        binding.hideOrShowPassword.setOnClickListener {
            // Selected means the password is visible, so this tap masks it. Each branch puts the
            // cursor back at the end of the text.
            if (binding.hideOrShowPassword.isSelected) {
                binding.editWifiPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.editWifiPassword.setSelection(binding.editWifiPassword.text.length)
                binding.hideOrShowPassword.isSelected = false
            } else {
                binding.editWifiPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.editWifiPassword.setSelection(binding.editWifiPassword.text.length)
                binding.hideOrShowPassword.isSelected = true
            }
        }

        binding.nextStepBtn.setOnClickListener { view ->
            if (is5GWifi()) {
                showIs5GWifiDialog(
                    view,
                    binding.editWifiName.text.toString(),
                    binding.editWifiPassword.text.toString()
                )
            } else {
                if (ButtonDelayUtil.isFastClick()) {
                    // Name and password are saved before navigating, as in the dialog's continue
                    // path; the skip button navigates without saving.
                    CatEyeDeviceDataSP.getInstance()
                        .saveWifiName(binding.editWifiName.text.toString())
                    CatEyeDeviceDataSP.getInstance()
                        .saveWifiPassword(binding.editWifiPassword.text.toString())
                    Navigation.findNavController(view)
                        .navigate(R.id.action_catEyeLockSetWifiFragment_to_catEyeLockSearchListFragment)
                }
            }
        }

        binding.jumpOverBtn.setOnClickListener {
            // The context check skips the action once the fragment is detached.
            if (ButtonDelayUtil.isFastClick() && context != null) {
                mViewModel?.enableJumpOverWiFi()
                // view is the fragment's root view and is null after onDestroyView, in which case
                // no navigation happens.
                view?.let { it1 ->
                    Navigation.findNavController(it1)
                        .navigate(R.id.action_catEyeLockSetWifiFragment_to_catEyeLockSearchListFragment)
                }
            }
        }

        binding.editWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Password edits re-run this check; name edits run the same check below.
                if (s.length >= 8 && !TextUtils.isEmpty(binding.editWifiName.text)) {
                    binding.nextStepBtn.isClickable = true
                    binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
                } else {
                    binding.nextStepBtn.isClickable = false
                    binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_gray6c_radius_5dp)
                }
            }
        })

        // Mirror of the password watcher: it reads the password from its field and the name from
        // the edited text.
        binding.editWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (binding.editWifiPassword.text.length >= 8 && !TextUtils.isEmpty(s)) {
                    binding.nextStepBtn.isClickable = true
                    binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
                } else {
                    binding.nextStepBtn.isClickable = false
                    binding.nextStepBtn.setBackgroundResource(R.drawable.cateye_shape_gray6c_radius_5dp)
                }
            }
        })
    }

    /**
     * 判断当前连接的wifi是否为5G频段
     */
    fun is5GWifi(): Boolean {
        val wifiManager =
            AppHelper.I().app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi off counts as not 5 GHz, so Next goes straight to saving and navigation.
        if (!wifiManager.isWifiEnabled) {
            return false
        }
        val frequency = wifiManager.connectionInfo.frequency
        // Frequency is in MHz: a network at 5180 returns true, one at 2437 returns false.
        return frequency in 4901..5899
    }

    /**
     * 获取作用wifi名字
     */
    fun getCurrentWifiSSID(): String? {
        val wifiManager =
            AppHelper.I().app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Null makes callers keep the current field text.
        if (!wifiManager.isWifiEnabled) {
            return null
        }
        val mWifiInfo: WifiInfo = wifiManager.connectionInfo ?: return null
        val ssid = mWifiInfo.ssid
        // An unquoted value (the unknown-SSID placeholder or a hex name) yields null.
        if (ssid == null || ssid.length < 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) {
            return null
        }
        // Strips the surrounding quotes, so a reported value of Home wrapped in quotes becomes
        // Home.
        return ssid.substring(1, ssid.length - 1)
    }

    /**
     * ssid and pwd are the field values captured when Next was tapped; the continue button saves
     * those rather than rereading the fields.
     */
    private fun showIs5GWifiDialog(view: View, ssid: String, pwd: String) {
        context?.let {
            val mDialog = SelectDialog(
                it, true, "注意", "您当前连接的WIFI可能是5GWi-Fi，建议您切换2.4GWi-Fi，是否继续？",
                "取消", "继续"
            )
            mDialog.leftButton.setOnClickListener(View.OnClickListener {
                // Cancel only closes the dialog and leaves the user on this screen.
                mDialog.dismiss()
            })
            mDialog.rightButton.setOnClickListener(View.OnClickListener {
                mDialog.dismiss()
                CatEyeDeviceDataSP.getInstance().saveWifiName(ssid)
                CatEyeDeviceDataSP.getInstance().saveWifiPassword(pwd)
                Navigation.findNavController(view)
                    .navigate(R.id.action_catEyeLockSetWifiFragment_to_catEyeLockSearchListFragment)
            })
            mDialog.show()
        }
    }
}
