package net.wt.gate.app;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import net.selsavex.lib.txvideo.app.TxVideoManager;
import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.libs.http.OkhttpClientBuild;
import net.wt.gate.common.libs.http.actionHead.HeadActionOkhttpClientBuild;
import net.wt.gate.common.libs.permission.PermissionSP;
import net.wt.gate.main.alive.KeepAliveHelper;
import net.wt.gate.main.data.sp.AppLockSP;
import net.yt.lib.avcli.AvClient;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The Application of the tests: Robolectric creates Test + the manifest's Application in its place.
 * One process starts the app once; the tests start it once per test in one JVM, so what an earlier
 * test's start left in the process-wide clients and activity stack is undone before HuskyApp starts,
 * whether or not that test ended well. The preference holders keep the preferences of the
 * Application they were first made for, so they are made anew for this one, as in a new process
 * (so is the keep-alive helper, which starts its service on its first start only);
 * likewise the tap guards forget the last tap (and the camera lock's monitor its last session), whose
 * time the new test's clock would put ahead; and the earlier test's calls to the cloud end first,
 * and the event bus is new.
 */
public class TestHuskyApp extends HuskyApp {

    @Override
    public void onCreate() {
        try {
            AvClient.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // the camera SDK's deinit fails when no earlier start set the client up
        }
        try {
            TxVideoManager.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // likewise
        }
        // Calls an earlier test left queued or running end first: sent now, they would carry this
        // test's token (read when sent), and an empty one logs the app out.
        for (OkHttpClient client : new OkHttpClient[]{OkhttpClientBuild.getTokenOkHttpClient(),
                HeadActionOkhttpClientBuild.INSTANCE.getActionHeadOkHttpClient()}) {
            for (long end = System.currentTimeMillis() + 5000; client.dispatcher().runningCallsCount()
                    + client.dispatcher().queuedCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                LockSupport.parkNanos(10_000_000);
            }
        }
        ActivityStacks.getInstance().clearAllActivity();
        for (Class<?> holder : new Class<?>[]{FamilySP.class, DeviceDataSP.class, PermissionSP.class, AppLockSP.class, KeepAliveHelper.class}) {
            for (Field f : holder.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == holder) {
                    try {
                        f.setAccessible(true);
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        try {
            for (String[] guard : new String[][]{{"net.yt.lib.sdk.utils.ButtonDelayUtil", "sLastClickTime"},
                    {"net.wt.gate.main.util.ButtonDelayUtil", "lastClickTime"}, {"net.wt.gate.common.extend.ViewKt", "lastTime"},
                    {"net.wt.gate.blelock.ui.activity.doorbell.videoDoorbell.BleVideoActivity", "sLastMonitorTime"}}) {
                Field f = Class.forName(guard[0]).getDeclaredField(guard[1]);
                f.setAccessible(true);
                f.setLong(null, 0);
            }
            // The event bus is made anew too, its subscribers gone from the old one: what the
            // earlier test's calls posted to the main thread would log this test out (a refused
            // token), and its main-thread poster, whose message a test that ended dropped, would
            // wait for it for good, so no event posted off the main thread reached a subscriber.
            Field bus = GlobalEventBus.class.getDeclaredField("sEventBus");
            bus.setAccessible(true);
            EventBus old = (EventBus) bus.get(null);
            if (old != null) {
                Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
                subscribers.setAccessible(true);
                for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(old)).keySet())) {
                    old.unregister(subscriber);
                }
            }
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
