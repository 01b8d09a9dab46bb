/*
 * Checks the message centre's unread marks against a test cloud. Messages are seeded into the
 * cloud by reflection through addHomeMessage and addDeviceMessage. The main activity then runs
 * through an ActivityController, so it can be paused and resumed after a device's message list
 * closes. One test follows the device and home unread marks as messages are read. The other clears
 * the static mMessageVM field of MessageDeviceListActivity before rebuilding that screen from its
 * saved intent. homeUnread asks the cloud whether home messages are still unread.
 */
package net.wt.gate.main.ui.family;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.activity.message.activity.MessageDeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message centre: each device's latest message with its unread mark, one device's messages, and the home messages with theirs. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Test
    public void readingADevicesMessagesClearsItsUnreadMarkAndReadingHomeMessagesClearsTheirs() throws Exception {
        // Seeds one home message and one device message for the logged-in user's phone before the
        // main screen starts.
        String phone = Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        Object cloud = TestCloud.get();
        cloud.getClass().getMethod("addHomeMessage", String.class, String.class, String.class)
                .invoke(cloud, phone, "Member joined", "Ann joined Our Home");
        cloud.getClass().getMethod("addDeviceMessage", String.class, String.class, String.class, String.class, String.class)
                .invoke(cloud, phone, "DL0005", "Front Door", "Door opened", "By fingerprint");
        // The controller is kept so the main screen can later be paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Screens.idle();
        // The inner tabLayout, not tab_layout, carries the home messages' tab whose custom view
        // holds the red dot.
        View homeDot = ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).getCustomView().findViewById(R.id.redDot);
        Screens.waitFor("the home messages' unread mark", () -> homeDot.getVisibility() == View.VISIBLE);

        View row = Families.row(Families.waitForText(main, "Door opened"));
        Screens.waitFor("the unread mark", () -> row.findViewById(R.id.redDot).getVisibility() == View.VISIBLE);
        Screens.click(row);
        // Opening the device's row starts its message list. Seeing the message there is what
        // should mark it read.
        Activity list = Screens.next(main, MessageDeviceListActivity.class);
        Families.waitForText(list, "Door opened");
        list.finish();
        // Pausing and resuming main stands in for coming back from the closed list. The wait below
        // expects the row's mark gone after that.
        controller.pause().resume();
        Screens.waitFor("the unread mark cleared", () -> {
            // The row is found again on each poll because the list may have been rebound since the
            // tap.
            View r = Families.row(Families.waitForText(main, "Door opened"));
            return r.findViewById(R.id.redDot).getVisibility() != View.VISIBLE;
        });

        // Reading the device's messages must leave the home messages still unread on the cloud.
        assertTrue(homeUnread(token));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Screens.idle();
        Families.waitForText(main, "Member joined");
        // Showing the home messages tab must mark them read on the cloud and then hide the tab's
        // red dot.
        Screens.waitFor("the home messages read", () -> !homeUnread(token));
        Screens.waitFor("their unread mark cleared", () -> homeDot.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aDevicesMessagesScreenRestoredAfterTheProcessDiedShowsThem() throws Exception {
        String phone = Screens.loggedInUser("abc123");
        Object cloud = TestCloud.get();
        cloud.getClass().getMethod("addDeviceMessage", String.class, String.class, String.class, String.class, String.class)
                .invoke(cloud, phone, "DL0006", "Side Door", "Door locked", "By key");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Screens.idle();
        Screens.click(Families.row(Families.waitForText(main, "Door locked")));
        // The intent the row tap started. The screen is rebuilt from it below.
        Intent intent = shadowOf(main).getNextStartedActivity();

        // The system restores the screen in a new process, where jump() never ran.
        java.lang.reflect.Field vm = MessageDeviceListActivity.class.getDeclaredField("mMessageVM");
        vm.setAccessible(true);
        // A null receiver works because the field is static. Clearing it leaves the screen without
        // the value jump() sets.
        vm.set(null, null);
        Activity list = Robolectric.buildActivity(MessageDeviceListActivity.class, intent).setup().get();
        Families.waitForText(list, "Door locked");
    }

    private static boolean homeUnread(String token) {
        // Posts an empty body and reads data.unread from the reply.
        return TestCloud.post("AppIsHomeMessageHasUnread", token, new JsonObject()).getAsJsonObject("data").get("unread").getAsBoolean();
    }
}
