/*
 * Logs a fresh account in, seeds one home message for its phone in the shared test cloud, then
 * selects the main screen's second tab and, inside it, the second inner tab. Because the list
 * fills from a network answer, the check polls through Screens.waitFor, and hasText walks the
 * list's view tree for a shown TextView with the exact title.
 */
package net.wt.gate.main.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages tab of the main screen shows the home messages the cloud holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    @Test
    public void messagesTabShowsTheUsersHomeMessages() throws Exception {
        Screens.forgetStarted();
        String phone = Screens.loggedInUser("abc123");
        Object cloud = TestCloud.get();
        // The server comes back from TestCloud.get() as a plain Object, so its method is found by
        // reflection with three String parameters; the message is seeded before MainActivity
        // starts.
        cloud.getClass().getMethod("addHomeMessage", String.class, String.class, String.class)
                .invoke(cloud, phone, "Member joined", "Ann joined Our Home");
        Activity main = Screens.startedActivity(MainActivity.class);

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Screens.idle();
        TabLayout messageTabs = main.findViewById(R.id.tabLayout);
        messageTabs.getTabAt(1).select();
        Screens.idle();

        Screens.waitFor("the home message from the cloud", () -> {
            View list = main.findViewById(R.id.pullLoadMoreRecyclerView);
            return list != null && list.isShown() && hasText(list, "Member joined");
        });
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.isShown();
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
