/*
 * Collects the Wi-Fi name and password the lock should join, then moves on to the device search
 * list. The name field starts from CatEyeDeviceDataSP and is replaced by the phone's current SSID
 * on each resume and on each NetworkEvent, which arrives only while the fragment is started. One
 * rule decides the next button's state: a password of at least 8 characters plus a non-empty name
 * makes it yellow and clickable, otherwise it is gray and unclickable. That rule is applied again
 * from onResume, the event handler and both text watchers. Continuing saves the credentials, after
 * a warning dialog when the phone is on 5 GHz. Skipping saves nothing and only sets a flag on the
 * activity-scoped ViewModel.
 */
package net.wt.gate.imagelock.activity.add.fragment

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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.events.NetworkEvent
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.utils.SpannableStringUtil
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.imagelock.data.CatEyeDeviceDataSP
import net.wt.gate.imagelock.databinding.ImgFragmentLockSetWifiBinding
import net.wt.gate.imagelock.dialog.SelectDialog
import net.yt.lib.sdk.core.AppHelper
import net.yt.lib.sdk.utils.ButtonDelayUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置门锁Wifi
 */
class CatEyeLockSetWifiFragment : BaseFragment() {
    private var mBinding: ImgFragmentLockSetWifiBinding? = null
    private val binding get() = mBinding!!
    /**
     * Scoped to the activity, so other fragments under the same activity get this instance and see
     * the skip flag set here.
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
    ): View? {
        mBinding = ImgFragmentLockSetWifiBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = ("设备绑定")
        // Selected means the password shows as plain text; the toggle below always flips the
        // selection and the transformation together.
        binding.hideOrShowPassword.isSelected = true
        binding.editWifiPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        val string = resources.getString(R.string.cateye_only_supports_2_4_ghz_wi_fi)
        // Colours only the first character of the tip, indices 0 to 1, with the red resource.
        val spannableString = SpannableStringUtil.setColor(
            string, 0, 1, resources.getColor(net.wt.gate.common.R.color.color_FF4848)
        )
        binding.tips.text = spannableString
        // Runs before initListener, so the text watchers do not fire for this prefill; onResume
        // sets the button state afterwards.
        binding.editWifiName.setText(CatEyeDeviceDataSP.getInstance().wifiName)
        initListener()
    }


    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, inside the view's lifetime, so onEvent1 never
        // reads binding after onDestroyView has cleared it.
        GlobalEventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalEventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        var ssid = getCurrentWifiSSID()
        // Keeps the typed or saved name when no quoted SSID can be read, for example when Wi-Fi is
        // off.
        if (!TextUtils.isEmpty(ssid)) {
            binding.editWifiName.setText(ssid)
        }
        // setOnClickListener in initListener marks the button clickable, and onResume runs after
        // onViewCreated, so this pass is what turns it off for short input; e.g. a 7-character
        // password leaves it gray and unclickable.
        if (binding.editWifiPassword.length() >= 8 && !TextUtils.isEmpty(binding.editWifiName.text.toString())) {
            binding.nextStepBtn.isClickable = true
            binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_yellow_rectangle_5dp)
        } else {
            binding.nextStepBtn.isClickable = false
            binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_gray6c_radius_5dp)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent1(event: NetworkEvent?) {
        var ssid = getCurrentWifiSSID()
        if (!TextUtils.isEmpty(ssid)) {
            binding.editWifiName.setText(ssid)
        }
        if (binding.editWifiPassword.text.length >= 8
            && !TextUtils.isEmpty(binding.editWifiName.text)
        ) {
            binding.nextStepBtn.isClickable = true
            binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_yellow_rectangle_5dp)
        } else {
            binding.nextStepBtn.isClickable = false
            binding.nextStepBtn.setBackgroundResource(R.drawable.img_shape_gray6c_radius_5dp)
        }
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            activity?.finish()
        }
        binding.switchWifi.setOnClickListener {
            if (ButtonDelayUtil.isFastClick()) {
                val intent = Intent()
                // Opens the system Wi-Fi settings; onResume picks up the new SSID when the user
                // comes back.
                intent.setAction(Settings.ACTION_WIFI_SETTINGS)
                startActivity(intent)
            }
        }
        binding.hideOrShowPassword.setOnClickListener {
            if (binding.hideOrShowPassword.isSelected) {
                binding.editWifiPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                // Puts the cursor back at the end of the text after the transformation changes.
                binding.editWifiPassword!!.setSelection(binding.editWifiPassword.text.length)
                binding.hideOrShowPassword.isSelected = false
            } else {
                binding.editWifiPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.editWifiPassword.setSelection(binding.editWifiPassword.text.length)
                binding.hideOrShowPassword.isSelected = true
            }
        }
        binding.nextStepBtn.setOnClickListener {
            // The 5 GHz path shows the dialog without the ButtonDelayUtil check; saving and
            // navigation then wait for the dialog's continue button.
            if (this.is5GWifi()) {
                showIs5GWifiDialog(it!!,
                    binding.editWifiName.text.toString(),
                    binding.editWifiPassword.text.toString())
            } else {
                if (ButtonDelayUtil.isFastClick()) {
                    // The credentials are stored before navigating, so later steps can read them
                    // from CatEyeDeviceDataSP.
                    CatEyeDeviceDataSP.getInstance().saveWifiName(binding.editWifiName.text.toString())
                    CatEyeDeviceDataSP.getInstance()
                        .saveWifiPassword(binding.editWifiPassword.text.toString())
                    val navController: NavController = Navigation.findNavController(it!!)
                    navController.navigate(R.id.action_catEyeLockSetWifiFragment_to_catEyeLockSearchListFragment)
                }
            }
        }
        binding.jumpOverBtn.setOnClickListener {
            if (ButtonDelayUtil.isFastClick() && context != null) {
                // Skipping stores no credentials; it only sets the flag on the shared ViewModel,
                // then goes to the same search list as the next button.
                mViewModel?.enableJumpOverWiFi()
                view?.let { it1 -> Navigation.findNavController(it1).navigate(R.id.action_catEyeLockSetWifiFragment_to_catEyeLockSearchListFragment) }
            }
        }
        binding.editWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Mirrors the password watcher: here s is the new name and the password length is
                // read from its field.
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
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.length >= 8
                    && !TextUtils.isEmpty(binding.editWifiName.text)
                ) {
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
     * Treats the connection as 5 GHz when Wi-Fi is on and the reported frequency in MHz lies from
     * 4901 up to but not including 5900; e.g. 5180 gives true, 2437 gives false, and Wi-Fi off
     * gives false.
     */
    fun is5GWifi(): Boolean {
        val wifiManager =
            AppHelper.I().app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        if (wifiEnabled) {
            val frequency = wifiManager.connectionInfo.frequency
            if (frequency >= 4901 && frequency < 5900) {
                return true
            }
        }
        return false
    }

    // 获取当前连接WIFI名称
    fun getCurrentWifiSSID(): String? {
        // Uses the application context from AppHelper, so it does not depend on this fragment
        // being attached.
        val wifiManager =
            AppHelper.I().app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        if (wifiEnabled) {
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                // WifiInfo.getSSID wraps a UTF-8 name in double quotes; dropping the first and
                // last characters turns "\"Home\"" into "Home".
                // An unquoted value is a placeholder or a name that cannot be read, so null is
                // returned for it.
                val ssid = wifiInfo.ssid
                if (ssid != null && ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    return ssid.substring(1, ssid.length - 1)
                }
            }
        }
        return null
    }

    /**
     * Does nothing when the fragment has no context. Cancel only closes the dialog. Continue
     * closes it, saves the given name and password and navigates from the view the click supplied,
     * as the direct path does.
     */
    private fun showIs5GWifiDialog(view: View, wifiName: String, wifiPassword: String) {
        val context = context
        if (context != null) {
            val selectDialog =
                SelectDialog(context, false, "注意",
                    "您当前连接的WIFI可能是5GWi-Fi，建议您切换2.4GWi-Fi，是否继续？", "取消",
                    "继续")
            selectDialog.leftButton.setOnClickListener { selectDialog.dismiss() }
            selectDialog.rightButton.setOnClickListener {
                selectDialog.dismiss()
                CatEyeDeviceDataSP.getInstance().saveWifiName(wifiName)
                CatEyeDeviceDataSP.getInstance().saveWifiPassword(wifiPassword)
                val navController: NavController = Navigation.findNavController(view)
                navController.navigate(R.id.action_catEyeLockSetWifiFragment_to_catEyeLockSearchListFragment)
            }
            selectDialog.show()
        }
    }

}
