/*
 * Collects the Wi-Fi name and password for a lock being bound, then passes them on to the network
 * setting screen. The BindBean arrives in the arguments in onAttach. It is filled from the two
 * text fields when Next is tapped and sent onward under the same key. While the fragment is
 * started it listens on the global event bus for network events. On each start and each network
 * event it refreshes the Wi-Fi name field from the phone's current connection. The first start
 * also shows a dialog if Wi-Fi is unavailable.
 */
package net.wt.gate.blelock.ui.activity.bind.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import net.wt.gate.blelock.data.bean.BindBean;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.blelock.util.NetWorkUtil;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.data.events.NetworkEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.work.network.NetworkCheckWork;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙锁绑定连接网络页面
 *
 */
public class BindNetworkAddFragment
    extends BaseFragment {

  public static final String BIND_KEY = "BIND_KEY";
  private final String TAG = "BindNetworkAddFragment";
  /**
   * Stays true for the lifetime of this fragment instance, so the not-connected dialog is offered
   * once, not on every return to the foreground.
   */
  private boolean mHasCheckNetworkOk = false;
  private EditText mWifiNameEt;
  private TextView mNoWifiTip;
  private EditText mWifiPassword;

  private SelectDialog mNetworkDialog;

  private BindBean mBindBean;
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Requires the arguments to hold a BindBean under BIND_KEY; the Next handler writes into this
    // same object before passing it on.
    mBindBean = getArguments().getParcelable(BIND_KEY);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.bl_fragment_network_add, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    TextView title = view.findViewById(R.id.title);
    title.setText("添加设备");

    // 返回上个页面
    View back = view.findViewById(R.id.back);
    back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

    // 无法连接wifi提示
    TextView description = view.findViewById(R.id.description);
    description.setOnClickListener(v -> {
      Navigation.findNavController(getView())
          .navigate(R.id.action_bindNetworkAddFragment_to_bindNetworkTipFragment);
    });

    String point1 = getString(R.string.bl_if_your_wifi_is_at_5g_hz_set_it_to_2_4g_hz_first);
    String point2 = getString(R.string.bl_common_router_settings);
    String text = point1 + point2;
    SpannableString spannableString = new SpannableString(text);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
        getResources().getColor(net.wt.gate.common.R.color.color_theme, null));
    // Only the second string is tinted: with point1 of length 10 and point2 of length 8,
    // characters 10 to 17 get the theme color.
    spannableString.setSpan(colorSpan, point1.length(), text.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    description.setText(spannableString);

    ImageView wifiNameSwitch = view.findViewById(R.id.wifi_name_switch);
    wifiNameSwitch.setOnClickListener(v -> NetWorkUtil.gotoWifiSettingActivity(requireActivity()));

    // 下一步
    Button nextBtn = view.findViewById(R.id.next_btn);
    nextBtn.setOnClickListener(v -> {

      if (!ButtonDelayUtil.isFastClick()) {
        return;
      }

      // The SSID is taken as typed or as filled in by updateWifiName; the watcher keeps Next
      // disabled while this field is empty.
      mBindBean.wifiSsid = mWifiNameEt.getText().toString();

      if (TextUtils.isEmpty(mWifiPassword.getText().toString())) {
        // An empty password is sent as null, not as an empty string.
        mBindBean.wifiPwd = null;
      } else {
        mBindBean.wifiPwd = mWifiPassword.getText().toString();
      }

      Bundle bundle = new Bundle();
      bundle.putParcelable(BIND_KEY, mBindBean);

      Navigation.findNavController(getView())
          .navigate(R.id.action_bindNetworkAddFragment_to_bindNetworkSettingFragment, bundle);
    });

    // wifi名称
    mWifiNameEt = view.findViewById(R.id.wifi_name);
    mWifiNameEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Also runs when updateWifiName sets the text, so connecting or losing Wi-Fi enables or
        // disables Next.
        if (s.length() > 0) {
          nextBtn.setEnabled(true);
          nextBtn.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_5dp);
        } else {
          nextBtn.setEnabled(false);
          nextBtn.setBackgroundResource(R.drawable.bl_shape_gray6c_radius_5dp);
        }
      }
    });

    mNoWifiTip = view.findViewById(R.id.no_wifi_tip);

    // wifi密码
    mWifiPassword = view.findViewById(R.id.wifi_password);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration in onStart is paired with unregistration in onStop, so network events update
    // the field only while the fragment is visible.
    GlobalEventBus.register(this);
    updateWifiName();

    // 只在首次显示时检查一次WiFi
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

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent1(NetworkEvent event) {
    updateWifiName();
  }

  /**
   * An empty SSID is handled like having no Wi-Fi: the field is cleared and the no-Wi-Fi tip is
   * shown.
   */
  private void updateWifiName() {
    // 是否连接上了wifi
    if (NetworkCheckWork.get().isWIfiAvailable()) {
      String ssid = NetWorkUtil.getCurrentWifiSSID();
      if (TextUtils.isEmpty(ssid)) {
        mWifiNameEt.setText("");

        mNoWifiTip.setVisibility(View.VISIBLE);
      } else {
        mWifiNameEt.setText(ssid);

        mNoWifiTip.setVisibility(View.GONE);
      }
    } else {
      mWifiNameEt.setText("");

      mNoWifiTip.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 设备的网络没有连接
   */
  private void showNotConnectWifiDialog() {
    // Any dialog still open is dismissed first, so only one of these dialogs is shown at a time.
    if (mNetworkDialog != null) {
      mNetworkDialog.dismiss();
      mNetworkDialog = null;
    }

    // The left button dismisses the dialog. The right button opens the system Wi-Fi settings and
    // then dismisses it. Both clear the field.
    mNetworkDialog = new SelectDialog(getActivity(), true, "注意",
        "目前手机没有连接Wi-Fi，请连接2.4GHz WI-FI 以连接设备",
        "忽略", "去设置");

    mNetworkDialog.getLeftButton().setOnClickListener(v -> {
      mNetworkDialog.dismiss();
      mNetworkDialog = null;
    });

    mNetworkDialog.getRightButton().setOnClickListener(v -> {
      NetWorkUtil.gotoWifiSettingActivity(requireActivity());

      mNetworkDialog.dismiss();
      mNetworkDialog = null;
    });

    mNetworkDialog.show();
  }
}
