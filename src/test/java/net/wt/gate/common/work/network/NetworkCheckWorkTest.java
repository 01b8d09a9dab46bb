/*
 * Registers on the global bus, then makes the active network a connected mobile network through
 * Robolectric's ConnectivityManager shadow. It sends the connectivity broadcast and runs the main
 * looper. It then checks that exactly one NetworkEvent arrived carrying that action, and that
 * NetworkCheckWork reports a network but not Wi-Fi.
 */
package net.wt.gate.common.work.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.data.events.NetworkEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Wi-Fi screens learn of connectivity changes through NetworkEvent, which the work started at
 * the program's start posts.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckWorkTest {

    /**
     * Filled by onEvent only while this test is registered on the bus.
     */
    private final List<NetworkEvent> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(NetworkEvent event) {
        mEvents.add(event);
    }

    @Before
    public void setUp() {
        GlobalEventBus.register(this);
    }

    @After
    public void tearDown() {
        GlobalEventBus.unregister(this);
    }

    @Test
    public void connectivityChangeIsPostedAndWifiIsToldApart() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The type is TYPE_MOBILE and connected, so isAvailable must be true and isWIfiAvailable
        // false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so without idling it the receiver has not
        // yet run and no event would be counted.
        ShadowLooper.idleMainLooper();

        assertEquals(1, mEvents.size());
        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION, mEvents.get(0).action);
        // NetworkCheckWork.get() is the work started with the program, and its answers follow the
        // active network set above.
        assertTrue(NetworkCheckWork.get().isAvailable());
        assertFalse(NetworkCheckWork.get().isWIfiAvailable());
    }
}
