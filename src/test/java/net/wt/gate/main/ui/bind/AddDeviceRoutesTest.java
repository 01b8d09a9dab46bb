/*
 * Checks where the add-device screen sends the user by draining the intents the Robolectric
 * application recorded as started. Choosing a type in the manual grid must start exactly one
 * activity of that type's module, with the lock category as an extra where one is expected. A QR
 * payload handed to the QR fragment must start the smart door's or the indoor screen's bind result
 * screen, with the payload in bindInfo.
 */
package net.wt.gate.main.ui.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import net.wt.gate.common.constant.DeviceCategory;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.activity.bind.AddDeviceActivity;
import net.wt.gate.main.ui.activity.bind.fragment.QrCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * From the search screen: the manual type choice opens each module's add screen that is in the
 * build, and a scanned QR code goes to the smart door's or the indoor screen's bind result.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceRoutesTest {

    private static List<Intent> started() {
        // Takes and removes every queued started intent, so a call also clears the queue before a
        // step whose starts are to be counted.
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    private static Fragment current(Activity add) {
        // The activity's primary navigation fragment is the host; the primary one of the host's
        // child manager is the page now shown.
        Fragment host = ((AddDeviceActivity) add).getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The page router, which the program starts once the user agreed to the terms (main AppLife). */
    private static void agreed() {
        Screens.prepare();
        com.aleyn.router.LRouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachChosenTypeOpensItsModulesAddScreen() {
        BluetoothAdapter.getDefaultAdapter().enable();
        agreed();
        Activity add = AddLockTest.addDeviceScreen();
        Screens.click(add.findViewById(R.id.add));
        View grid = add.findViewById(R.id.add_device_type_recyclerview);
        Screens.until("the device types", () -> AddLockTest.withText(grid, DeviceCategory.AC.getDescribe()) != null);

        // Each row holds the grid label, the activity class it must start, and the expected
        // CATEGORY_KEY extra, or null when no extra is checked. The two lock labels reach the same
        // BindActivity and differ only in that extra.
        String[][] routes = {
                {DeviceCategory.AN.getDescribe(), "net.wt.gate.androidlock.activity.add.AddDeviceActivity", null},
                {DeviceCategory.DL.getDescribe(), "net.wt.gate.blelock.ui.activity.bind.BindActivity", "DL"},
                {DeviceCategory.WB.getDescribe(), "net.wt.gate.blelock.ui.activity.bind.BindActivity", "WB"},
                {DeviceCategory.AC.getDescribe(), "net.wt.gate.indoorscreen.activity.qrcode.QrCodeActivity", null}};
        for (String[] r : routes) {
            // Drains the starts left from opening the screen or from the previous row.
            started();
            // The click goes to the label's parent, the grid cell, not to the label itself.
            Screens.click((View) AddLockTest.withText(grid, r[0]).getParent());
            List<Intent> opened = started();
            // The label doubles as the failure message, naming the row that broke.
            assertEquals(r[0], 1, opened.size());
            assertEquals(r[1], opened.get(0).getComponent().getClassName());
            if (r[2] != null) assertEquals(r[2], opened.get(0).getStringExtra("CATEGORY_KEY"));
        }
    }

    @Test
    public void aScannedCodeReachesTheBindResultRoute() {
        agreed();
        // Robolectric starts no content providers: ML Kit's own start-up provider is done here
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        Activity add = AddLockTest.addDeviceScreen();
        Screens.click(add.findViewById(R.id.qrCode));
        // The QR fragment is reached through navigation, so its instance is taken from the host
        // only once it is shown.
        Screens.until("the QR screen", () -> current(add) instanceof QrCodeFragment);
        QrCodeFragment qr = (QrCodeFragment) current(add);

        started();
        // The door-lock payload is JSON and is passed on whole, so bindInfo still contains its
        // bindToken key.
        qr.jumpAndroidLockBind("{\"bindToken\":\"t0k3n\",\"deviceSn\":\"AN0000000000C001\"}");
        Screens.idle();
        List<Intent> door = started();
        assertEquals(1, door.size());
        assertEquals("net.wt.gate.androidlock.activity.bind.BindResultActivity", door.get(0).getComponent().getClassName());
        assertTrue(door.get(0).getStringExtra("bindInfo").contains("bindToken"));
        // The indoor screen's payload is a URL, and it must be forwarded unchanged as bindInfo.
        qr.jumpIndoorScreenBind("https://qr.example/bind?token=abc123");
        Screens.idle();
        List<Intent> screen = started();
        assertEquals(1, screen.size());
        assertEquals("net.wt.gate.indoorscreen.activity.bind.BindResultActivity", screen.get(0).getComponent().getClassName());
        assertEquals("https://qr.example/bind?token=abc123", screen.get(0).getStringExtra("bindInfo"));
    }
}
