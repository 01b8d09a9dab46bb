package net.wt.gate.androidlock;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.yt.lib.avcli.AvClient;
import net.selsavex.lib.txvideo.app.TxVideoManager;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The smart door and indoor screen tests' start: a consented, logged-in user with a family. */
final class DoorScreens {

    /** The main screen of the last loggedInWithFamily(). */
    static Activity main;

    private DoorScreens() {
    }

    /** Consents as after the terms dialog, logs in, creates a family and lets the home tab make it current. */
    static long loggedInWithFamily() {
        Screens.forgetStarted();
        Screens.prepare();
        DeviceDataSP.getInstance().setUserAgree(true);
        UserAgreeEvent agree = new UserAgreeEvent();
        agree.agree = true;
        GlobalEventBus.post(agree);
        Screens.loggedInUser("abc123");
        long home = TestCloud.post("AppCreateFamily", UserDataSP.INSTANCE.getToken(), TestCloud.body("name", "Home"))
                .getAsJsonObject("data").get("home_id").getAsLong();
        main = Screens.startedActivity(MainActivity.class);
        TextView family = main.findViewById(net.wt.gate.main.R.id.family_management);
        Screens.waitFor("the current family", () -> "Home".equals(family.getText().toString()));
        return home;
    }

    /** Undoes what a consented start leaves, as the main module's tests do. */
    static void tearDown() {
        DeviceDataSP.getInstance().setUserAgree(false);
        try {
            AvClient.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // not set up in this test
        }
        try {
            TxVideoManager.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // not set up in this test
        }
        ActivityStacks.getInstance().clearAllActivity();
    }

    static String familyDevices(long home) {
        return TestCloud.post("AppGetFamilyDeviceDetailListWithOldData", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("home_id", home)).getAsJsonObject("data").toString();
    }

    /** The destination the activity's navigation host shows. */
    static Fragment current(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.navigation.fragment.NavHostFragment) {
                return f.getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        return null;
    }

    /** What a door or indoor screen stand-in reports to the cloud's device endpoint; the answer's code. */
    static int device(String action, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestCloud.baseUrl() + "jiaiot/api/device").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("action", action);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            return com.google.gson.JsonParser.parseString(buf.toString(StandardCharsets.UTF_8))
                    .getAsJsonObject().get("code").getAsInt();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
