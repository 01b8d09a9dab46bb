package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen opened by the login: home, messages and me tabs; the me tab shows the user the
 * cloud knows, by nickname or else by phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void loginOpensTheTabsAndTheMeTabShowsTheUser() {
        Screens.forgetStarted();
        String phone = Screens.loggedInUser("abc123");
        String cloudName = TestCloud.user(UserDataSP.INSTANCE.getToken()).get("name").getAsString();
        Activity main = Screens.startedActivity(MainActivity.class);

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertNull(main.findViewById(R.id.name));
        tabs.getTabAt(2).select();
        Screens.idle();
        TextView name = main.findViewById(R.id.name);
        assertNotNull(name);
        assertEquals(cloudName.isEmpty() ? phone : cloudName, name.getText().toString());
    }
}
