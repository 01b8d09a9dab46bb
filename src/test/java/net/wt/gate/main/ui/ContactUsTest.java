/*
 * Opens the contact page from help, saves its QR code through a row of a dialog, and waits for the
 * toast that reports the save. It then checks that tapping the phone number starts
 * WebViewActivity. The media read permissions are granted first for the save to the gallery.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.common.WebViewActivity;
import net.wt.gate.main.ui.activity.help.GzhActivity;
import net.wt.gate.main.ui.activity.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** M38: the contact page saves the account's QR code to the gallery and opens the after-sales page. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    /**
     * Searches depth-first, children in order, for a TextView whose text equals the given one
     * exactly, and returns the first match or null.
     */
    private static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void qrCodeIsSavedAndTheAfterSalesPageOpens() {
        Screens.loggedInUser("abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity help = Screens.start(HelpActivity.class);
        Screens.click(help.findViewById(R.id.contactUs));
        Activity gzh = Screens.next(help, GzhActivity.class);

        Screens.click(gzh.findViewById(R.id.qr_img));
        // The tap on the QR image opens a dialog, taken here as the latest one shown, and its rows
        // are then searched by their text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.click(row(sheet.getWindow().getDecorView(), "保存到相册"));
        // The test waits for the toast rather than checking for it once, right after the tap.
        Screens.waitFor("the save", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));

        Screens.click(gzh.findViewById(R.id.phone_number));
        // Takes the next intent that the contact page started, which must target WebViewActivity.
        Intent web = shadowOf(gzh).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }
}
