/*
 * Runs the device-binding screen. On each resume it starts two animations and a 60-second
 * countdown, then connects to the BleDevice given in its arguments after a two-second delay. On a
 * successful connection it calls the shared BindVM's startBind. Step results come back through
 * bindStepLd and update the tip text and step icons, show a device-mismatch dialog, or navigate to
 * the network-guide, success or failure destination. Pausing stops the animations, dialog, timer,
 * connection and any pending connect, so every resume starts the whole attempt again.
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

import com.clj.fastble.data.BleDevice;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.BindBean;
import net.wt.gate.blelock.ui.activity.bind.viewmodel.BindVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.BaseDialog;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.common.utils.JiaToast;

/**
 * 绑定过程UI
 */
public class BindingFragment extends BaseFragment {

    /**
     * onResume reads the target BleDevice from the arguments under this key. If no device is
     * stored there, no connection is made and no countdown starts.
     */
    public static final String BIND_DEVICE_KEY = "BIND_DEVICE_KEY";

    private final String TAG = "BindingFragment";

    /**
     * 添加设备绑定VM(进行绑定过程)
     */
    private BindVM mBindVM;

    private ImageView mRippleImg, mStepFindImg, mStepBindingImg, mStepUploadImg;
    private TextView mTip, mProgress;

    /**
     * 设备类型不匹配弹框
     */
    private BaseDialog mNoMatchDeviceDialog;

    /**
     * 主线程handler
     */
    private Handler mHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The ViewModel is scoped to the activity, so this BindVM instance, its bindStepLd and its
        // BindBean are shared with the other fragments of the same activity and survive navigation
        // between them.
        mBindVM = new ViewModelProvider(getActivity()).get(BindVM.class);
        // The handler is bound to the main looper, so the delayed connect posted in onResume runs
        // on the UI thread, where the connect callbacks also touch views.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any delayed connect still pending, so it cannot fire once the fragment has left
        // its activity.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_binding, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the hardware back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is consumed, with a warning toast, which keeps the user
                // on this screen while binding runs. Every other key passes through because false
                // is returned.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    JiaToast.show("当前设备绑定中，请不要退出。");
                    return true;
                }
                return false;
            }
        });

        initView(view);

        //接收绑定过程结果
        mBindVM.bindStepLd.observe(getViewLifecycleOwner(), stringStringPair -> {
            // The second value of the pair is either a step tag or a message. The three tags
            // checked here each return early and leave the tip unchanged. Any other string is
            // shown as the tip, and first == false then means failure.
            if ("STEP_ERROR_CATEGORY".equals(stringStringPair.second)) {  //识别的不是同类设备
                showNoMatchDeviceDialog();
                return;
            }

            if ("STEP_UPLOAD_TO_CLOUD".equals(stringStringPair.second)) { //上传到服务器
                // The third step icon turns orange when the upload begins; the second one turns
                // orange on connection in onResume.
                mStepUploadImg.setBackgroundResource(R.drawable.bl_shape_orange_round);
                return;
            }

            if ("STEP_BIND_SUCESS".equals(stringStringPair.second)) { //绑定成功
                // Navigation is wrapped in try because findNavController or navigate throws if the
                // view is gone or the action is not valid from the current destination, for
                // example after an earlier navigation already left this screen.
                try {
                    BindBean bindBean = mBindVM.getBindBean();
                    if (bindBean != null) {
                        // A lock with a cat eye goes on to the network guide; any other lock goes
                        // straight to the success page. Both receive the BindBean under
                        // "BIND_KEY".
                        if (bindBean.hasCatEye) { //带有猫眼，跳转到配网引导页
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("BIND_KEY", bindBean);
                            Navigation.findNavController(getView()).navigate(R.id.action_bindingFragment_to_bindNetworkGuideFragment, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("BIND_KEY", bindBean);
                            Navigation.findNavController(getView()).navigate(R.id.action_bindingFragment_to_bindSucessFragment, bundle);
                        }
                    } else { //绑定过程异常,重新绑定吧
                        // A success tag with no BindBean is treated as a failed bind.
                        Navigation.findNavController(getView()).navigate(R.id.action_bindingFragment_to_bindFailFragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Example: the pair (true, "x") only sets the tip to "x", while (false, "x") sets the
            // tip and then opens the failure page.
            mTip.setText(stringStringPair.second);
            if (!stringStringPair.first) { //绑定过程失败
                try {
                    //去失败页面
                    Navigation.findNavController(getView()).navigate(R.id.action_bindingFragment_to_bindFailFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //动画启动
        startRippleAnim();
        // Both animations restart on every resume because onPause stops them.
        startAnimation();
        //启动绑定过程
        BleDevice bleDevice = getArguments().getParcelable(BIND_DEVICE_KEY);
        // The connect runs 2000 ms after resume, but the countdown starts at once, so the delay is
        // part of the 60-second limit.
        if (bleDevice != null) {
            //进行连接
            mHandler.postDelayed(() -> {
                BleLockManager.get().connect(bleDevice, new BleLockManager.IConnectCallback() {
                    @Override
                    public void onStart() {
                        mTip.setText("开始连接蓝牙设备");
                    }

                    @Override
                    public void onFail() {
                        // A connection failure and a disconnect both end the attempt on the
                        // failure page.
                        mTip.setText("蓝牙设备连接失败");
                        try {
                            //去失败页面
                            Navigation.findNavController(getView()).navigate(R.id.action_bindingFragment_to_bindFailFragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSucess() {
                        mTip.setText("蓝牙设备连接成功");
                        mStepBindingImg.setBackgroundResource(R.drawable.bl_shape_orange_round);
                        // Binding starts only after the link is up; its progress returns through
                        // bindStepLd, which is observed in onViewCreated.
                        mBindVM.startBind();
                    }

                    @Override
                    public void onDisconnect() {
                        mTip.setText("蓝牙设备断开");
                        try {
                            //去失败页面
                            Navigation.findNavController(getView()).navigate(R.id.action_bindingFragment_to_bindFailFragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }, 2000);
            //启动倒计时（时间结束则绑定失败）
            startCountDownTimer();
        }
    }

    @Override
    public void onPause() {
        // The timer is stopped before disconnecting so a timeout cannot navigate while the
        // fragment is leaving. Removing handler callbacks cancels the connect if pausing happens
        // within the two-second delay.
        super.onPause();
        //动画停止
        stopAnimation();
        //隐藏设备类型不匹配弹框
        hideNoMatchDeviceDialog();
        //结束倒计时
        stopCountDownTimer();
        //断开连接
        BleLockManager.get().disconnect();
        //停止进行连接
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.title)).setText("添加设备");
        // The toolbar back button is disabled the same way as the hardware back key.
        rootView.findViewById(R.id.back).setOnClickListener(v -> JiaToast.show("当前设备绑定中，请不要退出。"));
        mRippleImg = rootView.findViewById(R.id.ripple_img);
        mStepFindImg = rootView.findViewById(R.id.step_find_img);
        mStepBindingImg = rootView.findViewById(R.id.step_binding_img);
        mStepUploadImg = rootView.findViewById(R.id.step_upload_img);
        mTip = rootView.findViewById(R.id.tips);
        mProgress = rootView.findViewById(R.id.progress);
    }

    /**
     * Nothing happens unless the image's drawable implements Animatable; a static drawable is left
     * as it is.
     */
    private void startRippleAnim() {
        if (mRippleImg != null) {
            Drawable progressDrawable = mRippleImg.getDrawable();
            if (progressDrawable instanceof Animatable) {
                Animatable animatable = (Animatable) progressDrawable;
                animatable.start();
            }
        }
    }

    /**
     * 旋转动画
     */
    private ObjectAnimator mRotationAnimator;

    /**
     * 绑定步骤图标的旋转动画
     */
    private void startAnimation() {
        // Returns while the views are not yet bound by initView.
        if (mStepFindImg == null) {
            return;
        }
        // Any running animator is stopped first, so repeated resumes never leave two animators
        // rotating the same view.
        stopAnimation();
        mRotationAnimator = new ObjectAnimator();
        // With keyframes 0, 180 and 360, a linear interpolator and a 3000 ms duration, the icon
        // turns once every three seconds and repeats without end.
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

    /**
     * 倒计时
     */
    public final int COUNT_DOWN_TIME = 60;
    /**
     * Created in startCountDownTimer and cleared in stopCountDownTimer; it is non-null only while
     * a countdown is running.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * 开始倒计时
     */
    private void startCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Counts down 60 × 1000 = 60000 ms and ticks every 1000 ms.
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are cut down to whole seconds. For example, 59999
                // gives 59 and shows "00:59", and 5400 gives 5 and is padded to "00:05". The fixed
                // "00:" prefix only fits while COUNT_DOWN_TIME is at most 60.
                int seconds = (int) (millisUntilFinished / 1000);
                mProgress.setText("00:" + (seconds < 10 ? "0" + seconds : seconds));
            }

            @Override
            public void onFinish() {
                // When time runs out, the attempt counts as failed whatever the current step is.
                try {
                    //去失败页面
                    Navigation.findNavController(getView()).navigate(R.id.action_bindingFragment_to_bindFailFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 停止倒计时
     */
    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 显示设备类型不匹配弹框
     */
    private void showNoMatchDeviceDialog() {
        // Any earlier dialog is dismissed first, so repeated mismatch results never stack dialogs.
        if (mNoMatchDeviceDialog != null) {
            mNoMatchDeviceDialog.dismiss();
            mNoMatchDeviceDialog = null;
        }

        mNoMatchDeviceDialog = new BaseDialog(getActivity());
        mNoMatchDeviceDialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.bl_dialog_device_mismatch, null));
        mNoMatchDeviceDialog.setWidthRatio(0.84f);
        // Confirming closes the host activity, which ends the whole bind flow instead of returning
        // to a previous step.
        mNoMatchDeviceDialog.findViewById(R.id.okBtn).setOnClickListener(v -> getActivity().finish());
        mNoMatchDeviceDialog.show();
    }

    /**
     * 隐藏设备类型不匹配弹框
     */
    private void hideNoMatchDeviceDialog() {
        if (mNoMatchDeviceDialog != null) {
            mNoMatchDeviceDialog.dismiss();
            mNoMatchDeviceDialog = null;
        }
    }

}
