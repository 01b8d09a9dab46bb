/*
 * Plays a live camera stream over an XP2P peer-to-peer channel and handles two-way voice, as one
 * shared instance. init creates a main-thread handler and a worker thread; start, stop, setSpeak
 * and the channel callbacks post their work to that worker, so most player, XP2P and field changes
 * run one at a time in posting order. After start registers the XP2P callbacks and starts the
 * service for the camera id, XP2P.delegateHttpFlv gives a local proxy prefix. Two IjkMediaPlayer
 * instances read from that prefix: one for video, drawn on the TextureView's Surface, and one for
 * audio. The main thread re-parents the view, resizes it on the first frame and runs a stats loop
 * every 500 ms. Calls are expected in the order init, start, then setSpeak or recording, then
 * stop, then uninit.
 */
package net.selsavex.txvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONArray;
import com.tencent.xnet.XP2P;
import com.tencent.xnet.XP2PCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import net.yt.lib.log.L;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 腾讯video管理类
 */
public class TxVideoManager implements TextureView.SurfaceTextureListener {
    private final String TAG = "TxVideoManager";

    /**
     * Message code for the main handler's stats loop. Each tick reposts itself 500 ms later, so
     * the loop keeps running until stop or uninit removes it.
     */
    private final int MSG_UPDATE_HUD = 1001;    //更新HUD

    /**
     * Callback for setSpeak. onFinish runs on the worker thread and gets the talk state after the
     * request; it is true only when the device accepted voice and sending started.
     */
    public interface ISetSpeakCB {
        void onFinish(Boolean enabled);
    }

    private static TxVideoManager sInstance = null;

    private Handler mMainHandler;    //主线程Handler
    /**
     * Null before init and after uninit. start, stop, setSpeak, resetPlayer and the other posting
     * methods therefore need init to have run first.
     */
    private Handler mWorkHandler;    //工作线程Handler
    private HandlerThread mWorkThread;

    private Context mContext;

    private boolean mDebug = false;   //是否日志调试
    private TextureView mTextureView;
    private String mProduceId;
    private String mDeviceName;
    private String mXp2pInfo;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    /**
     * start sets this back to true and the first frame clears it. The view is resized once per
     * start, not again after a reconnect.
     */
    private boolean mFirstIn = true;    //用于拉流成功后，第一次进入视频帧更新回调

    /**
     * Holds the local proxy address from XP2P.delegateHttpFlv; player URLs are built by appending
     * a suffix to it. If it is empty or null, no stream is opened.
     */
    private volatile String mUrlPrefix = null;  //代理http flv地址前缀

    /**
     * Wraps the TextureView's SurfaceTexture. onSurfaceTextureAvailable creates it, and stop and
     * restart release it. While it is null, the view is re-parented to obtain a new one.
     */
    private Surface mSurface;
    private IjkMediaPlayer mPlayer;  //视频播放器，需要视频surface
    private IjkMediaPlayer mAudioPlayer;  //音频播放器，不需要surface

    private MyAudioRecordUtil mAudioRecordUtil;

    private VolumeChangeObserver mVolumeChangeObserver;    //音量监听器

    /**
     * Also decides whether volume changes from the observer reach the players.
     */
    private boolean mSpeakEnable = false;   //对讲是否开启


    private TxVideoManager() {
    }

    /**
     * Creates the single instance lazily, with a second null check under the class lock. The
     * constructor is private, so every caller shares this state.
     */
    public static TxVideoManager I() {
        if (null == sInstance) {
            synchronized (TxVideoManager.class) {
                if (null == sInstance) {
                    sInstance = new TxVideoManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param debug   是否调试模式
     */
    public void init(Context context, boolean debug) {
        // Both checks throw. A non-null mContext marks the initialized state, and uninit clears it
        // so init may run again.
        if (null == context) {
            throw new IllegalArgumentException("初始化失败，参数为空");
        }

        if (null != mContext) {
            throw new IllegalArgumentException("请勿重复初始化");
        }

        mDebug = debug;

        mContext = context;

        // Each stats tick reschedules itself, even while no player exists. The player queries run
        // on the worker thread, the same thread that builds and releases the players. The results
        // are only logged when debug is on.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE_HUD:
                        if (null == mPlayer) {
                            removeMessages(MSG_UPDATE_HUD);
                            sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
                        } else {
                            mWorkHandler.post(() -> {
                                if (null == mPlayer) {
                                    return;
                                }
                                long video_cache_dur = mPlayer.getVideoCachedDuration();
                                long audio_cache_dur = mPlayer.getAudioCachedDuration();
                                long video_cache_size = mPlayer.getVideoCachedBytes();
                                long audio_cache_size = mPlayer.getAudioCachedBytes();
                                long tcp_speed = mPlayer.getTcpSpeed();
                                String tv_a_cache = String.format(Locale.US, "%s, %s",
                                        CommonUtils.formatedDurationMilli(audio_cache_dur),
                                        CommonUtils.formatedSize(audio_cache_size));
                                String tv_v_cache = String.format(Locale.US, "%s, %s",
                                        CommonUtils.formatedDurationMilli(video_cache_dur),
                                        CommonUtils.formatedSize(video_cache_size));
                                String tv_tcp_speed = String.format(Locale.US, "%s", CommonUtils.formatedSpeed(tcp_speed, 1000L));

                                if (mDebug) {
                                    L.dd(TAG, "TxVideoManager tv_a_cache = " + tv_a_cache + " tv_v_cache = " + tv_v_cache + " tv_tcp_speed = " + tv_tcp_speed);
                                }
                            });

                            removeMessages(MSG_UPDATE_HUD);
                            sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
                        }
                        break;
                }
            }
        };

        // The single worker looper. Tasks posted to it run strictly in order.
        mWorkThread = new HandlerThread(TAG);
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());

        //获取屏幕分辨率
        WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int pixelsWidth = dm.widthPixels;
        int pixelsHeight = dm.heightPixels;
        float density = dm.density;

        mScreenWidth = (int) (pixelsWidth / density);
        mScreenHeight = (int) (pixelsHeight / density);
        // The stored values end up in raw pixels, the same unit as the LayoutParams sizes set in
        // onSurfaceTextureUpdated.
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        L.dd(TAG, "TxVideoManager mScreenWidth = " + mScreenWidth + " mScreenHeight = " + mScreenHeight);
    }

    /**
     * 反初始化
     */
    public void uninit() {
        mContext = null;

        // Drops pending stats ticks and queued worker tasks, so the teardown that stop posts next
        // is the only work left.
        mMainHandler.removeCallbacksAndMessages(null);

        mWorkHandler.removeCallbacksAndMessages(null);
        stop();    // queue the release once more so it runs before the worker quits
        mMainHandler = null;
        mWorkHandler = null;

        // quitSafely still delivers messages that are already due, so stop's queued teardown runs
        // before the looper ends.
        mWorkThread.quitSafely();
        mWorkThread = null;
    }

    /**
     * 开启视频（不会尝试开启对讲）
     *
     * @param textureView  视频容器
     * @param produce_id   设备id
     * @param device_name  设备名称
     * @param xp2p_info    xp2p信息
     */
    public void start(TextureView textureView, String produce_id, String device_name, String xp2p_info) {
        // Checks run on the worker thread. Bad arguments only log and return, and nothing is
        // thrown to the caller.
        mWorkHandler.post(() -> {
            if (null == textureView || TextUtils.isEmpty(produce_id) || TextUtils.isEmpty(device_name) || TextUtils.isEmpty(xp2p_info)) {
                L.ee(TAG, "腾讯video启动失败，参数为空");
                return;
            }

            L.dd(TAG, "腾讯videoXP2P版本号 = " + XP2P.getVersion());

            mTextureView = textureView;
            // Routes surface callbacks to this instance; they create mSurface and rebuild the
            // player.
            mTextureView.setSurfaceTextureListener(this);

            mProduceId = produce_id;
            mDeviceName = device_name;
            mXp2pInfo = xp2p_info;

            mFirstIn = true;

            // For example, produce_id "P1" and device_name "cam" give "P1/cam". This id is the key
            // for every XP2P call, and stop and restart check it.
            mCameraId = mProduceId + "/" + mDeviceName;

            XP2P.setLogEnable(mDebug, mDebug);

            // The callback methods only log, except three: xp2pEventNotify acts on events 1003,
            // 1004 and 1005, avDataRecvHandle writes raw data in test mode, and onDeviceMsgArrived
            // returns a reply. Actions are posted to the worker thread rather than run on the
            // caller's thread.
            XP2P.setCallback(new XP2PCallback() {
                @Override
                public void fail(String id, int err) {
                    L.ee(TAG, "腾讯videoXP2P回调 fail msg = " + id + " errorCode = " + err);
                }

                @Override
                public void commandRequest(String id, String msg) {
                    L.dd(TAG, "腾讯videoXP2P回调 commandRequest id = " + id + " msg = " + msg);
                }

                @Override
                public void xp2pEventNotify(String id, String msg, int event) {
                    L.dd(TAG, "腾讯videoXP2P回调 xp2pEventNotify id " + id + " msg = " + msg + " event = " + event + " mSurface = " + (mSurface == null));
                    //1004、1005：通道建立成功；1003：通道断开
                    if (event == 1004 || event == 1005) {
                        mWorkHandler.post(() -> {
                            L.dd(TAG, mCameraId + "通道建立成功");

                            if (mTestRawFile) {
                                startRawFile();
                                XP2P.startAvRecvService(mCameraId, "action=live", false);
                                return;
                            }

                            // Asks again for the proxy prefix now that the channel is up. If no
                            // surface exists yet, the view is re-parented so a new texture arrives
                            // and onSurfaceTextureAvailable builds the player. Otherwise the
                            // players are rebuilt at once.
                            mUrlPrefix = XP2P.delegateHttpFlv(mCameraId);

                            L.dd(TAG, mCameraId + "通道建立成功 mUrlPrefix = " + mUrlPrefix);

                            if (TextUtils.isEmpty(mUrlPrefix)) {
                                L.ee(TAG, "尝试拉流获取url失败，代理http flv为空url");
                                return;
                            } else {
                                if (null == mSurface) {
                                    resetTextureView();
                                } else {
                                    resetPlayer();
                                }
                            }
                        });

                    } else if (event == 1003) {
                        // On disconnect, restart runs on the worker and reposts itself every
                        // second until it succeeds or stop clears the queue.
                        mWorkHandler.post(() -> restart());
                    }
                }

                @Override
                public void avDataRecvHandle(String id, byte[] bytes, int i) {
                    L.dd(TAG, "腾讯videoXP2P回调 avDataRecvHandle id = " + id + " len = " + i);

                    if (mTestRawFile) {
                        writeRawFile(bytes, i);
                    }
                }

                @Override
                public void avDataCloseHandle(String id, String msg, int errorCode) {
                    L.dd(TAG, "腾讯videoXP2P回调 avDataCloseHandle id = " + id + " msg = " + msg + " errorCode = " + errorCode);
                }

                @Override
                public String onDeviceMsgArrived(String id, byte[] bytes, int i) {
                    L.ee(TAG, "腾讯videoXP2P回调 onDeviceMsgArrived id = " + id + " len = " + i);
                    // The returned string is the reply sent back to the device.
                    return "app reply to device";
                }
            });

            // The service has to start before the xp2p info is set. Any non-zero result ends start
            // early, before the stats loop, recorder and volume observer are created.
            int ret_int = XP2P.startService(mCameraId, produce_id, device_name);
            if (ret_int != 0) {
                L.ee(TAG, "腾讯video启动失败：startService错误 " + ret_int);
                return;
            }

            ret_int = XP2P.setParamsForXp2pInfo(mCameraId, "", "", xp2p_info);
            if (ret_int != 0) {
                L.ee(TAG, "腾讯video启动失败：setParamsForXp2pInfo错误 " + (ret_int == -1007 ? "APP SDK 版本与设备端 SDK 版本号不匹配，版本号需前两位保持一致" : "连接错误码 " + ret_int + "，通道断开"));
                return;
            }

            // The stats loop starts only after both XP2P steps return 0.
            mMainHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);

            // Records 16000 Hz mono 16-bit PCM from the default source for this camera id. It is
            // only created here; setSpeak(true) starts it.
            mAudioRecordUtil = new MyAudioRecordUtil(mContext, mCameraId, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, MediaRecorder.AudioSource.DEFAULT, true, true);
            mAudioRecordUtil.setMute(false);

            mVolumeChangeObserver = new VolumeChangeObserver(mContext);
            mVolumeChangeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
                @Override
                public void onVolumeChanged(int currVolume) {
                    // Volume changes are posted to the worker and applied to both players only
                    // while talk is on. Changes made while not talking are ignored.
                    mWorkHandler.post(() -> {
                        if (mSpeakEnable) {
                            if (null != mPlayer) {
                                mPlayer.setVolume(currVolume, currVolume);
                            }
                            if (null != mAudioPlayer) {
                                mAudioPlayer.setVolume(currVolume, currVolume);
                            }
                        }
                    });
                }
            });
            mVolumeChangeObserver.registerReceiver();

            // In raw test mode, received data goes to a file through avDataRecvHandle instead of
            // being played, and proxy setup is skipped.
            if (mTestRawFile) {
                startRawFile();
                XP2P.startAvRecvService(mCameraId, "action=live", false);
                return;
            }

            // The prefix can be empty before the channel is up. Playback then waits for the 1004
            // or 1005 event, which asks for it again.
            mUrlPrefix = XP2P.delegateHttpFlv(mCameraId);
            if (TextUtils.isEmpty(mUrlPrefix)) {
                L.ww(TAG, "腾讯video启动获取播放url失败，代理http flv为空url");
            } else {
                if (null == mSurface) {
                    resetTextureView();
                } else {
                    resetPlayer();
                }
            }

        });
    }

    /**
     * 停止视频（同时停止对讲）
     */
    public void stop() {
        // Copied to locals because uninit nulls the fields right after calling stop. The posted
        // task still holds valid handlers.
        Handler workHandler = mWorkHandler;
        Handler mainHandler = mMainHandler;
        workHandler.post(() -> {
            // Clears every task still queued on the worker, including pending resetPlayer calls
            // and restart retries, so nothing rebuilds after teardown. This task is already
            // running and is not affected.
            workHandler.removeCallbacksAndMessages(null);

            // Without this the stats loop would keep rescheduling every 500 ms with no player.
            mainHandler.removeMessages(MSG_UPDATE_HUD);

            if (null != mPlayer) {
                mPlayer.release();
                mPlayer = null;
            }

            if (null != mAudioRecordUtil) {
                mAudioRecordUtil.stop();
                mAudioRecordUtil = null;
            }

            // The send channel is stopped whether or not talk was on.
            XP2P.stopSendService(mCameraId, null);

            mSpeakEnable = false;

            if (null != mVolumeChangeObserver) {
                mVolumeChangeObserver.unregisterReceiver();
                mVolumeChangeObserver = null;
            }

            if (null != mAudioPlayer) {
                mAudioPlayer.release();
                mAudioPlayer = null;
            }

            if (mTestRawFile) {
                XP2P.stopAvRecvService(mCameraId, null);
                stopRawFile();
            }

            // The service is stopped only if start got far enough to set the camera id.
            if (!TextUtils.isEmpty(mCameraId)) {
                XP2P.stopService(mCameraId);
            }

            XP2P.setCallback(null);

            if (null != mTextureView) {
                // Detaching the listener keeps later callbacks from this view from creating a new
                // mSurface.
                mTextureView.setSurfaceTextureListener(null);
                mTextureView = null;
            }

            if (null != mSurface) {
                mSurface.release();
            }
            mSurface = null;

            mUrlPrefix = null;

            // With the camera id null, restart and recordStreamForDebug refuse to run until the
            // next start.
            mCameraId = null;
        });
    }

    /**
     * 开启、关闭对讲
     *
     * @param enable 是否开启对讲
     * @param cb     回调（通知目前开关状态）
     */
    public void setSpeak(boolean enable, ISetSpeakCB cb) {
        // The enable path sends a synchronous command on the worker thread. Other posted tasks
        // wait until the reply arrives or the request times out.
        mWorkHandler.post(() -> {
            if (enable) {
                // Channel 0 with type 1 builds
                // "action=inner_define&channel=0&cmd=get_device_st&type=voice&quality=standard".
                String get_device_st_cmd = getNvrIpcStatus(0, 1);
                String get_device_st_ret = XP2P.postCommandRequestSync(mCameraId, get_device_st_cmd.getBytes(), get_device_st_cmd.getBytes().length, 2000000);

                if (TextUtils.isEmpty(get_device_st_ret)) {
                    L.ww(TAG, "执行信令失败，获取对讲数据失败");
                    if (null != cb) {
                        cb.onFinish(mSpeakEnable);
                    }
                    return;
                }

                // The reply is parsed as a JSON array of DevStatus, and only the first entry's
                // status is checked. Status 0 starts the send service first and then the recorder.
                List<DevStatus> list = JSONArray.parseArray(get_device_st_ret, DevStatus.class);
                if (list.size() > 0 && 0 == list.get(0).status) {
                    XP2P.runSendService(mCameraId, "channel=0", false);
                    if (null != mAudioRecordUtil) {
                        mAudioRecordUtil.start();
                    }
                    mSpeakEnable = true;
                } else {
                    // On rejection mSpeakEnable is left unchanged. The callback then reports the
                    // previous state, for example true if talk was already on.
                    L.ww(TAG, "执行信令失败，设置对讲数据开启失败");
                }

                if (null != cb) {
                    cb.onFinish(mSpeakEnable);
                }
            } else {
                // The disable path stops the recorder before closing the send channel, and always
                // reports false.
                if (null != mAudioRecordUtil) {
                    mAudioRecordUtil.stop();    //停止说话
                }
                XP2P.stopSendService(mCameraId, null);
                mSpeakEnable = false;

                if (null != cb) {
                    cb.onFinish(mSpeakEnable);
                }
            }
        });
    }

    /**
     * 发送自定义消息
     *
     * @param message 消息
     */
    public void sendMyMessage(String message) {
        // Runs on the caller's thread, not the worker. The message goes unchanged over the current
        // camera id's send service.
        if (TextUtils.isEmpty(message)) {
            L.ww(TAG, "发送自定义数据失败，数据为空");
            return;
        }

        XP2P.runSendService(mCameraId, message, false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        L.dd(TAG, "贴图onSurfaceTextureAvailable, width = " + width + " height = " + height);

        // Texture callbacks arrive on the main thread. Swapping the surface and rebuilding the
        // player are posted to the worker so they don't overlap other player changes. Any old
        // Surface is released before the new texture is wrapped.
        mWorkHandler.post(() -> {
            if (null != mSurface) {
                mSurface.release();
            }
            mSurface = new Surface(surface);
            resetPlayer();
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        L.dd(TAG, "贴图onSurfaceTextureSizeChanged, width = " + width + " height = " + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // mSurface is left as is here. The next available callback, stop or restart releases it.
        L.dd(TAG, "贴图onSurfaceTextureDestroyed");
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Runs on the main thread for every frame. Only the first frame after start changes the
        // layout.
        if (null == mPlayer) {
            L.ww(TAG, "onSurfaceTextureUpdated, mPlayer == null");
            return;
        }

        if (mFirstIn) {
            ViewGroup.LayoutParams lp = mTextureView.getLayoutParams();

            L.dd(TAG, "onSurfaceTextureUpdated, screen width = " + mScreenWidth + " height = " + mScreenHeight +
                    "player width = " + mPlayer.getVideoWidth() + " height = " + mPlayer.getVideoHeight() +
                    "texture_view width = " + lp.width + " height = " + lp.height);

            //设置贴图容器的宽高，使其保持设备视频的宽高比，最大贴满全屏
            if (((float) mScreenWidth / (float) mScreenHeight) > ((float) mPlayer.getVideoWidth() / (float) mPlayer.getVideoHeight())) {
                lp.height = mScreenHeight;
                lp.width = (mPlayer.getVideoWidth() * lp.height) / mPlayer.getVideoHeight();
            } else {
                lp.height = (mPlayer.getVideoHeight() * mScreenWidth) / mPlayer.getVideoWidth();
                lp.width = mScreenWidth;
            }

            L.dd(TAG, "onSurfaceTextureUpdated2, screen width = " + mScreenWidth + " height = " + mScreenHeight +
                    " player width = " + mPlayer.getVideoWidth() + " height = " + mPlayer.getVideoHeight() +
                    " texture_view width = " + lp.width + " height = " + lp.height);

            // Applies the new size on the main thread, where this callback runs.
            mTextureView.setLayoutParams(lp);
            mFirstIn = false;
        }
    }

    /**
     * Null before start and after stop.
     */
    private String mCameraId; // 通道号

    /**
     * For channel 0 this gives "ipc.flv?action=live-mjpg&channel=0&quality=standard", which is
     * appended to the proxy prefix to form the video source.
     */
    private String getVideoMJPEGUrlSuffix(int chn) {
        return "ipc.flv?action=live-mjpg&channel=" + chn + "&quality=standard";
    }

    /**
     * Audio-only path, read by the separate audio player.
     */
    private String getVideoMJPEGAACUrlSuffix() {
        return "ipc.flv?action=live-audio";
    }

    /**
     * Same form as the MJPEG suffix, with action=live and high quality.
     */
    private String getVideoH264UrlSuffix(int chn) {
        return "ipc.flv?action=live&channel=" + chn + "&quality=high";
    }

    /**
     * 重连拉流（失败时1秒后重试）
     */
    private void restart() {
        // Runs on the worker thread. It stops the service, starts it, sets the xp2p info and
        // queries device status. Any failure stops the service and reposts restart 1 s later. The
        // loop ends on success, when a field is empty, or when stop clears the queue.
        L.ee(TAG, "通道断开，尝试重连");

        if (TextUtils.isEmpty(mCameraId) || TextUtils.isEmpty(mProduceId) || TextUtils.isEmpty(mDeviceName) || TextUtils.isEmpty(mXp2pInfo)) {
            L.ee(TAG, "重连失败，参数为空");
            return;
        }

        XP2P.stopService(mCameraId);

        int ret_int = XP2P.startService(mCameraId, mProduceId, mDeviceName);
        if (ret_int != 0) {
            L.ee(TAG, "腾讯video重连启动失败：startService错误 " + ret_int);
            XP2P.stopService(mCameraId);
            mWorkHandler.postDelayed(() -> {
                restart();
            }, 1000);
            return;
        }

        ret_int = XP2P.setParamsForXp2pInfo(mCameraId, "", "", mXp2pInfo);
        if (ret_int != 0) {
            L.ee(TAG, "腾讯video重连启动失败：setParamsForXp2pInfo错误 " + (ret_int == -1007 ? "APP SDK 版本与设备端 SDK 版本号不匹配，版本号需前两位保持一致" : "连接错误码 " + ret_int + "，通道断开"));
            XP2P.stopService(mCameraId);
            mWorkHandler.postDelayed(() -> {
                restart();
            }, 1000);
            return;
        }

        // Any non-zero result counts as failure and is retried. That includes device codes such as
        // 405 and -1 for an empty reply or list.
        ret_int = getDeviceStatus(mCameraId);
        if (ret_int != 0) {
            L.ee(TAG, "腾讯video重连启动失败：getDeviceStatus错误 ");
            XP2P.stopService(mCameraId);
            mWorkHandler.postDelayed(() -> {
                restart();
            }, 1000);
            return;
        }

        mUrlPrefix = XP2P.delegateHttpFlv(mCameraId);

        if (TextUtils.isEmpty(mUrlPrefix)) {
            L.ee(TAG, "腾讯video重连拉流失败，代理http flv为空url");
        } else {
            // Drops the surface and re-parents the view, then rebuilds the players without output.
            // When the new texture arrives, onSurfaceTextureAvailable rebuilds them again with the
            // surface.
            if (null != mSurface) {
                mSurface.release();
            }
            mSurface = null;
            resetTextureView();
            resetPlayer();
        }
    }

    /**
     * Returns the first entry's status code, or -1 for an empty reply or an empty list. Codes 0, 1
     * and 404 to 407 are logged; any other code is returned without a log.
     */
    private int getDeviceStatus(String camera_id) {
        //同步信令查询设备状态

        String get_device_st_cmd = "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=standard";
        String get_device_st_ret = XP2P.postCommandRequestSync(camera_id, get_device_st_cmd.getBytes(), get_device_st_cmd.getBytes().length, 2000000);
        if (TextUtils.isEmpty(get_device_st_ret)) {
            return -1;
        }

        List<DevStatus> list = JSONArray.parseArray(get_device_st_ret, DevStatus.class);
        if (list.size() > 0) {
            switch (list.get(0).status) {
                case 0:
                    L.dd(TAG, "getDeviceStatus 设备状态正常");
                    break;
                case 1:
                    L.dd(TAG, "getDeviceStatus 设备状态异常, 拒绝请求: " + get_device_st_ret);
                    break;
                case 404:
                    L.dd(TAG, "getDeviceStatus 设备状态异常 error request message : " + get_device_st_ret);
                    break;
                case 405:
                    L.dd(TAG, "getDeviceStatus 设备状态异常 connect number too many : " + get_device_st_ret);
                    break;
                case 406:
                    L.dd(TAG, "getDeviceStatus 设备状态异常 current command don't support : " + get_device_st_ret);
                    break;
                case 407:
                    L.dd(TAG, "getDeviceStatus 设备状态异常 device process error : " + get_device_st_ret);
                    break;
            }
            return list.get(0).status;
        }

        L.dd(TAG, "getDeviceStatus 获取设备状态失败");
        return -1;
    }

    private void resetTextureView() {
        // Runs on the main thread because it changes the view tree. mTextureView is read when the
        // task runs, so a stop between posting and running makes this a no-op.
        mMainHandler.post(() -> {
            TextureView textureView = mTextureView;
            if (null == textureView) {
                return;
            }
            ViewParent vp = textureView.getParent();
            if (null != vp && vp instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) vp;
                vg.removeView(textureView);
                // Index 0 puts the view beneath its siblings. Detaching and re-attaching makes the
                // TextureView provide a new SurfaceTexture, which is reported through
                // onSurfaceTextureAvailable.
                vg.addView(textureView, 0);//重新添加到父View最底层
            } else {
                L.ww(TAG, "重置贴图失败，贴图父View为空");
            }
        });
    }

    private void resetPlayer() {
        // Always posted, even from the worker, so the rebuild runs after the current task. Old
        // players are released first. If a step throws, the exception is logged and any player
        // already created stays assigned.
        mWorkHandler.post(() -> {
            try {
                if (null != mPlayer) {
                    mPlayer.release();
                    mPlayer = null;
                }

                if (null != mAudioPlayer) {
                    mAudioPlayer.release();
                    mAudioPlayer = null;
                }

                mPlayer = new IjkMediaPlayer();

                mPlayer.reset();
                // Sets a short analysis time, a 50 KB probe, no packet buffering, start on
                // prepare, one codec thread and no A/V start sync, and enables MediaCodec
                // decoding.
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 50 * 1024L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L);

                mPlayer.setFrameSpeed(1.5f);

                mPlayer.setMaxPacketNum(2);

                // Without a surface the player runs with no video output until a surface arrives
                // and the player is rebuilt.
                if (null != mSurface) {
                    mPlayer.setSurface(mSurface);
                }

                mPlayer.setDataSource(mUrlPrefix + getVideoMJPEGUrlSuffix(0));

                mPlayer.prepareAsync();

                // start is called right after prepareAsync. With start-on-prepared set, playback
                // also begins once preparation finishes.
                mPlayer.start();

                //单独开启一个音频播放器，播放流媒体

                mAudioPlayer = new IjkMediaPlayer();

                // The audio player uses the same options except a 256-byte probe. It gets no
                // surface and reads the audio path from the same prefix.
                mAudioPlayer.reset();
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 256L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L);

                mAudioPlayer.setDataSource(mUrlPrefix + getVideoMJPEGAACUrlSuffix());

                mAudioPlayer.prepareAsync();

                mAudioPlayer.start();


            } catch (Exception e) {
                e.printStackTrace();
                L.ee(TAG, "resetPlayer发生异常：" + e);
            }
        });
    }

    //获取NVR协议下对应通道数，对应类型的状态
    private String getNvrIpcStatus(int chn, int type) {
        // Type 0 selects "live"; any other value selects "voice".
        return "action=inner_define&channel=" + chn + "&cmd=get_device_st&type=" + (0 == type ? "live" : "voice") + "&quality=standard";
    }

    /**
     * 开启当前拉流通道流媒体数据记录（用于调试，需在拉流成功的情况下开启）
     */
    public void recordStreamForDebug() {
        // Needs a camera id and an existing video player, otherwise it only logs. The XP2P call
        // runs on the worker thread.
        mWorkHandler.post(() -> {
            if (TextUtils.isEmpty(mCameraId) || null == mPlayer) {
                L.ww(TAG, "腾讯video启动记录裸流失败，记录为空");
                return;
            }

            L.ww(TAG, "腾讯video启动记录裸流开始");

            XP2P.recordstream(mCameraId);
        });
    }

    //-----------------------------------------------------------------------------------------

    /**
     * 启动录像
     *
     * @param path 录像文件路劲
     * @return 是否启动成功
     */
    public boolean startRecord(String path) {
        // Runs on the caller's thread. Returns false when there is no player, the path is empty,
        // or the player's startRecord is non-zero.
        if (null != mPlayer && !TextUtils.isEmpty(path)) {
            int ret_int = mPlayer.startRecord(path);
            if (ret_int != 0) {
                L.ee(TAG, "腾讯video启动录像失败，该音视频格式不支持录像");
                return false;
            }
        } else {
            L.ee(TAG, "腾讯video启动录像失败，参数为空");
            return false;
        }

        return true;
    }

    /**
     * 停止录像
     */
    public void stopRecord() {
        // Does nothing without a player.
        if (null == mPlayer) {
            return;
        }
        mPlayer.stopRecord();
    }

    /**
     * 设置对讲录音静音
     *
     * @param mute 是否静音
     */
    public void setMute(boolean mute) {
        // Does nothing before start creates the recorder or after stop clears it.
        if (null != mAudioRecordUtil) {
            mAudioRecordUtil.setMute(mute);
        }
    }

    //------------------------------------------------------------------------------------------

    private boolean mTestRawFile = false; //是否测试裸流（将接收的裸流写入文件）
    /**
     * With mTestRawFile false, startRawFile, writeRawFile and stopRawFile each return without
     * touching the file.
     */
    private FileOutputStream mRawFileOutputStream = null;

    /**
     * Closes any earlier stream, then deletes and recreates raw_video.data in the app's external
     * files directory and opens it for appending. If creating or opening fails, the stream stays
     * null and later writes only log.
     */
    private void startRawFile() {
        if (!mTestRawFile) {
            return;
        }

        if (null != mRawFileOutputStream) {
            try {
                mRawFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                L.ee(TAG, "测试裸流关闭流异常: " + e);
            } finally {
                mRawFileOutputStream = null;
            }
        }

        String rootPath = mContext.getExternalFilesDir(null).getAbsolutePath();
        // Trims a trailing slash so the joined path has a single separator.
        if (rootPath.endsWith("/")) {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }

        String path = rootPath + "/raw_video.data";

        L.dd(TAG, "测试裸流文件地址：" + path);

        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }

        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            L.ee(TAG, "文件创建文件创建失败: " + e);
            return;
        }

        L.dd(TAG, "测试裸流文件创建文件创建成功");

        try {
            mRawFileOutputStream = new FileOutputStream(path, true);
        } catch (IOException e) {
            e.printStackTrace();
            mRawFileOutputStream = null;
            L.ee(TAG, "测试裸流文件创建写流异常: " + e);
        }
    }

    private void writeRawFile(byte[] bytes, int i) {
        // Posted to the worker so writes are ordered with opening and closing the file. Writes i
        // bytes starting at offset 0 of the array.
        mWorkHandler.post(() -> {
            if (!mTestRawFile) {
                return;
            }

            if (null == mRawFileOutputStream) {
                L.ee(TAG, "测试裸流写流为空");
                return;
            }

            try {
                mRawFileOutputStream.write(bytes, 0, i);
            } catch (IOException e) {
                e.printStackTrace();
                L.ee(TAG, "测试裸流写流异常: " + e);
            }
        });
    }

    /**
     * stop calls this after stopping the receive service. It closes the stream and always nulls
     * it, even if close throws.
     */
    private void stopRawFile() {
        if (!mTestRawFile) {
            return;
        }

        if (null == mRawFileOutputStream) {
            L.ee(TAG, "测试裸流写流为空");
            return;
        }

        try {
            mRawFileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            L.ee(TAG, "测试裸流关闭流异常: " + e);
        } finally {
            mRawFileOutputStream = null;
        }
    }
}
