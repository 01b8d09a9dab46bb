package net.wt.gate.main.ui;

import java.lang.reflect.Method;

import net.wt.gate.common.data.sp.UserDataSP;
import net.yt.lib.push.Push;

/**
 * Reaches the app part of the one cloud stand-in of this JVM (cloud.standin.AppCloud), whose
 * classes another Robolectric sandbox may have loaded, so by reflection.
 */
public final class AppCloudControl {

    private AppCloudControl() {
    }

    private static Object call(String method, Class<?>[] types, Object... args) {
        try {
            Object server = TestCloud.get();
            Method part = server.getClass().getDeclaredMethod("part", Class.class);
            part.setAccessible(true);
            Class<?> type = Class.forName("cloud.standin.AppCloud", true, server.getClass().getClassLoader());
            Method m = type.getDeclaredMethod(method, types);
            m.setAccessible(true);
            return m.invoke(part.invoke(server, type), args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Offers a release of the app (a null version withdraws the offer). */
    static void offerUpgrade(String version, boolean force, String extra, String fileUrl) {
        call("offerUpgrade", new Class<?>[]{String.class, boolean.class, String.class, String.class},
                version, force, extra, fileUrl);
    }

    public static String pushIdOf(String token) {
        return (String) call("pushIdOf", new Class<?>[]{String.class}, token);
    }

    /**
     * Waits until the cloud holds this install's push id for the logged-in user: the report that
     * follows log-in (a flag left by an earlier test's report would not tell it).
     */
    public static void waitForPushIdReport() {
        String token = UserDataSP.INSTANCE.getToken();
        Screens.waitFor("the push id report", () -> {
            String id = Push.I().getRegistrationID();
            return id != null && !id.isEmpty() && id.equals(pushIdOf(token));
        });
    }
}
