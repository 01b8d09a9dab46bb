/*
 * Pairs LockClient with a simulated lock from LockStandIn over BleLockManager. connect waits for
 * the link callback. run executes one protocol Call and reduces its outcome to one value: the
 * success data or the ErrorCode. await drives the main looper forward in 50 ms steps while polling
 * a queue, so callbacks posted to the main thread get a chance to run. The pairing test calls the
 * steps in a fixed order: admin password, keypad check, user info, codec setup, keys, finish.
 * After each test the link is dropped.
 */
package net.yt.lib.lock.cypress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.yt.lib.lock.cypress.beans.UserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * L1: over the app's Bluetooth link (BleLockManager, the FastBle replacement) to a lock on the air,
 * LockClient checks the admin password the person types on the lock, reads the lock's info, hands
 * over the keys and finishes pairing; a wrong keypad entry is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LockPairTest {

    /** Runs the main looper on (with its clock) until the call answers. */
    static <T> Object run(Call<T> call) {
        // The queue takes the first outcome of either kind; progress reports through process are
        // ignored.
        BlockingQueue<Object> answer = new LinkedBlockingQueue<>();
        call.execute(new IActionCB<T>() {
            @Override
            public void process(T data) {
            }

            @Override
            public void sucess(T data) {
                answer.add(data);
            }

            @Override
            public void fail(ErrorCode error) {
                answer.add(error);
            }
        });
        return await(answer);
    }

    static Object await(BlockingQueue<Object> answer) {
        // 500 rounds of 50 ms looper time give 25 s of simulated clock, plus a 10 ms real wait per
        // round for answers from other threads.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Object o = answer.poll(10, TimeUnit.MILLISECONDS);
                if (o != null) return o;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test instead of hanging when no callback ever arrives.
        throw new AssertionError("no answer");
    }

    static void connect(Lock lock) {
        BlockingQueue<Object> state = new LinkedBlockingQueue<>();
        BleLockManager.get().connect(lock.mac, new BleLockManager.IConnectCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucess() {
                state.add("connected");
            }

            @Override
            public void onFail() {
                state.add("failed");
            }

            @Override
            public void onDisconnect() {
            }
        });
        // Both a "failed" callback and no answer at all fail the test here.
        assertEquals("connected", await(state));
    }

    @After
    public void disconnect() {
        BleLockManager.get().disconnect();
        // Advancing 3 s lets the delayed work of the disconnect run, so the next test starts
        // without a link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void pairsWithTheAdminPasswordTypedOnTheLock() {
        Screens.prepare();
        Lock lock = LockStandIn.put("DL", "Front door");
        lock.adminPassword = "135790";
        // The keypad entry equals the admin password, so sendLockInputPassword succeeds; the
        // refusal test differs only in this value.
        lock.keypadEntry = "135790";
        connect(lock);
        ActionApi api = LockClient.I().getApi();

        assertEquals(true, run(api.getManagerPassword()));
        assertEquals(true, run(api.sendLockInputPassword()));
        UserInfoBean info = (UserInfoBean) run(api.getUserInfo());
        assertEquals(lock.sn, info.sn);
        assertEquals(0, info.state);
        // The codec values are set on the client before the key exchange, and the same master key
        // and uuid strings are then sent to the lock.
        LockClient.I().setCodecSn(info.sn);
        LockClient.I().setCodecMasterKey("0123456789ABCDEF");
        LockClient.I().setCodecUuid("FEDCBA9876543210");
        assertEquals(true, run(api.sendUuidAndBlekey("0123456789ABCDEF", "180C0F0A1E00", "FEDCBA9876543210")));
        assertEquals(true, run(api.sendSlavekey("A1B2C3D4E5F60718")));
        assertEquals(true, run(api.pairFinish()));
        assertTrue(lock.paired);
        assertEquals("A1B2C3D4E5F60718", lock.slaveKey);
    }

    @Test
    public void aWrongAdminPasswordIsRefused() {
        Screens.prepare();
        Lock lock = LockStandIn.put("WB", null);
        lock.adminPassword = "135790";
        lock.keypadEntry = "000000";
        connect(lock);

        assertEquals(true, run(LockClient.I().getApi().getManagerPassword()));
        // A mismatched entry comes back through fail as ERROR_RETURN_DATA, while the admin
        // password request before it still succeeds.
        assertEquals(ErrorCode.ERROR_RETURN_DATA, run(LockClient.I().getApi().sendLockInputPassword()));
    }
}
