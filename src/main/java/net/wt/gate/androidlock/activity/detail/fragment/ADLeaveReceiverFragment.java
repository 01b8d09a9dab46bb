/*
 * Lets the user pick receivers from a device's password list and hands the selection to the
 * leave-add screen. onAttach reads the device serial and entry mode from the arguments and gets a
 * view model scoped to this fragment. Each onResume shows a blocking loading dialog and requests
 * the list. The observer registered in initListener dismisses the dialog, fills the adapter and
 * reapplies any preselected entries passed in the arguments. The select-all label and the
 * adapter's selection follow each other: tapping the label drives the adapter, and the adapter's
 * listener rewrites the label.
 */
package net.wt.gate.androidlock.activity.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.adapter.ADLeaveReceiverAdapter;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADLeaveReceiverViewModel;
import net.wt.gate.androidlock.bean.ADDevicePasswordBean;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.JiaToast;

public class ADLeaveReceiverFragment extends BaseFragment implements View.OnClickListener {

    public static final String DEVICE_SN_KEY      = "deviceSn";
    /**
     * Argument key for a parcelable list of beans that is marked selected each time the password
     * list arrives.
     */
    public static final String ALREADY_SELECTED   = "alreadySelected";
    public static final String IS_ADD_ENTER       = "isAddEnter";
    /**
     * Replaced in onAttach by Bundle.getString, which gives null when the arguments exist but lack
     * the key.
     */
    private             String mDeviceSn          = "";
    /**
     * True while this screen was entered to add a new leave. It decides whether back navigates up
     * or goes forward through jumpAddLeave, and jumpAddLeave clears it after its first successful
     * navigation.
     */
    private             boolean mIsAddEnter       = false;
    /**
     * Created lazily by passwordListWaitforDialog and dismissed in onPause, so it never stays up
     * over a paused screen.
     */
    private             LoadingDialog mPosswordListDialog;
    private             TextView mTitle;
    private             ImageButton mBack;
    private             TextView mSelectAll;
    private             RecyclerView mRecyclerview;
    private             Button mSaveBtn;
    private             ADLeaveReceiverViewModel mAdLeaveReceiverViewModel;
    private             ADLeaveReceiverAdapter mAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            // The flag is set by the key's presence alone, so a stored false still counts as add
            // entry.
            if (getArguments().containsKey(IS_ADD_ENTER)) {
                mIsAddEnter = true;
            }
            mDeviceSn = getArguments().getString(DEVICE_SN_KEY);
        }

        // Scoped to this fragment, so the list result is not shared with other screens.
        mAdLeaveReceiverViewModel = new ViewModelProvider(this).get(ADLeaveReceiverViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_fragment_ad_leave_receiver, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitle          = view.findViewById(R.id.title);
        mBack           = view.findViewById(R.id.back);
        mSelectAll      = view.findViewById(R.id.select_all);
        mRecyclerview   = view.findViewById(R.id.recyclerview);
        mSaveBtn        = view.findViewById(R.id.save_btn);

        mTitle.setText(R.string.ad_receiver);
        mBack.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ADLeaveReceiverAdapter();
        mRecyclerview.setAdapter(mAdapter);

        // Must run after mAdapter is created, because initListener attaches a listener to it.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list is fetched again each time the screen returns. The
        // dialog stays up until the observer receives a result or the screen pauses.
        passwordListWaitforDialog().show();
        mAdLeaveReceiverViewModel.postDevicePasswordList(mDeviceSn);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPosswordListDialog != null) {
            mPosswordListDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.back) {
            // In add mode back simply returns. Otherwise back also sends the current selection
            // forward, and is refused with a toast when nothing is selected.
            if (mIsAddEnter) {
                Navigation.findNavController(getView()).navigateUp();
            } else {
                jumpAddLeave();
            }
        }
        else if (id == R.id.select_all) {
            // The label text itself serves as the select-all state: if it currently reads "select
            // all", the tap selects everything and flips the label.
            if (mSelectAll.getText().equals(getString(R.string.ad_allSelect))) {
                mSelectAll.setText(R.string.ad_un_select_all);
                mAdapter.setSelectAll();
            } else {
                mSelectAll.setText(R.string.ad_allSelect);
                mAdapter.cancelSelectAll();
            }
        }
        else if (id == R.id.save_btn) {
            jumpAddLeave();
        }
    }

    /**
     * Shared by save and non-add back. An empty or null selection shows a toast and stays on this
     * screen.
     */
    private void jumpAddLeave() {
        List<ADDevicePasswordBean> list = mAdapter.getSelectData();

        if (list == null || list.isEmpty()) {
            JiaToast.show(R.string.ad_select_receiver_name);
            return;
        }

        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        bundle.putParcelableArrayList("selectedReceiverKey", new ArrayList<>(list));
        bundle.putString("deviceSn", mDeviceSn);
        // Tells the next screen whether it was reached from a fresh add entry.
        bundle.putBoolean("initData", mIsAddEnter);
        Navigation.findNavController(getView()).navigate(R.id.action_ADLeaveReceiverFragment_to_ADLeaveAddFragment, bundle);

        // Cleared after navigating, so if the user comes back here later, back takes the
        // jumpAddLeave path instead of navigateUp.
        mIsAddEnter = false;
    }

    private void initListener() {

        mAdapter.setListener(new ADLeaveReceiverAdapter.Listener() {

            @Override
            public void onSelectedItemStateChange(List<ADDevicePasswordBean> selectedList) {
                // Runs on every selection change, so selecting the last unselected item by hand
                // also switches the label to "unselect all".
                if (mAdapter.isSelectAll()) {
                    mSelectAll.setText(R.string.ad_un_select_all);
                } else {
                    mSelectAll.setText(R.string.ad_allSelect);
                }
            }
        });

        mAdLeaveReceiverViewModel.getDevicePasswordListResult().observe(getViewLifecycleOwner(), new Observer<Result<List<ADDevicePasswordBean>>>() {

            @Override
            public void onChanged(Result<List<ADDevicePasswordBean>> result) {

                // Dismissed before any checks, so a null or failed result also clears the blocking
                // dialog.
                passwordListWaitforDialog().dismiss();

                if (result == null) {
                    JiaToast.show(R.string.ad_network_anomaly);
                    return;
                }
                if (result.getCode() != 0) {
                    // Concatenating with an empty string gives the toast a String even when the
                    // message is null.
                    JiaToast.show(result.getMsg() + "");
                    return;
                }

                mAdapter.refreshData(result.getData());

                // Reapplied after every refresh, including the one on each resume, so the
                // preselection from the arguments replaces whatever the user had selected before
                // leaving.
                if (getArguments() != null) {
                    if (getArguments().containsKey(ALREADY_SELECTED)) {
                        mAdapter.setSelectData(getArguments().getParcelableArrayList(ALREADY_SELECTED));
                    }
                }
            }
        });
    }

    /**
     * Builds one dialog that cannot be cancelled and reuses it on every resume, so the user cannot
     * dismiss it while the list loads.
     */
    private LoadingDialog passwordListWaitforDialog() {
        if (mPosswordListDialog == null) {
            mPosswordListDialog = new LoadingDialog(getContext(), getString(R.string.ad_obtaining_unlock_password_list));
            mPosswordListDialog.setCanceledOnTouchOutside(false);
            mPosswordListDialog.setCancelable(false);
        }
        return mPosswordListDialog;
    }
}
