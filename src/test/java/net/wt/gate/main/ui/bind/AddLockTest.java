/*
 * Runs the lock-adding flow against Lock objects put on the air and against TestCloud.
 * addDeviceScreen logs in, creates a family named Home, readies the phone and opens the search
 * screen from the home tab. pick waits for the search dialog to list a lock and taps its row, and
 * wifiForm binds a lock whose admin password is already set and reaches the Wi-Fi form. Each test
 * then reads back what the Lock recorded and what the screens show, and the link to the lock is
 * dropped after every test.
 */
package net.wt.gate.main.ui.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.dialog.SetPwdDialog;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.bind.AddDeviceActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.dialog.EditDialog;
import net.wt.gate.main.ui.dialog.SearchDeviceListDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * Adding a lock from the home tab: the search finds the locks on the air, binding runs the
 * pairing with the lock and registers it in the family, the Wi-Fi step hands the lock its network,
 * the new lock gets its name and the home tab shows it; a wrong admin password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest {


    /** The phone: Bluetooth, location on and the permissions granted. */
    static void phoneReady() {
        // Granted through the shadow application, so the app's permission checks pass without a
        // system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Logged in with a family, from the home tab's add button to the search screen. */
    static Activity addDeviceScreen() {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        // The family is created directly in the cloud; the wait below confirms the home tab loaded
        // it before the add button is pressed.
        TestCloud.post("AppCreateFamily", UserDataSP.INSTANCE.getToken(), TestCloud.body("name", "Home"));
        phoneReady();
        Activity main = Screens.startedActivity(MainActivity.class);
        TextView family = main.findViewById(R.id.family_management);
        Screens.waitFor("the family", () -> "Home".equals(family.getText().toString()));
        // Cleared again so that the activity looked up next is the one the add button starts, not
        // MainActivity.
        Screens.forgetStarted();
        Screens.click(main.findViewById(R.id.add_device));
        return Screens.startedActivity(AddDeviceActivity.class);
    }

    static View withText(View root, String text) {
        // Depth-first, checking a view before its children. The first TextView whose whole text
        // matches wins, shown or not, and null means no match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static boolean shows(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown is false if this view or any ancestor is not visible, so a view on a hidden page
        // does not count.
        return v != null && v.isShown();
    }

    /** Picks the lock in the search result list. */
    static void pick(Lock lock) {
        // Both conditions are needed: the latest dialog could be another one, and the list can
        // appear before this lock is in it.
        Screens.until("the search result", () -> ShadowDialog.getLatestDialog() instanceof SearchDeviceListDialog
                && Screens.dialogText().contains(lock.name));
        Dialog list = ShadowDialog.getLatestDialog();
        View name = withText(list.getWindow().getDecorView(), lock.name);
        // The row, which is the name's parent, takes the tap.
        Screens.click((View) name.getParent());
    }

    @After
    public void dropTheLink() {
        // Disconnecting and then advancing the main looper three seconds runs the work due in that
        // time, so no connection carries into the next test.
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void searchFindsTwoLocksBindingSetsTheAdminPasswordAndTheNamedLockShowsAtHome() {
        // Two locks of different categories are on the air, and only the first is picked.
        Lock front = LockStandIn.put("DL", "Front door lock");
        Lock garden = LockStandIn.put("WB", "Garden lock");
        Activity add = addDeviceScreen();

        Screens.until("both locks listed", () -> Screens.dialogText().contains(front.name) && Screens.dialogText().contains(garden.name));
        pick(front);
        // a new lock with a keypad has no admin password yet: the app asks for one
        Screens.until("the admin password dialog", () -> ShadowDialog.getLatestDialog() instanceof SetPwdDialog);
        SetPwdDialog pwd = (SetPwdDialog) ShadowDialog.getLatestDialog();
        Screens.type(pwd.getNumberInputview(), "246810");
        Screens.click(pwd.findViewById(net.wt.gate.common.R.id.btnConfirm));
        Screens.until("the bind success screen", () -> shows(add, R.id.finish_btn));
        // The Lock records the pairing and the password the dialog sent.
        assertTrue(front.paired);
        assertEquals("246810", front.adminPassword);

        Screens.click(add.findViewById(R.id.device_name));
        EditDialog name = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(name.mEditContent, "Front door");
        Screens.click(name.mRightButton);
        TextView shown = add.findViewById(R.id.device_name);
        // The rename must reach the success page's name field before the home tab is checked.
        Screens.waitFor("the new name", () -> "Front door".equals(shown.getText().toString()));

        Activity home = Screens.start(MainActivity.class);
        View list = home.findViewById(R.id.device_recycler);
        // Only the new name is looked for; texts joins every row's text, so the match is by
        // substring.
        Screens.waitFor("the lock on the home tab", () -> BoundDeviceListTest.texts(list).contains("Front door"));
    }

    @Test
    public void theWifiStepHandsTheLockItsNetwork() {
        Lock lock = LockStandIn.put("WB", "Garden lock");
        // wifiForm has already bound the lock, so this part only checks the network hand-over.
        Activity add = wifiForm(lock);
        Screens.type(add.findViewById(R.id.wifi_name), "HomeNet");
        Screens.type(add.findViewById(R.id.wifi_password), "secret-pass");
        Screens.click(add.findViewById(R.id.next_btn));
        Screens.until("the bind success screen", () -> shows(add, R.id.finish_btn));
        assertEquals("HomeNet", lock.wifiSsid);
        assertEquals("secret-pass", lock.wifiPassword);
    }

    /** The phone on Wi-Fi, joined to the network of that name (null: a name the system hides). */
    static void onWifi(String ssid) {
        // Connectivity reports an active, connected Wi-Fi network. The WifiInfo carries the SSID
        // when one is given, and with null it keeps the default from ShadowWifiInfo.newInstance.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) shadowOf(info).setSSID(ssid);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    static Activity wifiForm(Lock lock) {
        // The keypad entry equals the admin password already set, so pairing goes on to the
        // network guide; the wrong-password test shows that a differing entry ends on the fail
        // screen.
        lock.adminPassword = "135790";
        lock.keypadEntry = "135790";
        Activity add = addDeviceScreen();
        pick(lock);
        // The guide's submit button leads to the Wi-Fi form, and a shown wifi_password field marks
        // that form.
        Screens.until("the network guide", () -> shows(add, R.id.submit_btn));
        Screens.click(add.findViewById(R.id.submit_btn));
        Screens.until("the Wi-Fi form", () -> shows(add, R.id.wifi_password));
        return add;
    }

    @Test
    public void anOpenNetworkNeedsNoPasswordAfterTheNetworkChanges() {
        Lock lock = LockStandIn.put("WB", "Garden lock");
        onWifi("OpenNet");
        Activity add = wifiForm(lock);
        // The form starts filled with the network the phone is on.
        assertEquals("OpenNet", ((TextView) add.findViewById(R.id.wifi_name)).getText().toString());
        // After a connectivity broadcast, the next button must be enabled even though no password
        // was typed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
        assertTrue(add.findViewById(R.id.next_btn).isEnabled());
        Screens.click(add.findViewById(R.id.next_btn));
        Screens.until("the bind success screen", () -> shows(add, R.id.finish_btn));
        assertEquals("OpenNet", lock.wifiSsid);
    }

    @Test
    public void aNetworkNameTheSystemHidesIsNotShownAsAName() {
        Lock lock = LockStandIn.put("WB", "Garden lock");
        onWifi(null);
        Activity add = wifiForm(lock);
        // A hidden name leaves the field empty and shows the no-Wi-Fi tip instead.
        assertEquals("", ((TextView) add.findViewById(R.id.wifi_name)).getText().toString());
        assertTrue(shows(add, R.id.no_wifi_tip));
    }

    @Test
    public void aWrongAdminPasswordOnTheLockIsRefused() {
        Lock lock = LockStandIn.put("DL", "Side door lock");
        lock.adminPassword = "135790";
        // The keypad entry differs from the lock's admin password, so pairing must fail.
        lock.keypadEntry = "111111";
        Activity add = addDeviceScreen();

        pick(lock);
        Screens.until("the bind fail screen", () -> bindFailShown(add));
        assertFalse(lock.paired);
        // The lock keeps its admin password, and the family's new_devices list in the cloud stays
        // empty, so nothing was registered.
        assertNotNull(lock.adminPassword);
        assertEquals(0, TestCloud.post("AppGetFamilyDeviceDetailListWithOldData", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("home_id", net.wt.gate.common.data.sp.FamilySP.get().getFamily().homeId))
                .getAsJsonObject("data").getAsJsonArray("new_devices").size());
    }

    static boolean bindFailShown(Activity add) {
        // Same lookup as current in the routes test, but a missing host answers false instead of
        // throwing, since this runs inside a wait before the host may exist.
        androidx.fragment.app.Fragment host = ((AddDeviceActivity) add).getSupportFragmentManager().getPrimaryNavigationFragment();
        androidx.fragment.app.Fragment current = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return current instanceof net.wt.gate.main.ui.activity.bind.fragment.BindFailFragment;
    }
}
