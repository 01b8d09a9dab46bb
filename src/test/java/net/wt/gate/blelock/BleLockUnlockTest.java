/*
 * Checks that dragging the home page's unlock slider to its end opens a bound DL lock once, and
 * that after the lock's master key is changed the same slide ends with the failure toast while the
 * open count stays at 1. Helpers of BleLockHomeTest open the home, Screens.until runs the app
 * until each condition holds, and the @After step closes the home and the Bluetooth link so no
 * link carries into the next test.
 */
package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/** B4: sliding the home page's slider to the end opens the lock with the master key the app holds. */
@RunWith(RobolectricTestRunner.class)
public class BleLockUnlockTest {

    /**
     * Closes the home before dropping the link, then idles the main looper's clock 3 s so the
     * disconnect's delayed callbacks run here.
     */
    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * setProgress alone calls no start or stop callback, so the listener gets the start and stop
     * calls a real drag makes around it.
     */
    static void slide(Activity home) {
        SeekBar slider = home.findViewById(R.id.unlock_slide);
        SeekBar.OnSeekBarChangeListener l = shadowOf(slider).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(slider);
        slider.setProgress(100);
        l.onStopTrackingTouch(slider);
    }

    @Test
    public void slideOpensTheLockOnlyWithTheRightMasterKey() {
        Lock lock = LockStandIn.put("DL", "Hall lock");
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        SeekBar slider = home.findViewById(R.id.unlock_slide);
        // Slides only after the page has enabled the slider.
        Screens.until("the slider enabled", slider::isEnabled);

        slide(home);
        Screens.until("the lock open", () -> lock.opened == 1);
        Screens.until("the success toast",
                () -> home.getString(R.string.bl_successful_unlocking).equals(ShadowToast.getTextOfLatestToast()));

        // Changes the lock's master key; the app keeps the key it holds.
        lock.masterKey = "0000000000000000";
        slide(home);
        Screens.until("the failure toast",
                () -> home.getString(R.string.bl_unlocking_failure).equals(ShadowToast.getTextOfLatestToast()));
        // The count from the first slide: the second slide did not open the lock.
        assertEquals(1, lock.opened);
    }
}
