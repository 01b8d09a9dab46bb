package net.wt.gate.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.xnet.XP2P;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.detail.DetailActivity;
import net.wt.gate.blelock.ui.activity.doorbell.videoDoorbell.BleVideoActivity;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * B16, B17: a camera Bluetooth lock's video through Tencent XP2P. The live monitor from the lock's
 * home page wakes the lock and shows the camera's pictures (turned as the camera is mounted), talk
 * reaches the camera and hang-up closes the channel; a monitor asked again within 10 s of the last
 * is refused. The doorbell rings through the cloud's alarm, answering shows the camera, and the
 * remote unlock opens the door and ends the call.
 */
@RunWith(RobolectricTestRunner.class)
public class BleVideoTest {

    private static final String SN = "WB0000000000CAM1";

    @After
    public void tearDown() {
        VideoScreens.undoConsent();
    }

    private static Activity loggedInWithCameraLock() {
        return VideoScreens.loggedInWith("AppBindBleLockDevice", TestCloud.body("device_name", SN, "device_nick", "Gate",
                "device_info", "{\"mac\":\"C0:11:22:33:44:0C\"}", "bind_info", "{\"home_id\":HOME}"));
    }

    /** The lock's home page, opened from the home tab, with the lock's data loaded. */
    private static Activity lockHome() {
        VideoScreens.openDevice(loggedInWithCameraLock(), "Gate");
        Activity home = VideoScreens.started(DetailActivity.class);
        Screens.waitFor("the lock's data and its camera", () -> home.findViewById(R.id.cameraIcon).isShown()
                && Screens.dialogText().isEmpty());
        // the monitor rule counts from the phone's boot, which is more than 10 s ago
        VideoScreens.pass(10_000);
        return home;
    }

    /** Gives the call's video view its surface and waits for the camera's pictures on it; the channel. */
    private static XP2P.Session pictures(Activity call) {
        TextureView preview = call.findViewById(R.id.preview);
        VideoScreens.display(preview);
        // the view is laid out for the pictures' size and turned by the camera's quarter turn
        Screens.waitFor("the camera's pictures on the view", () -> preview.getRotation() == 90f);
        XP2P.Session session = XP2P.sessions().get(XP2P.sessions().size() - 1);
        assertEquals("TXPWB01/" + SN, session.id);
        assertTrue(session.pictures > 0);
        return session;
    }

    @Test
    public void monitorShowsTheCameraTalksAndHangsUp() {
        Activity home = lockHome();
        int wakeups = wakeups();
        VideoScreens.click(home.findViewById(R.id.cameraIcon));
        Activity call = VideoScreens.started(BleVideoActivity.class);
        XP2P.Session session = pictures(call);
        assertEquals(wakeups + 1, wakeups());

        VideoScreens.click(call.findViewById(R.id.talk));
        Screens.waitFor("the voice at the camera", () -> session.talkBytes > 0);
        VideoScreens.click(call.findViewById(R.id.hangup));
        VideoScreens.close(call);
        Screens.waitFor("the channel closed", () -> session.stopped);
    }

    @Test
    public void talkTurnsOffAfterLeavingTheCallAndComingBack() {
        Activity home = lockHome();
        VideoScreens.click(home.findViewById(R.id.cameraIcon));
        Activity call = VideoScreens.started(BleVideoActivity.class);
        XP2P.Session session = pictures(call);
        ImageView talk = call.findViewById(R.id.talk);
        VideoScreens.click(talk);
        Screens.waitFor("the voice at the camera", () -> session.talkBytes > 0);
        // leaving the call closes the channel; the talk button still shows talk on
        VideoScreens.leaveAndReturn(call);
        Screens.waitFor("the channel closed", () -> session.stopped);
        VideoScreens.click(talk);
        Screens.waitFor("the talk button off",
                () -> shadowOf(talk.getDrawable()).getCreatedFromResId() == R.drawable.bl_ic_voice_4);
        VideoScreens.click(call.findViewById(R.id.hangup));
        VideoScreens.close(call);
    }

    @Test
    public void monitorAgainWithinTenSecondsIsRefused() {
        Activity home = lockHome();
        View camera = home.findViewById(R.id.cameraIcon);
        VideoScreens.click(camera);
        VideoScreens.close(clickedAway(VideoScreens.started(BleVideoActivity.class)));
        VideoScreens.click(camera);
        assertEquals("请稍等，监控查看频繁", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        VideoScreens.pass(10_000);
        VideoScreens.click(camera);
        VideoScreens.started(BleVideoActivity.class);
    }

    /** The lock's wake-ups the cloud sent (the cloud outlives a test). */
    private static int wakeups() {
        JsonObject video = JsonParser.parseString(VideoScreens.cloud("video", SN)).getAsJsonObject();
        return video.has("wakeups") ? video.get("wakeups").getAsInt() : 0;
    }

    private static Activity clickedAway(Activity call) {
        VideoScreens.click(call.findViewById(R.id.back));
        return call;
    }

    @Test
    public void doorbellRingsAndAnsweringShowsTheCameraUntilTheDoorOpens() {
        loggedInWithCameraLock();
        VideoScreens.cloud("ring", SN);
        Activity call = VideoScreens.started(BleVideoActivity.class);
        VideoScreens.click(call.findViewById(R.id.accept));
        XP2P.Session session = pictures(call);

        VideoScreens.click(call.findViewById(R.id.unlock));
        Screens.waitFor("the door opened", () -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        VideoScreens.close(call);
        Screens.waitFor("the channel closed", () -> session.stopped);
    }
}
