package net.wt.gate.imagelock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aleyn.router.LRouter;

import net.wt.gate.cateyelock.CatEye;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.imagelock.activity.add.LockAddActivity;
import net.wt.gate.imagelock.activity.add.fragment.CatEyeLockSearchListFragment;
import net.wt.gate.imagelock.activity.add.fragment.CatEyeLockSetNameFragment;
import net.wt.gate.imagelock.activity.lock.LockActivity;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.robolectric.RuntimeEnvironment;


import lock.standin.Lock;

/** Drives the photo lock's screens from the program's start for the tests of this package. */
final class PhotoLock {

    private PhotoLock() {
    }

    /**
     * The program started and agreed to, Bluetooth and location on with their permissions, a new
     * account logged in with a family, which the main screen picks.
     */
    static Activity loggedInWithFamily() {
        PhotoLockCloud.agreeAtStart();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screens.loggedInUser("abc123");
        TestCloud.post("AppCreateFamily", UserDataSP.INSTANCE.getToken(), TestCloud.body("name", "Home"));
        Activity main = Screens.startedActivity(MainActivity.class);
        TextView family = main.findViewById(net.wt.gate.main.R.id.family_management);
        CatEye.waitFor("the family", () -> "Home".equals(family.getText().toString()));
        return main;
    }

    /**
     * Goes through adding the lock from its route (the Wi-Fi, or null to skip it, search, pairing
     * with the admin password typed on the lock, registering, the Wi-Fi module put on the network)
     * up to the naming screen.
     */
    static Activity addUpToName(Lock lock, String wifi) {
        lock.adminPassword = "135790";
        lock.keypadEntry = "135790";
        lock.wifiSn = "WF" + lock.sn.substring(2);
        Screens.forgetStarted();
        LRouter.build("/imagelock/LockAddActivity", null).navigation(null, null);
        Activity add = PhotoLockCloud.started(LockAddActivity.class);
        if (wifi == null) {
            CatEye.click(add.findViewById(R.id.jumpOverBtn));
        } else {
            Screens.type(add.findViewById(R.id.editWifiName), wifi);
            Screens.type(add.findViewById(R.id.editWifiPassword), "wifi-pass-1");
            CatEye.click(add.findViewById(R.id.nextStepBtn));
        }
        CatEye.waitForScreen(add, CatEyeLockSearchListFragment.class);
        RecyclerView found = add.findViewById(R.id.deviceList);
        CatEye.waitFor("the lock in the search list", () -> found.getChildCount() == 1);
        CatEye.click(found.getChildAt(0));
        CatEye.waitForScreen(add, CatEyeLockSetNameFragment.class);
        return add;
    }

    /** Names the lock on the naming screen; the add flow ends on the main screen. */
    static Activity name(Activity add, String name) {
        Screens.forgetStarted();
        Screens.type(add.findViewById(R.id.editName), name);
        CatEye.click(add.findViewById(R.id.finishBtn));
        CatEye.waitFor("the add flow to end", add::isFinishing);
        return Screens.startedActivity(MainActivity.class);
    }

    /** A new account with a family and the lock added as "Front door"; its home opened from the home list, connected. */
    static Activity lockHome(Lock lock, String wifi) {
        loggedInWithFamily();
        Activity main = name(addUpToName(lock, wifi), "Front door");
        BleLockManager.get().disconnect();
        RecyclerView devices = main.findViewById(net.wt.gate.main.R.id.device_recycler);
        CatEye.waitFor("the lock on the home list", () -> devices.getChildCount() == 1);
        Screens.forgetStarted();
        CatEye.click(devices.getChildAt(0));
        Activity home = PhotoLockCloud.started(LockActivity.class);
        CatEye.waitFor("the lock's state", () -> CatEye.texts(home).contains("锁端电量"));
        return home;
    }

    /** Ends the Bluetooth link of a test and lets it close, then undoes the start. */
    static void end() {
        CatEye.disconnect();
        PhotoLockCloud.undoStart();
    }
}
