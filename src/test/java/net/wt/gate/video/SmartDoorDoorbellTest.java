package net.wt.gate.video;

import android.app.Activity;
import android.view.View;

import device.standin.SmartDoorNetwork;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.doorbell.DoorBellActivity;
import net.wt.gate.androidlock.activity.neyertc.NEyeRtcActivity;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A9: the smart door's doorbell, pressed while the app shows the main screen, rings through the
 * cloud's alarm; answering opens the call with the door's picture, and hang-up ends the door's sessions.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDoorDoorbellTest {

    @After
    public void tearDown() {
        // Ends the app start that loggedInWith made in this JVM, so the next test starts the app
        // again.
        VideoScreens.undoConsent();
    }

    @Test
    public void doorbellRingsAndAnsweringOpensTheCall() {
        String sn = "ANBELL0000000001";
        // bind has a home_id key, so loggedInWith swaps the 0 for the new family's id before
        // binding.
        VideoScreens.loggedInWith("AppBindLockDeviceForOldPlatform", TestCloud.body("device_type", "an",
                "home_id", 0, "bind_info", "bindToken=v2&deviceSn=" + sn + "&password=135790&deviceModel=yt08"));

        VideoScreens.cloud("ring", sn);
        Activity bell = VideoScreens.started(DoorBellActivity.class);
        VideoScreens.click(bell.findViewById(R.id.answer));
        Activity rtc = VideoScreens.started(NEyeRtcActivity.class);
        View loading = rtc.findViewById(R.id.loadingLayout);
        // The loading layout going away is what marks the picture as having arrived.
        Screens.waitFor("the door's picture", () -> !loading.isShown());
        SmartDoorNetwork.Door door = SmartDoorNetwork.door(rtc.getIntent().getStringExtra("rtcId"));

        VideoScreens.click(rtc.findViewById(R.id.hangUp));
        // This is polled rather than asserted at once, because the sessions may close only after
        // more turns of the loop.
        Screens.waitFor("the door's sessions closed", () -> door.openSessions == 0);
    }
}
