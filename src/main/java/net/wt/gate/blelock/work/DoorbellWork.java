/*
 * Receives alarm pushes from the global event bus and acts only on wireless BLE doorbell events.
 * For each such event it reads the device fields from the JSON payload, then either acknowledges
 * at once or opens the bell screen through ARouter. Which one depends on whether a doorbell or
 * video screen is already on top. init must register the instance before any events arrive, and
 * uninit stops delivery. The last accepted alarm is kept so that responseDoorbell can later post a
 * Response carrying its id.
 */
package net.wt.gate.blelock.work;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.bean.AlarmBean;
import net.wt.gate.common.data.events.AlarmEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.utils.ToastUtils;
import net.yt.lib.log.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DoorbellWork {
    private final String TAG = "DoorbellWork";
    /**
     * Created on the first get() call under a class lock and reused after that.
     */
    private static DoorbellWork mInstance = null;

    /**
     * The last doorbell alarm whose payload parsed. It is null until one arrives, and
     * responseDoorbell reads it.
     */
    private AlarmBean mDoorbellAlarmBean;

    public DoorbellWork() {
    }

    public static DoorbellWork get() {
        if (mInstance == null) {
            synchronized (DoorbellWork.class) {
                if (mInstance == null) {
                    mInstance = new DoorbellWork();
                }
            }
        }
        return mInstance;
    }

    public void init(Application application) {
        GlobalEventBus.register(this);
    }

    public void uninit() {
        GlobalEventBus.unregister(this);
    }

    /**
     * 收到门铃报警推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent0(AlarmEvent.Requset event) {
        // Pushes with no bean or no data part are dropped silently.
        if (event == null || event.alarmBean == null || event.alarmBean.dataBean == null)
            return;

        if (!"doorbell_wireless_ble".equals(event.alarmBean.dataBean.event))
            return;

        AlarmBean ab = event.alarmBean;
        String product_id;
        String device_name;
        String device_nick;

        try {
            // All three keys are required. getString throws when a key is absent, so the event is
            // logged and ignored and the previously stored alarm is kept.
            JSONObject jo = new JSONObject(event.alarmBean.dataBean.data);
            device_name = jo.getString("device_name");
            device_nick = jo.getString("device_nick");
            product_id = jo.getString("product_id");
        } catch (Exception e) {
            e.printStackTrace();
            L.ee(TAG, "猫眼揽胜锁门铃解析数据报错：" + event);
            return;
        }

        // Stored before the screen check so that both branches leave it set for responseDoorbell.
        mDoorbellAlarmBean = ab;

        //判断当前界面
        if (ActivityStacks.getInstance().isTopActivity("BleDoorbellActivity")
                || ActivityStacks.getInstance().isTopActivity("BleVideoActivity")) {
            ToastUtils.shortToast("有人按门铃啦");
            // A doorbell or video screen is already showing, so the alarm is acknowledged here
            // instead of opening another screen.
            responseDoorbell();
            return;
        }

        //开启蓝牙门铃界面
        ARouter.getInstance().build("/blelock/BellActivity")
                .withString("PRODUCT_ID_KEY", product_id)
                .withString("DEVICE_NAME_KEY", device_name)
                .withString("DEVICE_NICK_KEY", device_nick)
                .navigation();
    }

    /**
     * Does nothing until a doorbell alarm has been accepted. After that, each call posts a
     * Response with that alarm's id.
     */
    public void responseDoorbell() {
        if (mDoorbellAlarmBean != null)
            GlobalEventBus.post(new AlarmEvent.Response(mDoorbellAlarmBean.id));
    }
}
