package net.wt.gate.main.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.aleyn.router.LRouter;
import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.api.NetApi;
import com.renvovio.iviewssample.App;
import com.sinaapp.bashell.VoAACEncoder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.selsavex.lib.txvideo.app.TxVideoManager;
import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.libs.init.InitHelp;
import net.wt.gate.common.libs.init.InitResult;
import net.wt.gate.main.alive.KeepAliveHelper;
import net.wt.gate.main.work.account.AccountWork;
import net.wt.gate.main.work.applock.AppLockWork;
import net.wt.gate.main.work.alarm.AlarmWork;
import net.wt.gate.main.work.family.FamilyWork;
import net.wt.gate.main.work.push.PushWork;
import net.wt.gate.main.work.upgrade.UpgradeWork;
import net.yt.lib.avcli.AvClient;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.AppHelper;
import net.yt.lib.sdk.core.IAppLife;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Module lifecycle hook. Module setup waits until the user has agreed to the privacy policy.
 */
public class AppLife implements IAppLife {

    @Override
    public void onCreate(Application application) {
        // The event bus is registered before init, so a UserAgreeEvent that arrives later, while
        // agreement is still pending, triggers init.
        L.d("main模块AppLife启动...");
        //保活机制初始化
        KeepAliveHelper.get().init(application, false);
        //注册订阅者
        GlobalEventBus.register(this);
        //启动初始化
        init(application);
    }

    @Override
    public void onTerminate(Application application) {
        //取消订阅者
        GlobalEventBus.unregister(this);
    }

    /**
     * Delivered on the main thread. An event with agree false does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvnet0(UserAgreeEvent event) {
        if (event.agree) {
            //已同意隐私政策, 初始化各个模块
            init(AppHelper.I().getApp());
        }
    }

    /**
     * Returns at once until agreement is stored. This lets onCreate call it before the user has
     * agreed.
     */
    private void init(Application application) {
        if (!DeviceDataSP.getInstance().getUserAgree()) {
            return;
        }
        //微信分享
        initWechatShare(application);
        //媒体模块
        AvClient.I().init(application);
        //门铃回调解码
        JNIInterface.initMoreDecode(1);
        //门铃PCM转AAC编码
        VoAACEncoder voAACEncoder = App.vo = new VoAACEncoder();
        App.app = application;
        voAACEncoder.Init(8000, 32000, (short) 1, (short) 1);
        //网络模块
        NetApi.init(application);
        //腾讯RTC
        TxVideoManager.I().init(application, true);
        //页面路由器
        LRouter.init(application);
        //业务模块初始化
        new InitHelp.Build(application).addInitWork("WORKS", false, new InitHelp.InitWork() {
            // The business modules start in the listed order inside this single init work.
            @Override
            public InitResult onInit(Application application) {
                //应用锁
                AppLockWork.get().init(application);
                //推送
                PushWork.INSTANCE.init(application);
                //登录与用户
                AccountWork.INSTANCE.init(application);
                //版本升级
                UpgradeWork.INSTANCE.firstCheck();
                //家庭
                FamilyWork.get().init(application);
                //紧急事务
                AlarmWork.get().init(application);
                return InitResult.SUCCESS_NEXT;
            }
        }).build().launch();
    }

    /**
     * The receiver is exported so the refresh broadcast from the WeChat app, which runs in another
     * process, can reach it. The app id is registered again on every such broadcast.
     */
    private void initWechatShare(Application application) {
        //微信分享
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        //建议动态监听微信启动广播进行注册到微信
        application.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //将该app注册到微信
                mWxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public int getPriority() {
        return 1;
    }
}
