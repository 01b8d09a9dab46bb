/*
 * Lets the user compose a message for a lock device and submit it. The user picks receivers
 * (handed in through the arguments and changed on a separate receiver screen), a reminder count of
 * 1 to 5, an optional expiry time, and either typed text or a recorded voice clip. The draft
 * values live in static fields, so they outlast this view and this instance, and the INIT_DATA
 * argument resets them. On submit the inputs are validated, then text is sent at once through
 * sendLeaveMessage. Voice is first uploaded through ADLeaveAddViewModel, and it is sent only when
 * the upload LiveData reports success. A successful send pops back to the ADLeaveListFragment
 * destination.
 */
package net.wt.gate.androidlock.activity.detail.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADDetailViewModel;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADLeaveAddViewModel;
import net.wt.gate.androidlock.bean.ADDevicePasswordBean;
import net.wt.gate.androidlock.bean.UploadFileBean;
import net.wt.gate.androidlock.dialog.BottomWheelDialog;
import net.wt.gate.androidlock.dialog.VoicePlayDialog;
import net.wt.gate.androidlock.dialog.VoiceRecordDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.constant.FileDirectoryConstant;
import net.wt.gate.common.data.bean.OldDeviceBean;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.KeyboardUtil;
import net.wt.gate.common.utils.UnitConversionUtil;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/**
 * Several UI actions (back, submit, picking receivers, reminders and expiry, switching mode,
 * playing and deleting voice) are routed through one onClick that branches on the view id.
 */
public class ADLeaveAddFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key for the receiver list; onAttach reads it and the receiver button passes it on
     * again.
     */
    public static final String SELECTED_RECEIVER_KEY = "selectedReceiverKey";
    public static final String INIT_DATA = "initData";
    public static final String DEVICE_SN_KEY = "deviceSn";
    /**
     * The static draft fields are shared by every instance of this fragment, so a draft survives
     * view recreation and navigation until INIT_DATA is true or a field is overwritten. An empty
     * sVoiceFilePath means no recording exists.
     */
    private static String sVoiceFilePath = "";
    /**
     * The length of the recorded clip in milliseconds; it is shown and sent as whole seconds
     * through integer division, so 7999 ms becomes 7.
     */
    private static long sVoiceDuration;
    private static String sRemindCount = "1";
    /**
     * An epoch-millisecond value where 0 means no expiry; changeLeaveMode then shows the
     * "indefinitely" string instead of a date.
     */
    private static long sExpirationDate;
    private static int sLeaveType = 2;//1，文本；2，语音
    private static String sLeaveText = "";
    private static final int TEXT_MODE_TAG = 1;
    private static final int VOICE_MODE_TAG = 2;

    private ConstraintLayout mRootLayout;
    private TextView mTitle;
    private ImageButton mBack;
    private TextView mSubmit;
    //接收对象
    private TextView mReceiver;
    private TextView mReceiverContent;
    //提醒次数
    private TextView mRemindCount;
    private TextView mRemindCountContent;
    //有效期
    private TextView mExpirationDate;
    private TextView mExpirationDateContent;

    /**
     * Formats the expiry for display using the pattern's year, month and day labels, for example a
     * 24-hour time like 14:05.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
    private TimePickerView mTimePickerDialog;

    private BottomWheelDialog mRemindDialog;
    //切换语音或文字
    private TextView mSwitchLeaveContent;

    // 文字留言
    private EditText mEditTextLeaveMessage;
    private TextView mTextCurrentCount;
    private Group mTextLeaveMessageGroup;

    //录音留言
    private Button mPressAndHoldRecordBtn;
    private VoiceRecordDialog mVoiceRecordDialog;
    private Button mVoiceBtn;
    private ImageView mDeleteVoice;
    private VoicePlayDialog mVoicePlayDialog;


    private ADDetailViewModel mADDetailViewModel;
    private ADLeaveAddViewModel mADLeaveAddViewModel;

    /**
     * Holds the chosen receivers. Their names are joined for display in onResume, and their serial
     * ids and names are joined for the request in sendLeaveMessage.
     */
    private List<ADDevicePasswordBean> mPasswordList = new ArrayList<>();

    private String mDeviceSn = "";
    private LoadingDialog mLoadingDialog;

    public ADLeaveAddFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // The list is appended to mPasswordList, so the receivers chosen on the receiver
            // screen arrive through this argument whenever the fragment is attached.
            ArrayList<ADDevicePasswordBean> list = getArguments().getParcelableArrayList(SELECTED_RECEIVER_KEY);
            mPasswordList.addAll(list);
            mDeviceSn = getArguments().getString(DEVICE_SN_KEY);
            boolean initData = getArguments().getBoolean(INIT_DATA);
            // Only an explicit INIT_DATA of true clears the static draft; otherwise the previous
            // draft, including a recorded file path, is kept and shown again.
            if (initData) {
                //重置数据
                sLeaveType = VOICE_MODE_TAG;
                sRemindCount = "1";
                sExpirationDate = 0;
                sLeaveText = "";
                sVoiceFilePath = "";
            }
        }


        // The detail ViewModel is scoped to the activity, so it is shared with other screens and
        // supplies the device name. The leave-add ViewModel belongs to this fragment alone.
        mADDetailViewModel = new ViewModelProvider(getActivity()).get(ADDetailViewModel.class);
        mADLeaveAddViewModel = new ViewModelProvider(this).get(ADLeaveAddViewModel.class);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ad_fragment_ad_leave_add, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootLayout = view.findViewById(R.id.root_layout);
        mTitle = view.findViewById(R.id.title);
        mBack = view.findViewById(R.id.back);
        mSubmit = view.findViewById(R.id.submit);
        mReceiver = view.findViewById(R.id.receiver);
        mReceiverContent = view.findViewById(R.id.receiver_content);
        mRemindCount = view.findViewById(R.id.remind_count);
        mRemindCountContent = view.findViewById(R.id.remind_count_content);
        mExpirationDate = view.findViewById(R.id.expiration_date);
        mExpirationDateContent = view.findViewById(R.id.expiration_date_content);
        mSwitchLeaveContent = view.findViewById(R.id.switch_leave_content);
        mEditTextLeaveMessage = view.findViewById(R.id.edit_text_leave_message);
        mTextCurrentCount = view.findViewById(R.id.text_current_count);
        mTextLeaveMessageGroup = view.findViewById(R.id.text_leave_message_group);
        mPressAndHoldRecordBtn = view.findViewById(R.id.press_and_hold_record_btn);
        mVoiceBtn = view.findViewById(R.id.voice_btn);
        mDeleteVoice = view.findViewById(R.id.delete_voice);

        // Every clickable view uses this fragment as its listener; the record button is handled
        // separately by the touch listener in initListener.
        mTitle.setText(R.string.ad_leave_message);
        mBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mReceiver.setOnClickListener(this);
        mRemindCount.setOnClickListener(this);
        mExpirationDate.setOnClickListener(this);
        mSwitchLeaveContent.setOnClickListener(this);
        mVoiceBtn.setOnClickListener(this);
        mDeleteVoice.setOnClickListener(this);


        // The views are filled from the static draft before the listeners are attached, so
        // restoring the saved text here does not depend on the text watcher.
        changeLeaveMode();
        initListener();

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard and dismisses each picker, record and play dialog, setting it to null
        // so that no dialog outlives the visible screen. The show methods rebuild them on demand.
        KeyboardUtil.hintKeyBoard(getActivity());
        if (mRemindDialog != null) {
            mRemindDialog.dismiss();
            mRemindDialog = null;
        }
        if (mTimePickerDialog != null) {
            mTimePickerDialog.dismiss();
            mTimePickerDialog = null;
        }

        if (mVoiceRecordDialog != null) {
            mVoiceRecordDialog.dismiss();
            mVoiceRecordDialog = null;
        }


        if (mVoicePlayDialog != null) {
            mVoicePlayDialog.dismiss();
            mVoicePlayDialog = null;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves typed text only in text mode; changeLeaveMode puts it back when the view is
        // created again, for example after returning from the receiver screen.
        if (sLeaveType == TEXT_MODE_TAG) {
            sLeaveText = mEditTextLeaveMessage.getText().toString();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Joins the receiver names with commas and no trailing separator, so names A and B show as
        // "A,B". An empty list leaves the field blank.
        StringBuilder builderName = new StringBuilder();
        for (int i = 0; i < mPasswordList.size(); i++) {
            String userName = mPasswordList.get(i).getName();
            if (i == mPasswordList.size() - 1) {
                //最后一个
                builderName.append(userName);
            } else {
                builderName.append(userName + ",");
            }
        }
        mReceiverContent.setText(builderName.toString());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Pops back to the list destination without removing that destination.
        if (id == R.id.back) {
            NavController navController = Navigation.findNavController(getView());
            navController.popBackStack(R.id.ADLeaveListFragment, false);
        } else if (id == R.id.submit) {
            // The checks run in this order: receivers, reminder count, expiry, content, then
            // special characters in text mode. Each failure shows a toast and stops the submit.
            if (mPasswordList.isEmpty()) {
                Toast.makeText(getContext(), R.string.ad_select_receiver_name, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mRemindCountContent.getText())) {
                Toast.makeText(getContext(), R.string.ad_no_reminders_set, Toast.LENGTH_SHORT).show();
                return;
            }
            // A zero expiry means indefinite and passes. Any other value must still lie in the
            // future at the moment of submit, so a time picked earlier can expire while the screen
            // stays open.
            if (sExpirationDate != 0 && sExpirationDate < System.currentTimeMillis()) {
                Toast.makeText(getContext(), R.string.ad_please_set_an_expiration_date, Toast.LENGTH_SHORT).show();
                return;
            }
            // The content counts as present if either the trimmed text is non-empty or a voice
            // file path is set.
            if (TextUtils.isEmpty(mEditTextLeaveMessage.getText().toString().trim())) {
                if (sVoiceFilePath == null || TextUtils.isEmpty(sVoiceFilePath)) {
                    Toast.makeText(getContext(), R.string.ad_no_message_content_set, Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            // The check runs on the trimmed text in both modes, but it only blocks the submit in
            // text mode.
            boolean containSpecialChar = isSpecialChar(mEditTextLeaveMessage.getText().toString().trim());

            if (sLeaveType == TEXT_MODE_TAG && containSpecialChar) {
                //文本模式
                Toast.makeText(getContext(), R.string.ad_message_content_cannot_contain_special_characters, Toast.LENGTH_SHORT).show();
                return;
            }
            // The loading dialog stays up until an observer in initListener dismisses it. Voice
            // mode dismisses and shows it again between the upload step and the send step.
            loadingDialog().show();
            if (sLeaveType == TEXT_MODE_TAG) {
                sendLeaveMessage(mEditTextLeaveMessage.getText().toString().trim(), TEXT_MODE_TAG, 0);
            } else if (sLeaveType == VOICE_MODE_TAG) {
                // A voice message is not sent here. The upload result observer sends it with the
                // returned URL.
                File file = new File(sVoiceFilePath);
                mADLeaveAddViewModel.uploadFile(file);
            }
        } else if (id == R.id.receiver) {
            if (ButtonDelayUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                // Hands the receiver screen the list originally passed in as arguments, under the
                // key "alreadySelected", together with the device serial.
                bundle.putParcelableArrayList("alreadySelected", getArguments().getParcelableArrayList(SELECTED_RECEIVER_KEY));
                bundle.putString(DEVICE_SN_KEY, mDeviceSn);
                // If the receiver destination is already on the back stack, navigation pops up to
                // it without removing it.
                NavOptions options = new NavOptions.Builder()
                        .setPopUpTo(R.id.ADLeaveReceiverFragment, false)
                        .build();
                Navigation.findNavController(getView()).navigate(R.id.ADLeaveReceiverFragment, bundle, options);
            }
        } else if (id == R.id.remind_count) {
            showRemindCountDialog();
        } else if (id == R.id.expiration_date) {
            showTimePickerDialog();
        } else if (id == R.id.switch_leave_content) {
            // Switching mode discards any recorded clip reference and clears the text field.
            // changeLeaveMode then refreshes the views, and in text mode it puts back whatever
            // sLeaveText last held.
            sLeaveType = sLeaveType == TEXT_MODE_TAG ? VOICE_MODE_TAG : TEXT_MODE_TAG;
            sVoiceFilePath = "";
            sVoiceDuration = 0;
            mEditTextLeaveMessage.setText("");
            changeLeaveMode();
        } else if (id == R.id.voice_btn) {
            //播放语音留言
            if (ButtonDelayUtil.isFastClick()) {
                showVoicePlayDialog("", sVoiceFilePath);
            }
        } else if (id == R.id.delete_voice) {
            if (ButtonDelayUtil.isFastClick()) {
                // Deletes the recorded file from disk and resets the draft, so the record button
                // takes the place of the play and delete buttons.
                File file = new File(sVoiceFilePath);
                if (file.exists()) {
                    file.delete();
                }
                sVoiceFilePath = "";
                sVoiceDuration = 0;
                mVoiceBtn.setVisibility(View.GONE);
                mDeleteVoice.setVisibility(View.GONE);
                mPressAndHoldRecordBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {

        mEditTextLeaveMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count of the message, updated after every edit.
                mTextCurrentCount.setText(String.valueOf(s.toString().length()));
            }
        });

        mPressAndHoldRecordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Recording follows the finger: press opens the record dialog, and lift or cancel
                // dismisses it. Returning true consumes the whole gesture, which the view needs in
                // order to receive the UP and CANCEL events after DOWN.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mVoiceRecordDialog != null) {
                            mVoiceRecordDialog.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (ButtonDelayUtil.isFastClick()) {
                            showVoiceRecordDialog();
                        }
                        break;
                }
                return true;
            }
        });


        mADLeaveAddViewModel.getUploadFileResult().observe(getViewLifecycleOwner(), new Observer<Result<UploadFileBean>>() {
            @Override
            public void onChanged(Result<UploadFileBean> uploadFileResult) {
                // A null result is treated as a network failure, and a failure code shows the
                // server message. Only a successful upload goes on to send the message.
                loadingDialog().dismiss();
                if (uploadFileResult == null) {
                    Toast.makeText(getContext(), R.string.ad_network_anomaly, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (HttpCallback2.isFailCode(uploadFileResult.getCode())) {
                    Toast.makeText(getContext(), "" + uploadFileResult.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }

                loadingDialog().show();
                // The uploaded file's URL becomes the content, and the duration is converted from
                // milliseconds to whole seconds, so 12400 ms is sent as 12.
                sendLeaveMessage(uploadFileResult.getData().getUrl(), 0, sVoiceDuration / 1000);

            }
        });

        mADLeaveAddViewModel.getSendLeaveAMessageResult().observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(Result leaveAMessageResult) {
                // On success the screen closes by popping back to the list destination.
                loadingDialog().dismiss();
                if (leaveAMessageResult == null) {
                    Toast.makeText(getContext(), R.string.ad_network_anomaly, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (HttpCallback2.isFailCode(leaveAMessageResult.getCode())) {
                    Toast.makeText(getContext(), "" + leaveAMessageResult.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                NavController controller = Navigation.findNavController(ADLeaveAddFragment.this.getView());
                controller.popBackStack(R.id.ADLeaveListFragment, false);
            }
        });
    }

    /**
     * mediaType is 1 for text and 0 for voice. content carries either the text itself or the
     * uploaded file URL.
     */
    private void sendLeaveMessage(String content, int mediaType, long totalSeconds) {
        String deviceName = "";
        // The device name comes from the lock held in the activity-scoped detail ViewModel's
        // current value.
        OldDeviceBean deviceLock = mADDetailViewModel.getAnDeviceLock().getValue();
        deviceName = deviceLock.getDeviceName();

        StringBuilder pwdSerIdBuilder = new StringBuilder();
        StringBuilder usernameBuilder = new StringBuilder();
        // Builds two parallel comma-separated strings from the receivers, in list order. Serial
        // ids 3 and 5 with names A and B give "3,5" and "A,B".
        for (int i = 0; i < mPasswordList.size(); i++) {
            String name = mPasswordList.get(i).getName();
            int serialId = mPasswordList.get(i).getSerialId();
            if (i == mPasswordList.size() - 1) {
                //最后一个
                pwdSerIdBuilder.append(serialId);
                usernameBuilder.append(name);
            } else {
                pwdSerIdBuilder.append(serialId).append(",");
                usernameBuilder.append(name).append(",");
            }
        }
        //1,2,3
        String loopPwdSerIds = pwdSerIdBuilder.toString();
        String loopNames = usernameBuilder.toString();

        // The reminder count is read back from the displayed text, which showRemindCountDialog and
        // changeLeaveMode set to one of "1" through "5".
        int reminderTimes = Integer.parseInt(mRemindCountContent.getText().toString());

        mADLeaveAddViewModel.postSendLeaveAMessage(content,
                deviceName, sExpirationDate, loopPwdSerIds, loopNames, reminderTimes, mediaType, totalSeconds);


    }


    /**
     * Refreshes every draft-dependent view from the static fields: reminder count, expiry text,
     * the mode toggle label and icon, and which input controls are visible.
     */
    private void changeLeaveMode() {
        mRemindCountContent.setText(sRemindCount);
        mExpirationDateContent.setText(sExpirationDate == 0 ? getString(R.string.ad_indefinitely) :
                mDateFormat.format(sExpirationDate));
        if (sLeaveType == TEXT_MODE_TAG) {
            mSwitchLeaveContent.setText(R.string.ad_check_voice_msg);
            Drawable drawable = getResources().getDrawable(R.drawable.ad_ic_voice_1, null);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSwitchLeaveContent.setCompoundDrawables(drawable, null, null, null);
            mTextLeaveMessageGroup.setVisibility(View.VISIBLE);
            mPressAndHoldRecordBtn.setVisibility(View.GONE);
            mVoiceBtn.setVisibility(View.GONE);
            mDeleteVoice.setVisibility(View.GONE);
            mEditTextLeaveMessage.setText(sLeaveText);
        } else if (sLeaveType == VOICE_MODE_TAG) {
            mSwitchLeaveContent.setText(R.string.ad_check_text_msg);
            Drawable drawable = getResources().getDrawable(R.drawable.ad_ic_text, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSwitchLeaveContent.setCompoundDrawables(drawable, null, null, null);
            mTextLeaveMessageGroup.setVisibility(View.GONE);
            mPressAndHoldRecordBtn.setVisibility(View.VISIBLE);
            // In voice mode the record button shows when no clip exists. Once a clip exists, the
            // play button with the clip's length in seconds and the delete button replace it.
            if (TextUtils.isEmpty(sVoiceFilePath)) {
                mVoiceBtn.setVisibility(View.GONE);
                mDeleteVoice.setVisibility(View.GONE);
            } else {
                mPressAndHoldRecordBtn.setVisibility(View.GONE);
                mVoiceBtn.setVisibility(View.VISIBLE);
                mDeleteVoice.setVisibility(View.VISIBLE);
                mVoiceBtn.setText(getString(R.string.ad_voice_message1,
                        sVoiceDuration / 1000));
            }
        }

    }

    /**
     * Opens a wheel of the choices "1" through "5". Confirming stores the chosen string in
     * sRemindCount and shows it.
     */
    private void showRemindCountDialog() {
        if (mRemindDialog != null) {
            mRemindDialog.dismiss();
            mRemindDialog = null;
        }
        List<String> list = new ArrayList<>();
        int length = 5;
        // The loop runs from 1 to length inclusive, so index 0 maps to "1" and index 4 maps to
        // "5".
        for (int i = 1; i < length + 1; i++) {
            list.add(String.valueOf(i));
        }
        mRemindDialog = new BottomWheelDialog(getContext(), R.string.ad_reminders, R.string.ad_cancel, R.string.ad_commit, list);
        mRemindDialog.getWheelView().setCyclic(false);
        mRemindDialog.getWheelView().setLineSpacingMultiplier(2f);
        mRemindDialog.getWheelView().setTextSize(18);
        int dip2px = UnitConversionUtil.dip2px(getContext(), 60);
        mRemindDialog.setWheelViewMargin(dip2px, 0, dip2px, 0);
        mRemindDialog.getRightBtn().setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_FF7A0D));
        mRemindDialog.setClickListener(new BottomWheelDialog.OnClickListener() {
            @Override
            public void onClickLeftBtn(BottomWheelDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn(BottomWheelDialog dialog) {
                dialog.dismiss();
                // The wheel index indexes straight into the same list, so index 2 selects "3".
                int currentItem = mRemindDialog.getWheelView().getCurrentItem();
                sRemindCount = list.get(currentItem);
                mRemindCountContent.setText(sRemindCount);
                mRemindCountContent.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));
            }
        });
        mRemindDialog.show();
    }

    /**
     * Builds a new date-time picker each time, inside the root layout. Confirming stores the
     * selected epoch milliseconds as the expiry and shows it formatted.
     */
    private void showTimePickerDialog() {
        if (mTimePickerDialog != null) {
            mTimePickerDialog.dismiss();
            mTimePickerDialog = null;
        }
        mTimePickerDialog = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mExpirationDateContent.setText(mDateFormat.format(date.getTime()));
                mExpirationDateContent.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));
                sExpirationDate = date.getTime();
            }
        })
                .setLayoutRes(R.layout.ad_dialog_time_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.getRootView().setElevation(10);
                        TextView title = v.findViewById(R.id.title);
                        TextView leftButton = v.findViewById(R.id.left_btn);
                        TextView rightButton = v.findViewById(R.id.right_btn);
                        title.setText(R.string.ad_validity_period);
                        leftButton.setText(R.string.ad_cancel);
                        rightButton.setText(R.string.ad_commit);
                        rightButton.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_FF7A0D));
                        leftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerDialog.dismiss();
                            }
                        });
                        rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerDialog.returnData();
                                mTimePickerDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(true)
                .isCyclic(true)
                .setDecorView(mRootLayout)
                .build();
        mTimePickerDialog.show(false);
    }

    /**
     * Before each recording, every file in the voice directory is deleted, which includes any
     * earlier clip. If the directory is missing, it is created, and the recording is abandoned if
     * that fails.
     */
    private void showVoiceRecordDialog() {
        if (mVoiceRecordDialog != null) {
            mVoiceRecordDialog.dismiss();
            mVoiceRecordDialog = null;
        }
        File file = new File(FileDirectoryConstant.VOICE_RECORD_DIRECTORY);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                for (File file1 : files) {
                    file1.delete();
                }

            }
        } else {
            boolean mkdirs = file.mkdirs();
            if (!mkdirs) {
                Toast.makeText(getContext(), "录制失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Each recording gets a file named after the current time in milliseconds. The dialog
        // enforces a length between 2 and 15 seconds.
        String recordFilePath = FileDirectoryConstant.VOICE_RECORD_DIRECTORY + System.currentTimeMillis() + ".mp3";
        int minTimeMillis = 2000;//最小录制时间
        int maxTimeMillis = 15000;//最大录制时间
        mVoiceRecordDialog = new VoiceRecordDialog(getContext(), recordFilePath, minTimeMillis, maxTimeMillis);
        mVoiceRecordDialog.setRecordListener(new VoiceRecordDialog.RecordListener() {
            @Override
            public void onComplete(String audioFilePath, long duration, VoiceRecordDialog dialog) {
                //音频录制完成
                sVoiceDuration = duration;
                Toast.makeText(getContext(), "录制完成", Toast.LENGTH_SHORT).show();
                mPressAndHoldRecordBtn.setVisibility(View.GONE);
                mVoiceBtn.setVisibility(View.VISIBLE);
                mVoiceBtn.setText(getString(R.string.ad_voice_message1,
                        duration / 1000)
                );
                sVoiceFilePath = audioFilePath;
                mDeleteVoice.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLessThanMinTime(String filePAth, VoiceRecordDialog dialog) {
                Toast.makeText(getContext(), "录制时间太短", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                File file = new File(filePAth);
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onError(String errMsg, VoiceRecordDialog dialog) {
                Toast.makeText(getContext(), "录制异常：" + errMsg, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        mVoiceRecordDialog.show();
    }


    private void showVoicePlayDialog(String title, String filePath) {
        // Does nothing when no clip path is set. Otherwise it replaces any open player with a new
        // one for the file.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (mVoicePlayDialog != null) {
            mVoicePlayDialog.dismiss();
            mVoicePlayDialog = null;
        }
        //语音播放对话框
        mVoicePlayDialog = new VoicePlayDialog(getContext(), title, filePath);
        mVoicePlayDialog.show();
    }

    /**
     * Creates the loading dialog once and then reuses it. It cannot be cancelled by touch or back,
     * so it stays until a result observer dismisses it.
     */
    public LoadingDialog loadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), "提交中....");
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
        return mLoadingDialog;
    }


    /**
     * Returns true if any single character in the string matches one alternative in the pattern:
     * the supplementary-plane ranges written as surrogate pairs, the symbol range, or the
     * bracketed set of ASCII and full-width punctuation. The space character is in that set. An
     * empty string returns false.
     */
    public boolean isSpecialChar(String str) {
        String regex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }
}
