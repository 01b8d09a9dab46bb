package net.wt.gate.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import device.standin.CatEyeCamera;

import net.wt.gate.cateyelock.R;
import net.wt.gate.cateyelock.activity.RtcUpdateDialogActivity;
import net.wt.gate.cateyelock.activity.catEyeDoorbell.CatEyeDoorbellActivity;
import net.wt.gate.cateyelock.activity.catEyeVideo.CatEyeVideoActivity;
import net.wt.gate.cateyelock.activity.cateyertcupdate.CatEyeRtcUpdateActivity;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * CE13, CE14: the cat-eye's doorbell, pressed while the app shows the main screen, rings through
 * the cloud's alarm; answering opens the live video with the camera's picture, and hang-up ends the
 * camera's session and frees the call on the cloud; talk reaches the camera, and a newer camera
 * firmware the camera told of is offered once the call is closed; taking the offer (CE12) shows the
 * camera's versions and updates the camera to the newer one.
 */
@RunWith(RobolectricTestRunner.class)
public class CatEyeDoorbellTest {

    private static final String SN = "CA0000000000BELL";
    private static final String UID = "CATEYEUID0000001";

    @After
    public void tearDown() {
        VideoScreens.undoConsent();
        // the camera stand-in's versions are static: the next test starts from its defaults
        CatEyeCamera.reset();
    }

    @Test
    public void doorbellRingsAndAnsweringShowsTheCameraUntilHangUp() {
        CatEyeCamera.newVersion = "V1.1.0";
        Activity video = answered(SN, UID);
        CatEyeCamera.Session session = CatEyeCamera.sessions().get(CatEyeCamera.sessions().size() - 1);
        assertEquals(UID, session.uid);
        assertTrue(session.pictures > 0);

        View talk = video.findViewById(R.id.voice);
        VideoScreens.touch(talk, MotionEvent.ACTION_DOWN);
        Screens.waitFor("the voice at the camera", () -> session.talkBytes > 0);
        VideoScreens.touch(talk, MotionEvent.ACTION_UP);

        VideoScreens.click(video.findViewById(R.id.hangUp));
        Screens.waitFor("the camera's session closed", () -> session.stopped);
        Screens.waitFor("the call freed on the cloud", () -> rest("api/v1/app/device/lancens/getRtcStatus",
                TestCloud.body("deviceSn", SN, "uid", UID)).getAsJsonObject("data").get("status").getAsBoolean()
                && video.isFinishing());
        // the camera told of newer firmware during the call: closing it offers the update (CE12);
        // the update past the offer: its tips, the camera's versions, the update itself
        Activity update = updateOffered(video, "V1.0.0");
        VideoScreens.click(update.findViewById(R.id.updateBtn));
        Screens.waitFor("the update done", () -> shown(update, R.id.resultText)
                && "升级成功".equals(((TextView) update.findViewById(R.id.resultText)).getText().toString()));
        assertEquals("V1.1.0", CatEyeCamera.version);
    }

    @Test
    public void aNewerFirmwareWithATwoDigitMinorIsOffered() {
        CatEyeCamera.version = "V1.9.0";
        CatEyeCamera.newVersion = "V1.10.0";
        Activity video = answered("CA0000000000BEL2", "CATEYEUID0000002");
        VideoScreens.click(video.findViewById(R.id.hangUp));
        Screens.waitFor("the call closed", video::isFinishing);
        updateOffered(video, "V1.9.0");
    }

    /**
     * The user is logged in with the cat-eye lock {@code sn} bound, its camera {@code uid} on
     * Wi-Fi; the doorbell rings and is answered: the video page with the camera's picture.
     */
    private static Activity answered(String sn, String uid) {
        VideoScreens.loggedInWith("AppBindLockDeviceForOldPlatform", TestCloud.body("device_type", "ca",
                "home_id", 0, "device_name", sn, "bind_info", "{\"deviceModel\":\"CA01\",\"deviceName\":\"Front door\"}"));
        // the camera went on Wi-Fi when the lock was added: its P2P id is in the cloud
        assertEquals(0, rest("api/v1/app/device/lancens/bindCatEye",
                TestCloud.body("deviceSn", sn, "uid", uid, "wifi", "Net-" + sn)).get("code").getAsInt());

        VideoScreens.cloud("ring", sn);
        Activity bell = VideoScreens.started(CatEyeDoorbellActivity.class);
        VideoScreens.click(bell.findViewById(R.id.accept));
        Activity video = VideoScreens.started(CatEyeVideoActivity.class);
        ImageView picture = video.findViewById(R.id.imageView);
        Screens.waitFor("the camera's picture", () -> picture.isShown()
                && picture.getDrawable() instanceof BitmapDrawable);
        return video;
    }

    /**
     * The closed call's page goes away and offers the newer firmware; taking the offer shows the
     * update page with the camera's version {@code current} and the update button.
     */
    private static Activity updateOffered(Activity video, String current) {
        ReflectionHelpers.callInstanceMethod(video, "performDestroy");
        Activity offer = VideoScreens.started(RtcUpdateDialogActivity.class);
        assertTrue(offer.getIntent().getExtras() != null);
        VideoScreens.click(offer.findViewById(R.id.goToUpgrade));
        Activity update = VideoScreens.started(CatEyeRtcUpdateActivity.class);
        VideoScreens.click(update.findViewById(R.id.okBtn));
        Screens.waitFor("the camera's versions", () -> shown(update, R.id.currentVersion)
                && ((TextView) update.findViewById(R.id.currentVersion)).getText().toString().contains(current));
        assertTrue(shown(update, R.id.updateBtn));
        return update;
    }

    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /** An old-platform REST call to the cloud with the logged-in user's token; its envelope. */
    private static JsonObject rest(String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestCloud.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("token", UserDataSP.INSTANCE.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return JsonParser.parseString(buf.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
