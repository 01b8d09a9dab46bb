/*
 * Checks the settings page against app-lock flags stored in AppLockSP and against the device's
 * fingerprint support. The first test stores gesture on and fingerprint off, grants
 * USE_FINGERPRINT and marks hardware as detected, then reads the state texts and clicks three
 * rows, each time building the started activity and checking its class. The other two show the
 * fingerprint row is GONE when hardware is not detected or the fingerprint service is unavailable.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.wt.gate.main.R;
import net.wt.gate.main.data.sp.AppLockSP;
import net.wt.gate.main.ui.activity.permission.PermissionManageActivity;
import net.wt.gate.main.ui.activity.settings.AccountSecureActivity;
import net.wt.gate.main.ui.activity.settings.SettingsActivity;
import net.wt.gate.main.ui.activity.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/** M13: the settings page shows the app-lock states and opens its pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * Looks the view up inside the given row first, since rows reuse the same child ids, as
     * gestureUnlock and fingerprintUnlock both hold a content view.
     */
    private static String text(Activity a, int row, int id) {
        return ((TextView) a.findViewById(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsLockStatesAndOpensItsPages() {
        Screens.loggedInUser("abc123");
        // Stored after the login so they are in place when SettingsActivity starts.
        AppLockSP.get().saveGestureStatus(true);
        AppLockSP.get().saveFingerprintStatus(false);
        // The permission alone is not enough for the row to show; hardware must also be reported
        // as detected, and the test below with the permission only sees the row GONE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE)))
                .setIsHardwareDetected(true);
        Activity s = Screens.start(SettingsActivity.class);

        Activity app = s;
        assertEquals(app.getString(R.string.main_open), text(s, R.id.gestureUnlock, R.id.content));
        assertEquals(app.getString(R.string.main_no_open), text(s, R.id.fingerprintUnlock, R.id.content));
        assertEquals(View.VISIBLE, s.findViewById(R.id.fingerprintUnlock).getVisibility());

        // Each click starts a page from s, and Screens.next takes that intent off s's queue, so
        // each of the three checks sees only its own page.
        Screens.click(s.findViewById(R.id.userInfo));
        Screens.next(s, UserInfoActivity.class);
        Screens.click(s.findViewById(R.id.secureKey));
        Screens.next(s, AccountSecureActivity.class);
        Screens.click(s.findViewById(R.id.permissionManage));
        Activity p = Screens.next(s, PermissionManageActivity.class);
        assertEquals(app.getString(R.string.main_camera_permission), text(p, R.id.camera, R.id.title));
        assertEquals(app.getString(R.string.main_unauthorized), text(p, R.id.camera, R.id.state));
    }

    @Test
    public void fingerprintRowHiddenWithoutHardware() {
        Screens.loggedInUser("abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        Activity s = Screens.start(SettingsActivity.class);

        assertEquals(View.GONE, s.findViewById(R.id.fingerprintUnlock).getVisibility());
    }

    /** A phone without a fingerprint sensor has no fingerprint service at all. */
    @Test
    public void fingerprintRowHiddenWithoutFingerprintService() {
        Screens.loggedInUser("abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        Activity s = Screens.start(SettingsActivity.class);

        assertEquals(View.GONE, s.findViewById(R.id.fingerprintUnlock).getVisibility());
    }
}
