package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import net.wt.gate.blelock.ui.activity.bind.BindActivity;
import net.wt.gate.blelock.ui.activity.detail.DetailActivity;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.common.data.bean.NewDeviceBean;
import net.wt.gate.common.extend.GsonKt;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B3: the lock's home page, opened with the device entry of the family's list as the home tab
 * hands it on, connects to the bound lock over Bluetooth and shows it connected.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockHomeTest {

    /** The lock's home page last opened; closed after each test so nothing of it outlives the test. */
    static org.robolectric.android.controller.ActivityController<DetailActivity> home;

    static void closeHome() {
        if (home != null) home.pause().stop().destroy();
        home = null;
    }

    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** A lock bound through the module's bind flow (a WB lock without its network step); the home page opened on it. */
    static Activity homeOfBoundLock(Lock lock) {
        BleLockBindTest.loggedInWithFamily();
        lock.adminPassword = "135790";
        lock.keypadEntry = "135790";
        Activity bind = BleLockBindTest.bindScreen(lock.category);
        BleLockBindTest.pick(bind, lock);
        Screens.until("the bind success page", () -> {
            // a Wi-Fi lock (WB) offers its network step first: cancelled, as a person may
            if (BleLockBindTest.shows(bind, R.id.cancel_btn)) Screens.click(bind.findViewById(R.id.cancel_btn));
            return BleLockBindTest.shows(bind, R.id.finish_btn);
        });
        bind.finish();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NewDeviceBean device = GsonKt.getGsonUnderline2Hump().fromJson(BleLockBindTest.familyDevice(lock.sn), NewDeviceBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("DEVICE_DATA", device);
        BleLockHomeTest.home = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        return BleLockHomeTest.home.get();
    }

    @Test
    public void theHomePageConnectsToTheBoundLock() {
        Lock lock = LockStandIn.put("DL", "Study lock");
        Activity home = homeOfBoundLock(lock);
        TextView state = home.findViewById(R.id.ble_state_content);
        String connected = home.getString(R.string.bl_bluetooth_connected);
        Screens.until("the lock connected", () -> connected.equals(state.getText().toString()));
        assertTrue(lock.commands().size() > 0);
    }

    /** B13: the settings page renames the lock; the cloud holds the new name. */
    @Test
    public void settingsRenameTheLock() {
        Lock lock = LockStandIn.put("DL", "Porch lock");
        Activity home = homeOfBoundLock(lock);
        TextView state = home.findViewById(R.id.ble_state_content);
        String connected = home.getString(R.string.bl_bluetooth_connected);
        Screens.until("the lock connected", () -> connected.equals(state.getText().toString()));
        Screens.click(home.findViewById(R.id.settings));
        Screens.until("the settings page", () -> BleLockBindTest.shows(home, R.id.unbind));
        View row = home.findViewById(R.id.deviceName);
        Screens.click(row);
        EditDialog rename = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(rename.mEditContent, "Porch");
        Screens.click(rename.mRightButton);
        TextView name = row.findViewById(R.id.content);
        Screens.waitFor("the new name", () -> "Porch".equals(name.getText().toString()));
        assertEquals("Porch", BleLockBindTest.familyDevice(lock.sn).get("device_nick").getAsString());
    }
}
