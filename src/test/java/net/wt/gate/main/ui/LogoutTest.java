/*
 * Reaches settings from the me tab of the main screen and logs out through a confirmation dialog.
 * It checks that SplashActivity starts, the saved token is cleared, and the cloud no longer
 * accepts the old token. A second test cancels the dialog instead and finds the session intact,
 * both on the device and in the cloud.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.activity.settings.SettingsActivity;
import net.wt.gate.main.ui.activity.splash.SplashActivity;
import net.wt.gate.main.ui.dialog.SelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M9: log out from the settings page opened by the me tab: confirm, cloud logout, token cleared, Splash. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void confirmedLogoutEndsTheSessionInTheCloudAndReturnsToSplash() {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        // Kept so the cloud can be asked about the session after the app has cleared its own copy.
        String token = UserDataSP.INSTANCE.getToken();
        Activity main = Screens.startedActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab index 2 is the me tab, which holds the settings entry.
        Screens.idle();
        Screens.click(main.findViewById(R.id.settings));
        Activity settings = Screens.next(main, SettingsActivity.class);

        Screens.click(settings.findViewById(R.id.logout));
        // The confirmation is the latest dialog shown after the logout click.
        SelectDialog confirm = (SelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Cleared after the dialog opens, so only the screen started by confirming is reported.
        Screens.forgetStarted();
        Screens.click(confirm.getRightButton());
        Screens.waitFor("the way back to the start", () -> Screens.startedFromApp() != null);

        assertEquals(SplashActivity.class.getName(), Screens.startedFromApp());
        assertEquals("", UserDataSP.INSTANCE.getToken());
        // AppGetUser with the old token returns a nonzero code once the session has ended; in the
        // cancel test below, the same call returns 0.
        assertNotEquals(0, TestCloud.post("AppGetUser", token, new com.google.gson.JsonObject()).get("code").getAsInt());
    }

    @Test
    public void cancelKeepsTheSession() {
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        Activity settings = Screens.start(SettingsActivity.class);

        Screens.click(settings.findViewById(R.id.logout));
        SelectDialog confirm = (SelectDialog) ShadowDialog.getLatestDialog();
        // The left button cancels: the dialog closes and the token stays.
        Screens.click(confirm.getLeftButton());

        assertEquals(false, confirm.isShowing());
        assertEquals(token, UserDataSP.INSTANCE.getToken());
        assertEquals(0, TestCloud.post("AppGetUser", token, new com.google.gson.JsonObject()).get("code").getAsInt());
    }
}
