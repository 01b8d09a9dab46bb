/*
 * Concrete handler that passes each start, progress and finish event straight to the matching onUI
 * callback of the listener, on the main thread.
 */
package net.selsavex.lib.okhttpplus.handler;

import net.selsavex.lib.okhttpplus.listener.UIProgressListener;
import net.selsavex.lib.okhttpplus.model.Progress;

public class UIHandler extends ProgressHandler {
    public UIHandler(UIProgressListener mListener) {
        super(mListener);
    }

    @Override
    public void start(UIProgressListener mListener) {
        mListener.onUIStart();
    }

    @Override
    public void progress(UIProgressListener mListener, Progress progress) {
        // The Progress is passed on exactly as taken from the message.
        mListener.onUIProgress(progress);
    }

    @Override
    public void finish(UIProgressListener mListener) {
        mListener.onUIFinish();
    }
}
