/*
 * Handles smart-door doorbell alarms from the global event bus. In the foreground it rings briefly
 * and opens the doorbell screen; in the background it wakes the screen and rings. It also posts an
 * insistent notification and turns it into a missed-doorbell notice after a minute unless the app
 * comes forward first. init must run first: it creates the main-thread handler, registers for
 * events and attaches a process lifecycle observer that tracks foreground state. A pending alarm
 * waits in mDoorbellAlarmBean until a worker thread, started on each return to the foreground,
 * opens the doorbell screen once the main page has been entered.
 */
package net.wt.gate.androidlock.work;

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

import net.wt.gate.androidlock.activity.doorbell.DoorBellActivity;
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

public class AndroidLockWork {
    private final String TAG = "AndroidLockWork";

    private Application mApp;
    private Handler mHandler;
    /**
     * Alarm still waiting to be shown; set by onEvent0 and read-and-cleared under the instance
     * lock by the foreground path and the worker thread, so only one of them launches the screen
     * for it.
     */
    private volatile AlarmBean mDoorbellAlarmBean = null;
    /**
     * Starts true and only becomes false once the lifecycle observer reports ON_START; ON_STOP
     * sets it back.
     */
    private volatile boolean mIsAppBackground = true;
    /**
     * Set only by an EnterMainPageEvent with isIn true and never reset here; the worker thread
     * polls it before launching.
     */
    private volatile boolean mHasEnterMainPage = false;

    private static volatile AndroidLockWork mInstance;

    private LifecycleEventObserver mLifecycleObserver;

    /**
     * Milliseconds: the foreground ring lasts 3 s; in the background the ring and notification
     * give up after 60 s.
     */
    private static final long DOORBELL_DEFAULT_TIME = 3 * 1000;
    private static final long DOORBELL_DEFAULT_TIME_BACKGROUND = 60 * 1000;
    /**
     * Shared by the ringing and the missed notification; the missed one also carries a tag, so the
     * two never replace each other.
     */
    private static final int NOTIFICATION_ID = 1008;

    public AndroidLockWork() {
    }

    /**
     * Double-checked lazy singleton; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static AndroidLockWork get() {
        if (mInstance == null) {
            synchronized (AndroidLockWork.class) {
                if (mInstance == null)
                    mInstance = new AndroidLockWork();
            }
        }

        return mInstance;
    }

    public void init(Application app) {
        mApp = app;
        mIsAppBackground = true;
        // Handler on the main looper; the background timeout and its cancellation both go through
        // it, so it must exist before any event arrives.
        mHandler = new Handler(Looper.getMainLooper());
        GlobalEventBus.register(this);

        // ProcessLifecycleOwner observers must be added on the main thread, so registration is
        // posted there.
        mHandler.post(() -> {
            mLifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (Lifecycle.Event.ON_START == event) {
                        mIsAppBackground = false;
                        // Drops the pending 60-second timeout so no missed notification follows,
                        // then silences the ring and removes the ringing notification.
                        mHandler.removeCallbacksAndMessages(null);
                        RingUtil.get().ring(false);
                        stopDoorbellNotification(mApp);

                        // Runs on its own thread so its sleeps never block the main thread. It
                        // waits in 500 ms steps until the main page is entered, then waits 200 ms
                        // more and takes the alarm. It exits without launching if the alarm was
                        // cleared meanwhile.
                        new Thread(() -> {
                            while (mDoorbellAlarmBean != null) {
                                if (!mHasEnterMainPage) {
                                    //没展示主页面
                                    try {
                                        Thread.sleep(500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    continue;
                                }

                                try {
                                    Thread.sleep(200);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                AlarmBean bean;
                                // Taking and clearing in one locked step keeps the foreground path
                                // in onEvent0 from also launching this alarm.
                                synchronized (AndroidLockWork.this) {
                                    bean = mDoorbellAlarmBean;
                                    mDoorbellAlarmBean = null;
                                }
                                if (bean == null) {
                                    break;
                                }

                                String device_nick = null, device_name = null, model = null;
                                JSONObject dataJson = null;
                                try {
                                    // Parse errors are swallowed here: getString throws on the
                                    // first missing key, so that field and any read after it stay
                                    // null and the screen still opens.
                                    dataJson = new JSONObject(bean.dataBean.data);
                                    device_name = dataJson.getString("device_name");
                                    device_nick = dataJson.getString("device_nick");
                                    model = dataJson.getString("model");
                                } catch (Exception e) {
                                }

                                // With no tracked activity the screen is started from the
                                // application context with the last flag true; otherwise it is
                                // started from the current activity.
                                Activity currentAct = ActivityStacks.getInstance().getCurrentActivity();
                                if (currentAct == null) {
                                    L.ww(TAG, "展开智能门门铃页面，当前activity为空");
                                    DoorBellActivity.launch(mApp, device_nick, device_name, model, true);
                                } else {
                                    DoorBellActivity.launch(currentAct, device_nick, device_name, model, false);
                                }

                                // At most one launch per worker thread; the loop only repeats
                                // while waiting for the main page.
                                break;
                            }
                        }).start();

                    } else if (Lifecycle.Event.ON_STOP == event) {
                        mIsAppBackground = true;
                    }
                }
            };
            ProcessLifecycleOwner.get().getLifecycle().addObserver(mLifecycleObserver);
        });
    }

    /**
     * Cancels any pending timeout and stops event delivery; the observer removal is posted because
     * lifecycle changes must happen on the main thread.
     */
    public void deinit() {
        mApp = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        GlobalEventBus.unregister(this);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mLifecycleObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(mLifecycleObserver);
                mLifecycleObserver = null;
            }
        });
    }

    /**
     * Delivered on the main thread. Only "doorbell_smartdoor" events are handled. The response
     * with the alarm id goes out before parsing, so even a malformed alarm is acknowledged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent0(AlarmEvent.Requset request) {
        if (request == null || request.alarmBean == null || request.alarmBean.dataBean == null)
            return;

        if (!"doorbell_smartdoor".equals(request.alarmBean.dataBean.event)) {
            return;
        }

        AlarmBean alarmBean = request.alarmBean;
        GlobalEventBus.post(new AlarmEvent.Response(alarmBean.id));

        String device_nick, device_name, model;
        try {
            JSONObject dataJson = new JSONObject(alarmBean.dataBean.data);
            device_name = dataJson.getString("device_name");
            device_nick = dataJson.getString("device_nick");
            model = dataJson.getString("model");
        } catch (Exception e) {
            L.ee(TAG, "智能门门铃解析数据报错：" + alarmBean);
            e.printStackTrace();
            // A payload missing any of the three keys is logged and dropped without ringing.
            return;
        }

        // Stored before branching so that, if the app comes forward during a background ring, the
        // worker thread can open the screen for it.
        mDoorbellAlarmBean = alarmBean;
        if (!mIsAppBackground) {
            //应用还有活动的页面
            ActivityStacks act = ActivityStacks.getInstance();
            // In the foreground with NEyeRtcActivity on top, the alarm is dropped and only a toast
            // shows.
            if (act.isTopActivity("NEyeRtcActivity")) {
                //正在通话中，不能唤起门铃
                mDoorbellAlarmBean = null;
                JiaToast.show("有人按门铃啦");
                return;
            }
        }

        // The screen is woken in both branches, not only in the background one.
        if (!isScreenOn(mApp)) {
            //屏幕未亮时点亮屏幕
            turnOnScreen(mApp);
        }

        if (mIsAppBackground) {
            JiaToast.show("有人按门铃啦");
            RingUtil.get().ring(true);

            // The notification title uses the nick as parsed, possibly empty; the "未知设备" fallback
            // below applies only to the missed notification.
            startDoorbellNotification(mApp, device_nick, "有人按门铃了");

            if (TextUtils.isEmpty(device_nick)) {
                device_nick = "未知设备";
            }

            // Each new press restarts the timeout: presses at 0 s and 40 s give one missed
            // notification at 100 s.
            mHandler.removeCallbacksAndMessages(null);
            String finalDeviceNick = device_nick;
            mHandler.postDelayed(() -> {
                RingUtil.get().ring(false);
                stopDoorbellNotification(mApp);
                popDoorbellMissNotification(mApp, "未接门铃", finalDeviceNick);
                mDoorbellAlarmBean = null;
            }, DOORBELL_DEFAULT_TIME_BACKGROUND);
        } else {
            RingUtil.get().ring(DOORBELL_DEFAULT_TIME);

            // Cancels a background timeout that may still be pending from an earlier alarm.
            mHandler.removeCallbacksAndMessages(null);

            // Claims the alarm unless it has already been replaced or taken, in which case nothing
            // is launched.
            synchronized (this) {
                if (mDoorbellAlarmBean != alarmBean) {
                    return;
                }
                mDoorbellAlarmBean = null;
            }

            Activity currentAct = ActivityStacks.getInstance().getCurrentActivity();
            if (currentAct == null) {
                L.ww(TAG, "展开智能门门铃页面，当前activity为空");
                DoorBellActivity.launch(mApp, device_nick, device_name, model, true);
            } else {
                DoorBellActivity.launch(currentAct, device_nick, device_name, model, false);
            }
            mDoorbellAlarmBean = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(EnterMainPageEvent event) {
        if (event == null)
            return;

        if (event.isIn) {
            mHasEnterMainPage = true;
        }
    }

    /**
     * Briefly takes a full wake lock with ACQUIRE_CAUSES_WAKEUP to turn the screen on, releasing
     * it at once; any failure is printed and ignored.
     */
    private void turnOnScreen(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            android.os.PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, "bright");
            wakeLock.acquire();
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    private boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    /**
     * Explicit launcher intent for the main activity of net.wt.gate.app. Request code 0 with
     * FLAG_UPDATE_CURRENT makes both notifications share one PendingIntent.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("net.wt.gate.app", "net.wt.gate.main.ui.activity.main.MainActivity");
        intent.setComponent(cn);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return PendingIntent.getActivity(
                mApp,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * The same RemoteViews layout serves as the normal, expanded and heads-up view on the
     * "doorbell" channel.
     */
    private void startDoorbellNotification(Context context, String nick, String content) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_doorbell);
        rv.setImageViewResource(R.id.big_image, R.mipmap.common_ic_android_lock);
        rv.setTextViewText(R.id.title, nick);
        rv.setTextViewText(R.id.content, content);

        Notification notification = new NotificationCompat.Builder(context, "doorbell")
                .setSmallIcon(R.mipmap.common_ic_launcher)
                .setContentTitle(nick)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createPendingIntent())
                .setContent(rv)
                .setCustomContentView(rv)
                .setCustomBigContentView(rv)
                .setCustomHeadsUpContentView(rv)
                .setAutoCancel(true)
                .setOngoing(true)
                .build();

        // FLAG_INSISTENT repeats the sound until the notification is cancelled; together with
        // setOngoing it keeps ringing until stopDoorbellNotification runs.
        notification.flags |= Notification.FLAG_INSISTENT;

        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.notify(NOTIFICATION_ID, notification);
    }

    private void stopDoorbellNotification(Context context) {
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancel(NOTIFICATION_ID);
    }

    public void popDoorbellMissNotification(Context context, String title, String subTitle) {
        // Uses the "alarm" channel and its own tag, so cancelling the ringing notification leaves
        // it showing.
        Notification notification = new NotificationCompat.Builder(context, "alarm")
                .setSmallIcon(R.mipmap.common_ic_launcher)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createPendingIntent())
                .setAutoCancel(true)
                .build();

        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.notify("doorbell_miss", NOTIFICATION_ID, notification);
    }

}
