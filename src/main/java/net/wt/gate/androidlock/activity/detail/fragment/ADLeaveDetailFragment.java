/*
 * Shows one leave message passed in through the fragment arguments and lets the user play it,
 * delete it or see its open-door log. onAttach reads the message and creates the ViewModel.
 * onViewCreated binds the views, registers the LiveData observers, fills the static fields and
 * requests the open-door log. Each request (log, voice file, delete) first shows one shared
 * loading dialog, and the matching observer dismisses it when a result arrives. A successful
 * delete navigates back up.
 */
package net.wt.gate.androidlock.activity.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADLeaveDetailViewModel;
import net.wt.gate.androidlock.bean.LeaveMsgListBean;
import net.wt.gate.androidlock.bean.SpecifiedIdLeaveMessageLogBean;
import net.wt.gate.androidlock.dialog.SelectDialog;
import net.wt.gate.androidlock.dialog.VoicePlayDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.utils.JiaToast;

public class ADLeaveDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key for the parcelable message; onAttach also reads the same key as a literal
     * string, so the two must match.
     */
    public static final String LEAVE_DATA_KEY = "LeaveData";
    /**
     * Set only in onAttach, and only when the argument exists; every view setup step and request
     * afterwards dereferences it without a null check.
     */
    public LeaveMsgListBean mLeaveMsgListBean;
    private ImageButton mBack, mDeleteBtn;
    private TextView mTitle, mTimeText, mCreator, mReceiver, mRemindCount, mExpirationDate, mTextContent, mNoOpeningRecord;
    private Button mVoiceBtn;
    private ADLeaveDetailViewModel mADLeaveDetailViewModel;
    private VoicePlayDialog mVoicePlayDialog;
    private LoadingDialog mLoadingDialog;
    private ImageView mExpiredIcon;
    private ListView mRecordingList;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The ViewModel is created only in the else branch, so the rest of the fragment depends on
        // the argument being present.
        if (getArguments() == null || getArguments().getParcelable(LEAVE_DATA_KEY) == null) {
            JiaToast.show(R.string.ad_data_is_empty);
            Navigation.findNavController(getView()).navigateUp();
        } else {
            mLeaveMsgListBean = getArguments().getParcelable("LeaveData");
            // Scoped to this fragment, so the ViewModel and its LiveData results outlive
            // configuration changes of the fragment.
            mADLeaveDetailViewModel = new ViewModelProvider(this).get(ADLeaveDetailViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_fragment_ad_leave_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.title);
        mBack = view.findViewById(R.id.back);
        mDeleteBtn = view.findViewById(R.id.delete_btn);
        mTimeText = view.findViewById(R.id.time_text);
        mCreator = view.findViewById(R.id.creator);
        mReceiver = view.findViewById(R.id.receiver);
        mRemindCount = view.findViewById(R.id.remind_count);
        mExpirationDate = view.findViewById(R.id.expiration_date);
        mExpiredIcon = view.findViewById(R.id.expired_icon);
        mTextContent = view.findViewById(R.id.text_content);
        mVoiceBtn = view.findViewById(R.id.voice_btn);
        mNoOpeningRecord = view.findViewById(R.id.noOpeningRecord);
        mRecordingList = view.findViewById(R.id.recording_list);

        mTitle.setText(R.string.ad_messages_detail);
        // Scrolling movement lets these TextViews scroll their own text when it is taller than the
        // view.
        mTextContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mReceiver.setMovementMethod(ScrollingMovementMethod.getInstance());

        mBack.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        mVoiceBtn.setOnClickListener(this);

        // The delete button is shown only when the sender equals the logged-in user id as a
        // string; TextUtils.equals treats two nulls as equal and one null as unequal.
        if (TextUtils.equals(mLeaveMsgListBean.getSender(), String.valueOf(UserDataSP.INSTANCE.getUserId()))) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            mDeleteBtn.setVisibility(View.GONE);
        }

        // Observers are registered before initData posts the first request, so the open-door log
        // result has a listener ready.
        initListener();
        initData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            NavController navController = Navigation.findNavController(getView());
            navController.navigateUp();
        } else if (id == R.id.delete_btn) {
            showDeleteDialog();
        } else if (id == R.id.voice_btn) {
            // The loading dialog stays up until the voice-file observer dismisses it; the message
            // content is passed as the file reference to download.
            loadingDialog().show();
            mADLeaveDetailViewModel.postVoiceFile(mLeaveMsgListBean.getContent());
        }
    }

    private void initData() {
        mTimeText.setText(getString(R.string.ad_leave_details_time, mLeaveMsgListBean.getCreateTime()));
        mCreator.setText(getString(R.string.ad_leave_details_sender, mLeaveMsgListBean.getSenderName()));
        mReceiver.setText(getString(R.string.ad_leave_details_receiver, mLeaveMsgListBean.getReceiverName()));
        // The count reads as already-reminded over total, for example 2 already and 5 total gives
        // "2/5".
        mRemindCount.setText(getString(R.string.ad_leave_details_remind_count, mLeaveMsgListBean.getAlreadyRemindTimes() + "/" + mLeaveMsgListBean.getRemindTimes()));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        // An expire value of 0 means no limit; any other value is treated as epoch milliseconds,
        // because SimpleDateFormat.format accepts a Number as millis.
        if (mLeaveMsgListBean.getExpire() == 0L) {
            mExpirationDate.setText(getString(R.string.ad_leave_details_expiration_date, getString(R.string.ad_no_limit)));
        } else {
            mExpirationDate.setText(getString(R.string.ad_leave_details_expiration_date, simpleDateFormat.format(mLeaveMsgListBean.getExpire())));
        }

        // Only the flag value 1 shows the expired icon; every other value hides it.
        if (mLeaveMsgListBean.getIsExpire() == 1) {
            mExpiredIcon.setVisibility(View.VISIBLE);
        } else {
            mExpiredIcon.setVisibility(View.GONE);
        }

        // For a type other than 0 or 1, neither branch runs and both views keep their layout
        // visibility.
        if (mLeaveMsgListBean.getType() == 0) {
            /*0：语音   1：文本消息*/
            mVoiceBtn.setVisibility(View.VISIBLE);
            mTextContent.setVisibility(View.GONE);
            mVoiceBtn.setText(getString(R.string.ad_voice_message1, mLeaveMsgListBean.getDuration()));
        } else if (mLeaveMsgListBean.getType() == 1) {
            mVoiceBtn.setVisibility(View.GONE);
            mTextContent.setVisibility(View.VISIBLE);
            mTextContent.setText(mLeaveMsgListBean.getContent());
        }

        // Dismissed by the open-door log observer, which runs for success, failure and a null
        // result alike.
        loadingDialog().show();
        mADLeaveDetailViewModel.postOpenDoorLog(mLeaveMsgListBean.getRemindId());
    }

    private void initListener() {
        // A null result is treated as a network failure, a fail code shows the server message, and
        // only a non-empty data list replaces the placeholder with the list.
        mADLeaveDetailViewModel.getLeaveMessageOpenDoorLogResult().observe(this, listResult -> {
            loadingDialog().dismiss();
            if (listResult == null) {
                mNoOpeningRecord.setVisibility(View.VISIBLE);
                mRecordingList.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.ad_network_anomaly, Toast.LENGTH_SHORT).show();
            } else if (HttpCallback2.isFailCode(listResult.getCode())) {
                mNoOpeningRecord.setVisibility(View.VISIBLE);
                mRecordingList.setVisibility(View.GONE);
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                Toast.makeText(getContext(), listResult.getMsg() + "", Toast.LENGTH_SHORT).show();
            } else {
                if (listResult.getData() == null || listResult.getData().isEmpty()) {
                    mNoOpeningRecord.setVisibility(View.VISIBLE);
                    mRecordingList.setVisibility(View.GONE);
                } else {
                    mNoOpeningRecord.setVisibility(View.GONE);
                    mRecordingList.setVisibility(View.VISIBLE);
                    List<String> data = new ArrayList();

                    for (SpecifiedIdLeaveMessageLogBean item : listResult.getData()) {
                        // Each row is the log time and content joined by three spaces, rendered by
                        // ArrayAdapter into the ad_item_text_2 layout.
                        data.add(item.getCreateTime() + "   " + item.getContent());
                    }

                    mRecordingList.setAdapter(new ArrayAdapter(getContext(), R.layout.ad_item_text_2, data));
                }
            }
        });

        // Only a successful delete leaves the screen; failures keep the user here with a toast.
        mADLeaveDetailViewModel.getDeleteLeaveMessageResult().observe(this, result -> {
            loadingDialog().dismiss();
            if (result == null) {
                Toast.makeText(getContext(), R.string.ad_network_anomaly, Toast.LENGTH_SHORT).show();
            } else if (HttpCallback2.isFailCode(result.getCode())) {
                Toast.makeText(getContext(), result.getMsg() + "", Toast.LENGTH_SHORT).show();
            } else {
                Navigation.findNavController(getView()).navigateUp();
            }
        });

        // A null file means the download failed; otherwise the message creation time is used as
        // the dialog's time label.
        mADLeaveDetailViewModel.getVoiceFile().observe(this, voiceFile -> {
            loadingDialog().dismiss();
            if (voiceFile == null) {
                Toast.makeText(getContext(), R.string.ad_voice_acquisition_failed, Toast.LENGTH_SHORT).show();
            } else {
                showVoicePlayDialog(mLeaveMsgListBean.getCreateTime(), voiceFile.getAbsolutePath());
            }
        });
    }

    private void showVoicePlayDialog(String voiceTime, String voicePath) {
        // An empty path shows nothing, and the loading dialog has already been dismissed by the
        // caller.
        if (TextUtils.isEmpty(voicePath)) {
            return;
        }

        // Any previous player dialog is dismissed first, so at most one is held at a time.
        if (mVoicePlayDialog != null) {
            mVoicePlayDialog.dismiss();
            mVoicePlayDialog = null;
        }

        mVoicePlayDialog = new VoicePlayDialog(getContext(), voiceTime, voicePath);
        mVoicePlayDialog.show();
    }

    private void showDeleteDialog() {
        String content = "确认删除此条留言?";
        String leftBtn = "取消";
        String rightBtn = "确认";

        // The second argument is false; the left button only closes the dialog, while the right
        // one starts the delete.
        SelectDialog selectDialog = new SelectDialog(getContext(), false, "提示", content, leftBtn, rightBtn);
        selectDialog.getLeftButton().setOnClickListener(v -> selectDialog.dismiss());

        selectDialog.getRightButton().setOnClickListener(v -> {
            loadingDialog().show();
            // The delete needs both the device serial and the remind id; the loading dialog is
            // dismissed by the delete observer, not here.
            mADLeaveDetailViewModel.postDeleteLeaveMessage(mLeaveMsgListBean.getDeviceSn(), mLeaveMsgListBean.getRemindId());
            selectDialog.dismiss();
        });
        selectDialog.show();
    }

    /**
     * Created lazily and reused by all three requests; it cannot be cancelled by touch or back, so
     * only an observer's result dismisses it.
     */
    private LoadingDialog loadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), getString(R.string.ad_please_wait));
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
        return mLoadingDialog;
    }
}
