/*
 * Wraps a camera SDK in a single process-wide client that connects to devices, plays one device's
 * live video and audio, and runs two-way talk. Every public operation is posted to one background
 * HandlerThread, so the device list, the live device and the callback are changed in order on that
 * thread. View changes are posted to the main looper. SDK connect and login messages arrive
 * through OnRecvMsg and update the stored Device. tryStartLive then reports the new state and
 * starts the stream once the selected device is online and logged in. init must run before any
 * other call, and uninit releases everything so init can run again.
 */
package net.yt.lib.avcli;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import camera.sdk.CameraSDK;
import camera.sdk.NetworkMsg;
import camera.sdk.base.audio.AudioPlayer;

import java.util.ArrayList;

import net.yt.lib.log.L;
import net.yt.lib.yuv.YuvUtils;

public class AvClient implements IAvClient, CameraSDK.StreamObserver, NetworkMsg.INetworkMsgNotify {
    public static final String TAG = "AvClient";
    /**
     * Volatile so the double-checked lazy creation in I() cannot hand out a partly built instance.
     */
    private static volatile AvClient sIntence;

    /**
     * Returns the one shared instance, creating it on first use. The outer null check skips
     * locking after creation, and the inner check stops two threads that both saw null from each
     * building one.
     */
    public static AvClient I() {
        if (null == sIntence) {
            synchronized (AvClient.class) {
                if (null == sIntence) {
                    sIntence = new AvClient();
                }
            }
        }
        return sIntence;
    }

    private AvClient() {

    }

    /**
     * Sets up the handlers, the SDK, the audio player and the GL drawer in one locked block. Every
     * later operation runs on mChildHandler and draws through mImageDrawer, so both must exist
     * before connect or startLive is called.
     */
    @Override
    public void init(Context context) {
        synchronized (AvClient.class) {
            // mContext is the initialized flag. A second init without uninit throws, and uninit
            // clears it.
            if (null != mContext) {
                throw new IllegalStateException("音视频客户端已经初始化了，请勿重复初始化");
            }
            mContext = context;
            mMainHandler = new Handler(Looper.getMainLooper());

            mChildHandlerThread = new HandlerThread(TAG);
            mChildHandlerThread.start();
            mChildHandler = new Handler(mChildHandlerThread.getLooper());
            mDeviceList = new ArrayList<>();

            //初始化SDK接口
            CameraSDK.init(context);
            CameraSDK.setobserver(this);
            // Subscribes to message ids 3, 1 and 2, the same three values OnRecvMsg switches on.
            NetworkMsg.Instant().AttachMsg(3, 0, this);
            NetworkMsg.Instant().AttachMsg(1, 0, this);
            NetworkMsg.Instant().AttachMsg(2, 0, this);

            //音频播放初始化
            mAudioPlayer = new AudioPlayer();
            mAudioPlayer.Start();

            mImageDrawer = new OpenGLDrawer(context, 7);
            mImageDrawer.Start();


            // Rotated frames are written here before drawing. The buffer is allocated once and
            // reused for every frame.
            mReviceDataTmp = new byte[1843200];
        }
    }

    /**
     * Tears down in order: pending main and child tasks are dropped before the thread quits, then
     * audio and drawing stop, then all state is cleared. Because mContext becomes null, any task
     * that still runs fails checkInit.
     */
    @Override
    public void uninit() {
        synchronized (AvClient.class) {
            if (null != mMainHandler) {
                mMainHandler.removeCallbacksAndMessages(null);
                mMainHandler = null;
            }

            if (null != mChildHandler) {
                mChildHandler.removeCallbacksAndMessages(null);
                mChildHandler = null;
            }

            if (null != mChildHandlerThread) {
                mChildHandlerThread.quitSafely();
                mChildHandlerThread = null;
            }

            if (null != mAudioPlayer) {
                mAudioPlayer.Stop();
                mAudioPlayer = null;
            }

            // The drawer is detached from its parent view only while both exist. It is stopped
            // afterwards either way.
            if (null != mRootView && null != mImageDrawer) {
                mRootView.removeView(mImageDrawer);
                mRootView = null;
            }
            if (null != mImageDrawer) {
                mImageDrawer.Stop();
                mImageDrawer = null;
            }

            mReviceDataTmp = null;
            //清理临时数据
            mContext = null;
            mAvClientCB = null;
            mLiveDevice = null;
            if (null != mDeviceList) {
                mDeviceList.clear();
                mDeviceList = null;
            }

            //反初始化SDK
            CameraSDK.deinit();
        }
    }

    /**
     * Adds or re-adds a device on the child thread. A new id is registered with the SDK. Identical
     * settings are ignored. Changed settings stop live and talk, delete the camera and add it
     * again with the new values.
     */
    @Override
    public void connect(final String devId, final String pwd, final String severIp, final String name,
                        final boolean p2p, final int degree) {
        mChildHandler.post(() -> {
            final long connectStartTime = System.currentTimeMillis();
            // Runs inside the posted task, so calling connect before init throws on the child
            // thread, not in the caller.
            checkInit();

            if (null == devId || null == pwd || null == severIp || null == name) {
                L.ee(TAG, "音视频客户端连接参数为空");
                return;
            }

            if (!checkDevId(devId)) {
                L.ee(TAG, "音视频客户端连接,设备ID不符合八个16进制字符要求：" + devId);
                return;
            }

            Device device = null;
            for (Device d : mDeviceList) {
                if (devId.equals(d.devId)) {
                    device = d;
                    break;
                }
            }

            // Fallback address strings, replaced with "<severIp>-6000" and "<severIp>-8600"
            // whenever severIp is non-empty.
            String addMsg = "203.0.113.1-6000";
            String addData = "203.0.113.1-8600";

            if (null == device) {
                device = new Device();
                device.devId = devId;
                device.pwd = pwd;
                device.severIp = severIp;
                device.name = name;
                device.p2p = p2p;
                // -1 matches none of the cases in tryStartLive, so a fresh device reports NONE
                // until the SDK sends a status.
                device.state = -1;
                device.login = -1;
                device.degree = degree;
                device.living = false;

                mDeviceList.add(device);

                if (!TextUtils.isEmpty(device.severIp)) {
                    addMsg = device.severIp + "-" + 6000;
                    addData = device.severIp + "-" + 8600;
                }

                CameraSDK.addcamera(devId, name, pwd, addMsg, addData, p2p ? 0 : 1, 1);
            } else if (pwd.equals(device.pwd) && severIp.equals(device.severIp) && p2p == device.p2p) {
                // Only pwd, severIp and p2p are compared. A changed name or degree alone is
                // ignored.
                L.dd(TAG, "音视频客户端再次连接，但是跟上次的参数属性一样" + devId);
                //do nothing
            } else {
                // degree is not reassigned here, so it keeps the value from the first connect for
                // this id.
                device.pwd = pwd;
                device.severIp = severIp;
                device.name = name;
                device.p2p = p2p;
                device.state = -1;
                device.login = -1;
                device.living = false;

                CameraSDK.stoplive(devId);
                CameraSDK.stopspeak();
                mSpeaking = false;
                // The old SDK camera must be deleted before addcamera registers the same id again
                // with the new settings.
                CameraSDK.deletecamera(device.devId);

                // If this device was being played, the live selection is dropped, so startLive
                // must be called again.
                if (null != mLiveDevice && device.devId.equals(mLiveDevice.devId)) {
                    mLiveDevice.living = false;
                    mLiveDevice = null;
                }

                if (!TextUtils.isEmpty(device.severIp)) {
                    addMsg = device.severIp + "-" + 6000;
                    addData = device.severIp + "-" + 8600;
                }

                CameraSDK.addcamera(devId, name, pwd, addMsg, addData, p2p ? 0 : 1, 1);
            }
            // Each posted operation logs a warning when its body took more than 1000 ms.
            long connectEndTime = System.currentTimeMillis();
            if (connectEndTime - connectStartTime > 1000) {
                L.ww(TAG, "音视频 connect " + devId + " 耗时过长 " + (connectEndTime - connectStartTime));
            }

        });
    }

    @Override
    public void disconnect(final String devId) {
        mChildHandler.post(() -> {
            final long disconnectStartTime = System.currentTimeMillis();
            checkInit();

            if (!checkDevId(devId)) {
                L.ee(TAG, "音视频客户端断开连接,设备ID不符合八个16进制字符要求：" + devId);
                return;
            }

            Device device = null;
            for (Device d : mDeviceList) {
                if (devId.equals(d.devId)) {
                    device = d;
                    break;
                }
            }

            if (null != device) {
                CameraSDK.stoplive(device.devId);
                device.living = false;

                CameraSDK.stopspeak();
                mSpeaking = false;

                CameraSDK.deletecamera(device.devId);

                mDeviceList.remove(device);

                if (null != mLiveDevice && device.devId.equals(mLiveDevice.devId)) {
                    mLiveDevice.living = false;
                    mLiveDevice = null;
                }
            }
            long disconnectEndTime = System.currentTimeMillis();
            if (disconnectEndTime - disconnectStartTime > 1000) {
                L.ww(TAG, "音视频 disconnect " + devId + " 耗时过长 " + (disconnectEndTime - disconnectStartTime));
            }

        });
    }

    /**
     * Attaches the drawer to rootView, stores the callback, and selects devId as the live device.
     * The stream starts at once only when the device is already online, logged in and not yet
     * living. Otherwise a later status message starts it through tryStartLive.
     */
    @Override
    public void startLive(final String devId, final ViewGroup rootView, final AvClientCB cb) {
        mChildHandler.post(() -> {
            final long startLiveStartTime = System.currentTimeMillis();
            checkInit();

            if (!checkDevId(devId)) {
                L.ee(TAG, "音视频客户端直播，设备ID不符合八个16进制字符要求：" + devId);
                return;
            }

            if (null == rootView) {
                L.ee(TAG, "音视频客户端直播，根view为空");
                return;
            }
            //先添加drawer
            mMainHandler.post(() -> {
                // Runs on the main thread, after this task has posted it. The drawer is removed
                // from any previous parent first, since a view can have only one parent.
                if (null != mRootView) {
                    mRootView.removeView(mImageDrawer);
                    mRootView = null;
                }
                mRootView = rootView;
                mRootView.addView(mImageDrawer);
            });


            //设置回调
            mAvClientCB = cb;

            // Talk stops whenever live is (re)started, even when the same device is already live.
            if (mSpeaking) {
                CameraSDK.stopspeak();
                mSpeaking = false;
            }

            // Only one device plays at a time. A different live device has its stream stopped
            // before switching.
            if (null != mLiveDevice) {
                if (devId.equals(mLiveDevice.devId)) {
                    L.dd(TAG, "音视频客户端直播，已经直播中了 " + devId);
                    return;
                } else {
                    CameraSDK.stoplive(mLiveDevice.devId);
                    mLiveDevice.living = false;
                    mLiveDevice = null;
                }
            }


            //查找设备
            Device device = null;
            for (Device d : mDeviceList) {
                if (devId.equals(d.devId)) {
                    device = d;
                    break;
                }
            }

            if (null == device) {
                L.ee(TAG, "音视频客户端直播，找不到连接的数据 " + devId);
                return;
            }

            // Set before the readiness checks below, so a device that is still connecting stays
            // selected. updateConnectMsg and updateLoginMsg then finish the start.
            mLiveDevice = device;

            // state 2: punched online, 4: relayed online
            if (device.state == 2
                    || device.state == 4) {
                //do nothing
            } else {
                L.ww(TAG, "音视频客户端开始直播，但是设备状态不对");
                return;
            }

            // login 0: success
            if (device.login == 0) {
                //do nothing
            } else {
                L.ww(TAG, "音视频客户端开始直播，但是设备鉴权失败");
                return;
            }

            if (device.living) {
                L.dd(TAG, "音视频客户端开始直播，但是设备已经开始了");
                return;
            }

            // The SDK mode argument comes from the connection state. State 2 passes 3 and state 4
            // passes 1, so a relay-online device (4) starts with mode 1.
            int ret = CameraSDK.startlive(device.devId,
                    device.state == 2 ?
                            3
                            : 1
                    , 0);
            if (0 != ret) {
                L.ww(TAG, "音视频客户端开始直播，但是直播服务器不存在");
            }
            // Marked living even when startlive returns non-zero. Only the warning records the
            // failure.
            device.living = true;
            long startLiveEndTime = System.currentTimeMillis();
            if (startLiveEndTime - startLiveStartTime > 1000) {
                L.ww(TAG, "音视频 startLive " + devId + " 耗时过长 " + (startLiveEndTime - startLiveStartTime));
            }

        });
    }

    /**
     * Stops the live stream and any talk, detaches the drawer on the main thread and drops the
     * callback. The device itself stays connected in mDeviceList.
     */
    @Override
    public void stopLive() {
        mChildHandler.post(() -> {
            final long stopLiveStartTime = System.currentTimeMillis();
            checkInit();
            if (null != mLiveDevice) {
                CameraSDK.stoplive(mLiveDevice.devId);
                mLiveDevice.living = false;
                mLiveDevice = null;
            }

            if (mSpeaking) {
                CameraSDK.stopspeak();
                mSpeaking = false;
            }

            // The removal runs later on the main thread. mAvClientCB is cleared right away, so no
            // further frame callbacks are delivered from the child thread.
            mMainHandler.post(() -> {
                if (null != mRootView) {
                    mRootView.removeView(mImageDrawer);
                    mRootView = null;
                }
            });
            mAvClientCB = null;
            long stopLiveEndTime = System.currentTimeMillis();
            if (stopLiveEndTime - stopLiveStartTime > 1000) {
                L.ww(TAG, "音视频 stopLive  耗时过长 " + (stopLiveEndTime - stopLiveStartTime));
            }

        });
    }

    /**
     * Talk requires a selected device that is actually living. Repeated calls while speaking do
     * nothing.
     */
    @Override
    public void startSpeak() {
        mChildHandler.post(() -> {
            final long startSpeakTime = System.currentTimeMillis();
            checkInit();

            if (null == mLiveDevice || !mLiveDevice.living) {
                L.ee(TAG, "音视频客户端开启对讲失败，当前没有设备处于直播");
                return;
            }

            if (mSpeaking) {
                return;
            }
            // The flag is set before the SDK call. OnAudioData reads it from the SDK callback
            // thread and then stops feeding playback.
            mSpeaking = true;
            CameraSDK.startspeak(mLiveDevice.devId, 100);
            long startSpeakEndTime = System.currentTimeMillis();
            if (startSpeakEndTime - startSpeakTime > 1000) {
                L.ww(TAG, "音视频 startSpeak  耗时过长 " + (startSpeakEndTime - startSpeakTime));
            }

        });
    }

    /**
     * Does nothing when talk is not active, so it is safe to call redundantly.
     */
    @Override
    public void stopSpeak() {
        mChildHandler.post(() -> {
            final long stopSpeakTime = System.currentTimeMillis();

            checkInit();

            if (!mSpeaking) {
                return;
            }
            mSpeaking = false;
            CameraSDK.stopspeak();
            long stopSpeakEndTime = System.currentTimeMillis();
            if (stopSpeakEndTime - stopSpeakTime > 1000) {
                L.ww(TAG, "音视频 stopSpeak  耗时过长 " + (stopSpeakEndTime - stopSpeakTime));
            }

        });
    }

    /**
     * Called by the SDK with an I420 frame. It is drawn directly on the calling thread, while the
     * app callback is posted to the child thread so that it runs in order with state changes.
     */
    @Override
    public int OnYUVData(byte[] data, int w, int h, int cameraType) {
        //渲染
        Device liveDevice = mLiveDevice;
        // The live device is read once into a local so a concurrent stopLive cannot null it
        // between checks.
        if (null != mImageDrawer && null != liveDevice) {
            int degree = liveDevice.degree;
            int ret = 0;
            // Any positive degree rotates into mReviceDataTmp. With degree 0, ret stays 0 and the
            // original data is drawn.
            if (degree > 0) {
                ret = YuvUtils.I420Rotate(data, w, h, mReviceDataTmp, degree);
            }
            if (0 == ret) {
                // A quarter turn swaps the dimensions. A 640x480 frame rotated by 90 is drawn as
                // width 480 and height 640, with size 480*640*3/2 = 460800 bytes.
                if (degree == 90 || degree == 270) {
                    mImageDrawer.drawImage(mReviceDataTmp, 1, h, w, h * w * 3 / 2, h / 2, w / 2, w / 2);
                } else {
                    mImageDrawer.drawImage(degree > 0 ? mReviceDataTmp : data, 1, w, h, w * h * 3 / 2, w / 2, h / 2, h / 2);
                }
            } else {
                L.ee(TAG, "YuvUtils.I420Rotate视频旋转不正确：" + ret);
            }
        }

        //回调
        mChildHandler.post(() -> {
            // The same data array is handed to the callback after drawing. The frame is not
            // copied.
            if (null != mAvClientCB) {
                mAvClientCB.onYUVData(data, w, h);
            }
        });
        return 0;
    }

    @Override
    public int OnAudioData(final byte[] data, final int nsize, final int samplerate, final int channel, int cameraType) {
        //播放
        if (mAudioPlayer != null && !mSpeaking) {
            // Incoming audio is muted while talk is active. It is still forwarded to the callback.
            mAudioPlayer.SendData(data, 0, nsize, samplerate, channel);
        }

        //回调
        mChildHandler.post(() -> {
            if (null != mAvClientCB) {
                mAvClientCB.onAudioData(data, nsize, samplerate, channel);
            }
        });

        return 0;
    }

    @Override
    public int OnSendMsg(int arg0, int arg1, int arg2) {
        return 0;
    }

    /**
     * Runs on the thread the message system uses. Connect and login results are only logged here
     * and then handed to the child thread through the update methods.
     */
    @Override
    public int OnRecvMsg(Message msg) {

        switch (msg.what) {
            case 1:
                NetworkMsg.MsgConnectResult connectResult = (NetworkMsg.MsgConnectResult) msg.obj;
                L.dd(TAG, "音视频客户端收到连接状态监听： devId: "
                        + connectResult.strID
                        + " status: " + connectResult.nStatus);
                updateConnectMsg(connectResult.strID, connectResult.nStatus);
                break;

            case 2:
                NetworkMsg.MsgLoginResult loginResult = (NetworkMsg.MsgLoginResult) msg.obj;
                L.dd(TAG, "音视频客户端收到登录状态监听： devId: "
                        + loginResult.strID
                        + " loginStatus: " + loginResult.nStatus);
                updateLoginMsg(loginResult.strID, loginResult.nStatus);
                break;

            // User count changes are only logged.
            case 3:
                NetworkMsg.MsgUserCountResult userCountResult = (NetworkMsg.MsgUserCountResult) msg.obj;
                L.dd(TAG, "音视频客户端收到用户数量变化监听： devId: "
                        + userCountResult.strID
                        + " userCount: " + userCountResult.nUserCount
                        + " maxUserCount: " + userCountResult.nMaxUserCount);
                break;
        }

        return 0;
    }

    //-------------------------------------------------------------------------
    private void updateConnectMsg(final String devId, final int connectType) {
        // Stores the SDK connection status on the matching device, then lets tryStartLive report
        // it and maybe start the stream. Statuses for ids not in mDeviceList, for example after
        // disconnect, are dropped.
        mChildHandler.post(() -> {
            final long updateConnectMsgStartTime = System.currentTimeMillis();
            Device device = null;
            for (Device d : mDeviceList) {
                if (devId.equals(d.devId)) {
                    device = d;
                    break;
                }
            }

            if (null == device) {
                L.ee(TAG, "音视频客户端收到连接状态信息，但是找不到相关设备");
                return;
            }

            device.state = connectType;

            tryStartLive();
            long updateConnectMsgEndTime = System.currentTimeMillis();
            if (updateConnectMsgEndTime - updateConnectMsgStartTime > 1000) {
                L.ww(TAG, "音视频 updateConnectMsg " + devId + " 耗时过长 " + (updateConnectMsgEndTime - updateConnectMsgStartTime));
            }

        });
    }

    private void updateLoginMsg(final String devId, final int loginType) {
        // Same pattern as updateConnectMsg, but for the login result. Either message can be the
        // one that completes readiness.
        mChildHandler.post(() -> {
            final long updateLoginMsgStartTime = System.currentTimeMillis();

            Device device = null;
            for (Device d : mDeviceList) {
                if (devId.equals(d.devId)) {
                    device = d;
                    break;
                }
            }

            if (null == device) {
                L.ee(TAG, "音视频客户端收到连接状态信息，但是找不到相关设备");
                return;
            }

            device.login = loginType;

            tryStartLive();

            long updateLoginMsgEndTime = System.currentTimeMillis();
            if (updateLoginMsgEndTime - updateLoginMsgStartTime > 1000) {
                L.ww(TAG, "音视频 updateConnectMsg " + devId + " 耗时过长 " + (updateLoginMsgEndTime - updateLoginMsgStartTime));
            }

        });

    }

    /**
     * Runs on the child thread. It reports the live device's state to the callback on every call,
     * then repeats startLive's checks: online state 2 or 4, login 0, and not already living. It
     * starts the stream only when all three pass.
     */
    private void tryStartLive() {
        if (null == mLiveDevice) {
            return;
        }
        // The living value sent to the callback means ready to play, not whether the stream has
        // been started.
        boolean living = (mLiveDevice.state == 2
                || mLiveDevice.state == 4)
                && mLiveDevice.login == 0;

        STATE_CONNECT connectType = STATE_CONNECT.NONE;
        switch (mLiveDevice.state) {
            case 1:
                connectType = STATE_CONNECT.PUNCHING_OFFLINE;
                break;
            case 2:
                connectType = STATE_CONNECT.PUNCH_ONLINE;
                break;
            case 3:
                connectType = STATE_CONNECT.RELAYING_OFFLINE;
                break;
            case 4:
                connectType = STATE_CONNECT.RELAY_ONLINE;
                break;
        }

        STATE_LOGIN loginType = STATE_LOGIN.NONE;
        switch (mLiveDevice.login) {
            case 0:
                loginType = STATE_LOGIN.SUCESS;
                break;
            case 1:
                loginType = STATE_LOGIN.FAIL;
                break;
            case 2:
                loginType = STATE_LOGIN.ERROR;
                break;
        }
        //回调
        if (null != mAvClientCB) {
            // Unknown codes, including the initial -1, are reported as NONE.
            mAvClientCB.onState(living, connectType, loginType);
        }

        if (mLiveDevice.state == 2
                || mLiveDevice.state == 4) {
            //do nothing
        } else {
            L.ww(TAG, "音视频客户端开始直播，但是设备状态不对");
            return;
        }

        if (mLiveDevice.login == 0) {
            //do nothing
        } else {
            L.ww(TAG, "音视频客户端开始直播，但是设备鉴权失败");
            return;
        }

        if (mLiveDevice.living) {
            L.dd(TAG, "音视频客户端开始直播，但是设备已经开始了");
            return;
        }

        int ret = CameraSDK.startlive(mLiveDevice.devId,
                mLiveDevice.state == 2 ?
                        3
                        : 1
                , 0);
        if (0 != ret) {
            L.ww(TAG, "音视频客户端开始直播，但是直播服务器不存在");
        }
        mLiveDevice.living = true;
    }

    /**
     * Accepts exactly 8 characters, each an ASCII letter or digit. For example, "1A2b3C4d" passes,
     * while "1A2B-3C4" and a 7-character id fail.
     */
    private boolean checkDevId(String devId) {
        if (TextUtils.isEmpty(devId) || devId.length() != 8) {
            return false;
        }

        for (int i = 0; i < devId.length(); ++i) {
            char t = devId.charAt(i);
            if ((t >= 'A' && t <= 'Z') || (t >= 'a' && t <= 'z') || (t >= '0' && t <= '9')) {

            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Throws if init has not run or uninit has cleared the context.
     */
    private void checkInit() {
        if (null == mContext) {
            throw new IllegalStateException("请先初始化音视频客户端");
        }
    }

    private Handler mMainHandler;
    private Handler mChildHandler;
    private HandlerThread mChildHandlerThread;
    private Context mContext;
    private ViewGroup mRootView;
    private OpenGLDrawer mImageDrawer;
    private AudioPlayer mAudioPlayer;
    /**
     * Volatile because it is written on the child thread and read in OnAudioData on the SDK's
     * thread.
     */
    private volatile boolean mSpeaking = false;
    private byte[] mReviceDataTmp;

    /**
     * The device whose frames are drawn. It is null when nothing is selected, and it is always an
     * element of mDeviceList when set.
     */
    private Device mLiveDevice = null;
    private ArrayList<Device> mDeviceList;
    private AvClientCB mAvClientCB;

    /**
     * Per-device record kept in mDeviceList, keyed by devId. Its fields are changed only on the
     * child thread.
     */
    public class Device {
        public String devId;
        public String pwd;
        public String severIp;
        public String name;
        public boolean p2p;
        /**
         * SDK connection status. 1 to 4 map to PUNCHING_OFFLINE, PUNCH_ONLINE, RELAYING_OFFLINE
         * and RELAY_ONLINE, and only 2 and 4 allow live.
         */
        public int state;
        /**
         * SDK login status. 0 is success, 1 is fail, 2 is error, and -1 means none received yet.
         */
        public int login;
        /**
         * Rotation passed to I420Rotate. Only 90 and 270 swap the drawn width and height.
         */
        public int degree;
        /**
         * True once startlive has been called for this device, until stopped, reset or
         * disconnected.
         */
        public boolean living;
    }
}
