/*
 * Runs the check-and-upgrade screen for the lock's Wi-Fi module as a state machine over
 * OtaUiState, holding the current state in mUiState and redrawing it through updateUI after each
 * change. startCheck asks the server, through the activity-scoped OtaVM, for the device's pending
 * upgrade record. updateOtaState maps that record's status to a UI state. While an upgrade is in
 * progress, it re-queries the status every three seconds on a main-thread handler until the
 * upgrade succeeds, fails or runs out of polls. The single submit button acts according to
 * mUiState, and the handler lives from onAttach to onDetach.
 */
package net.wt.gate.blelock.ui.activity.detail.ota;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.data.response.AppCheckFirmwareUpdateResp;
import net.wt.gate.common.dialog.GuideDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.log.L;

/**
 * wifi模块ota升级
 */
public class DetailOtaWifiFragment extends BaseFragment {

    private final String TAG = "DetailOtaWifiFragment";
    /**
     * Seconds between status polls; it is converted to milliseconds when the poll is posted.
     */
    private final int CHECK_STATE_TIME = 3;
    /**
     * Poll budget: updateOtaState fails the upgrade once mTimerCount exceeds this, so at most 81
     * queries run, about 243 seconds at three seconds each.
     */
    private final int MAC_CHECK_TIME = 80;   //进度条最多轮询次数，超过则停止轮询
    /**
     * Starts at STATE_INIT so the first onStart triggers an automatic check; later onStart calls
     * keep whatever state was reached.
     */
    private OtaUiState mUiState = OtaUiState.STATE_INIT;
    private MainVM mMainVM;
    private OtaVM mOtaVM;
    private int mTimerCount = 0;  //wifi升级状态已轮询次数，间隔时间3秒
    private Handler mHandle;

    private ProgressBar mProgress;
    private TextView mProgressValue;
    private ImageView mProgressIcon;
    private TextView mVersion;
    private TextView mTips1;
    private TextView mTips2;
    private View mInfoCv;
    private TextView mUpdateInfo;
    private Button mSubmit;
    /**
     * Server record for the pending upgrade; null until a check returns one, and each poll
     * overwrites its status and status_extra in place.
     */
    private AppCheckFirmwareUpdateResp.Item mUpdateData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both view models come from the activity's ViewModelStore, so other fragments hosted by
        // the same activity share them.
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mOtaVM = new ViewModelProvider(getActivity()).get(OtaVM.class);
        // A main-looper handler, so delayed poll runnables and the UI updates they trigger run on
        // the UI thread.
        mHandle = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any pending poll and nulls the handler; startCheck and updateOtaState test for
        // null, so a status reply that lands after detach ends the loop instead of posting again.
        mHandle.removeCallbacksAndMessages(null);
        mHandle = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_ota_wifi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.title);
        title.setText("WIFI模块");
        View back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        mProgress = view.findViewById(R.id.progress);
        mProgressValue = view.findViewById(R.id.progress_value);
        mProgressIcon = view.findViewById(R.id.progress_icon);
        mVersion = view.findViewById(R.id.version);
        mTips1 = view.findViewById(R.id.tip1);
        mTips2 = view.findViewById(R.id.tip2);
        // The second tip only acts as a link while updating, when its text invites the user to
        // open the troubleshooting dialog.
        mTips2.setOnClickListener(v -> {
            if (OtaUiState.STATE_UPDATING != mUiState) {
                return;
            }
            showAboutDialog();
        });
        mInfoCv = view.findViewById(R.id.info_cv);
        mUpdateInfo = view.findViewById(R.id.update_info);
        mSubmit = view.findViewById(R.id.submit);
        // One button whose action follows mUiState; in STATE_INIT and STATE_CHECKING it does
        // nothing, and during checking updateUI also disables it.
        mSubmit.setOnClickListener(v -> {
            switch (mUiState) {
                case STATE_CHECK_NOTHING:  //检测版本
                    startCheck();
                    break;
                case STATE_CHECK_UPDATE:   //有新版本，点击确认更新
                    comfirmUpdate();
                    break;
                case STATE_UPDATING:
                    // Pushes the command again with toasts so the user sees the result; the
                    // polling loop keeps running alongside.
                    pushUpdateCmdToDevide(true);  //点击重新推送升级命令
                    break;
                case STATE_UPDATE_FAIL:
                    startCheck();  //点击重新检测版本
                    break;
                case STATE_UPDATE_SUCESS:
                    getActivity().finish();  //点击完成则退出当前页面
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The version query runs on every start, independently of the upgrade check.
        updateWifiVerison();  //更新wifi模块版本号
        updateUI();
        // Only the first start checks automatically; returning to the screen keeps the earlier
        // state.
        if (OtaUiState.STATE_INIT == mUiState) {
            startCheck();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While an upgrade is shown as running, leaving the screen asks the view model to cancel;
        // mUiState itself is not changed here.
        if (mUiState == OtaUiState.STATE_UPDATING) {
            mOtaVM.cancelUpdateMcu();
        }
    }

    //开始检测升级状态
    private void startCheck() {
        // Shows the checking state first, so the button is disabled while the request is in
        // flight.
        mUiState = OtaUiState.STATE_CHECKING;
        updateUI();
        // Clearing the old record, pending polls and counter makes every recheck start with a
        // fresh budget of 81 polls.
        mUpdateData = null;
        if (null != mHandle) {
            mHandle.removeCallbacksAndMessages(null);
        }
        mTimerCount = 0;  //重置轮询次数
        //调用云端接口查询是否有升级
        mOtaVM.checkWifiOtaInfo(mMainVM.getDeviceBean().getDeviceName(), pair -> {
            // pair.first reports whether the request succeeded and pair.second carries the record;
            // a failed request and a missing record both end in STATE_CHECK_NOTHING, but only the
            // failure shows a toast.
            if (!pair.first) {
                JiaToast.show("网络错误，请重新检测");
                mUiState = OtaUiState.STATE_CHECK_NOTHING;
                updateUI();
                return;
            }
            if (pair.second == null) {
                mUiState = OtaUiState.STATE_CHECK_NOTHING;
                updateUI();
                return;
            }
            mUpdateData = pair.second;
            // When the server reports the upgrade as WAIT_PUSH, PUSHED or UPDATING, the command is
            // pushed again quietly before polling starts.
            if (mUpdateData.status == WiFiUpdateState.WAIT_PUSH || mUpdateData.status == WiFiUpdateState.PUSHED || mUpdateData.status == WiFiUpdateState.UPDATING) {
                pushUpdateCmdToDevide(false);
            }
            updateOtaState();  //升级状态
        });
    }

    //升级状态更新到UI
    private void updateOtaState() {
        // Stops after detach, when the handler is null, and when no record is held.
        if (null == mHandle || null == mUpdateData) {
            return;
        }
        // Removes any queued poll so at most one is pending, even if this method is reached twice
        // in a row.
        mHandle.removeCallbacksAndMessages(null);
        if (mUpdateData.status == WiFiUpdateState.WAIT_CONFIRM) {
            mUiState = OtaUiState.STATE_CHECK_UPDATE;
            updateUI();
            return;
        }
        if (mUpdateData.status == WiFiUpdateState.WAIT_PUSH || mUpdateData.status == WiFiUpdateState.PUSHED || mUpdateData.status == WiFiUpdateState.UPDATING) {
            mUiState = OtaUiState.STATE_UPDATING;
            updateUI();
            //更新进度
            int progress = WiFiUpdateState.UPDATING == mUpdateData.status ? mUpdateData.status_extra : 0;
            mProgress.setProgress(progress);
            String progressText = progress + "%";
            SpannableString ss = new SpannableString(progressText);
            ss.setSpan(new RelativeSizeSpan(0.5f), progressText.indexOf('%'), progressText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mProgressValue.setText(ss);

            // Checked before incrementing: counts 0 through 80 each schedule a poll, and the call
            // that finds 81 switches to failure without posting another.
            if (mTimerCount > MAC_CHECK_TIME) {
                mUiState = OtaUiState.STATE_UPDATE_FAIL;  //轮询次数过多，显示失败
                updateUI();
                return;
            }
            mTimerCount++;
            //升级中，定时查询升级结果
            mHandle.postDelayed(() -> mOtaVM.getWifiUpdateStatus(mUpdateData.ota_id, status -> {
                if (null != status) {
                    mUpdateData.status = status.status;
                    mUpdateData.status_extra = status.status_extra;
                }
                // Re-enters this method, which classifies the refreshed status and either
                // schedules the next poll or settles on a final state.
                updateOtaState();
            }), CHECK_STATE_TIME * 1000);
            return;
        }
        if (mUpdateData.status == WiFiUpdateState.SUCESS) { //升级成功 刷新页面隐藏首页的红点
            // Clears the shared view-model flag and shows the new version from the record;
            // updateUI draws the full 100% bar.
            mOtaVM.mainShowWifiOta = false;
            mVersion.setText(mUpdateData.update_version);
            mUiState = OtaUiState.STATE_UPDATE_SUCESS;
            updateUI();
            return;
        }
        // FAIL and CANCEL end in STATE_UPDATE_FAIL; any other status leaves the UI unchanged and
        // schedules no poll.
        if (mUpdateData.status == WiFiUpdateState.FAIL || mUpdateData.status == WiFiUpdateState.CANCEL) { //升级失败
            mUiState = OtaUiState.STATE_UPDATE_FAIL;
            updateUI();
        }
    }

    //选择升级
    private void comfirmUpdate() {
        // Confirms the upgrade on the server; on success the full check runs again, so the
        // server's new status decides the next UI state.
        mOtaVM.confirmAndPushUpdateCmd(mMainVM.getDeviceBean().getDeviceName(), isSucess -> {
            if (!isSucess) {
                JiaToast.show("网络错误，请重新确认");
                return;
            }
            startCheck();
        });
    }

    /**
     * 选择升级，或者重新推送命令之后，给设备推送升级命令
     */
    private void pushUpdateCmdToDevide(Boolean showToast) {
        // Same server call as comfirmUpdate, but used only as a push: the result is logged, shown
        // as a toast only when showToast is true, and never changes mUiState.
        mOtaVM.confirmAndPushUpdateCmd(mMainVM.getDeviceBean().getDeviceName(), result -> {
            if (!result) {
                L.ww(TAG, "推送升级命令失败");
                if (showToast) {
                    JiaToast.show("推送升级命令失败");
                }
            } else {
                L.dd(TAG, "推送升级命令成功");
                if (showToast) {
                    JiaToast.show("推送升级命令成功");
                }
            }
        });
    }

    //更新UI
    private void updateUI() {
        // STATE_UPDATING and STATE_UPDATE_FAIL leave the progress bar and its text untouched, so
        // the last value written by updateOtaState stays visible; the other states reset the bar
        // to 0 or 100.
        switch (mUiState) {
            case STATE_INIT:
                mProgress.setProgress(0);
                mProgressValue.setVisibility(View.INVISIBLE);
                mProgressIcon.setVisibility(View.VISIBLE);
                mTips1.setVisibility(View.GONE);
                mTips2.setVisibility(View.GONE);
                mInfoCv.setVisibility(View.GONE);
                mSubmit.setText("检测更新");
                break;
            case STATE_CHECKING:
                mProgress.setProgress(0);
                mProgressValue.setVisibility(View.INVISIBLE);
                mProgressIcon.setVisibility(View.VISIBLE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("正在检测...");
                // This state sets both tip colors, which undoes the red that a failure applies
                // when the user retries.
                mTips1.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));
                mTips2.setVisibility(View.VISIBLE);
                mTips2.setText("正在检测是否有新版本，请不要退出");
                mTips2.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_666666));
                mInfoCv.setVisibility(View.GONE);
                mSubmit.setEnabled(false);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_gray6c_radius_5dp);
                mSubmit.setText("监测中");
                break;
            case STATE_CHECK_NOTHING:
                mProgress.setProgress(0);
                mProgressValue.setVisibility(View.INVISIBLE);
                mProgressIcon.setVisibility(View.VISIBLE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("已经是最新版本");
                mTips2.setVisibility(View.GONE);
                mInfoCv.setVisibility(View.GONE);
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_5dp);
                mSubmit.setText("检测更新");
                break;
            case STATE_CHECK_UPDATE:
                mProgress.setProgress(0);
                mProgressValue.setVisibility(View.INVISIBLE);
                mProgressIcon.setVisibility(View.VISIBLE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("有新版本可以升级");
                mTips2.setVisibility(View.GONE);
                mInfoCv.setVisibility(View.VISIBLE);
                // Needs mUpdateData, which startCheck stores before updateOtaState can reach this
                // state.
                updateUpdateInfo();
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_5dp);
                mSubmit.setText("立即更新");
                break;
            case STATE_UPDATING:
                mProgressValue.setVisibility(View.VISIBLE);
                mProgressIcon.setVisibility(View.GONE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("正在更新...");
                mTips2.setVisibility(View.VISIBLE);
                mTips2.setText("更新进度无反应？ >");
                mInfoCv.setVisibility(View.VISIBLE);
                updateUpdateInfo();
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_ff4848_rectangle_5dp_1);
                mSubmit.setText("重新推送升级命令给设备");
                break;
            case STATE_UPDATE_FAIL:
                mProgressValue.setVisibility(View.VISIBLE);
                mProgressIcon.setVisibility(View.GONE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("更新失败");
                // The failure state colors both tips red; the checking state that a retry enters
                // resets them.
                mTips1.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_D93D3D));
                mTips2.setVisibility(View.GONE);
                mTips2.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_D93D3D));
                mInfoCv.setVisibility(View.VISIBLE);
                updateUpdateInfo();
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_ff4848_rectangle_5dp_1);
                mSubmit.setText("重试");
                break;
            case STATE_UPDATE_SUCESS:
                mProgress.setProgress(100);
                mProgressValue.setVisibility(View.VISIBLE);
                // Success always shows a fixed 100% rather than the last status_extra from the
                // server.
                String progressText = "100%";
                SpannableString ss = new SpannableString(progressText);
                ss.setSpan(new RelativeSizeSpan(0.5f), progressText.indexOf('%'), progressText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mProgressValue.setText(ss);
                mProgressIcon.setVisibility(View.GONE);
                mTips1.setVisibility(View.VISIBLE);
                mTips1.setText("更新成功");
                mTips2.setVisibility(View.GONE);
                mInfoCv.setVisibility(View.GONE);
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_5dp);
                mSubmit.setText("完成");
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a record, so the info card keeps its previous text.
     */
    private void updateUpdateInfo() {
        if (null != mUpdateData) {
            String info1 = "*新版本" + mUpdateData.update_version + " ";
            String msg = info1 + "\n\n" + mUpdateData.tip;
            SpannableString ss = new SpannableString(msg);
            // Enlarges the headline, which is the version plus a trailing space, and colors only
            // its first character, the asterisk, red; the tip follows after a blank line.
            ss.setSpan(new RelativeSizeSpan(1.15f), 0, info1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(net.wt.gate.common.R.color.color_D93D3D)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mUpdateInfo.setText(ss);
        }
    }

    //更新wifi版本
    private void updateWifiVerison() {
        // Shows the reported version with a "V" prefix and keeps the old label when the reply is
        // empty or null.
        mOtaVM.getWifiVersion(mMainVM.getDeviceBean().getDeviceName(), version -> {
            if (!TextUtils.isEmpty(version)) {
                mVersion.setText("V" + version);
            }
        });
    }

    //如何解决更新进度无反应
    private void showAboutDialog() {
        // Fixed troubleshooting text, reachable only from the tip link while updating.
        String info = "如果您在更新进度页面等待超过20秒进度条无反应，请按以下方式检查：\n   \n" +
                "1、设备务必确认不在休眠状态，可以按下门铃等方式唤醒设备。\n  \n" +
                "2、确认设备已经联网，并且网络环境没问题。\n   \n" +
                "3、尝试点击页面中的“重新推送升级命令给设备”按钮，激活设备进行升级。\n  \n" +
                "4、如果设备不在身边，云端在收到您的升级确认后，设备会在固定时间内和云端获取升级信息并静默升级。请在一两天后再次确认是否静默升级成功。\n  \n";
        new GuideDialog(getActivity(), true)
                .setTitle("更新进度无反应")
                .setContent(info)
                .show();
    }
}
