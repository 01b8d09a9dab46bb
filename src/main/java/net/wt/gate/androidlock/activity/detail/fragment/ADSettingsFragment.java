/*
 * Shows the current lock's model and version details and lets owners and managers unbind it.
 * Device data comes from the activity-scoped ADDetailViewModel shared with sibling screens. The
 * unbind request and its result go through a fragment-scoped ADSettingsViewModel. Tapping unbind
 * opens a confirm dialog. Confirming shows a blocking loading dialog and posts the request with
 * the device name. The observer then dismisses the loading dialog and either finishes the activity
 * on success or shows a toast with the message. Both dialogs are created lazily and dismissed in
 * onStop.
 */
package net.wt.gate.androidlock.activity.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADDetailViewModel;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADSettingsViewModel;
import net.wt.gate.androidlock.databinding.AdFragmentAdSettingsBinding;
import net.wt.gate.androidlock.dialog.SelectDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.constant.FamilyRole;
import net.wt.gate.common.data.bean.DeviceAnBean;
import net.wt.gate.common.data.bean.OldDeviceBean;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class ADSettingsFragment extends BaseFragment {

    private LoadingDialog          mLoadingDialog;
    private SelectDialog           mSelectDialog;
    private AdFragmentAdSettingsBinding mBinding;
    private ADSettingsViewModel    mADSettingsViewModel;
    private ADDetailViewModel      mADDetailViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Activity scope gives the same instance that the activity's other fragments use, so the
        // device loaded elsewhere is visible here.
        mADDetailViewModel   = new ViewModelProvider(getActivity()).get(ADDetailViewModel.class);
        mADSettingsViewModel = new ViewModelProvider(ADSettingsFragment.this).get(ADSettingsViewModel.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The navigation framework attaches the returned root.
        mBinding = AdFragmentAdSettingsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.titleLayout.title.setText(R.string.ad_smart_door_settings);

        // Only the owner and managers may unbind the device
        if (FamilyRole.OWNER.getCode() == FamilySP.get().getFamily().role ||
            FamilyRole.MANAGER.getCode() == FamilySP.get().getFamily().role) {

            mBinding.unbindBtn.setVisibility(View.VISIBLE);
        } else {

            mBinding.unbindBtn.setVisibility(View.GONE);
        }

        // The shared LiveData must already hold a device with its DeviceAnBean when this view is
        // built, because the values are read without checks.
        DeviceAnBean deviceAnBean = mADDetailViewModel.getAnDeviceLock().getValue().getDeviceAnBean();

        // The device name fills the serial-number row.
        mBinding.deviceSnContent.setText(mADDetailViewModel.getAnDeviceLock().getValue().getDeviceName());
        mBinding.deviceModelContent.setText(deviceAnBean.deviceModel);
        mBinding.softwareVersionContent.setText(deviceAnBean.deviceAppVersion);
        mBinding.platformVersionContent.setText(deviceAnBean.devicePlatformVersion);
        mBinding.faceVersionContent.setText(deviceAnBean.sensetimeVersion);
        mBinding.firmwareVersionContent.setText(deviceAnBean.cypressSoftwareVersion);
        mBinding.firmwareModelContent.setText(deviceAnBean.cypressModel);

        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The null checks avoid building a dialog just to dismiss it, since both accessors create
        // their dialog on first use.
        if (mLoadingDialog != null) {
            loadingDialog().dismiss();
        }
        if (mSelectDialog != null) {
            queryDialog().dismiss();
        }
    }

    private void initListener() {

        mBinding.titleLayout.back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Navigation.findNavController(getView()).navigateUp();
            }
        });
        mBinding.unbindBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ButtonDelayUtil.isFastClick()) {
                    queryDialog().show();
                }
            }
        });
        // Observed with the view lifecycle, so a result that arrives after the view is destroyed
        // is not delivered to stale views.
        mADSettingsViewModel.getUnbindAndroidDeviceResult().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> booleanStringPair) {
                loadingDialog().dismiss();

                // first is the success flag and second is the message. Success finishes the whole
                // host activity rather than navigating up.
                if (booleanStringPair.first) {
                    getActivity().finish();
                } else {
                    JiaToast.show(booleanStringPair.second);
                }
            }
        });
    }

    private SelectDialog queryDialog() {
        if (mSelectDialog == null) {
            mSelectDialog = new SelectDialog(getContext(), true, R.string.ad_notice, R.string.ad_are_you_sure_to_cancel, R.string.ad_cancel, R.string.ad_commit);
            mSelectDialog.setOnDialogListener(new SelectDialog.OnDialogListener() {

                @Override
                public void onClickLeft(SelectDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClickRight(SelectDialog dialog) {
                    dialog.dismiss();

                    // Reads the device at confirmation time. A null value aborts with a toast
                    // before the loading dialog appears, so nothing is left waiting for a result.
                    OldDeviceBean deviceBean = mADDetailViewModel.getAnDeviceLock().getValue();

                    if (deviceBean == null) {
                        JiaToast.show("数据异常，请求解除失败");
                        return;
                    }

                    // Shown before posting, so the observer's dismiss always has a dialog to
                    // close.
                    loadingDialog().show();
                    mADSettingsViewModel.postUnbindAndroidDevice(deviceBean.getDeviceName());
                }
            });
        }
        return mSelectDialog;
    }

    /**
     * One non-cancellable dialog, reused for every unbind attempt, so the user must wait for the
     * result.
     */
    private LoadingDialog loadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), "正在解除绑定...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
        return mLoadingDialog;
    }
}
