/*
 * Lets the user choose which side the door opens from and writes the choice to the lock over
 * LockClient. The current value is read from MainVM's device state, where 1 means left and
 * anything else means right. Lock callbacks are posted through a main-looper handler before they
 * touch the dialog, the cached state or navigation. The cached direct value changes only after the
 * lock reports success.
 */
package net.wt.gate.blelock.ui.activity.detail.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailDoorDirectionFragment extends BaseFragment {
    private final String TAG = "DetailDoorDirectionFragment";

    private MainVM mMainVM;
    /**
     * Posts lock callbacks onto the main thread; pending posts are dropped in onDetach.
     */
    private Handler mHander;
    private LoadingDialog mWaitForDialog;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mHander = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping pending posts stops a late lock result from touching the dialog or navigating
        // after the fragment has left its activity.
        mHander.removeCallbacksAndMessages(null);
        hideWaitDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_door_direction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without device state there is no current direction to show, so the screen closes before
        // any view is bound.
        if (mMainVM.getBleInfoBean() == null || mMainVM.getBleInfoBean().deviceStateBean == null) {
            JiaToast.show("数据未准备好");
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }

        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setText("开门方向");
        view.findViewById(R.id.back).setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        final ImageView icon = view.findViewById(R.id.icon);
        RadioButton leftOpenDoor = view.findViewById(R.id.leftOpenDoor);
        RadioButton rightOpenDoor = view.findViewById(R.id.rightOpenDoor);

        if (mMainVM.getBleInfoBean().deviceStateBean.direct == 1) {
            leftOpenDoor.setChecked(true);
            icon.setImageResource(R.drawable.bl_ic_door_left);
        } else {
            rightOpenDoor.setChecked(true);
            icon.setImageResource(R.drawable.bl_ic_door_right);
        }

        final RadioGroup leftRightGroup = view.findViewById(R.id.leftRightGroup);
        // This listener only swaps the preview image; nothing is sent until the confirm button is
        // pressed.
        leftRightGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.leftOpenDoor) {
                    icon.setImageResource(R.drawable.bl_ic_door_left);
                } else {
                    icon.setImageResource(R.drawable.bl_ic_door_right);
                }
            }
        });
        Button sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(v -> {
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            // The loading dialog cannot be cancelled, so it stays up until sucess or fail hides
            // it.
            showWaitDialog("设置中");
            // The selection is mapped back to the same encoding: 1 for left, 0 for right.
            int direct = (leftRightGroup.getCheckedRadioButtonId() == R.id.leftOpenDoor) ? 1 : 0;
            LockClient.I().getApi().setDirection(direct).execute(new IActionCB<Boolean>() {
                @Override
                public void process(Boolean result) {

                }

                @Override
                public void sucess(Boolean result) {
                    mHander.post(() -> {
                        hideWaitDialog();
                        // The shared cached state is updated only on success, so other screens
                        // reading MainVM see the new direction.
                        mMainVM.getBleInfoBean().deviceStateBean.direct = direct;
                        JiaToast.show("设置成功");

                        Navigation.findNavController(requireView()).navigateUp();
                    });
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    mHander.post(() -> {
                        hideWaitDialog();
                        JiaToast.show("设置失败：" + errorCode.getDescription());
                    });
                }
            });
        });
    }

    private void showWaitDialog(String msg) {
        // Dismisses any dialog already open so only one loading dialog exists at a time.
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
        mWaitForDialog = new LoadingDialog(requireContext(), msg);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    private void hideWaitDialog() {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
