package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.wt.gate.blelock.ui.activity.detail.DetailActivity;
import net.wt.gate.common.data.bean.NewDeviceBean;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.extend.GsonKt;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B10 a wireless lock (WB) linked to a lock body (a DL lock of the same family) and B11 the
 * wireless lock's Wi-Fi changed, from its home page.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockLinkAndWifiTest {

    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The locks bound in turn to one family through the module's bind flow (a WB lock's network
     * step skipped, as a person may), then the home page of the last one opened as the home tab
     * opens it.
     */
    static Activity homeOfLastBound(Lock... locks) {
        BleLockBindTest.loggedInWithFamily();
        for (Lock lock : locks) {
            lock.adminPassword = "135790";
            lock.keypadEntry = "135790";
            Activity bind = BleLockBindTest.bindScreen(lock.category);
            BleLockBindTest.pick(bind, lock);
            Screens.until("the bind success page", () -> {
                if (BleLockBindTest.shows(bind, R.id.cancel_btn)) Screens.click(bind.findViewById(R.id.cancel_btn));
                return BleLockBindTest.shows(bind, R.id.finish_btn);
            });
            bind.finish();
            BleLockManager.get().disconnect();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Lock last = locks[locks.length - 1];
        NewDeviceBean device = GsonKt.getGsonUnderline2Hump().fromJson(BleLockBindTest.familyDevice(last.sn), NewDeviceBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("DEVICE_DATA", device);
        BleLockHomeTest.home = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        return BleLockHomeTest.home.get();
    }

    static JsonObject property(Lock lock, String name) {
        JsonArray names = new JsonArray();
        names.add(name);
        JsonObject body = TestCloud.body("device_name", lock.sn);
        body.add("properties", names);
        return TestCloud.post("AppGetDeviceData", UserDataSP.INSTANCE.getToken(), body)
                .getAsJsonObject("data").getAsJsonObject("properties");
    }

    /** B10: the lock body picked from the family's DL locks gives the wireless lock its key; the cloud keeps the link. */
    @Test
    public void aWirelessLockIsLinkedToALockBodyOfTheFamily() {
        Lock body = LockStandIn.put("DL", "Front lock body");
        Lock wireless = LockStandIn.put("WB", "Front wireless lock");
        Activity home = homeOfLastBound(body, wireless);
        BleLockPasswordsTest.openMenu(home, R.string.bl_linkage_door_lock, R.id.list);
        String bodyName = BleLockBindTest.familyDevice(body.sn).get("device_nick").getAsString();
        Screens.until("the lock body in the list", () -> BleLockPasswordsTest.shownRow(home, R.id.list, bodyName) != null);
        String ownName = BleLockBindTest.familyDevice(wireless.sn).get("device_nick").getAsString();
        assertNull("only DL locks are lock bodies", BleLockPasswordsTest.shownRow(home, R.id.list, ownName));
        Screens.click(BleLockPasswordsTest.shownRow(home, R.id.list, bodyName));
        Screens.until("the link made", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(body.masterKey, wireless.lockBodyKey);
        assertEquals(body.mac.replace(":", ""), wireless.lockBodyMac);
        assertEquals(body.sn, property(wireless, "wireless_master_lock_info")
                .getAsJsonObject("wireless_master_lock_info").get("lock_sn").getAsString());
    }

    /** B11: the wireless lock without a network offers it on its banner; the lock gets the Wi-Fi and the cloud its name. */
    @Test
    public void theLockIsGivenItsWifiFromTheHomePage() {
        Lock lock = LockStandIn.put("WB", "Porch wireless lock");
        Activity home = homeOfLastBound(lock);
        TextView banner = home.findViewById(R.id.alarm_tips);
        String offer = home.getString(R.string.bl_the_device_is_not_connected_to_the_network);
        Screens.until("the Wi-Fi form from the network banner", () -> {
            // the banner asks to wait until the lock's data is read
            if (banner.isShown() && offer.equals(banner.getText().toString())) Screens.click(home.findViewById(R.id.alarm_layout));
            return BleLockBindTest.shows(home, R.id.wifi_password);
        });
        Screens.type(home.findViewById(R.id.wifi_name), "HomeNet");
        Screens.type(home.findViewById(R.id.wifi_password), "secret-pass");
        Screens.click(home.findViewById(R.id.next_btn));
        Screens.until("the network set", () -> BleLockBindTest.shows(home, R.id.ssid));
        assertEquals("HomeNet", lock.wifiSsid);
        assertEquals("secret-pass", lock.wifiPassword);
        assertEquals("HomeNet", property(lock, "wifi_ssid").get("wifi_ssid").getAsString());
    }
}
