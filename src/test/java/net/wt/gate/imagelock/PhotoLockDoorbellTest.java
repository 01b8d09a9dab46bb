/*
 * Runs the doorbell path against the test cloud. After start and login, a family is created, a
 * lock and its Wi-Fi module are bound, and the module posts a doorbell event. The test reads the
 * newest alert photo, opens the main screen and checks the doorbell page's photo extra and device
 * name. It then slides to open, waits until the page finishes, and asks the cloud whether the
 * unlock was recorded.
 */
package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.imagelock.activity.doorbell.ImageLockDoorbellActivity;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The photo lock's doorbell: the module's ring reaches the phone as a doorbell_piclock alarm, the page
 * rings with the module's photo, and sliding to open asks the cloud, which the page polls until the
 * door is open.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLockDoorbellTest {

    @After
    public void tearDown() {
        // Runs after each test so that the app's statics and any ring still pending in the
        // doorbell work do not reach the next test.
        PhotoLockCloud.undoStart();
    }

    @Test
    public void ringShowsThePhotoAndOpeningPollsUntilOpened() throws Exception {
        PhotoLockCloud.agreeAtStart();
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        long home = TestCloud.post("AppCreateFamily", token, TestCloud.body("name", "Home")).getAsJsonObject("data")
                .get("home_id").getAsLong();
        String sn = PhotoLockCloud.bindLock(token, home, "YT0000000000D001", "Gate");
        PhotoLockCloud.bindWifi(token, home, sn, "WF00D001");
        // The event is posted before MainActivity starts; PhotoLockCloud.started then finds the
        // doorbell activity among the intents started so far.
        PhotoLockCloud.moduleEvent("WF00D001", "doorbell");
        // Page 1 with pageSize 1 reads only the newest alert, whose fileUrl must equal the photo
        // the doorbell page receives.
        String photo = PhotoLockCloud.rest(token, "api/v1/app/device/picLock/alertMsgList",
                        TestCloud.body("wifiSn", "WF00D001", "page", 1, "pageSize", 1))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("fileUrl").getAsString();
        // the host's media player plays any sound (the ring)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Screens.startedActivity(MainActivity.class);
        Activity doorbell = PhotoLockCloud.started(ImageLockDoorbellActivity.class);
        assertEquals(photo, doorbell.getIntent().getStringExtra("KEY_PIC_URL"));
        assertEquals("Gate", ((TextView) doorbell.findViewById(R.id.device)).getText().toString());

        slideToOpen(doorbell.findViewById(R.id.openDoorSlide));
        Screens.waitFor("the door opened", doorbell::isFinishing);
        // The cloud's poll answer for this module must report unlock 1 once the page has finished.
        assertEquals(1, PhotoLockCloud.rest(token, "api/v1/app/device/picLock/pollingUnlock",
                TestCloud.body("wifiSn", "WF00D001", "eventId", "0")).getAsJsonObject("data").get("unlock").getAsInt());
    }

    /** The user slides the bar to its end and lets go. */
    static void slideToOpen(SeekBar bar) throws ReflectiveOperationException {
        // SeekBar has no getter for its listener, so it is read from the private field and called
        // directly: touch start, a move to getMax(), then the release, in that order.
        java.lang.reflect.Field f = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        f.setAccessible(true);
        SeekBar.OnSeekBarChangeListener l = (SeekBar.OnSeekBarChangeListener) f.get(bar);
        l.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax());
        l.onStopTrackingTouch(bar);
        // Lets the main-thread work queued by the release run before the caller goes on.
        Screens.idle();
    }
}
