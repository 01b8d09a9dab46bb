/*
 * Adds one help entry to TestCloud, opens the me tab of the main screen and taps its help entry.
 * It then waits until the help page shows the entry's title on screen.
 */
package net.wt.gate.main.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.help.HelpActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me tab's help entry opens the help page, which lists the help entries the cloud holds. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void meTabOpensHelpWithTheCloudsHelpList() throws Exception {
        // Clearing the record of started screens before login lets startedActivity below find a
        // MainActivity started from then on.
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        Object cloud = TestCloud.get();
        // TestCloud.get() is typed as Object, so addHelp is reached by reflection with its exact
        // parameter types: a title, an answer text and an int.
        cloud.getClass().getMethod("addHelp", String.class, String.class, int.class)
                .invoke(cloud, "How do I add a lock?", "Tap + on the home page.", 0);
        Activity main = Screens.startedActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Idles after selecting tab index 2, the me tab, so its views are in place before help is
        // clicked.
        Screens.idle();
        Screens.click(main.findViewById(R.id.help));
        Activity help = Screens.next(main, HelpActivity.class);

        Screens.waitFor("the help entry from the cloud", () -> {
            View list = help.findViewById(R.id.helpList);
            return list != null && list.isShown() && hasText(list, "How do I add a lock?");
        });
    }

    /**
     * Depth-first search for a shown TextView with exactly this text; a hidden match does not end
     * the search, which goes on to later children.
     */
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
