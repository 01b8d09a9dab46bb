package net.wt.gate.main.ui.family;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.startup.AppInitializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.utils.MD5Util;
import net.wt.gate.main.ui.AppStart;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.util.ButtonDelayUtil;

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
        AppStart.end();
    }

    /**
     * Clears the app's 500 ms double-tap guard: it keeps the time of the last tap in a static
     * field that outlives a test, while the test clock starts again at each test.
     */
    static void resetTapGuard() {
        try {
            java.lang.reflect.Field f = ButtonDelayUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until a view with that text shows under the activity's window. */
    static TextView waitForText(Activity a, String text) {
        Screens.waitFor("\"" + text + "\" on screen", () -> text(a.getWindow().getDecorView(), text) != null);
        return text(a.getWindow().getDecorView(), text);
    }

    /** Forgets the current family that an earlier test's account left in the app's memory, as a new install would. */
    static void forgetCurrentFamily() {
        FamilySP.get().saveFamily(null);
    }

    /** The home tab has loaded the family list: its title shows a family or "no family". */
    static boolean familyListShown(Activity main) {
        TextView title = main.findViewById(net.wt.gate.main.R.id.family_management);
        return title != null && !main.getString(net.wt.gate.main.R.string.main_family_management).equals(title.getText().toString());
    }

    /** The popup window shown last (the home tab's family switcher). */
    static PopupWindow popup() {
        PopupWindow p = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null) throw new AssertionError("no popup shown");
        return p;
    }

    /** The list row (the child of its RecyclerView) that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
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
