package net.wt.gate.cateyelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.wt.gate.main.ui.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * CE1–CE3: a cat-eye lock of the lock stand-in is added from its route: Wi-Fi entered, the lock
 * picked from the Bluetooth search, paired, registered, put on Wi-Fi and named; a name with a
 * special character is refused; the lock then stands on the home list under its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCatEyeLockTest {

    @After
    public void disconnect() {
        CatEye.disconnect();
    }

    @Test
    public void aCatEyeLockIsAddedNamedAndListedAtHome() {
        CatEye.loggedInWithFamily();
        Lock lock = LockStandIn.put("CA", "Cat eye door");

        Activity add = CatEye.addUpToName(lock);
        assertTrue(lock.paired);
        assertEquals("Net-" + lock.sn, lock.wifiSsid);
        assertEquals("wifi-pass-1", lock.wifiPassword);

        Screens.type(add.findViewById(R.id.editName), "Front#door");
        CatEye.click(add.findViewById(R.id.finishBtn));
        assertEquals("名称不能含有特殊字符", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        Activity main = CatEye.name(add, "Front door");
        CatEye.waitFor("the lock on the home list", () -> CatEye.texts(main).contains("Front door"));
    }
}
