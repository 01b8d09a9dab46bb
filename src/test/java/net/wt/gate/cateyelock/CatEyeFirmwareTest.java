/*
 * Builds a zip of 3000 patterned bytes, offers it for the lock's model as version 2.2.0 through
 * the cloud's CatEyeCloud part, then opens the lock's home and walks settings, firmware info and
 * the update screen until the lock reports 2.2.0. CatEye helpers click past the tap guard and wait
 * on the fragment the navigation host shows; the @After step drops the Bluetooth link.
 */
package net.wt.gate.cateyelock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeFirmwareInfoFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeFirmwareUpFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeSettingsFragment;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * CE10: the cloud offers newer lock firmware for the lock's model; from the settings the lock
 * takes it over Bluetooth and runs the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class CatEyeFirmwareTest {

    @After
    public void disconnect() {
        CatEye.disconnect();
    }

    @Test
    public void theLockTakesNewerFirmwareOverBluetooth() throws Exception {
        Lock lock = LockStandIn.put("CA", "Cat eye door");
        byte[] firmware = new byte[3000];
        // The cast keeps the low eight bits of i * 7, e.g. i = 40 gives 280, stored as 24, so the
        // bytes vary along the image.
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 7);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // One entry, its name carrying the same version that is offered.
            out.putNextEntry(new ZipEntry("lock_2.2.0.bin"));
            out.write(firmware);
            out.closeEntry();
        }
        // Offered before the home opens, so the firmware info page finds it when it asks the
        // cloud.
        offerFirmware(lock.model, "2.2.0", zip.toByteArray());
        Activity home = CatEye.lockHome(lock);

        CatEye.click(home.findViewById(R.id.settings));
        CatEye.waitForScreen(home, CatEyeSettingsFragment.class);
        CatEye.click(home.findViewById(R.id.firmwareVersionContent));
        CatEye.waitForScreen(home, CatEyeFirmwareInfoFragment.class);
        // The info page must show the offered version before the update is started.
        CatEye.waitFor("the offered version", () -> CatEye.texts(home).contains("版本V2.2.0"));
        CatEye.click(home.findViewById(R.id.updateBtn));
        CatEye.waitForScreen(home, CatEyeFirmwareUpFragment.class);
        // Waits up to 60 000 ms instead of the default 30 000 for the Bluetooth transfer to
        // finish.
        CatEye.waitFor("the lock on the new firmware", () -> "2.2.0".equals(lock.softwareVersion), 60_000);
        assertEquals("2.2.0", lock.softwareVersion);
    }

    /** The maker's upload of firmware for a lock model to the cloud stand-in. */
    private static void offerFirmware(String model, String version, byte[] bytes) throws Exception {
        // Loads CatEyeCloud with the server object's own class loader, gets that part through the
        // server's private part method, and calls the part's private offerFirmware with the model,
        // the version, a description text and the zip bytes.
        Object server = TestCloud.get();
        Class<?> part = server.getClass().getClassLoader().loadClass("cloud.standin.CatEyeCloud");
        Method find = server.getClass().getDeclaredMethod("part", Class.class);
        find.setAccessible(true);
        Method offer = part.getDeclaredMethod("offerFirmware", String.class, String.class, String.class, byte[].class);
        offer.setAccessible(true);
        offer.invoke(find.invoke(server, part), model, version, "新版本", bytes);
    }
}
