package net.selsavex.lib.txvideo.app;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;

import com.tencent.xnet.XP2P;

import net.yt.lib.log.L;

/**
 * The talk recorder of one XP2P channel: it reads the microphone on its own thread and sends the
 * PCM to the device over the channel's send service. While muted it sends silence of the same
 * length, so the device's audio keeps its timing.
 */
public class MyAudioRecordUtil {
    private static final String TAG = "MyAudioRecordUtil";

    private final Context mContext;
    private final String mCameraId;
    private final int mSampleRate;
    private final int mChannelConfig;
    private final int mAudioFormat;
    private final int mPitch;
    private final boolean mEnableAec;
    private final boolean mEnableAgc;

    private volatile boolean mMute = false;
    private volatile boolean mRecording = false;
    private AudioRecord mAudioRecord;
    private AcousticEchoCanceler mAec;
    private AutomaticGainControl mAgc;
    private Thread mRecordThread;

    /**
     * @param cameraId  the channel id, "productId/deviceName"
     * @param pitch     voice change, 0 for none
     * @param enableAec use the echo canceller
     * @param enableAgc use the automatic gain control
     */
    public MyAudioRecordUtil(Context context, String cameraId, int sampleRate, int channelConfig, int audioFormat,
                             int pitch, boolean enableAec, boolean enableAgc) {
        mContext = context;
        mCameraId = cameraId;
        mSampleRate = sampleRate;
        mChannelConfig = channelConfig;
        mAudioFormat = audioFormat;
        mPitch = pitch;
        mEnableAec = enableAec;
        mEnableAgc = enableAgc;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /**
     * Starting a running recorder does nothing. A microphone that can't be opened is logged and
     * leaves the recorder stopped.
     */
    public synchronized void start() {
        if (mRecording) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        if (bufferSize <= 0) {
            L.ee(TAG, "录音参数不支持: " + mSampleRate);
            return;
        }
        try {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, mSampleRate,
                    mChannelConfig, mAudioFormat, bufferSize);
        } catch (Exception e) {
            L.ee(TAG, "录音机创建失败: " + e.getMessage());
            mAudioRecord = null;
            return;
        }
        if (AudioRecord.STATE_INITIALIZED != mAudioRecord.getState()) {
            L.ee(TAG, "录音机初始化失败");
            mAudioRecord.release();
            mAudioRecord = null;
            return;
        }
        if (mEnableAec) {
            mAec = AcousticEchoCanceler.create(mAudioRecord.getAudioSessionId());
            if (null != mAec) {
                mAec.setEnabled(true);
            }
        }
        if (mEnableAgc) {
            mAgc = AutomaticGainControl.create(mAudioRecord.getAudioSessionId());
            if (null != mAgc) {
                mAgc.setEnabled(true);
            }
        }

        final AudioRecord record = mAudioRecord;
        mRecording = true;
        record.startRecording();
        mRecordThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            byte[] silence = new byte[bufferSize];
            while (mRecording) {
                int len = record.read(buffer, 0, bufferSize);
                if (len <= 0) {
                    continue;
                }
                XP2P.dataSend(mCameraId, mMute ? silence : buffer, len);
            }
        }, TAG);
        mRecordThread.start();
    }

    /**
     * Stopping a stopped recorder does nothing.
     */
    public synchronized void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        if (null != mRecordThread) {
            try {
                mRecordThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mRecordThread = null;
        }
        if (null != mAec) {
            mAec.release();
            mAec = null;
        }
        if (null != mAgc) {
            mAgc.release();
            mAgc = null;
        }
        if (null != mAudioRecord) {
            try {
                mAudioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
