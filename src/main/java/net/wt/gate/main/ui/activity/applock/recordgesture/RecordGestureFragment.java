/*
 * Draws and checks a gesture password in one of three modes read from the fragment arguments: set
 * a first password, turn the gesture lock off, or change the password. The mode picks the title
 * and which view groups show, and it is handed unchanged to ExpandLockView. The lock view reads
 * and writes the stored password through the callback given here and reports back through
 * listeners. Its messages go to the tips or the entered-password text depending on the mode. The
 * finish listener saves the gesture lock status and returns to the previous screen. A
 * forgot-password dialog clears all lock settings and calls unregister on AccountWork.
 */
package net.wt.gate.main.ui.activity.applock.recordgesture;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.main.data.sp.AppLockSP;
import net.wt.gate.main.databinding.MainFragmentApplockRecordGestureBinding;
import net.wt.gate.main.ui.activity.applock.widget.gestruelock.ExpandLockView;
import net.wt.gate.main.ui.dialog.SelectDialog;
import net.wt.gate.main.work.account.AccountWork;
import net.yt.lib.sdk.utils.ToastUtils;

public class RecordGestureFragment extends BaseFragment {
    /**
     * The caller stores one of the three mode values below under this key; if the key is missing,
     * the mode stays at -1.
     */
    public static final String SET_PASSWORD_MODE_KEY = "setPasswordMode";              //页面参数Key
    public static final int FIRST_PASSWORD_MODE = 0;       //开启打开一级页面，即首次设置密码
    public static final int DELETE_PASSWORD_MODE = 1;     //开启關閉一級頁面，即关闭手势锁
    public static final int RESET_PASSWORD_MODE = 2;       //开启修改一级页面，即修改密码

    private final String TAG = "RecordGestureFragment";

    private MainFragmentApplockRecordGestureBinding mBinding;
    private SelectDialog mForgetPasswordDialog;

    /**
     * -1 means no mode argument was given, and onViewCreated then leaves the screen.
     */
    private int currentMode = -1;        //当前页面模式

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //参数读取
        if (getArguments() != null && getArguments().containsKey(SET_PASSWORD_MODE_KEY)) {
            currentMode = getArguments().getInt(SET_PASSWORD_MODE_KEY, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MainFragmentApplockRecordGestureBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.titleLayout.back.setOnClickListener(v -> Navigation.findNavController(getView()).navigateUp());
        mBinding.forgotGesturePassword.setOnClickListener(v -> showForgetPasswordDialog());


        //初始化UI
        if (currentMode == -1) {
            // Returning here leaves the lock view unconfigured, since there is no mode to give it.
            ToastUtils.showShortToast("页面参数错误");
            Navigation.findNavController(getView()).navigateUp();
            return;
        } else if (currentMode == FIRST_PASSWORD_MODE) {
            mBinding.titleLayout.title.setText("开启手势解锁");
            mBinding.newPasswordGroup.setVisibility(View.VISIBLE);
            mBinding.resetPasswordGroup.setVisibility(View.GONE);
            mBinding.forgotGesturePassword.setVisibility(View.GONE);
        } else if (currentMode == DELETE_PASSWORD_MODE) {
            mBinding.titleLayout.title.setText("关闭手势解锁");
            mBinding.resetPasswordGroup.setVisibility(View.VISIBLE);
            mBinding.newPasswordGroup.setVisibility(View.GONE);
            mBinding.forgotGesturePassword.setVisibility(View.VISIBLE);
        } else if (currentMode == RESET_PASSWORD_MODE) {
            mBinding.titleLayout.title.setText("修改手势解锁密码");
            mBinding.resetPasswordGroup.setVisibility(View.GONE);
            mBinding.newPasswordGroup.setVisibility(View.VISIBLE);
            mBinding.forgotGesturePassword.setVisibility(View.VISIBLE);
        }

        //设置手势锁的工作模式
        mBinding.expandLockView.setActionMode(currentMode);
        mBinding.expandLockView.setShowError(true);
        // The lock view gets and stores the gesture password only through this callback, which is
        // backed by AppLockSP.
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
        mBinding.expandLockView.setOnLockPanelListener(new ExpandLockView.OnLockPanelListener() {
            @Override
            public void onLockPanel() {
            }
        });
        mBinding.expandLockView.setOnUpdateIndicatorListener(new ExpandLockView.OnUpdateIndicatorListener() {
            @Override
            public void onUpdateIndicator() {
                boolean isVisible = (mBinding.indicatorLockView.getVisibility() == View.VISIBLE);
                // The indicator copies the drawn path only while it is visible and something has
                // been drawn, so an empty trace never replaces what it shows.
                if (isVisible && mBinding.expandLockView.getPointTrace().size() > 0) {
                    mBinding.indicatorLockView.setPath(mBinding.expandLockView.getPointTrace());
                }
            }
        });
        mBinding.expandLockView.setOnUpdateMessageListener(new ExpandLockView.OnUpdateMessageListener() {
            @Override
            public void onUpdateMessage(String msg) {
                // In set and change modes, a message containing 密码错误 brings back the forgot link
                // with a fixed tip, and any other message hides the link. So in change mode the
                // link stays visible only until the first non-error message.
                if (currentMode == FIRST_PASSWORD_MODE || currentMode == RESET_PASSWORD_MODE) {
                    mBinding.newPasswordGroup.setVisibility(View.VISIBLE);
                    mBinding.resetPasswordGroup.setVisibility(View.GONE);
                    if (msg.contains("密码错误")) {
                        mBinding.forgotGesturePassword.setVisibility(View.VISIBLE);
                        mBinding.tips.setText("原手势密码输入错误，请重新输入");
                    } else {
                        mBinding.forgotGesturePassword.setVisibility(View.GONE);
                        mBinding.tips.setText(msg);
                    }
                } else {
                    // When turning the lock off, messages go to the entered-password line instead
                    // of the tips.
                    if (msg.contains("密码错误")) {
                        mBinding.enterPassword.setText("密码输入错误，请重新输入");
                    } else {
                        mBinding.enterPassword.setText(msg);
                    }
                }
            }

            @Override
            public void vibration(String msg) {
            }
        });
        mBinding.expandLockView.setOnFinishDrawPasswordListener(new ExpandLockView.OnFinishDrawPasswordListener() {
            @Override
            public void onSetPassword() {
                // onSetPassword marks the gesture lock on and onOpenLock marks it off; both then
                // navigate up, and the previous screen must read the saved status again to show
                // the change.
                AppLockSP.get().saveGestureStatus(true);
                Navigation.findNavController(getView()).navigateUp();
            }

            @Override
            public void onOpenLock() {
                AppLockSP.get().saveGestureStatus(false);
                Navigation.findNavController(getView()).navigateUp();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed and dropped on stop so the dialog does not stay open while the fragment is
        // stopped.
        hideForgetPasswordDialog();
    }

    /**
     * Any earlier dialog is dismissed first, so at most one is on screen. Confirming turns off
     * gesture and fingerprint unlock, stores an empty gesture password and then calls unregister
     * with the host activity.
     */
    private void showForgetPasswordDialog() {
        if (mForgetPasswordDialog != null) {
            mForgetPasswordDialog.dismiss();
            mForgetPasswordDialog = null;
        }
        mForgetPasswordDialog = new SelectDialog(getContext(), false, "提示", "重新登录即可设置新的手势密码", "取消", "重新登录");
        mForgetPasswordDialog.setOnDialogListener(new SelectDialog.OnDialogListener() {
            @Override
            public void onClickLeft(SelectDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRight(SelectDialog dialog) {
                dialog.dismiss();
                AppLockSP.get().saveGestureStatus(false);
                AppLockSP.get().saveFingerprintStatus(false);
                AppLockSP.get().saveGesturePassword("");
                // requireActivity throws if the fragment is no longer attached to an activity.
                AccountWork.INSTANCE.unregister(requireActivity());
            }
        });
        mForgetPasswordDialog.show();
    }

    private void hideForgetPasswordDialog() {
        if (mForgetPasswordDialog != null) {
            mForgetPasswordDialog.dismiss();
            mForgetPasswordDialog = null;
        }
    }
}
