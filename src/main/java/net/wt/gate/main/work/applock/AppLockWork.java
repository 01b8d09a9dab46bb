/*
 * Decides when to cover the app with the unlock screen. A process-wide lifecycle observer is added
 * on the main looper from init. On stop it marks the app as backgrounded and records the time. On
 * the next start it launches UnlockActivity if five conditions hold: the lock is not disabled, a
 * login token exists, gesture or fingerprint lock is on, and at least a minute has passed. A login
 * event disables the lock for one minute, and checkLock applies the same conditions on demand
 * without the time check. init must run before onEvent0 or checkLock, because both use the handler
 * it creates.
 */
package net.wt.gate.main.work.applock;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import net.wt.gate.common.data.events.LoginEvent;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.main.data.sp.AppLockSP;
import net.wt.gate.main.ui.activity.applock.unlock.UnlockActivity;
import net.yt.lib.log.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用锁控制
 */
public class AppLockWork {
    private final String TAG = "AppLockWork";
    /**
     * Serves two purposes in milliseconds (60,000): the minimum background time before the unlock
     * screen shows on return, and the length of the disabled window after login.
     */
    private final long MAX_BACKGROUD_TIME = 60 * 1000;

    private Application mApp;
    private Handler mMainHandler;
    /**
     * Changed only through enable; while true, both the return-to-foreground check and checkLock
     * do nothing.
     */
    private boolean mDisabled = false;
    /**
     * Starts false and is set only by ON_STOP, so the time check runs on a real
     * background-to-foreground return and never on the first start.
     */
    private volatile boolean mIsAppBackground = false;
    private long mLastBackgroundTime = 0;
    /**
     * Kept as a single instance so onEvent0 can remove a pending re-enable by identity before
     * posting a new one.
     */
    private final Runnable mEnableRunnable = () -> enable(true);

    private AppLockWork() {

    }
    private static AppLockWork mInstance = null;

    /**
     * Lazily creates the single shared instance, checking again under the class lock so two racing
     * callers get the same object.
     */
    public static AppLockWork get() {
        if (mInstance == null) {
            synchronized (AppLockWork.class) {
                if (mInstance == null) {
                    mInstance = new AppLockWork();
                }
            }
        }
        return mInstance;
    }


    public void init(Application app) {
        mApp = app;

        //要注册事件，因为需要在登录的时候启动禁用定时器，避免在登录后应用锁即可弹出验证界面
        GlobalEventBus.register(this);

        mMainHandler = new Handler(Looper.getMainLooper());
        //在主线程监听应用切换
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mIsAppBackground = false;

                ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (Lifecycle.Event.ON_START == event) {
                            //应用在前台时候

                            L.dd(TAG, "APP在前台... " + mIsAppBackground + " " + mDisabled);

                            //如果之前是后台切换到前台
                            if (mIsAppBackground) {

                                if (mDisabled) {
                                    // This return skips the reset below, so mIsAppBackground stays
                                    // true and checkLock keeps skipping until a later ON_START
                                    // clears it.
                                    return;
                                }

                                if (!TextUtils.isEmpty(UserDataSP.INSTANCE.getToken())) {//有登录才弹出
                                    if (AppLockSP.get().getGestureStatus() || AppLockSP.get().getFingerprintStatus()) {
                                        // Example: a stop at t=10,000 ms and a start at t=75,000
                                        // ms give dur 65,000, which is at least 60,000, so the
                                        // unlock screen opens. A start at t=50,000 gives 40,000,
                                        // and nothing happens.
                                        long dur = System.currentTimeMillis() - mLastBackgroundTime;
                                        if (dur >= MAX_BACKGROUD_TIME) {//大于设定时长才弹出
                                            Intent intent = new Intent(mApp, UnlockActivity.class);
                                            // Required because the activity is started from the
                                            // Application context rather than from an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mApp.startActivity(intent);
                                        }
                                    }
                                }
                            }
                            mIsAppBackground = false;

                        } else if (Lifecycle.Event.ON_STOP == event) {
                            L.dd(TAG, "APP在后台... " + mIsAppBackground + " " + mDisabled);
                            //应用在后台时候

                            mIsAppBackground = true;
                            mLastBackgroundTime = System.currentTimeMillis();
                        }
                    }
                });
            }
        }, 0);
    }

    public void deinit() {
        // Drops any still-queued observer registration, checkLock task or pending re-enable before
        // the handler reference is cleared.
        mMainHandler.removeCallbacksAndMessages(null);
        mMainHandler = null;
        mApp = null;
        GlobalEventBus.unregister(this);
    }

    /**
     * Runs on the thread that posted the login event. The lock is disabled for one minute, and
     * re-enabled on the main thread. Each login replaces any pending re-enable, so the window always
     * runs one full minute from the latest login.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent0(LoginEvent event) {
        enable(false);
        mMainHandler.removeCallbacks(mEnableRunnable);
        mMainHandler.postDelayed(mEnableRunnable, MAX_BACKGROUD_TIME);
    }

    /**
     * Passing false keeps the lock disabled until something calls enable(true), such as
     * mEnableRunnable after a login.
     */
    public void enable(boolean en) {
        mDisabled = !en;
    }

    public void checkLock(){
        // Runs on the main thread, where it reads the flags and starts the activity. Unlike the
        // foreground path, it opens the unlock screen without any background-time check.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsAppBackground) {//后台不检测
                    return;
                }

                if (mDisabled) {
                    return;
                }

                if (!TextUtils.isEmpty(UserDataSP.INSTANCE.getToken())) {//有登录才弹出
                    if (AppLockSP.get().getGestureStatus() || AppLockSP.get().getFingerprintStatus()) {
                        Intent intent = new Intent(mApp, UnlockActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mApp.startActivity(intent);
                    }
                }
            }
        });
    }
}
