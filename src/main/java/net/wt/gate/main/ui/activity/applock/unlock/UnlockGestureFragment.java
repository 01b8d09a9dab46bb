/*
 * Gesture unlock screen. ExpandLockView checks the drawn pattern through a callback that reads and
 * writes the gesture password in AppLockSP, and it finishes the host activity on a correct
 * pattern. When fingerprint unlock is also enabled, a button offers the same fingerprint scan and
 * prompt dialog used on the fingerprint screen, with the same pause and resume handling across
 * onStop and onStart. The forgot-password dialog wipes the lock settings and unregisters the
 * account through AccountWork. The back key is swallowed while the fragment is resumed.
 */
package net.wt.gate.main.ui.activity.applock.unlock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.main.data.sp.AppLockSP;
import net.wt.gate.main.databinding.MainDialogApplockFingerprintBinding;
import net.wt.gate.main.databinding.MainFragmentApplockUnlockGestureBinding;
import net.wt.gate.main.ui.activity.applock.widget.gestruelock.ExpandLockView;
import net.wt.gate.main.ui.dialog.SelectDialog;
import net.wt.gate.main.work.account.AccountWork;
import net.yt.lib.sdk.utils.ToastUtils;

public class UnlockGestureFragment extends BaseFragment {

    private MainFragmentApplockUnlockGestureBinding mBinding;
    /**
     * Obtained in onAttach, so a fingerprint scan can only start once the fragment is attached.
     */
    private FingerprintManagerCompat mFingerprintManagerCompat;
    //指纹取消信号
    private CancellationSignal mCancellationSignal;
    private Dialog mFingerprintUnlockDialog;
    private SelectDialog mForgetPasswordDialog;
    /**
     * Set in onStop from the prompt's visibility and consumed in onStart, so an interrupted
     * fingerprint prompt reopens once.
     */
    private boolean mResumeFingerprint;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mFingerprintManagerCompat = FingerprintManagerCompat.from(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MainFragmentApplockUnlockGestureBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //指纹解锁
        mBinding.fingerprintUnlock.setOnClickListener(v -> {
            fingerprintAuthenticate();
            showFingerprintUnlockDialog();
        });
        mBinding.forgotPassword.setOnClickListener(v -> showForgetPasswordDialog());
        // The fingerprint button is made visible only when fingerprint unlock is enabled;
        // otherwise it keeps its layout visibility.
        if (AppLockSP.get().getFingerprintStatus()) {
            mBinding.fingerprintUnlock.setVisibility(View.VISIBLE);
        }
        mBinding.expandLockView.setActionMode(1);
        mBinding.expandLockView.setShowError(true);
        // Gives the lock view read and write access to the stored gesture password. Both calls go
        // straight to AppLockSP without caching.
        mBinding.expandLockView.setPasswordCallback(new ExpandLockView.IPasswordCallback() {
            @Override
            public String getPwd() {
                return AppLockSP.get().getGesturePassword();
            }

            @Override
            public void setPwd(String pwd) {
                AppLockSP.get().saveGesturePassword(pwd);
            }
        });
        mBinding.expandLockView.setOnFinishDrawPasswordListener(new ExpandLockView.OnFinishDrawPasswordListener() {
            @Override
            public void onSetPassword() {
            }

            @Override
            public void onOpenLock() {
                // A correctly drawn pattern ends the lock screen by finishing the host activity.
                getActivity().finish();
            }
        });
        // Messages and vibration requests from the lock view are received but not acted on.
        mBinding.expandLockView.setOnUpdateMessageListener(new ExpandLockView.OnUpdateMessageListener() {
            @Override
            public void onUpdateMessage(String message) {

            }

            @Override
            public void vibration(String message) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the fingerprint prompt recorded by onStop, resetting the flag first so it
        // happens only once.
        if (mResumeFingerprint) {
            mResumeFingerprint = false;
            fingerprintAuthenticate();
            showFingerprintUnlockDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mFingerprintUnlockDialog != null) {
            // Visibility is captured before dismissing, since dismiss would make isShowing false.
            mResumeFingerprint = mFingerprintUnlockDialog.isShowing();
            mFingerprintUnlockDialog.dismiss();
            // Scans here are only started alongside the dialog, which is why cancelling sits
            // inside the same null check.
            cancelfingerprintAuthenticate();
        }
        if (mForgetPasswordDialog != null) {
            mForgetPasswordDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //禁用返回键
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming only the back key's down event blocks leaving the lock screen; other
                // keys pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void fingerprintAuthenticate() {
        // A new signal is needed each time because a cancelled CancellationSignal cannot be
        // reused.
        mCancellationSignal = new CancellationSignal();
        mCancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        // Authenticates without a crypto object, so the result only tells whether an enrolled
        // finger matched.
        mFingerprintManagerCompat.authenticate(null, 0, mCancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                ToastUtils.showShortToast(errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
                ToastUtils.showShortToast(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (mFingerprintUnlockDialog != null) {
                    mFingerprintUnlockDialog.dismiss();
                }
                // A match closes the prompt and the host activity, ending the lock screen just as
                // a correct gesture does.
                getActivity().finish();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A rejected finger leaves the scan running, so the user can try again without
                // reopening the prompt.
                ToastUtils.showShortToast("识别失败");
            }
        }, null);

    }

    private void cancelfingerprintAuthenticate() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
    }

    private void showFingerprintUnlockDialog() {
        // After the first call the same dialog is reshown instead of rebuilt.
        if (mFingerprintUnlockDialog != null) {
            mFingerprintUnlockDialog.show();
            return;
        }
        mFingerprintUnlockDialog = new Dialog(getContext(), 0);
        MainDialogApplockFingerprintBinding binding = MainDialogApplockFingerprintBinding.inflate(getLayoutInflater());
        mFingerprintUnlockDialog.setContentView(binding.getRoot());
        binding.content.setText("请使用指纹验证解锁");
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing from the button also cancels the scan, so no later match finishes the
                // activity unexpectedly.
                mFingerprintUnlockDialog.dismiss();
                cancelfingerprintAuthenticate();
            }
        });
        // Back press or an outside touch cancels the dialog, and this listener stops the scan in
        // that case.
        mFingerprintUnlockDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelfingerprintAuthenticate();
            }
        });
        // A transparent decor background shows only the inflated layout, not the default dialog
        // frame.
        mFingerprintUnlockDialog.getWindow().getDecorView().setBackground(new ColorDrawable(0x00000000));
        mFingerprintUnlockDialog.show();
    }

    private void showForgetPasswordDialog() {
        // A new dialog replaces the field's reference on every tap, and onStop dismisses only that
        // latest one.
        mForgetPasswordDialog = new SelectDialog(getContext(), true, "提示", "重新登录即可设置新的手势密码", "取消", "重新登录");
        mForgetPasswordDialog.setOnDialogListener(new SelectDialog.OnDialogListener() {
            @Override
            public void onClickLeft(SelectDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRight(SelectDialog dialog) {
                // Gesture and fingerprint flags are turned off and the password is emptied before
                // unregistering, so the next UnlockActivity start finds neither unlock method
                // enabled.
                AppLockSP.get().saveGestureStatus(false);
                AppLockSP.get().saveFingerprintStatus(false);
                AppLockSP.get().saveGesturePassword("");
                AccountWork.INSTANCE.unregister(requireActivity());
            }
        });
        mForgetPasswordDialog.show();
    }
}
