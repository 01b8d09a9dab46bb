package net.wt.gate.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The host as a device has it, for the start command and the tests:
 * <ul>
 * <li>Robolectric's package manager holds no permission groups, which Android has: the platform's
 * runtime permission groups are added with their label and icon, as the permission dialogs
 * (PermissionX) look them up;</li>
 * <li>Robolectric creates no content provider at start, so androidx.startup's provider of the
 * manifest does not attach the process lifecycle (ProcessLifecycleOwner) to the application:
 * it is attached here, once per application.</li>
 * </ul>
 */
public final class Host {

    /** Group name, label (string) and icon (drawable) of each platform group, as the framework names them. */
    private static final String[][] GROUPS = {
            {"CALENDAR", "permgrouplab_calendar", "perm_group_calendar"},
            {"CALL_LOG", "permgrouplab_calllog", "perm_group_call_log"},
            {"CAMERA", "permgrouplab_camera", "perm_group_camera"},
            {"CONTACTS", "permgrouplab_contacts", "perm_group_contacts"},
            {"LOCATION", "permgrouplab_location", "perm_group_location"},
            {"MICROPHONE", "permgrouplab_microphone", "perm_group_microphone"},
            {"PHONE", "permgrouplab_phone", "perm_group_phone_calls"},
            {"SENSORS", "permgrouplab_sensors", "perm_group_sensors"},
            {"SMS", "permgrouplab_sms", "perm_group_sms"},
            {"STORAGE", "permgrouplab_storage", "perm_group_storage"},
            {"ACTIVITY_RECOGNITION", "permgrouplab_activityRecognition", "perm_group_activity_recognition"},
            {"NEARBY_DEVICES", "permgrouplab_nearby_devices", "perm_group_nearby_devices"},
            {"NOTIFICATIONS", "permgrouplab_notifications", "ic_notifications_alerted"},
            {"READ_MEDIA_AURAL", "permgrouplab_readMediaAural", "perm_group_read_media_aural"},
            {"READ_MEDIA_VISUAL", "permgrouplab_readMediaVisual", "perm_group_read_media_visual"},
    };

    private Host() {
    }

    private static Application sLifecycleApp;

    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != sLifecycleApp) {
            sLifecycleApp = app;
            noActivityStarted();
            try {
                Method init = ProcessLifecycleOwner.class.getDeclaredMethod("init", Context.class);
                init.setAccessible(true);
                init.invoke(null, app);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        Resources system = Resources.getSystem();
        // the permission groups
        for (String[] g : GROUPS) {
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = "android.permission-group." + g[0];
            info.packageName = "android";
            info.labelRes = system.getIdentifier(g[1], "string", "android");
            info.icon = system.getIdentifier(g[2], "drawable", "android");
            if (info.labelRes == 0 || info.icon == 0) throw new IllegalStateException("no label or icon for " + info.name);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(info);
        }
    }

    /**
     * The process lifecycle (one per JVM) as a process has it when no activity is started: a new
     * process, or one whose finished activities a device has stopped (Robolectric does not), so
     * the next started activity brings the process to the foreground.
     */
    public static void noActivityStarted() {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        try {
            for (String counter : new String[]{"mStartedCounter", "mResumedCounter"}) {
                Field f = ProcessLifecycleOwner.class.getDeclaredField(counter);
                f.setAccessible(true);
                f.setInt(owner, 0);
            }
            for (String sent : new String[]{"mPauseSent", "mStopSent"}) {
                Field f = ProcessLifecycleOwner.class.getDeclaredField(sent);
                f.setAccessible(true);
                f.setBoolean(owner, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
