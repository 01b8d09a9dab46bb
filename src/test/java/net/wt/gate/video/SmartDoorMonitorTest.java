package net.wt.gate.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import device.standin.SmartDoorNetwork;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.ADDetailActivity;
import net.wt.gate.androidlock.activity.neyertc.NEyeRtcActivity;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A4: the smart door's live monitor from its home page: the door's picture comes through, talk,
 * knock and camera switch reach the door, the remote unlock opens with the door's password after
 * a ring and is refused with another one, and hang-up ends the door's sessions. A door whose P2P
 * password is no longer the one the cloud gives refuses the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDoorMonitorTest {

    static final String SN = "ANVIDEO000000001";

    @After
    public void tearDown() {
        VideoScreens.undoConsent();
    }

    @Test
    public void monitorShowsTheDoorAndTakesTalkKnockSwitchAndTheRemoteUnlock() {
        Activity rtc = monitor(SN);

        View loading = rtc.findViewById(R.id.loadingLayout);
        Screens.waitFor("the door's picture", () -> !loading.isShown());
        // model s01: the picture is drawn turned by 90 degrees
        assertEquals(SmartDoorNetwork.HEIGHT + "x" + SmartDoorNetwork.WIDTH,
                VideoScreens.drawnPicture(rtc.findViewById(R.id.frameLayout)));
        SmartDoorNetwork.Door door = SmartDoorNetwork.door(rtc.getIntent().getStringExtra("rtcId"));

        VideoScreens.touch(rtc.findViewById(R.id.speak), MotionEvent.ACTION_DOWN);
        Screens.waitFor("talk at the door", () -> door.talkBytes > 0);
        VideoScreens.touch(rtc.findViewById(R.id.speak), MotionEvent.ACTION_UP);
        VideoScreens.click(rtc.findViewById(R.id.knock));
        VideoScreens.click(rtc.findViewById(R.id.swichCamera));
        Screens.waitFor("knock and camera switch at the cloud",
                () -> VideoScreens.cloud("video", SN).contains("\"knocks\":1,\"camera_switches\":1"));

        // the doorbell is pressed during the call: only a toast, and remote unlock is allowed
        VideoScreens.cloud("ring", SN);
        Screens.waitFor("the ring's toast", () -> "有人按门铃啦".equals(ShadowToast.getTextOfLatestToast()));
        unlock(rtc, "135790");
        assertEquals(rtc.getString(R.string.ad_successfully_unlocked), ShadowToast.getTextOfLatestToast());
        unlock(rtc, "111111");
        assertEquals(rtc.getString(R.string.ad_wrong_password), ShadowToast.getTextOfLatestToast());

        VideoScreens.click(rtc.findViewById(R.id.hangUp));
        Screens.waitFor("the door's sessions closed", () -> door.openSessions == 0);
    }

    @Test
    public void aDoorResetToAnotherP2PPasswordRefusesTheMonitor() {
        String sn = "ANVIDEO000000002";
        // the door's id, as the cloud hands it out
        String id = String.format("%08X", sn.hashCode());
        SmartDoorNetwork.resetPassword(id, "P2P/reset");
        Activity rtc = monitor(sn);
        Screens.waitFor("the app at the door", () -> SmartDoorNetwork.door(id) != null);
        long end = System.currentTimeMillis() + 3000;
        Screens.waitFor("3 s more", () -> System.currentTimeMillis() > end);
        assertTrue(rtc.findViewById(R.id.loadingLayout).isShown());
        assertEquals(0, SmartDoorNetwork.door(id).liveSessions);
    }

    /** The door of that SN bound, its home opened from the home tab and its live monitor from there. */
    private static Activity monitor(String sn) {
        Activity main = VideoScreens.loggedInWith("AppBindLockDeviceForOldPlatform", TestCloud.body("device_type", "an",
                "home_id", 0, "bind_info", "bindToken=v1&deviceSn=" + sn + "&password=135790&deviceModel=s01"));
        VideoScreens.openDevice(main, "智能门");
        Activity detail = VideoScreens.started(ADDetailActivity.class);
        VideoScreens.click(detail.findViewById(R.id.monitor_photo));
        return VideoScreens.started(NEyeRtcActivity.class);
    }

    private static void unlock(Activity rtc, String password) {
        ShadowToast.reset();
        VideoScreens.click(rtc.findViewById(R.id.unlock));
        Dialog keypad = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven,
                R.id.eight, R.id.nine};
        for (char c : password.toCharArray()) {
            keypad.findViewById(keys[c - '0']).performClick();
        }
        Screens.idle();
        Screens.waitFor("the remote unlock's answer", () -> {
            VideoScreens.pass(500);
            return ShadowToast.getTextOfLatestToast() != null;
        });
    }
}
