package net.wt.gate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.bean.FamilyBean;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.work.account.AccountWork;

import net.selsavex.lib.txvideo.app.TxVideoManager;
import net.yt.lib.avcli.AvClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * M11: withdrawing consent clears agreement, token and family and then ends the process. The
 * process end is caught here so the test run goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawConsentTest {

    /**
     * One process starts the app once; these tests start it once per test in one JVM, so the
     * consent, the media clients and the activity stack that a start leaves are undone after each
     * test.
     */
    @After
    public void tearDown() {
        DeviceDataSP.getInstance().setUserAgree(false);
        try {
            AvClient.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // the camera SDK's deinit fails when the client was not set up in this test
        }
        try {
            TxVideoManager.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // likewise when no consented start set it up
        }
        ActivityStacks.getInstance().clearAllActivity();
    }


    @SuppressWarnings("removal")
    @Test
    public void withdrawalClearsConsentTokenAndFamilyThenExits() throws Exception {
        DeviceDataSP.getInstance().setUserAgree(true);
        UserDataSP.INSTANCE.setToken("token-1");
        FamilySP.get().saveFamily(new FamilyBean());

        CountDownLatch exited = new CountDownLatch(1);
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                exited.countDown();
                throw new SecurityException("exit caught by the test");
            }
        });
        long start = System.nanoTime();
        try {
            AccountWork.INSTANCE.withdrawalOfConsent();
            assertTrue(exited.await(5, TimeUnit.SECONDS));
        } finally {
            System.setSecurityManager(previous);
        }

        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 500);
        assertEquals(0, status[0]);
        assertFalse(DeviceDataSP.getInstance().getUserAgree());
        assertEquals("", UserDataSP.INSTANCE.getToken());
        assertNull(FamilySP.get().getFamily());
    }
}
