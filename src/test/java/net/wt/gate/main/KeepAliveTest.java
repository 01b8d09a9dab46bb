/*
 * Checks that the app start launches the keep-alive service and that it runs in the foreground.
 * AppStart.agreed starts the app as after consent. The test then takes started services off
 * Robolectric's queue until it reaches the keep-alive one, builds that service from its intent and
 * checks the foreground notification's texts and service type. AppStart.end undoes the start after
 * each test.
 */
package net.wt.gate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import net.wt.gate.main.alive.KeepAliveService;
import net.wt.gate.main.ui.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start launches the keep-alive service, which posts its notification and runs in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @After
    public void tearDown() {
        AppStart.end();
    }

    @Test
    public void theStartRunsKeepAliveInTheForeground() {
        AppStart.agreed();
        Intent started;
        // Each getNextStartedService call removes one intent, so services started before the
        // keep-alive one are skipped. If the queue runs out first, the assertNotNull fails.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the keep-alive service started", started);
        } while (!KeepAliveService.class.getName().equals(started.getComponent().getClassName()));
        // The service is built from the captured intent and gets both create and startCommand, so
        // a foreground start made in either callback is recorded.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().startCommand(0, 1).get();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("家门卫士", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("保持运行及时接收门铃告警", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE, service.getForegroundServiceType());
    }
}
