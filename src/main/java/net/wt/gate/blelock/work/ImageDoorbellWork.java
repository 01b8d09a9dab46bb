/*
 * Runs the image-lock doorbell flow: it takes doorbell alarms from the global event bus, opens the
 * doorbell page, rings, or posts notifications, and stores each doorbell so it can be reopened
 * before it expires. init registers for bus events and adds a process lifecycle observer that
 * tracks foreground and background in mIsAppBackground. When the app returns to the foreground, a
 * worker thread waits for the main page and then opens any doorbell still held in
 * mDoorbellAlarmBean. The main-thread Handler carries the ringing timeout, and every foreground
 * start clears it. init must run before any event arrives, and deinit undoes it.
 */
package net.wt.gate.blelock.work;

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

import net.wt.gate.blelock.data.bean.DoorbellBean;
import net.wt.gate.blelock.data.sp.DoorbellSP;
import net.wt.gate.blelock.ui.activity.doorbell.imagelock.ImageLockDoorbellActivity;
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

public class ImageDoorbellWork {
    private final String TAG = "ImageDoorbellWork";
    private static final long DOORBELL_DEFAULT_TIME = 3000L;
    private static final int NOTIFICATION_ID = 1012;

    /**
     * Lazily created singleton; volatile makes the double-checked locking in get() publish a fully
     * built instance.
     */
    private static volatile ImageDoorbellWork mInstance;
    private Application mApp;
    private Handler mHandler;
    private LifecycleEventObserver mLifecycleObserver;

    /**
     * The one doorbell that has not been handled yet; onEvent0 sets it and clears it, and the
     * timeout and the foreground worker thread take it.
     */
    private volatile AlarmBean mDoorbellAlarmBean = null;
    /**
     * Starts true, so an alarm that arrives before the first ON_START is treated as a background
     * alarm.
     */
    private volatile boolean mIsAppBackground  = true;
    /**
     * Only onEvent1 sets this, and only to true, so once the main page has been entered the worker
     * thread stops waiting for it.
     */
    private volatile boolean mHasEnterMainPage = false;

    public static ImageDoorbellWork get(){
        if (mInstance==null){
            synchronized (ImageDoorbellWork.class){
                if (mInstance == null){
                    mInstance = new ImageDoorbellWork();
                }
            }
        }
        return mInstance;
    }

    /**
     * Precondition: call once with the Application before any AlarmEvent is posted, since onEvent0
     * uses mApp and mHandler.
     */
    public void init(Application app){
        mApp = app;
        mIsAppBackground = true;
        mHandler = new Handler(Looper.getMainLooper());
        GlobalEventBus.register(this);
        // The observer is added from a posted runnable because Lifecycle.addObserver must run on
        // the main thread and init may be called elsewhere.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(mLifecycleObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // deinit sets mHandler to null, so a callback that arrives after teardown does
                    // nothing.
                    if (mHandler == null) {
                        return;
                    }
                    if (Lifecycle.Event.ON_START == event) {
                        mIsAppBackground = false;

                        // This also drops the background timeout posted by onEvent0, so no
                        // missed-doorbell notification is shown for an alarm that the page will
                        // now open.
                        mHandler.removeCallbacksAndMessages(null);
                        RingUtil.get().ring(false); // 从后台到前台，停掉铃声
                        stopDoorbellNotification(mApp); // 停掉通知栏

                        // 有未处理的门铃时，等进入主页面后再展开门铃页面
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            // Polls until the pending alarm is gone: every 500 ms while the main
                            // page is not up yet, and once it is up, a 200 ms pause before taking
                            // the alarm.
                            while (mDoorbellAlarmBean != null) {
                                if (!mHasEnterMainPage) {  // 等待主页面进入
                                    try {
                                        Thread.sleep(500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else { // 已经进入到了主页面
                                    try {
                                        Thread.sleep(200);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    AlarmBean alarm;
                                    // Reads and clears the field in one block, so this loop opens
                                    // each pending alarm once and a later alarm is not cleared by
                                    // mistake.
                                    synchronized (ImageDoorbellWork.this) {
                                        alarm = mDoorbellAlarmBean;
                                        mDoorbellAlarmBean = null;
                                    }
                                    if (alarm == null) {
                                        break;
                                    }

                                    String deviceName = null;
                                    String deviceNick = null;
                                    String imageUrl = null;
                                    String rotationAngle = null;

                                    // 开始解析门锁数据
                                    try {
                                        JSONObject data = new JSONObject(alarm.dataBean.data);
                                        deviceName = data.getString("device_name");
                                        deviceNick = data.getString("device_nick");
                                        // product_id is read only so that a missing key throws;
                                        // getString throws when any of these five keys is absent.
                                        data.getString("product_id");
                                        imageUrl = data.getString("pic_url");
                                        rotationAngle = data.getString("rotation_angle");

                                    } catch (Exception e) {
                                        // 解析失败时沿用已解析出的字段
                                    }

                                    Activity currentActivity = ActivityStacks.getInstance().getCurrentActivity();
                                    if (currentActivity == null) {
                                        L.ww(TAG, "展开蓝牙图片锁二代门铃页面，当前activity为空");
                                        // With no current Activity the page is started from the
                                        // Application, and the last argument is true; the
                                        // remaining time comes from countLastTime.
                                        ImageLockDoorbellActivity.Companion.jump(mApp, deviceNick, deviceName, imageUrl, rotationAngle,
                                                countLastTime(alarm), true);
                                    } else {
                                        ImageLockDoorbellActivity.Companion.jump(currentActivity, deviceNick, deviceName, imageUrl, rotationAngle,
                                                countLastTime(alarm), false);
                                    }

                                    // Only one page is opened per foreground start; a newer alarm
                                    // is handled by onEvent0 directly.
                                    break;
                                }
                            }
                            }
                        }).start();
                    } else if (Lifecycle.Event.ON_STOP == event) {
                        mIsAppBackground = true;
                    }
                }
            });
            }
        });
    }

    /**
     * Precondition: init must have run, because mHandler is dereferenced without a check.
     */
    public void deinit(){
        final LifecycleEventObserver observer = mLifecycleObserver;
        mLifecycleObserver = null;
        if (observer != null) {
            // The observer is removed on the main thread for the same reason it was added there.
            new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer));
        }
        mApp = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        GlobalEventBus.unregister(this);
    }

    /**
     * 函数作用：
     * 1. 后台时
     *   （1）不展开界面
     *   （2）通知栏提醒有人按门铃了
     *   （3）存入本地
     *
     * 2. 前台时
     *   （1）直接展开界面
     *   （2）存入本地
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent0(AlarmEvent.Requset requset) {
        // Drops malformed requests and, below, any event other than doorbell_picblelock, without
        // sending a response.
        if (requset == null ||
                requset.alarmBean == null ||
                requset.alarmBean.dataBean == null) {
            return;
        }

        if (!"doorbell_picblelock".equals(requset.alarmBean.dataBean.event)) {
            return;
        }

        /***   回复该告警已处理*/
        AlarmBean alarmBean = requset.alarmBean;
        long id = alarmBean.id;
        // The alarm is acknowledged before its data is parsed, so a payload that fails to parse is
        // still reported as handled.
        GlobalEventBus.post(new AlarmEvent.Response(id));

        String deviceName = null, imageUrl = null, deviceNick = null,
                rotationAngle = null;
        try {
            JSONObject dataObj = new JSONObject(requset.alarmBean.dataBean.data);
            deviceName = dataObj.getString("device_name");
            deviceNick = dataObj.getString("device_nick");
            dataObj.getString("product_id");
            imageUrl = dataObj.getString("pic_url");
            rotationAngle = dataObj.getString("rotation_angle");

        } catch (Exception e) {
            e.printStackTrace();
            L.ee(TAG, "蓝牙锁图片门铃解析数据报错：" + requset);
            // Any missing key ends handling here: nothing rings, nothing is saved, and the pending
            // alarm is left as it was.
            return;
        }

        mDoorbellAlarmBean = alarmBean; // 标记当前待处理的门铃

        // When the doorbell page is already on top in the foreground, the only result is a toast;
        // nothing is saved, rung or opened again.
        if (!mIsAppBackground &&  // 不在后台
                ActivityStacks.getInstance().isTopActivity("ImageLockDoorbellActivity")) { // 图片锁门铃界面在前台
            mDoorbellAlarmBean = null;
            JiaToast.show("有人按门铃啦");
            return;
        }

        if (!isScreenOn(mApp)) {
            turnOnScreen(mApp);
        }

        // 保存设备信息数据
        String data = requset.alarmBean.dataBean.data;
        long now = System.currentTimeMillis();
        // Converts the remaining time into an absolute local expiry time; for example,
        // now=5,000,000 and 20,000 ms left gives 5,020,000, which launchDoorbell later compares
        // with the clock.
        long alarmOfTime = now + countLastTime(mDoorbellAlarmBean);
        // Device type 1 is the value that launchDoorbell and hasDoorbellBarely require when they
        // read the record back.
        DoorbellBean doorData = new DoorbellBean(deviceName, 1, data, alarmOfTime);
        DoorbellSP.INSTANCE.addData(doorData);


        if (mIsAppBackground) { // 在后台：响铃并弹通知，超时后改为未接门铃通知
            JiaToast.show("有人按门铃啦");
            RingUtil.get().ring(true);
            startDoorbellNotification(mApp, deviceNick, "有人按门铃了");

            String describe = TextUtils.isEmpty(deviceNick)?"未知设备":deviceNick;
            // Clearing first leaves only one timeout in the queue, so a second ring restarts the
            // countdown from the newer alarm.
            mHandler.removeCallbacksAndMessages(null);
            // When the doorbell expires without the app coming forward, the ringing notification
            // becomes a missed-doorbell notification and the alarm is dropped; ON_START cancels
            // this runnable.
            mHandler.postDelayed(() -> {
                RingUtil.get().ring(false); // 超时，停掉铃声
                stopDoorbellNotification(mApp); // 停掉通知栏
                popDoorbellMissNotification(mApp, "未接门铃", describe);
                mDoorbellAlarmBean = null;
            }, countLastTime(mDoorbellAlarmBean));
        } else { // 在前台：直接展开门铃页面
            // In the foreground the ring is time-limited to DOORBELL_DEFAULT_TIME and no
            // notification is posted.
            RingUtil.get().ring(DOORBELL_DEFAULT_TIME); // 持续三秒
            mHandler.removeCallbacksAndMessages(null);

            Activity currentActivity = ActivityStacks.getInstance().getCurrentActivity();
            if (currentActivity == null) {
                L.ww(TAG, "展开蓝牙图片锁二代门铃页面，当前activity为空");
                ImageLockDoorbellActivity.Companion.jump(mApp, deviceNick, deviceName, imageUrl, rotationAngle,
                        countLastTime(mDoorbellAlarmBean), true);
            } else {
                ImageLockDoorbellActivity.Companion.jump(currentActivity, deviceNick, deviceName, imageUrl, rotationAngle,
                        countLastTime(mDoorbellAlarmBean), false);
            }
            // The page has been opened directly, so nothing is left for the ON_START worker.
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
     * Returns the milliseconds left before the alarm expires. The local clock is shifted by
     * timeDiff, and expiredTime is scaled by 1000 as seconds. Example: createTime=1,000,000,
     * expiredTime=30, timeDiff=0, now=1,010,000 gives 1,000,000+30,000-1,010,000=20,000. A null
     * alarm gives 0, and an alarm that has already expired gives a negative value.
     */
    private long countLastTime(AlarmBean alarmData) {
        if (alarmData == null) {
            return 0L;
        }
        // 用服务器时间差 timeDiff 校正本地时间
        long ret = alarmData.createTime + alarmData.expiredTime * 1000 - (System.currentTimeMillis() - alarmData.timeDiff);
        L.ii(TAG, "countLastTime : [createTime=" + alarmData.createTime + "][expiredTime=" +
                alarmData.expiredTime + "][serviceTime=" + alarmData.serviceTime + "][timeDiff=" + alarmData.timeDiff +  "][currentTime=" +
                System.currentTimeMillis() + "][ret=" + ret + "]");
        return ret;
    }

    /**
     * 展开本地保存且未过期的门铃页面
     *
     * @return 是否有数据可以显示
     */
    public boolean launchDoorbell(String deviceId){
        // An entry counts only if it exists, has device type 1, and its stored expiry is still in
        // the future.
        DoorbellBean doorbellData = DoorbellSP.INSTANCE.find(deviceId);
        if (doorbellData == null ||
                doorbellData.getDeviceType() != 1 ||
                System.currentTimeMillis() >= doorbellData.getTime()) {
            return false;
        }


        String deviceName = null;
        String deviceNick = null;
        String imageUrl = null;
        String rotationAngle = null;
        try {
            // Parsing is the same as in onEvent0: all five keys must be present, or nothing opens
            // and false is returned.
            JSONObject dataObj = new JSONObject(doorbellData.getData());
            deviceName = dataObj.getString("device_name");
            deviceNick = dataObj.getString("device_nick");
            dataObj.getString("product_id");
            imageUrl = dataObj.getString("pic_url");
            rotationAngle = dataObj.getString("rotation_angle");

        } catch (Exception e) {
            e.printStackTrace();
            L.ee(TAG, "蓝牙锁图片门铃解析数据报错：" + e);
            return false;
        }

        Activity currentActivity = ActivityStacks.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            L.ww(TAG, "展开蓝牙图片锁二代门铃页面，当前activity为空");
            ImageLockDoorbellActivity.Companion.jump(mApp, deviceNick, deviceName, imageUrl, rotationAngle,
                    doorbellData.getTime() - System.currentTimeMillis(), true);
        } else {
            ImageLockDoorbellActivity.Companion.jump(currentActivity, deviceNick, deviceName, imageUrl, rotationAngle,
                    doorbellData.getTime() - System.currentTimeMillis(), false);
        }
        return true;
    }

    /**
     * 确认有无未过期的门铃数据
     */
    public boolean hasDoorbellBarely(String deviceId){
        // Uses the same test as launchDoorbell without opening anything, so callers can check
        // before they launch.
        DoorbellBean doorbellData = DoorbellSP.INSTANCE.find(deviceId);
        if (doorbellData == null ||
                doorbellData.getDeviceType() != 1 ||
                System.currentTimeMillis() >= doorbellData.getTime()) {
            return false;
        }
        return true;
    }


    /**
     * 完成门铃任务，将门铃数据清除
     */
    public void remoteDoorbell(String deviceId){
        DoorbellSP.INSTANCE.remove(deviceId);
    }


    /**
     * 点亮屏幕
     */
    private void turnOnScreen(Context ctx) {
        // Acquiring the wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on; the lock is
        // released at once, so the screen then follows the normal timeout. Failures are only
        // printed.
        try {
            PowerManager pm = (PowerManager) ctx.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock newWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            newWakeLock.acquire();
            newWakeLock.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断屏幕是否亮屏
     */
    private boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 判断是否处于锁屏状态
     */
    private boolean isKeyguardLocked(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }


    /**
     * Explicit launcher intent for the main activity in the net.wt.gate.app package. Request code
     * 0 with FLAG_UPDATE_CURRENT means both notifications share one PendingIntent, and
     * FLAG_IMMUTABLE is required on newer Android versions.
     */
    private PendingIntent createPendingIntent(){
        // 创建启动意图并打开 activity MainActivity
        Intent resultIntent = new Intent();
        final String option = "net.wt.gate.main.ui.activity.main.MainActivity";
        ComponentName cn = new ComponentName("net.wt.gate.app", option);
        resultIntent.setComponent(cn);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Uses mApp rather than the notification's context, so it depends on init.
        PendingIntent pendingIntent = PendingIntent.getActivity(mApp, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * The title is the device nickname, which may be null. The same layout is used for every
     * notification size, including heads-up.
     */
    private void startDoorbellNotification(Context ctx, String title, String content) {
        RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), R.layout.notification_doorbell);
        remoteViews.setImageViewResource(R.id.big_image, R.mipmap.common_ic_image_lock);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.content, content);

        Notification notification = new NotificationCompat.Builder(ctx, "doorbell")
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
        // FLAG_INSISTENT repeats the alert sound until the notification is cancelled or opened.
        notification.flags |= Notification.FLAG_INSISTENT;
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id with no tag, so each new ring replaces the earlier notification instead of
        // adding another.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private void stopDoorbellNotification(Context ctx){
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Posted on the alarm channel without the ongoing flag, so the user can dismiss it.
     */
    public void popDoorbellMissNotification(Context ctx, String title, String content){
        Notification notification = new NotificationCompat.Builder(ctx, "alarm")
                .setSmallIcon(R.mipmap.common_ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createPendingIntent())
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under its own tag, so cancelling the ringing notification leaves it showing.
        notificationManager.notify("doorbell_miss", NOTIFICATION_ID, notification);
    }
}
