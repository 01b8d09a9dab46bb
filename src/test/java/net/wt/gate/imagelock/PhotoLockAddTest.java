package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.aleyn.router.LRouter;

import com.google.gson.JsonObject;

import net.wt.gate.cateyelock.CatEye;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.imagelock.activity.add.LockAddActivity;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * Adding a photo lock starts at its route with the Wi-Fi it will use: a password shorter than eight
 * characters keeps the next step off; a valid one goes on to the search for the lock (I1). The lock
 * of the stand-in is picked, paired and registered, its Wi-Fi module joins the network with the
 * cloud's bind token and is bound to it (I2), a name with a special character is refused and the
 * lock then stands on the home list under its name (I3).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLockAddTest {

    @After
    public void tearDown() {
        PhotoLock.end();
    }

    @Test
    public void shortWifiPasswordIsRefusedAndAValidOneGoesOnToTheSearch() {
        PhotoLockCloud.agreeAtStart();
        Screens.loggedInUser("abc123");
        LRouter.build("/imagelock/LockAddActivity", null).navigation(null, null);
        LockAddActivity add = PhotoLockCloud.started(LockAddActivity.class);

        Screens.type(add.findViewById(R.id.editWifiName), "HomeWiFi");
        EditText password = add.findViewById(R.id.editWifiPassword);
        View next = add.findViewById(R.id.nextStepBtn);
        Screens.type(password, "1234567");
        assertFalse(next.isClickable());

        Screens.type(password, "12345678");
        assertTrue(next.isClickable());
        Screens.click(next);
        NavHostFragment host = (NavHostFragment) add.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(R.id.catEyeLockSearchListFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aNetworkNameTypedAfterThePasswordTurnsTheNextStepOn() {
        PhotoLockCloud.agreeAtStart();
        Screens.loggedInUser("abc123");
        LRouter.build("/imagelock/LockAddActivity", null).navigation(null, null);
        LockAddActivity add = PhotoLockCloud.started(LockAddActivity.class);

        EditText name = add.findViewById(R.id.editWifiName);
        View next = add.findViewById(R.id.nextStepBtn);
        Screens.type(name, "");
        Screens.type(add.findViewById(R.id.editWifiPassword), "12345678");
        assertFalse(next.isClickable());
        Screens.type(name, "HomeWiFi");
        assertTrue(next.isClickable());
    }

    @Test
    public void aPhotoLockIsPairedPutOnWifiNamedAndListedAtHome() {
        PhotoLock.loggedInWithFamily();
        Lock lock = LockStandIn.put("YT", "Photo door");

        Activity add = PhotoLock.addUpToName(lock, "HomeWiFi");
        assertTrue(lock.paired);
        assertEquals("HomeWiFi", lock.wifiSsid);
        assertEquals("wifi-pass-1", lock.wifiPassword);
        JsonObject wifi = PhotoLockCloud.rest(UserDataSP.INSTANCE.getToken(), "api/v1/app/device/picLock/getWifiInfo",
                TestCloud.body("deviceSn", lock.sn)).getAsJsonObject("data");
        assertEquals(lock.wifiSn, wifi.get("wifiSn").getAsString());
        assertEquals("HomeWiFi", wifi.get("wifiName").getAsString());

        Screens.type(add.findViewById(R.id.editName), "Front#door");
        CatEye.click(add.findViewById(R.id.finishBtn));
        assertEquals("名称不能含有特殊字符", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        Activity main = PhotoLock.name(add, "Front door");
        CatEye.waitFor("the lock on the home list", () -> CatEye.texts(main).contains("Front door"));
    }
}
