/*
 * Drives the app lock's settings pages and its background check in Robolectric, and reads the
 * results back from AppLockSP and from the switch states. Every test starts with the stored
 * gesture status, fingerprint status and gesture password reset, and AppStart.end() undoes
 * afterwards what AppStart.agreed() set up. Gestures go through draw(), which turns indices on a
 * 3×3 grid into one touch stroke on the lock panel. Fingerprint checks are answered through
 * Robolectric's ShadowFingerprintManager. A stored gesture password is the drawn indices in order,
 * so drawing 6, 7, 8 stores "678".
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import net.wt.gate.main.R;
import net.wt.gate.main.data.sp.AppLockSP;
import net.wt.gate.main.ui.activity.applock.recordfingerprint.RecordFingerprintActivity;
import net.wt.gate.main.ui.activity.applock.recordgesture.RecordGestureActivity;
import net.wt.gate.main.ui.activity.applock.unlock.UnlockActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.activity.settings.SettingsActivity;
import net.wt.gate.main.ui.dialog.SelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

/** M14–M16: the gesture and fingerprint app lock, from the settings page and after time in the background. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /** As on a new install (the lock's settings object outlives a test in this JVM). */
    @Before
    public void noLockSet() {
        AppLockSP.get().saveGestureStatus(false);
        AppLockSP.get().saveFingerprintStatus(false);
        AppLockSP.get().saveGesturePassword("");
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the SDK clients and the activity stack that a consented
        // start left behind do not carry into the next test.
        AppStart.end();
    }

    /** Draws a pattern through the points (0…8, by rows) of the lock panel, as a finger does. */
    private static void draw(Activity a, int... points) {
        View panel = a.findViewById(R.id.expandLockView);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Each index maps to the centre of one grid cell, with x from index % 3 and y from
            // index / 3; on a 300×300 panel, point 5 gives x = 2.5 × 100 = 250 and y = 1.5 × 100 =
            // 150.
            float x = (points[i] % 3 + 0.5f) * panel.getWidth() / 3;
            float y = (points[i] / 3 + 0.5f) * panel.getHeight() / 3;
            // The first point presses down and later points move, all with the same down and event
            // time t; the last point also lifts at its own spot, so a single point gives a down
            // and then an up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == points.length - 1) {
                panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        Screens.idle();
    }

    private static void tap(Switch s) {
        // The switch is held pressed across the click, as during a real touch, and released
        // afterwards.
        s.setPressed(true);
        Screens.click(s);
        s.setPressed(false);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Turns the gesture lock on with 0, 1, 2, 5, then changes it to 6, 7, 8 after one wrong and
     * one right old gesture, and finally turns it off.
     */
    @Test
    public void gestureIsSetChangedAndTurnedOffFromSettings() {
        AppStart.agreed();
        Screens.loggedInUser("abc123");
        Activity settings = Screens.start(SettingsActivity.class);
        Screens.click(settings.findViewById(R.id.gestureUnlock));
        Activity lock = Screens.next(settings, RecordGestureActivity.class);

        // Switching on asks for the new gesture twice; the same stroke drawn both times stores it
        // and sets the status.
        tap(lock.findViewById(R.id.switchPassword));
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 5);
        assertTrue(AppLockSP.get().getGestureStatus());
        assertTrue(((Switch) lock.findViewById(R.id.switchPassword)).isChecked());

        // Changing first asks for the old gesture: 0, 3, 6 is refused with the tip checked below,
        // and 0, 1, 2, 5 is accepted before the new 6, 7, 8 is drawn twice.
        Screens.click(lock.findViewById(R.id.changeGesturePassword));
        draw(lock, 0, 3, 6);
        assertEquals("原手势密码输入错误，请重新输入", text(lock, R.id.tips));
        draw(lock, 0, 1, 2, 5);
        draw(lock, 6, 7, 8);
        draw(lock, 6, 7, 8);
        assertEquals("678", AppLockSP.get().getGesturePassword());

        // Turning off needs the current gesture: the former 0, 1, 2, 5 leaves the lock on, and
        // only 6, 7, 8 clears both the status and the switch.
        tap(lock.findViewById(R.id.switchPassword));
        draw(lock, 0, 1, 2, 5);
        assertTrue(AppLockSP.get().getGestureStatus());
        draw(lock, 6, 7, 8);
        assertFalse(AppLockSP.get().getGestureStatus());
        assertFalse(((Switch) lock.findViewById(R.id.switchPassword)).isChecked());
    }

    /** The lock's clock (System.currentTimeMillis) is the test's only where Robolectric instruments the class. */
    @Test
    @Config(instrumentedPackages = "net.wt.gate.main.work.applock")
    public void afterAMinuteInTheBackgroundOnlyTheRightGestureUnlocks() {
        // The stored "048" matches the stroke 0, 4, 8. Thirty seconds in the background leaves the
        // app open, while 61 seconds makes the resume show UnlockActivity, where a wrong stroke
        // keeps it open and the right one finishes it.
        AppStart.agreed();
        Screens.loggedInUser("abc123");
        AppLockSP.get().saveGesturePassword("048");
        AppLockSP.get().saveGestureStatus(true);
        net.wt.gate.app.Host.noActivityStarted();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        main.pause().stop();
        // idleFor advances the main looper's clock, so 30 seconds pass for the lock without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Clearing the record of started screens before the resume means the null check below
        // concerns only what this resume started.
        Screens.forgetStarted();
        main.restart().resume();
        Screens.idle();
        assertEquals("the lock waits a minute", null, Screens.startedFromApp());

        main.pause().stop();
        // 61 seconds is just past the minute, on the side of the limit that must bring up the
        // unlock screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        main.restart().resume();
        Screens.idle();
        Activity unlock = Screens.startedActivity(UnlockActivity.class);
        draw(unlock, 0, 1, 2);
        assertFalse(unlock.isFinishing());
        draw(unlock, 0, 4, 8);
        assertTrue(unlock.isFinishing());
    }

    /**
     * The device has fingerprint hardware, the fingerprint feature and the permission, but no
     * enrolled finger. Switching on first shows a dialog about system fingerprints; once one
     * finger is enrolled, a successful check turns the lock on.
     */
    @Test
    public void fingerprintLockAsksForAFingerThenIsTurnedOnAndOffWithAMatchingFinger() {
        AppStart.agreed();
        Screens.loggedInUser("abc123");
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        Activity settings = Screens.start(SettingsActivity.class);
        Screens.click(settings.findViewById(R.id.fingerprintUnlock));
        Activity lock = Screens.next(settings, RecordFingerprintActivity.class);
        Switch onOff = lock.findViewById(R.id.switchPassword);

        tap(onOff);
        // With no enrolled fingerprints the switch is refused: the dialog's left button closes it
        // and the switch stays off.
        assertTrue(Screens.dialogText().contains("系统指纹未开启"));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mLeftButton);
        assertFalse(onOff.isChecked());
        // Enrolling one finger lets the next tap start a check that authenticationSucceeds can
        // answer.
        fingerprints.setDefaultFingerprints(1);
        tap(onOff);
        fingerprints.authenticationSucceeds();
        Screens.idle();
        assertTrue(AppLockSP.get().getFingerprintStatus());
        assertTrue(onOff.isChecked());

        tap(onOff);
        // A failed check changes nothing and leaves the check open, so the success that follows,
        // with no second tap, turns the lock off.
        fingerprints.authenticationFails();
        Screens.idle();
        assertTrue(AppLockSP.get().getFingerprintStatus());
        fingerprints.authenticationSucceeds();
        Screens.idle();
        assertFalse(AppLockSP.get().getFingerprintStatus());
        assertFalse(onOff.isChecked());
    }

    /** A check left open when the screen stops takes no finger unseen, and is open again on return. */
    @Test
    public void aFingerprintCheckLeftOpenAtStopStartsAgainOnReturn() {
        // Here the page is built directly and a finger is enrolled from the start, so the tap
        // opens a check at once.
        AppStart.agreed();
        Screens.loggedInUser("abc123");
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ActivityController<RecordFingerprintActivity> lock =
                Robolectric.buildActivity(RecordFingerprintActivity.class).setup();
        Switch onOff = lock.get().findViewById(R.id.switchPassword);

        tap(onOff);
        lock.pause().stop();
        // The shadow throws when no authentication is pending, which shows that stopping the page
        // ended the open check and stored nothing.
        assertThrows(IllegalStateException.class, fingerprints::authenticationSucceeds);
        assertFalse(AppLockSP.get().getFingerprintStatus());
        // Restarting reopens the check with its prompt dialog, and the success then turns the lock
        // on and checks the switch.
        lock.restart().resume();
        Screens.idle();
        assertTrue(Screens.dialogText().contains("通过指纹键验证已有手机指纹"));
        fingerprints.authenticationSucceeds();
        Screens.idle();
        assertTrue(AppLockSP.get().getFingerprintStatus());
        assertTrue(onOff.isChecked());
    }
}
