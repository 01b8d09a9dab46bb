/*
 * Moves progress events onto the main thread and hands them to a listener that is held only
 * weakly. Senders post a Message whose what is UPDATE, START or FINISH. handleMessage looks up the
 * listener and calls the matching abstract hook, which subclasses implement. If the listener has
 * already been garbage-collected, the event is dropped.
 */
package net.selsavex.lib.okhttpplus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import net.selsavex.lib.okhttpplus.listener.UIProgressListener;
import net.selsavex.lib.okhttpplus.model.Progress;

public abstract class ProgressHandler extends Handler {
    public static final int UPDATE=0x01,START=0x02,FINISH=0x03;
    /**
     * Weak, so a queued message or this handler does not keep the listener alive.
     */
    private final WeakReference<UIProgressListener> mListenerWeakRef;

    public ProgressHandler(UIProgressListener mListener) {
        // Binding to the main looper makes handleMessage run on the UI thread, whatever thread
        // sent the message.
        super(Looper.getMainLooper());
        this.mListenerWeakRef = new WeakReference<>(mListener);
    }

    @Override
    public void handleMessage(Message msg) {
        UIProgressListener mListener = mListenerWeakRef.get();
        switch (msg.what) {
            case UPDATE: //update progress
                if (mListener != null) {
                    // For UPDATE, msg.obj must be a Progress, or the cast throws.
                    progress(mListener, (Progress) msg.obj);
                }
                break;
            case START://start
                if (mListenerWeakRef.get() != null) {
                    start(mListener);
                }
                break;
            case FINISH://finish
                if (mListenerWeakRef.get() != null) {
                    finish(mListener);
                }
                break;
            default:
                // Unknown codes fall through to Handler's default handling.
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Start operation.
     */
    public abstract void start(UIProgressListener mListener);

    /**
     * progress operation
     */
    public abstract void progress(UIProgressListener mListener, Progress progress);

    /**
     * finish operation.
     */
    public abstract void finish(UIProgressListener mListener);
}
