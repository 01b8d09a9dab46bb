package net.wt.gate.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

/**
 * The host as a device has it: Robolectric's package manager holds no permission groups, which
 * Android has. The start command and the tests add the platform's runtime permission groups with
 * their label and icon, as the permission dialogs (PermissionX) look them up.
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

    /** Adds the permission groups to this test's package manager. */
    public static void setUp() {
        Resources system = Resources.getSystem();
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
}
