/*
 * Covers the lock page reached from the home tab. A bound lock with two doorbell events is opened
 * and its latest alert text is awaited. The Wi-Fi module's firmware offer is accepted and
 * confirmed through the cloud's OTA info call. The full alert list is then opened, and its first
 * row opens the zoomable image with the newest photo. openFromHomeTab, waitForDialog and texts are
 * static so that the other photo lock tests reuse them.
 */
package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.wt.gate.common.data.bean.OldDeviceBean;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.imagelock.activity.bigimage.ZoomableImageActivity;
import net.wt.gate.imagelock.activity.lock.adapter.AlertListAdapter;
import net.wt.gate.imagelock.activity.lock.LockActivity;
import net.wt.gate.imagelock.libs.zoomable.ZoomableDraweeView;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.activity.main.adapter.DeviceAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The photo lock's home, opened from the home tab: the latest doorbell photo of its Wi-Fi module,
 * the alert list with the module's photos, one of them opened in the zoomable view, and the Wi-Fi
 * module's firmware offer taken.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLockHomeTest {

    @After
    public void tearDown() {
        PhotoLock.end();
    }

    @Test
    public void alertPhotosOpenZoomedAndTheModuleFirmwareIsTaken() {
        PhotoLockCloud.agreeAtStart();
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        long home = TestCloud.post("AppCreateFamily", token, TestCloud.body("name", "Home")).getAsJsonObject("data")
                .get("home_id").getAsLong();
        String sn = PhotoLockCloud.bindLock(token, home, "YT0000000000C001", "Photo door");
        PhotoLockCloud.bindWifi(token, home, sn, "WF00C001");
        PhotoLockCloud.moduleEvent("WF00C001", "doorbell");
        // Two doorbell events give the module two alert photos.
        PhotoLockCloud.moduleEvent("WF00C001", "doorbell");

        Activity lock = openFromHomeTab("Photo door");
        TextView alertTips = lock.findViewById(R.id.alertTips);
        Screens.waitFor("the latest alert", () -> alertTips.getText().toString().endsWith("有人按门铃"));

        Dialog offer = waitForDialog("固件更新");
        // The collected texts of the dialog must include 1.0.1. Screens.dialogText() is passed as
        // the assertion's message.
        assertTrue(Screens.dialogText(), texts(offer.getWindow().getDecorView()).contains("1.0.1"));
        Screens.click(offer.findViewById(R.id.right));
        // The module's firmware counts as taken once getWifiOtaInfo answers code 0.
        Screens.waitFor("the module's firmware taken", () -> PhotoLockCloud.rest(token,
                "api/v1/app/device/picLock/getWifiOtaInfo", TestCloud.body("wifiSn", "WF00C001"))
                .get("code").getAsInt() == 0);

        Screens.click(lock.findViewById(R.id.moreAlert));
        RecyclerView list = lock.findViewById(R.id.alertList);
        // With two alerts the expected count is 3, so the adapter holds one row besides the two
        // photos.
        Screens.waitFor("both photos listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        String latest = PhotoLockCloud.rest(token, "api/v1/app/device/picLock/alertMsgList",
                TestCloud.body("wifiSn", "WF00C001", "page", 1, "pageSize", 1))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("fileUrl").getAsString();
        Screens.idle();
        // a later page that brings nothing keeps the day header of the rows shown
        ((AlertListAdapter) list.getAdapter()).addData(null);
        Screens.idle();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.month).getVisibility());
        // Row 0 is clicked, so the zoom page must receive the URL of the newest alert read above.
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView);

        Activity zoom = PhotoLockCloud.started(ZoomableImageActivity.class);
        assertEquals(latest, zoom.getIntent().getStringExtra("url"));
        ZoomableDraweeView image = zoom.findViewById(R.id.zoomableImage);
        assertTrue(image.hasController());
    }

    /** Clicks the device on the home tab, with Bluetooth and location on and their permissions granted. */
    static Activity openFromHomeTab(String nick) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        // Both the location switch and the GPS provider are set, since the shadow keeps them
        // separately.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity main = Screens.startedActivity(MainActivity.class);
        RecyclerView list = main.findViewById(net.wt.gate.main.R.id.device_recycler);
        int[] at = {-1};
        Screens.waitFor("the lock on the home tab", () -> {
            if (list.getAdapter() == null) return false;
            // The adapter lists new-platform devices first and old ones after them, so an old
            // device's position is the new list's size plus its index in the old list. For
            // example, with two new devices the first old device sits at position 2.
            List<OldDeviceBean> old = ((DeviceAdapter) list.getAdapter()).getMOldDataList();
            for (int i = 0; i < old.size(); i++) {
                // A later match overwrites an earlier one, so if two devices share the nick, the
                // last one is clicked.
                if (old.get(i).getDeviceNick().equals(nick)) at[0] = ((DeviceAdapter) list.getAdapter()).getMNewDataList().size() + i;
            }
            // The holder must also exist, since a row that is not laid out has none and could not
            // be clicked.
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        Screens.click(list.findViewHolderForAdapterPosition(at[0]).itemView);
        return PhotoLockCloud.started(LockActivity.class);
    }

    static Dialog waitForDialog(String text) {
        Dialog[] found = new Dialog[1];
        Screens.waitFor("a dialog with " + text, () -> {
            // Only dialogs still showing count. Each match overwrites the previous one, so the
            // last matching dialog in the shown list is returned.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Gathers text depth first: a TextView's text followed by a newline, then each child of a
     * ViewGroup in order. Other views add nothing of their own, and callers only use contains on
     * the result.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
