package net.wt.gate.cateyelock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.recyclerview.widget.RecyclerView;

import com.aleyn.router.LRouter;

import net.wt.gate.cateyelock.activity.catEyeAdd.CatEyeLockAddActivity;
import net.wt.gate.cateyelock.activity.catEyeAdd.fragment.CatEyeLockSearchListFragment;
import net.wt.gate.cateyelock.activity.catEyeAdd.fragment.CatEyeLockSetNameFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.CatEyeLockActivity;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import lock.standin.Lock;

/** Drives the cat-eye lock's screens for the tests of this package. */
public final class CatEye {

    private CatEye() {
    }

    /**
     * Logs a new account in, gives it a family and opens the main screen, which picks the family.
     * The page routes are registered as the app's init does after consent (the SDKs that init also
     * sets up are set up once per test JVM and are not needed here).
     */
    static Activity loggedInWithFamily() {
        Screens.prepare();
        LRouter.init(RuntimeEnvironment.getApplication());
        // the phone: location on and the Bluetooth, location and microphone permissions granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        TestCloud.post("AppCreateFamily", UserDataSP.INSTANCE.getToken(), TestCloud.body("name", "Home"));
        Activity main = Screens.startedActivity(MainActivity.class);
        TextView family = main.findViewById(net.wt.gate.main.R.id.family_management);
        Screens.waitFor("the family", () -> "Home".equals(family.getText().toString()));
        return main;
    }

    /**
     * Puts a cat-eye lock of the stand-in on the air and goes through adding it from its route
     * (Wi-Fi, search, pairing with the admin password typed on the lock, registering, Wi-Fi) up
     * to the naming screen; the add activity is returned.
     */
    static Activity addUpToName(Lock lock) {
        lock.adminPassword = "135790";
        lock.keypadEntry = "135790";
        LRouter.build("/cateyelock/CatEyeLockAddActivity").navigation();
        Activity add = Screens.startedActivity(CatEyeLockAddActivity.class);
        // the Wi-Fi is named after the lock: the camera takes its P2P id from the network it joins
        Screens.type(add.findViewById(R.id.editWifiName), "Net-" + lock.sn);
        Screens.type(add.findViewById(R.id.editWifiPassword), "wifi-pass-1");
        click(add.findViewById(R.id.nextStepBtn));
        waitForScreen(add, CatEyeLockSearchListFragment.class);
        RecyclerView found = add.findViewById(R.id.deviceList);
        waitFor("the lock in the search list", () -> found.getChildCount() == 1);
        click(found.getChildAt(0));
        waitForScreen(add, CatEyeLockSetNameFragment.class);
        return add;
    }

    /** Names the lock on the naming screen; the add flow ends on the main screen. */
    static Activity name(Activity add, String name) {
        Screens.forgetStarted();
        Screens.type(add.findViewById(R.id.editName), name);
        click(add.findViewById(R.id.finishBtn));
        waitFor("the add flow to end", add::isFinishing);
        return Screens.startedActivity(MainActivity.class);
    }

    /** A new account with a family and a cat-eye lock added; the lock's home opened from the home list. */
    static Activity lockHome(Lock lock) {
        loggedInWithFamily();
        Activity main = name(addUpToName(lock), "Front door");
        BleLockManager.get().disconnect();
        RecyclerView devices = main.findViewById(net.wt.gate.main.R.id.device_recycler);
        waitFor("the lock on the home list", () -> devices.getChildCount() == 1);
        Screens.forgetStarted();
        click(devices.getChildAt(0));
        Activity home = Screens.startedActivity(CatEyeLockActivity.class);
        waitFor("the lock's connection", () -> texts(home).contains("蓝牙已连接"));
        return home;
    }

    /** Ends the Bluetooth link of a test and lets it close. */
    public static void disconnect() {
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Clicks after the tap guard of net.yt.lib.sdk.utils.ButtonDelayUtil (500 ms) too. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Screens.click(v);
    }

    /**
     * Runs the main looper on, its clock too, until the condition holds (answers of the cloud and
     * of the lock arrive on other threads, and the screens wait with delays of their own).
     */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, condition, 30_000);
    }

    public static void waitFor(String what, java.util.function.BooleanSupplier condition, long millis) {
        Screens.until(what, condition, millis);
    }

    /**
     * Taps the view until the screen shows, at most three times: a screen that needs the lock's
     * state asks the lock for it when it is missing and wants another tap.
     */
    static void tapUntil(Activity activity, int viewId, Class<? extends Fragment> screen) {
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(viewId));
            try {
                waitFor(screen.getSimpleName(), () -> screen.isInstance(shown(activity)), 5_000);
                return;
            } catch (AssertionError e) {
                // tapped too early: tap again
            }
        }
        click(activity.findViewById(viewId));
        waitForScreen(activity, screen);
    }

    /** The fragment the activity's navigation host shows. */
    public static Fragment shown(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().get(0);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void waitForScreen(Activity activity, Class<? extends Fragment> screen) {
        try {
            waitFor(screen.getSimpleName(), () -> screen.isInstance(shown(activity)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + shown(activity) + "\n" + texts(activity)
                    + "\ndialog: " + Screens.dialogText() + "\ntoast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Every text on the activity's screen. */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** An old-platform REST call to the cloud with the logged-in user's token; its envelope. */
    static JsonObject rest(String path, JsonElement body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestCloud.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("token", UserDataSP.INSTANCE.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return JsonParser.parseString(buf.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The users of the lock as the cloud holds them (lancens/member/listAll). */
    static JsonElement cloudUsers(String deviceSn) {
        JsonObject answer = rest("api/v1/app/device/lancens/member/listAll", TestCloud.body("deviceSn", deviceSn));
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.get("data");
    }
}
