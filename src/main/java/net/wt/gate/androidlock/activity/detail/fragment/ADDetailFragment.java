package net.wt.gate.androidlock.activity.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.util.concurrent.atomic.AtomicBoolean;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADDetailViewModel;
import net.wt.gate.androidlock.activity.homevideo.HomeVideoActivity;
import net.wt.gate.androidlock.activity.neyertc.NEyeRtcActivity;
import net.wt.gate.androidlock.databinding.AdFragmentAdDetailBinding;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.data.bean.OldDeviceBean;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/**
 * 详情界面
 */
public class ADDetailFragment extends BaseFragment {
    private ADDetailViewModel mADDetailViewModel;
    private AdFragmentAdDetailBinding mBinding;

    /**
     * Set only when the user taps monitoring without an RTC id. It makes the RTC id observer open
     * the call screen only after such a request. It is cleared when the observer acts on it, so
     * only the first RTC id value after the request opens the screen. A value LiveData redelivers
     * when the view is recreated does not open it again.
     */
    private AtomicBoolean mIsJumpRtc = new AtomicBoolean(false);


    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so fragments in the same activity share one device and RTC
        // state.
        mADDetailViewModel = new ViewModelProvider(getActivity()).get(ADDetailViewModel.class);
    }// end method


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = AdFragmentAdDetailBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }// end method


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers use getViewLifecycleOwner(), so they are removed with the view. A recreated
        // view registers fresh ones without duplicates.
        initListener();
    }// end method

    ///////////////////////////////////////////////////////////////////////////
    // 按键回调
    ///////////////////////////////////////////////////////////////////////////

    private void initListener() {
        // 顶部标题
        mADDetailViewModel.getAnDeviceLock().observe(getViewLifecycleOwner(), new Observer<OldDeviceBean>() {
            @Override
            public void onChanged(OldDeviceBean oldDeviceBean) {
                // Only the nickname is null-checked; a null device value would throw here.
                if (oldDeviceBean.getDeviceNick() != null) {  // 设备昵称
                    mBinding.titleLayout.title.setText(oldDeviceBean.getDeviceNick());
                }
            }// end method
        });// end observe
        // 顶部标题

        // 返回按键
        mBinding.titleLayout.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }// end method
        });// end click
        // 返回按键

        // 设置
        mBinding.settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when isFastClick() returns true. The same gate wraps every button in
                // this screen.
                if (ButtonDelayUtil.isFastClick()) {
                    Navigation.findNavController(getView()).navigate(R.id.action_ADDetailFragment_to_ADSettingsFragment);
                }
            }// end method
        });// end click
        // 设置

        // 如何远程开锁
        mBinding.howToRemotelyUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDelayUtil.isFastClick()) {
                    Navigation.findNavController(getView()).navigate(R.id.action_ADDetailFragment_to_ADRemoteUnlockFragment);
                }
            }// end method
        });// end click
        // 如何远程开锁

        // 监控留影
        mBinding.monitorPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDelayUtil.isFastClick()) {
                    // Without an RTC id, the id is requested first and the jump happens in the
                    // getRtcIdResult() observer once it arrives. A failure arrives through
                    // getFailResult() instead.
                    if (TextUtils.isEmpty(mADDetailViewModel.getRtcIdResult().getValue())) {
                        mIsJumpRtc.set(true);
                        mADDetailViewModel.postNEyeRtcConnection(); // 获取RTC连接，访问失败回复提示，访问成功返回信息
                    } else {
                        // Every button reads getAnDeviceLock().getValue() without a null check, so
                        // the device must be loaded before any tap.
                        String deviceModel = mADDetailViewModel.getAnDeviceLock().getValue().getDeviceAnBean().deviceModel;
                        // The last argument is true for every model except "yt08". The same rule
                        // sets "isPortrait" for the live video screen.
                        NEyeRtcActivity.Companion.jump(getContext(), mADDetailViewModel.getAnDeviceLock().getValue().getDeviceNick(), mADDetailViewModel.getAnDeviceLock().getValue().getDeviceName(), mADDetailViewModel.getRtcIdResult().getValue(), !TextUtils.equals(deviceModel, "yt08"));
                    }// end else
                }// end fastClick
            }// end method
        });// end click
        // 监控留影

        // 留言
        mBinding.leaveMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDelayUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // The device name is passed under the key "deviceSn", which the target screens
                    // read.
                    bundle.putString("deviceSn", mADDetailViewModel.getAnDeviceLock().getValue().getDeviceName());
                    Navigation.findNavController(getView()).navigate(R.id.action_ADDetailFragment_to_ADLeaveListFragment, bundle);
                }// end fastClick
            }// end method
        });// end click
        // 留言

        // 监控实况
        mBinding.monitorVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDelayUtil.isFastClick()) {
                    Intent intent = new Intent(getActivity(), HomeVideoActivity.class);
                    intent.putExtra("deviceSn", mADDetailViewModel.getAnDeviceLock().getValue().getDeviceName());
                    intent.putExtra("isPortrait", !TextUtils.equals(mADDetailViewModel.getAnDeviceLock().getValue().getDeviceAnBean().deviceModel, "yt08"));
                    startActivity(intent); // 跳转界面
                }// end fastClick
            }// end method
        });// end click
        // 监控实况

        // 开门记录
        mBinding.openDoorLogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDelayUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceSn", mADDetailViewModel.getAnDeviceLock().getValue().getDeviceName());
                    Navigation.findNavController(getView()).navigate(R.id.action_ADDetailFragment_to_ADOpenDoorLogFragment, bundle);
                }// end fastClick
            }// end method
        });// end click
        // 开门记录

        // 访问成功
        mADDetailViewModel.getRtcIdResult().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (mIsJumpRtc.compareAndSet(true, false)) {
                    String deviceModel = mADDetailViewModel.getAnDeviceLock().getValue().getDeviceAnBean().deviceModel;
                    NEyeRtcActivity.Companion.jump(getContext(), mADDetailViewModel.getAnDeviceLock().getValue().getDeviceNick(), mADDetailViewModel.getAnDeviceLock().getValue().getDeviceName(), s, !TextUtils.equals(deviceModel, "yt08"));
                }// end if
            }// end method
        });// end observe
        // 访问成功

        // 访问失败
        mADDetailViewModel.getFailResult().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                Toast.makeText(getContext(), s + "", Toast.LENGTH_SHORT).show();
            }// end method
        });// end observe
        // 访问失败
    }// end method
}// end class
