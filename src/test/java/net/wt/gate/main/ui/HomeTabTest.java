/*
 * Logs in, creates a family in TestCloud with the user's token in one case, and reads the home tab
 * of the main screen. The checks cover the family name or the no-family text, and the no-device
 * view with its text.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab of the main screen shows the user's family from the cloud, and its empty device list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeTabShowsTheFamilyAndItsNoDeviceView() {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        // Creates the family through the cloud API with the logged-in token, so the app's own
        // pages take no part in making it.
        TestCloud.post("AppCreateFamily", UserDataSP.INSTANCE.getToken(), TestCloud.body("name", "Our Home"));
        Activity main = Screens.startedActivity(MainActivity.class);

        TextView family = main.findViewById(R.id.family_management);
        Screens.waitFor("the family from the cloud", () -> "Our Home".equals(family.getText().toString()));
        View noDevice = main.findViewById(R.id.no_device_layout);
        // Waits until the view is shown on screen, not merely present in the layout.
        Screens.waitFor("the no-device view", noDevice::isShown);
        assertEquals(main.getString(R.string.main_family_no_device_click_add),
                ((TextView) noDevice.findViewById(R.id.no_device_text)).getText().toString());
    }

    @Test
    public void withoutAFamilyTheHomeTabSaysSo() {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        Activity main = Screens.startedActivity(MainActivity.class);

        TextView family = main.findViewById(R.id.family_management);
        // Without a created family, the name view must come to show the main_not_family string.
        Screens.waitFor("the family list from the cloud",
                () -> main.getString(R.string.main_not_family).equals(family.getText().toString()));
    }
}
