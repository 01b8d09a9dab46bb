package net.wt.gate.cateyelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeLockDetailFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeLockUpdateWifiFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeLogFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeSettingsFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * CE7, CE11: the operation log shows the lock's entries under the names the cloud holds; the
 * cat-eye is put on another Wi-Fi from its settings, and the lock and the cloud hold the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class CatEyeLogAndWifiTest {

    @After
    public void disconnect() {
        // Runs after every test, so the next test starts without the previous lock's Bluetooth
        // link.
        CatEye.disconnect();
    }

    @Test
    public void theLogNamesTheLocksEntriesAndTheWifiIsChanged() {
        Lock lock = LockStandIn.put("CA", "Cat eye door");
        Activity home = CatEye.lockHome(lock);
        // the lock was opened with the manager password (slot 0), which the cloud names
        lock.log.add(new long[]{0, 1, 0, System.currentTimeMillis() / 1000});
        CatEye.click(home.findViewById(R.id.logLayout));
        CatEye.waitForScreen(home, CatEyeLogFragment.class);
        // The expected text is the name the cloud gives this entry, so this wait checks that the
        // lock's raw entry is shown under the cloud's name.
        CatEye.waitFor("the log entry", () -> CatEye.texts(home).contains("用管理员密码开门成功"));

        // Settings is reached only from the detail screen, so the test leaves the log first.
        home.onBackPressed();
        CatEye.waitForScreen(home, CatEyeLockDetailFragment.class);
        CatEye.click(home.findViewById(R.id.settings));
        CatEye.waitForScreen(home, CatEyeSettingsFragment.class);
        CatEye.click(home.findViewById(R.id.changeNetworkContent));
        CatEye.waitForScreen(home, CatEyeLockUpdateWifiFragment.class);
        // The network name is built from the lock's serial, so each lock in a run gets its own
        // name.
        Screens.type(home.findViewById(R.id.editWifiName), "Office-" + lock.sn);
        Screens.type(home.findViewById(R.id.editWifiPassword), "office-pass");
        CatEye.click(home.findViewById(R.id.nextStepBtn));
        // The assertions follow only after the flow is back on the detail screen, by which point
        // the change has reached the lock.
        CatEye.waitForScreen(home, CatEyeLockDetailFragment.class);
        assertEquals("Office-" + lock.sn, lock.wifiSsid);
        JsonObject info = CatEye.rest("api/v1/app/device/lancens/getInfo", TestCloud.body("deviceSn", lock.sn))
                .getAsJsonObject("data");
        assertEquals("Office-" + lock.sn, info.get("wifi").getAsString());
    }

    @Test
    public void theLogWithoutACurrentDeviceIsNotBlockedByTheLoadingDialog() {
        Activity home = CatEye.lockHome(LockStandIn.put("CA", "Cat eye door"));
        // The view model is scoped to the activity, so clearing its device here also clears it for
        // the log fragment that opens next.
        new ViewModelProvider((FragmentActivity) home).get(CatEyeLockViewModel.class).setCurrentFamilyDevice(null);
        CatEye.click(home.findViewById(R.id.logLayout));
        CatEye.waitForScreen(home, CatEyeLogFragment.class);
        assertFalse(Screens.dialogText().contains("数据同步中"));
    }
}
