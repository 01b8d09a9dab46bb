// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), a native FFmpeg-based
// player that no registry serves. Plain stand-in: it keeps the options, source, surface, volume
// and state the app sets. Playing a stream of the Tencent XP2P stand-in (com.tencent.xnet.XP2P,
// its local stream), it decodes each picture the camera sends into a bitmap, reports its size and
// draws it on the surface the app set; it reports no caches or speed.
// Only the members net.selsavex.lib.txvideo.app.TxVideoManager calls.
package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;

import com.tencent.xnet.XP2P;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Long> mOptions = new HashMap<>();
    private volatile String mDataSource;
    private volatile Surface mSurface;
    private volatile int mVideoWidth;
    private volatile int mVideoHeight;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private float mFrameSpeed = 1f;
    private int mMaxPacketNum;
    private boolean mPrepared;
    private volatile boolean mPlaying;
    private volatile boolean mReleased;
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
        if (mPrepared && !mPlaying) {
            mPlaying = true;
            Thread decoder = new Thread(this::decode, "ijk-decoder");
            decoder.setDaemon(true);
            decoder.start();
        }
    }

    /** Reads the stream's pictures while playing, and draws each on the surface. */
    private void decode() {
        String source = mDataSource;
        while (mPlaying && !mReleased) {
            int[] pixels = XP2P.readPicture(source);
            if (pixels == null || !mPlaying || !source.equals(mDataSource)) {
                return;
            }
            Bitmap picture = Bitmap.createBitmap(pixels, XP2P.WIDTH, XP2P.HEIGHT, Bitmap.Config.ARGB_8888);
            mVideoWidth = picture.getWidth();
            mVideoHeight = picture.getHeight();
            Surface surface = mSurface;
            if (surface != null && surface.isValid()) {
                synchronized (surface) {
                    try {
                        Canvas canvas = surface.lockCanvas(null);
                        canvas.drawBitmap(picture, 0, 0, null);
                        surface.unlockCanvasAndPost(canvas);
                    } catch (RuntimeException e) {
                        return; // the surface went away
                    }
                }
            }
        }
    }

    public void reset() {
        mOptions.clear();
        mDataSource = null;
        mSurface = null;
        mPrepared = false;
        mPlaying = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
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
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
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
