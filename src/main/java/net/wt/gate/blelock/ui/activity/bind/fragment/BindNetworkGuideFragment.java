/*
 * A guide screen in the lock binding flow that either continues to Wi-Fi entry or skips straight
 * to the success screen. The BindBean from the arguments is passed unchanged to whichever screen
 * follows. Submit leads to the network add screen. Back, the title back button and Cancel all go
 * to the success screen.
 */
package net.wt.gate.blelock.ui.activity.bind.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.BindBean;
import net.wt.gate.common.base.BaseFragment;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/**
 * 蓝牙锁绑定连接网络引导页面
 *
 */
public class BindNetworkGuideFragment
    extends BaseFragment {

  public static final String BIND_KEY = "BIND_KEY";
  private final String TAG = "BindNetworkGuideFragment";
  private BindBean mBindBean;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Requires the arguments to hold a BindBean under BIND_KEY.
    mBindBean = getArguments().getParcelable(BIND_KEY);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.bl_fragment_network_guide, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The root view must be focusable and hold focus for the key listener below to receive the
    // hardware back key.
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    view.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on key-up and returning true consumes the back press, so it leads to the
        // success screen instead of popping the back stack.
        if (event.getAction() == KeyEvent.ACTION_UP) {
          if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键
            gotoSucessPage();
            return true; // 已处理
          }
        }
        return false;
      }
    });

    TextView title = view.findViewById(R.id.title);
    title.setText("添加设备");

    // 返回上个页面
    View back = view.findViewById(R.id.back);
    back.setOnClickListener(v -> gotoSucessPage());

    // 提交
    Button submitBtn = view.findViewById(R.id.submit_btn);
    submitBtn.setOnClickListener(v -> {

      // The click goes on only when ButtonDelayUtil.isFastClick() returns true.
      if (!ButtonDelayUtil.isFastClick()) {
        return;
      }

      Bundle bundle = new Bundle();
      bundle.putParcelable(BIND_KEY, mBindBean);

      Navigation.findNavController(getView())
          .navigate(R.id.action_bindNetworkGuideFragment_to_bindNetworkAddFragment, bundle);
    });

    // 取消
    Button cancelBtn = view.findViewById(R.id.cancel_btn);
    cancelBtn.setOnClickListener(v -> gotoSucessPage());
  }

  /**
   * Shared by the back key, the back button and Cancel. The navigation is guarded by the same
   * isFastClick check as Submit, so a back press that fails the check is consumed and does
   * nothing.
   */
  private void gotoSucessPage() {
    if (!ButtonDelayUtil.isFastClick()) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putParcelable(BIND_KEY, mBindBean);

    Navigation.findNavController(getView())
        .navigate(R.id.action_bindNetworkGuideFragment_to_bindSucessFragment, bundle);
  }
}
