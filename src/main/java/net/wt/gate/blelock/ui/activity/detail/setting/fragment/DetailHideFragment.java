/*
 * Runs the lock's install-and-debug settings screen, which has a back button, an entry that opens
 * the door-direction screen, and two entries that each open a number dialog for a motor return
 * time (unlock or lock). The dialog checks that the typed value lies between 0 and 2000 and sends
 * it to the lock through LockClient. Each command's result is posted to a main-looper Handler,
 * which closes the single LoadingDialog kept in mWaitForDialog and shows a toast. onAttach must
 * create the Handler before any click can use it, and onDetach drops pending posts and closes the
 * dialog.
 */
package net.wt.gate.blelock.ui.activity.detail.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailHideFragment extends BaseFragment {

    private final String TAG = "DetailHideFragment";
    /**
     * Bound to the main looper in onAttach and null before that; every lock callback routes its
     * dialog and toast work through it.
     */
    private Handler mHandler;
    /**
     * At most one loading dialog is referenced at a time; null means none is showing.
     */
    private LoadingDialog mWaitForDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Passing null removes every pending runnable, so a success or fail post queued before
        // detach will not touch the dialog or show a toast afterwards.
        mHandler.removeCallbacksAndMessages(null);
        // Closes a wait dialog still open because the lock has not answered yet.
        hideWaitDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_hide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText("安装调试");
        // Back pops this screen off the navigation stack.
        view.findViewById(R.id.back).setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());
        view.findViewById(R.id.motor_unlock).setOnClickListener(v -> {
            // This handler and the two below continue only when ButtonDelayUtil.isFastClick()
            // returns true; otherwise the click is ignored.
            if (!ButtonDelayUtil.isFastClick())
                return;
            showMotorTimeEditDialog(true);
        });
        view.findViewById(R.id.motor_lock).setOnClickListener(v -> {
            if (!ButtonDelayUtil.isFastClick())
                return;
            showMotorTimeEditDialog(false);
        });
        view.findViewById(R.id.door_direction).setOnClickListener(v -> {
            if (!ButtonDelayUtil.isFastClick())
                return;
            Navigation.findNavController(getView()).navigate(R.id.action_detailHideFragment_to_detailDoorDirectionFragment);
        });
    }

    /**
     * The flag picks both the dialog title and the lock command: true sends the value through
     * setMotorOpenTime, and false sends it through setMotorCloseTime.
     */
    private void showMotorTimeEditDialog(boolean owned) {
        EditDialog dlg = new EditDialog(getActivity(), false,
                owned ? "请设置电机开锁回转时间" : "请设置电机关锁回转时间", "0到2000", "", "取消", "确认");
        // TYPE_CLASS_NUMBER has no signed flag, so the keyboard offers digits only; the range
        // check below still rejects negatives.
        dlg.getEditContent().setInputType(InputType.TYPE_CLASS_NUMBER);
        dlg.getEditContent().setMaxLines(1);
        dlg.getEditContent().setMaxEms(4);
        dlg.getLeftButton().setOnClickListener(v -> {
            dlg.dismiss();
        });
        dlg.getRightButton().setOnClickListener(v -> {
            // Empty input shows a prompt and leaves the dialog open for another try.
            if (TextUtils.isEmpty(dlg.getEditContent().getText().toString())) {
                JiaToast.show("请输入回转时间");
                return;
            }
            int d;
            try {
                // Parses as decimal, so "1500" gives 1500 and passes, while "2500" parses but
                // fails the range check below; in both failure cases the dialog stays open.
                d = Integer.valueOf(dlg.getEditContent().getText().toString());
            } catch (NumberFormatException e) {
                // too many digits for an int: treat as out of range
                JiaToast.show("请输入0到2000毫秒的时间");
                return;
            }
            if (d < 0 || d > 2000) {
                JiaToast.show("请输入0到2000毫秒的时间");
                return;
            }
            // The dialog closes only once the value is valid, before the request is sent.
            dlg.dismiss();

            // Shown before the asynchronous call and hidden only by the success or fail post, or
            // by onDetach.
            showWaitDialog("设置中");
            if (owned) {
                LockClient.I().getApi().setMotorOpenTime(d)
                        .execute(new IActionCB<Boolean>() {
                            // Progress reports from the lock are ignored; only the final outcome
                            // updates the screen.
                            @Override
                            public void process(Boolean process) {

                            }

                            @Override
                            public void sucess(Boolean aBoolean) {
                                // Posted to the main thread because it touches the dialog and
                                // shows a toast.
                                mHandler.post(() -> {
                                    hideWaitDialog();
                                    JiaToast.show("设置成功");
                                });
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                mHandler.post(() -> {
                                    hideWaitDialog();
                                    JiaToast.show("设置失败，请确认设备连接状态");
                                });
                            }
                        });
            } else {
                // Same flow as the unlock branch, using the lock-side return time instead.
                LockClient.I().getApi().setMotorCloseTime(d)
                        .execute(new IActionCB<Boolean>() {
                            @Override
                            public void process(Boolean process) {

                            }

                            @Override
                            public void sucess(Boolean aBoolean) {
                                mHandler.post(() -> {
                                    hideWaitDialog();
                                    JiaToast.show("设置成功");
                                });
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                mHandler.post(() -> {
                                    hideWaitDialog();
                                    JiaToast.show("设置失败，请确认设备连接状态");
                                });
                            }
                        });
            }
        });
        dlg.show();
    }

    /**
     * Dismisses any existing dialog first so the field never loses track of an open one. It cannot
     * be cancelled by back or by an outside touch, so it stays open until hideWaitDialog runs.
     */
    private void showWaitDialog(String msg) {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
        mWaitForDialog = new LoadingDialog(requireContext(), msg);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    /**
     * Repeated calls do nothing, because the field is set to null after the first dismiss.
     */
    private void hideWaitDialog() {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
