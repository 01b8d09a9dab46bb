/*
 * Opens the developer page by tapping About's icon seven times, agrees to the log upload, and
 * reads the finish dialog for the logs' download URL and the version line. It then fetches that
 * URL and reads the zip, so the test can find the app's start log inside. Two more tests use
 * Screens.shownAndRecreated to see which dialogs survive a recreated page. AppStart.end() runs
 * after each test because the first one starts the app with AppStart.agreed().
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.about.AboutActivity;
import net.wt.gate.main.ui.activity.hide.HideMainActivity;
import net.wt.gate.main.ui.activity.hide.LogsPushFinishDialog;
import net.wt.gate.main.ui.dialog.BottomSingleDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** M41: About's icon tapped 7 times opens the developer page, which zips and uploads the logs and shows their URL. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperPageTest {

    @After
    public void tearDown() {
        AppStart.end();
    }

    @Test
    public void logsAreZippedUploadedAndTheirUrlShown() throws Exception {
        AppStart.agreed();
        Screens.loggedInUser("abc123");
        Activity about = Screens.start(AboutActivity.class);
        // Seven clicks in a row, with no idle between them, open HideMainActivity.
        for (int i = 0; i < 7; i++) {
            about.findViewById(R.id.icon_img).performClick();
        }
        FragmentActivity hide = (FragmentActivity) Screens.next(about, HideMainActivity.class);

        Screens.click(hide.findViewById(R.id.upload_log));
        // The tips dialog is found by its fragment tag, and its agree button starts the upload.
        DialogFragment tips = (DialogFragment) hide.getSupportFragmentManager().findFragmentByTag("LogsPushDialog");
        Screens.click(tips.getDialog().findViewById(R.id.agree));
        // The finish dialog's tag appears only once the upload is done, so waiting for the tag
        // waits for the upload.
        Screens.waitFor("the upload", () -> hide.getSupportFragmentManager().findFragmentByTag("LogsPushFinishDialog") != null);
        DialogFragment done = (DialogFragment) hide.getSupportFragmentManager().findFragmentByTag("LogsPushFinishDialog");
        Screens.idle();
        String shown = ((TextView) done.getDialog().findViewById(R.id.content)).getText().toString();

        // Captures the run of non-whitespace after the label, so a URL followed by a line break or
        // a space ends there.
        Matcher url = Pattern.compile("日志下载地址：(\\S+)").matcher(shown);
        assertTrue(shown, url.find());
        // The address of the upload must point at the test cloud.
        assertTrue(url.group(1), url.group(1).startsWith(TestCloud.baseUrl()));
        assertTrue(shown, shown.contains("APP版本名：3.2.52"));
        // the zip holds the app's own log, written from its start
        String logged = "";
        // ZipInputStream.readAllBytes reads only the current entry up to its end, so each pass
        // adds the text of one entry, decoded as UTF-8.
        try (ZipInputStream zip = new ZipInputStream(new URL(url.group(1)).openStream())) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                logged += new String(zip.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(logged, logged.contains("main模块AppLife启动"));
    }

    /** The finish dialog shown when the page is recreated (a rotation) shows its text again. */
    @Test
    public void theFinishDialogOutlivesARecreatedPage() {
        // Passes a factory that builds a finish dialog for the page; the dialog returned after
        // recreation must still show the text it was given.
        DialogFragment done = (DialogFragment) Screens.shownAndRecreated(page -> new LogsPushFinishDialog("日志下载地址：x"));
        assertEquals("日志下载地址：x", ((TextView) done.getDialog().findViewById(R.id.content)).getText().toString());
    }

    /** A list sheet shown when its page is recreated (a rotation) closes: what it listed is gone. */
    @Test
    public void aSheetOnARecreatedPageCloses() {
        // shownAndRecreated returns null here, meaning no sheet is showing after recreation.
        assertNull(Screens.shownAndRecreated(page -> new BottomSingleDialog<>(page, "", "", "", net.wt.gate.common.R.layout.item_text_1, List.of("a"), null)));
    }
}
