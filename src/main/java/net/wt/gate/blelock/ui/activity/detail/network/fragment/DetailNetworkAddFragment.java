/*
 * Lets the user enter a Wi-Fi name and password, then moves on to the network setting screen. The
 * name field is filled with the phone's current Wi-Fi name on each start and on each NetworkEvent
 * received while the fragment is started. The next button is enabled only while the name field is
 * not empty. On the first start only, if Wi-Fi is not available, a dialog offers to open the
 * system Wi-Fi settings. Pressing next passes the name and password in a Bundle under NETWORK_SSID
 * and NETWORK_PWD.
 */
package net.wt.gate.blelock.ui.activity.detail.network.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.blelock.util.NetWorkUtil;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.data.events.NetworkEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.work.network.NetworkCheckWork;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailNetworkAddFragment extends BaseFragment {

    private final String TAG = "DetailNetworkAddFragment";

    private TextView mNoWifiTip;
    private EditText mWifiNameEt;
    private EditText mWifiPassword;
    private SelectDialog mNetworkDialog;

    /**
     * This is set on the first onStart, so the no-Wi-Fi dialog appears at most once per fragment
     * instance. It does not appear again when the user comes back from the system settings or from
     * later screens.
     */
    private boolean mHasCheckNetworkOk = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_network_add, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.title);
        title.setText("配置网络");

        View back = view.findViewById(R.id.back);
        // Back simply goes up one destination in the navigation graph.
        back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());


        TextView description = view.findViewById(R.id.description);
        description.setOnClickListener(v -> {
            Navigation.findNavController(getView()).navigate(R.id.action_detailNetworkAddFragment_to_detailNetworkTipFragment);
        });

        // The two strings are joined, and only the second part is coloured. For example, if tmp
        // has 30 characters and the suffix has 6, the span covers indices 30 to 36, so only the
        // router-settings text gets the theme colour.
        String tmp = getString(R.string.bl_if_your_wifi_is_at_5g_hz_set_it_to_2_4g_hz_first);
        String sourceString = tmp + getString(R.string.bl_common_router_settings);
        // 设置特殊的字体颜色
        SpannableString ss = new SpannableString(sourceString);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(net.wt.gate.common.R.color.color_theme, null)), tmp.length(), sourceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        description.setText(ss);


        ImageView wifiSwitch = view.findViewById(R.id.wifi_name_switch);
        wifiSwitch.setOnClickListener(v -> {
            NetWorkUtil.gotoWifiSettingActivity(requireActivity());
        });

        Button nextBtn = view.findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(v -> {
            // When ButtonDelayUtil.isFastClick() returns false, the click is dropped, so repeated
            // taps do not push the next screen more than once.
            if (!ButtonDelayUtil.isFastClick()) {
                return; //为了防止过快点击
            }

            // mWifiNameEt is assigned further down in onViewCreated, but this lambda only runs on
            // a click, after onViewCreated has finished.
            String wifiName = mWifiNameEt.getText().toString();
            // An empty password is passed on as null, not as an empty string.
            String pwd = !TextUtils.isEmpty(mWifiPassword.getText().toString()) ?
                    mWifiPassword.getText().toString() :
                    null;
            Bundle bundle = new Bundle();
            // These keys must match the ones read in DetailNetworkSettingFragment.onAttach.
            bundle.putString("NETWORK_SSID", wifiName);
            bundle.putString("NETWORK_PWD", pwd);
            Navigation.findNavController(getView()).navigate(R.id.action_detailNetworkAddFragment_to_detailNetworkSettingFragment, bundle);
        });

        mWifiNameEt = view.findViewById(R.id.wifi_name);
        // The button state follows the name field. Because updateWifiName sets this field in
        // onStart and on network events, filling or clearing the SSID there also enables or
        // disables the next button.
        mWifiNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty name enables the button with the yellow background. An empty field
                // disables it with the grey background.
                if (s.length() > 0) {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_5dp);
                }else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.bl_shape_gray6c_radius_5dp);
                }
            }
        });
        // These views are looked up after the listeners are set up. They are first used in
        // onStart, which runs after onViewCreated.
        mNoWifiTip = view.findViewById(R.id.no_wifi_tip);

        mWifiPassword = view.findViewById(R.id.wifi_password);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so NetworkEvents update the
        // field only while it is started. The refresh here catches changes made while it was
        // stopped, such as a switch of network in the system settings.
        GlobalEventBus.register(this);
        updateWifiName();

        if (!mHasCheckNetworkOk) {
            mHasCheckNetworkOk = true;

            if (!NetworkCheckWork.get().isWIfiAvailable()) {
                showNotConnectWifiDialog();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        GlobalEventBus.unregister(this);
    }

    /**
     * Delivered on the main thread, because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(NetworkEvent event) {
        // 更新wifi名称
        updateWifiName();
    }

    /**
     * 更新wifi名称
     */
    private void updateWifiName() {
        // An empty SSID while Wi-Fi is available is handled the same way as having no Wi-Fi. The
        // field is cleared, which also disables the next button through the watcher, and the
        // no-Wi-Fi tip is shown.
        if (NetworkCheckWork.get().isWIfiAvailable()) {
            String connectedWifiSsid = NetWorkUtil.getCurrentWifiSSID();
            if (TextUtils.isEmpty(connectedWifiSsid)) {
                mWifiNameEt.setText("");
                mNoWifiTip.setVisibility(View.VISIBLE);
            } else {
                mWifiNameEt.setText(connectedWifiSsid);
                mNoWifiTip.setVisibility(View.GONE);
            }
        } else {
            mWifiNameEt.setText("");
            mNoWifiTip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Any dialog already showing is dismissed first, so at most one is open. Both buttons dismiss
     * the dialog and clear the field. The right button also opens the system Wi-Fi settings first.
     */
    private void showNotConnectWifiDialog() {
        if (mNetworkDialog != null) {
            mNetworkDialog.dismiss();
            mNetworkDialog = null;
        }
        mNetworkDialog = new SelectDialog(
                getActivity(),
                true,
                "注意",
                "目前手机没有连接Wi-Fi，请连接2.4GHz WI-FI 以连接设备",
                "忽略",
                "去设置");

        mNetworkDialog.getLeftButton().setOnClickListener(view -> {
            mNetworkDialog.dismiss();
            mNetworkDialog = null;
        });

        mNetworkDialog.getRightButton().setOnClickListener(view -> {
            NetWorkUtil.gotoWifiSettingActivity(requireActivity());
            mNetworkDialog.dismiss();
            mNetworkDialog = null;
        });

        mNetworkDialog.show();
    }
}
