/*
 * Delivers upload or download progress to a UI listener on the main thread. Senders post messages
 * tagged UPDATE, START or FINISH, and handleMessage routes each one to the matching abstract hook
 * that subclasses implement. The listener is held only weakly, so messages that arrive after it
 * has been garbage-collected are dropped instead of keeping it alive.
 */
package net.wt.gate.common.libs.okhttpplus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import net.wt.gate.common.libs.okhttpplus.listener.UIProgressListener;
import net.wt.gate.common.libs.okhttpplus.model.Progress;

public abstract class ProgressHandler extends Handler {

    /**
     * Message codes read from msg.what; an UPDATE message must carry a Progress in msg.obj,
     * because handleMessage casts it without a check.
     */
    public static final int UPDATE = 1;
    public static final int START = 2;
    public static final int FINISH = 3;
    private final WeakReference<UIProgressListener> mListenerWeakRef;

    public ProgressHandler(UIProgressListener listener) {
        // Binding to the main looper makes every hook run on the UI thread, whichever thread sends
        // the message.
        super(Looper.getMainLooper());

        mListenerWeakRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        final UIProgressListener listener = mListenerWeakRef.get();

        switch (msg.what) {
            case UPDATE:
                if (listener != null) {
                    progress(listener, (Progress) msg.obj);
                }
                break;
            case START:
                if (mListenerWeakRef.get() != null) {
                    start(listener);
                }
                break;
            case FINISH:
                if (mListenerWeakRef.get() != null) {
                    finish(listener);
                }
                break;
            // Any other code falls through to Handler's default handling.
            default:
                super.handleMessage(msg);
        }
    }

    public abstract void start(UIProgressListener listener);

    public abstract void progress(UIProgressListener listener, Progress progress);

    public abstract void finish(UIProgressListener listener);
}
