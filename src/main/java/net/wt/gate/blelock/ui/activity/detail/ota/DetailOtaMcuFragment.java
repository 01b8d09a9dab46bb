/*
 * Runs the MCU firmware upgrade screen as a state machine held in mState. onStart starts a first
 * check through OtaVM.checkMcuOtaInfo. The result moves the screen to "update available" or
 * "already latest". The submit button then starts, retries or finishes the upgrade depending on
 * the current state. OtaVM reports the outcome through updateMcuLd and the percentage through
 * updateMcuProgressResult; both are ignored unless the state is STATE_UPDATING. Every state change
 * goes through updateUI, which redraws the widgets from mState and mUpdateData.
 */
package net.wt.gate.blelock.ui.activity.detail.ota;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.response.DeviceOtaBleLockResp;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;

public class DetailOtaMcuFragment extends BaseFragment {

    private final String TAG = "DetailOtaMcuFragment";

    private MainVM mMainVM;
    private OtaVM mOtaVM;

    /**
     * Starts at STATE_INIT; because the field outlives view recreation, onStart auto-checks only
     * the first time.
     */
    private OtaUiState mState = OtaUiState.STATE_INIT;
    /**
     * Set only by a check that found an update, cleared at the start of every check, and handed to
     * startUpdateMcu.
     */
    private DeviceOtaBleLockResp mUpdateData;
    private ProgressBar mProgress;
    private TextView mProgressValue;
    private ImageView mProgressIcon;
    private TextView mVersion;
    private TextView mTips1;
    private TextView mTips2;
    private View mInfoCv;
    private TextView mUpdateInfo;
    private Button mSubmit;

    private LoadingDialog mWaitForDialog;

    /**
     * Main-looper handler for the 30-second close delay after a successful update; onDetach
     * removes its pending callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mOtaVM = new ViewModelProvider(getActivity()).get(OtaVM.class);
    }

    @Override
    public void onDetach() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_ota_mcu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText("MCU模块");
        View backIv = view.findViewById(R.id.back);
        backIv.setOnClickListener(v -> {
            Navigation.findNavController(requireView()).navigateUp();
        });

        mProgress = view.findViewById(R.id.progress);
        mProgressValue = view.findViewById(R.id.progress_value);
        mProgressIcon = view.findViewById(R.id.progress_icon);
        mVersion = view.findViewById(R.id.version);
        // Reads versionBean without checking isInitOk; the list screen navigates here only after
        // isInitOk is true.
        mVersion.setText("V" + mMainVM.getBleInfoBean().versionBean.softwareVersion);
        mTips1 = view.findViewById(R.id.tip1);
        mTips2 = view.findViewById(R.id.tip2);
        mInfoCv = view.findViewById(R.id.info_cv);
        mUpdateInfo = view.findViewById(R.id.update_info);
        mSubmit = view.findViewById(R.id.submit);
        mSubmit.setOnClickListener(v -> {
            // The button does different things by state: it checks again when nothing was found or
            // after a failure, starts the upgrade when one is available, cancels while updating,
            // and closes the activity after success; STATE_INIT and STATE_CHECKING fall to default
            // and do nothing.
            switch (mState) {
                case STATE_CHECK_NOTHING:
                    startCheck();
                    break;
                case STATE_CHECK_UPDATE:
                    // The state switches before startUpdateMcu is called, so the first result or
                    // progress from OtaVM already passes the STATE_UPDATING guards in the
                    // observers.
                    mState = OtaUiState.STATE_UPDATING;
                    updateUI();
                    mOtaVM.startUpdateMcu(mUpdateData);
                    break;
                case STATE_UPDATE_FAIL:
                    startCheck();
                    break;
                case STATE_UPDATING:
                    // 取消升级
                    mOtaVM.cancelUpdateMcu();
                    // After cancelling, the screen returns to "update available" with the same
                    // mUpdateData, so the user can start again without a new check.
                    mState = OtaUiState.STATE_CHECK_UPDATE;
                    updateUI();
                    break;
                case STATE_UPDATE_SUCESS:
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        });

        // Bound to the view's lifecycle; results that arrive in any state other than
        // STATE_UPDATING, such as after a cancel, are dropped.
        mOtaVM.updateMcuLd.observe(getViewLifecycleOwner(), callbacks -> {
            if (mState != OtaUiState.STATE_UPDATING) return;

            if (callbacks.first) {
                // 更新完成
                mState = OtaUiState.STATE_UPDATE_SUCESS;
                updateUI();
                showWaitDialog("更新成功，等待设备30秒后重启");

                // 等待30秒
                mHandler.postDelayed(() -> {
                    hideWaitDialog();
                    getActivity().finish();
                }, 30000);
            } else {
                mState = OtaUiState.STATE_UPDATE_FAIL;
                // The failure text from OtaVM goes into tip2, which STATE_UPDATE_FAIL shows in red
                // without overwriting its text.
                mTips2.setText(callbacks.second);
                updateUI();
            }
        });
        mOtaVM.updateMcuProgressResult.observe(getViewLifecycleOwner(), progress -> {
            if (mState == OtaUiState.STATE_UPDATING) {
                mProgress.setProgress(progress);
                // For example, progress 42 becomes "42%", and the span from index 2 to 3 draws
                // only the '%' at half size.
                String progressStr = progress + "%";
                SpannableString ss = new SpannableString(progressStr);
                ss.setSpan(new RelativeSizeSpan(0.5f), progressStr.indexOf('%'), progressStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mProgressValue.setText(ss);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the current state to the freshly bound views, because updateUI skips all work
        // while there is no view.
        updateUI();

        if (OtaUiState.STATE_INIT == mState) {
            // 第一次进入时，自动检查固件更新
            startCheck();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancellation is requested on every stop, whatever the current state is.
        mOtaVM.cancelUpdateMcu();
    }

    /**
     * Clears mUpdateData before the request, so a failed or empty check leaves nothing to install.
     * The callback treats null data as a network error and goes to STATE_CHECK_NOTHING with a
     * toast. Otherwise is_update picks STATE_CHECK_UPDATE, keeping the data, or
     * STATE_CHECK_NOTHING.
     */
    private void startCheck() {
        mState = OtaUiState.STATE_CHECKING;
        updateUI();
        mUpdateData = null;

        mOtaVM.checkMcuOtaInfo(mMainVM.getDeviceBean().getProductId(),
                               mMainVM.getDeviceBean().getDeviceName(),
                               mMainVM.getBleInfoBean().deviceSecret, mMainVM.getBleInfoBean().versionBean.softwareVersion,
                               data -> {
                                   if (null == data) {
                                       JiaToast.show("网络错误，请重新检测");
                                       mState = OtaUiState.STATE_CHECK_NOTHING;
                                       updateUI();
                                       return;
                                   }

                                   if (data.is_update) {
                                       // 有更新
                                       mState = OtaUiState.STATE_CHECK_UPDATE;
                                       mUpdateData = data;
                                   } else {
                                       // 无更新
                                       mState = OtaUiState.STATE_CHECK_NOTHING;
                                   }
                                   updateUI();
                               }
        );
    }

    /**
     * The first four states reset the bar to 0, while updating, success and failure keep the last
     * value from the progress observer. Text colours are set only while checking and after a
     * failure, so the red that a failure puts on both tips stays until the next check resets it.
     */
    private void updateUI() {
        // Without a view only mState is kept; onStart reapplies it.
        if (null == getView()) return;
        switch (mState) {
            case STATE_INIT: {
                mProgress.setProgress(0);
                mProgressValue.setVisibility(View.INVISIBLE);
                mProgressIcon.setVisibility(View.VISIBLE);
                mTips1.setVisibility(View.GONE);
                mTips2.setVisibility(View.GONE);
                mInfoCv.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
                mSubmit.setText("检测更新");
                break;
            }
            case STATE_CHECKING: {
                mProgress.setProgress(0);
                mProgressValue.setVisibility(View.INVISIBLE);
                mProgressIcon.setVisibility(View.VISIBLE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("正在检测...");
                mTips1.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));
                mTips2.setVisibility(View.VISIBLE);
                mTips2.setText("正在检测是否有新版本，请不要退出");
                mTips2.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_666666));
                mInfoCv.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
                mSubmit.setEnabled(false);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_gray6c_radius_5dp);
                mSubmit.setText("检测中");
                break;
            }
            case STATE_CHECK_NOTHING: {
                mProgress.setProgress(0);
                mProgressValue.setVisibility(View.INVISIBLE);
                mProgressIcon.setVisibility(View.VISIBLE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("已经是最新版本");
                mTips2.setVisibility(View.GONE);
                mInfoCv.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_5dp);
                mSubmit.setText("检测更新");
                break;
            }
            case STATE_CHECK_UPDATE: {
                mProgress.setProgress(0);
                mProgressValue.setVisibility(View.INVISIBLE);
                mProgressIcon.setVisibility(View.VISIBLE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("有新版本可以升级");
                mTips2.setVisibility(View.GONE);
                mInfoCv.setVisibility(View.VISIBLE);
                updateUpdateInfo();
                mSubmit.setVisibility(View.VISIBLE);
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_5dp);
                mSubmit.setText("立即更新");
                break;
            }
            // The percentage text replaces the icon, and the bar is advanced only by the
            // updateMcuProgressResult observer; the submit button is hidden for the whole update.
            case STATE_UPDATING: {
                mProgressValue.setVisibility(View.VISIBLE);
                mProgressIcon.setVisibility(View.GONE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("正在更新...");
                mTips2.setVisibility(View.VISIBLE);
                mTips2.setText("版本正在更新，过程中请不要退出");
                mInfoCv.setVisibility(View.VISIBLE);
                updateUpdateInfo();
                mSubmit.setVisibility(View.GONE);
                break;
            }
            case STATE_UPDATE_SUCESS: {
                mProgressValue.setVisibility(View.VISIBLE);
                mProgressIcon.setVisibility(View.GONE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("更新成功");
                mTips2.setVisibility(View.GONE);
                mInfoCv.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_5dp);
                mSubmit.setText("完成");
                break;
            }
            case STATE_UPDATE_FAIL: {
                mProgressValue.setVisibility(View.VISIBLE);
                mProgressIcon.setVisibility(View.GONE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("更新失败");
                // These red colours carry over into later states until STATE_CHECKING sets tip1
                // and tip2 back.
                mTips1.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_D93D3D));
                mTips2.setVisibility(View.VISIBLE);
                mTips2.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_D93D3D));
                mInfoCv.setVisibility(View.VISIBLE);
                updateUpdateInfo();
                mSubmit.setVisibility(View.VISIBLE);
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_ff4848_rectangle_5dp_1);
                mSubmit.setText("重试");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Does nothing without mUpdateData, which leaves the previous text in place. For version "1.2"
     * it builds "*新版本1.2 ", a blank line and the tip; the first part is drawn 1.15x larger and
     * only the leading '*' is red.
     */
    private void updateUpdateInfo() {
        if (null == mUpdateData) return;
        String part1 = "*新版本" + mUpdateData.version + " ";
        String part2 = "\n\n" + mUpdateData.tip;

        SpannableString ss = new SpannableString(part1 + part2);
        ss.setSpan(new RelativeSizeSpan(1.15f), 0, part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(net.wt.gate.common.R.color.color_D93D3D)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUpdateInfo.setText(ss);
    }

    /**
     * Dismisses any dialog already shown before creating a new one, so only one is ever
     * referenced; back and outside touches can't close it, only hideWaitDialog can.
     */
    private void showWaitDialog(String tips) {
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
        mWaitForDialog = new LoadingDialog(requireContext(), tips);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    /**
     * Does nothing when no dialog is showing, so the delayed close after success can call it
     * unconditionally.
     */
    private void hideWaitDialog() {
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
