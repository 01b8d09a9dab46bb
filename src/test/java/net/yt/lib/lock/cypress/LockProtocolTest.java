/*
 * Drives ActionApi calls from LockClient against a lock object the test can read back, so each
 * test checks both the answer a call returns and the state it leaves on that lock. pairedLock runs
 * before every test: it gives the lock a fixed uuid, master key and slave key, marks it paired,
 * connects it, and copies its serial number, uuid and master key into LockClient's codec.
 * disconnect runs after every test to clear OTA mode, drop the BLE link and let the main looper
 * catch up. Each command's result is taken with LockPairTest.run, and pushed events are taken with
 * LockPairTest.await.
 */
package net.yt.lib.lock.cypress;

import static net.yt.lib.lock.cypress.LockPairTest.await;
import static net.yt.lib.lock.cypress.LockPairTest.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.yt.lib.lock.cypress.beans.DeviceStateBean;
import net.yt.lib.lock.cypress.beans.LockStatus;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.beans.LogBean;
import net.yt.lib.lock.cypress.beans.LogOperateType;
import net.yt.lib.lock.cypress.beans.OtaBean;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.lock.cypress.beans.UnLockBean;
import net.yt.lib.lock.cypress.beans.VersionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/** L2–L8 of the lock protocol, each through LockClient over the app's link to a paired lock. */
@RunWith(RobolectricTestRunner.class)
public class LockProtocolTest {

    /**
     * The master key both the lock and the codec get; unlock and time sync pass it, and a
     * different key is expected to fail.
     */
    private static final String MASTER = "0123456789ABCDEF";
    private Lock lock;
    private ActionApi api;

    @Before
    public void pairedLock() {
        Screens.prepare();
        lock = LockStandIn.put("DL", null);
        lock.uuid = "FEDCBA9876543210";
        lock.masterKey = MASTER;
        lock.slaveKey = "A1B2C3D4E5F60718";
        lock.paired = true;
        LockPairTest.connect(lock);
        // The codec gets the same serial number, uuid and master key that the lock now holds.
        LockClient.I().setCodecSn(lock.sn);
        LockClient.I().setCodecUuid(lock.uuid);
        LockClient.I().setCodecMasterKey(MASTER);
        api = LockClient.I().getApi();
    }

    @After
    public void disconnect() {
        // Cleared after every test because firmwareIsSentFrameByFrame turns it on.
        LockClient.I().setOTA(false);
        BleLockManager.get().disconnect();
        // Runs the main looper's tasks that fall due within three seconds, so work queued by the
        // disconnect completes before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void sessionUpkeep() {
        // The challenge must be 16 bytes long; the same bytes are then passed to syncTime together
        // with the master key.
        byte[] challenge = (byte[]) run(api.getChallenge());
        assertEquals(16, challenge.length);
        assertEquals(true, run(api.syncTime(challenge, MASTER)));
        // Every call returns Object, so each result is cast to the bean that call yields.
        assertEquals("2.1.5", ((VersionBean) run(api.getVersion())).softwareVersion);
        assertEquals(80, ((DeviceStateBean) run(api.getDeviceState())).battery);
    }

    @Test
    public void syncTimeSendsTheCurrentTime() {
        assertEquals(true, run(api.syncTime((byte[]) run(api.getChallenge()), MASTER)));
        // lock.clock is in seconds, so the phone's milliseconds are divided by 1000 first; a gap
        // under 5 seconds leaves room for the round trip.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - lock.clock) < 5);
    }

    @Test
    public void syncTimeJustSerialSendsTheCurrentTime() {
        // The same check as above, but without a challenge or a key.
        assertEquals(true, run(api.syncTimeJustSerial()));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - lock.clock) < 5);
    }

    @Test
    public void unlockNeedsTheMasterKey() {
        // A wrong key (all F) is refused with ErrorCode.FAIL and nothing opens, so lock.opened
        // stays 0. Each attempt asks for a fresh challenge.
        assertEquals(ErrorCode.FAIL, run(api.openDoor((byte[]) run(api.getChallenge()), "FFFFFFFFFFFFFFFF")));
        assertEquals(0, lock.opened);
        assertEquals(true, run(api.openDoor((byte[]) run(api.getChallenge()), MASTER)));
        assertEquals(1, lock.opened);
    }

    @Test
    public void credentialsAreAddedListedAndDeleted() {
        // The first password gets id 1; sending the same password again is refused as a duplicate.
        assertEquals(1, run(api.setPassword(RoleType.NORMAL, "112233")));
        assertEquals(ErrorCode.ERROR_DEVICE_ADD_PASSWORD_SAME, run(api.setPassword(RoleType.NORMAL, "112233")));
        // addFinger answers the new fingerprint's id, and the list of permanent fingerprints then
        // holds that id alone.
        int finger = (Integer) run(api.addFinger(RoleType.NORMAL));
        assertArrayEquals(new int[]{finger}, (int[]) run(api.getLockList(LockType.FINGER, LockStatus.FOREVER)));
        // delLock answers the id it removed; only the password remains, so the lock keeps exactly
        // one credential.
        assertEquals(finger, run(api.delLock(LockType.FINGER, finger)));
        assertEquals(1, lock.credentials().size());
    }

    @Test
    public void settingsReachTheLock() {
        // Each setting is checked twice: by the call's answer and by the field it changes on the
        // lock.
        assertEquals(true, run(api.setVolume(3)));
        assertEquals(3, lock.volume);
        // setWifi answers the SSID, and the password showing up on the lock proves the whole
        // request arrived.
        assertEquals("HomeNet", run(api.setWifi("HomeNet", "secret-pass", 4, "1111111111111111")));
        assertEquals("secret-pass", lock.wifiPassword);
    }

    @Test
    public void firmwareIsSentFrameByFrame() {
        // A 300-byte image whose bytes run 0..255 and then wrap to 0..43, because (byte) i keeps
        // only the low eight bits.
        byte[] image = new byte[300];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        LockClient.I().setOTA(true);
        // finish being true and the lock reporting 2.2.0 together show the whole image went
        // through.
        assertTrue(((OtaBean) run(api.otaStart("2.2.0", image))).finish);
        assertEquals("2.2.0", lock.softwareVersion);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theLogListsNewestFirst() {
        // Two events happen in order, a fingerprint added and then a Bluetooth unlock; getLog(10,
        // 0) must return the unlock first.
        run(api.addFinger(RoleType.NORMAL));
        run(api.openDoor((byte[]) run(api.getChallenge()), MASTER));
        ArrayList<LogBean> log = (ArrayList<LogBean>) run(api.getLog(10, 0));
        assertEquals(2, log.size());
        assertEquals(LogOperateType.OPEN, log.get(0).operate);
        assertEquals(LockType.BT, log.get(0).type);
        assertEquals(LogOperateType.ADD, log.get(1).operate);
    }

    @Test
    public void anUnlockAtTheDoorIsReported() {
        // events::add collects whatever the listener delivers, and LockPairTest.await takes it
        // from this queue.
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        Listen<UnLockBean> listen = LockClient.I().getEventApi().unlock();
        listen.start(events::add);
        try {
            // A press at the door with type 2 and id 5 must arrive as a FINGER unlock with id 5.
            lock.unlockAtDoor(2, 5);
            UnLockBean bean = (UnLockBean) await(events);
            assertEquals(LockType.FINGER, bean.type);
            assertEquals(5, bean.id);
        } finally {
            // Stopped in finally so a failed assertion does not leave the listener running into
            // later tests.
            listen.stop();
        }
    }
}
