package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.startup.AppInitializer;

import net.wt.gate.blelock.ui.activity.doorbell.imagelock.ImageLockDoorbellActivity;
import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.main.ui.AppStart;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.AppCloudControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * B18: the photo Bluetooth lock's doorbell, pressed while the app shows its main screen, reaches the
 * app as a doorbell_picblelock alarm: the page rings with the visitor's photo, asks the lock for a
 * fresh one, and sliding to open unlocks the door through the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockPictureDoorbellTest {

    private static final String SN = "PB00000000000B18";

    @After
    public void tearDown() {
        AppStart.end();
    }

    @Test
    public void theRingShowsThePhotoTakesANewOneAndOpensTheDoor() {
        Activity bell = ringing();
        assertEquals("Front gate", ((TextView) bell.findViewById(R.id.title)).getText().toString());
        String photo = bell.getIntent().getStringExtra("KEY_PIC_URL");
        assertTrue(photo, photo.startsWith(TestCloud.baseUrl() + "files/"));

        Screens.click(bell.findViewById(R.id.reshoot));
        Screens.waitFor("a new photo", () -> {
            String shown = ReflectionHelpers.getField(bell, "picUrl");
            return !shown.startsWith(photo) && shown.startsWith(TestCloud.baseUrl() + "files/");
        });

        SeekBar slider = bell.findViewById(R.id.openDoorSlide);
        SeekBar.OnSeekBarChangeListener l = shadowOf(slider).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(slider);
        slider.setProgress(slider.getMax());
        l.onStopTrackingTouch(slider);
        Screens.waitFor("the door opened", bell::isFinishing);
        assertEquals(bell.getString(R.string.bl_open_the_door_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedOpenLetsTheUserSlideAgain() {
        Activity bell = ringing();
        // another member of the family has already opened the door for this ring: the lock refuses a second open
        assertEquals(0, TestCloud.post("AppCallDeviceCmdSync", UserDataSP.INSTANCE.getToken(), TestCloud.body("device_name", SN,
                "cmd", "remote_unlock")).getAsJsonObject("data").getAsJsonObject("output").get("result").getAsInt());

        SeekBar slider = bell.findViewById(R.id.openDoorSlide);
        SeekBar.OnSeekBarChangeListener l = shadowOf(slider).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(slider);
        slider.setProgress(slider.getMax());
        l.onStopTrackingTouch(slider);
        Screens.waitFor("the open refused", () -> bell.getString(R.string.bl_door_opening_fail, "请勿重复开锁")
                .equals(ShadowToast.getTextOfLatestToast()));
        // the wait is over and the slider is back, so the user can slide again
        assertEquals("", Screens.dialogText());
        assertEquals(0, slider.getProgress());
    }

    /** The user is logged in with the photo lock bound and on the main screen; the lock's doorbell rings. */
    private static Activity ringing() {
        Screens.prepare();
        // Robolectric creates no content provider of the manifest: the androidx.startup one's
        // process lifecycle (foreground / background, read by the doorbell work) starts as it would.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(ProcessLifecycleInitializer.class);
        DeviceDataSP.getInstance().setUserAgree(true);
        UserAgreeEvent agree = new UserAgreeEvent();
        agree.agree = true;
        GlobalEventBus.post(agree);
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        long home = TestCloud.post("AppCreateFamily", token, TestCloud.body("name", "Home"))
                .getAsJsonObject("data").get("home_id").getAsLong();
        assertEquals(0, TestCloud.post("AppBindBleLockDevice", token, TestCloud.body("device_name", SN,
                "device_nick", "Front gate", "device_info", TestCloud.body("mac", "C04C50420B18").toString(),
                "bind_info", TestCloud.body("home_id", home).toString())).get("code").getAsInt());
        // the host's media player plays any sound (the ring)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Screens.startedActivity(MainActivity.class);
        AppCloudControl.waitForPushIdReport();

        ReflectionHelpers.callInstanceMethod(TestCloud.get(), "ring", ReflectionHelpers.ClassParameter.from(String.class, SN));
        return started(ImageLockDoorbellActivity.class);
    }

    /** Waits until the app starts an activity of that class (through any context), then sets it up. */
    static Activity started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        Screens.waitFor(cls.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }
}
