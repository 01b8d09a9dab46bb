package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.startup.AppInitializer;

import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;

import net.wt.gate.imagelock.work.ImageLockWork;
import net.wt.gate.main.ui.AppStart;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The photo lock tests' talk with the cloud stand-in: its REST paths, and the lock's Wi-Fi module. */
final class PhotoLockCloud {

    private PhotoLockCloud() {
    }

    /** The program's start once the user has agreed to the terms (the splash dialog's agree): the modules start. */
    static void agreeAtStart() {
        Screens.prepare();
        // Robolectric creates no content provider of the manifest: the androidx.startup one's
        // process lifecycle (foreground / background, read by the doorbell work) starts as it would.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(ProcessLifecycleInitializer.class);
        DeviceDataSP.getInstance().setUserAgree(true);
        UserAgreeEvent agree = new UserAgreeEvent();
        agree.agree = true;
        GlobalEventBus.post(agree);
        Screens.idle();
        Screens.forgetStarted();
    }

    /** Undoes what a started app leaves in this JVM's statics (each test starts the app again). */
    static void undoStart() {
        AppStart.end();
        // a ring still pending in the doorbell work (its singleton outlives the test, its miss timer
        // does not) would open its page in the next test's foreground
        try {
            java.lang.reflect.Field bean = ImageLockWork.class.getDeclaredField("mDoorbellAlarmBean");
            bean.setAccessible(true);
            bean.set(ImageLockWork.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity of that class (through any context), then sets it up. */
    static <T extends Activity> T started(Class<T> cls) {
        Intent[] found = new Intent[1];
        Screens.waitFor(cls.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** Binds a photo lock to the family as the add flow does, and returns its SN. */
    static String bindLock(String token, long home, String sn, String nick) {
        JsonObject bind = TestCloud.body("device_name", sn, "device_type", "yt", "home_id", home,
                "bind_info", "{\"deviceMac\":\"C0:11:22:33:44:55\",\"name\":\"" + nick + "\",\"isKeyboard\":true,"
                        + "\"bleDeviceUuid\":\"0011223344556677\",\"masterBlekey\":\"00112233445566778899AABBCCDDEEFF\","
                        + "\"slaveBlekey\":\"FFEEDDCCBBAA99887766554433221100\",\"deviceModel\":\"YT01\"}");
        assertEquals(0, TestCloud.post("AppBindLockDeviceForOldPlatform", token, bind).get("code").getAsInt());
        return sn;
    }

    /** Puts the lock's Wi-Fi module on the network, as the add flow's Wi-Fi step does. */
    static void bindWifi(String token, long home, String sn, String wifiSn) {
        String bindToken = rest(token, "api/v1/app/device/picLock/getBindToken", new JsonObject())
                .getAsJsonObject("data").get("bindToken").getAsString();
        JsonObject r = rest(token, "api/v1/app/device/picLock/bindCatEye", TestCloud.body("deviceSn", sn,
                "wifiSn", wifiSn, "wifiName", "HomeWiFi", "bindToken", bindToken, "homeId", home));
        assertEquals(0, r.get("code").getAsInt());
    }

    /** The lock's Wi-Fi module reports an event (e.g. "doorbell") to the cloud. */
    static void moduleEvent(String wifiSn, String event) {
        JsonObject r = post("jiaiot/api/device", "DevicePostEvent", wifiSn, null, TestCloud.body("event", event));
        assertEquals(0, r.get("code").getAsInt());
    }

    static JsonObject rest(String token, String path, JsonObject body) {
        return post(path, null, null, token, body);
    }

    private static JsonObject post(String path, String action, String deviceName, String token, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestCloud.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (action != null) c.setRequestProperty("action", action);
            if (deviceName != null) c.setRequestProperty("device_name", deviceName);
            if (token != null) c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return JsonParser.parseString(buf.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
