package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.wt.gate.blelock.ui.activity.bind.BindActivity;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B1/B2: the Bluetooth lock module's own bind flow (/blelock/BindActivity): the scan lists the lock
 * on the air, binding checks the admin password typed on the lock, pairs it and registers it in the
 * family; the Wi-Fi step then gives the lock its network.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockBindTest {


    /** Logged in with a family "Home" (as the main screen loads it), Bluetooth and location ready. */
    static void loggedInWithFamily() {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        // The family is created in the cloud with the user's token before the main screen starts,
        // so that screen loads it on its first fetch.
        TestCloud.post("AppCreateFamily", UserDataSP.INSTANCE.getToken(), TestCloud.body("name", "Home"));
        Activity main = Screens.startedActivity(MainActivity.class);
        TextView family = main.findViewById(net.wt.gate.main.R.id.family_management);
        Screens.waitFor("the family", () -> "Home".equals(family.getText().toString()));
        // These are the runtime permissions a Bluetooth scan needs, with GPS enabled, so the bind
        // flow does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static boolean shows(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown is false when the view or any of its ancestors is hidden, and the null check
        // covers an id that is absent from the current layout.
        return v != null && v.isShown();
    }

    /** The bind screen with the intent the add-device type list sends to /blelock/BindActivity. */
    static Activity bindScreen(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindActivity.class);
        intent.putExtra(BindActivity.CATEGORY_KEY, category);
        // setup() takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(BindActivity.class, intent).setup().get();
    }

    /** Taps the lock in the scan list. */
    static void pick(Activity bind, Lock lock) {
        RecyclerView list = bind.findViewById(R.id.device_list);
        Screens.until("the lock in the scan list", () -> row(list, lock.name) != null);
        Screens.click(row(list, lock.name));
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView t = v.findViewById(R.id.name);
            // Only rows currently attached to the list are searched, and the name must match
            // exactly, so a lock scrolled out of view is not found.
            if (t != null && name.equals(t.getText().toString())) return v;
        }
        return null;
    }

    static JsonObject familyDevice(String deviceName) {
        // The device list comes from the family currently stored in FamilySP; the method returns
        // null when no entry's device_name matches.
        JsonObject data = TestCloud.post("AppGetFamilyDeviceDetailListWithOldData", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("home_id", FamilySP.get().getFamily().homeId)).getAsJsonObject("data");
        for (com.google.gson.JsonElement e : data.getAsJsonArray("new_devices")) {
            if (deviceName.equals(e.getAsJsonObject().get("device_name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @After
    public void dropTheLink() {
        BleLockManager.get().disconnect();
        // Idling three seconds of the test clock lets the tasks the disconnect posts in that time
        // run before the next test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aWifiLockIsPairedBoundToTheFamilyAndGetsItsNetwork() {
        loggedInWithFamily();
        Lock lock = LockStandIn.put("WB", "Garden lock");
        // The keypad entry matches the admin password, so the password check made while binding
        // passes.
        lock.adminPassword = "135790";
        lock.keypadEntry = "135790";
        Activity bind = bindScreen("WB");

        pick(bind, lock);
        Screens.until("the network guide", () -> shows(bind, R.id.submit_btn));
        Screens.click(bind.findViewById(R.id.submit_btn));
        Screens.until("the Wi-Fi form", () -> shows(bind, R.id.wifi_password));
        Screens.type(bind.findViewById(R.id.wifi_name), "HomeNet");
        Screens.type(bind.findViewById(R.id.wifi_password), "secret-pass");
        Screens.click(bind.findViewById(R.id.next_btn));
        Screens.until("the bind success page", () -> shows(bind, R.id.finish_btn));
        assertTrue(lock.paired);
        // The lock is looked up in the cloud by its serial number, which is what the bind
        // registers as device_name.
        assertNotNull("the lock in the family's devices", familyDevice(lock.sn));
        assertEquals("HomeNet", lock.wifiSsid);
        assertEquals("secret-pass", lock.wifiPassword);
    }
}
