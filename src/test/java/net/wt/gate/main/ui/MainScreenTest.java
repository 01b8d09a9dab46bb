package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** M-main: the main screen holds the home, messages and me tabs; the me tab shows the user. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void meTabShowsTheUser() {
        Screens.prepare();
        UserDataSP.INSTANCE.setAccount("13800000001");
        UserDataSP.INSTANCE.setNickName("Alice");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        Screens.idle();
        TextView name = a.findViewById(R.id.name);
        assertNotNull(name);
        assertEquals("Alice", name.getText().toString());
        assertTrue(a.findViewById(R.id.settings).getVisibility() == View.VISIBLE);
    }
}
