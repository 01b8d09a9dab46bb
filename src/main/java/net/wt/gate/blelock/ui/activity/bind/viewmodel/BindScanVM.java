/*
 * Keeps a live list of nearby lock devices for the bind scan. startScan runs one fastble scan and
 * merges each onLeScan device that passes BleLockFilter into mDeviceList by MAC. When the scan
 * finishes, a worker thread drops the devices that scan did not report, and a new scan is
 * scheduled one second later; this repeats until stopScan or onCleared sets mIsStopScan. Both
 * paths move devices whose filterMode is true to the front and publish the list through scanLd.
 * mDeviceList is guarded by a lock on the class object because the prune runs on a separate
 * thread.
 */
package net.wt.gate.blelock.ui.activity.bind.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.wt.gate.blelock.util.BleLockFilter;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.log.L;

/**
 * 蓝牙扫描VM
 */
public class BindScanVM extends ViewModel {

    private final String TAG = "BindScanVM";

    /**
     * Emits the merged, reordered list when a device is added or changes mode, and after each
     * finished scan round.
     */
    public SingleLiveEvent<List<BleDevice>> scanLd = new SingleLiveEvent<>();

    /**
     * 扫描到的设备
     */
    private List<BleDevice> mDeviceList = new ArrayList<>();
    /**
     * 主线程Handler
     */
    private Handler mHandler;
    /**
     * 连续扫描是否被停止
     */
    private boolean mIsStopScan;

    public BindScanVM() {
        mHandler = new Handler(Looper.getMainLooper());
        mIsStopScan = false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels a pending rescan before the handler is nulled. mIsStopScan then makes a late
        // onScanFinished skip the rescan, which would otherwise use that null handler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        BleManager.getInstance().cancelScan();
        synchronized (BindScanVM.class) {
            mDeviceList.clear();//清空扫描到的设备
        }
        mIsStopScan = true;
    }

    /**
     * 开始蓝牙扫描（结束后继续扫描）
     */
    public void startScan() {
        // Resetting the flag lets a call after stopScan start the repeating loop again.
        mIsStopScan = false;
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanFinished(List<BleDevice> list) {
                L.dd(TAG, "蓝牙扫描结束");
                if (!mIsStopScan) { //未停止蓝牙扫描
                    //移除本次扫描中未出现的设备并刷新列表
                    new Thread(() -> {
                        // The prune runs on its own thread at the same time as the rescan posted
                        // below, so the two contend for the class lock.
                        filterRefleshDevice(list);
                    }).start();
                    // Waits one second between scan rounds, then starts another scan through the
                    // same method.
                    mHandler.postDelayed(() -> {
                        //再次进行扫描
                        startScan();
                    }, 1000);
                }
            }

            @Override
            public void onScanStarted(boolean b) {
                L.dd(TAG, "蓝牙扫描开始");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                //过滤并添加设备
                filterAddDevice(bleDevice);
            }
        });
    }

    /**
     * 停止蓝牙扫描
     */
    public void stopScan() {
        BleManager.getInstance().cancelScan();
        mHandler.removeCallbacksAndMessages(null);
        synchronized (BindScanVM.class) {
            mDeviceList.clear();
        }
        mIsStopScan = true;
    }

    /**
     * 过滤并且添加设备至列表
     */
    private void filterAddDevice(BleDevice bleDevice) {
        synchronized (BindScanVM.class) {
            // Devices with no name or no scan record are dropped, as are those BleLockFilter
            // rejects.
            if (bleDevice == null || TextUtils.isEmpty(bleDevice.getName()) || bleDevice.getScanRecord() == null) {
                return;
            }

            //同类过滤
            if (!BleLockFilter.filter(bleDevice.getScanRecord())) {
                return;
            }

            //是否有相同mac的已经扫描到的设备（有则替换，没有就添加）；新增设备或模式变化时需要刷新
            boolean isExist = false, isNeedRefresh = false;
            // A device with a MAC already in the list replaces the old entry, so the list holds
            // the latest record. A refresh is posted only when filterMode changes, for example
            // from false to true; a record with the same mode is updated without posting.
            for (int i = 0; i < mDeviceList.size(); i++) {
                if (mDeviceList.get(i).getMac().equals(bleDevice.getMac())) {
                    isExist = true;
                    if (BleLockFilter.filterMode(mDeviceList.get(i).getScanRecord()) != BleLockFilter.filterMode(bleDevice.getScanRecord())) {
                        isNeedRefresh = true;
                    }
                    mDeviceList.set(i, bleDevice);
                    break;
                }
            }

            if (!isExist) {
                mDeviceList.add(bleDevice);
                isNeedRefresh = true;
            }

            //filterMode为true的设备排到列表前面
            List<BleDevice> dangerList = new ArrayList<>();
            // Partitions the list while keeping order. For example, [A(false), B(true), C(false),
            // D(true)] gives [B, D], leaving [A, C], and inserting at indexes 0 and 1 yields [B,
            // D, A, C].
            Iterator<BleDevice> iterator = mDeviceList.iterator();
            while (iterator.hasNext()) {
                BleDevice bleDevice1 = iterator.next();
                if (BleLockFilter.filterMode(bleDevice1.getScanRecord())) {
                    dangerList.add(bleDevice1);
                    iterator.remove();
                }
            }
            for (int i = 0; i < dangerList.size(); i++) {
                mDeviceList.add(i, dangerList.get(i));
            }

            if (isNeedRefresh) {
                scanLd.postValue(mDeviceList);
            }
        }
    }

    /**
     * 扫描结束时刷新列表设备数据
     *
     * @param bleDeviceList 本次扫描到的设备
     */
    private void filterRefleshDevice(List<BleDevice> bleDeviceList) {
        synchronized (BindScanVM.class) {
            // A null scan result changes nothing and posts nothing.
            if (bleDeviceList == null) {
                return;
            }

            //删除本次扫描结果中不存在的设备
            Iterator<BleDevice> iterator = mDeviceList.iterator();
            // Each kept device is matched by MAC against the finished scan's list. For example, an
            // old list [A, B] and a scan result [B, C] leave [B]; C is not added here, because
            // only onLeScan adds devices.
            while (iterator.hasNext()) {
                BleDevice oldBleDevice = iterator.next();
                boolean isDelete = true;
                for (int i = 0; i < bleDeviceList.size(); i++) {
                    if (oldBleDevice.getMac().equals(bleDeviceList.get(i).getMac())) {
                        isDelete = false;
                        break;
                    }
                }
                if (isDelete) {
                    iterator.remove();
                }
            }

            //filterMode为true的设备排到列表前面
            List<BleDevice> dangerList = new ArrayList<>();
            Iterator<BleDevice> iterator1 = mDeviceList.iterator();
            while (iterator1.hasNext()) {
                BleDevice bleDevice1 = iterator1.next();
                if (BleLockFilter.filterMode(bleDevice1.getScanRecord())) {
                    dangerList.add(bleDevice1);
                    iterator1.remove();
                }
            }
            for (int i = 0; i < dangerList.size(); i++) {
                mDeviceList.add(i, dangerList.get(i));
            }

            //刷新列表数据
            scanLd.postValue(mDeviceList);
        }
    }

}
