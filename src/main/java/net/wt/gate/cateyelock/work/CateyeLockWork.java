/*
 * Reacts to doorbell alarms that arrive on the global event bus, and shows them in one of three
 * ways depending on the app's state. onEvent0 accepts only doorbell_lancent alarms, acknowledges
 * them and stores the alarm in mDoorbellAlarmBean. In the foreground it rings briefly and opens
 * CatEyeDoorbellActivity at once. In the background it rings, posts an ongoing notification and
 * schedules a missed-doorbell notification for when the alarm's remaining time runs out. When the
 * process returns to the foreground, a lifecycle observer cancels that schedule, and a worker
 * thread waits for the main page before claiming the stored alarm and opening the doorbell page.
 */
package net.wt.gate.cateyelock.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import net.wt.gate.cateyelock.activity.catEyeDoorbell.CatEyeDoorbellActivity;
import net.wt.gate.common.R;
import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.bean.AlarmBean;
import net.wt.gate.common.data.events.AlarmEvent;
import net.wt.gate.common.data.events.EnterMainPageEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.RingUtil;
import net.yt.lib.log.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 门铃工作
 */

public class CateyeLockWork {

    /**
     * Published through double-checked locking in get(); volatile keeps another thread from seeing
     * a partly constructed instance.
     */
    private static volatile CateyeLockWork mInstance;

    //同一时间最多就一个门铃在来电
    private volatile AlarmBean mDoorbellAlarmBean = null;
    //App是不是在后台
    private volatile boolean mIsAppBackground = true;
    //是否进入主页
    private volatile boolean mHasEnterMainPage = false;
    /**
     * Set by init and cleared by deinit; it is the context for notifications, screen wake-up and
     * launching the doorbell page when no activity is current.
     */
    private Application mApp;
    /**
     * Main-looper handler that holds the delayed missed-doorbell task;
     * removeCallbacksAndMessages(null) drops every queued task on it, not just that one.
     */
    private Handler mHandler;

    private final String TAG = "CateyeLockWork";

    public static CateyeLockWork get() {
        if (mInstance == null) {
            synchronized (CateyeLockWork.class) {
                if (mInstance == null) {
                    mInstance = new CateyeLockWork();
                }
            }
        }
        return mInstance;
    }

    public CateyeLockWork() {
    }

    /**
     * Must run before any bus event reaches this object, because onEvent0 uses mHandler and mApp.
     * The app is treated as being in the background until the observer reports ON_START.
     */
    public void init(final Application app) {
        mApp = app;
        mIsAppBackground = true;
        mHandler = new Handler(Looper.getMainLooper());
        GlobalEventBus.register(this);

        //处理App去前台的情况
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        //前台
                        if (Lifecycle.Event.ON_START == event) {
                            mIsAppBackground = false;
                            // Cancelling the delayed task here means an alarm still pending when
                            // the user returns is shown as a live doorbell page rather than as a
                            // missed one.
                            mHandler.removeCallbacksAndMessages(null);
                            RingUtil.get().ring(false);
                            stopDoorbellNotification(mApp);

                            // Polls instead of blocking the main thread. While an alarm is pending
                            // but the main page has not been entered, it sleeps 500 ms and checks
                            // again. It exits as soon as no alarm is pending.
                            new Thread(() -> {
                                while (true) {
                                    AlarmBean bean = mDoorbellAlarmBean;
                                    if (bean != null) {
                                        if (!mHasEnterMainPage) {
                                            try {
                                                Thread.sleep(500);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                Thread.sleep(200);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Taking the pending alarm atomically stops the worker loop and
                                            // keeps the same doorbell from being shown twice.
                                            if (!claimDoorbell(bean)) {
                                                break;
                                            }
                                            // Both values stay null if the JSON cannot be parsed
                                            // or has no device_name; if only device_nick is
                                            // missing, sn keeps its parsed value.
                                            String sn = null;
                                            String deviceNick = null;
                                            try {
                                                JSONObject jo = new JSONObject(bean.dataBean.data);
                                                sn = jo.getString("device_name");
                                                deviceNick = jo.getString("device_nick");
                                            } catch (Exception e) {
                                                //解析失败时沿用已取到的值
                                            }
                                            Activity activity = ActivityStacks.getInstance().getCurrentActivity();
                                            if (null == activity) {
                                                L.ww(TAG, "展开揽胜锁门铃页面，当前activity为空");
                                                // The final argument is true only on this path,
                                                // where no activity is current and the application
                                                // context launches the page.
                                                CatEyeDoorbellActivity.launch(mApp, deviceNick, sn, countLastTime(bean), true);
                                            } else {
                                                CatEyeDoorbellActivity.launch(activity, deviceNick, sn, countLastTime(bean), false);
                                            }
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }

                            }).start();

                        } else if (Lifecycle.Event.ON_STOP == event) {
                            //后台
                            mIsAppBackground = true;
                        }
                    }
                });
            }
        });

    }

    /**
     * After this, mHandler and mApp are null, so init must be called again before another doorbell
     * alarm is handled.
     */
    public void deinit() {
        mApp = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        GlobalEventBus.unregister(this);
    }

    /**
     * Runs on the main thread, so it is serialised with the lifecycle observer and the delayed
     * task when reading mIsAppBackground. Any alarm whose dataBean.event is not doorbell_lancent
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent0(AlarmEvent.Requset requset) {
        if (requset == null) {
            return;
        }
        if (requset.alarmBean == null) {
            return;
        }
        if (requset.alarmBean.dataBean == null) {
            return;
        }
        if (!("doorbell_lancent".equals(requset.alarmBean.dataBean.event))) {
            return;
        }
        AlarmBean alarmBean = requset.alarmBean;

        //门铃
        GlobalEventBus.post(new AlarmEvent.Response(alarmBean.id));
        String sn;
        String deviceNick;
        try {
            JSONObject jo = new JSONObject(alarmBean.dataBean.data);
            sn = jo.getString("device_name");
            deviceNick = jo.getString("device_nick");
        } catch (Exception e) {
            L.ee(TAG, "猫眼揽胜锁门铃解析数据报错：" + alarmBean);
            e.printStackTrace();
            return;
        }
        // Written under the same lock that claimDoorbell uses, so a worker thread holding an older
        // alarm cannot clear this newer one. A new alarm replaces any previous one, which keeps at
        // most one pending.
        synchronized (this) { mDoorbellAlarmBean = alarmBean; }
        //如果App在前台，且在播放视频
        if (!mIsAppBackground && ActivityStacks.getInstance().isTopActivity("CatEyeVideoActivity")) {
            mDoorbellAlarmBean = null;
            JiaToast.show("有人按门铃啦");
            return;
        }

        if (!isScreenOn(mApp)) {
            turnOnScreen(mApp);
        }
        //App在后台的情况，手机可能锁屏可能不锁屏
        if (mIsAppBackground) {
            JiaToast.show("有人按门铃啦");
            RingUtil.get().ring(true);
            startDoorbellNotification(mApp, deviceNick, "有人按门铃了");
            String deviceName = deviceNick;
            // The fallback name is used only in the missed-doorbell notification; the incoming
            // notification still receives deviceNick unchanged.
            if (TextUtils.isEmpty(deviceNick)) {
                deviceName = "未知设备";
            }
            mHandler.removeCallbacksAndMessages(null);
            String finalDeviceName = deviceName;
            // Fires when the alarm's remaining time ends. Example: createTime 1,000,000,
            // expiredTime 30, timeDiff 0 and a current time of 1,010,000 give a 20,000 ms delay.
            // An already expired alarm gives a negative delay, which Handler treats as zero, so
            // the missed notification appears at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RingUtil.get().ring(false);
                    stopDoorbellNotification(mApp);
                    popDoorbellMissNotification(mApp, "未接门铃", finalDeviceName);
                    mDoorbellAlarmBean = null;
                }
            }, countLastTime(mDoorbellAlarmBean));
        } else {
            // In the foreground no notification is posted; the ring gets the fixed default length
            // and the page opens at once with the alarm's remaining time.
            RingUtil.get().ring(DOORBELL_DEFAULT_TIME);
            mHandler.removeCallbacksAndMessages(null);
            Activity activity = ActivityStacks.getInstance().getCurrentActivity();
            if (null == activity) {
                L.ww(TAG, "展开智能门门铃页面，当前activity为空");
                CatEyeDoorbellActivity.launch(mApp, deviceNick, sn, countLastTime(mDoorbellAlarmBean), false);
            } else {
                CatEyeDoorbellActivity.launch(activity, deviceNick, sn, countLastTime(mDoorbellAlarmBean), false);
            }
            // Cleared after launching, so the worker thread started on a later ON_START finds
            // nothing to show.
            mDoorbellAlarmBean = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(EnterMainPageEvent event) {
        if (event == null) {
            return;
        }
        if (event.isIn) {
            mHasEnterMainPage = true;
        }
    }

    /**
     * Succeeds only if the pending alarm is still the exact object the worker read. A newer alarm,
     * or one already cleared by onEvent0 or the delayed task, makes it return false and leaves the
     * field untouched.
     */
    private synchronized boolean claimDoorbell(AlarmBean bean) {
        if (mDoorbellAlarmBean != bean) {
            return false;
        }
        mDoorbellAlarmBean = null;
        return true;
    }

    /**
     * Returns the milliseconds left before the alarm expires. createTime is read as milliseconds,
     * expiredTime as seconds, and timeDiff as an offset subtracted from the local clock. It
     * returns 0 for a null alarm and a negative value once the alarm has expired.
     */
    private long countLastTime(AlarmBean alarmBean) {
        if (alarmBean == null) {
            return 0;
        }
        long remainingTime = alarmBean.createTime + alarmBean.expiredTime * 1000 - (System.currentTimeMillis() - alarmBean.timeDiff);
        L.ii(TAG, "countLastTime : [createTime=" + alarmBean.createTime + "][expiredTime=" + alarmBean.expiredTime
                + "][serviceTime=" + alarmBean.serviceTime + "][timeDiff=" + alarmBean.timeDiff
                + "][currentTime=" + System.currentTimeMillis()
                + "][ret=" + remainingTime + "]");

        return remainingTime;
    }

    /**
     * Acquiring a wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on. It is released
     * straight away, leaving the system's normal timeout to turn the screen off. Any failure is
     * printed and ignored.
     */
    private void turnOnScreen(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            @SuppressLint("InvalidWakeLockTag")
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire();
            wl.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    private boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    /**
     * Builds the tap action for both notifications, which opens the launcher activity named in the
     * intent. Request code 0 with FLAG_UPDATE_CURRENT makes both calls reuse one PendingIntent,
     * and FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("net.wt.gate.app", "net.wt.gate.main.ui.activity.main.MainActivity"));
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(mApp, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Re-posting the incoming notification under this id replaces the earlier one, so only one
     * incoming doorbell notification shows at a time.
     */
    private static final int NOTIFICATION_ID = 1009;

    //开启门铃来电提示通知，不允许用户侧直接删除
    private void startDoorbellNotification(Context context, String title, String content) {

        // One RemoteViews layout serves the collapsed, expanded and heads-up forms alike.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_doorbell);
        remoteViews.setImageViewResource(R.id.big_image, R.mipmap.common_ic_cat_eye_lock);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.content, content);

        Notification notification = new NotificationCompat.Builder(context, "doorbell")
                .setSmallIcon(R.mipmap.common_ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createPendingIntent())
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews)
                .setAutoCancel(true)
                .setOngoing(true)
                .build();

        // FLAG_INSISTENT repeats the notification's sound until the notification is cancelled or
        // opened.
        notification.flags |= Notification.FLAG_INSISTENT;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(NOTIFICATION_ID, notification);
    }

    //取出门铃来电通知（取消）
    private void stopDoorbellNotification(Context context) {
        // Has no visible effect if no incoming notification is showing. It is called both when the
        // app returns to the foreground and when the missed-doorbell delay fires.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_ID);
    }

    //错过门铃，需要手动删除错过的通知
    public void popDoorbellMissNotification(Context context, String title, String content) {
        // Posted on the alarm channel without setOngoing, so unlike the incoming notification it
        // can be swiped away, and setAutoCancel removes it when tapped.
        Notification notification = new NotificationCompat.Builder(context, "alarm")
                .setSmallIcon(R.mipmap.common_ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createPendingIntent())
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under its own tag, so cancelling the incoming doorbell notification leaves it
        // showing.
        nm.notify("doorbell_miss", NOTIFICATION_ID, notification);
    }

    /**
     * Passed to RingUtil only in the foreground branch of onEvent0; the background branch calls
     * ring(true) and stops it after the alarm's remaining time.
     */
    private static final long DOORBELL_DEFAULT_TIME = 3000;//门铃默认响3000ms
}
