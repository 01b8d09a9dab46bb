/*
 * A GLSurfaceView that draws frames handed to an OpenGLRender and redraws only on request.
 * Attaching to a window calls Start, which switches to RENDERMODE_WHEN_DIRTY and starts a Timer
 * that posts HandleTimer to the main looper every 40 ms; HandleTimer requests a render while the
 * view is attached. Detaching clears the attached flag and calls Stop, which drops pending posts
 * and cancels the timer. drawImage and snapshot pass straight to the renderer and do nothing while
 * detached.
 */
package net.yt.lib.avcli;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.base.display.OpenGLRender;

import java.util.Timer;
import java.util.TimerTask;

public class OpenGLDrawer extends GLSurfaceView implements SurfaceHolder.Callback {
    private OpenGLRender mRender = null;
    private Timer mTimer = null;
    /**
     * Set on attach and cleared on detach; drawImage, snapshot and HandleTimer all return early
     * while it is false.
     */
    private volatile boolean mAttached = false;

    private volatile Handler mMainHandler;

    public OpenGLDrawer(Context context, int render_type) {
        super(context);

        System.gc();
        // GLSurfaceView needs the client version chosen before setRenderer, so this order must
        // stay.
        setEGLContextClientVersion(2);
        mRender = new OpenGLRender(1, render_type);
        setRenderer(mRender);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Start();
        mAttached = true;
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();

        // Cleared before Stop, so frames and ticks that arrive during teardown are ignored.
        mAttached = false;
        Stop();
    }
    public void Start(){
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Handler handler = mMainHandler;
                    if(handler != null) {
                        handler.post(() -> HandleTimer());
                    }
                }
            }, 40, 40);
        }

        // Assigned after the timer starts. The first tick comes 40 ms later and reads this field
        // on every tick, so ticks that find it null are skipped.
        mMainHandler = new Handler(Looper.getMainLooper());
    }
    public void Stop(){
        if(mMainHandler != null){
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void HandleTimer() {
        if (mTimer == null) {
            return;
        }
        if (mAttached == false) {
            return;
        }
        requestRender();
    }

    public int function(int fun) {
        if(mRender != null) {
            mRender.OnFunction(fun);
            requestRender();
        }
        return 0;
    }

    public void drawImage(final byte[] data, final int type, final int width, final int height, final int dataLen, final int xEye, final int yEye, final int rEye) {
        if (mAttached == false) return;

        mRender.SetImage(data, type, width, height, dataLen, xEye, yEye, rEye);
    }

    public void snapshot() {
        if (mAttached == false) return;

        mRender.Snapshot();
    }
}
