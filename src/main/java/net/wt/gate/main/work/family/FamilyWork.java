/*
 * Handles pushed family invitations. onEvent0 receives alarm events on the main thread, keeps only
 * invite_member ones and acknowledges them with an AlarmEvent.Response. It then parses the home
 * name and id from the JSON payload, stores the bean in mAlarmBean and wakes the screen. In the
 * foreground it shows a confirmation dialog on the current activity at once. In the background it
 * posts a notification that opens the main activity, and the ON_START observer registered in init
 * then shows the stored invite. Either dialog button posts the answer to the server as the
 * AppInviteMemberAnswer action, and success broadcasts AnswerFamilyInvite.
 */
package net.wt.gate.main.work.family;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.common.R;
import net.wt.gate.common.data.bean.AlarmBean;
import net.wt.gate.common.data.events.AlarmEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.main.data.event.AnswerFamilyInvite;
import net.wt.gate.main.ui.dialog.SelectDialog;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.ActivityManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FamilyWork {
    private final String TAG = "FamilyWork";

    private Application mApp;
    /**
     * Starts true, and init resets it to true, so an invite arriving before the first ON_START
     * becomes a notification instead of a dialog.
     */
    private volatile boolean mIsAppBackground = true;

    private static FamilyWork mInstance = null;

    public FamilyWork() {
    }

    public static FamilyWork get() {
        if (mInstance == null) {
            synchronized (FamilyWork.class) {
                if (mInstance == null) {
                    mInstance = new FamilyWork();
                }
            }
        }
        return mInstance;
    }


    public void init(Application app) {
        mApp = app;
        mIsAppBackground = true;

        GlobalEventBus.register(this);


        // The observer is added from a task posted to the main looper because lifecycle observers
        // must be registered on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (Lifecycle.Event.ON_START == event) {

                        mIsAppBackground = false;

                        // On the main thread, after 200 ms, shows an invite that was stored
                        // while the app was in the background.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            // These defaults survive a parse failure, since the exception below is
                            // ignored. The dialog then shows with homeId -1 and a null name, which
                            // string concatenation renders as "null".
                            long homeId = -1;
                            String homeName = null;
                            String inviter = null;
                            if (mAlarmBean != null) {
                                //分析数据
                                try {
                                    JSONObject json = new JSONObject(mAlarmBean.dataBean.data);

                                    homeName = json.getString("home_name");
                                    homeId = json.getLong("home_id");
                                    inviter = json.getString("inviter");
                                } catch (Exception e) {
                                }

                                // The bean is cleared only after a dialog is shown, so with no
                                // current activity it stays stored and the next ON_START tries
                                // again.
                                Activity currentActivity = ActivityManager.I().getCurrentActivity();
                                if (currentActivity == null) {
                                    L.ww(TAG, "推送邀请人员检测到当前Activity不正常");
                                } else {
                                    showInvateDialog(currentActivity, homeId, homeName);
                                    mAlarmBean = null;
                                }
                            }
                        }, 200);

                    } else if (Lifecycle.Event.ON_STOP == event) {
                        mIsAppBackground = true;
                    }
                }
            });
        });


    }

    public void deinit() {
        mApp = null;
        GlobalEventBus.unregister(this);
    }

    /**
     * The pending invite, read by the ON_START task. onEvent0 sets it after a successful parse,
     * and it is cleared whenever a dialog is shown. Both writers run on the main thread: the event
     * handler uses ThreadMode.MAIN, and the observer task runs on the main looper.
     */
    private AlarmBean mAlarmBean = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent0(AlarmEvent.Requset event) {
        if (event == null || event.alarmBean == null || event.alarmBean.dataBean == null) {
            return;
        }
        if (!"invite_member".equals(event.alarmBean.dataBean.event)) {//不是家庭邀请
            return;
        }
        AlarmBean alarmBean = event.alarmBean;
        // The acknowledgement is posted before parsing, so it goes out even when the payload below
        // fails to parse.
        GlobalEventBus.post(new AlarmEvent.Response(alarmBean.id));


        //解析数据
        String homeName = null;
        String inviter = null;
        long homeId = -1;
        // A missing key makes getString or getLong throw. Unlike the ON_START path, failure here
        // aborts: no bean is stored and neither a dialog nor a notification appears.
        try {
            JSONObject json = new JSONObject(event.alarmBean.dataBean.data);

            homeName = json.getString("home_name");
            homeId = json.getLong("home_id");
            inviter = json.getString("inviter");
        } catch (Exception e) {
            e.printStackTrace();
            L.ee(TAG, "推送邀请人员解析数据报错：" + event);
            return;
        }
        // Stored before either UI path runs. The foreground path clears it as soon as a dialog is
        // shown, while the background path leaves it for the ON_START task.
        mAlarmBean = alarmBean;

        // Wakes the display so the new dialog or notification is visible even if the screen was
        // off.
        if (!isScreenOn(mApp)) {
            turnOnScreen(mApp);
        }

        if (mIsAppBackground) {
            popMissNotification(mApp, "您有一个家庭邀请", homeName);
        } else {

            Activity currentActivity = ActivityManager.I().getCurrentActivity();
            if (currentActivity == null) {
                L.ww(TAG, "推送邀请人员检测到当前Activity不正常");
            } else {
                showInvateDialog(currentActivity, homeId, homeName);
                mAlarmBean = null;
            }
        }
    }

    private boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    private void turnOnScreen(Context context) {
        try {
            PowerManager pm = (PowerManager) (context.getApplicationContext()).getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. Releasing it
            // immediately leaves the screen to its normal timeout instead of holding it on.
            PowerManager.WakeLock mWakelock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            mWakelock.acquire();
            mWakelock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInvateDialog(Activity activity, long homeId, String homeName) {
        // The left button rejects and the right accepts. Each dismisses the dialog first and then
        // sends the answer with the same homeId.
        SelectDialog dialog = new SelectDialog(activity, false, "家庭邀请", "邀请您加入家庭\"" + homeName + "\"。请确认是否加入？", "拒绝", "接受");
        dialog.setOnDialogListener(new SelectDialog.OnDialogListener() {
            @Override
            public void onClickLeft(SelectDialog dlg) {
                dlg.dismiss();

                answerInvite(homeId, false);

            }

            @Override
            public void onClickRight(SelectDialog dlg) {
                dlg.dismiss();

                answerInvite(homeId, true);

            }
        });
        dialog.show();
    }

    /**
     * 参数	类型	必填	说明
     * home_id      int64	是	家庭ID
     * accept       bool	是	接受或拒绝
     */
    private void answerInvite(long homeId, boolean accept) {
        String body = new JsonBodyHelper().addParams("home_id", homeId).addParams("accept", accept).build();
        if (body == null) {
            L.ee(TAG, "AppInviteMemberAnswer body参数获取失败");
        }

        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppInviteMemberAnswer");
        if (head == null) {
            L.ee(TAG, "AppInviteMemberAnswer head参数获取失败");
        }

        // Sends an asynchronous POST tagged with this instance. On success, AnswerFamilyInvite
        // carries the accept flag to other subscribers; on failure, the server's detail text is
        // shown in a toast.
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppInviteMemberAnswer"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean data) {
                        GlobalEventBus.post(new AnswerFamilyInvite(accept));
                    }

                    @Override
                    public void onFail(int code, String info, String detail) {
                        JiaToast.show("回复邀请出错：" + detail);
                    }
                });
    }


    /**
     * A fixed id, so a newer invite notification replaces an earlier one that is still showing.
     */
    private static final int NOTIFICATION_ID = 1011;

    /**
     * Builds the same launch a launcher tap would make: ACTION_MAIN with CATEGORY_LAUNCHER, aimed
     * at the main activity by an explicit component. Request code 0 with FLAG_UPDATE_CURRENT
     * reuses one PendingIntent, and FLAG_IMMUTABLE sets the mutability flag that recent Android
     * versions require.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent();
        ComponentName component = new ComponentName("net.wt.gate.app", "net.wt.gate.main.ui.activity.main.MainActivity");
        intent.setComponent(component);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return PendingIntent.getActivity(mApp, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void popMissNotification(Context context, String title, String content) {
        // A tap opens the app and auto-cancel removes the notification. The resulting ON_START
        // then shows the dialog for the invite stored in mAlarmBean.
        Notification notification = new NotificationCompat.Builder(context, "alarm")
                .setSmallIcon(R.mipmap.common_ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(createPendingIntent())
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }

}
