/*
 * Shows progress while the lock's Wi-Fi is being set up. Each onResume starts the ripple and
 * rotation animations and a 60-second countdown, and asks MainVM for the device secret. A
 * successful secret result starts NetworkVM.startSetting with the SSID and password from the
 * arguments. NetworkVM step updates then mark the upload step, go to the success page with the
 * SSID, or show a tip and go to the fail page when the step failed. An empty SSID, a failed secret
 * request or the end of the countdown also lead to the fail page, and leaving by back is blocked
 * with a toast.
 */
package net.wt.gate.blelock.ui.activity.detail.network.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.network.viewmodel.NetworkVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.utils.JiaToast;

public class DetailNetworkSettingFragment extends BaseFragment {

    private final String TAG = "DetailNetworkSettingFragment";

    /**
     * Both view models come from the activity's ViewModelProvider, so they are shared with other
     * fragments of the same activity that ask for them.
     */
    private MainVM mMainVM;
    private NetworkVM mNetworkVM;

    private ImageView mRippleImg;

    private ImageView mStepFindImg;
    private ImageView mStepUploadImg;
    private ImageView mStepBindingImg;
    private TextView mTip;
    private TextView mProgress;
    private String mSsid;
    private String mPwd;

    private ObjectAnimator mRotationAnimator;
    private CountDownTimer mCountDownTimer;
    /**
     * Given in seconds. startCountDownTimer multiplies it by 1000 to get 60000 ms.
     */
    public final int COUNT_DOWN_TIME = 60;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mNetworkVM = new ViewModelProvider(getActivity()).get(NetworkVM.class);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);

        // getArguments() is used without a null check, so the fragment must be opened with a
        // Bundle. The keys match those set by DetailNetworkAddFragment.
        mSsid = getArguments().getString("NETWORK_SSID");
        mPwd = getArguments().getString("NETWORK_PWD");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_network_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With an empty SSID, the method returns before initView, so the view fields stay null.
        // onResume checks the same condition so that it does not touch them.
        if (TextUtils.isEmpty(mSsid)) {
            Navigation.findNavController(getView()).navigate(R.id.action_detailNetworkSettingFragment_to_detailNetworkFailFragment);
            return;
        }

        // The view has to hold focus for its OnKeyListener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of the back key is consumed and answered with the toast. All
                // other key events return false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    JiaToast.show("当前网络配置中，请不要退出。");
                    return true;
                } else {
                    return false;
                }
            }
        });

        initView(view);

        // pair.second is either a step marker or a tip text. pair.first is checked only for tip
        // texts, where false means the setup failed.
        mNetworkVM.stepLd.observe(getViewLifecycleOwner(), pair -> {
            if ("STEP_UPLOAD_TO_CLOUD".equals(pair.second)) {
                mStepUploadImg.setBackgroundResource(R.drawable.bl_shape_orange_round);
            } else if ("STEP_BIND_SUCESS".equals(pair.second)) {
                // The new SSID is written into the shared BleInfoBean, so other screens using
                // MainVM see it.
                mMainVM.getBleInfoBean().wifiSsid = mSsid;
                // Navigation is wrapped in try, because navigate throws when the current
                // destination has no such action, for example after the screen has already moved
                // on.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("SSID_KEY", mSsid);
                    Navigation.findNavController(getView()).navigate(R.id.action_detailNetworkSettingFragment_to_detailNetworkSucessFragment, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mTip.setText(pair.second);
                if (!pair.first) {
                    // 配网失败
                    try {
                        Navigation.findNavController(getView()).navigate(R.id.action_detailNetworkSettingFragment_to_detailNetworkFailFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The secret result gates the setup. On failure it goes to the fail page; on success it
        // passes the product id, device name, secret, SSID and password to NetworkVM.
        mMainVM.getDeviceSecretResult().observe(getViewLifecycleOwner(), pair -> {
            if (!pair.getFirst()) {
                try {
                    Navigation.findNavController(getView()).navigate(R.id.action_detailNetworkSettingFragment_to_detailNetworkFailFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mNetworkVM.startSetting(mMainVM.getDeviceBean().getProductId(), mMainVM.getDeviceBean().getDeviceName(), mMainVM.getBleInfoBean().deviceSecret, mSsid, mPwd);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same empty-SSID guard as in onViewCreated. The views were never looked up in
        // that case.
        if (TextUtils.isEmpty(mSsid)) {
            return;
        }

        // onPause stops the rotation and the timer, so each resume restarts the countdown from a
        // full 60 seconds and requests the device secret again.
        startRippleAnim();
        startAnimation();
        startCountDownTimer();
        mStepBindingImg.setBackgroundResource(R.drawable.bl_shape_orange_round);
        // The result comes back through the getDeviceSecretResult observer set up in
        // onViewCreated.
        mMainVM.getDeviceSecret();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimation();
        stopCountDownTimer();
    }

    private void initView(View view) {
        TextView title = view.findViewById(R.id.title);
        title.setText("配置网络");

        View back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> {
            JiaToast.show("当前网络配置中，请不要退出。");
        });

        mRippleImg = view.findViewById(R.id.ripple_img);
        mStepFindImg = view.findViewById(R.id.step_find_img);
        mStepBindingImg = view.findViewById(R.id.step_binding_img);
        mStepUploadImg = view.findViewById(R.id.step_upload_img);
        mTip = view.findViewById(R.id.tips);
        mProgress = view.findViewById(R.id.progress);
    }

    private void startRippleAnim() {
        if (mRippleImg != null) {
            Drawable drawable = mRippleImg.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    private void startAnimation() {
        if (mStepFindImg == null) {
            return;
        }

        // Any running animator is stopped first, so repeated calls never leave two animators
        // turning the same view.
        stopAnimation();

        // One full turn takes 3000 ms at a steady speed and repeats until stopAnimation is called.
        mRotationAnimator = ObjectAnimator.ofFloat(mStepFindImg, "rotation", 0.0F, 180.0F, 360.0F);
        mRotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mRotationAnimator.setInterpolator(new LinearInterpolator());
        mRotationAnimator.setDuration(3000);
        mRotationAnimator.start();
    }

    private void stopAnimation() {
        if (mRotationAnimator != null) {
            mRotationAnimator.pause();
            mRotationAnimator.cancel();
            mRotationAnimator = null;
        }
    }

    private void startCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The countdown runs for 60 × 1000 = 60000 ms in total and ticks once per second.
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_TIME * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, and the minutes part is fixed at "00". For
                // example, 45300 ms gives 45 and shows "00:45", while 9500 ms gives 9 and is
                // padded to "00:09".
                int seconds = (int) (millisUntilFinished / 1000);

                StringBuilder sb = new StringBuilder();

                sb.append("00").append(":");
                sb.append(seconds < 10 ? "0" + seconds : seconds);

                mProgress.setText(sb.toString());
            }

            @Override
            public void onFinish() {
                try {
                    Navigation.findNavController(getView()).navigate(R.id.action_detailNetworkSettingFragment_to_detailNetworkFailFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Cancelling stops any further onTick or onFinish. Setting the field to null lets
     * startCountDownTimer build a new timer.
     */
    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
