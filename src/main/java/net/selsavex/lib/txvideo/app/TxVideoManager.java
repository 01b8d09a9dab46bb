/*
 * Drives one live video session with a camera device over an XP2P channel. It opens the channel,
 * asks XP2P for a local HTTP-FLV address, plays that stream with IjkMediaPlayer onto a caller's
 * TextureView, and adds two-way talk, muting, recording and reconnect after a disconnect. A lazily
 * built singleton keeps the session state in fields, and most of it is read and written on one
 * HandlerThread: public calls and XP2P events post their work there, while view changes and a 500
 * ms statistics poll run on the main thread. Callers call init once, then start and stop for each
 * session, and uninit last. The TextureView listener closes the loop: a new SurfaceTexture
 * rebuilds the player on it, and the first frame with a known size lays out and rotates the view.
 */
package net.selsavex.lib.txvideo.app;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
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
 * start registers this object as the session view's SurfaceTextureListener and stopImpl
 * unregisters it, so the callbacks below follow the current session's view; TextureView delivers
 * them on the main thread.
 */
public class TxVideoManager implements TextureView.SurfaceTextureListener{
    private final String TAG = "TxVideoManager";
    /**
     * These are the values start accepts for videoFormat, and any other value makes start fail;
     * mDeviceVideoFormat then picks the stream URL, the status command, and whether a separate
     * audio player is built.
     */
    private final int VIDEO_MJPEG = 0;
    private final int VIDEO_H264 = 1;
    /**
     * The statistics poll is first posted by start once the channel parameters are accepted,
     * re-posts itself every 500 ms, and is removed by stopImpl or uninit.
     */
    private final int MSG_UPDATE_HUD = 1001;
    private Context mContext = null;
    private boolean mDebug = false;
    private Handler mMainHandler = null;//主线程处理handler
    private Handler mWorkHandler = null;//子线程处理handler
    private HandlerThread mWorkThread = null;
    private String mProduceId = null;//产品id
    private String mDeviceName = null;//设备名
    private String mXp2pInfo = null;//认证信息
    /**
     * This is the music volume that setSpeakerMute read on its last call; it is applied to both
     * players on unmute.
     */
    private int mVolumeValue = 0;
    private int mAppAudioSamplingRate = 0;
    /**
     * Set from start's argument, then cycled 0, 90, 180, 270 by rotateCamera; both layout routines
     * read it.
     */
    private int mDeviceVideoRotationAngle = 0; //视频旋转角度
    private int mDeviceVideoFormat = 0;//何种格式的视频
    /**
     * This is the session key productId + "/" + deviceName, for example "p1/d1", used in every
     * XP2P call. A non-null value marks an open session; start, stopImpl and the public helpers
     * test it before acting.
     */
    private String mCameraId = null;
    /**
     * mPlayer plays the FLV stream (for H264 its audio too); mAudioPlayer is only built for MJPEG
     * and plays a separate audio URL. resetPlayer rebuilds both, and stopImpl releases them.
     */
    private IjkMediaPlayer mPlayer = null;
    private IjkMediaPlayer mAudioPlayer = null;
    /**
     * Both are created by start after the channel parameters are accepted: the recorder is built
     * for mono 16-bit PCM at the app sampling rate for talk, and the observer's volume events
     * reach the players only while talk is on.
     */
    private VolumeChangeObserver mVolumeChangeObserver = null;
    private MyAudioRecordUtil mAudioRecordUtil = null;
    private TextureView mTextureView = null;
    private IStartCB mStartCB = null;
    /**
     * Wraps the view's SurfaceTexture and is null until onSurfaceTextureAvailable runs;
     * resetPlayer binds the player to it only when set. stopImpl and restart release and clear it.
     */
    private Surface mSurface = null;
    /**
     * The screen size is read once in init and never refreshed, so the layout math keeps using the
     * size from init time.
     */
    private int mScreenWidth = 0; //屏幕宽度
    private int mScreenHeight = 0;//屏幕高度
    /**
     * start sets it, and onSurfaceTextureUpdated clears it after laying out the first frame whose
     * video size is known; rotateCamera refuses to run while it is true.
     */
    private boolean mFirstIn = true; //第一次进入
    /**
     * Holds the local HTTP-FLV address returned by XP2P.delegateHttpFlv; resetPlayer appends a
     * stream suffix to it, and stopImpl clears it.
     */
    private volatile String mUrlPrefix = null; //url前缀
    /**
     * Becomes true only when setSpeak(true) gets status 0 back from the device, and false on
     * disable or stopImpl; volume events are forwarded only while it is set.
     */
    private boolean mSpeakEnable = false; //是否说话

    /**
     * When true, channel-up starts an XP2P receive service and avDataRecvHandle appends the
     * received bytes to a file, instead of playing through the FLV proxy.
     */
    private boolean mTestRawFile = false;//是否测试裸流（raw data）文件
    private FileOutputStream mRawFileOutputStream = null;//测试裸流写入文件管理
    private static TxVideoManager sInstance = null;


    /*****************************************外部接口***************************************/
    /**
     * 启动通道连接回调接口
     */
    public interface IStartCB{
        /**
         * Called on the work thread each time XP2P reports the channel as up, so it can fire again
         * after a reconnect.
         */
        void onStartConnect();//通道连接
        /**
         * Only start's own path calls onStartSucess, once a play address exists; onStartFail
         * covers bad arguments and XP2P setup errors.
         */
        void onStartSucess();//开启成功
        void onStartFail();//开启失败
        /**
         * Called from the main-thread poll every 500 ms with the player's getTcpSpeed value.
         */
        void onStartNetworSpeed(long value);//网速
    }

    /**
     * 开启对讲回调函数
     */
    public interface ISetSpeakCB {
        /**
         * Runs on the work thread. On enable it gets mSpeakEnable, which stays true if talk was
         * already on; on disable it gets false.
         */
        void onFinish(Boolean success);
    }


    /*****************************************内部实现***************************************/
    private TxVideoManager(){}

    /**
     * 获取单例
     */
    public static TxVideoManager I(){
        // Double-checked creation under the class lock, so concurrent first calls construct a
        // single instance.
        if(null == sInstance){
            synchronized (TxVideoManager.class){
                if(null == sInstance){
                    sInstance = new TxVideoManager();
                }
            }
        }

        return sInstance;
    }
    
    /**
     * 初始化
     * @param context 上下文
     * @param debug 日志开关
     */
    public void init(Context context, boolean debug){
        // Throws on a null context or while a context is still stored; uninit clears mContext, so
        // init can run again after uninit.
        if(null == context) {
            throw new IllegalArgumentException("初始化失败，参数为空");
        }else if(null != mContext){
            throw new IllegalArgumentException("请勿重复初始化");
        }

        mDebug = debug;
        mContext = context;

        // Each poll reads cache and speed figures from the current player, logs them in debug
        // mode, passes the speed to the start callback and re-posts itself 500 ms later.
        mMainHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {

                if(MSG_UPDATE_HUD == msg.what) {
                    final IjkMediaPlayer player = mPlayer;
                    if(player == null) {
                        // With no player yet the poll only reschedules, so it keeps going across
                        // player rebuilds; removing first drops any duplicate pending poll.
                        removeMessages(MSG_UPDATE_HUD);
                        sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
                        return;
                    }
                    long vcacheDuration = player.getVideoCachedDuration();

                    String audioCache = String.format(Locale.US, "%s, %s",
                            CommonUtils.formatedDurationMilli(player.getAudioCachedDuration()),
                            CommonUtils.formatedSize(player.getAudioCachedBytes()));

                    String videoCache = String.format(Locale.US, "%s, %s",
                            CommonUtils.formatedDurationMilli(vcacheDuration),
                            CommonUtils.formatedSize(player.getVideoCachedBytes()));

                    float videoDPS = player.getVideoDecodeFramesPerSecond();
                    float videoFPS = player.getVideoOutputFramesPerSecond();

                    long tcpBytesPerSecond = player.getTcpSpeed();

                    String tcpSpeed = String.format(Locale.US, "%s",
                            CommonUtils.formatedSpeed(tcpBytesPerSecond, 1000L));

                    if(mDebug) {
                        L.dd(TAG,
                                "TxVideoManager" +
                                        " tv_a_cache = " + audioCache +
                                        " tv_v_cache = " + videoCache +
                                        " tv_tcp_speed = " + tcpSpeed +
                                        " vdpsvfps = " + videoDPS + " " + videoFPS);
                    }

                    if(null != mStartCB){
                        mStartCB.onStartNetworSpeed(tcpBytesPerSecond);
                    }

                    removeMessages(MSG_UPDATE_HUD);
                    sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
                }
            }
        };

        // All session work runs on this one thread, so calls posted from any thread are applied
        // one at a time in posting order.
        mWorkThread = new HandlerThread(TAG);
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());

        // Screen pixels of the default display, used to fit the video. For example, a 1080x2340
        // portrait screen gives mScreenWidth 1080 and mScreenHeight 2340.
        WindowManager wm = (WindowManager)mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
    }

    /**
     * 资源释放
     */
    public void uninit(){
        // Precondition: init has run. Afterwards the handlers are null, so no other method may be
        // called until init runs again.
        mMainHandler.removeCallbacksAndMessages(null);

        // Queued work is dropped here, and a session still running, or one a stop() posted just
        // before uninit() was to end, is torn down on the work thread before it quits.
        mWorkHandler.removeCallbacksAndMessages(null);
        mWorkHandler.post(() -> stopImpl());
        //停止线程
        mWorkThread.quitSafely();
        try {
            mWorkThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the fields below are still cleared even if the join was
            // cut short.
            Thread.currentThread().interrupt();
        }
        mWorkThread = null;
        mWorkHandler = null;
        mMainHandler = null;
        // Cleared last: a start() still running on the work thread reads it.
        mContext = null;
    }

    /**
     * @param textureView 贴图
     * @param procutId 产品id
     * @param eviceName 设备名
     * @param xp2pinfo 认证信息
     * @param audioSamplingRate 音频采样率: 一般为 8000 16000。
     * @param videoRotationAngle 视频旋转角度: 一般为 0 90 180 270
     * @param videoFormat 视频格式：MJPEG_ACC = 0, H264_ACC = 1
     * @param enableAec 设置是否启用回音消除
     * @param isMuteMode 设置是否启用静音模式
     * @param cb 回调接口
     */
    public void start(final TextureView textureView, final String procutId, final String eviceName, final String xp2pinfo, final int audioSamplingRate, final int videoRotationAngle, final int videoFormat, final boolean enableAec, final boolean isMuteMode, final IStartCB cb){
        // Everything runs on the work thread, so start returns at once and results arrive through
        // cb. A session still open is torn down first, so the new one does not overlap it.
        mWorkHandler.post(() -> {
            if(null != mCameraId){
                L.ee(TAG, "腾讯video启动异常，之前的没有关闭");
                stopImpl();
            }

            if(null == textureView || TextUtils.isEmpty(procutId) || TextUtils.isEmpty(eviceName) || TextUtils.isEmpty(xp2pinfo)){
                L.ee(TAG, "腾讯video启动失败，参数为空");
                if(null != cb) {
                    cb.onStartFail();
                }
                return;
            }

            // Only 8000 or 16000 Hz, right-angle rotations and the two format constants pass. For
            // example, 44100 Hz or 45 degrees fails here before any session field is set.
            if(!(16000 == audioSamplingRate || 8000 == audioSamplingRate) || !(0 == videoRotationAngle || 90 == videoRotationAngle || 180 == videoRotationAngle || 270 == videoRotationAngle) ||
                !(VIDEO_MJPEG == videoFormat || VIDEO_H264 == videoFormat)){
                L.ee(TAG, "腾讯video启动失败，视频参数不正确: " + audioSamplingRate + " " + videoRotationAngle + " " + videoFormat);
                if(null != cb) {
                    cb.onStartFail();
                }
                return;
            }

            L.dd(TAG, "腾讯start produceId = " + procutId +
                                                       " deviceName = " + eviceName +
                                                       " xp2pInfo = ***" +
                                                       " appAudioSamplingRate = " + audioSamplingRate +
                                                       " deviceVideoRotationAngle = " + videoRotationAngle +
                                                       " deviceVideoFormat = " + videoFormat);
            L.dd(TAG, "腾讯videoXP2P版本号 = " + XP2P.getVersion());

            // The session fields are stored before the XP2P calls because the callback, restart
            // and the public helpers read them later.
            mTextureView = textureView;
            mTextureView.setSurfaceTextureListener(this);
            mProduceId = procutId;
            mDeviceName = eviceName;
            mXp2pInfo = xp2pinfo;
            mAppAudioSamplingRate = audioSamplingRate;
            mDeviceVideoRotationAngle = videoRotationAngle;
            mDeviceVideoFormat = videoFormat;
            mStartCB = cb;
            mFirstIn = true;
            mCameraId = mProduceId + "/" + mDeviceName;//规则：产品id +'/' ＋设备名
            // The callback is installed before startService, so events raised while the channel
            // opens reach it. Its handlers use the cb passed to this call, not mStartCB.
            XP2P.setLogEnable(mDebug, mDebug);
            XP2P.setCallback(new XP2PCallback() {
                @Override
                public void fail(String id, int errorCode) {
                    L.ee(TAG, "腾讯video"+"XP2P回调 fail msg = " + id + " errorCode = " + errorCode);
                }

                @Override
                public void commandRequest(String id, String msg) {
                    L.dd(TAG, "腾讯video"+"XP2P回调 commandRequest id = " + id + " msg = " + msg);
                }

                @Override
                public void xp2pEventNotify(String id, String msg, int event) {//事件通知
                    L.dd(TAG, "腾讯video"+"XP2P回调 xp2pEventNotify id " + id + " msg = " + msg + " event = " + event + " mSurface = " + (null == mSurface));
                    // Channel-up work is posted, so it runs on the work thread with the other
                    // session code, after whatever is already queued there.
                    if(1004 == event || 1005 == event){//建立通道成功
                        mWorkHandler.post(() -> {
                            L.dd(TAG, mCameraId + "通道建立成功");
                            if(null != cb){
                                cb.onStartConnect();
                            }

                            if(mTestRawFile){
                                startRawFile();//尝试启动测试裸流
                                XP2P.startAvRecvService(mCameraId, "action=live", false);
                            }else {
                                // A fresh proxy address is fetched on every channel-up, and an
                                // empty one stops here without any callback.
                                mUrlPrefix = XP2P.delegateHttpFlv(mCameraId);
                                L.dd(TAG, mCameraId + "通道建立成功 mUrlPrefix = " + mUrlPrefix);

                                if (TextUtils.isEmpty(mUrlPrefix)) {
                                    L.ee(TAG, "尝试拉流获取url失败，代理http flv为空url");
                                    return;
                                }

                                // resetTextureView moves the view to index 0 of its parent; the
                                // Surface then comes from onSurfaceTextureAvailable, which calls
                                // resetPlayer.
                                if (null == mSurface) {//未确定屏幕情况下，先用贴图充当surface
                                    resetTextureView();
                                } else {//已经确定是全屏，直接设置surface
                                    resetPlayer();
                                }
                            }
                        });
                    }else if(1003 == event){//通道断开
                        // A disconnect posts restart. It retries every second until it gets a play
                        // address or gives up on an empty one or on missing parameters; stopImpl's
                        // queue clear also ends it.
                        mWorkHandler.post(() -> restart());
                    }
                }

                @Override
                public void avDataRecvHandle(String id, byte[] bytesBuffer, int len) {
                    // Every received chunk is logged. Bytes are written only in raw test mode,
                    // through a post to the work thread.
                    L.dd(TAG, "腾讯video"+"XP2P回调 avDataRecvHandle id = " + id + " len = " + len);
                    if(mTestRawFile)
                        writeRawFile(bytesBuffer, len);
                }

                @Override
                public void avDataCloseHandle(String id, String msg, int errorCode) {
                    L.dd(TAG, "腾讯video"+"XP2P回调 avDataCloseHandle id = " + id + " msg = " + msg + " errorCode = " + errorCode);
                }

                @Override
                public String onDeviceMsgArrived(String id, byte[] bytesBuffer, int len) {
                    L.ee(TAG, "腾讯video"+"XP2P回调 onDeviceMsgArrived id = " + id + " len = " + len);
                    // The device gets the same fixed reply string for every message.
                    return "app reply to device";
                }
            });


            // A failure here or at setParamsForXp2pInfo undoes what was set up (service, callback,
            // mCameraId) and reports onStartFail; with mCameraId null, a later stop skips the XP2P
            // teardown.
            int errorNo = XP2P.startService(mCameraId, procutId, eviceName);
            if(0 != errorNo){
                L.ee(TAG, "腾讯video启动失败：startService错误 "  + errorNo);
                XP2P.setCallback(null);
                mCameraId = null;
                if(null != cb) {
                    cb.onStartFail();
                }
                return;
            }

            int errorNo2 = XP2P.setParamsForXp2pInfo(mCameraId, "", "", xp2pinfo);
            if(0 != errorNo2){
                // -1007 gets its own message; any other non-zero code is logged with its number.
                String error =  (-1007 == errorNo2) ? "APP SDK 版本与设备端 SDK 版本号不匹配，版本号需前两位保持一致" : "连接错误码 "  + errorNo2 + "，通道断开";
                L.ee(TAG, "腾讯video启动失败：setParamsForXp2pInfo错误 " + error);
                XP2P.stopService(mCameraId);
                XP2P.setCallback(null);
                mCameraId = null;
                if(null != cb) {
                    cb.onStartFail();
                }
                return;
            }

            // The statistics poll begins only after the channel parameters are accepted.
            mMainHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
            // Both effects depend on enableAec: when it is false, gain control is off too, even on
            // a device that has it.
            boolean supportAEC = enableAec ? AcousticEchoCanceler.isAvailable() : false;
            boolean supportAGC = enableAec ? AutomaticGainControl.isAvailable() : false;
            L.dd(TAG, "腾讯start supportAec = " + supportAEC + " supportAgc = " + supportAGC);
            //启动对讲的录音机
            mAudioRecordUtil = new MyAudioRecordUtil(mContext, mCameraId, mAppAudioSamplingRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 0, supportAEC, supportAGC);
            mAudioRecordUtil.setMute(isMuteMode);
            mVolumeChangeObserver = new VolumeChangeObserver(mContext);
            mVolumeChangeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
                @Override
                public void onVolumeChanged(int volume) {
                    // Volume events are applied on the work thread and ignored outside talk mode.
                    mWorkHandler.post(() -> {
                        if(mSpeakEnable){//在对讲模式，要同步音量
                            if(null != mPlayer){
                                mPlayer.setVolume(volume, volume);
                            }
                            if(null != mAudioPlayer) {
                                mAudioPlayer.setVolume(volume, volume);
                            }
                        }
                    });
                }
            });
            // The receiver stays registered until stopImpl unregisters it.
            mVolumeChangeObserver.registerReceiver();


            if(mTestRawFile){//测试裸流中
                startRawFile();//尝试启动测试裸流
                XP2P.startAvRecvService(mCameraId, "action=live", false);//mjpeg
            }else {
                // If the proxy address is empty, start returns with neither onStartSucess nor
                // onStartFail; a later channel-up event repeats this step.
                mUrlPrefix = XP2P.delegateHttpFlv(mCameraId);

                if (TextUtils.isEmpty(mUrlPrefix)) {
                    L.ww(TAG, "腾讯video启动获取播放url失败，代理http flv为空url");
                    return;
                }

                if (null == mSurface) {//未确定屏幕情况下，先用贴图充当surface
                    resetTextureView();
                } else {//已经确定是全屏，直接设置surface
                    resetPlayer();
                }

                // Success is reported once the player rebuild has been queued, before any frame
                // plays.
                if(null != cb){
                    cb.onStartSucess();
                }
            }
        });
    }

    /**
     * Posted, so it runs after any start already queued; stopImpl then drops whatever else is
     * pending.
     */
    public void stop(){
        mWorkHandler.post(() -> stopImpl());
    }


    /**
     * 停止视频
     */
    private void stopImpl(){
        // Clearing the queue first drops pending resetPlayer calls, restart retries and channel-up
        // work, so none of them runs after teardown.
        mWorkHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeMessages(MSG_UPDATE_HUD);

        // Teardown order: video player, recorder, send service, observer, audio player, raw file,
        // XP2P service and callback, then the view listener and Surface. Each step has a null
        // check, so with no session open little more than the callback reset and field clearing
        // runs.
        if(null != mPlayer) {
            mPlayer.release();
            mPlayer = null;
        }

        if(null != mAudioRecordUtil) {
            mAudioRecordUtil.stop();
            mAudioRecordUtil = null;
        }

        if(null != mCameraId) {
            XP2P.stopSendService(mCameraId, null);
        }

        if(null != mVolumeChangeObserver) {
            mVolumeChangeObserver.unregisterReceiver();
            mVolumeChangeObserver = null;
        }

        if(null != mAudioPlayer){
            mAudioPlayer.release();
            mAudioPlayer = null;
        }

        if(mTestRawFile) {
            XP2P.stopAvRecvService(mCameraId, null);
            stopRawFile();
        }

        if(null != mCameraId) {
            XP2P.stopService(mCameraId);
        }

        XP2P.setCallback(null);

        // Detaching the listener stops this object's surface callbacks for a view the caller may
        // keep using.
        if(null != mTextureView) {
            mTextureView.setSurfaceTextureListener(null);
            mTextureView = null;
        }

        if(null != mSurface) {
            mSurface.release();
        }
        mSurface = null;
        mUrlPrefix = null;
        mCameraId = null;
        mSpeakEnable = false;
        // Clearing mStartCB stops speed reports. mFirstIn and the stored device parameters stay
        // until the next start.
        mStartCB = null;
    }



    /**
     * 开启对讲
     * @param enable 是否开启
     * @param callback 回调函数
     */
    public void setSpeak(boolean enable, ISetSpeakCB callback){
        // The enable path asks the device for its voice status on channel 0 and starts the send
        // service and microphone only if the first entry's status is 0. The request is synchronous
        // and holds the work thread until a reply or the timeout, delaying queued work.
        mWorkHandler.post(() -> {
            if(enable){
                int channel = 0;
                int type = 1;
                String command = getNvrIpcStatus(channel, type);
                int commandsize = command.getBytes().length;
                String responseDevIpcStatus = XP2P.postCommandRequestSync(mCameraId, command.getBytes(), commandsize, 2000000);

                // An empty reply leaves talk as it was and reports the current state.
                if(TextUtils.isEmpty(responseDevIpcStatus)) {
                    L.ww(TAG, "执行信令失败，获取对讲数据失败");
                    if(null != callback) {
                        callback.onFinish(mSpeakEnable);
                    }
                    return;
                }

                // Only the first array entry is checked, and an empty array counts as a refusal.
                List<DevStatus> list = JSONArray.parseArray(responseDevIpcStatus, DevStatus.class);
                if(0 < list.size() && 0 == list.get(0).status){//设备状态正常
                    XP2P.runSendService(mCameraId, "channel=0", false);//启动对讲
                    mAudioRecordUtil.start();//启动音频录制
                    mSpeakEnable = true;
                } else {
                    L.ww(TAG, "执行信令失败，设置对讲数据开启失败");
                }

                if(null != callback) {
                    callback.onFinish(mSpeakEnable);
                }
            }else{
                //关闭所有声音
                if(null != mAudioRecordUtil) {
                    // The disable path stops the recorder and send service and always reports
                    // false.
                    mAudioRecordUtil.stop();
                }
                XP2P.stopSendService(mCameraId, null);

                mSpeakEnable = false;

                if(null != callback) {
                    callback.onFinish(false);
                }
            }
        });
    }

    /**
     * 设置旋转角度
     */
    public boolean rotateCamera()  {

        // Runs on the caller's thread and changes view layout directly, which Android allows only
        // on the main thread.
        if(null == mPlayer){
            L.ww(TAG, "rotateCamera, mPlayer == null");
            return false;
        }

        if(0 >= mPlayer.getVideoWidth() || 0 >= mPlayer.getVideoHeight()){
            L.ww(TAG, "rotateCamera, mPlayer width or height is zero!");
            return false;
        }

        if(null == mTextureView){
            L.ww(TAG, "rotateCamera, mTextureView == null");
            return false;
        }

        // Refuses until the first-frame layout has run in onSurfaceTextureUpdated.
        if (mFirstIn){
            L.ww(TAG, "rotateCamera, wait for first in false!");
            return false;
        }

        ViewGroup.LayoutParams lp = mTextureView.getLayoutParams();

        L.dd(TAG, "rotateCamera, " +
                " rotation angle = " + mDeviceVideoRotationAngle +
                " screen width = " + mScreenWidth +
                " height = " + mScreenHeight +
                " player width = " + mPlayer.getVideoWidth() +
                " height = " + mPlayer.getVideoHeight() +
                " view width = " + lp.width +
                " height = " + lp.height +
                " translationX = " + mTextureView.getTranslationX() +
                " translationY = " + mTextureView.getTranslationY() +
                " rotation = " + mTextureView.getRotation());

        // Advances a quarter turn and wraps 270 back to 0.
        mDeviceVideoRotationAngle += 90;
        if (360 == mDeviceVideoRotationAngle){
            mDeviceVideoRotationAngle = 0;
        }

        // Example: a 1080x2340 screen with 1280x720 video gives scaleScreen 0.46 < scaleVideo
        // 1.78, so the width is 1080 and the height is 720*1080/1280 = 607 (integer division).
        if(0 == mDeviceVideoRotationAngle || 180 == mDeviceVideoRotationAngle){
            float scaleScreen = (float)mScreenWidth / mScreenHeight;
            float scaleVideo = (float)mPlayer.getVideoWidth() / mPlayer.getVideoHeight();

            if (scaleScreen > scaleVideo){//屏幕比较扁
                //按照高来缩放比例
                lp.height = mScreenHeight;
                lp.width = mPlayer.getVideoWidth() * mScreenHeight / mPlayer.getVideoHeight();//算出应该设置的宽度
            }else{//屏幕比较高
                //按照宽来缩放比例
                lp.height = mPlayer.getVideoHeight() * mScreenWidth / mPlayer.getVideoWidth();//算出应该设置的高度
                lp.width = mScreenWidth;
            }

            mTextureView.setLayoutParams(lp);
        }else if(90 == mDeviceVideoRotationAngle || 270 == mDeviceVideoRotationAngle){
            float scaleScreen = (float)mScreenWidth / mScreenHeight;
            float scaleVideo = (float)mPlayer.getVideoHeight() / mPlayer.getVideoWidth();

            if (scaleScreen > scaleVideo){//屏幕比较扁
                //按照高来缩放比例
                lp.height = mScreenHeight;
                lp.width = mPlayer.getVideoHeight() * mScreenHeight / mPlayer.getVideoWidth();//算出应该设置的宽度
            }else{//屏幕比较高
                //按照宽来缩放比例
                lp.height = mPlayer.getVideoWidth() * mScreenWidth / mPlayer.getVideoHeight();//算出应该设置的高度
                lp.width = mScreenWidth;
            }

            // The unrotated view gets the swapped size (1920x1080 in the example), so after the
            // quarter turn it shows as 1080 wide and 1920 tall.
            int temp = lp.width;
            lp.width = lp.height;
            lp.height = temp;

            mTextureView.setLayoutParams(lp);
        }

        // The pivot sits at the view's center, so the view turns in place; rotation is set even
        // for 0 to undo the earlier 270.
        mTextureView.setPivotX(lp.width / 2);
        mTextureView.setPivotY(lp.height / 2);
        mTextureView.setRotation(mDeviceVideoRotationAngle);
        return true;
    }

    /*****************************************贴图回调接口***************************************/
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Fires when the view gets a SurfaceTexture, including after resetTextureView re-adds it.
        // The Surface swap and player rebuild run on the work thread, in order with other session
        // work.
        L.dd(TAG, "贴图onSurfaceTextureAvailable, width = " + width + " height = " + height);
        mWorkHandler.post(() -> {
            if(null != mSurface) {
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
        L.dd(TAG, "贴图onSurfaceTextureDestroyed");
        // Returning true lets the TextureView release the SurfaceTexture itself; mSurface still
        // wraps it until it is replaced or released.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Runs for every drawn frame on the main thread. Only the first frame with a non-zero
        // video size, while mFirstIn is set, changes the layout.
        if(null == mPlayer){
            L.ww(TAG, "onSurfaceTextureUpdated, mPlayer == null");
            return;
        }

        if(0 >= mPlayer.getVideoWidth() || 0 >= mPlayer.getVideoHeight()){
            L.ww(TAG, "onSurfaceTextureUpdated, mPlayer width or height is zero!");
            return;
        }

        if (mFirstIn){
            ViewGroup.LayoutParams lp = mTextureView.getLayoutParams();

            L.dd(TAG, "onSurfaceTextureUpdated, " +
                    " rotation angle = " + mDeviceVideoRotationAngle +
                    " screen width = " + mScreenWidth +
                    " height = " + mScreenHeight +
                    " player width = " + mPlayer.getVideoWidth() +
                    " height = " + mPlayer.getVideoHeight() +
                    " texture_view width = " + lp.width +
                    " height = " + lp.height +
                    " translationX = " + mTextureView.getTranslationX() +
                    " translationY = " + mTextureView.getTranslationY() +
                    " rotation = " + mTextureView.getRotation());

            // Example at 0 degrees: a 1080x2340 screen with 1280x720 video gives width 1080 and
            // height 607. At 180 degrees the same size is also turned about its center.
            if(0 == mDeviceVideoRotationAngle || 180 == mDeviceVideoRotationAngle){
                float scaleScreen = (float)mScreenWidth / mScreenHeight;
                float scaleVideo = (float)mPlayer.getVideoWidth() / mPlayer.getVideoHeight();

                if (scaleScreen > scaleVideo){//屏幕比较扁
                    //按照高来缩放比例
                    lp.height = mScreenHeight;
                    lp.width = mPlayer.getVideoWidth() * mScreenHeight / mPlayer.getVideoHeight();//算出应该设置的宽度
                }else{//屏幕比较高
                    //按照宽来缩放比例
                    lp.height = mPlayer.getVideoHeight() * mScreenWidth / mPlayer.getVideoWidth();//算出应该设置的高度
                    lp.width = mScreenWidth;
                }

                mTextureView.setLayoutParams(lp);

                if(180 == mDeviceVideoRotationAngle){
                    mTextureView.setPivotX(lp.width / 2);
                    mTextureView.setPivotY(lp.height / 2);
                    mTextureView.setRotation(180);
                }
            }else if(90 == mDeviceVideoRotationAngle || 270 == mDeviceVideoRotationAngle){
                // Example at 90 degrees: scaleVideo 0.5625 > 0.46, so rotationWidth = 1080 and
                // rotationHeight = 1280*1080/720 = 1920.
                float scaleScreen = (float)mScreenWidth / mScreenHeight;
                float scaleVideo = (float)mPlayer.getVideoHeight() / mPlayer.getVideoWidth();

                int rotationWidth = 0;
                int rotationHeight = 0;

                if (scaleScreen > scaleVideo){//屏幕比较扁
                    //按照高来缩放比例
                    rotationWidth = mPlayer.getVideoHeight() * mScreenHeight / mPlayer.getVideoWidth();
                    rotationHeight = mScreenHeight;
                }else{//屏幕比较高
                    //按照宽来缩放比例
                    rotationWidth = mScreenWidth;
                    rotationHeight = mPlayer.getVideoWidth() * mScreenWidth / mPlayer.getVideoHeight();
                }

                L.dd(TAG, "onSurfaceTextureUpdated2, "+" rotationWidth = "+rotationWidth+" rotationHeight = "+rotationHeight);
                // Storing the size swapped (width 1920, height 1080 in the example) lays the view
                // out landscape-wise; the rotation below turns it upright to 1080x1920.
                lp.height = rotationWidth;
                lp.width = rotationHeight;
                L.dd(TAG, "onSurfaceTextureUpdated3, "+" rotationWidth = "+rotationHeight+" rotationHeight = "+rotationWidth+" lp.width = "+lp.width+" lp.height = "+lp.height);
                mTextureView.setLayoutParams(lp);
                mTextureView.setPivotX(lp.width / 2);
                mTextureView.setPivotY(lp.height / 2);
                mTextureView.setRotation(mDeviceVideoRotationAngle);
            }

            // Cleared once the first sized frame has been handled, so frames that arrive before
            // the video size is known keep retrying.
            mFirstIn = false;
        }
    }

    /*****************************************私有函数***************************************/
    /**
     * 重连
     */
    private void restart(){
        // Runs on the work thread after a disconnect. It rebuilds the XP2P channel from the stored
        // parameters, checks the device's live status, then fetches a new proxy address and
        // rebuilds the view position and player; any failure before the address step retries the
        // whole method 1000 ms later, with no limit.
        L.ee(TAG, "通道断开，尝试重连");
        // An empty field means no session, for instance after stopImpl cleared mCameraId, and the
        // retry chain ends here.
        if(TextUtils.isEmpty(mCameraId) || TextUtils.isEmpty(mProduceId) || TextUtils.isEmpty(mDeviceName) || TextUtils.isEmpty(mXp2pInfo)){
            L.ee(TAG, "重连失败，参数为空");
            return;
        }

        XP2P.stopService(mCameraId);

        int errorNo = XP2P.startService(mCameraId, mProduceId, mDeviceName);
        if(0 != errorNo){
            L.ee(TAG, "腾讯video重连启动失败：startService错误 "  + errorNo);
            XP2P.stopService(mCameraId);
            mWorkHandler.postDelayed(() -> restart(), 1000);
            return;
        }

        int errorNo2 = XP2P.setParamsForXp2pInfo(mCameraId, "", "", mXp2pInfo);
        if(0 != errorNo2){
            String error =  (-1007 == errorNo2) ? "APP SDK 版本与设备端 SDK 版本号不匹配，版本号需前两位保持一致" : "连接错误码 "  + errorNo2 + "，通道断开";
            L.ee(TAG, "腾讯video重连启动失败：setParamsForXp2pInfo错误 " + error);
            XP2P.stopService(mCameraId);
            mWorkHandler.postDelayed(() -> restart(), 1000);
            return;
        }

        //询问设备状态，防止设备音视频数据没有打开
        int deviceStatus = getDeviceStatus(mCameraId);
        if(0 != deviceStatus){
            L.ee(TAG, "腾讯video重连启动失败：getDeviceStatus错误 ");
            XP2P.stopService(mCameraId);
            mWorkHandler.postDelayed(() -> restart(), 1000);
            return;
        }

        mUrlPrefix = XP2P.delegateHttpFlv(mCameraId);

        // An empty address ends the retries without any callback.
        if (TextUtils.isEmpty(mUrlPrefix)) {
            L.ee(TAG, "腾讯video重连拉流失败，代理http flv为空url");
            return;
        }

        // With the Surface dropped, the player built below has no output until
        // onSurfaceTextureAvailable supplies a new Surface and rebuilds it.
        if(null != mSurface) {
            mSurface.release();
        }
        mSurface = null;
        resetTextureView();
        resetPlayer();
    }

    /**
     * 获取设备状态
     * @param cameraId 通道id
     * @return -1:error 0:good 1:设备状态异常, 拒绝请求 404:设备状态异常 请求信令出错  405： 设备状态异常 连接数过多  406:设备状态异常 不支持特定指令  407: 设备状态异常 设备处理失败
     */
    private int getDeviceStatus(String cameraId){
        // The quality field follows the format: high for H264 and standard otherwise, so an MJPEG
        // device is asked with "...&type=live&quality=standard".
        final String command = (VIDEO_H264 == mDeviceVideoFormat) ?  "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=high" : "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=standard";
        int commandsize = command.getBytes().length;
        // Blocks the work thread until a reply arrives or the timeout passes.
        String responseDevIpcStatus = XP2P.postCommandRequestSync(cameraId, command.getBytes(), commandsize, 2000000);

        if(TextUtils.isEmpty(responseDevIpcStatus)){
            return -1;
        }

        // Returns the first entry's status whatever its value and logs the known codes; an empty
        // reply or an empty list gives -1.
        List<DevStatus> list = JSONArray.parseArray(responseDevIpcStatus, DevStatus.class);
        if(0 < list.size()){
            switch (list.get(0).status) {
                case 0:
                    L.dd(TAG,"getDeviceStatus 设备状态正常");
                    break;
                case 1:
                    L.dd(TAG,"getDeviceStatus 设备状态异常, 拒绝请求: " + responseDevIpcStatus);
                    break;
                case 404:
                    L.dd(TAG,"getDeviceStatus 设备状态异常 error request message : " + responseDevIpcStatus);
                    break;
                case 405:
                    L.dd(TAG,"getDeviceStatus 设备状态异常 connect number too many : " + responseDevIpcStatus);
                    break;
                case 406:
                    L.dd(TAG,"getDeviceStatus 设备状态异常 current command don't support : " + responseDevIpcStatus);
                    break;
                case 407:
                    L.dd(TAG,"getDeviceStatus 设备状态异常 device process error : " + responseDevIpcStatus);
                    break;
                default:
                    break;
            }
            return list.get(0).status;
        }else{
            L.dd(TAG,"getDeviceStatus 获取设备状态失败");
            return -1;
        }
    }

    /**
     * 重置textureview到第0层
     */
    private void resetTextureView(){
        // View hierarchy changes run on the main thread. mTextureView is copied to a local because
        // stopImpl on the work thread may clear it meanwhile.
        mMainHandler.post(() -> {
            TextureView textureView = mTextureView;
            if(null == textureView){
                return;
            }
            ViewParent viewParent = textureView.getParent();

            if(null == viewParent || !(viewParent instanceof ViewGroup)){
                L.ww(TAG, "重置贴图失败，贴图父View为空");
                return;
            }

            ViewGroup viewGroup = (ViewGroup)viewParent;
            // Re-adding at index 0 puts the view first in its parent's drawing order, below its
            // siblings.
            viewGroup.removeView(textureView);
            viewGroup.addView(textureView, 0);
        });
    }

    /**
     * 设置播放器流源
     */
    private void resetPlayer(){
        // Posted even when called from the work thread, so the rebuild runs after the current task
        // finishes.
        mWorkHandler.post(() -> {
            try {
                // The old players are released before new ones are made, so this method leaves at
                // most one video player and one audio player.
                if(null != mPlayer){
                    mPlayer.release();
                    mPlayer = null;
                }

                if(null != mAudioPlayer){
                    mAudioPlayer.release();
                    mAudioPlayer = null;
                }

                mPlayer = new IjkMediaPlayer();
                mPlayer.reset();
                // packet-buffering 0 and start-on-prepared 1 let playback start when preparation
                // ends without filling a buffer first; the video probesize is 1024 * 50 = 51200
                // bytes.
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024 * 50);//flv音视频交错数据，声音被视频包缓冲，最序的是视频
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1L);//线程数量，减少cpu使用率
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0L);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
                mPlayer.setFrameSpeed(1.5f);
                mPlayer.setMaxPacketNum(2);//控制缓冲图片数量


                // Without a Surface the player still opens the stream, and
                // onSurfaceTextureAvailable rebuilds it once a Surface exists.
                if(null != mSurface) {
                    mPlayer.setSurface(mSurface);
                }
                // For H264 this is mUrlPrefix + "ipc.flv?action=live&channel=0&quality=high".
                mPlayer.setDataSource(mUrlPrefix + getVideoUrlSuffix(0));
                mPlayer.prepareAsync();
                mPlayer.start();


                if(VIDEO_H264 == mDeviceVideoFormat){//只有mjpeg格式的音频需要独立的播放器，H264不用以下的音频设置
                    return;
                }

                //音频
                mAudioPlayer = new IjkMediaPlayer();
                mAudioPlayer.reset();
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 256L);//flv音视频交错数据，声音被视频包缓冲，最序的是视频
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1L);//线程数量，减少cpu使用率
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0L);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                mAudioPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);

                mAudioPlayer.setDataSource(mUrlPrefix + getVideoMJPEGAACUrlSuffix());
                mAudioPlayer.prepareAsync();
                mAudioPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                L.ee(TAG, "resetPlayer发生异常：" + e);
            }
        });
    }

    /**
     * 设置话筒静音
     * @param enable 是否静音
     */
    public void setMicrophoneMute(boolean enable){
        // Does nothing unless a session and a recorder exist.
        mWorkHandler.post(() -> {
            if(null == mCameraId){
                return;
            }

            if(null == mAudioRecordUtil){
                return;
            }

            mAudioRecordUtil.setMute(enable);
        });
    }

    /**
     * 设置扬声器静音
     * @param enable 是否静音
     */
    public void setSpeakerMute(boolean enable){
        mWorkHandler.post(() -> {
            if(null == mCameraId){
                return;
            }

            if(null == mVolumeChangeObserver){
                return;
            }

            // The current music volume is read on every call, and unmuting applies it to both
            // players.
            mVolumeValue = mVolumeChangeObserver.getCurrentMusicVolume();

            if(enable){
                if(null != mPlayer) {
                    mPlayer.setVolume(0, 0);
                }
                if(null != mAudioPlayer) {
                    mAudioPlayer.setVolume(0, 0);
                }
            }else{
                if(null != mPlayer) {
                    mPlayer.setVolume(mVolumeValue, mVolumeValue);
                }
                if(null != mAudioPlayer) {
                    mAudioPlayer.setVolume(mVolumeValue, mVolumeValue);
                }
            }
        });
    }

    /**
     * 裸流调试
     */
    public void recordStreamForDebug(){
        mWorkHandler.post(() -> {
            // Starts XP2P stream recording only while a session and a player exist; otherwise it
            // only logs.
            if((null != mCameraId) && (null != mPlayer)) {
                L.ww(TAG,"腾讯video启动记录裸流开始");
                XP2P.recordstream(mCameraId);
            } else {
                L.ww(TAG,"腾讯video启动记录裸流失败，记录为空");
            }
        });
    }

    /**
     * 开启录像
     * @param path 录像的路径
     */
    public void startRecord(final String path){
        mWorkHandler.post(() -> {
            // Needs an open session, a built player and a non-empty path; a non-zero result from
            // startRecord is only logged.
            if(null == mCameraId || null == mPlayer || TextUtils.isEmpty(path)){
                L.ee(TAG, "腾讯video启动录像失败，参数为空");
                return;
            }

            int errorNo = mPlayer.startRecord(path);
            if(0 != errorNo){
                L.ee(TAG, "腾讯video启动录像失败，该音视频格式不支持录像");
            }
        });
    }

    /**
     * 停止录像
     */
    public void stopRecord(){
        mWorkHandler.post(() -> {
            if(null == mCameraId || null == mPlayer){
                return;
            }

            mPlayer.stopRecord();
        });
    }

    /**
     * 开启裸流文件，用于测试
     */
    private void startRawFile() {
        // Replaces any open stream, recreates raw_video.data empty in the app's external files
        // directory, then opens it for appending.
        if(!mTestRawFile){
            return;
        }

        if(null != mRawFileOutputStream){
            try {
                mRawFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                L.ee(TAG, "测试裸流关闭流异常: " + e);
            }finally {
                mRawFileOutputStream = null;
            }
        }

        //去掉目录末尾的"/"
        String rootPath = mContext.getExternalFilesDir(null).getAbsolutePath();
        // Trims a trailing slash so the joined path has a single separator.
        if(rootPath.endsWith("/")){
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }

        String rawFilePath =  rootPath + "/raw_video.data";

        L.dd(TAG, "测试裸流文件地址：" + rawFilePath);
        //创建裸流文件
        File rawFile = new File(rawFilePath);
        if(rawFile.exists()) {
            rawFile.delete();
        }
        try {
            rawFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            L.ee(TAG, "文件创建文件创建失败: " + e);
            return;
        }

        L.dd(TAG, "测试裸流文件创建文件创建成功");

        try {
            mRawFileOutputStream = new FileOutputStream(rawFilePath, true);
        } catch (IOException e) {
            e.printStackTrace();
            mRawFileOutputStream = null;
            L.ee(TAG, "测试裸流文件创建写流异常: " + e);
        }
    }

    /**
     * 写裸流数据文件，用于测试
     * @param rawData 裸数据
     * @param length 裸数据长度
     */
    private void writeRawFile(final byte[] rawData, final int length){
        // Writes run on the work thread in posting order, so chunks reach the file in the order
        // the callback posted them.
        mWorkHandler.post(() -> {
            if (!mTestRawFile) {
                return;
            }

            if(null == mRawFileOutputStream){
                L.ee(TAG, "测试裸流写流为空");
                return;
            }

            try {
                mRawFileOutputStream.write(rawData, 0, length);
            } catch (IOException e) {
                e.printStackTrace();
                L.ee(TAG, "测试裸流写流异常: " + e);
                return;
            }
        });
    }

    /**
     * 停止裸流文件，用于测试
     */
    private void stopRawFile(){
        if(!mTestRawFile){
            return;
        }

        // Closing clears the stream field even when close throws, so the next startRawFile opens a
        // new one.
        if(null ==  mRawFileOutputStream){
            L.ee(TAG, "测试裸流写流为空");
            return;
        }

        try {
            mRawFileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            L.ee(TAG, "测试裸流关闭流异常: " + e);
        }finally {
            mRawFileOutputStream = null;
        }
    }

    /**
     * 获取目标音视频参数
     * @param channel 音视频通道
     * @return 目标url
     */
    private String getVideoUrlSuffix(int channel){
        // With MJPEG, channel 0 gives "ipc.flv?action=live-mjpg&channel=0&quality=standard"; H264
        // and any other value give the live, high-quality form.
        if(mDeviceVideoFormat == VIDEO_MJPEG){
            return "ipc.flv?action=live-mjpg&channel=" + channel + "&quality=standard";
        }else if(mDeviceVideoFormat == VIDEO_H264){
            return "ipc.flv?action=live&channel=" + channel +"&quality=high";
        }

        return "ipc.flv?action=live&channel=" + channel +"&quality=high";
    }

    /**
     * 获取目标音视频参数
     * @param channel 音视频通道
     * @param type 0获取音视频列表 1获取对讲数据
     * @return 目标url
     */
    private String getNvrIpcStatus(int channel, int type){
        // type 0 selects live and any other value voice. setSpeak passes 1, so for H264 the
        // command is "action=inner_define&channel=0&cmd=get_device_st&type=voice&quality=high".
        String typeStr = (0 == type) ? "live" : "voice";

        if(mDeviceVideoFormat == VIDEO_MJPEG){
            return "action=inner_define&channel=" + channel +"&cmd=get_device_st&type=" + typeStr +"&quality=standard";
        }else if(mDeviceVideoFormat == VIDEO_H264){
            return "action=inner_define&channel=" + channel +"&cmd=get_device_st&type=" + typeStr +"&quality=high";
        }

        return "action=inner_define&channel=" + channel +"&cmd=get_device_st&type=" + typeStr +"&quality=high";
    }

    /**
     * 获取音频参数，mjpeg格式用
     */
    private String getVideoMJPEGAACUrlSuffix(){
        return "ipc.flv?action=live-audio";
    }

}
