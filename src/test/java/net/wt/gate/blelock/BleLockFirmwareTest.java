package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.wt.gate.blelock.ui.activity.detail.DetailActivity;
import net.wt.gate.common.data.bean.NewDeviceBean;
import net.wt.gate.common.data.sp.FamilySP;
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
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B12: the MCU firmware reaches the lock over Bluetooth from the home page's banner, and leaving
 * its page cancels the upgrade on the lock; the Wi-Fi module's firmware is upgraded through the
 * cloud from settings' firmware list.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockFirmwareTest {

    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * A lock the bind flow of this module does not take (e.g. a photo lock, PB) bound in the family
     * as a bind leaves it: paired with the keys the cloud holds; its home page opened.
     */
    static Activity homeOfLockBoundInCloud(Lock lock) {
        BleLockBindTest.loggedInWithFamily();
        lock.uuid = "0123456789ABCDEF";
        lock.masterKey = "13579BDF2468ACE0";
        lock.slaveKey = "FEDCBA9876543210";
        lock.paired = true;
        lock.state = 1;
        JsonObject info = TestCloud.body("mac", lock.mac.replace(":", ""), "lock_series", lock.model,
                "ble_device_uuid", lock.uuid, "master_blekey", lock.masterKey, "slave_blekey", lock.slaveKey,
                "hardware_version", lock.hardwareVersion, "software_version", lock.softwareVersion);
        assertEquals(0, TestCloud.post("AppBindBleLockDevice", UserDataSP.INSTANCE.getToken(), TestCloud.body(
                "device_name", lock.sn, "device_nick", lock.name, "device_info", info.toString(),
                "bind_info", TestCloud.body("home_id", FamilySP.get().getFamily().homeId).toString())).get("code").getAsInt());
        NewDeviceBean device = GsonKt.getGsonUnderline2Hump().fromJson(BleLockBindTest.familyDevice(lock.sn), NewDeviceBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("DEVICE_DATA", device);
        BleLockHomeTest.home = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        return BleLockHomeTest.home.get();
    }

    /** The home page once the lock is connected and its data synced. */
    static void untilConnected(Activity home) {
        TextView state = home.findViewById(R.id.ble_state_content);
        String connected = home.getString(R.string.bl_bluetooth_connected);
        Screens.until("the lock connected", () -> connected.equals(state.getText().toString()));
    }

    static boolean says(Activity a, int id, String text) {
        View v = a.findViewById(id);
        return v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
    }

    /** The lock's home, connected, with the MCU upgrade page opened from its banner. */
    static Activity mcuUpgradePage(Lock lock) {
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        untilConnected(home);
        String offer = home.getString(R.string.bl_the_device_mcu_module_has_a_new_firmware_upgrade);
        Screens.until("the MCU upgrade banner", () -> says(home, R.id.alarm_tips, offer));
        BleLockDeviceInfoTest.tap(home.findViewById(R.id.alarm_layout));
        Screens.until("a newer MCU firmware", () -> says(home, R.id.submit, "立即更新"));
        return home;
    }

    @Test
    public void theBannerLeadsToTheMcuUpgradeWhichTheLockTakes() {
        Lock lock = LockStandIn.put("DL", "Cellar lock");
        Activity home = mcuUpgradePage(lock);

        Screens.click(home.findViewById(R.id.submit));
        Screens.until("the upgrade done", () -> says(home, R.id.tip1, "更新成功"));
        assertEquals("2.2.0", lock.softwareVersion);
        // the lock restarts with it: the page waits for that, then closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Screens.until("the home page closed", home::isFinishing);
    }

    /** Leaving the MCU upgrade page cancels the upgrade on the lock, which confirms it. */
    @Test
    public void leavingTheMcuUpgradeCancelsItOnTheLock() {
        Lock lock = LockStandIn.put("DL", "Attic lock");
        Activity home = mcuUpgradePage(lock);

        home.onBackPressed();
        Screens.until("the lock's answer to the cancel", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("取消OTA升级成功")));
    }

    @Test
    public void settingsUpgradeTheWifiModuleThroughTheCloud() {
        Lock lock = LockStandIn.put("PB", "Gate photo lock");
        Activity home = homeOfLockBoundInCloud(lock);
        untilConnected(home);
        Screens.click(home.findViewById(R.id.settings));
        Screens.until("the settings page", () -> BleLockBindTest.shows(home, R.id.ota));
        Screens.click(home.findViewById(R.id.ota));
        Screens.until("the firmware list", () -> says(home, R.id.wifi_value, "1.0.0"));
        BleLockDeviceInfoTest.tap(home.findViewById(R.id.wifi));
        Screens.until("a newer Wi-Fi firmware", () -> says(home, R.id.submit, "立即更新"));

        Screens.click(home.findViewById(R.id.submit));
        Screens.until("the upgrade done", () -> says(home, R.id.tip1, "更新成功"));
        assertEquals("2.0.0", TestCloud.post("AppGetFirmwareVersion", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("device_name", lock.sn)).getAsJsonObject("data").getAsJsonArray("modules")
                .get(0).getAsJsonObject().get("version").getAsString());
    }
}
