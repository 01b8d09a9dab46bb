/*
 * Tests of the door's detail screen, each opened by binding a door with its own serial during
 * login and tapping the door's home-tab entry. Door-side events are posted with DoorScreens.device
 * and TestCloud bodies, and each post must return 0 before the screens are checked. One test
 * follows the open-door log, the clip list, the downloaded clip file and two gallery saves.
 * Another checks that the monitor photo starts the live screen. The last unbinds the door from
 * settings and checks that the family no longer lists the serial.
 */
package net.wt.gate.androidlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.wt.gate.androidlock.activity.detail.ADDetailActivity;
import net.wt.gate.androidlock.activity.detail.fragment.ADOpenDoorLogFragment;
import net.wt.gate.androidlock.activity.detail.fragment.ADSettingsFragment;
import net.wt.gate.androidlock.activity.homevideo.FullScreenVideoActivity;
import net.wt.gate.androidlock.activity.homevideo.HomeVideoActivity;
import net.wt.gate.common.constant.FileDirectoryConstant;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** The smart door's home: its open-door log and recorded clips as the door reported them, and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class SmartDoorHomeTest {

    /**
     * Resets DoorScreens after every test.
     */
    @After
    public void tearDown() {
        DoorScreens.tearDown();
    }

    /**
     * Binds sn while the family is set up, so the door is already listed when the home tab opens;
     * returns the detail activity that the tab entry started.
     */
    private static FragmentActivity openDoor(String sn) {
        DoorScreens.loggedInWithFamily(h -> DoorScreens.bindDoor(h, sn));
        DoorScreens.openFromHomeTab("智能门");
        return (FragmentActivity) Screens.startedActivity(ADDetailActivity.class);
    }

    @Test
    public void theOpenDoorLogAndTheClipsShowTheDoorsEntriesAndAClipDownloads() throws Exception {
        String sn = "ANLOG00000000000001";
        FragmentActivity home = openDoor(sn);
        // The clip's content; the downloaded file must match these bytes exactly.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        // Both door reports must be accepted with 0 before the app is opened on them.
        assertEquals(0, DoorScreens.device("SmartDoorPostOpenLog", TestCloud.body("device_name", sn, "content", "指纹开门", "log_type", 2)));
        // The clip travels Base64-encoded in the file field, with clip1.mp4 as its name.
        assertEquals(0, DoorScreens.device("SmartDoorPostVideo", TestCloud.body("device_name", sn, "content", "有人按门铃",
                "file_name", "clip1.mp4", "file", Base64.getEncoder().encodeToString(clip))));

        DoorScreens.tap(home.findViewById(R.id.open_door_log_btn));
        // Both conditions must hold, the log fragment being current and the entry's text in its
        // list, since the list can fill after the fragment shows.
        Screens.waitFor("the open-door log", () -> DoorScreens.current(home) instanceof ADOpenDoorLogFragment
                && DoorScreens.withText(home.findViewById(R.id.openDoorLogList), "指纹开门") != null);
        // Back returns to the detail page, whose video button is used next.
        home.onBackPressed();
        Screens.idle();

        DoorScreens.tap(home.findViewById(R.id.monitor_video_btn));
        Activity videos = Screens.next(home, HomeVideoActivity.class);
        View list = videos.findViewById(R.id.messageVideoList);
        Screens.waitFor("today's clips", () -> DoorScreens.withText(list, "有人按门铃") != null);
        View item = DoorScreens.withText(list, "有人按门铃");
        while (item.getParent() != list) item = (View) item.getParent();
        DoorScreens.tap(item);
        Activity player = Screens.next(videos, FullScreenVideoActivity.class);
        // The saved name is the clip's file_name with a ytzn_ prefix in the home-video directory,
        // so clip1.mp4 becomes ytzn_clip1.mp4.
        File saved = new File(FileDirectoryConstant.HOME_VIDEO_DIRECTORY, "ytzn_clip1.mp4");
        Screens.waitFor("the clip downloaded", saved::exists);
        assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));

        // saved to the gallery twice: the save button takes a finger's second tap as well
        Screens.waitFor("the clip loaded", () -> !player.findViewById(R.id.loadingIcon).isShown());
        // The toast is cleared before each press, so each wait matches the toast from that press
        // and not the one before it.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            press(player.findViewById(R.id.down_video_file));
            Screens.waitFor("the clip saved", () -> player.getString(R.string.ad_save_success).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** A finger's tap, which a disabled view ignores. */
    private static void press(View v) {
        // The down and up events come 50 ms apart at the same point, which reads as one short tap;
        // the looper is then idled so the click's work runs.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.idle();
    }

    @Test
    public void theMonitorOpensTheLiveScreenWithTheDoorsRtcInfo() {
        FragmentActivity home = openDoor("ANRTC00000000000001");
        // Only the start of the live screen is checked.
        DoorScreens.tap(home.findViewById(R.id.monitor_photo));
        Screens.next(home, net.wt.gate.androidlock.activity.neyertc.NEyeRtcActivity.class);
    }

    @Test
    public void unbindingInSettingsTakesTheDoorOffTheHomeTab() {
        String sn = "ANUNB00000000000001";
        FragmentActivity home = openDoor(sn);
        DoorScreens.tap(home.findViewById(R.id.setting_btn));
        Screens.waitFor("the settings", () -> DoorScreens.current(home) instanceof ADSettingsFragment);
        // Settings show the serial that was bound, which confirms this is the right door.
        assertEquals(sn, ((android.widget.TextView) home.findViewById(R.id.deviceSnContent)).getText().toString());
        DoorScreens.tap(home.findViewById(R.id.unbind_btn));
        // Unbinding asks for confirmation first; the dialog's right button confirms.
        DoorScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        // The detail page finishing marks the unbind as done.
        Screens.waitFor("the door page closed", home::isFinishing);
        // The family's id is read from the stored family, since openDoor does not return it.
        assertFalse(DoorScreens.familyDevices(net.wt.gate.common.data.sp.FamilySP.get().getFamily().homeId).contains(sn));
    }
}
