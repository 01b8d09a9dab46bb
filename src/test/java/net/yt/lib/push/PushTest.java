/*
 * Initialises Push with Target.GETUI and a receiver that records only what
 * onNotifyMessageOpenedFromActivity gets. It checks that a registration id is present afterwards,
 * then starts OpenClickActivity. That activity must reach the callback once, with itself and a
 * null message, and then be finishing.
 */
package net.yt.lib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The push facade as PushWork uses it, with the Getui client the program selects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTest {

    /**
     * Holds, in order, the activity and then the message from each opened-from-activity callback;
     * the other callbacks do nothing.
     */
    private final List<Object> opened = new ArrayList<>();

    private final IPushReceiver receiver = new IPushReceiver() {
        @Override
        public void onNotifyMessageArrived(NotificationMessage message) {
        }

        @Override
        public void onNotifyMessageOpened(NotificationMessage message) {
        }

        @Override
        public void onNotifyMessageOpenedFromActivity(Activity activity, NotificationMessage message) {
            opened.add(activity);
            opened.add(message);
        }

        @Override
        public void onMessage(CustomMessage message) {
        }

        @Override
        public void onConnected(boolean connected) {
        }
    };

    @Test
    public void getuiClientGetsItsRegistrationIdAndTheNotificationTrampolineReachesTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Push.I().init(app, Target.GETUI, true, receiver);
        // Runs the tasks that init posted to the main looper before the registration id is read.
        shadowOf(Looper.getMainLooper()).idle();
        String id = Push.I().getRegistrationID();
        assertFalse(TextUtils.isEmpty(id));

        // setup() takes the activity through create, start and resume; by the time it returns, the
        // receiver must already have been called.
        Activity trampoline = Robolectric.buildActivity(OpenClickActivity.class).setup().get();
        assertEquals(2, opened.size());
        assertSame(trampoline, opened.get(0));
        assertNull(opened.get(1)); // the Getui client passes no message data on
        // After passing the click on, the activity finishes itself.
        assertTrue(trampoline.isFinishing());
    }
}
