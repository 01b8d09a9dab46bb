/*
 * Lets the user turn fingerprint unlock on or off, but only after a fingerprint matches. A tap on
 * the switch is undone at once. The fragment then starts a sensor session with
 * fingerprintAuthenticate and shows a verify dialog. Only onAuthenticationSucceeded flips the
 * switch and saves the new state through AppLockSP. If turning on finds no enrolled fingerprint, a
 * dialog that leads to the system settings is shown instead. onStop ends the session, drops every
 * dialog and records in mResumeVerify whether a check was running, and onStart restarts that
 * check.
 */
package net.wt.gate.main.ui.activity.applock.recordfingerprint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import net.wt.gate.common.R;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.main.data.sp.AppLockSP;
import net.wt.gate.main.databinding.MainDialogApplockFingerprintBinding;
import net.wt.gate.main.databinding.MainFragmentApplockSwitchFingerprintBinding;
import net.wt.gate.main.databinding.MainTitleLayoutBinding;
import net.wt.gate.main.ui.dialog.SelectDialog;
import net.yt.lib.sdk.utils.ToastUtils;

public class SwitchFingerprintFragment extends BaseFragment {
    private MainTitleLayoutBinding mTitleLayoutBinding;
    private MainFragmentApplockSwitchFingerprintBinding mBinding;
    /**
     * Created in onAttach, before onStart or any switch tap reads it.
     */
    private FingerprintManagerCompat mFingerprintManagerCompat;
    /**
     * Signal of the latest sensor session, replaced on each fingerprintAuthenticate call, so
     * cancelfingerprintAuthenticate always cancels the newest one.
     */
    private CancellationSignal mCancellationSignal;
    private SelectDialog mNotFingerprintDialog;
    /**
     * Both verify dialogs are built on first show and reused while non-null; onStop sets them to
     * null so the next show builds a new one.
     */
    private Dialog mOpenVerifyDialog;
    private Dialog mCloseVerifyDialog;
    /**
     * Set in onStop when a verify dialog was on screen and cleared by onStart once that check is
     * restarted.
     */
    private boolean mResumeVerify;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mFingerprintManagerCompat = FingerprintManagerCompat.from(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MainFragmentApplockSwitchFingerprintBinding.inflate(getLayoutInflater());
        mTitleLayoutBinding = MainTitleLayoutBinding.bind(mBinding.getRoot());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.titleLayout.title.setText("指纹解锁");
        mBinding.titleLayout.back.setOnClickListener(v -> getActivity().finish());

        // Starts from the saved state; later changes made from code are filtered out by the
        // isPressed check in the listener.
        mBinding.switchPassword.setChecked(AppLockSP.get().getFingerprintStatus());
        mBinding.switchPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change from the user's own press goes on; setChecked from code, such as
                // the one in onAuthenticationSucceeded, happens without a press and returns here.
                if (!mBinding.switchPassword.isPressed()) {
                    return;
                }
                if (isChecked) {
                    // The tap is undone so the switch keeps the saved state until a fingerprint
                    // matches: saved off, the tap turns it on, this puts it back to off, and a
                    // later match flips it to on.
                    mBinding.switchPassword.setChecked(false);
                    // 开启指纹解锁，判断是否有系统指纹
                    if (mFingerprintManagerCompat.hasEnrolledFingerprints()) {
                        // 有指纹
                        fingerprintAuthenticate();
                        // The dialog only prompts; the switching itself is done by the callback
                        // that fingerprintAuthenticate registers.
                        showOpenVerifyDialog();
                    } else {
                        // 未添加指纹
                        showNotFingerprintDialog();
                    }
                } else {
                    // 关闭指纹解锁
                    mBinding.switchPassword.setChecked(true);
                    // Turning off needs the same match: the switch stays on until
                    // onAuthenticationSucceeded turns it off and saves false.
                    fingerprintAuthenticate();
                    showCloseVerifyDialog();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 判断设备是否支持指纹
        if (!mFingerprintManagerCompat.isHardwareDetected()) {
            ToastUtils.showShortToast("此设备不支持指纹");
            getActivity().finish();
        } else if (mResumeVerify) {
            // The check that onStop ended starts again; the switch still shows the state before
            // the tap, so it tells which check that was.
            mResumeVerify = false;
            fingerprintAuthenticate();
            if (mBinding.switchPassword.isChecked()) showCloseVerifyDialog(); else showOpenVerifyDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // dismiss() below does not fire the cancel listeners, so the sensor session is ended here.
        // onStart starts it again with its dialog.
        mResumeVerify = (mOpenVerifyDialog != null && mOpenVerifyDialog.isShowing())
                || (mCloseVerifyDialog != null && mCloseVerifyDialog.isShowing());
        cancelfingerprintAuthenticate();

        // Each dialog field is cleared after dismissing, so the next show call builds a new dialog
        // instead of reusing this one.
        if (mNotFingerprintDialog != null) {
            mNotFingerprintDialog.dismiss();
            mNotFingerprintDialog = null;
        }
        if (mOpenVerifyDialog != null) {
            mOpenVerifyDialog.dismiss();
            mOpenVerifyDialog = null;
        }
        if (mCloseVerifyDialog != null) {
            mCloseVerifyDialog.dismiss();
            mCloseVerifyDialog = null;
        }
    }

    /**
     * Starts one fingerprint session with no crypto object, flags 0 and no handler. Errors, hints
     * and mismatches only show a toast. A match closes any verify dialog, inverts the switch and
     * saves the result. The direction is read from the switch itself, so the switch must still
     * show the saved state when the match arrives.
     */
    private void fingerprintAuthenticate() {
        mCancellationSignal = new CancellationSignal();
        mCancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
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
                if (mOpenVerifyDialog != null) {
                    mOpenVerifyDialog.dismiss();
                }
                if (mCloseVerifyDialog != null) {
                    mCloseVerifyDialog.dismiss();
                }

                // The switch still holds the state from before the tap, so inverting it gives the
                // requested one: checked true becomes false, and fingerprint unlock is saved as
                // off.
                boolean status = !mBinding.switchPassword.isChecked();
                // Changed from code without a press, so the switch listener returns early and no
                // new session starts.
                mBinding.switchPassword.setChecked(status);
                AppLockSP.get().saveFingerprintStatus(status);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                ToastUtils.showShortToast("识别失败");
            }
        }, null);
    }

    /**
     * Does nothing before the first session; otherwise it cancels the latest one, and a second
     * cancel on the same signal has no further effect.
     */
    private void cancelfingerprintAuthenticate() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
    }

    /**
     * The right button closes the dialog and opens the system settings screen; the left button
     * only closes it. Once built, the instance is reused until onStop clears the field.
     */
    private void showNotFingerprintDialog() {
        if (mNotFingerprintDialog != null) {
            mNotFingerprintDialog.show();
            return;
        }
        SelectDialog dialog = new SelectDialog(getContext(), true, "提示", "系统指纹未开启，可前往手机【设置】开启并添加指纹", "取消", "确定");
        dialog.mRightButton.setTextColor(getResources().getColor(R.color.color_AAAAAA));
        dialog.mLeftButton.setTextColor(getResources().getColor(R.color.color_111111));
        dialog.setOnDialogListener(new SelectDialog.OnDialogListener() {
            @Override
            public void onClickLeft(SelectDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRight(SelectDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        dialog.show();
        mNotFingerprintDialog = dialog;
    }

    /**
     * Prompt for the turn-on check. Its button and a cancel both end the sensor session, while a
     * match dismisses it from the authentication callback.
     */
    private void showOpenVerifyDialog() {
        if (mOpenVerifyDialog != null) {
            mOpenVerifyDialog.show();
            return;
        }
        mOpenVerifyDialog = new Dialog(getContext(), 0);

        MainDialogApplockFingerprintBinding binding = MainDialogApplockFingerprintBinding.inflate(getLayoutInflater());
        mOpenVerifyDialog.setContentView(binding.getRoot());
        binding.content.setText("通过指纹键验证已有手机指纹");
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, so the session is cancelled here
                // explicitly.
                mOpenVerifyDialog.dismiss();
                cancelfingerprintAuthenticate();
            }
        });
        mOpenVerifyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelfingerprintAuthenticate();
            }
        });
        // A transparent window background leaves only the inflated layout visible.
        mOpenVerifyDialog.getWindow().getDecorView().setBackground(new ColorDrawable(0x00000000));
        mOpenVerifyDialog.show();

    }

    /**
     * Works like the turn-on prompt, with its own text and a width taken from the screen.
     */
    private void showCloseVerifyDialog() {
        if (mCloseVerifyDialog != null) {
            mCloseVerifyDialog.show();
            return;
        }
        mCloseVerifyDialog = new Dialog(getContext(), 0);

        MainDialogApplockFingerprintBinding binding = MainDialogApplockFingerprintBinding.inflate(getLayoutInflater());
        mCloseVerifyDialog.setContentView(binding.getRoot());
        binding.content.setText("请验证指纹以关闭指纹解锁");
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloseVerifyDialog.dismiss();
                cancelfingerprintAuthenticate();
            }
        });
        mCloseVerifyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelfingerprintAuthenticate();
            }
        });
        mCloseVerifyDialog.getWindow().getDecorView().setBackground(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams attributes = mCloseVerifyDialog.getWindow().getAttributes();
        // 90% of the display width, truncated to whole pixels; a 1080-pixel-wide screen gives 972.
        attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        mCloseVerifyDialog.getWindow().getDecorView().setLayoutParams(attributes);
        mCloseVerifyDialog.show();
    }
}
