package net.wt.gate.common.libs.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for short tasks: onDo runs there, then onResult gets its return value on
 * the main thread.
 */
public class WorkThread {

    private static WorkThread sDefault;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized WorkThread getDefault() {
        if (sDefault == null) {
            sDefault = new WorkThread();
        }
        return sDefault;
    }

    public void postTask(ITask task) {
        mExecutor.execute(() -> {
            Object result = task.onDo();
            mMainHandler.post(() -> task.onResult(result));
        });
    }

    public interface ITask {
        Object onDo(Object... objects);

        void onResult(Object o);
    }
}
