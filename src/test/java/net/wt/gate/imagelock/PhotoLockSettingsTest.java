/*
 * One test walks the lock home's settings against a Lock and the test cloud. It opens the door
 * with the slider and reads the volume label. It renames the lock and checks the new name in the
 * family's device list from the cloud, then reads the Wi-Fi module's SN in device info. A long
 * click on the SN opens the hidden page, where the motor time and the door direction are set and
 * checked on the Lock.
 */
package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.wt.gate.cateyelock.CatEye;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeSettingsFragment;
import net.wt.gate.imagelock.activity.lock.fragment.DeviceInfoFragment;
import net.wt.gate.imagelock.activity.lock.fragment.DoorDirectionFragment;
import net.wt.gate.imagelock.activity.lock.fragment.HideFragment;
import net.wt.gate.imagelock.dialog.EditDialog;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * I5, I10, I11: the photo lock opens over Bluetooth from its home's slider; its settings show the
 * lock's volume and rename it in the cloud; the device info shows the Wi-Fi module's SN, and its
 * hidden page sets the motor's turn-back time (a time past 2000 ms refused) and the door's opening
 * direction on the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLockSettingsTest {

    @After
    public void tearDown() {
        PhotoLock.end();
    }

    @Test
    public void theLockOpensAndItsSettingsReachTheLockAndTheCloud() throws Exception {
        Lock lock = LockStandIn.put("YT", "Photo door");
        // Volume 3 on the lock is what the volume label checked after settings open must reflect.
        lock.volume = 3;
        Activity home = PhotoLock.lockHome(lock, "HomeWiFi");
        // slideToOpen from the doorbell test is reused, since this home has an openDoorSlide bar
        // too.
        PhotoLockDoorbellTest.slideToOpen(home.findViewById(R.id.openDoorSlide));
        CatEye.waitFor("the lock opened", () -> lock.opened == 1);

        CatEye.click(home.findViewById(R.id.settings));
        CatEye.waitForScreen(home, CatEyeSettingsFragment.class);
        assertEquals("高", ((TextView) home.findViewById(R.id.volumeAdjustmentContent)).getText().toString());
        CatEye.click(home.findViewById(R.id.deviceNameContent));
        // The rename dialog is taken as the latest dialog shown, so the click must be what opened
        // it last.
        EditDialog rename = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(rename.mEditContent, "Back door");
        CatEye.click(rename.mRightButton);
        CatEye.waitFor("the new name", () -> "Back door".equals(
                ((TextView) home.findViewById(R.id.deviceNameContent)).getText().toString()));
        JsonObject devices = TestCloud.post("AppGetFamilyDeviceDetailListWithOldData", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("home_id", FamilySP.get().getFamily().homeId)).getAsJsonObject("data");
        // The first entry of old_devices in the family's list must carry the new nick.
        assertEquals("Back door", devices.getAsJsonArray("old_devices").get(0).getAsJsonObject().get("device_nick").getAsString());

        CatEye.click(home.findViewById(R.id.deviceInfoContent));
        CatEye.waitForScreen(home, DeviceInfoFragment.class);
        TextView module = home.findViewById(R.id.uidContent);
        CatEye.waitFor("the Wi-Fi module's SN", () -> lock.wifiSn.equals(module.getText().toString()));
        home.findViewById(R.id.snContent).performLongClick();
        CatEye.waitForScreen(home, HideFragment.class);
        CatEye.click(home.findViewById(R.id.motorUnlockContent));
        EditDialog motor = (EditDialog) ShadowDialog.getLatestDialog();
        // 2001 is one over the 2000 ms limit, so the toast must refuse it. The same dialog then
        // takes 800.
        Screens.type(motor.mEditContent, "2001");
        CatEye.click(motor.mRightButton);
        assertEquals("请输入0到2000毫秒的时间", ShadowToast.getTextOfLatestToast());
        Screens.type(motor.mEditContent, "800");
        CatEye.click(motor.mRightButton);
        CatEye.waitFor("the motor time on the lock", () -> lock.motorOpenTime == 800);

        CatEye.click(home.findViewById(R.id.openDoorDirection));
        CatEye.waitForScreen(home, DoorDirectionFragment.class);
        CatEye.click(home.findViewById(R.id.leftOpenDoor));
        CatEye.click(home.findViewById(R.id.sure));
        CatEye.waitForScreen(home, HideFragment.class);
        // After sure the hidden page is shown again, and leftOpenDoor shows on the lock as
        // direction 1.
        assertEquals(1, lock.direction);
    }
}
