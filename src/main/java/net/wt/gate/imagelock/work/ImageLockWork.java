/*
 * Turns doorbell alarms from the global event bus into either a ringing notification or an opened
 * doorbell page, depending on whether the app is in the foreground. init registers for bus events
 * and adds a process lifecycle observer that records foreground state. onEvent0 acknowledges each
 * "doorbell_piclock" alarm, parses it and stores it in mDoorbellAlarmBean. In the background it
 * rings, notifies and schedules a timeout; on ON_START a worker thread waits for the flag set by
 * onEvent1, then takes the stored alarm and opens the page. get() and init() must precede events,
 * and deinit undoes init.
 */
package net.wt.gate.imagelock.work;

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

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import net.wt.gate.common.R;
import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.bean.AlarmBean;
import net.wt.gate.common.data.events.AlarmEvent;
import net.wt.gate.common.data.events.EnterMainPageEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.RingUtil;
import net.wt.gate.imagelock.activity.doorbell.ImageLockDoorbellActivity;
import net.yt.lib.log.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 智能门锁
 */
public class ImageLockWork {
    private final String TAG = "PicLockWork";

    /**
     * Read without a lock in get(), so volatile makes a fully built instance visible to other
     * threads once it is assigned.
     */
    private static volatile ImageLockWork mInstance;

    private Application mApp;

    private Handler mHandler;

    private static final int NOTIFICATION_ID = 1010;

    private static final long DOORBELL_DEFAULT_TIME = 3 * 1000L;

    /**
     * Pending doorbell alarm handed from onEvent0 on the main thread to the ON_START worker
     * thread; both sides take and clear it while synchronized on this instance, so one alarm opens
     * the page at most once.
     */
    private volatile AlarmBean mDoorbellAlarmBean = null;
    private LifecycleEventObserver mLifecycleObserver;
    /**
     * Starts true so an alarm arriving before the first ON_START takes the background path;
     * written by the lifecycle observer and read by onEvent0.
     */
    private volatile boolean mIsAppBackground = true;
    /**
     * Set to true only by onEvent1 and never set back to false in this class, so once the main
     * page has been entered the worker thread stops waiting for it.
     */
    private volatile boolean mHasEnterMainPage = false;

    public ImageLockWork() {

    }

    /**
     * Double-checked locking: the inner null check stops two threads that both saw null from
     * creating two instances.
     */
    public static ImageLockWork get() {
        if (mInstance == null) {
            synchronized (ImageLockWork.class) {
                if (mInstance == null) {
                    mInstance = new ImageLockWork();
                }
            }
        }
        return mInstance;
    }

    public void init(Application app) {
        mApp = app;
        mIsAppBackground = true;
        // Bound to the main looper, so the timeout posted in onEvent0 runs on the same thread as
        // the bus handlers and the lifecycle callbacks.
        mHandler = new Handler(Looper.getMainLooper());
        GlobalEventBus.register(this);
        // Lifecycle observers must be added on the main thread, hence the post; the observer is
        // kept in the field so deinit can remove this same instance.
        mHandler.post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(mLifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (Lifecycle.Event.ON_START == event) {
                    mIsAppBackground = false;
                    // Cancels any pending background timeout, so the stored alarm survives to be
                    // shown by the thread below instead of being turned into the second
                    // notification.
                    mHandler.removeCallbacksAndMessages(null);
                    RingUtil.get().ring(false);
                    stopDoorbellNotification(mApp);
                    // Runs off the main thread because it sleeps; it ends as soon as no alarm is
                    // pending, whether the alarm was taken here, taken by onEvent0 or cleared by
                    // the timeout.
                    new Thread(() -> {
                        while (mDoorbellAlarmBean != null) {
                            // Polls every 500 ms until onEvent1 reports the main page, so the
                            // doorbell page is launched only after the main page has been entered.
                            if (!mHasEnterMainPage) {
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
                            // Taken and cleared in one step, so the same alarm is never launched
                            // twice.
                            AlarmBean alarm;
                            synchronized (ImageLockWork.this) {
                                alarm = mDoorbellAlarmBean;
                                mDoorbellAlarmBean = null;
                            }
                            if (alarm == null) {
                                break;
                            }
                            String deviceName = null;
                            String deviceNick = null;
                            String picUrl = null;
                            String wifiSn = null;
                            try {
                                // getString throws on the first missing key, so every field after
                                // it also stays null, and the page still opens with whatever was
                                // read.
                                JSONObject data = new JSONObject(alarm.dataBean.data);
                                deviceName = data.getString("device_name");
                                deviceNick = data.getString("device_nick");
                                picUrl = data.getString("pic_url");
                                wifiSn = data.getString("wifi_sn");
                            } catch (Exception e) {
                                // fields that could not be read stay null
                            }
                            // With no current activity the application context is used and the
                            // last argument is true; otherwise the top activity launches the page
                            // with false.
                            Activity activity = ActivityStacks.getInstance().getCurrentActivity();
                            if (activity == null) {
                                L.ww(TAG, "展开一代传图锁门铃页面，当前activity为空");
                                ImageLockDoorbellActivity.launch(mApp, deviceNick, deviceName, wifiSn, picUrl, countLastTime(alarm), true);
                            } else {
                                ImageLockDoorbellActivity.launch(activity, deviceNick, deviceName, wifiSn, picUrl, countLastTime(alarm), false);
                            }
                            // One alarm is shown per ON_START; an alarm arriving later while in
                            // the foreground is handled directly by onEvent0.
                            break;
                        }
                    }).start();
                } else if (Lifecycle.Event.ON_STOP == event) {
                    // Makes the next alarm take the ringing-notification path in onEvent0.
                    mIsAppBackground = true;
                }
            }
        }));
    }

    public void deinit() {
        mApp = null;
        // Pending timeouts are dropped before the handler reference is cleared; deinit must follow
        // init, since it dereferences mHandler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        GlobalEventBus.unregister(this);
        final LifecycleEventObserver observer = mLifecycleObserver;
        mLifecycleObserver = null;
        if (observer != null) {
            // Removal is posted to the main looper under the same main-thread rule as adding;
            // mHandler is already null here, so a fresh Handler is used.
            new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer));
        }
    }

    /**
     * Delivered on the main thread, the same thread as the lifecycle callbacks and the timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent0(AlarmEvent.Requset event) {
        if (event == null || event.alarmBean == null || event.alarmBean.dataBean == null) {
            return;
        }
        if (!"doorbell_piclock".equals(event.alarmBean.dataBean.event)) {
            return;
        }
        AlarmBean bean = event.alarmBean;
        // The acknowledgment is posted before parsing, so an alarm with unreadable data is still
        // answered but is then dropped without ringing.
        GlobalEventBus.post(new AlarmEvent.Response(bean.id));
        String deviceName;
        String deviceNick;
        String wifiSn;
        String picUrl;
        try {
            JSONObject data = new JSONObject(bean.dataBean.data);
            deviceName = data.getString("device_name");
            deviceNick = data.getString("device_nick");
            picUrl = data.getString("pic_url");
            wifiSn = data.getString("wifi_sn");
        } catch (Exception e) {
            L.ee(TAG, "传图锁门铃解析数据报错：" + bean);
            e.printStackTrace();
            return;
        }
        // Stored before the branch so that, in the background, a later ON_START can find it for
        // the worker thread.
        mDoorbellAlarmBean = bean;
        if (!isScreenOn(mApp)) {
            turnOnScreen(mApp);
        }
        //处于非应用状态 true
        if (mIsAppBackground) {
            JiaToast.show("有人按门铃啦");
            RingUtil.get().ring(true);
            startDoorbellNotification(mApp, deviceNick, "有人按门铃了");
            String nick = TextUtils.isEmpty(deviceNick) ? "未知设备" : deviceNick;
            // Only the latest doorbell keeps a timeout: a new alarm cancels the previous timer and
            // replaces the stored alarm.
            mHandler.removeCallbacksAndMessages(null);
            // The delay is the alarm's remaining lifetime from countLastTime; Handler treats a
            // negative delay as zero, so an already expired alarm stops ringing and gets the
            // second notification at once.
            mHandler.postDelayed(() -> {
                RingUtil.get().ring(false);
                stopDoorbellNotification(mApp);
                popDoorbellMissNotification(mApp, "未接门铃", nick);
                mDoorbellAlarmBean = null;
            }, countLastTime(mDoorbellAlarmBean));
        } else {
            RingUtil.get().ring(3 * 1000L);
            mHandler.removeCallbacksAndMessages(null);
            // The bean is cleared so the next ON_START does not open the page again; if the
            // foreground thread took it first, the page is already opening.
            synchronized (this) {
                if (mDoorbellAlarmBean != bean) {
                    return;
                }
                mDoorbellAlarmBean = null;
            }
            Activity activity = ActivityStacks.getInstance().getCurrentActivity();
            if (activity == null) {
                L.ww(TAG, "展开一代传图锁门铃页面，当前activity为空");
                ImageLockDoorbellActivity.launch(mApp, deviceNick, deviceName, wifiSn, picUrl, countLastTime(bean), true);
            } else {
                ImageLockDoorbellActivity.launch(activity, deviceNick, deviceName, wifiSn, picUrl, countLastTime(bean), false);
            }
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
     * Remaining lifetime in milliseconds: createTime plus expiredTime scaled by 1000, minus the
     * local clock corrected by timeDiff. Example: createTime 100000, expiredTime 30, timeDiff
     * 2000, now 120000 gives 130000 - 118000 = 12000. A null bean yields 0.
     */
    private long countLastTime(AlarmBean bean) {
        if (bean == null) {
            return 0;
        }
        long ret = bean.createTime + bean.expiredTime * 1000 - (System.currentTimeMillis() - bean.timeDiff);
        L.ii(TAG, "countLastTime : [createTime=" + bean.createTime + "][expiredTime=" + bean.expiredTime + "][serviceTime=" + bean.serviceTime + "][timeDiff=" + bean.timeDiff + "][currentTime=" + System.currentTimeMillis() + "][ret=" + ret + "]");
        return ret;
    }

    private void turnOnScreen(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and the lock is
            // released straight away; any exception is printed and ignored.
            PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            mWakeLock.acquire();
            mWakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    private boolean isKeyguardLocked(Context context) {
        KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return kgMgr.isKeyguardLocked();
    }

    /**
     * Builds the tap action shared by both notifications: an explicit launcher intent whose target
     * is given by package and class strings.
     */
    private PendingIntent createPendingIntent() {
        Intent nfIntent = new Intent();
        //app的包名+类名
        nfIntent.setComponent(new ComponentName("net.wt.gate.app", "net.wt.gate.main.ui.activity.main.MainActivity"));
        nfIntent.setAction(Intent.ACTION_MAIN);
        nfIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        int requestCode = 0;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
        // FLAG_IMMUTABLE supplies the mutability flag newer Android versions require.
        return PendingIntent.getActivity(mApp, requestCode,
                nfIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void startDoorbellNotification(Context context, String title, String msg) {
        // The same custom layout serves as the normal, expanded and heads-up view, with the device
        // nickname as its title.
        RemoteViews normalRemoteViews = new RemoteViews(context.getPackageName(), net.wt.gate.common.R.layout.notification_doorbell);
        normalRemoteViews.setImageViewResource(net.wt.gate.common.R.id.big_image, net.wt.gate.common.R.mipmap.common_ic_image_lock);
        normalRemoteViews.setTextViewText(net.wt.gate.common.R.id.title, title);
        normalRemoteViews.setTextViewText(net.wt.gate.common.R.id.content, msg);

        Notification notification = new NotificationCompat.Builder(context, "doorbell")
                .setSmallIcon(R.mipmap.common_ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createPendingIntent())
                .setContent(normalRemoteViews)
                .setCustomContentView(normalRemoteViews)
                .setCustomBigContentView(normalRemoteViews)
                .setCustomHeadsUpContentView(normalRemoteViews)
                .setAutoCancel(true)
                .setOngoing(true)
                .build();
        // FLAG_INSISTENT repeats the notification sound until it is cancelled, which
        // stopDoorbellNotification does on ON_START or at the timeout.
        notification.flags |= Notification.FLAG_INSISTENT;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    private void stopDoorbellNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Cancels only the untagged notification with this ID.
        manager.cancel(NOTIFICATION_ID);
    }

    public void popDoorbellMissNotification(Context context, String title, String msg) {
        // Uses the "alarm" channel instead of "doorbell", with no custom view and no insistent
        // flag.
        Notification notification = new NotificationCompat.Builder(context, "alarm")
                .setSmallIcon(R.mipmap.common_ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createPendingIntent())
                .setAutoCancel(true)
                .build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Posted under its own tag, so cancelling the ringing notification leaves it showing.
        mNotificationManager.notify("doorbell_miss", NOTIFICATION_ID, notification);
    }
}
