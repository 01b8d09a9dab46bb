/*
 * Logs a user in after AppStart.agreed(), checks that the push SDK holds a non-empty registration
 * id and waits for its report to the cloud, then feeds a pass-through payload into the push intent
 * service and collects the resulting PushEvent. The test object itself is the GlobalEventBus
 * subscriber, and tearDown unregisters it and ends the app start so later tests in the JVM receive
 * no events here.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.igexin.sdk.message.GTTransmitMessage;

import net.wt.gate.common.data.events.PushEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.yt.lib.push.Push;
import net.yt.lib.pushgetui.AppGTIntentService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** M20: after log-in the push id reaches the cloud; a pass-through message reaches the app as PushEvent. */
@RunWith(RobolectricTestRunner.class)
public class PushIdTest {

    public final List<PushEvent> events = new ArrayList<>();

    @Subscribe
    public void onPush(PushEvent e) {
        events.add(e);
    }

    @After
    public void tearDown() {
        GlobalEventBus.unregister(this);
        AppStart.end();
    }

    @Test
    public void pushIdIsReportedAndAPassThroughMessageArrives() {
        AppStart.agreed();
        Screens.loggedInUser("abc123");
        String id = Push.I().getRegistrationID();
        assertFalse(id == null || id.isEmpty());
        AppCloudControl.waitForPushIdReport();

        // Registration comes after the login and the id report, so the one event expected is the
        // payload sent below.
        GlobalEventBus.register(this);
        AppGTIntentService service = Robolectric.buildService(AppGTIntentService.class).create().get();
        service.onReceiveMessageData(RuntimeEnvironment.getApplication(),
                new GTTransmitMessage("task-1", "msg-1", "p-1", "{\"alarm\":1}".getBytes(StandardCharsets.UTF_8)));
        Screens.idle();
        assertEquals(1, events.size());
        assertEquals("{\"alarm\":1}", events.get(0).msg.message);
    }
}
