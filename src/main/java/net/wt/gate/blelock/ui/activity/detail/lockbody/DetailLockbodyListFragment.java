/*
 * Lists the lock bodies known to LockbodyVM and binds the tapped one to the current device. On the
 * first onResume it syncs the family device list once, passing the SN of the currently linked lock
 * or null; on failure a dialog offers exit or retry. A tap stores the item's SN and asks MainVM
 * for the device secret; when that succeeds, the product id, device name, secret and SN go to
 * LockbodyVM.bind. A successful bind writes the lock's name and SN into MainVM's BleInfoBean and
 * redraws the list. Both view models are activity-scoped, and one loading dialog covers each
 * asynchronous step.
 */
package net.wt.gate.blelock.ui.activity.detail.lockbody;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.BleInfoBean;
import net.wt.gate.blelock.data.bean.LockbodyBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/**
 * 设置：门锁列表
 *
 *
 */
public class DetailLockbodyListFragment extends BaseFragment {
    private final String TAG = "DetailLockbodyListFragment";

    private LockBodyAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mNoData;
    private MainVM mMainVM;
    private LoadingDialog mWaitForDialog;
    private LockbodyVM mLockbodyVM;

    /**
     * Set before the first sync, so later resumes never sync again; after a failure, the only
     * retry is the retry button of the failure dialog.
     */
    private boolean mHasSyncData = false;    //设备是否获取到列表
    /**
     * Holds the tapped SN until the secret result arrives, because that result does not say which
     * item started it.
     */
    private String mCurrentSelectDeviceSn = "";      //当前选择要添加的设备

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Activity scope gives this fragment the same MainVM device data as its sibling screens.
        mMainVM = new ViewModelProvider(this.getActivity()).get(MainVM.class);
        mLockbodyVM = new ViewModelProvider(this.getActivity()).get(LockbodyVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_lockbody_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView)view.findViewById(R.id.title)).setText("联动门锁");
        view.findViewById(R.id.back).setOnClickListener((v)->{
            Navigation.findNavController(requireView()).navigateUp();
        });

        mNoData = view.findViewById(R.id.no_data);

        mRecyclerView = view.findViewById(R.id.list);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row also gets a 12dp top gap, and every row gets 12dp left, right and
                // bottom, so rows are 12dp apart; at a density of 2.0 each gap is 24px.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics());
                }

                outRect.left = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics());
                outRect.right = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics());
                outRect.bottom = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics());
            }
        });

        mAdapter = new LockBodyAdapter();
        mAdapter.setOnItemClickListener(new LockBodyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LockbodyBean item, int position) {
                // The tap is handled only when ButtonDelayUtil.isFastClick() returns true.
                if (!ButtonDelayUtil.isFastClick()) return;
                showWaitDialog("绑定中");
                mCurrentSelectDeviceSn = item.sn;
                mMainVM.getDeviceSecret();
            }
        });
        // Observed with the view lifecycle, so the observer goes away when the view is destroyed.
        mMainVM.getDeviceSecretResult().observe(this.getViewLifecycleOwner(), (result)->{
            boolean success = result.getFirst();
            // The loading dialog is closed only on failure; on success it stays up until the bind
            // result arrives.
            if (!success) {
                this.hideWaitDialog();
                JiaToast.show("绑定失败，获取设备密钥失败");
                return;
            }

            // The secret is read from BleInfoBean rather than from the result, together with the
            // SN saved at tap time.
            mLockbodyVM.bind(mMainVM.getDeviceBean().getProductId(), mMainVM.getDeviceBean().getDeviceName(), mMainVM.getBleInfoBean().deviceSecret, mCurrentSelectDeviceSn);
        });

        mRecyclerView.setAdapter(mAdapter);

        //设备数据同步结果
        mLockbodyVM.syncBleDeviceLd.observe(this.getViewLifecycleOwner(),(result)->{
            // The dialog is closed for either outcome, before the list is shown or the retry
            // prompt opens.
            this.hideWaitDialog();
            if (result) {
                this.updateUI();
            } else {
                showSyncDataFailDialog();
            }
        });
        //设备绑定结果
        mLockbodyVM.bindBleDeviceLd.observe(this.getViewLifecycleOwner(),(result)->{
            this.hideWaitDialog();
            // A null first means the bind failed and second holds the message to show; otherwise
            // first is the bound lock.
            if (result.first == null) {
                JiaToast.show(result.second); return;
            }

            // A fresh info object replaces the old one, so later syncs pass the newly bound SN.
            mMainVM.getBleInfoBean().wirelessMasterLockInfo = new BleInfoBean.WirelessMasterLockInfo();
            mMainVM.getBleInfoBean().wirelessMasterLockInfo.lockName = result.first.name;
            mMainVM.getBleInfoBean().wirelessMasterLockInfo.lockSn = result.first.sn;

            JiaToast.show("绑定成功"); updateUI();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, showing whatever LockbodyVM already holds before any sync
        // finishes.
        this.updateUI();

        if (!mHasSyncData) {
            mHasSyncData = true;
            showWaitDialog("设备数据同步中");
            // Passes the SN of the currently linked lock, or null when none is recorded.
            mLockbodyVM.syncFamilyDeviceList(mMainVM.getBleInfoBean().wirelessMasterLockInfo != null?
                    mMainVM.getBleInfoBean().wirelessMasterLockInfo.lockSn: null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void updateUI() {
        List<LockbodyBean> list = mLockbodyVM.getBleDevices();
        // An empty list shows the no-data text and hides the list; in that case the adapter is not
        // refreshed.
        if (list.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.refreshData(list);
        }
    }

    private void showSyncDataFailDialog() {
        SelectDialog dialog = new SelectDialog(this.requireActivity(), false,
                "提示", "数据同步失败，是否重试？", "退出", "重试");
        // Exit leaves the screen; retry repeats the same sync call, and its result reaches the
        // sync observer again.
        dialog.getLeftButton().setOnClickListener((v)->{
            dialog.dismiss();
            Navigation.findNavController(requireView()).navigateUp();
        });
        dialog.getRightButton().setOnClickListener((v)->{
            dialog.dismiss();
            showWaitDialog("设备数据同步中");
            mLockbodyVM.syncFamilyDeviceList(mMainVM.getBleInfoBean().wirelessMasterLockInfo != null?
                    mMainVM.getBleInfoBean().wirelessMasterLockInfo.lockSn: null);
        });
        dialog.show();
    }

    /**
     * Any dialog already showing is dismissed first; the new one cannot be cancelled and closes
     * only through hideWaitDialog.
     */
    private void showWaitDialog(String name) {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }

        mWaitForDialog = new LoadingDialog(requireContext(), name);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    private void hideWaitDialog() {
        // The null check lets this run safely when no dialog is showing.
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
