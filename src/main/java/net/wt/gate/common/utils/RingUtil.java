/*
 * Plays a looping doorbell sound from the app's assets and vibrates in a repeating pattern, as one
 * shared instance for the process. ring(true) starts and ring(false) stops, while ring(long)
 * starts and posts a stop to a main-thread Handler after the given milliseconds. Both ring methods
 * clear pending Handler callbacks, so an earlier timed stop cannot cut a newer ring short.
 * Starting and stopping both lock on RingUtil.class, and every start first tears down any player,
 * vibrator and asset descriptor left from the previous ring.
 */
package net.wt.gate.common.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

import net.yt.lib.sdk.core.AppHelper;

public class RingUtil {

    private final String TAG = "RingUtil";


    /**
     * volatile lets get() check this field outside the lock without seeing a half-built instance.
     */
    private static volatile RingUtil mInstance;
    private MediaPlayer mMediaPlayer = null;
    private Vibrator mVibrator = null;
    /**
     * The first value is the delay before the motor turns on, then off/on times alternate; repeat
     * index 1 passed to vibrate() loops from the first 400 ms burst until cancel().
     */
    private static final long[] VIBRATE_PATTERN = {100, 400, 100, 400};
    private AssetFileDescriptor mRingtoneDescriptor = null;
    /**
     * Bound to the main looper, so timed stops from ring(long) always run on the main thread,
     * whichever thread called ring.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private RingUtil() {
    }

    public static RingUtil get() {
        if (mInstance == null) {
            synchronized (RingUtil.class) {
                if (mInstance == null) {
                    mInstance = new RingUtil();
                }
            }
        }
        return mInstance;
    }

    public void ring(boolean start) {
        // Drops any stop still queued by ring(long), so ring(true) rings until ring(false) and
        // ring(false) leaves nothing pending.
        mHandler.removeCallbacksAndMessages(null);
        if (start) {
            applyRingAndVib();
        } else {
            stopRingAndVib();
        }
    }

    /**
     * For example, ring(30000) rings for 30 s; calling it again within that time restarts the
     * sound and replaces the old stop with a new 30 s one.
     */
    public void ring(long time) {
        applyRingAndVib();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> RingUtil.this.stopRingAndVib(), time);
    }


    private void applyRingAndVib() {
        // The lock is re-entrant, so the nested stopRingAndVib() call below, which takes the same
        // lock, does not block.
        synchronized (RingUtil.class) {
            // Releases the previous player, vibrator and descriptor before new ones overwrite the
            // fields.
            stopRingAndVib();
            //静音不响铃
            if (!isSilentMode()) {
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        // The descriptor stays open while playing and is closed by
                        // stopRingAndVib().
                        mRingtoneDescriptor = AppHelper.I().getApp().getAssets().openFd("doorbell.mp3");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mMediaPlayer.setDataSource(mRingtoneDescriptor.getFileDescriptor(),
                            mRingtoneDescriptor.getStartOffset(), mRingtoneDescriptor.getLength());
                    // Looping means the sound only ends through stopRingAndVib(), from
                    // ring(false), the timed stop or the error listener.
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            // Returning false tells MediaPlayer the error was not handled, so its
                            // completion callback is invoked as well.
                            stopRingAndVib();
                            return false;
                        }
                    });
                    // prepare() is synchronous, so start() runs only once the player is ready.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "Media Player IllegalStateException");
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e(TAG, "Media Player IOException");
                    e.printStackTrace();
                }
            }

            // Vibration runs outside the silent-mode check, so it starts in every ringer mode.
            mVibrator = (Vibrator) AppHelper.I().getApp().getSystemService(Context.VIBRATOR_SERVICE);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            mVibrator.vibrate(VIBRATE_PATTERN, 1, attributes);
        }
    }

    /**
     * Each resource is released only when its field is non-null and the field is then nulled, so
     * repeated calls after the first do nothing more.
     */
    private void stopRingAndVib() {
        synchronized (RingUtil.class) {

            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (mVibrator != null) {
                mVibrator.cancel();
                mVibrator = null;
            }

            try {
                if (mRingtoneDescriptor != null) {
                    mRingtoneDescriptor.close();
                    mRingtoneDescriptor = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private boolean isSilentMode() {
        AudioManager am = (AudioManager) AppHelper.I().getApp().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        // Vibrate-only mode counts as silent here, so only RINGER_MODE_NORMAL plays sound.
        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return true;
        } else {
            return false;
        }

    }


}
