package net.wt.gate.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.google.gson.JsonObject;

import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.AppStart;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.AppCloudControl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The video tests' way in: an account with a family and a bound device, opened from the home tab. */
final class VideoScreens {

    private VideoScreens() {
    }

    /** Logs in, creates a family, binds the device (an old- or new-platform bind action) and shows the home tab. */
    static Activity loggedInWith(String bindAction, JsonObject bind) {
        Screens.prepare();
        // Robolectric does not create the manifest's content providers, so the androidx.startup
        // provider's process lifecycle (foreground / background) is started as it would start it.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(ProcessLifecycleInitializer.class);
        // the program's modules start on consent, as after the terms dialog
        DeviceDataSP.getInstance().setUserAgree(true);
        UserAgreeEvent agree = new UserAgreeEvent();
        agree.agree = true;
        GlobalEventBus.post(agree);
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        long home = TestCloud.post("AppCreateFamily", token, TestCloud.body("name", "Home"))
                .getAsJsonObject("data").get("home_id").getAsLong();
        if (bind.has("home_id")) bind.addProperty("home_id", home);
        else bind.addProperty("bind_info", bind.get("bind_info").getAsString().replace("HOME", String.valueOf(home)));
        assertEquals(0, TestCloud.post(bindAction, token, bind).get("code").getAsInt());
        Context app = RuntimeEnvironment.getApplication();
        // the host's media player plays any sound (the doorbell's ring)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity main = Screens.startedActivity(MainActivity.class);
        AppCloudControl.waitForPushIdReport();
        return main;
    }

    /** Undoes what a consented start leaves in this JVM (each test starts the app anew). */
    static void undoConsent() {
        AppStart.end();
    }

    /** Taps the device of that nick name in the home tab's device list. */
    static void openDevice(Activity main, String nick) {
        RecyclerView list = main.findViewById(R.id.device_recycler);
        Screens.waitFor("the device on the home tab", () -> item(list, nick) != null);
        click(item(list, nick));
    }

    private static View item(RecyclerView list, String nick) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(nick)) return list.getChildAt(i);
        }
        return null;
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Waits for the app to start an activity of that class (through any context) and sets it up. */
    static Activity started(Class<? extends Activity> cls) {
        android.content.Intent[] found = new android.content.Intent[1];
        Screens.waitFor(cls.getSimpleName() + " started", () -> {
            for (android.content.Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        org.robolectric.android.controller.ActivityController<? extends Activity> c =
                org.robolectric.Robolectric.buildActivity(cls, found[0]).setup();
        controllers.put(c.get(), c);
        return c.get();
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>>
            controllers = new java.util.WeakHashMap<>();

    /** Takes a finishing activity (of started) through its stop and destroy, as Android does. */
    static void close(Activity a) {
        Screens.waitFor("the screen finishing", a::isFinishing);
        controllers.remove(a).pause().stop().destroy();
        Screens.idle();
    }

    /** Leaves a screen (of started) for the phone's home screen and comes back to it. */
    static void leaveAndReturn(Activity a) {
        controllers.get(a).pause().stop().restart().resume();
        Screens.idle();
    }

    /**
     * Android's renderer gives a TextureView its SurfaceTexture when it draws the view, and tells the
     * view's listener of each picture posted to it; Robolectric draws no TextureView, so this does it.
     */
    static void display(android.view.TextureView view) {
        Screens.waitFor("the video view's listener", () -> view.getSurfaceTextureListener() != null);
        android.view.TextureView.SurfaceTextureListener l = view.getSurfaceTextureListener();
        android.graphics.SurfaceTexture texture = new android.graphics.SurfaceTexture(0);
        texture.setOnFrameAvailableListener(l::onSurfaceTextureUpdated);
        l.onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
    }

    /** Clicks after the tap guard of ButtonDelayUtil (500 ms) too. */
    static void click(View v) {
        pass(600);
        Screens.click(v);
    }

    /** "WxH" of the picture the smart door's drawer (in that frame) holds to render, waiting for one. */
    static String drawnPicture(ViewGroup frame) {
        Screens.waitFor("the drawer in the frame", () -> frame.getChildCount() > 0);
        Object render = field(frame.getChildAt(0), "mRender");
        Screens.waitFor("a picture in the renderer", () -> (int) field(render, "m_nWidth") > 0);
        return field(render, "m_nWidth") + "x" + field(render, "m_nHeight");
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses a view (down), or lets it go (up). */
    static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 1, 1, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        Screens.idle();
    }

    /** Lets the main thread's clock run on (the app's delayed work, e.g. polling). */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The cloud stand-in's tests-only calls: ring(device) and video(device). */
    static String cloud(String method, String deviceName) {
        Object server = TestCloud.get();
        try {
            return String.valueOf(server.getClass().getMethod(method, String.class).invoke(server, deviceName));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
