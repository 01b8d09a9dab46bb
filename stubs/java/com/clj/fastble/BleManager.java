/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves: a small BLE central
 * over Android's Bluetooth LE API (scan, connect, notify, MTU, write, disconnect) with only the
 * members the app calls. Every callback is delivered on the main thread.
 */
package com.clj.fastble;

import android.app.AppGlobals;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps at most one running scan and one GATT link per MAC address, and posts every callback to
 * the main thread, so the shared maps and the write queue are only touched there.
 */
public class BleManager {

    /** Packet size when the library splits a write (default MTU 23 less 3 bytes of header). */
    private static final int SPLIT_SIZE = 20;
    private static final long CONNECT_TIMEOUT = 10_000;
    private static final long OPERATE_TIMEOUT = 5_000;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final BleManager INSTANCE = new BleManager();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> mConnections = new LinkedHashMap<>();
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();
    private Scan mScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    // ------------------------------------------------------------------ scan

    /** One running scan: every advertisement is reported, devices are kept by address. */
    private final class Scan extends ScanCallback {
        final BleScanCallback callback;
        final BluetoothLeScanner scanner;
        final Map<String, BleDevice> found = new LinkedHashMap<>();
        final Runnable timeout = this::finish;
        boolean finished;

        Scan(BleScanCallback callback, BluetoothLeScanner scanner) {
            this.callback = callback;
            this.scanner = scanner;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                    result.getScanRecord() == null ? null : result.getScanRecord().getBytes(),
                    result.getTimestampNanos());
            mMain.post(() -> {
                if (finished) return;
                callback.onLeScan(device);
                boolean isNew = !found.containsKey(device.getMac());
                found.put(device.getMac(), device);
                if (isNew) callback.onScanning(device);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            mMain.post(this::finish);
        }

        void finish() {
            if (finished) return;
            finished = true;
            mMain.removeCallbacks(timeout);
            try {
                scanner.stopScan(this);
            } catch (RuntimeException ignored) {
                // the adapter went off meanwhile
            }
            if (mScan == this) mScan = null;
            callback.onScanFinished(new ArrayList<>(found.values()));
        }
    }

    /** Scans until the rule's time-out (or cancelScan), then reports every device seen. */
    public void scan(BleScanCallback callback) {
        // In this stub the scan rule is only used for its time-out, and every advertisement is
        // reported; FastBle's BleScanner also applies the rule's name, MAC and service UUID
        // filters before reporting a device.
        mMain.post(() -> {
            if (mScan != null) mScan.finish();
            BluetoothAdapter adapter = getBluetoothAdapter();
            BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
            if (scanner == null) {
                callback.onScanStarted(false);
                return;
            }
            Scan scan = new Scan(callback, scanner);
            mScan = scan;
            callback.onScanStarted(true);
            scanner.startScan(null, new ScanSettings.Builder().build(), scan);
            if (mScanRule.getScanTimeOut() > 0) mMain.postDelayed(scan.timeout, mScanRule.getScanTimeOut());
        });
    }

    public void cancelScan() {
        mMain.post(() -> {
            if (mScan != null) mScan.finish();
        });
    }

    // ------------------------------------------------------------------ connections

    /** One GATT link with the operation waiting for its answer. */
    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        final Runnable connectTimeout = () -> fail(new BleException(100, "connect time out"));
        final Map<UUID, BleNotifyCallback> notifies = new LinkedHashMap<>();
        BleNotifyCallback pendingNotify;
        BleMtuChangedCallback pendingMtu;
        final Runnable mtuTimeout = () -> {
            BleMtuChangedCallback cb = pendingMtu;
            pendingMtu = null;
            if (cb != null) cb.onSetMTUFailure(new BleException(100, "set mtu time out"));
        };
        Write write;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void fail(BleException e) {
            mMain.removeCallbacks(connectTimeout);
            if (mConnections.get(device.getMac()) != this) return;
            mConnections.remove(device.getMac());
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            callback.onConnectFail(device, e);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            mMain.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!g.discoverServices()) fail(new BleException(101, "discover services failed"));
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        connected = false;
                        if (mConnections.get(device.getMac()) == this) mConnections.remove(device.getMac());
                        g.close();
                        callback.onDisConnected(activeDisconnect, device, g, status);
                    } else {
                        fail(new BleException(status, "connect failed, state " + newState));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            mMain.post(() -> {
                if (connected || mConnections.get(device.getMac()) != this) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(new BleException(status, "discover services failed"));
                    return;
                }
                mMain.removeCallbacks(connectTimeout);
                connected = true;
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            mMain.post(() -> {
                BleNotifyCallback cb = pendingNotify;
                pendingNotify = null;
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onNotifySuccess();
                } else {
                    notifies.remove(descriptor.getCharacteristic().getUuid());
                    cb.onNotifyFailure(new BleException(status, "write descriptor failed"));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            byte[] copy = value == null ? null : value.clone();
            mMain.post(() -> {
                BleNotifyCallback cb = notifies.get(ch.getUuid());
                if (cb != null) cb.onCharacteristicChanged(copy);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) onCharacteristicChanged(g, ch, ch.getValue());
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            mMain.post(() -> {
                mMain.removeCallbacks(mtuTimeout);
                BleMtuChangedCallback cb = pendingMtu;
                pendingMtu = null;
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(mtu);
                else cb.onSetMTUFailure(new BleException(status, "set mtu failed"));
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            mMain.post(() -> {
                Write w = write;
                if (w == null) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    write = null;
                    w.callback.onWriteFailure(new BleException(status, "write failed"));
                    return;
                }
                w.callback.onWriteSuccess(w.next, w.packets.size(), w.packets.get(w.next - 1));
                if (w.next < w.packets.size()) {
                    w.send(this);
                } else {
                    write = null;
                    if (!w.queue.isEmpty()) w.queue.remove(0).send(this);
                }
            });
        }
    }

    /** One write, split into packets sent one after another. */
    private static final class Write {
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets = new ArrayList<>();
        final BleWriteCallback callback;
        final List<Write> queue;
        int next;

        Write(BluetoothGattCharacteristic characteristic, byte[] data, boolean split, BleWriteCallback callback, List<Write> queue) {
            this.characteristic = characteristic;
            this.callback = callback;
            this.queue = queue;
            for (int i = 0; i < data.length; i += split ? SPLIT_SIZE : data.length) {
                int n = split ? Math.min(SPLIT_SIZE, data.length - i) : data.length;
                byte[] p = new byte[n];
                System.arraycopy(data, i, p, 0, n);
                packets.add(p);
            }
        }

        @SuppressWarnings("deprecation")
        void send(Connection c) {
            c.write = this;
            byte[] p = packets.get(next++);
            boolean ok;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ok = c.gatt.writeCharacteristic(characteristic, p, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                        == BluetoothGatt.GATT_SUCCESS;
            } else {
                characteristic.setValue(p);
                ok = c.gatt.writeCharacteristic(characteristic);
            }
            if (!ok && c.write == this) {
                c.write = null;
                callback.onWriteFailure(new BleException(102, "write not started"));
            }
        }
    }

    private final List<Write> mWriteQueue = new ArrayList<>();

    /** Connects to a device seen by a scan (or built from its address). */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        // Called off the main thread, this stub re-posts the call and returns null, and it never
        // checks whether Bluetooth is on; FastBle's connect only logs a warning and connects on
        // the caller's thread, and reports onConnectFail with "Bluetooth not enable!" when the
        // adapter is off.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMain.post(() -> connect(bleDevice, callback));
            return null;
        }
        Connection c = new Connection(bleDevice, callback);
        Connection old = mConnections.put(bleDevice.getMac(), c);
        if (old != null && old.gatt != null) old.gatt.close();
        callback.onStartConnect();
        mMain.postDelayed(c.connectTimeout, CONNECT_TIMEOUT);
        c.gatt = bleDevice.getDevice().connectGatt(AppGlobals.getInitialApplication(), false, c,
                BluetoothDevice.TRANSPORT_LE);
        return c.gatt;
    }

    private Connection connection(BleDevice bleDevice) {
        Connection c = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        return c != null && c.connected ? c : null;
    }

    private static BluetoothGattCharacteristic characteristic(Connection c, String service, String characteristic) {
        BluetoothGattService s = c.gatt.getService(UUID.fromString(service));
        return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
    }

    public boolean isConnected(String mac) {
        Connection c = mac == null ? null : mConnections.get(mac);
        return c != null && c.connected;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connection(bleDevice) != null;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> out = new ArrayList<>();
        for (Connection c : mConnections.values()) {
            if (c.connected) out.add(c.device);
        }
        return out;
    }

    /** Turns on notifications of a characteristic; its data then reaches the callback. */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        mMain.post(() -> {
            Connection c = connection(bleDevice);
            BluetoothGattCharacteristic ch = c == null ? null : characteristic(c, uuidService, uuidNotify);
            if (ch == null || !c.gatt.setCharacteristicNotification(ch, true)) {
                callback.onNotifyFailure(new BleException(103, "notify not possible on " + uuidNotify));
                return;
            }
            c.notifies.put(ch.getUuid(), callback);
            BluetoothGattDescriptor cccd = ch.getDescriptor(CCCD);
            if (cccd == null) {
                callback.onNotifySuccess();
                return;
            }
            c.pendingNotify = callback;
            boolean started;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                started = c.gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                        == BluetoothGatt.GATT_SUCCESS;
            } else {
                cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                started = c.gatt.writeDescriptor(cccd);
            }
            if (!started && c.pendingNotify == callback) {
                c.pendingNotify = null;
                c.notifies.remove(ch.getUuid());
                callback.onNotifyFailure(new BleException(103, "write descriptor failed"));
            }
        });
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        mMain.post(() -> {
            // This stub passes any mtu straight to requestMtu; FastBle's setMtu first rejects
            // values above 512 or below 23 through onSetMTUFailure without making a request.
            Connection c = connection(bleDevice);
            if (c == null) {
                callback.onSetMTUFailure(new BleException(104, "not connected"));
                return;
            }
            c.pendingMtu = callback;
            mMain.postDelayed(c.mtuTimeout, OPERATE_TIMEOUT);
            if (!c.gatt.requestMtu(mtu) && c.pendingMtu == callback) {
                mMain.removeCallbacks(c.mtuTimeout);
                c.pendingMtu = null;
                callback.onSetMTUFailure(new BleException(104, "request mtu failed"));
            }
        });
    }

    /** Writes data, split into 20-byte packets when split is true; writes are sent in order. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        mMain.post(() -> {
            Connection c = connection(bleDevice);
            BluetoothGattCharacteristic ch = c == null ? null : characteristic(c, uuidService, uuidWrite);
            if (ch == null || data == null || data.length == 0) {
                callback.onWriteFailure(new BleException(105, "write not possible on " + uuidWrite));
                return;
            }
            Write w = new Write(ch, data, split, callback, mWriteQueue);
            if (c.write == null) w.send(c);
            else mWriteQueue.add(w);
        });
    }

    /** Drops every link; the connected ones report onDisConnected(true, ...). */
    public void disconnectAllDevice() {
        List<Connection> all = new ArrayList<>(mConnections.values());
        mConnections.clear();
        mWriteQueue.clear();
        for (Connection c : all) {
            mMain.removeCallbacks(c.connectTimeout);
            c.activeDisconnect = true;
            c.write = null;
            if (c.gatt == null) continue;
            if (c.connected) {
                c.gatt.disconnect();
            } else {
                c.gatt.close();
            }
        }
    }
}
