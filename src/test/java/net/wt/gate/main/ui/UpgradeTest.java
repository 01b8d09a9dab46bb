/*
 * Opens About from the third tab of a logged-in main screen, tells the test cloud which version to
 * offer through AppCloudControl.offerUpgrade, then clicks the update row. The offer's version,
 * forced flag, notes and file URL decide what follows: a toast when the offered version is the
 * current one, an update dialog whose confirm button queues a DownloadManager request, or a forced
 * dialog that stays open on back. tearDown clears the offer and ends the app start so later tests
 * see none.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.about.AboutActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** M39, M40: About's update check shows an offered newer version and starts its download; the current one is no update. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @After
    public void tearDown() {
        AppCloudControl.offerUpgrade(null, false, null, null);
        AppStart.end();
    }

    /** The About page, opened from the "me" tab of a logged-in user. */
    static Activity aboutPage() {
        AppStart.agreed();
        Screens.loggedInUser("abc123");
        Activity main = Screens.startedActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Screens.idle();
        Screens.click(main.findViewById(R.id.about_us));
        return Screens.next(main, AboutActivity.class);
    }

    @Test
    public void offeredVersionShowsItsDialogAndDownloadsTheCurrentOneDoesNot() {
        Activity about = aboutPage();

        // An offer at the current version is answered with the latest-version toast and no dialog
        // naming it.
        AppCloudControl.offerUpgrade("3.2.52", false, "same", TestCloud.baseUrl() + "files/app.apk");
        Screens.click(about.findViewById(R.id.newVersionUpdate));
        // waitFor polls because the answer comes over the network; any toast ends the wait, and
        // the next line checks which one.
        Screens.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(about.getString(R.string.main_latest_version1), ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.dialogText().contains("V 3.2.52"));

        String apk = TestCloud.baseUrl() + "files/app-3.3.0.apk";
        AppCloudControl.offerUpgrade("3.3.0", false, "Faster unlocking", apk);
        Screens.click(about.findViewById(R.id.newVersionUpdate));
        Screens.waitFor("the update dialog", () -> Screens.dialogText().contains("V 3.3.0"));
        assertEquals(true, Screens.dialogText().contains("Faster unlocking"));
        Dialog update = ShadowDialog.getLatestDialog();
        Screens.click(update.findViewById(R.id.btn_sure));
        // The download is checked on the shadow DownloadManager, which records requests instead of
        // fetching anything.
        ShadowDownloadManager downloads = shadowOf((DownloadManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        Screens.waitFor("the download", () -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = null;
        // Request ids are not known ahead, so ids are tried from 0 until the one recorded request
        // turns up; the wait above ensures it exists.
        for (long id = 0; request == null; id++) {
            request = downloads.getRequest(id);
        }
        assertEquals(apk, shadowOf(request).getUri().toString());
        // the download ends here (a failed optional update closes its progress dialog)
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
    }

    @Test
    public void backLeavesAForcedUpdateDialogOpen() {
        Activity about = aboutPage();

        AppCloudControl.offerUpgrade("3.3.0", true, "Required", TestCloud.baseUrl() + "files/app-3.3.0.apk");
        Screens.click(about.findViewById(R.id.newVersionUpdate));
        Screens.waitFor("the update dialog", () -> Screens.dialogText().contains("V 3.3.0"));
        Dialog update = ShadowDialog.getLatestDialog();
        // Back is sent straight to the dialog; a forced update must keep it showing.
        update.onBackPressed();
        Screens.idle();
        assertTrue(update.isShowing());
    }
}
