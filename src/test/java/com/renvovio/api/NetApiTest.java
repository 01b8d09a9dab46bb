/*
 * Saves one server set, runs NetApi.init as a new start would, and checks the current set and the
 * list's checked flags.
 */
package com.renvovio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The server set chosen is stored and, at the next start, is the current one and the checked
 * entry of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetApiTest {

    @Test
    public void savedServerSetIsCurrentAfterTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        List<NetApi> list = NetApi.getNetApiList(app);
        // Index 2 is used so that the chosen entry differs from entry 0, which is then checked to
        // be unselected.
        NetApi usa = list.get(2);

        NetApi.saveCurrentNetApi(app, usa);
        // Init re-reads the stored choice, standing in for the next start of the app.
        NetApi.init(app);

        assertEquals(usa.getIotHost(), NetApi.getNetApi().getIotHost());
        assertEquals(usa.getNameId(), NetApi.getNetApi().getNameId());
        List<NetApi> after = NetApi.getNetApiList(app);
        assertFalse(after.get(0).isChecked());
        assertTrue(after.get(2).isChecked());
    }
}
