/*
 * Checks the home tab's device list of the current family against a test cloud. logIn records
 * consent, clears the helpers' tap guard, current family and started-activity record, then logs
 * in; tearDown undoes the consent. family creates a family through the cloud and returns its id.
 * device seeds a device record of the old or new shape into the cloud by reflection. Tests start
 * the main activity, wait for device names, switch families through the title's popup, and use
 * opened to find which activity a device tap starts.
 */
package net.wt.gate.main.ui.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.wt.gate.common.data.bean.NewDeviceBean;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab's device list of the current family, switching family, and opening a device's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * Token of the logged-in user, used to create and delete families on the cloud.
     */
    private String token;

    @Before
    public void logIn() {
        Families.consent();
        Families.resetTapGuard();
        Families.forgetCurrentFamily();
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        token = UserDataSP.INSTANCE.getToken();
    }

    @After
    public void tearDown() {
        Families.undoConsent();
    }

    /**
     * Looks the id up by name, so family names must differ within a test.
     */
    private long family(String name) {
        TestCloud.post("AppCreateFamily", token, TestCloud.body("name", name, "address", ""));
        return Families.homeId(token, name);
    }

    /**
     * old chooses the record shape: old devices get an empty icon and a "{}" detail, new ones get
     * category_key, status 1 and active 1. product_name is kind plus " lock", for example "DL"
     * gives "DL lock".
     */
    private static void device(long homeId, boolean old, String kind, String name, String nick) {
        JsonObject d = new JsonObject();
        d.addProperty("product_id", kind);
        d.addProperty("product_name", kind + " lock");
        d.addProperty("device_name", name);
        d.addProperty("device_nick", nick);
        if (old) {
            d.addProperty("icon", "");
            d.addProperty("detail", "{}");
        } else {
            d.addProperty("category_key", kind);
            d.addProperty("status", 1);
            d.addProperty("active", 1);
        }
        // addFamilyDevice is reached by reflection and takes all three arguments as strings. For
        // example, home 12 and old false are passed as "12" and "false".
        Object cloud = TestCloud.get();
        try {
            cloud.getClass().getMethod("addFamilyDevice", String.class, String.class, String.class)
                    .invoke(cloud, String.valueOf(homeId), String.valueOf(old), d.toString());
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test at once rather than leaving the device
            // unseeded.
            throw new AssertionError(e);
        }
    }

    @Test
    public void listShowsTheFamilysDevicesAndPullToRefreshLoadsNewOnes() {
        long home = family("Home A");
        device(home, false, "DL", "DL0001", "Front Door");
        device(home, true, "YT", "YT0001", "Back Door");
        Activity main = Screens.startedActivity(MainActivity.class);
        Families.waitForText(main, "Front Door");
        Families.waitForText(main, "Back Door");

        // Added after the first load, so only the pull-to-refresh on the next line can bring it
        // onto the list.
        device(home, false, "WB", "WB0001", "Side Door");
        ((RefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        Families.waitForText(main, "Side Door");
    }

    @Test
    public void switchingFamilyShowsItsDevicesAndKeepsTheChoice() {
        long a = family("Home A");
        long b = family("Home B");
        device(a, false, "DL", "DL0002", "Front Door");
        device(b, false, "DL", "DL0003", "Cellar Lock");
        Activity main = Screens.startedActivity(MainActivity.class);
        Families.waitForText(main, "Front Door");

        // With two families the title tap drops the switcher popup. Tapping Home B's row makes it
        // the current family.
        Screens.click(main.findViewById(R.id.family_management));
        TextView other = Families.text(Families.popup().getContentView(), "Home B");
        Screens.click(Families.row(other));
        Families.waitForText(main, "Cellar Lock");
        // The choice must also be stored in FamilySP as the current family's homeId.
        assertEquals(b, FamilySP.get().getFamily().homeId);
    }

    @Test
    public void aDeviceWithNoStatusLabelDoesNotShowTheLastFamilysLabel() {
        long a = family("Home A");
        long b = family("Home B");
        device(a, false, "DL", "DL0005", "Front Door");
        device(b, false, "PB", "PB0001", "Photo Lock");
        Activity main = Screens.startedActivity(MainActivity.class);
        Families.waitForText(main, "Front Door");

        Screens.click(main.findViewById(R.id.family_management));
        Screens.click(Families.row(Families.text(Families.popup().getContentView(), "Home B")));
        // The PB device's row in Home B must show empty status text, not text left over from the
        // row bound while Home A was shown.
        TextView status = Families.row(Families.waitForText(main, "Photo Lock")).findViewById(R.id.item_status);
        assertEquals("", status.getText().toString());
    }

    @Test
    public void aFailedDeviceFetchGivesWayToTheNoDeviceViewWhenAFetchSucceeds() {
        device(family("Home A"), false, "DL", "DL0006", "Front Door");
        long b = family("Home B");
        family("Home C");
        Activity main = Screens.startedActivity(MainActivity.class);
        Families.waitForText(main, "Front Door");
        // Home B is deleted on the cloud after startup, so switching to it makes the device fetch
        // fail. Home C has no devices, so a successful fetch afterwards must replace the error
        // view with the no-device view.
        TestCloud.post("AppDeleteFamily", token, TestCloud.body("home_id", b));

        Screens.click(main.findViewById(R.id.family_management));
        Screens.click(Families.row(Families.text(Families.popup().getContentView(), "Home B")));
        Screens.waitFor("the network error view", () -> main.findViewById(R.id.network_error_view).isShown());
        Screens.click(main.findViewById(R.id.family_management));
        Screens.click(Families.row(Families.text(Families.popup().getContentView(), "Home C")));
        Screens.waitFor("the no-device view", () -> main.findViewById(R.id.no_device_layout).isShown());
    }

    @Test
    public void tappingADeviceOpensItsModulesRouteOrSaysItIsNotSupported() {
        long home = family("Home A");
        device(home, false, "DL", "DL0004", "Front Door");
        device(home, false, "AC", "AC0001", "Hall Screen");
        device(home, false, "XX", "XX0001", "Garage");
        device(home, true, "YT", "YT0002", "Back Door");
        // Grants the listed permissions and turns on Bluetooth and the GPS provider before the
        // main screen starts, so the device taps run with these already granted and on.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity main = Screens.startedActivity(MainActivity.class);

        // Cleared so opened only sees activities started by the taps below.
        Screens.forgetStarted();
        Screens.click(Families.row(Families.waitForText(main, "Front Door")));
        // A new-shape DL device opens the Bluetooth lock detail with the device in the DEVICE_DATA
        // extra. Its device name must be the one seeded.
        Intent lock = opened("net.wt.gate.blelock.ui.activity.detail.DetailActivity");
        assertEquals("DL0004", ((NewDeviceBean) lock.getParcelableExtra("DEVICE_DATA")).getDeviceName());

        Screens.click(Families.row(Families.waitForText(main, "Hall Screen")));
        opened("net.wt.gate.indoorscreen.activity.details.DetailsActivity");

        // The old-shape YT device is routed to the image lock activity.
        Screens.click(Families.row(Families.waitForText(main, "Back Door")));
        opened("net.wt.gate.imagelock.activity.lock.LockActivity");

        Screens.click(Families.row(Families.waitForText(main, "Garage")));
        // An unknown XX kind starts nothing and shows a toast. String.valueOf turns a missing
        // toast into "null", so the check simply fails until the toast appears.
        Screens.waitFor("the not-supported message", () -> main.getString(R.string.main_this_type_of_device_is_not_supported)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits for the app to start the activity of that class (a module's route) and answers its intent. */
    private static Intent opened(String className) {
        // One-slot array so the lambda can hand the found intent out.
        Intent[] found = new Intent[1];
        Screens.waitFor(className, () -> {
            // Each poll takes the next started intent off the queue. Intents for other classes are
            // dropped, so an unrelated start does not block the match.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
