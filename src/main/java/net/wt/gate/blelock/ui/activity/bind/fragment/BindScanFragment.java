/*
 * Lists nearby BLE locks for binding. On resume it starts a small jiggle animation on the search
 * icon and a scan in BindScanVM, whose scanLd list refreshes the adapter; on pause both stop. A
 * receiver registered on the activity watches for Bluetooth being switched off and offers a
 * dialog: cancel finishes the activity, and open asks FastBle to enable Bluetooth. Tapping a
 * device checks its scan record with BleLockFilter.filterMode to choose between the binding screen
 * and a guide screen.
 */
package net.wt.gate.blelock.ui.activity.bind.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.bind.adapter.ScanListAdapter;
import net.wt.gate.blelock.ui.activity.bind.viewmodel.BindScanVM;
import net.wt.gate.blelock.ui.activity.bind.viewmodel.BindVM;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.blelock.util.BleLockFilter;
import net.wt.gate.common.base.BaseFragment;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/***
 *  添加智能门锁，手机扫描蓝牙门锁
 */
public class BindScanFragment extends BaseFragment {
    private final String TAG = BindScanFragment.class.getSimpleName();

    /**
     * Both VMs come from the activity, so they are shared with the other bind fragments. BindVM
     * supplies the category key handed to the adapter.
     */
    private BindScanVM mBindScanVM;
    private BindVM mBindVM;
    private ImageView mSearchIconIv;
    private RecyclerView mRecyclerView;
    private ScanListAdapter mAdapter;
    /**
     * Registered in onAttach and unregistered in onDetach, so it outlives view recreation between
     * those calls.
     */
    private BroadcastReceiver mBleStateBroadcastReceiver;
    private AnimatorSet mAnimatorSet;

    public BindScanFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mBindScanVM = new ViewModelProvider(getActivity()).get(BindScanVM.class);
        mBindVM = new ViewModelProvider(getActivity()).get(BindVM.class);
        mBleStateBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();

                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // A missing extra defaults to 0, which does not match STATE_OFF and is
                    // ignored.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Only the fully-off state shows the dialog. A new dialog is built for each
                    // off broadcast received.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        SelectDialog dialog = new SelectDialog(getContext(), false, "提示", "蓝牙已关闭，是否打开？", "取消", "打开");
                        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Declining to re-enable Bluetooth ends the whole bind activity.
                                getActivity().finish();
                            }
                        });
                        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                BleManager.getInstance().enableBluetooth();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        };
        // Registered through the activity context, so unregistering must also go through
        // getActivity().
        getActivity().registerReceiver(mBleStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(mBleStateBroadcastReceiver);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_bind_scan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.title);
        title.setText("添加设备");
        View backBtn = view.findViewById(R.id.back);
        // Back pops the navigation stack instead of finishing the activity.
        backBtn.setOnClickListener(v ->
                Navigation.findNavController(requireView()).navigateUp());
        mSearchIconIv = view.findViewById(R.id.search_icon);
        mRecyclerView = view.findViewById(R.id.device_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a 20dp bottom gap and 30dp side gaps, converted to pixels and
                // truncated by the int cast. For example, 20dp at density 3.0 becomes 60px.
                outRect.bottom = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20,
                        getResources().getDisplayMetrics());
                outRect.left = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        30,
                        getResources().getDisplayMetrics());
                outRect.right = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        30,
                        getResources().getDisplayMetrics());
            }
        });
        mAdapter = new ScanListAdapter();
        mAdapter.setBindDeviceCategoryKey(mBindVM.getBindDeviceCategoryKey());
        mAdapter.setOnItemClickListener(new ScanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BleDevice bleDevice, int itemPos) {
                // A click is dropped whenever ButtonDelayUtil.isFastClick returns false.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }
                // filterMode reads the advertised scan record. True sends the BleDevice to the
                // binding screen under "BIND_DEVICE_KEY"; false opens the guide for a lock that is
                // not in binding state.
                boolean isInBindState = BleLockFilter.filterMode(bleDevice.getScanRecord());
                if (isInBindState) {
                    Bundle args = new Bundle();
                    args.putParcelable("BIND_DEVICE_KEY", bleDevice);
                    Navigation.findNavController(getView()).navigate(R.id.action_bindGuideFragment_to_bindingFragment, args);
                } else {
                    //跳转至门锁不在绑定状态指引页面
                    Navigation.findNavController(getView()).navigate(R.id.action_bindGuideFragment_to_bindNoInBindStateGuideFragment);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Observed with the view lifecycle, so the observer goes away with the view, and each
        // emission replaces the list through refreshData.
        mBindScanVM.scanLd.observe(getViewLifecycleOwner(),
                bleDevices -> mAdapter.refreshData(bleDevices));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning and animation run only while the fragment is resumed, and onPause undoes both.
        startAnimator(mSearchIconIv);
        mBindScanVM.startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimator();
        mBindScanVM.stopScan();
    }

    /**
     * Moves the view along translationX and translationY from 0 to 5 to 0 pixels together. Each
     * animator lasts 1000 ms and repeats forever in reverse mode, so the icon drifts diagonally by
     * at most 5 px.
     */
    private void startAnimator(View view) {
        // A fresh set is built on each resume; onPause cancels the previous one and clears the
        // field.
        mAnimatorSet = new AnimatorSet();
        ObjectAnimator transXAnimator = new ObjectAnimator();
        transXAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, 5, 0);
        ObjectAnimator transYAnimator = new ObjectAnimator();
        transYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 5, 0);
        transXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        transYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        transXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        transYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mAnimatorSet.play(transXAnimator).with(transYAnimator);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.start();
    }

    private void stopAnimator() {
        if (mAnimatorSet != null) {
            // Pauses, cancels and then clears the field, so a second call does nothing.
            mAnimatorSet.pause();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }
}
