/*
 * Checks the invitation path through the cloud. After Families.consent starts the app's works, an
 * owner account invites the logged-in user by phone with AppInviteMemberByCellPhone. The app must
 * then show the family name in a SelectDialog, whose right button joins and left button refuses.
 * Each case also checks through AppGetAlarm that the alarm is committed, leaving the user's alarm
 * list empty. The cases cover the main screen already open, the invitation sent before it opens,
 * and the app in the background, where a notification comes first; the consented start is undone
 * after each test.
 */
package net.wt.gate.main.ui.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.wt.gate.app.Host;
import net.wt.gate.common.constant.FamilyRole;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.ui.AppCloudControl;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.dialog.SelectDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A family invitation reaches the logged-in invitee as an alarm: the cloud pushes a pass-through
 * message, the alarm work fetches the alarm, the family work shows its dialog (in the background a
 * notification, and the dialog on coming back), and the answer is committed.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyInvitationAlarmTest {

    @After
    public void tearDown() {
        Families.undoConsent();
    }

    @Test
    public void invitationPushedWhileOnTheMainScreenPopsTheDialogAndAcceptingJoins() {
        Families.consent();
        Families.forgetCurrentFamily();
        Screens.forgetStarted();
        // loggedInUser answers the account's phone number, which the owner then uses to send the
        // invitation.
        String invitee = Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        Screens.startedActivity(MainActivity.class);
        // The invitation is sent only after AppCloudControl.waitForPushIdReport returns, so the
        // cloud has the push id first.
        AppCloudControl.waitForPushIdReport();

        String ownerToken = Families.ownerWithFamily("Lake House");
        long homeId = Families.homeId(ownerToken, "Lake House");
        assertEquals(0, TestCloud.post("AppInviteMemberByCellPhone", ownerToken, TestCloud.body("home_id", homeId,
                "country_code", "86", "phone", invitee, "nickname", "Ann")).get("code").getAsInt());

        Screens.waitFor("the invitation dialog", () -> Screens.dialogText().contains("Lake House"));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mRightButton);

        Screens.waitFor("the accepted invitation", () -> {
            JsonObject f = Families.family(token, homeId);
            // Joining gives the invitee the normal-member role in the family list.
            return f != null && f.get("role").getAsInt() == FamilyRole.NORMAL.getCode();
        });
        // An empty alarm list shows that the app committed the alarm after handling it.
        Screens.waitFor("the alarm committed", () -> alarms(token).size() == 0);
    }

    @Test
    public void alarmHeldBeforeTheMainScreenIsFetchedOnEnteringIt() throws Exception {
        Families.consent();
        Families.forgetCurrentFamily();
        Screens.forgetStarted();
        String invitee = Screens.loggedInUser("abc123");
        String ownerToken = Families.ownerWithFamily("Hill House");
        long homeId = Families.homeId(ownerToken, "Hill House");
        // Here the invitation is sent before the main screen starts, so the dialog can only come
        // from the alarm fetched on entering it.
        TestCloud.post("AppInviteMemberByCellPhone", ownerToken, TestCloud.body("home_id", homeId,
                "country_code", "86", "phone", invitee, "nickname", "Ann"));

        Screens.startedActivity(MainActivity.class);
        Screens.waitFor("the invitation dialog", () -> Screens.dialogText().contains("Hill House"));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mLeftButton);
        String token = UserDataSP.INSTANCE.getToken();
        // Refusing leaves the invitee out of the family list.
        Screens.waitFor("the refused invitation", () -> Families.family(token, homeId) == null);
        assertTrue(alarms(token).size() == 0);
    }

    @Test
    public void invitationPushedInTheBackgroundPopsTheDialogOnComingBack() {
        Families.consent();
        Families.forgetCurrentFamily();
        String invitee = Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        Host.noActivityStarted();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppCloudControl.waitForPushIdReport();
        // Pausing and stopping the only activity puts the app in the background before the
        // invitation is sent.
        main.pause().stop();
        Host.noActivityStarted();

        String ownerToken = Families.ownerWithFamily("Sea House");
        long homeId = Families.homeId(ownerToken, "Sea House");
        TestCloud.post("AppInviteMemberByCellPhone", ownerToken, TestCloud.body("home_id", homeId,
                "country_code", "86", "phone", invitee, "nickname", "Ann"));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // In the background, the invitation shows as a notification whose text is the family name.
        Screens.waitFor("the invitation's notification", () -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "Sea House".equals(n.extras.getString(Notification.EXTRA_TEXT))));
        // The alarm is committed while the app is still in the background, before any dialog is
        // shown.
        Screens.waitFor("the alarm committed", () -> alarms(token).size() == 0);

        // Coming back to the foreground must show the dialog for the invitation received while
        // away.
        main.restart().resume();
        Screens.until("the invitation dialog", () -> Screens.dialogText().contains("Sea House"));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mRightButton);
        Screens.waitFor("the accepted invitation", () -> {
            JsonObject f = Families.family(token, homeId);
            return f != null && f.get("role").getAsInt() == FamilyRole.NORMAL.getCode();
        });
    }

    private static JsonArray alarms(String token) {
        // The user's current alarms, read from the data object that AppGetAlarm returns.
        return TestCloud.post("AppGetAlarm", token, new JsonObject()).getAsJsonObject("data").getAsJsonArray("alarms");
    }
}
