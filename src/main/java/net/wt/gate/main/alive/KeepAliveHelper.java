/*
 * Process-wide singleton that, once init is given the Application, launches KeepAliveService. It
 * also manages a repeating wake-up alarm whose broadcast, handled by AlarmBroadcastReceiver, calls
 * startService again. init must run first: updateAlive, setupAlarm and cancelAlarm throw
 * IllegalStateException without it, while startService and isDebug only log. The debug flag
 * shortens the alarm period. In init it also starts two 5-second logging loops, one on a
 * background thread and one on a main-thread Handler.
 */
package net.wt.gate.main.alive;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import net.yt.lib.log.L;

/**
 * 启动周期性保活服务
 */
public class KeepAliveHelper {
    private static final String TAG = "alive";
    private static final int ALARM_ID = 1003;
    private static final long ALARM_DURING      =  60 * 60 * 1000L;
    private static final long ALARM_DURING_DEBUG =  5 * 60 * 1000L;

    private static KeepAliveHelper sInstance = null;

    private volatile Application mApplication;
    private boolean mIsDebug = false;

    private KeepAliveHelper() {
    }

    /**
     * Double-checked lazy creation under the class lock, so concurrent first calls share one
     * instance.
     */
    public static KeepAliveHelper get() {
        if (null == sInstance) {
            synchronized (KeepAliveHelper.class) {
                if (null == sInstance) {
                    sInstance = new KeepAliveHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs once. A null application throws, and later calls keep the first application and debug
     * flag and only log a warning. The Handler must exist before timerHandler, which posts to it.
     */
    public synchronized void init(Application application, boolean isDebug_) {
        if (null == application) throw new IllegalArgumentException();
        if (null != mApplication) {
            L.ww(TAG, "KeepAliveHelper init已经初始化过了");
            return;
        }
        mApplication = application;
        mIsDebug = isDebug_;

        mMainHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

            }
        };

        if (mIsDebug) {
            timerToast();
            timerHandler();
        }

        updateAlive();
    }

    public boolean isDebug() {
        if (mApplication == null) {
            L.ee(TAG, "setupAlarm>>KeepAliveHelper 尚未初始化");
            return false;
        }
        return mIsDebug;
    }

    private long mTimerToastCount = 0;
    private long mLastToastTime = 0;
    private long mLastHandlerTime = 0;
    private Handler mMainHandler;

    private void timerToast() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                while (true) {
                    try {
                        Thread.sleep(5000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    L.ee("alive", "======alive thread1======" + (System.currentTimeMillis() - mLastToastTime));

                    // Resets the reference time once more than ten minutes have passed. On the
                    // first pass the stored time is 0, so it is set at once; the logged gap then
                    // grows by about 5000 ms per pass until the next reset.
                    if (System.currentTimeMillis() - mLastToastTime > 10*60*1000L) {
                        mLastToastTime = System.currentTimeMillis();
                    }
                }
            }
        }).start();
    }

    private Runnable mHandlerRunnable = new Runnable() {

        @Override
        public void run() {

            L.ee("alive", "======alive handler1======" + (System.currentTimeMillis() - mLastHandlerTime));
            // Removing before re-posting keeps a single pending copy, so the runnable repeats
            // every 5 seconds after the first 30-second delay set in timerHandler.
            mMainHandler.removeCallbacks(mHandlerRunnable);
            mMainHandler.postDelayed(mHandlerRunnable, 5000);

            if (System.currentTimeMillis() - mLastHandlerTime > 10*60*1000L) {
                mLastHandlerTime = System.currentTimeMillis();
            }
        }
    };

    private void timerHandler() {
        mMainHandler.removeCallbacks(mHandlerRunnable);
        mMainHandler.postDelayed(mHandlerRunnable, 30000);
    }

    /**
     * The same target class and request code ALARM_ID yield the same PendingIntent each time. That
     * lets setupAlarm replace an earlier alarm and cancelAlarm match it. FLAG_IMMUTABLE is
     * required for apps targeting Android 12 or later.
     */
    private PendingIntent constructAlarmPendingIntent(Context context) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        return  PendingIntent.getBroadcast(context, ALARM_ID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void setupAlarm() {
        if (null == mApplication) throw new IllegalStateException("尚未初始化");

        L.ddd(TAG, "KeepAliveHelper setupAlarm");

        try {
            // The period is 3,600,000 ms (one hour), or 300,000 ms (five minutes) in debug. The
            // first firing is one period from now on the elapsed-realtime clock, which keeps
            // counting in deep sleep and wakes the device. Inexact repeating lets the system batch
            // the firings.
            long during = mIsDebug ? ALARM_DURING_DEBUG : ALARM_DURING;
            AlarmManager mgr = (AlarmManager) mApplication.getSystemService(Context.ALARM_SERVICE);
            mgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + during, during,
                    constructAlarmPendingIntent(mApplication));
        } catch (IllegalStateException ex) {
            L.ee(TAG, "Can't set alarm, because throw exception(" + ex + ")");
        }
    }

    public final void cancelAlarm() {
        if (null == mApplication) throw new IllegalStateException("尚未初始化");

        L.ddd(TAG, "KeepAliveHelper cancelAlarm");

        AlarmManager mgr = (AlarmManager) mApplication.getSystemService(Context.ALARM_SERVICE);
        if (null != mgr) {
            mgr.cancel(constructAlarmPendingIntent(mApplication));
        }
    }

    public void updateAlive() {
        if (null == mApplication) throw new IllegalStateException("尚未初始化");

        try {
            KeepAliveService.launch(mApplication.getApplicationContext(), null, null);
        } catch (Exception ex) {
            L.ee(TAG, "KeepAliveService.launch error(" + ex + ")");
        }
    }

    /**
     * Unlike updateAlive this only warns before init, so the receivers and the job that call it
     * get a no-op instead of an exception in a process where init has not run.
     */
    public void startService() {
        if (null == mApplication) {
            L.ww(TAG, "startService>>KeepAliveHelper 尚未初始化");
            return;
        }

        try {
            KeepAliveService.launch(mApplication.getApplicationContext(), null, null);
        } catch (Exception ex) {
            L.ee(TAG, "KeepAliveService.launch error(" + ex + ")");
        }
    }
}
