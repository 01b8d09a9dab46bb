/*
 * Listens for the system volume-changed broadcast through a receiver registered on the given
 * context. For changes of the music stream it reads the music volume again from AudioManager and
 * hands it to the single listener. Nothing arrives until registerReceiver is called.
 * unregisterReceiver drops both the receiver and the listener, so a listener must be set again
 * after registering anew.
 */
package net.selsavex.lib.txvideo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the system music volume and reports each change of it to one listener.
 */
public class VolumeChangeObserver {
    /**
     * The broadcast action and extra the platform sends when a stream volume changes; the extra
     * names the stream.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private VolumeChangeListener mVolumeChangeListener;
    private VolumeBroadcastReceiver mVolumeBroadcastReceiver;

    public VolumeChangeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The current music volume, or -1 without an audio service.
     */
    public int getCurrentMusicVolume() {
        return mAudioManager != null ? mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        mVolumeChangeListener = volumeChangeListener;
    }

    /**
     * Registering twice keeps one receiver.
     */
    public void registerReceiver() {
        if (mVolumeBroadcastReceiver != null) {
            return;
        }
        mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system and this app.
        mContext.registerReceiver(mVolumeBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterReceiver() {
        if (mVolumeBroadcastReceiver == null) {
            return;
        }
        try {
            // Throws IllegalArgumentException when the receiver is not registered with this
            // context; it is caught so the fields below are still cleared.
            mContext.unregisterReceiver(mVolumeBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        mVolumeBroadcastReceiver = null;
        mVolumeChangeListener = null;
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only changes of the music stream are passed on.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                // Read into a local once, so the null check and the call see the same listener
                // even if unregisterReceiver clears the field meanwhile.
                VolumeChangeListener listener = mVolumeChangeListener;
                if (listener != null) {
                    // The volume is read fresh instead of from the intent; -1, meaning no audio
                    // service, is not reported.
                    int volume = getCurrentMusicVolume();
                    if (volume >= 0) {
                        listener.onVolumeChanged(volume);
                    }
                }
            }
        }
    }
}
