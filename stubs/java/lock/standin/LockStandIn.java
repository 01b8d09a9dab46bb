/*
 * Stand-in for the Bluetooth door locks around the phone: puts locks (Lock) on the air through
 * Robolectric's Bluetooth shadows, the program's host here. Each lock advertises its name and a
 * scan record the app's lock filters accept; when the app connects, it accepts the GATT link,
 * offers its service (a write and a notify characteristic), reads what the app writes and
 * notifies its answers. Robolectric is on the test class path only, while this file compiles with
 * the app, so its shadows are reached by name (Shadow.extract and their public methods).
 *
 * Use, after the Application is created (each test, or the program's start):
 *   List<Lock> locks = LockStandIn.put("DL", "WB");      // two locks of these categories
 *   Lock lock = LockStandIn.put("CA", "My cat-eye lock"); // one lock with its name
 *   lock.adminPassword / keypadEntry / wifiSsid / credentials ...  // its state
 */
package lock.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class LockStandIn {

    static final UUID SERVICE = UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB");
    static final UUID NOTIFY = UUID.fromString("000036F6-0000-1000-8000-00805F9B34FB");
    static final UUID WRITE = UUID.fromString("000036F5-0000-1000-8000-00805F9B34FB");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final Map<String, Lock> sLocks = new LinkedHashMap<>();
    private static BluetoothAdapter sAdapter;
    private static int sSerial;

    private LockStandIn() {
    }

    /** Puts one lock of each given category (DL, WB, YK, CA, YT, PB) on the air, named "<category> lock <n>". */
    public static synchronized List<Lock> put(String... categories) {
        List<Lock> out = new ArrayList<>();
        for (String c : categories) out.add(put(c, null));
        return out;
    }

    /** Puts a lock of the category on the air under the name (null: "<category> lock <n>"). */
    public static synchronized Lock put(String category, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != sAdapter) {
            // a new host environment (Robolectric makes one a test): the air is empty again
            sLocks.clear();
            sAdapter = adapter;
        }
        if (!adapter.isEnabled()) adapter.enable();
        int n = ++sSerial;
        String cat = category.toUpperCase(Locale.ROOT);
        String sn = String.format(Locale.ROOT, "%s%014d", cat, 20240000000000L + n);
        String mac = String.format(Locale.ROOT, "C0:4C:%02X:%02X:%02X:%02X", (int) cat.charAt(0), (int) cat.charAt(1), (n >> 8) & 0xff, n & 0xff);
        Lock lock = new Lock(cat, name == null ? cat + " lock " + n : name, sn, mac);
        sLocks.put(mac, lock);

        BluetoothDevice device = adapter.getRemoteDevice(mac);
        Object shadowDevice = shadow(device);
        call(shadowDevice, "setName", new Class<?>[]{String.class}, lock.name);
        Class<?> interceptor = type("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
        Object accept = Proxy.newProxyInstance(interceptor.getClassLoader(), new Class<?>[]{interceptor}, (proxy, m, args) -> {
            if (m.getName().equals("onNewGattConnection")) accept(lock, (BluetoothGatt) args[0]);
            return m.getDeclaringClass() == Object.class ? m.invoke(lock, args) : null;
        });
        call(shadowDevice, "setGattConnectionInterceptor", new Class<?>[]{interceptor}, accept);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(lock.scanRecord()), -55,
                SystemClock.elapsedRealtimeNanos());
        call(shadow(adapter.getBluetoothLeScanner()), "addScanResult", new Class<?>[]{ScanResult.class}, result);
        return lock;
    }

    /** The lock with that SN, address or name, or null. */
    public static synchronized Lock lock(String snMacOrName) {
        for (Lock l : sLocks.values()) {
            if (l.sn.equals(snMacOrName) || l.mac.equals(snMacOrName) || l.name.equals(snMacOrName)) return l;
        }
        return null;
    }

    public static synchronized List<Lock> locks() {
        return new ArrayList<>(sLocks.values());
    }

    // ------------------------------------------------------------------ the lock's side of a link

    /** The app connects: the lock offers its service, takes the link's callback in between, and accepts. */
    private static void accept(Lock lock, BluetoothGatt gatt) {
        Object shadowGatt = shadow(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, service);
        call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, notify);
        BluetoothGattCallback app = (BluetoothGattCallback) call(shadowGatt, "getGattCallback", new Class<?>[0]);
        Link link = new Link(lock, app, notify);
        call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, link);
        lock.air = frame -> link.main.post(() -> link.notify(gatt, frame));
        gatt.connect();
    }

    /** Between the link and the app's callback: what the app writes reaches the lock, its answers are notified. */
    private static final class Link extends BluetoothGattCallback {
        private final Lock lock;
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notify;
        private final Handler main = new Handler(Looper.getMainLooper());

        Link(Lock lock, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.lock = lock;
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
            byte[] written = ch.getValue() == null ? new byte[0] : ch.getValue().clone();
            app.onCharacteristicWrite(gatt, ch, status);
            if (!WRITE.equals(ch.getUuid())) return;
            for (byte[] reply : lock.receive(written)) {
                main.post(() -> notify(gatt, reply));
            }
        }

        /** The lock notifies a frame, while the link stands. */
        void notify(BluetoothGatt gatt, byte[] frame) {
            if (!(Boolean) call(shadow(gatt), "isConnected", new Class<?>[0])) return;
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify, frame);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value, int status) {
            app.onCharacteristicRead(gatt, ch, value, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }
    }

    // ------------------------------------------------------------------ Robolectric, by name

    private static Class<?> type(String name) {
        try {
            return Class.forName(name, true, LockStandIn.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the lock stand-in runs under Robolectric only", e);
        }
    }

    private static Object shadow(Object real) {
        return call(null, type("org.robolectric.shadow.api.Shadow"), "extract", new Class<?>[]{Object.class}, real);
    }

    private static Object call(Object target, String method, Class<?>[] types, Object... args) {
        return call(target, target.getClass(), method, types, args);
    }

    private static Object call(Object target, Class<?> cls, String method, Class<?>[] types, Object... args) {
        try {
            Method m = cls.getMethod(method, types);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method, e);
        }
    }
}
