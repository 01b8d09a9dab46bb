/*
 * Builds the form for adding a temporary lock credential to the device held by the shared MainVM.
 * The credential is a six-digit password when the entry type is 0 and a card for any other value.
 * The entry type is read in onAttach, and onViewCreated wires every view to the single onClick
 * dispatcher and observes the add result. Taps update plain fields for times, the repeat flag,
 * weekday toggles and the use count. Submit validates those fields, packs the weekdays into a bit
 * mask, shows a blocking wait dialog and calls TemppwdVM.add; the observer then hides the dialog
 * and either opens the finish screen or shows a failure toast.
 */
package net.wt.gate.blelock.ui.activity.detail.temppwd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.temppwd.viewmodel.TemppwdVM;
import net.wt.gate.blelock.ui.dialog.BottomWheelDialog;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.CheckStringUtils;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.KeyboardUtil;
import net.wt.gate.common.utils.UnitConversionUtil;
import net.yt.lib.log.L;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/**
 * Implements OnClickListener so that one handler, switching on view id, serves every tappable view
 * registered in onViewCreated. Form state lives in fields declared further down and is read only
 * when submit runs.
 */
public class DetailTemppwdPasswordAddFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = DetailTemppwdPasswordAddFragment.class.getSimpleName();

    private TemppwdVM mTemppwdVM;
    private MainVM mMainVM;

    public DetailTemppwdPasswordAddFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Both view models are fetched with the host activity as owner, so this fragment shares
        // the activity's instances with any other fragment that uses the same owner.
        mTemppwdVM = new ViewModelProvider(getActivity()).get(TemppwdVM.class);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);

        // -1 is the default used when the argument is absent; onViewCreated treats it as missing
        // and leaves the screen. 0 selects password mode and any other value selects card mode.
        mEnterType = getArguments().getInt("ENTER_TYPE", -1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_temppwd_password_add, container, false);
    }

    private ViewGroup root;
    private EditText mPwdEdit;
    private TextView mPwdBtn;
    private TextView mPwdTip;
    private TextView mNfcTips;
    private TextView name;
    private TextView nameValue;
    private TextView startTime;
    private TextView startTimeValue;
    private TextView stopTime;
    private TextView stopTimeValue;
    private TextView repeat;
    private Switch repeatSwitch;
    private TextView mRepeatDisableTime;
    private TextView mRepeatDisableTimeValue;
    private TextView mRepeatDisableTips;
    private View mRepeatDayLy;
    private TextView mAllday;
    private TextView mMonday;
    private TextView mTuesday;
    private TextView mWednesday;
    private TextView mThursday;
    private TextView mFriday;
    private TextView mSaturday;
    private TextView mSunday;
    private TextView mRepeatEnableTips;
    private Button submit;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an entry type the form can't choose between password and card mode, so it shows
        // a toast and pops back before any view is looked up or any listener is attached.
        if (-1 == mEnterType) {
            JiaToast.show("参数为空");
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }

        TextView title = view.findViewById(R.id.title);
        title.setText(mEnterType == 0 ? "添加临时密码" : "添加临时门卡");
        view.findViewById(R.id.back).setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        root = view.findViewById(R.id.root);
        mPwdEdit = view.findViewById(R.id.pwd_edit);
        mPwdBtn = view.findViewById(R.id.pwd_btn);
        mPwdBtn.setOnClickListener(this);
        mPwdTip = view.findViewById(R.id.pwd_tips);
        mNfcTips = view.findViewById(R.id.nfc_tips);
        // Password mode shows the input field, the generator button and the tip, and card mode
        // hides them and shows the card tip instead. A hidden password field still exists, so
        // submit can read its text in both modes.
        if (0 == mEnterType) {
            mPwdEdit.setVisibility(View.VISIBLE);
            mPwdBtn.setVisibility(View.VISIBLE);
            mPwdTip.setVisibility(View.VISIBLE);
            mNfcTips.setVisibility(View.GONE);
        } else {
            mPwdEdit.setVisibility(View.GONE);
            mPwdBtn.setVisibility(View.GONE);
            mPwdTip.setVisibility(View.GONE);
            mNfcTips.setVisibility(View.VISIBLE);
        }

        name = view.findViewById(R.id.name);
        name.setOnClickListener(this);
        nameValue = view.findViewById(R.id.name_value);
        nameValue.setOnClickListener(this);

        startTime = view.findViewById(R.id.start_time);
        startTime.setOnClickListener(this);
        startTimeValue = view.findViewById(R.id.start_time_value);
        startTimeValue.setOnClickListener(this);
        // The start time defaults to now, so the start check in submit passes even if the user
        // never opens the start picker. stopTimelong stays 0 until a stop time is picked, and
        // submit rejects a 0 stop time.
        startTimelong = System.currentTimeMillis();
        startTimeValue.setText(mSimpleDateFormat.format(startTimelong));

        stopTime = view.findViewById(R.id.stop_time);
        stopTime.setOnClickListener(this);
        stopTimeValue = view.findViewById(R.id.stop_time_value);
        stopTimeValue.setOnClickListener(this);

        repeat = view.findViewById(R.id.repeat);
        repeat.setOnClickListener(this);
        repeatSwitch = view.findViewById(R.id.repeat_switch);
        repeatSwitch.setOnClickListener(this);
        // Mirrors isRepeat, which starts at 0, so the switch starts unchecked.
        repeatSwitch.setChecked(0 == isRepeat ? false : true);

        mRepeatDisableTime = view.findViewById(R.id.repeat_disable_time);
        mRepeatDisableTime.setOnClickListener(this);
        mRepeatDisableTimeValue = view.findViewById(R.id.repeat_disable_time_value);
        mRepeatDisableTimeValue.setOnClickListener(this);
        mRepeatDisableTips = view.findViewById(R.id.repeat_disable_tips);
        mRepeatDayLy = view.findViewById(R.id.repeat_day_ly);
        mAllday = view.findViewById(R.id.allday);
        mAllday.setOnClickListener(this);
        mMonday = view.findViewById(R.id.monday);
        mMonday.setOnClickListener(this);
        mTuesday = view.findViewById(R.id.tuesday);
        mTuesday.setOnClickListener(this);
        mWednesday = view.findViewById(R.id.wednesday);
        mWednesday.setOnClickListener(this);
        mThursday = view.findViewById(R.id.thursday);
        mThursday.setOnClickListener(this);
        mFriday = view.findViewById(R.id.friday);
        mFriday.setOnClickListener(this);
        mSaturday = view.findViewById(R.id.saturday);
        mSaturday.setOnClickListener(this);
        mSunday = view.findViewById(R.id.sunday);
        mSunday.setOnClickListener(this);
        mRepeatEnableTips = view.findViewById(R.id.repeat_enable_tips);

        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(this);

        // Bound to the view lifecycle owner, so the callback only runs while this fragment's view
        // exists. Each emitted value first removes the wait dialog shown by submit.
        mTemppwdVM.addDataLd.observe(getViewLifecycleOwner(), bean -> {
            hideWaitDialog();
            if (null != bean) {
                Bundle args = new Bundle();
                args.putParcelable("ENTER_ITEM", bean);
                // A non-null result bean is handed to the finish screen under the key ENTER_ITEM;
                // a null result keeps the user on this form with a failure toast.
                Navigation.findNavController(getView()).navigate(R.id.action_detailTemppwdPasswordAddFragment_to_detailTemppwdAddFinichFragment, args);
            } else {
                JiaToast.show("添加失败");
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
    }

    @Override
    public void onClick(View v) {
        // Every branch hides the soft keyboard before acting. Submit does so only after its
        // repeated-tap check has passed.
        int id = v.getId();
        if (R.id.pwd_btn == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            // Both bounds are inclusive, so the generated password always has exactly six digits,
            // from 100000 to 999999.
            int randomNumber = getRandomNumberInRange(100000, 999999);
            mPwdEdit.setText(String.valueOf(randomNumber));
        } else if (R.id.name == id || R.id.name_value == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            showEditNameDialog();
        } else if (R.id.start_time == id || R.id.start_time_value == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            showDatePickerDialog(true);
        } else if (R.id.stop_time == id || R.id.stop_time_value == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            showDatePickerDialog(false);
        } else if (R.id.repeat_switch == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            // isRepeat is the source of truth. The switch is set from it after each tap rather
            // than left to toggle itself, which keeps the widget and the field in step.
            isRepeat = 0 == isRepeat ? 1 : 0;
            repeatSwitch.setChecked(0 == isRepeat ? false : true);

            // Repeat mode hides the use-count row and its tip and shows the weekday row and its
            // tip; non-repeat mode does the reverse. Submit still reads the count text in both
            // modes.
            if (1 == isRepeat) {
                mRepeatDisableTime.setVisibility(View.GONE);
                mRepeatDisableTimeValue.setVisibility(View.GONE);
                mRepeatDisableTips.setVisibility(View.GONE);
                mRepeatDayLy.setVisibility(View.VISIBLE);
                mRepeatEnableTips.setVisibility(View.VISIBLE);
            } else {
                mRepeatDisableTime.setVisibility(View.VISIBLE);
                mRepeatDisableTimeValue.setVisibility(View.VISIBLE);
                mRepeatDisableTips.setVisibility(View.VISIBLE);
                mRepeatDayLy.setVisibility(View.GONE);
                mRepeatEnableTips.setVisibility(View.GONE);
            }
        } else if (R.id.repeat_disable_time == id || R.id.repeat_disable_time_value == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            showCountDialog();
        } else if (R.id.allday == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            // All-day sets all seven weekday flags to its own new state, so turning it off clears
            // every day. Each weekday view is then re-selected from its flag.
            isAllEnable = !isAllEnable;
            mAllday.setSelected(isAllEnable);

            if (isAllEnable) {
                isMondayEnable = true;
                isTuesdayEnable = true;
                isWednesdayEnable = true;
                isThursdayEnable = true;
                isFridayEnable = true;
                isSaturdayEnable = true;
                isSundayEnable = true;
            } else {
                isMondayEnable = false;
                isTuesdayEnable = false;
                isWednesdayEnable = false;
                isThursdayEnable = false;
                isFridayEnable = false;
                isSaturdayEnable = false;
                isSundayEnable = false;
            }

            mMonday.setSelected(isMondayEnable);
            mTuesday.setSelected(isTuesdayEnable);
            mWednesday.setSelected(isWednesdayEnable);
            mThursday.setSelected(isThursdayEnable);
            mFriday.setSelected(isFridayEnable);
            mSaturday.setSelected(isSaturdayEnable);
            mSunday.setSelected(isSundayEnable);
        } else if (R.id.monday == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            // Toggles one day, then updateAllday recomputes the all-day button. For example,
            // clearing Monday while all seven days are on also turns all-day off.
            isMondayEnable = !isMondayEnable;
            mMonday.setSelected(isMondayEnable);

            updateAllday();
        } else if (R.id.tuesday == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            isTuesdayEnable = !isTuesdayEnable;
            mTuesday.setSelected(isTuesdayEnable);

            updateAllday();
        } else if (R.id.wednesday == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            isWednesdayEnable = !isWednesdayEnable;
            mWednesday.setSelected(isWednesdayEnable);

            updateAllday();
        } else if (R.id.thursday == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            isThursdayEnable = !isThursdayEnable;
            mThursday.setSelected(isThursdayEnable);

            updateAllday();
        } else if (R.id.friday == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            isFridayEnable = !isFridayEnable;
            mFriday.setSelected(isFridayEnable);

            updateAllday();
        } else if (R.id.saturday == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            isSaturdayEnable = !isSaturdayEnable;
            mSaturday.setSelected(isSaturdayEnable);

            updateAllday();
        } else if (R.id.sunday == id) {
            KeyboardUtil.hintKeyBoard(getActivity());

            isSundayEnable = !isSundayEnable;
            mSunday.setSelected(isSundayEnable);

            updateAllday();
        } else if (R.id.submit == id) {
            // Submission continues only when ButtonDelayUtil.isFastClick() returns true; otherwise
            // the tap is ignored and nothing is validated or sent.
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }

            KeyboardUtil.hintKeyBoard(getActivity());

            String pwd = mPwdEdit.getText().toString();
            // Only password mode checks the password. Anything shorter than six characters is
            // rejected, and an empty field gets its own message. In card mode the hidden field's
            // text is passed through unchecked.
            if (0 == mEnterType) {
                if (pwd.isEmpty()) {
                    JiaToast.show("请输入密码");
                    return;
                }

                if (pwd.length() < 6){
                    JiaToast.show("请输入6位密码");
                    return;
                }
            }
            String pwdName = nameValue.getText().toString();
            // The name label holds placeholder text until the name dialog sets a value, so both an
            // empty label and the placeholder count as no name.
            if (TextUtils.isEmpty(pwdName) || "去设置".equals(pwdName)) {
                JiaToast.show("请设置密码名称");
                return;
            }

            // The start time is normally non-zero because onViewCreated seeds it with the current
            // time. A stop time must be picked first, and it must be strictly later: equal
            // timestamps are rejected.
            if (0 == startTimelong) {
                JiaToast.show("请设置生效时间");
                return;
            }

            if (0 == stopTimelong) {
                JiaToast.show("请设置失效时间");
                return;
            }

            if (stopTimelong <= startTimelong) {
                JiaToast.show("失效时间要大于生效时间");
                return;
            }

            // In repeat mode the full dates bound the overall validity, and the hour and minute of
            // each also define a daily window that must be non-empty. For example, 09:30 to 09:30
            // is rejected because the minutes are equal, 18:00 to 08:00 is rejected because the
            // hour goes down, and 08:00 to 18:00 passes whatever the dates.
            if (1 == isRepeat) {
                // 每天的时间段内，开始时间必须小于结束时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTimelong);
                int startTimelongHour = calendar.get(Calendar.HOUR_OF_DAY);
                int startTimelongMinute = calendar.get(Calendar.MINUTE);
                calendar.setTimeInMillis(stopTimelong);
                int stopTimelongHour = calendar.get(Calendar.HOUR_OF_DAY);
                int stopTimelongMinute = calendar.get(Calendar.MINUTE);
                if ((stopTimelongHour < startTimelongHour) ||
                        ((stopTimelongHour == startTimelongHour) && (stopTimelongMinute <= startTimelongMinute))) {
                    JiaToast.show("每天的时间段内，开始时间必须小于结束时间");
                    return;
                }
            }

            // The count row's text is set only by the count dialog, which offers the values 1 to
            // 100. It is parsed and sent in both modes.
            String repeatDisableTimeStr = mRepeatDisableTimeValue.getText().toString();
            int repeatDisableTime = Integer.parseInt(repeatDisableTimeStr);

            // Monday is bit 0 and Sunday is bit 6. For example, Monday, Wednesday and Friday give
            // 0x01|0x04|0x10 = 0x15 = 21, and all seven days give 0x7F = 127.
            int flag = 0;
            flag |= (isMondayEnable ? 0x01 : 0x00); // 0000 0001
            flag |= (isTuesdayEnable ? 0x02 : 0x00); // 0000 0010
            flag |= (isWednesdayEnable ? 0x04 : 0x00); // 0000 0100
            flag |= (isThursdayEnable ? 0x08 : 0x00); // 0000 1000
            flag |= (isFridayEnable ? 0x10 : 0x00); // 0001 0000
            flag |= (isSaturdayEnable ? 0x20 : 0x00); // 0010 0000
            flag |= (isSundayEnable ? 0x40 : 0x00); // 0100 0000
            L.dd(TAG, "选择的星期值：" + flag);

            // Repeat mode needs at least one weekday. In non-repeat mode the mask is sent as it
            // stands, which is 0 when no day was toggled.
            if (1 == isRepeat) {
                if (0 == flag) {
                    JiaToast.show("请选择重复星期");
                    return;
                }
            }

            int finalFlag = flag;
            // The wait dialog can't be cancelled by the user. It is removed only by
            // hideWaitDialog, which the addDataLd observer calls when a result arrives.
            showWaitDialog("添加中");
            // The target device name comes from the device bean held by the activity-scoped
            // MainVM. The entry type, the repeat flag, both timestamps in milliseconds, the use
            // count and the weekday mask are passed unchanged.
            mTemppwdVM.add(mMainVM.getDeviceBean().getDeviceName(),
                    mEnterType, isRepeat, pwdName, pwd, startTimelong, stopTimelong, repeatDisableTime, finalFlag);
        }
    }

    /**
     * Lights the all-day button only when all seven weekday flags are set, so the individual
     * toggles and the all-day toggle can't disagree.
     */
    private void updateAllday() {
        // 如果 周一 到 周日都生效，则点亮全天按钮
        if (isMondayEnable && isTuesdayEnable && isWednesdayEnable && isThursdayEnable
                && isFridayEnable && isSaturdayEnable && isSundayEnable) {
            isAllEnable = true;
        } else {
            isAllEnable = false;
        }
        mAllday.setSelected(isAllEnable);
    }

    // 密码类型
    private int mEnterType = -1;
    // 格式化时间
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    // 生效开始时间
    // 默认当前时间
    private long startTimelong = 0;
    // 失效结束时间
    private long stopTimelong = 0;
    // 重复开锁标记：0-不重复，1-重复
    private int isRepeat = 0;
    private int time = 3;
    // 全天
    private boolean isAllEnable = false;
    // 星期标志
    private boolean isMondayEnable = false;
    private boolean isTuesdayEnable = false;
    private boolean isWednesdayEnable = false;
    private boolean isThursdayEnable = false;
    private boolean isFridayEnable = false;
    private boolean isSaturdayEnable = false;
    private boolean isSundayEnable = false;
    // 生成指定范围内的随机数
    private static int getRandomNumberInRange(int min, int max) {
        // A range where min is not below max is refused with an exception rather than producing a
        // value outside it.
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        // nextInt(bound) returns 0 to bound-1, so adding 1 to the span makes max reachable. For
        // 100000 and 999999 the span is 900000 values, and the result runs from 100000 to 999999.
        Random random = new SecureRandom();
        return random.nextInt((max - min) + 1) + min;
    }

    // 设置密码名称
    private void showEditNameDialog() {
        // Opens a fresh dialog on every call, with an empty input, a cancel button on the left and
        // a confirm button on the right.
        EditDialog dialog = new EditDialog(getActivity(), false, "设置名称", "请输入密码名称", "", "取消", "确定");
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();
        });
        // An empty input or one that CheckStringUtils flags as containing special characters only
        // shows a toast and leaves the dialog open for correction.
        dialog.getRightButton().setOnClickListener(v -> {
            String str = dialog.getEditContent().getText().toString();
            if (TextUtils.isEmpty(str)) {
                JiaToast.show("请输入名称");
                return;
            }

            if(!CheckStringUtils.isSpecialChar(str)){
                nameValue.setText(str);
                // Changes the label from placeholder styling to the normal text colour, marking
                // the name as set.
                nameValue.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));

                dialog.dismiss();
            }else {
                JiaToast.show("名称不能含有特殊字符");
            }

           
        });
        dialog.show();
    }

    private TimePickerView mDatePickerDialog;

    private void showDatePickerDialog(boolean isStartTime) {
        // One picker field serves both the start and stop pickers, so any open picker is dismissed
        // first and at most one exists at a time.
        if (null != mDatePickerDialog) {
            mDatePickerDialog.dismiss();
            mDatePickerDialog = null;
        }

        // The selectable range runs from 1 January of the current year to the same month and day
        // as today in 2099. The start keeps the current time of day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, 2099);
        mDatePickerDialog = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The captured isStartTime decides which timestamp and label receive the picked
                // value; both are then shown in yyyy-MM-dd HH:mm.
                if (isStartTime) {
                    startTimelong = date.getTime();
                    startTimeValue.setText(mSimpleDateFormat.format(date.getTime()));
                    startTimeValue.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));
                } else {
                    stopTimelong = date.getTime();
                    stopTimeValue.setText(mSimpleDateFormat.format(date.getTime()));
                    stopTimeValue.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));
                }
            }
        }).setLayoutRes(R.layout.bl_dialog_date_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.getRootView().setElevation(10f);
                TextView title = v.findViewById(R.id.title);
                TextView tv_wheel_left = v.findViewById(R.id.left_btn);
                TextView tv_wheel_right = v.findViewById(R.id.right_btn);
                if (isStartTime) {
                    title.setText("生效时间");
                } else {
                    title.setText("失效时间");
                }
                tv_wheel_left.setText("取消");
                tv_wheel_left.setOnClickListener(v1 -> {
                    // The null check guards against a second tap after the picker was already
                    // dismissed and cleared.
                    if (null == mDatePickerDialog) {
                        return;
                    }

                    mDatePickerDialog.dismiss();
                    mDatePickerDialog = null;
                });
                tv_wheel_right.setText("确定");
                tv_wheel_right.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_FF7A0D));
                tv_wheel_right.setOnClickListener(v1 -> {
                    if (null == mDatePickerDialog) {
                        return;
                    }

                    // returnData delivers the current wheel selection to the OnTimeSelectListener
                    // above. It must run before the picker is dismissed and the field is cleared.
                    mDatePickerDialog.returnData();
                    mDatePickerDialog.dismiss();
                    mDatePickerDialog = null;
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 年,月,日,时,分显示,秒不显示
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(true)// 是否只显示中间选中项的label文字，false则每项item全部都带有 label。
                .isCyclic(false)// 是否循环显示年月日
                .setDecorView(root) //非dialog 模式下,设置 ViewGroup, pickerView 将会添加到这个 ViewGroup 中
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens on the current time, not on a previously chosen value.
        mDatePickerDialog.show();
    }

    private BottomWheelDialog mCountDialog;

    private void showCountDialog() {
        // Any earlier count dialog is dismissed so that only one is open at a time.
        if (null != mCountDialog) {
            mCountDialog.dismiss();
            mCountDialog = null;
        }

        // The wheel offers the strings 1 to 100, so wheel index i maps to the value i+1.
        List < String > countStrings = new ArrayList<>();
        for (int i = 1; i < 101; i++) {
            countStrings.add(String.valueOf(i));
        }
        mCountDialog = new BottomWheelDialog(getActivity(), "使用次数", "取消", "确定", countStrings);
        mCountDialog.getWheelView().setCyclic(false);
        mCountDialog.getWheelView().setLineSpacingMultiplier(2.0f);
        mCountDialog.getWheelView().setTextSize(18);
        int margin = UnitConversionUtil.dip2px(getContext(), 60f);
        mCountDialog.setWheelViewMargin(margin, 0, margin, 0);
        mCountDialog.getRightBtn().setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_FF7A0D));
        mCountDialog.setClickListener(new BottomWheelDialog.OnClickListener() {
            @Override
            public void onClickLeftBtn(BottomWheelDialog dialog) {
                mCountDialog.dismiss();
                mCountDialog = null;
            }

            @Override
            public void onClickRightBtn(BottomWheelDialog dialog) {
                // Reads the selected wheel index back through the same list, for example index 0
                // gives 1 and index 99 gives 100. That text is what submit later parses as the use
                // count.
                mRepeatDisableTimeValue.setText(countStrings.get(mCountDialog.getWheelView().getCurrentItem()));
                mRepeatDisableTimeValue.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));

                mCountDialog.dismiss();
                mCountDialog = null;
            }
        });
        mCountDialog.show();
    }

    private LoadingDialog mWaitForDialog;

    /**
     * Replaces any wait dialog already open, so repeated submits never stack dialogs and the field
     * always refers to the visible one.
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
     * Does nothing when no dialog is open, so the observer can call it for every emitted result.
     */
    private void hideWaitDialog() {
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
