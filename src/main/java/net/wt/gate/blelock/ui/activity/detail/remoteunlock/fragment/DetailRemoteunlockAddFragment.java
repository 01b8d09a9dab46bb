/*
 * Builds the form that creates a remote-unlock password for the current device. The user types or
 * generates a six-digit password, then sets a name, start and stop times and a use count through
 * dialogs. On submit the fields are checked and passed to RemoteunlockVM.add together with the
 * device name from MainVM. A loading dialog stays up until addDataLd emits: a bean opens the
 * detail screen, and null shows a failure toast. The picked times live in startTimelong and
 * stopTimelong, while the other values are read back from their TextViews at submit time.
 */
package net.wt.gate.blelock.ui.activity.detail.remoteunlock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.remoteunlock.viewmodel.RemoteunlockVM;
import net.wt.gate.blelock.ui.dialog.BottomWheelDialog;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.CheckStringUtils;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.KeyboardUtil;
import net.wt.gate.common.utils.UnitConversionUtil;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/**
 * 概述：添加远程密码
 */
public class DetailRemoteunlockAddFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = "DetailRemoteunlockAddFragment";

    /**
     * The loading dialog that is showing while an add request is pending, so the result observer
     * can close it; null when none is shown.
     */
    private @Nullable
    LoadingDialog mWaitForDialog;

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that other fragments
     * of this activity get.
     */
    private RemoteunlockVM mRemoteunlockVM;
    /**
     * Supplies the device bean whose device name is sent with every add request.
     */
    private MainVM mMainVM;

    private ViewGroup root;
    private EditText mPwdEdit;
    /**
     * Each label and its value view open the same dialog. The value views also hold what submit
     * reads back: placeholder text until the user sets a value.
     */
    private TextView mPwdBtn, name, nameValue, startTime, startTimeValue, stopTime, stopTimeValue, count, countValue;
    private Button submit;

    /**
     * The date picker that is open, if any. Its buttons and each reopen set this to null, so
     * clicks on a dismissed picker are ignored.
     */
    private @Nullable TimePickerView mDatePickerDialog;
    /**
     * Display only, to the minute; the long fields keep the exact millisecond instant that was
     * picked.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * 开始生效时间
     */
    private long startTimelong = 0;
    /**
     * 失效时间
     */
    private long stopTimelong = 0;

    public DetailRemoteunlockAddFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Done in onAttach so both view models exist before onViewCreated registers the observer
        // and before any click reaches them.
        mRemoteunlockVM = new ViewModelProvider(getActivity()).get(RemoteunlockVM.class);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bl_fragment_detail_remoteunlock_add, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.title)).setText("远程开锁");
        // Going back just pops the navigation stack; nothing entered is kept.
        view.findViewById(R.id.back).setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        root = view.findViewById(R.id.root);
        mPwdEdit = view.findViewById(R.id.pwd_edit);
        mPwdBtn = view.findViewById(R.id.pwd_btn);
        mPwdBtn.setOnClickListener(this);
        name = view.findViewById(R.id.name);
        name.setOnClickListener(this);
        nameValue = view.findViewById(R.id.name_value);
        nameValue.setOnClickListener(this);
        startTime = view.findViewById(R.id.start_time);
        startTime.setOnClickListener(this);
        startTimeValue = view.findViewById(R.id.start_time_value);
        startTimeValue.setOnClickListener(this);
        // The start time defaults to now. The stop time has no default, so stopTimelong stays 0
        // until it is picked, and submit rejects that.
        startTimelong = System.currentTimeMillis();
        startTimeValue.setText(mSimpleDateFormat.format(startTimelong));
        stopTime = view.findViewById(R.id.stop_time);
        stopTime.setOnClickListener(this);
        stopTimeValue = view.findViewById(R.id.stop_time_value);
        stopTimeValue.setOnClickListener(this);
        count = view.findViewById(R.id.count);
        count.setOnClickListener(this);
        countValue = view.findViewById(R.id.count_value);
        countValue.setOnClickListener(this);
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(this);

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed. The
        // loading dialog is hidden first in both branches. On success the new bean is passed to
        // the detail screen with ENTER_TYPE 1.
        mRemoteunlockVM.addDataLd.observe(getViewLifecycleOwner(), addRemoteUnlockBean -> {
            hideWaitDialog();

            if (addRemoteUnlockBean != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("ENTER_TYPE", 1);     // 添加
                bundle.putParcelable("ENTER_ITEM", addRemoteUnlockBean);
                Navigation.findNavController(getView()).navigate(R.id.action_detailRemoteunlockAddFragment_to_detailRemoteunlockDetailFragment, bundle);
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
        // Every branch hides the soft keyboard before opening its dialog, so the dialog is not
        // covered by it.
        if (R.id.pwd_btn == v.getId()) {
            KeyboardUtil.hintKeyBoard(getActivity());
            // With bounds 100000 and 999999 the result always has exactly six digits and never a
            // leading zero.
            int randomNumber = getRandomNumberInRange(100000, 999999);
            mPwdEdit.setText(String.valueOf(randomNumber));
        } else if (R.id.name == v.getId() || R.id.name_value == v.getId()) {
            KeyboardUtil.hintKeyBoard(getActivity());
            showEditNameDialog();
        } else if (R.id.start_time == v.getId() || R.id.start_time_value == v.getId()) {
            KeyboardUtil.hintKeyBoard(getActivity());
            showDatePickerDialog(true);
        } else if (R.id.stop_time == v.getId() || R.id.stop_time_value == v.getId()) {
            KeyboardUtil.hintKeyBoard(getActivity());
            showDatePickerDialog(false);
        } else if (R.id.count == v.getId() || R.id.count_value == v.getId()) {
            KeyboardUtil.hintKeyBoard(getActivity());
            showCountDialog();
        } else if (R.id.submit == v.getId()) {
            // Submission continues only when ButtonDelayUtil.isFastClick() returns true; otherwise
            // the click is dropped.
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            KeyboardUtil.hintKeyBoard(getActivity());

            String pwd = mPwdEdit.getText().toString();
            String startTime = startTimeValue.getText().toString();
            String stopTime = stopTimeValue.getText().toString();
            String name = nameValue.getText().toString();
            String countValue1 = countValue.getText().toString();

            // The checks run in order and each returns after one toast, so only the first problem
            // is reported.
            if (pwd.isEmpty()) {
                JiaToast.show("请输入密码");
                return;
            }
            // Only a minimum length of six is enforced here.
            if (pwd.length() < 6) {
                JiaToast.show("请输入6位密码");
                return;
            }
            // The name view shows "请输入" until a name is set, so that text counts as unset.
            if (TextUtils.isEmpty(name) || "请输入".equals(name)) {
                JiaToast.show("请设置密码名称");
                return;
            }
            // Both the displayed text and the stored millis must be set. startTimelong is set in
            // onViewCreated, so this mainly guards the text.
            if (TextUtils.isEmpty(startTime) || "请选择".equals(startTime) || 0 == startTimelong) {
                JiaToast.show("请设置生效时间");
                return;
            }
            if (TextUtils.isEmpty(stopTime) || "请选择".equals(stopTime) || 0 == stopTimelong) {
                JiaToast.show("请设置失效时间");
                return;
            }
            // Equal times are rejected, so the stop time must be strictly later than the start
            // time.
            if (stopTimelong <= startTimelong) {
                JiaToast.show("失效时间要大于生效时间");
                return;
            }
            // The dialog cannot be cancelled by the user. It closes only when the addDataLd
            // observer calls hideWaitDialog.
            showWaitDialog("添加中");
            // The count is parsed from the count text, which the count dialog fills with a value
            // from 1 to 100.
            mRemoteunlockVM.add(mMainVM.getDeviceBean().getDeviceName(), name, pwd, startTimelong, stopTimelong, Integer.parseInt(countValue1));
        }
    }

    //    产生一个 min 到 max 之间（含两端）的随机数
    private static int getRandomNumberInRange(int min, int max) {
        // The range is inclusive: nextInt(max - min + 1) + min. For 100000 and 999999,
        // nextInt(900000) yields 0 to 899999, and adding min gives 100000 to 999999.
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        SecureRandom r = new SecureRandom();
        return r.nextInt((max - min) + 1) + min;
    }

    private void showEditNameDialog() {
        // A new dialog is created on every call and is not kept in a field.
        EditDialog mEditDialog = new EditDialog(getActivity(), false, "设置名称", "请输入密码名称", "", "取消", "确定");
        mEditDialog.getLeftButton().setOnClickListener(v -> mEditDialog.dismiss());
        // When the input is invalid, a toast is shown and the dialog stays open so the user can
        // correct it. Only a valid name is written back and closes it.
        mEditDialog.getRightButton().setOnClickListener(v -> {
            String value = mEditDialog.getEditContent().getText().toString();
            if (TextUtils.isEmpty(value)) {
                JiaToast.show("请输入名称");
            } else if (CheckStringUtils.isSpecialChar(value)) {
                JiaToast.show("名称不能含有特殊字符");
            } else {
                nameValue.setText(value);
                // The dark colour replaces the placeholder styling, which marks the value as set
                // by the user.
                nameValue.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818, null));
                mEditDialog.dismiss();
            }
        });
        mEditDialog.show();
    }

    private void showDatePickerDialog(final boolean isStartTime) {
        // Any picker already open is closed first, so at most one is held in mDatePickerDialog.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
            mDatePickerDialog = null;
        }

        // 整个日期选择控件的开始和结束日期
        // 控件显示的开始日期
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from January 1 of the current year up to the same month and
        // day in 2099. The initial selection is the current time.
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        // 控件显示的结束日期
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, 2099);

        mDatePickerDialog = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // isStartTime, captured when the dialog is built, decides which field and which
                // text view this selection updates.
                if (isStartTime) {
                    startTimelong = date.getTime();
                    startTimeValue.setText(mSimpleDateFormat.format(date.getTime()));
                    startTimeValue.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818, null));
                } else {
                    stopTimelong = date.getTime();
                    stopTimeValue.setText(mSimpleDateFormat.format(date.getTime()));
                    stopTimeValue.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818, null));
                }
            }
        }).setLayoutRes(R.layout.bl_dialog_date_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                View view = v.getRootView();
                view.setElevation(10);
                TextView title = v.findViewById(R.id.title);
                TextView leftBtn = v.findViewById(R.id.left_btn);
                TextView rightBtn = v.findViewById(R.id.right_btn);
                // The same custom layout serves both pickers; only the title differs.
                if (isStartTime) {
                    title.setText("生效时间");
                } else {
                    title.setText("失效时间");
                }
                leftBtn.setText("取消");
                leftBtn.setOnClickListener(view1 -> {
                    // The picker may already have been dismissed and cleared by the other button.
                    if (mDatePickerDialog == null) {
                        return;
                    }
                    mDatePickerDialog.dismiss();
                    mDatePickerDialog = null;
                });
                rightBtn.setText("确定");
                rightBtn.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_FF7A0D, null));
                rightBtn.setOnClickListener(view1 -> {
                    if (mDatePickerDialog == null) {
                        return;
                    }
                    // returnData() reports the wheels' current date to the OnTimeSelectListener
                    // above, which stores it before the picker is dismissed.
                    mDatePickerDialog.returnData();
                    mDatePickerDialog.dismiss();
                    mDatePickerDialog = null;
                });
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})  //显示数据层级
                .setContentTextSize(14)  //滚轮文字大小
                .setLineSpacingMultiplier(2.5f)  // 条目间距倍数
                .isCenterLabel(true)  //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isCyclic(false)  //是否循环滚动
                .setDecorView(root)
                .setDate(Calendar.getInstance())  //默认选中日期
                .setRangDate(startDate, endDate)  //起始终止日期
                .build();
        mDatePickerDialog.show();
    }

    /**
     * The count dialog that is open, or null once either of its buttons has closed it.
     */
    private @Nullable
    BottomWheelDialog mCountDialog;

    private void showCountDialog() {
        // Any count dialog already open is closed first, so at most one is held in mCountDialog.
        if (mCountDialog != null) {
            mCountDialog.dismiss();
            mCountDialog = null;
        }

        List<String> levelStrings = new ArrayList<>();
        // The list holds "1" to "100", so wheel index i maps to count i + 1; for example, index 4
        // gives "5".
        for (int i = 1; i < 101; i++) {
            levelStrings.add(String.valueOf(i));
        }
        mCountDialog = new BottomWheelDialog(getActivity(), "使用次数", "取消", "确定", levelStrings);
        mCountDialog.getWheelView().setCyclic(false);
        mCountDialog.getWheelView().setLineSpacingMultiplier(2);
        mCountDialog.getWheelView().setTextSize(18);
        // 60dp is converted to pixels for the current screen density and applied as equal left and
        // right margins, narrowing the wheel.
        int margin = UnitConversionUtil.dip2px(getContext(), 60);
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
                // Looks up the label at the wheel's selected index. The value text then holds the
                // count that submit parses.
                countValue.setText(levelStrings.get(mCountDialog.getWheelView().getCurrentItem()));
                countValue.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_181818));

                mCountDialog.dismiss();
                mCountDialog = null;
            }
        });
        mCountDialog.show();
    }

    private void showWaitDialog(String message) {
        // An earlier loading dialog is closed before the new one replaces it, so only one is
        // referenced.
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }

        mWaitForDialog = new LoadingDialog(requireContext(), message);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    private void hideWaitDialog() {
        // Does nothing when no loading dialog is showing, so the observer can call it on every
        // result.
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
