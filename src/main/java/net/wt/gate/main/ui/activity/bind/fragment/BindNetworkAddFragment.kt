/*
 * Collects the Wi-Fi name and password for device binding and passes them on to the next setup
 * step. The name field is filled from the phone's current connection on each onStart, and again
 * whenever a NetworkEvent arrives between onStart and onStop. Edits to either field, including
 * text set by code, re-run one acceptance rule that enables or disables the next button. Tapping
 * next writes both values to WiFiSP and forwards the productId and sn received in the arguments.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.events.NetworkEvent
import net.wt.gate.common.data.sp.WiFiSP
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.work.network.NetworkCheckWork
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentAddNetworkBinding
import net.yt.lib.sdk.core.AppHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindNetworkAddFragment: BaseFragment() {
    /**
     * Created on first access and kept for the fragment's lifetime, so each onCreateView call
     * returns this same root view.
     */
    private val mBinding by lazy {
        MainFragmentAddNetworkBinding.inflate(layoutInflater)
    }

    private var mSn = ""

    private var mProductId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle or a missing key leaves the value as an empty string, so the bundle
        // built for the next screen always carries non-null strings.
        mProductId = if (arguments?.getString("productId") == null) {
            ""
        } else {
            arguments!!.getString("productId")!!
        }
        mSn = if (arguments?.getString("sn") == null) {
            ""
        } else {
            arguments!!.getString("sn")!!
        }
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
        initView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        updateWifiName()
        // Paired with the unregister in onStop, so onEvent1 only runs while the fragment is
        // started.
        GlobalEventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalEventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, so this rule overrides the button state that updateWifiName
        // set. It accepts an empty password, as updateWifiName's check does.
        updateBtnState()
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_add_device)

        val title = context!!.getString(R.string.main_if_your_wifi_is_at_5g_hz_set_it_to_2_4g_hz_first)
        val subTitle = context!!.getString(R.string.main_common_router_settings)
        // Title and subtitle are joined with no separator. The span starts at title.length, so
        // only the subtitle takes the theme color, while the whole text stays tappable through the
        // listener on description.
        val content = "$title$subTitle"
        val styledContent = SpannableString(content)
        styledContent.setSpan(
            ForegroundColorSpan(resources.getColor(net.wt.gate.common.R.color.color_theme, null)),
            title.length,
            content.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.description.text = styledContent
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            // 返回
            Navigation.findNavController(it).navigateUp()
        }

        mBinding.wifiNameSwitch.setOnIntervalClickListener {
            // 手动跳转wifi页
            val intent = Intent()
            intent.action = Settings.ACTION_WIFI_SETTINGS
            startActivity(intent)
        }

        // The name and password go to WiFiSP rather than into the bundle; the bundle carries only
        // productId and sn.
        mBinding.nextBtn.setOnIntervalClickListener { it ->
            // 下一步
            WiFiSP.wifiName = mBinding.wifiName.text.toString()
            WiFiSP.wifiPassword = mBinding.wifiPassword.text.toString()
            Navigation.findNavController(it).navigate(R.id.main_action_main_bindnetworkaddfragment_to_main_bindnetworksettingfragment,
                Bundle().apply {
                    putString("productId", mProductId)
                    putString("sn", mSn)
                })
        }

        // Every edit re-checks the button. For example, typing the 8th password character enables
        // next when a name is present.
        mBinding.wifiPassword.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateBtnState()
            }

        })
        // The setText calls in updateWifiName also fire this watcher, so filling or clearing the
        // name re-runs updateBtnState.
        mBinding.wifiName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateBtnState()
            }

        })

        mBinding.description.setOnIntervalClickListener {
            // 跳转至路由器配置
            Navigation.findNavController(it).navigate(R.id.main_action_main_bindnetworkaddfragment_to_main_commonroutersettingsfragment)
        }
    }

    /**
     * Delivered on the main thread because updateWifiName touches views. Any NetworkEvent triggers
     * a fresh read of the connection, whatever the event contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent1(event: NetworkEvent){
        updateWifiName()
    }

    /**
     * 刷新wifi名称
     */
    private fun updateWifiName(){
        // With no usable Wi-Fi, the name is cleared and the tip is shown. Clearing the name also
        // disables next through the watcher.
        if (!NetworkCheckWork.get().isWIfiAvailable) {
            mBinding.wifiName.setText("")
            mBinding.noWifiTip.visibility = View.VISIBLE
            return
        }
        val ssid = getCurrentWifiSSID()
        // A null result (Wi-Fi off or no connection info) leaves the field as it is, so a name set
        // earlier survives. An empty result, returned for an unknown SSID, clears the field and
        // shows the tip.
        if (ssid != null) {
            if (ssid.isEmpty()) {
                mBinding.wifiName.setText("")
                mBinding.noWifiTip.visibility = View.VISIBLE
            } else {
                mBinding.wifiName.setText(ssid)
                mBinding.noWifiTip.visibility = View.GONE
            }
        }

        // 当wifi密码为空或为8到64位并且wifi名称存在时允许点击下一步
        if (!(mBinding.wifiPassword.text.length in 1..7 || mBinding.wifiPassword.text.length > 64) && !TextUtils.isEmpty(mBinding.wifiName.text)){
            mBinding.nextBtn.isClickable = true
            mBinding.nextBtn.isEnabled = true
            mBinding.nextBtn.setBackgroundResource(R.drawable.main_shape_yellow_rectangle_5dp)
        } else {
            mBinding.nextBtn.isClickable = false
            mBinding.nextBtn.isEnabled = false
            mBinding.nextBtn.setBackgroundResource(R.drawable.main_shape_fad0ae_radius_5dp)
        }
    }

    /**
     * Checks only the current field text and does not query the Wi-Fi state.
     */
    private fun updateBtnState(){
        val ssid = mBinding.wifiName.text.toString()
        val password = mBinding.wifiPassword.text.toString()

        if ((password.length in 1..7) || (password.length > 64) || TextUtils.isEmpty(ssid)){
            mBinding.nextBtn.isClickable = false
            mBinding.nextBtn.isEnabled = false
            mBinding.nextBtn.setBackgroundResource(R.drawable.main_shape_fad0ae_radius_5dp)
        } else {
            mBinding.nextBtn.isClickable = true
            mBinding.nextBtn.isEnabled = true
            mBinding.nextBtn.setBackgroundResource(R.drawable.main_shape_yellow_rectangle_5dp)
        }
    }

    /**
     * 获取当前wifi名称
     */
    fun getCurrentWifiSSID(): String? {
        // Uses the application context from AppHelper rather than the fragment's own context.
        val wifiManager = AppHelper.I().app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Returns null here, and also when there is no connection info. Null tells updateWifiName
        // to leave the name field unchanged.
        if (!wifiManager.isWifiEnabled) {
            return null
        }
        val connectionInfo = wifiManager.connectionInfo ?: return null
        // A UTF-8 SSID comes wrapped in double quotes. A 6-char value "Home" becomes Home through
        // substring(1, 5).
        val ssid = connectionInfo.ssid!!
        // Mapped to an empty string so that updateWifiName treats an unreadable SSID the same as
        // having no Wi-Fi.
        if (ssid == "<unknown ssid>") return ""
        // 去掉SSID两侧的引号
        return if (ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid.substring(1, ssid.length - 1) else ssid
    }
}
