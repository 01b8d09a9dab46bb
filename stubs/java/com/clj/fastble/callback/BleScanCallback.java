/*
 * Stand-in for the FastBle library (com.clj.fastble): scan callbacks, all on the main thread.
 * onLeScan comes for every advertisement, onScanning once for each newly seen device,
 * onScanFinished with every device seen when the scan times out or is cancelled.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
