package net.wt.gate.androidlock;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.main.ui.AppStart;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The smart door and indoor screen tests' start: a consented, logged-in user with a family. */
public final class DoorScreens {

    /** The main screen of the last loggedInWithFamily(). */
    public static Activity main;

    private DoorScreens() {
    }

    /** Consents as after the terms dialog, logs in, creates a family and lets the home tab make it current. */
    public static long loggedInWithFamily() {
        return loggedInWithFamily(home -> { });
    }

    /** As above; setUp runs with the new family before the main screen starts (e.g. binding devices). */
    public static long loggedInWithFamily(java.util.function.LongConsumer setUp) {
        Screens.forgetStarted();
        Screens.prepare();
        DeviceDataSP.getInstance().setUserAgree(true);
        UserAgreeEvent agree = new UserAgreeEvent();
        agree.agree = true;
        GlobalEventBus.post(agree);
        Screens.loggedInUser("abc123");
        long home = TestCloud.post("AppCreateFamily", UserDataSP.INSTANCE.getToken(), TestCloud.body("name", "Home"))
                .getAsJsonObject("data").get("home_id").getAsLong();
        setUp.accept(home);
        main = Screens.startedActivity(MainActivity.class);
        TextView family = main.findViewById(net.wt.gate.main.R.id.family_management);
        Screens.waitFor("the current family", () -> "Home".equals(family.getText().toString()));
        return home;
    }

    /** Undoes what a consented start leaves, as the main module's tests do. */
    public static void tearDown() {
        AppStart.end();
    }

    public static String familyDevices(long home) {
        return TestCloud.post("AppGetFamilyDeviceDetailListWithOldData", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("home_id", home)).getAsJsonObject("data").toString();
    }

    /** Binds a smart door to the family through the cloud, as its code would; answers its name. */
    public static String bindDoor(long home, String sn) {
        JsonObject body = TestCloud.body("device_type", "an", "home_id", home, "bind_info", "bindToken=t&deviceSn=" + sn);
        if (TestCloud.post("AppBindLockDeviceForOldPlatform", UserDataSP.INSTANCE.getToken(), body).get("code").getAsInt() != 0) {
            throw new AssertionError("bind " + sn);
        }
        return sn;
    }

    /** Taps the device with this name on the home tab, with the permissions, Bluetooth and GPS it asks for. */
    public static void openFromHomeTab(String name) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        ((android.bluetooth.BluetoothManager) app.getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.view.View list = main.findViewById(net.wt.gate.main.R.id.device_recycler);
        Screens.waitFor(name + " on the home tab", () -> withText(list, name) != null);
        android.view.View v = withText(list, name);
        while (v.getParent() != list) v = (android.view.View) v.getParent();
        tap(v);
    }

    /** The view under root showing exactly this text, or null. */
    public static android.widget.TextView withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())
                && root.isShown()) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView t = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The texts under root, one a line. */
    public static String texts(android.view.View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof android.widget.TextView) sb.append(((android.widget.TextView) root).getText()).append('\n');
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** An old-platform REST call of the logged-in user (as the app's Retrofit client sends it); the answer. */
    public static JsonObject rest(String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestCloud.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("token", UserDataSP.INSTANCE.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            return com.google.gson.JsonParser.parseString(buf.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks once the app's other 500 ms tap guard (ButtonDelayUtil) has passed too. */
    public static void tap(android.view.View v) {
        try {
            java.lang.reflect.Field f = net.yt.lib.sdk.utils.ButtonDelayUtil.class.getDeclaredField("sLastClickTime");
            f.setAccessible(true);
            long wait = f.getLong(null) + 600 - android.os.SystemClock.elapsedRealtime();
            if (wait > 0) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(wait));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Screens.click(v);
    }

    /** The destination the activity's navigation host shows. */
    public static Fragment current(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.navigation.fragment.NavHostFragment) {
                return f.getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        return null;
    }

    /** What a door or indoor screen stand-in reports to the cloud's device endpoint; the answer's code. */
    public static int device(String action, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestCloud.baseUrl() + "jiaiot/api/device").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("action", action);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            return com.google.gson.JsonParser.parseString(buf.toString(StandardCharsets.UTF_8))
                    .getAsJsonObject().get("code").getAsInt();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
