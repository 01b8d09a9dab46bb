// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), a native FFmpeg-based
// player that no registry serves. Plain stand-in: it keeps the options, source, surface, volume
// and state the app sets, and decodes nothing, so it reports no picture size, caches or speed.
// Only the members net.selsavex.lib.txvideo.app.TxVideoManager calls.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Long> mOptions = new HashMap<>();
    private String mDataSource;
    private Surface mSurface;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private float mFrameSpeed = 1f;
    private int mMaxPacketNum;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mReleased;
    private String mRecordPath;

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setDataSource(String path) {
        if (mReleased) {
            throw new IllegalStateException("released");
        }
        mDataSource = path;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
    }

    public void setFrameSpeed(float speed) {
        mFrameSpeed = speed;
    }

    public void setMaxPacketNum(int num) {
        mMaxPacketNum = num;
    }

    public void prepareAsync() {
        if (mReleased || mDataSource == null) {
            throw new IllegalStateException("no data source");
        }
        mPrepared = true;
    }

    public void start() {
        if (mPrepared) {
            mPlaying = true;
        }
    }

    public void reset() {
        mOptions.clear();
        mDataSource = null;
        mSurface = null;
        mPrepared = false;
        mPlaying = false;
        mRecordPath = null;
    }

    public void release() {
        reset();
        mReleased = true;
    }

    /** Returns 0 when recording starts, -1 when nothing plays. */
    public int startRecord(String path) {
        if (!mPlaying || path == null) {
            return -1;
        }
        mRecordPath = path;
        return 0;
    }

    public void stopRecord() {
        mRecordPath = null;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0;
    }
}
