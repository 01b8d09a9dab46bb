/*
 * Binds devices directly through the cloud's API and then checks the home tab. A lock bound with
 * AppBindBleLockDevice and a cat-eye lock bound with AppBindLockDeviceForOldPlatform must both
 * appear under their names, while a device named ZZ01 must be refused with code 2002. texts
 * flattens a view tree into one string so the wait can find the names anywhere in the list.
 */
package net.wt.gate.main.ui.bind;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Devices bound in the cloud (a new-platform lock, an old-platform cat-eye lock) stand in the
 * family's device list the home tab reads, with their names; a device of an unknown kind is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundDeviceListTest {

    @Test
    public void boundDevicesShowOnTheHomeTab() {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        // The new family's home_id goes into both bind requests: inside bind_info for one, and as
        // its own field for the other.
        long home = TestCloud.post("AppCreateFamily", token, TestCloud.body("name", "Home")).getAsJsonObject("data")
                .get("home_id").getAsLong();

        JsonObject ble = TestCloud.body("device_name", "DL0000000000A001", "device_nick", "Front door",
                "device_info", "{\"mac\":\"C0:11:22:33:44:01\"}", "bind_info", "{\"home_id\":" + home + "}");
        assertEquals(0, TestCloud.post("AppBindBleLockDevice", token, ble).get("code").getAsInt());
        JsonObject old = TestCloud.body("device_name", "CA0000000000B001", "device_type", "ca", "home_id", home,
                "bind_info", "{\"deviceMac\":\"C01122334402\",\"name\":\"Back door\",\"isKeyboard\":true}");
        assertEquals(0, TestCloud.post("AppBindLockDeviceForOldPlatform", token, old).get("code").getAsInt());
        JsonObject unknown = TestCloud.body("device_name", "ZZ01", "device_nick", "x",
                "device_info", "{}", "bind_info", "{\"home_id\":" + home + "}");
        // The request has the same shape as the first bind, but the cloud must answer 2002 instead
        // of 0.
        assertEquals(2002, TestCloud.post("AppBindBleLockDevice", token, unknown).get("code").getAsInt());

        Activity main = Screens.startedActivity(MainActivity.class);
        View list = main.findViewById(R.id.device_recycler);
        Screens.waitFor("both devices on the home tab", () -> texts(list).contains("Front door") && texts(list).contains("Back door"));
    }

    static String texts(View v) {
        // Pre-order walk that writes each TextView's text followed by a newline, including views
        // that are not shown, so callers match names as substrings.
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
}
