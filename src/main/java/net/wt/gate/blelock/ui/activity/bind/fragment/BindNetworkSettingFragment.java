/*
 * Shows progress while a lock is being bound. On resume it waits 2 s, connects over BLE to the MAC
 * in the BindBean argument, and on a successful connection hands the bean to
 * NetworkVM.startSetting. From then on the VM's stepLd pairs drive the step icons, the tip text
 * and navigation to the success or fail screen. A 60-second countdown sends the user to the fail
 * screen when it runs out. onPause stops the animations and the timer, disconnects BLE and drops
 * pending posts, so the whole sequence restarts on every resume.
 */
package net.wt.gate.blelock.ui.activity.bind.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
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
import net.wt.gate.blelock.data.bean.BindBean;
import net.wt.gate.blelock.ui.activity.bind.viewmodel.NetworkVM;
import net.wt.gate.blelock.util.BleMacUtil;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.common.utils.JiaToast;

public class BindNetworkSettingFragment extends BaseFragment {
    private final String TAG = BindNetworkSettingFragment.class.getSimpleName();

    /**
     * Argument key under which the caller puts the BindBean; onAttach reads it back, and the same
     * bean is forwarded to the success screen.
     */
    public static final String BIND_KEY = "BIND_KEY";
    private NetworkVM mNetworkVM;
    private BindBean mBindBean;
    private ImageView mRippleImg;
    private ImageView mStepFindImg;
    private ImageView mStepBindingImg;
    private ImageView mStepUploadImg;
    private TextView mTip;
    private TextView mProgress;
    private ObjectAnimator mRotationAnimator;

    private Handler mHandler;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds, multiplied by 1000 for CountDownTimer, so 60 becomes 60000 ms.
     */
    public final int COUNT_DOWN_TIME = 60;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to the activity, so this fragment observes the same NetworkVM instance (and
        // stepLd) that other fragments of the activity get.
        mNetworkVM = new ViewModelProvider(getActivity()).get(NetworkVM.class);
        // Arguments must exist and carry a BindBean, because onResume dereferences mBindBean.mac
        // without a check.
        mBindBean = getArguments().getParcelable(BIND_KEY);
        // Main-looper handler, so the delayed connect in onResume runs on the UI thread and can be
        // cancelled as a group.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops a pending delayed connect before the handler reference is cleared.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_network_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of the back key is consumed, and it shows a toast telling the
                // user not to leave during network setup. Every other key returns false and is
                // handled normally.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        JiaToast.show("当前网络配置中，请不要退出。");
                        return true;
                    }
                }
                return false;
            }
        });
        initView(view);
        // The pair's first value is a success flag and its second is either a step code or a
        // message. The upload step colours the upload icon, bind success navigates to the success
        // screen with the bean, and anything else is shown as the tip. For example, (true, "x")
        // only updates the tip, while (false, "x") updates it and then opens the fail screen.
        mNetworkVM.stepLd.observe(getViewLifecycleOwner(), stringStringPair -> {
            if ("STEP_UPLOAD_TO_CLOUD".equals(stringStringPair.second)) {
                mStepUploadImg.setBackgroundResource(R.drawable.bl_shape_orange_round);
            } else if ("STEP_BIND_SUCESS".equals(stringStringPair.second)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(BindSucessFragment.BIND_KEY, mBindBean);
                    // Wrapped in try because findNavController or navigate throws when the view is
                    // gone or the action is not valid from the current destination.
                    Navigation.findNavController(getView()).navigate(R.id.action_bindNetworkSettingFragment_to_bindSucessFragment, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mTip.setText(stringStringPair.second);
                if (!stringStringPair.first) {
                    try {
                        Navigation.findNavController(getView()).navigate(R.id.action_bindNetworkSettingFragment_to_bindNetworkFailFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both animations restart on every resume because onPause stops them.
        startRippleAnim();
        startAnimation();
        String bindMac = BleMacUtil.splitMac(mBindBean.mac);
        // The connect starts 2000 ms after resume. If the fragment pauses first, onPause removes
        // this callback and no connection is attempted.
        mHandler.postDelayed(() ->
                BleLockManager.get().connect(bindMac, new BleLockManager.IConnectCallback() {
                    @Override
                    public void onStart() {
                        mTip.setText("开始连接蓝牙设备");
                    }

                    @Override
                    public void onFail() {
                        mTip.setText("蓝牙设备连接失败");
                        try {
                            Navigation.findNavController(getView()).navigate(R.id.action_bindNetworkSettingFragment_to_bindNetworkFailFragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSucess() {
                        mTip.setText("蓝牙设备连接成功");
                        mStepBindingImg.setBackgroundResource(R.drawable.bl_shape_orange_round);
                        // The setting flow starts only after BLE connects, and its progress comes
                        // back through stepLd.
                        mNetworkVM.startSetting(mBindBean);
                    }

                    @Override
                    public void onDisconnect() {
                        mTip.setText("蓝牙设备断开");
                        try {
                            Navigation.findNavController(getView()).navigate(R.id.action_bindNetworkSettingFragment_to_bindNetworkFailFragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }), 2000);
        // The timer starts together with the delayed post, so the 2 s wait counts toward the 60 s
        // limit.
        startCountDownTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimation();
        stopCountDownTimer();
        // Leaving the screen, including by navigating to the success or fail screen, drops the BLE
        // link.
        BleLockManager.get().disconnect();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView(View view) {
        TextView title = view.findViewById(R.id.title);
        title.setText("添加设备");
        View backBtn = view.findViewById(R.id.back);
        backBtn.setOnClickListener(v -> JiaToast.show("当前网络配置中，请不要退出。"));
        mRippleImg = view.findViewById(R.id.ripple_img);
        mStepFindImg = view.findViewById(R.id.step_find_img);
        mStepBindingImg = view.findViewById(R.id.step_binding_img);
        mStepUploadImg = view.findViewById(R.id.step_upload_img);
        mTip = view.findViewById(R.id.tips);
        mProgress = view.findViewById(R.id.progress);
    }

    private void startRippleAnim() {
        if (mRippleImg == null) {
            return;
        }
        // Only an Animatable drawable is started; any other drawable is left static.
        Drawable drawable = mRippleImg.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    private void startAnimation() {
        if (mStepFindImg == null) {
            return;
        }
        // Stops any running animator first so repeated resumes do not stack infinite rotations.
        stopAnimation();
        ObjectAnimator rotationAnimator = new ObjectAnimator();
        // One full turn (0 to 180 to 360 degrees) every 3000 ms at constant speed, repeating until
        // stopped.
        mRotationAnimator = ObjectAnimator.ofFloat(mStepFindImg, "rotation", 0f, 180f, 360f);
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
        // Cancels any earlier timer so only one countdown is running at a time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, padded to two digits. For example, 9500 ms gives 9 and shows
                // "00:09"; 25000 ms shows "00:25".
                int second = (int) (millisUntilFinished / 1000);
                mProgress.setText("00:" + (second < 10 ? "0" + second : second));
            }

            @Override
            public void onFinish() {
                // Running out of time is treated as a failure.
                try {
                    Navigation.findNavController(getView()).navigate(R.id.action_bindNetworkSettingFragment_to_bindNetworkFailFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mCountDownTimer.start();
    }

    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
