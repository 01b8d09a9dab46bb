package net.wt.gate.main.ui.family;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.startup.AppInitializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.selsavex.lib.txvideo.app.TxVideoManager;
import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.utils.MD5Util;
import net.wt.gate.main.ui.TestCloud;
import net.yt.lib.avcli.AvClient;

import org.robolectric.RuntimeEnvironment;

/** Family set-up and checks through the cloud's own API, for the family tests. */
final class Families {

    private Families() {
    }

    /**
     * The user agrees to the terms, as in the splash screen's dialog: the modules' works start
     * (the alarm, push, account and family works among them).
     */
    static void consent() {
        TestCloud.get();
        // Robolectric does not create the manifest's content providers, so the androidx.startup
        // provider's process lifecycle (foreground / background) is started as it would start it.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(ProcessLifecycleInitializer.class);
        DeviceDataSP.getInstance().setUserAgree(true);
        UserAgreeEvent agree = new UserAgreeEvent();
        agree.agree = true;
        GlobalEventBus.post(agree);
    }

    /** Undoes what a consented start leaves in this JVM (the tests start the app once per test). */
    static void undoConsent() {
        DeviceDataSP.getInstance().setUserAgree(false);
        try {
            AvClient.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // the camera SDK's deinit fails when the client was not set up in this test
        }
        try {
            TxVideoManager.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // likewise
        }
        ActivityStacks.getInstance().clearAllActivity();
    }

    /** The token of a new account of the cloud, logged in through the API. */
    static String newAccountToken(String phone) {
        TestCloud.register(phone, "abc123");
        return TestCloud.post("AppUserLogin", null, TestCloud.body("country_code", "86", "account", phone,
                "password", MD5Util.sha256Str("abc123"), "platform", 1)).getAsJsonObject("data").get("token").getAsString();
    }

    /** A new account owning a family of that name; answers its token. */
    static String ownerWithFamily(String name) {
        String token = newAccountToken(TestCloud.newPhone());
        TestCloud.post("AppCreateFamily", token, TestCloud.body("name", name, "address", ""));
        return token;
    }

    static long homeId(String token, String name) {
        for (JsonElement e : TestCloud.post("AppGetFamilyList", token, new JsonObject())
                .getAsJsonObject("data").getAsJsonArray("families")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("home_id").getAsLong();
            }
        }
        throw new AssertionError("no family " + name);
    }

    /** The entry of AppGetFamilyList for that family, or null when the account is not in it. */
    static JsonObject family(String token, long homeId) {
        for (JsonElement e : TestCloud.post("AppGetFamilyList", token, new JsonObject())
                .getAsJsonObject("data").getAsJsonArray("families")) {
            if (e.getAsJsonObject().get("home_id").getAsLong() == homeId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
