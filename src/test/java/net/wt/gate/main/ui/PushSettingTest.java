/*
 * Both tests log a fresh user in, open the main screen's third tab and click its push_manager row,
 * then build the PushSettingActivity that click started. The first grants POST_NOTIFICATIONS
 * beforehand and checks the text shown for the granted state; the second grants nothing and looks
 * in the latest showing dialog's texts for the common notification-permission string.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.activity.pushsetting.PushSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me tab's push setting entry opens the push setting page, which shows the notification state. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingTest {

    @Test
    public void meTabOpensPushSettingWithTheNotificationState() {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        // The permission is granted before MainActivity starts, so the push page finds it already
        // allowed.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Activity main = Screens.startedActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Screens.idle();
        Screens.click(main.findViewById(R.id.push_manager));
        // Screens.next fails if the click started no activity or one of another class.
        Activity push = Screens.next(main, PushSettingActivity.class);

        assertEquals("通知推送", ((TextView) push.findViewById(R.id.title)).getText().toString());
        assertEquals("已开启，最好打开该应用通知的所有可以打开的通道。",
                ((TextView) push.findViewById(R.id.notification_content)).getText().toString());
    }

    @Test
    public void opensWithoutThePermissionAndExplainsIt() {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        Activity main = Screens.startedActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Screens.idle();
        Screens.click(main.findViewById(R.id.push_manager));
        Activity push = Screens.next(main, PushSettingActivity.class);

        assertEquals("通知推送", ((TextView) push.findViewById(R.id.title)).getText().toString());
        // The dialog text is passed as the failure message, so a mismatch shows what the dialog
        // actually said.
        assertTrue(Screens.dialogText(), Screens.dialogText().contains(
                push.getString(net.wt.gate.common.R.string.common_the_device_alarm_doorbell_notifies_you_that_you_agree_to_the_notification_permission_before_normal_use)));
    }
}
