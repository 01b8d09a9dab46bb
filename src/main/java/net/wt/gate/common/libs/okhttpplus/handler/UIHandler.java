/*
 * Forwards each hook straight to the matching listener callback, so START, UPDATE and FINISH
 * messages become onUIStart, onUIProgress and onUIFinish calls on the main thread.
 */
package net.wt.gate.common.libs.okhttpplus.handler;

import net.wt.gate.common.libs.okhttpplus.listener.UIProgressListener;
import net.wt.gate.common.libs.okhttpplus.model.Progress;

public class UIHandler extends ProgressHandler {
    public UIHandler(UIProgressListener listener) {
        super(listener);
    }

    @Override
    public void start(UIProgressListener listener) {
        listener.onUIStart();
    }

    @Override
    public void progress(UIProgressListener listener, Progress progress) {
        listener.onUIProgress(progress);
    }

    @Override
    public void finish(UIProgressListener listener) {
        listener.onUIFinish();
    }
}
