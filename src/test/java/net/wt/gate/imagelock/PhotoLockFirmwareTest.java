/*
 * Checks the Bluetooth firmware upgrade of a photo lock. A 3000-byte image is zipped and put on
 * the test cloud for the lock's model as version 2.2.0, then the lock's home is opened. The test
 * accepts the upgrade prompt, checks that the info page shows the version, starts the update and
 * waits up to a minute until the Lock reports 2.2.0.
 */
package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import net.wt.gate.cateyelock.CatEye;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeFirmwareInfoFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeFirmwareUpFragment;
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
 * I12: the cloud offers newer firmware for the photo lock's model; the lock's home offers it, and
 * the lock takes it over Bluetooth and runs the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLockFirmwareTest {

    @After
    public void tearDown() {
        PhotoLock.end();
    }

    @Test
    public void theLockTakesTheOfferedFirmwareOverBluetooth() throws Exception {
        Lock lock = LockStandIn.put("YT", "Photo door");
        byte[] firmware = new byte[3000];
        // Values wrap modulo 256, so the image is not one repeated byte: index 24 gives 264, which
        // is stored as 8.
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 11);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("piclock_2.2.0.bin"));
            out.write(firmware);
            out.closeEntry();
        }
        offerFirmware(lock.model, "2.2.0", zip.toByteArray());
        Activity home = PhotoLock.lockHome(lock, "HomeWiFi");

        CatEye.click(PhotoLockHomeTest.waitForDialog("蓝牙固件升级提示").findViewById(R.id.right));
        CatEye.waitForScreen(home, CatEyeFirmwareInfoFragment.class);
        CatEye.waitFor("the offered version", () -> CatEye.texts(home).contains("版本V2.2.0"));
        CatEye.click(home.findViewById(R.id.updateBtn));
        CatEye.waitForScreen(home, CatEyeFirmwareUpFragment.class);
        // The 60_000 ms limit gives the Bluetooth transfer of the whole image up to a minute.
        CatEye.waitFor("the lock on the new firmware", () -> "2.2.0".equals(lock.softwareVersion), 60_000);
        assertEquals("2.2.0", lock.softwareVersion);
    }

    /** The maker's upload of firmware for a photo lock model to the cloud stand-in. */
    private static void offerFirmware(String model, String version, byte[] bytes) throws Exception {
        Object server = TestCloud.get();
        // ImageLockCloud is loaded through the server's own class loader, so the Class passed to
        // part matches the one the server holds.
        Class<?> part = server.getClass().getClassLoader().loadClass("cloud.standin.ImageLockCloud");
        Method find = server.getClass().getDeclaredMethod("part", Class.class);
        find.setAccessible(true);
        Method offer = part.getDeclaredMethod("offerFirmware", String.class, String.class, String.class, byte[].class);
        offer.setAccessible(true);
        // part(ImageLockCloud) returns the server's photo lock component. offerFirmware is then
        // called on it with the model, the version, a note text and the zip bytes.
        offer.invoke(find.invoke(server, part), model, version, "修复已知问题", bytes);
    }
}
