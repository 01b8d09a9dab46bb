/*
 * Adds a cat-eye lock with battery 67 and volume 3 through CatEye.lockHome, then checks the home's
 * texts, the settings page's volume and network, a rename that reaches the cloud's family device
 * list, the device info's camera id against the cloud's getInfo answer, and the hidden page that
 * sets the door direction on the lock. All steps run in the one home activity, waiting each time
 * for the fragment its navigation host shows, so the screens are visited in this order; the @After
 * step drops the Bluetooth link.
 */
package net.wt.gate.cateyelock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeDeviceInfoFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeDoorDirectionFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.HideFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeSettingsFragment;
import net.wt.gate.cateyelock.dialog.EditDialog;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * CE4, CE8, CE9: the lock's home, opened from the home list, connects and shows the lock's battery
 * and the users the cloud holds; its settings show the lock's volume and rename it in the cloud;
 * the device info shows the camera's P2P id the lock gave when it went on Wi-Fi, and its hidden page sets
 * the door's opening direction on the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class CatEyeLockHomeTest {

    @After
    public void disconnect() {
        CatEye.disconnect();
    }

    @Test
    public void homeShowsTheLockAndTheCloudAndSettingsRenameIt() {
        Lock lock = LockStandIn.put("CA", "Cat eye door");
        // Set before the home opens, so the values are on the lock when the app connects and reads
        // them.
        lock.battery = 67;
        lock.volume = 3;
        Activity home = CatEye.lockHome(lock);
        CatEye.waitFor("the battery", () -> CatEye.texts(home).contains("锁端电量67%"));
        // The user count comes from the users the cloud holds for the lock.
        CatEye.waitFor("the user count", () -> CatEye.texts(home).contains("1个用户"));

        CatEye.click(home.findViewById(R.id.settings));
        CatEye.waitForScreen(home, CatEyeSettingsFragment.class);
        TextView volume = home.findViewById(R.id.volumeAdjustmentContent);
        // The lock's volume 3 must show as "高".
        assertEquals("高", volume.getText().toString());
        // The network shown is the Wi-Fi name CatEye.addUpToName typed: "Net-" plus the lock's sn.
        assertEquals("Net-" + lock.sn, ((TextView) home.findViewById(R.id.changeNetworkContent)).getText().toString());

        CatEye.click(home.findViewById(R.id.deviceNameContent));
        EditDialog rename = (EditDialog) ShadowDialog.getLatestDialog();
        // Types into the EditDialog's own field, and confirms with its right button.
        Screens.type(rename.mEditContent, "Back door");
        CatEye.click(rename.mRightButton);
        CatEye.waitFor("the new name", () -> "Back door".equals(
                ((TextView) home.findViewById(R.id.deviceNameContent)).getText().toString()));
        // Reads the family's devices from the cloud by its homeId; the new account has only this
        // lock, so it is the first of old_devices.
        JsonObject devices = TestCloud.post("AppGetFamilyDeviceDetailListWithOldData", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("home_id", FamilySP.get().getFamily().homeId)).getAsJsonObject("data");
        assertEquals("Back door", devices.getAsJsonArray("old_devices").get(0).getAsJsonObject().get("device_nick").getAsString());

        CatEye.click(home.findViewById(R.id.deviceInfoContent));
        CatEye.waitForScreen(home, CatEyeDeviceInfoFragment.class);
        // The camera id the cloud keeps for the lock, asked through the REST getInfo call.
        String cloudUid = CatEye.rest("api/v1/app/device/lancens/getInfo", TestCloud.body("deviceSn", lock.sn))
                .getAsJsonObject("data").get("uid").getAsString();
        TextView uid = home.findViewById(R.id.uidContent);
        // Requires a non-empty id, so an empty cloud value and an empty text cannot match.
        CatEye.waitFor("the camera's id", () -> !cloudUid.isEmpty() && cloudUid.equals(uid.getText().toString()));
        assertEquals(lock.sn, ((TextView) home.findViewById(R.id.snContent)).getText().toString());

        // The hidden page opens on a long click of the sn, made directly rather than through
        // CatEye.click.
        home.findViewById(R.id.snContent).performLongClick();
        CatEye.waitForScreen(home, HideFragment.class);
        CatEye.click(home.findViewById(R.id.openDoorDirection));
        CatEye.waitForScreen(home, CatEyeDoorDirectionFragment.class);
        CatEye.click(home.findViewById(R.id.leftOpenDoor));
        CatEye.click(home.findViewById(R.id.sure));
        CatEye.waitForScreen(home, HideFragment.class);
        // Choosing left and confirming returns to the hidden page and leaves direction 1 on the
        // lock.
        assertEquals(1, lock.direction);
    }
}
