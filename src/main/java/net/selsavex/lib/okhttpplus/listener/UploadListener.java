/*
 * Base upload callback that receives progress on any thread and relays it as START, UPDATE and
 * FINISH messages to a main-thread UIHandler. That handler calls back into this same object. It
 * also implements OkHttp's Callback with empty methods, for subclasses to override.
 */
package net.selsavex.lib.okhttpplus.listener;

import android.os.Handler;

import java.io.IOException;

import net.selsavex.lib.okhttpplus.handler.ProgressHandler;
import net.selsavex.lib.okhttpplus.handler.UIHandler;
import net.selsavex.lib.okhttpplus.model.Progress;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class UploadListener implements ProgressListener, Callback, UIProgressListener {
    private final Handler mHandler = new UIHandler(this);
    /**
     * Never reset, so START is sent at most once per listener instance.
     */
    private boolean isFirst = false;

    protected Handler getUIHandler() {
        return mHandler;
    }

    @Override
    public void onProgress(Progress progress) {
        if (!isFirst) {
            isFirst = true;
            // Example of ordering: a single call with a finished progress queues START, then
            // UPDATE, then FINISH.
            mHandler.obtainMessage(ProgressHandler.START, progress).sendToTarget();
        }
        mHandler.obtainMessage(ProgressHandler.UPDATE, progress).sendToTarget();
        if (progress.isFinish()) {
            mHandler.obtainMessage(ProgressHandler.FINISH, progress).sendToTarget();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public abstract void onUIFinish();

    @Override
    public abstract void onUIProgress(Progress progress);

    @Override
    public abstract void onUIStart();
}
