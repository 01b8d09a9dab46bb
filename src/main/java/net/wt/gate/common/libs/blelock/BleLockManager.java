/*
 * Manages a single BLE lock connection and bridges it to the LockClient protocol library. A
 * connect call runs on the main thread in stages: GATT connect, then subscribing to the notify
 * characteristic, then MTU negotiation, and only then is the caller told it succeeded and the
 * heartbeat started. Outgoing frames from LockClient are split into packets if needed and queued.
 * A background thread drains that queue and posts each write back to the main thread. Incoming
 * notifications go into a second queue that LockClient blocks on. init must be called before any
 * other method, because every step is posted through the main-thread Handler it creates.
 */
package net.wt.gate.common.libs.blelock;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.concurrent.LinkedBlockingQueue;

import net.yt.lib.lock.cypress.Config;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.log.L;

/**
 * 蓝牙中心管理类
 */
public class BleLockManager {
    private final String TAG = "BleLockManager";
    private final int MAX_MTU_NUM = 512; // 请求设置的MTU大小
    private final int MIN_MTU_NUM = 23; // 蓝牙BLE默认MTU大小
    /**
     * Delay used by the one-argument postMainThreadDelayed.
     */
    private final long DEFAULT_OPERATION_TIME = 100; // 默认操作时间
    private final int MESSAGE_HEARTBEAT_CODE = 1001; // 心跳消息码
    /**
     * Idle time before a heartbeat is sent, 50 000 ms; every write and each successful connect
     * restarts this timer.
     */
    private final long HEARTBEAT_TIME = 50 * 1000; // 心跳间隔时间
    /**
     * Pause in ms the sending thread takes after each queued packet, so consecutive writes are
     * spaced out.
     */
    private final long SEND_DATA_TIME = 20; // 发送数据间隔时间配置

    // 尝试设置MTU次数
    private final int MTU_TRY_NUM = 2;

    /**
     * Volatile so the double-checked locking in get() publishes a fully constructed instance.
     */
    private static volatile BleLockManager sInstance;

    private Handler mMainHandler;
    /**
     * Filled by notification callbacks and drained by LockClient through the transfer's
     * recevice().
     */
    private LinkedBlockingQueue<byte[]> mReceiveByteArray = new LinkedBlockingQueue<>(); // 接收的蓝牙字节数组
    private LinkedBlockingQueue<byte[]> mSendByteArray = new LinkedBlockingQueue<>(); // 待发送的蓝牙字节数组
    private volatile BleDevice mBleDevice = null; // 蓝牙设备

    /**
     * When true, whole frames are queued and the BLE library splits them on write; when false,
     * writeSplitData cuts frames into mMtuNum-sized packets itself and the library is told not to
     * split.
     */
    private boolean mIsWriteDataSplit = true; // 是否由底层库分包发送

    private int mMtuNum = MIN_MTU_NUM; // 每包可发送的数据大小，默认最小23
    private int mTrySetMtuNum = MTU_TRY_NUM; // 剩余设置MTU次数

    private volatile boolean mSendThreadStopFlag = false; // 发送线程停止信号
    private volatile Thread mSendThread = null; // 当前发送线程
    private int mConnectGeneration = 0; // 连接序号，仅在主线程访问

    private BleLockManager() { }

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two racing threads
     * from each creating an instance.
     */
    public static BleLockManager get(){
        if(sInstance == null){
            synchronized (BleLockManager.class){
                if(sInstance == null)
                    sInstance = new BleLockManager();
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     * @param context 上下文
     */
    public void init(Context context){
        // Creates the main-thread handler that all post helpers depend on, registers this manager
        // as LockClient's BLE transport, and starts the sending thread.
        if(context == null)
            throw new IllegalArgumentException("初始化参数为空");

        // Only the heartbeat message is handled here; everything else arrives as posted Runnables.
        mMainHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(MESSAGE_HEARTBEAT_CODE == msg.what){
                    // With no device, the heartbeat is not rescheduled, so the loop ends until
                    // startHeartBeat is called again after a connect.
                    if(mBleDevice == null)
                        return;
                    // The heartbeat frame goes back through send(), so its write also restarts the
                    // timer; both outcomes reschedule it, keeping the loop alive while a device
                    // exists.
                    LockClient.I().getApi().heartBeat().execute(new IActionCB<Boolean>() {
                        @Override
                        public void sucess(Boolean result) {
                            startHeartBeat();
                        }

                        @Override
                        public void fail(ErrorCode code) {
                            startHeartBeat();
                        }

                        @Override
                        public void process(Boolean result) {

                        }
                    });
                }
            }
        };

        // 底层库初始化
        Config cfg = new Config.Builder()
                .setEncode(false)
                .buildOfBle(new Config.ITransfer() {

                    // Called by LockClient to read the next inbound packet; it blocks until a
                    // notification arrives.
                    @Override
                    public byte[] recevice() {
                        try {
                            return mReceiveByteArray.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Reached only when the blocking take is interrupted; an empty array is
                        // returned instead of null.
                        return new byte[0];
                    }

                    @Override
                    public boolean send(byte[] bytes) {
                        // Always reports success, because it only queues data; actual write
                        // failures are logged later in write().
                        writeSplitData(bytes);
                        return true;
                    }
                })
                .build();
        cfg.setEncode(true);
        LockClient.I().init(context.getApplicationContext(), cfg);

        mSendThreadStopFlag = false;
        // Consumer side of mSendByteArray: one packet is taken at a time, and the BLE write itself
        // is posted to the main thread.
        mSendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // deinit() interrupts a blocked take(), and a thread replaced by a later init()
                // ends on its next check.
                while (!mSendThreadStopFlag && mSendThread == Thread.currentThread()){
                    try {
                        byte[] data = mSendByteArray.take();
                        // Zero-length packets are dropped without writing, but the loop still
                        // sleeps before the next take.
                        if(data.length > 0){
                            write(data);
                        }
                        Thread.sleep(SEND_DATA_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mSendThread.start();
    }

    /**
     * 配合init使用
     * 销毁蓝牙，断开链接，移除所有消息
     */
    public void deinit(){
        // The flag plus interrupt stops the sending thread; disconnecting and dropping the handler
        // are deferred 100 ms on the main thread. After that, every post helper does nothing, so
        // calls made before the next init have no effect.
        mSendThreadStopFlag = true;
        Thread sendThread = mSendThread;
        if(sendThread != null)
            sendThread.interrupt();
        postMainThreadDelayed(() -> {
            if (mBleDevice != null) {
                BleManager.getInstance().disconnectAllDevice();
                mBleDevice = null;
            }
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        });
    }

    /**
     * 无蓝牙扫描操作链接蓝牙
     * @param macAddress 蓝牙mac地址
     * @param callback 链接回调
     */
    public void connect(String macAddress, IConnectCallback callback){
        // All checks run on the main thread. A second connect while mBleDevice is set fails at
        // once, because mBleDevice stays set from the start of a connect until failure or
        // disconnect.
        postMainThread(() -> {
            if(TextUtils.isEmpty(macAddress)){
                L.ee(TAG, "连接蓝牙失败，mac地址为空");
                if(callback != null)
                    callback.onFail();
                return;
            }
            if(mBleDevice != null) {
                L.ee(TAG, "连接蓝牙失败，当前已有蓝牙设备连接");
                if(callback != null)
                    callback.onFail();
                return;
            }
            // If the library still holds a link to this address, it is torn down and the connect
            // is retried after 500 ms.
            if(BleManager.getInstance().isConnected(macAddress)){
                L.ww(TAG, "蓝牙设备底层库已经连接中，先关闭在连接");
                BleManager.getInstance().disconnectAllDevice();
                postMainThreadDelayed(() -> {
                    BluetoothDevice bluetoothDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(macAddress);
                    // Builds a BleDevice straight from the adapter for a known address without a
                    // scan, so the rssi and scan record are placeholders.
                    mBleDevice = new BleDevice(bluetoothDevice, 0, null, 0);
                    doConnect(mBleDevice, callback);
                }, 500);
                return;
            }
            BluetoothDevice bluetoothDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(macAddress);
            mBleDevice = new BleDevice(bluetoothDevice, 0, null, 0);
            doConnect(mBleDevice, callback);
        });
    }

    /**
     * 有蓝牙扫描正常操作链接蓝牙
     * @param bleDevice 蓝牙对象
     * @param callback 链接回调
     */
    public void connect(BleDevice bleDevice, IConnectCallback callback){
        // Same flow as the address-based connect, but uses the caller's scanned BleDevice as is.
        postMainThread(() -> {
            if(bleDevice == null) {
                L.ee(TAG, "连接蓝牙失败，连接设备为空");
                if(callback != null)
                    callback.onFail();
                return;
            }
            if(mBleDevice != null){
                L.ww(TAG, "连接蓝牙失败，当前已有蓝牙设备连接");
                if(callback != null)
                    callback.onFail();
                return;
            }
            if(BleManager.getInstance().isConnected(bleDevice.getMac())){
                L.ww(TAG, "蓝牙设备底层库已经连接中，先关闭在连接");
                BleManager.getInstance().disconnectAllDevice();
                postMainThreadDelayed(() -> {
                    mBleDevice = bleDevice;
                    doConnect(bleDevice, callback);
                }, 500);
                return;
            }
            mBleDevice = bleDevice;
            doConnect(bleDevice, callback);
        });
    }

    /**
     * 连接实现，连接的是当前的mBleDevice
     * @param bleDevice 蓝牙设备
     * @param cb 链接回调
     */
    private void doConnect(final BleDevice bleDevice, final IConnectCallback cb){
        // Each connect attempt gets a new number, so a late disconnect callback from an earlier
        // link can be told apart from the current one.
        final int generation = ++mConnectGeneration;
        // Connects mBleDevice; both callers assign the passed device to it just before this call.
        BleManager.getInstance().connect(mBleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                L.dd(TAG, "开始连接蓝牙设备onStartConnect");
                if(cb != null){
                    cb.onStart();
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                L.ww(TAG, "连接蓝牙设备失败onConnectFail: " + (Looper.myLooper() == Looper.getMainLooper()) + " " + exception);
                // Clearing mBleDevice on the main thread lets a new connect be accepted.
                postMainThread(() -> {
                    mBleDevice = null;
                    if(cb != null){
                        cb.onFail();
                    }
                });
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                L.dd(TAG, "连接蓝牙设备成功onConnectSuccess");
                // Success here is only the first stage; the caller's onSucess comes after the
                // notify subscription and the MTU step finish.
                bleNotify(cb);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                L.ww(TAG, "连接蓝牙设备断开了: " + (Looper.myLooper() == Looper.getMainLooper()) + "; isActiveDisConnected = " + isActiveDisConnected + "; status = " + status);
                // Stops the heartbeat and releases library connections immediately, then waits 2 s
                // before reporting.
                stopHeartBeat();
                BleManager.getInstance().disconnectAllDevice();
                postMainThreadDelayed(() -> {
                    // The report is skipped if disconnect() already cleared mBleDevice, so callers
                    // that disconnect on purpose normally get no onDisconnect. It is also skipped
                    // if a newer connect has changed the generation.
                    if(mBleDevice != null && generation == mConnectGeneration){
                        mBleDevice = null;
                        if(cb != null)
                            cb.onDisconnect();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 主动断开蓝牙
     */
    public void disconnect(){
        // Runs 100 ms later on the main thread; clearing mBleDevice here also suppresses the
        // delayed onDisconnect in doConnect.
        postMainThreadDelayed(() -> {
            L.dd(TAG, "主动断开蓝牙 " + mBleDevice);
            stopHeartBeat();
            BleManager.getInstance().disconnectAllDevice();
            if(mBleDevice == null)
                return;
            mBleDevice = null;
        });
    }

    /**
     * 注册蓝牙读写
     * @param cb 回调
     */
    private void bleNotify(IConnectCallback cb){
        // Waits 200 ms after the GATT connect before subscribing. If the device was cleared in the
        // meantime, it disconnects and reports failure after another 500 ms.
        postMainThreadDelayed(() -> {
            if(mBleDevice == null){
                BleManager.getInstance().disconnectAllDevice();
                postMainThreadDelayed(() -> {
                    if(cb != null){
                        cb.onFail();
                    }
                }, 500);
                return;
            }
            // Subscribes to the lock's notify characteristic; on success the chain moves on to MTU
            // negotiation.
            BleManager.getInstance()
                    .notify(mBleDevice,
                            BleLockConstant.UUID_SERVICE,
                            BleLockConstant.UUID_NOTIFY,
                            new BleNotifyCallback(){
                                @Override
                                public void onNotifySuccess() {
                                    L.dd(TAG, "蓝牙设备读写通知成功");
                                    bleMtu(cb);
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    L.ww(TAG, "蓝牙设备读写通知失败： " + exception);
                                    postMainThreadDelayed(() -> {
                                        BleManager.getInstance().disconnectAllDevice();
                                        if(mBleDevice != null){
                                            mBleDevice = null;
                                        }
                                        if(cb != null){
                                            cb.onFail();
                                        }
                                    });
                                }

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    if(data != null){
                                        // Each notification is queued as one packet for
                                        // LockClient; null payloads are ignored.
                                        mReceiveByteArray.offer(data);
                                    }
                                }
                            });
        }, 200);
    }

    /**
     * 蓝牙MTU设置
     * @param callback 回调
     */
    private void bleMtu(IConnectCallback callback){
        // Resets packet-size state and the retry budget, so each new connection starts from the
        // defaults instead of a previous link's MTU.
        mIsWriteDataSplit = true;
        mMtuNum = MIN_MTU_NUM;
        mTrySetMtuNum = MTU_TRY_NUM;
        bleMtuImpl(callback);
    }

    /**
     * MTU设置实现
     * 如果多次设置MTU失败，则使用默认最小值23
     * @param cb 回调
     */
    private void bleMtuImpl(IConnectCallback cb){
        postMainThreadDelayed(() -> {
            if(mBleDevice == null){
                BleManager.getInstance().disconnectAllDevice();
                postMainThreadDelayed(() -> {
                    if(cb != null){
                        cb.onFail();
                    }
                }, 500);
                return;
            }
            // Retries are exhausted; the connection is still reported as successful, with the
            // library splitting frames at the default size.
            if(mTrySetMtuNum == 0){ // 尝试次数用完
                // 使用默认设置
                mIsWriteDataSplit = true;
                mMtuNum = MIN_MTU_NUM;
                if(cb != null)
                    cb.onSucess();
                startHeartBeat();
                return;
            }
            // Requests a 512-byte MTU; the device may grant a smaller value, which arrives in
            // onMtuChanged.
            BleManager.getInstance().setMtu(mBleDevice, MAX_MTU_NUM, new BleMtuChangedCallback(){
                @Override
                public void onSetMTUFailure(BleException exception) {
                    L.ww(TAG, "设置蓝牙MTU失败" + mTrySetMtuNum +"："+exception);
                    // Retry trace: budget 2 fails to 1, fails to 0, then the next pass takes the
                    // fallback above. That gives at most two setMtu requests.
                    mTrySetMtuNum--;
                    bleMtuImpl(cb);
                }

                @Override
                public void onMtuChanged(int mtu) {
                    L.dd(TAG, "设置蓝牙MTU改变，mtu大小："+mtu);
                    // Packets are now split here instead of by the library. The 3 subtracted bytes
                    // are the ATT write header, so a granted mtu of 512 gives 509 data bytes per
                    // packet.
                    mIsWriteDataSplit = false;
                    // 每包可用数据大小为mtu减3个字节
                    mMtuNum = mtu - 3;
                    if(cb != null)
                        cb.onSucess();
                    startHeartBeat();
                }
            });
        });
    }

    /**
     * 分割数据写入队列
     * @param data 原始数据
     */
    private void writeSplitData(final byte[] data){
        // Producer side of the send queue, called from LockClient's send; empty or null frames are
        // logged and dropped.
        if(data == null || data.length == 0){
            L.ee(TAG, "发送蓝牙数据失败，数据为空");
            return;
        }
        if(mIsWriteDataSplit){ // 如果已设置分包实现，底层库会自动分割
            mSendByteArray.offer(data); // 直接写入发送队列
        } else { // 未分包，手动分割
            if(mMtuNum >= data.length){ // 一次性发送完
                mSendByteArray.offer(data); // 直接写入发送队列
            } else {
                int number; // 分片数量
                // Packet count: with mMtuNum 20, a 40-byte frame gives 40 / 20 = 2 packets. A
                // 50-byte frame takes the else branch: integer 50 / 20 + 1 = 3.
                if (data.length % mMtuNum == 0) { // 整除
                    number = data.length / mMtuNum;
                } else {
                    number = Math.round(data.length / mMtuNum + 1);
                }
                if (number > 0) { // 大于0时才发送
                    for (int i = 0; i < number; i++) { // 循环放入发送队列
                        final byte[] childArray;
                        // Only the last packet may be short: for 50 bytes at 20, packets 0 and 1
                        // copy 20 bytes each, and packet 2 copies 50 % 20 = 10 bytes from offset
                        // 40.
                        if(number == 1 || i == number - 1){
                            int lastArrayLen = data.length % mMtuNum == 0
                                    ? mMtuNum : data.length % mMtuNum; // 分片的最后数据长度
                            final int startOffset = i * mMtuNum;
                            childArray = new byte[lastArrayLen];
                            System.arraycopy(data, startOffset, childArray, 0, lastArrayLen);
                        } else {
                            final int startOffset = i * mMtuNum;
                            childArray = new byte[mMtuNum];
                            System.arraycopy(data, startOffset, childArray, 0, mMtuNum);
                        }
                        mSendByteArray.offer(childArray);
                    }
                }
            }
        }
    }

    /**
     * 蓝牙写入数据
     * @param data 数据
     */
    private void write(final byte[] data){
        // Runs on the main thread. If the device has gone, the packet is logged and lost; it is
        // not re-queued.
        postMainThread(() -> {
            if(mBleDevice == null){
                L.ww(TAG, "写入失败，当前设备没连接");
                return;
            }
            // Checks the library's own connection list as well, since mBleDevice can still be set
            // while the link is being torn down.
            if(BleManager.getInstance().getAllConnectedDevice() == null ||
                    BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                L.ww(TAG, "写入失败，设备连接列表为空");
                return;
            }
            // Passes mIsWriteDataSplit as the library's split flag, matching how writeSplitData
            // prepared the packet.
            BleManager.getInstance()
                    .write(mBleDevice,
                            BleLockConstant.UUID_SERVICE,
                            BleLockConstant.UUID_WRITE,
                            data, mIsWriteDataSplit, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {

                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    L.ee(TAG, "蓝牙数据发送失败: " + exception);
                                }
                            });
            // Every outgoing packet pushes the next heartbeat 50 s further out, so heartbeats are
            // only sent on an idle link.
            startHeartBeat();
        });
    }

    /**
     * Reads the handler once into a local, because deinit can set the field to null.
     */
    private void startHeartBeat(){
        Handler handler = mMainHandler;
        if(handler == null)
            return;
        // Removing the pending message first keeps at most one heartbeat scheduled.
        handler.removeMessages(MESSAGE_HEARTBEAT_CODE);
        handler.sendEmptyMessageDelayed(MESSAGE_HEARTBEAT_CODE, HEARTBEAT_TIME);
    }

    private void stopHeartBeat(){
        Handler handler = mMainHandler;
        if(handler != null)
            handler.removeMessages(MESSAGE_HEARTBEAT_CODE);
    }

    /**
     * Each post helper quietly drops the task when there is no handler, that is, before init or
     * after deinit completes.
     */
    private void postMainThread(Runnable runnable){
        Handler handler = mMainHandler;
        if(handler != null)
            handler.post(runnable);
    }

    private void postMainThreadDelayed(Runnable runnable){
        Handler handler = mMainHandler;
        if(handler != null)
            handler.postDelayed(runnable, DEFAULT_OPERATION_TIME);
    }

    private void postMainThreadDelayed(Runnable runnable, long delay){
        Handler handler = mMainHandler;
        if(handler != null)
            handler.postDelayed(runnable, delay);
    }

    /**
     * 判断当前是否有蓝牙设备
     * @return true-有
     */
    public boolean isBleDeviceActive(){
        // True from the start of a connect attempt, not only after success, until failure or
        // disconnect clears it.
        return mBleDevice != null;
    }

    /**
     * 应在主线程中调用
     * @param bleDevice 判断是否处于连接状态的蓝牙对象
     * @return true-没断开
     */
    public boolean isConnected(BleDevice bleDevice){
        // Only logs a warning off the main thread; the library query still runs on the calling
        // thread.
        if(Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper())
            L.ww(TAG, "注意，获取蓝牙连接状态不在主线程");
        return BleManager.getInstance().isConnected(bleDevice);
    }

    public interface IConnectCallback{
        void onStart(); // 开始连接
        void onSucess(); // 连接成功
        void onFail(); // 连接失败
        void onDisconnect(); // 断开
    }
}
