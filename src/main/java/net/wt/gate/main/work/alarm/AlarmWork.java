package net.wt.gate.main.work.alarm;

import android.app.Application;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.common.data.bean.AlarmBean;
import net.wt.gate.common.data.events.AlarmEvent;
import net.wt.gate.common.data.events.EnterMainPageEvent;
import net.wt.gate.common.data.events.PushEvent;
import net.wt.gate.common.data.response.AppGetAlarmResp;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.yt.lib.log.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 紧急事务: fetches the pending alarms (AppGetAlarm) when a pass-through push arrives and when the
 * main page is entered, posts one AlarmEvent.Requset per alarm to the handlers (FamilyWork and the
 * device modules' doorbell works), and commits each id they answer with AlarmEvent.Response
 * (AppCommitAlarm).
 */
public class AlarmWork {
    private final String TAG = "AlarmWork";

    private static AlarmWork mInstance = null;

    /**
     * Ids already handed to the handlers, so an alarm fetched again before its commit is not posted
     * twice.
     */
    private final Set<Long> mPostedIds = new HashSet<>();

    public static AlarmWork get() {
        if (mInstance == null) {
            synchronized (AlarmWork.class) {
                if (mInstance == null) {
                    mInstance = new AlarmWork();
                }
            }
        }
        return mInstance;
    }

    public void init(Application app) {
        GlobalEventBus.register(this);
    }

    public void deinit() {
        GlobalEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent0(PushEvent event) {
        getAlarm();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(EnterMainPageEvent event) {
        if (event.isIn) {
            getAlarm();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(AlarmEvent.Response event) {
        commitAlarm(event.id);
    }

    private void getAlarm() {
        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppGetAlarm");
        if (head == null) {
            L.ee(TAG, "AppGetAlarm head参数获取失败");
            return;
        }
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetAlarm"))
                .headers(head)
                .tag(this)
                .jsonParams("{}")
                .enqueue(new BeanCallback<AppGetAlarmResp>() {
                    @Override
                    public void onSuccess(AppGetAlarmResp data) {
                        if (data == null || data.alarms == null) {
                            return;
                        }
                        // server time = local time - timeDiff
                        long timeDiff = System.currentTimeMillis() - data.service_time;
                        for (AppGetAlarmResp.Item item : data.alarms) {
                            synchronized (mPostedIds) {
                                if (!mPostedIds.add(item.id)) {
                                    continue;
                                }
                            }
                            AlarmBean bean = new AlarmBean();
                            bean.id = item.id;
                            bean.data = item.data;
                            bean.createTime = item.create_time;
                            bean.expiredTime = item.expired_time;
                            bean.serviceTime = data.service_time;
                            bean.timeDiff = timeDiff;
                            bean.dataToAlarmData();
                            AlarmEvent.Requset requset = new AlarmEvent.Requset();
                            requset.alarmBean = bean;
                            GlobalEventBus.post(requset);
                        }
                    }

                    @Override
                    public void onFail(int code, String id, String reason) {
                        L.ee(TAG, "获取紧急事务失败：" + code + " " + reason);
                    }
                });
    }

    private void commitAlarm(long id) {
        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppCommitAlarm");
        if (head == null) {
            L.ee(TAG, "AppCommitAlarm head参数获取失败");
            return;
        }
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppCommitAlarm"))
                .headers(head)
                .tag(this)
                .jsonParams(new JsonBodyHelper().addParams("id", id).build())
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean data) {
                        L.dd(TAG, "提交处理紧急事务成功：" + id);
                    }

                    @Override
                    public void onFail(int code, String info, String reason) {
                        L.ee(TAG, "提交处理紧急事务失败：" + id + " " + reason);
                    }
                });
    }
}
